/*
 * Background job that copies the file at the activity's downloadPath to its bundledFilePath. It
 * posts a percentage to the main-thread handler after each chunk, and posts a CopyFailure with the
 * exception message if anything throws. Try-with-resources closes both streams whether the loop
 * finishes, is interrupted or fails.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.StringDecoder;

class CopyFileRunnable implements Runnable {

	final DownloadClickListener2 owner;


	private final KProgressHUD progressHud;

	private final Handler handler;

	CopyFileRunnable(DownloadClickListener2 owner, Handler handler, KProgressHUD hud) {
		this.owner = owner;
		this.handler = handler;
		this.progressHud = hud;
	}

	@Override
	public void run() {
		int progress = 0;
		File source = new File(owner.adapter.activity.downloadPath);
		// Six bytes per read means at most one write and one posted HUD update for every six bytes
		// copied.
		byte[] buffer = new byte[6];

		try (InputStream is = new FileInputStream(owner.adapter.activity.downloadPath);
		     OutputStream os = new FileOutputStream(owner.adapter.activity.bundledFilePath)) {
			// An interrupt ends the loop early, and the output file keeps only the bytes written
			// so far.
			while (!Thread.currentThread().isInterrupted())
			{
				int read = is.read(buffer);

				if (read == -1) {
					break;
				}

				os.write(buffer, 0, read);
				progress += read;

				// Example: after 3000 of 60000 bytes, 3000 / 60000.0 * 100 = 5; the double cast
				// stops integer division from giving 0. Only the final chunk reaches 100, the
				// value that ProgressUpdateRunnable reacts to.
				final int currentProgress = (int) Math.floor((progress / (double) source.length()) * 100d);

				handler.post(new ProgressUpdateRunnable(this, progressHud, currentProgress, handler));
			}
		}
		catch (Exception ex) {
			System.out.println(StringDecoder.decode("Mzsp"));
			handler.post(new CopyFailure(owner.adapter.activity, progressHud, ex.getMessage()));
		}
	}

}
