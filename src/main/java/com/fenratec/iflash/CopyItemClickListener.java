/*
 * Handles a tap on a list row by building a local path from the last segment of a decoded URI. If
 * that file already exists, it shows a determinate progress HUD and starts CopyTask on a new
 * thread to copy the file. Otherwise it starts a DownloadTask for a decoded address.
 */
package com.fenratec.iflash;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class CopyItemClickListener implements View.OnClickListener {
    final ItemAdapter adapter;

    CopyItemClickListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View p1) {

        // The path is stored on the activity instead of being passed along, because CopyTask reads
        // downloadPath from there on its worker thread, so it must be set before the thread
        // starts. If the URI has no path segment, getLastPathSegment returns null and concat
        // throws.
        adapter.activity.downloadPath = adapter.activity.workDirectory.concat(Uri.parse(StringDecoder.decode("")).getLastPathSegment());

        if (FileUtils.fileExists(adapter.activity.downloadPath)) {
            final KProgressHUD hud = new KProgressHUD(adapter.activity);
            final Handler mHandler = new Handler(Looper.getMainLooper());

            hud.setStyle(KProgressHUD.Style.BAR_DETERMINATE);
            hud.setLabel(StringDecoder.decode(""));
            // substring(4, 10) keeps six characters, so the second decoded string must hold at
            // least ten characters or this throws StringIndexOutOfBoundsException.
            hud.setBackgroundColor(Color.parseColor(StringDecoder.decode("").concat(StringDecoder.decode("").substring(4, 10).toString())));
            hud.setAutoDismiss(false);
            hud.setMaxProgress(100);
            hud.show();

            new Thread(new CopyTask(this, mHandler, hud)).start();

        } else {
            new DownloadTask(adapter.activity).execute(new String[]{StringDecoder.decode("")});
        }

    }

}
