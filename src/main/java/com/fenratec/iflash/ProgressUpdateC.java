package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

/**
 * Main-thread step posted by CopyWorkerC that carries one percentage.
 */
class ProgressUpdateC implements Runnable {
    final CopyWorkerC outer;
    private final KProgressHUD progressHud;
    private final int progress;
    private final Handler handler;

    ProgressUpdateC(CopyWorkerC o, KProgressHUD p, int prog, Handler h) {
        outer = o;
        progressHud = p;
        progress = prog;
        handler = h;
    }

    @Override
    public void run() {
        progressHud.setDetailsLabel(String.valueOf(progress).concat(StringDecoder.decode("")));
        progressHud.setProgress(progress);

        // Floor reaches 100 only when the copied total equals the source length, so the toast and
        // dismissal run once per finished copy.
        if (progress == 100) {
            outer.outer.adapter.activity.showToast();
            progressHud.dismiss();
            // Removes pending messages with code 0 from the shared main-looper handler.
            handler.removeMessages(0);
        }
    }
}
