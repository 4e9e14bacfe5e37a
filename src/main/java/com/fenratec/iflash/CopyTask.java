/*
 * Copies the file at the activity's downloadPath to its bundledFilePath on a worker thread. After
 * every chunk it posts a CopyProgressUpdater2 to the main-thread handler. If opening, reading or
 * writing throws, it posts a CopyFailure carrying the exception message. It stops at end of file
 * or once its thread is interrupted, and the try-with-resources closes both streams.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import unnamed.StringDecoder;

class CopyTask implements Runnable {
    final CopyItemClickListener listener;
    private final Handler handler;
    private final KProgressHUD hud;

    CopyTask(CopyItemClickListener listener, Handler handler, KProgressHUD hud) {
        this.listener = listener;
        this.handler = handler;
        this.hud = hud;
    }

    @Override
    public void run() {

        File sourcePath = new File(listener.adapter.activity.downloadPath);
        // The length is read once before copying, and every percentage is measured against it.
        long totalBytes = sourcePath.length();

        byte[] buffer = new byte[24];
        int copiedBytes = 0, progress;

        try (FileInputStream source = new FileInputStream(listener.adapter.activity.downloadPath);
             FileOutputStream target = new FileOutputStream(listener.adapter.activity.bundledFilePath)) {

            while (!Thread.currentThread().isInterrupted()) {
                int bytesRead = source.read(buffer);

                if (bytesRead == -1) {
                    break;
                } else {
                    target.write( buffer, 0, bytesRead);

                    copiedBytes += bytesRead;

                    // This is the floored percentage: a 1000-byte file after one 24-byte read
                    // gives floor(2.4) = 2. Only a read that brings copiedBytes up to totalBytes
                    // yields 100, which is the value at which the updater dismisses the HUD. An
                    // empty file returns -1 on the first read, so no division by a zero length
                    // happens and no update is posted.
                    progress = (int) Math.floor(((double) copiedBytes / totalBytes) * 100);

                    // Progress is shown on the main thread
                    handler.post(new CopyProgressUpdater2(this, hud, progress, handler));
                }
            }

        } catch (Exception e) {
            System.out.println(StringDecoder.decode("Mzsp"));
            handler.post(new CopyFailure(listener.adapter.activity, hud, e.getMessage()));
        }

    }

}
