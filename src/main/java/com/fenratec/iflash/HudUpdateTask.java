/*
 * Runs on the main thread to show the given percentage on the HUD for a ValidatedFileCopyTask. At
 * exactly 100 it follows three parent links to the object that owns fileInfoView. It sets that
 * view's text and shows a styled toast through that object's application context. Then it
 * dismisses the HUD and removes messages with what code 0 still queued on the handler.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class HudUpdateTask implements Runnable {
    final ValidatedFileCopyTask parent;
    private final KProgressHUD hud;
    private final int progress;
    private final Handler handler;

    HudUpdateTask(ValidatedFileCopyTask parent, KProgressHUD hud, int progress, Handler handler) {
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
            // Only the final update touches fileInfoView and the toast. Earlier percentages change
            // nothing but the HUD.
            parent.parent.parent.fileInfoView.setText(StringDecoder.decode(""));
            ToastUtils.showStyledToast(parent.parent.parent.getApplicationContext(), StringDecoder.decode(""), 0xFF6C7A86, 12, 0xFFDBE4EB, 10, ToastUtils.POSITION_BOTTOM);
            
            hud.dismiss();
            handler.removeMessages(0);
        }

    }

}
