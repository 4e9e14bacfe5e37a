/*
 * Runs on the handler's thread with one progress value from CopyFileRunnable and writes it to the
 * HUD's details label and bar. When the value is exactly 100, it shows the activity's toast
 * through the owner chain, dismisses the HUD and removes messages with what 0 from the handler.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class ProgressUpdateRunnable implements Runnable {

	final CopyFileRunnable owner;

	private final KProgressHUD progressHud;

	private final int progress;

	private final Handler handler;

	ProgressUpdateRunnable(CopyFileRunnable owner, KProgressHUD hud, int progress, Handler handler) {
		this.owner = owner;
		this.progressHud = hud;
		this.progress = progress;
		this.handler = handler;
	}

	@Override
	public void run()
		{
			progressHud.setDetailsLabel(String.valueOf(progress).concat(StringDecoder.decode("")));
			progressHud.setProgress(progress);
			// Exact comparison: only the floor computed for the final chunk equals 100, so earlier
			// updates never dismiss the HUD.
			if (progress == 100)
			{
				owner.owner.adapter.activity.showToast();
				progressHud.dismiss();
				handler.removeMessages(0);
			}
		}

}
