/*
 * Runs on the handler's thread and applies one progress value to the HUD, both as a details label
 * with a decoded suffix and as the bar position. At exactly 100 it shows the activity's toast,
 * dismisses the HUD and removes messages with what 0 from the handler.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class ProgressUpdater implements Runnable {

    private final KProgressHUD progressHud;
    private final int progress;
    private final Handler handler;

    final CopyProgressRunnable copyRunnable;

    ProgressUpdater(CopyProgressRunnable copyProgressRunnable,
                    KProgressHUD progressH, int progress, Handler handler) {
        this.copyRunnable = copyProgressRunnable;
        this.progressHud = progressH;
        this.progress = progress;
        this.handler = handler;
    }

    @Override
    public void run() {
                    progressHud.setDetailsLabel(String.valueOf(progress).concat(StringDecoder.decode("")));
                    progressHud.setProgress(progress);

                    // Equality is exact, so the HUD closes only if the copier posts exactly 100.
                    if(progress == 100)
                    {
                        copyRunnable.clickListener.adapter.activity.showToast();
                        progressHud.dismiss();
                        handler.removeMessages(0);
                    }
    }
}
