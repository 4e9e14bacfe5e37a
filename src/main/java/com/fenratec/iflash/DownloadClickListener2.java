/*
 * Handles a click by setting the activity's download path to the work directory followed by the
 * last path segment of a decoded URI. If that file already exists, it shows a determinate bar HUD
 * and starts a CopyFileRunnable on a new thread. Otherwise it starts a DownloadTask instead.
 */
package com.fenratec.iflash;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class DownloadClickListener2 implements View.OnClickListener {
    final ItemAdapter adapter;

    DownloadClickListener2(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String source = StringDecoder.decode("");
        // The two parts are joined with no separator, so workDirectory must already end with one.
        adapter.activity.downloadPath = adapter.activity.workDirectory.concat(Uri.parse(source).getLastPathSegment());

        if (FileUtils.fileExists(adapter.activity.downloadPath)) {
            final KProgressHUD progressHud = new KProgressHUD(adapter.activity);
            Handler handler;
            // Bound to the main looper, so anything posted to it from the worker thread runs on
            // the UI thread.
            handler = new Handler(Looper.getMainLooper());

            progressHud
                    .setStyle(KProgressHUD.Style.BAR_DETERMINATE)
                    .setLabel(StringDecoder.decode(""));
            // Color.parseColor throws IllegalArgumentException if the joined string is not a valid
            // color.
            progressHud.setBackgroundColor(Color.parseColor(StringDecoder.decode("")
                    .concat(StringDecoder.decode("").substring(4, 10).toString())));
            // With auto dismiss off, the HUD stays up until it is dismissed explicitly.
            progressHud.setAutoDismiss(false);
            progressHud.setMaxProgress(100);
            progressHud.show();

            Thread thread = new Thread(new CopyFileRunnable(this, handler, progressHud));
            thread.start();
        } else
            new DownloadTask(adapter.activity).execute(new String[]{StringDecoder.decode("")});
    }
}
