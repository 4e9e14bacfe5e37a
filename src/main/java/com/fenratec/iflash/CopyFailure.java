package com.fenratec.iflash;

import com.kaopiz.kprogresshud.KProgressHUD;

// Posted when a copy stops on an error: closes its progress dialog and tells the user why
class CopyFailure implements Runnable {
    private final FlashActivity activity;
    private final KProgressHUD hud;
    private final String message;

    CopyFailure(FlashActivity activity, KProgressHUD hud, String message) {
        this.activity = activity;
        this.hud = hud;
        this.message = message;
    }

    @Override
    public void run() {
        hud.dismiss();
        ToastUtils.showStyledToast(activity.getApplicationContext(), message, 0xFF6C7A86, 12, 0xFFDBE4EB, 15, ToastUtils.POSITION_BOTTOM);
    }
}
