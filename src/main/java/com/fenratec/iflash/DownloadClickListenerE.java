/*
 * Button listener that resolves the file name from a decoded URI into the work directory. If the
 * file is there, it shows a determinate HUD on the activity and starts CopyWorkerF on a fresh
 * thread; otherwise it runs DownloadTask with a decoded argument.
 */
package com.fenratec.iflash;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class DownloadClickListenerE implements View.OnClickListener {
    final ItemAdapter adapter;

    DownloadClickListenerE(ItemAdapter t) {
        adapter = t;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.downloadPath = adapter.activity.workDirectory.concat(Uri.parse(StringDecoder.decode("")).getLastPathSegment());

        if(FileUtils.fileExists(adapter.activity.downloadPath))
        {
            KProgressHUD hud = new KProgressHUD(adapter.activity);
            // The handler is bound to the main looper, so progress runnables posted from the copy
            // thread run on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());

            hud.setStyle(KProgressHUD.Style.BAR_DETERMINATE).setLabel(StringDecoder.decode(""));
            hud.setBackgroundColor(Color.parseColor(StringDecoder.decode("").concat(StringDecoder.decode("").substring(4, 10).toString())));
            hud.setAutoDismiss(false);

            hud.setMaxProgress(100);
            hud.show();

            Thread thread = new Thread(new CopyWorkerF(this, handler, hud));
            thread.start();
        }
        else
        {
            DownloadTask task = new DownloadTask(adapter.activity);

            task.execute(StringDecoder.decode(""));
        }
    }
}
