/*
 * Runs on the main thread for each chunk CopyTask2 copies, setting the HUD bar and label to the
 * given percentage. Only at exactly 100 does it show the activity's toast, dismiss the HUD and
 * remove what-0 messages left on the handler.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class CopyProgressUpdater22 implements Runnable {
    final CopyTask2 parent;
    private final KProgressHUD hud;
    private final int progress;
    private final Handler handler;

    CopyProgressUpdater22(CopyTask2 parent, KProgressHUD hud, int progress, Handler handler) {
        this.parent = parent;
        this.hud = hud;
        this.progress = progress;
        this.handler = handler;
    }

    @Override
    public void run() {
        hud.setDetailsLabel(String.valueOf(progress) + StringDecoder.decode(""));
        hud.setProgress(progress);

        if (progress == 100) {
            parent.listener.adapter.activity.showToast();
            hud.dismiss();
            handler.removeMessages(0);
        }
    }

}
