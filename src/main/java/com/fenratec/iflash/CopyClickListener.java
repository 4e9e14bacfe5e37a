/*
 * Handles a tap from an ItemAdapter row. It builds the activity's downloadPath from the work
 * directory plus the last path segment of a decoded URI. If that file already exists, it starts a
 * background copy behind a determinate progress HUD; otherwise it hands the URI to a DownloadTask.
 */
package com.fenratec.iflash;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import unnamed.StringDecoder;

class CopyClickListener implements View.OnClickListener {

	final ItemAdapter owner;

	CopyClickListener(ItemAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		final KProgressHUD hud;
		final Handler handler;

		// Writes into the shared activity field on every click, so whatever runs afterwards reads
		// the path chosen here.
		owner.activity.downloadPath = owner.activity.workDirectory.concat(Uri.parse(StringDecoder.decode("")).getLastPathSegment());
		if (FileUtils.fileExists(owner.activity.downloadPath)) {
			hud = new KProgressHUD(owner.activity);
			handler = new Handler(Looper.getMainLooper());

			hud.setStyle(KProgressHUD.Style.BAR_DETERMINATE)
				.setLabel(StringDecoder.decode(""));
			// The colour string joins one decoded prefix with characters 4 to 9 of a second
			// decoded string; substring(4, 10) throws if that string is shorter than ten
			// characters.
			hud.setBackgroundColor(Color.parseColor(StringDecoder.decode("").concat(StringDecoder.decode("").substring(4, 10).toString())));
			hud.setAutoDismiss(false);
			hud.setMaxProgress(100);
			hud.show();
			// The handler is bound to the main looper so the worker thread can post HUD updates
			// back to the UI thread; auto-dismiss is off, so the HUD stays up until something
			// dismisses it.
			new Thread(new CopyWorker(this, handler, hud)).start();
		}
		else {
			DownloadTask dlTask = new DownloadTask(owner.activity);
			dlTask.execute(StringDecoder.decode(""));
		}
	}

}
