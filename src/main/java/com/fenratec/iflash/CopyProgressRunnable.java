/*
 * Copies the file at the activity's download path to its bundled file path on a background thread,
 * showing percentage progress on a progress HUD. After each chunk is written, a ProgressUpdater
 * carrying the new percentage is posted through the handler, so all HUD changes run on the
 * handler's thread. Any exception ends the copy and posts a CopyFailure with the exception's
 * message instead.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import unnamed.StringDecoder;

class CopyProgressRunnable implements Runnable {
    private final Handler handler;
    private final KProgressHUD progressHud;
    final CopyItemClickListener3 clickListener;

    CopyProgressRunnable(CopyItemClickListener3 clickListener, Handler handler, KProgressHUD progressHud) {
        this.clickListener = clickListener;
        this.handler = handler;
        this.progressHud = progressHud;
    }

    @Override
    public void run() {
        int count = 0;
        int progress;

        // Used only for its length, which is read again for every chunk to compute the percentage.
        File source = new File(clickListener.adapter.activity.downloadPath);

        byte[] buffer = new byte[6];
        int read;

        // Try-with-resources closes both streams whether the loop ends at end of file, on
        // interrupt or by an exception.
        try (FileInputStream input = new FileInputStream(clickListener.adapter.activity.downloadPath);
             FileOutputStream output = new FileOutputStream(clickListener.adapter.activity.bundledFilePath)) {

            // Copy in small chunks and post the percentage done to the UI thread after each one
            while (!Thread.currentThread().isInterrupted()) {
                read = input.read(buffer);
                if (read == -1) break;

                output.write(buffer, 0, read);
                count += read;
                // Worked example: after 3 of 12 bytes this gives floor(25.0) = 25. It reaches 100
                // only once the count equals the file length.
                progress = (int) Math.floor(((double) count / source.length()) * 100);
                handler.post(new ProgressUpdater(this, progressHud, progress, handler));
            }
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("Mzsp"));
            handler.post(new CopyFailure(clickListener.adapter.activity, progressHud, e.getMessage()));
        }
    }
}
