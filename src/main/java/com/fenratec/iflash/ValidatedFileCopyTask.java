/*
 * Copies the picked file over the bundled target on a worker thread in chunkSize-byte reads, and
 * posts a HudUpdateTask with the percent done after each write. If anything throws, it posts
 * CopyFailure instead, which closes the dialog and shows the exception's message.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import unnamed.StringDecoder;

class ValidatedFileCopyTask implements Runnable {
	final ValidatedCopyClickListener parent;
	private final Handler handler;
	private final KProgressHUD hud;

	ValidatedFileCopyTask(ValidatedCopyClickListener parent, Handler handler, KProgressHUD hud) {
		this.parent = parent;
		this.handler = handler;
		this.hud = hud;
	}

	@Override
	public void run() {
		File source = new File(parent.parent.pickedPath);
		// Read once before copying, and every percentage is taken against this size.
		long totalBytes = source.length();
		// The picked file goes over the target in chunks of chunkSize bytes
		byte[] buffer = new byte[(int) parent.parent.chunkSize];
		long copiedBytes = 0;

		// A target that can't be opened, such as a directory, throws here and lands in the catch.
		try (FileInputStream input = new FileInputStream(parent.parent.pickedPath);
		     FileOutputStream output = new FileOutputStream(parent.parent.bundledFilePath)) {
			int read;
			while ((read = input.read(buffer)) != -1) {
				output.write(buffer, 0, read);
				copiedBytes += read;
				// Floor keeps a partial copy below 100: 4794 of 4800 bytes is 99.875, posted as
				// 99, so 100 is reached only with the last byte.
				int progress = (int) Math.floor(((double) copiedBytes / totalBytes) * 100);
				handler.post(new HudUpdateTask(this, hud, progress, handler));
			}
		} catch (Exception e) {
			System.out.println(StringDecoder.decode("Mzsp"));
			handler.post(new CopyFailure(parent.parent, hud, e.getMessage()));
		}
	}

}
