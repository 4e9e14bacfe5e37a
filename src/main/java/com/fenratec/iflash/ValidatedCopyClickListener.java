/*
 * On click, flashes the picked file only if its path exists. In that case it shows a determinate
 * progress dialog and starts ValidatedFileCopyTask on a new thread; otherwise it shows a styled
 * toast.
 */
package com.fenratec.iflash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class ValidatedCopyClickListener implements View.OnClickListener {
	final FlashActivity parent;

	ValidatedCopyClickListener(FlashActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (FileUtils.fileExists(parent.pickedPath)) {
			KProgressHUD hud = new KProgressHUD(parent);
			// Bound to the main looper, so the worker thread's posts run on the UI thread.
			Handler handler = new Handler(Looper.getMainLooper());

			hud.setStyle(KProgressHUD.Style.BAR_DETERMINATE).setLabel(StringDecoder.decode(""));
			hud.setBackgroundColor(-9667962);
			// Stays up until a posted task closes it.
			hud.setAutoDismiss(false);
			hud.setMaxProgress(100);
			hud.show();

			new Thread(new ValidatedFileCopyTask(this, handler, hud)).start();
		}
		else {
			ToastUtils.showStyledToast(parent.getApplicationContext(), StringDecoder.decode(""), -9667962, 12, -2366229, 15, ToastUtils.POSITION_BOTTOM);
		}
	}

}
