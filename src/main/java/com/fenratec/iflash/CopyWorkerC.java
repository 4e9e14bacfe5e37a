/*
 * Background copy for DownloadClickListenerB that reads the activity's downloadPath and
 * bundledFilePath when it runs, so it uses whatever those shared fields hold at that moment. Each
 * six-byte chunk is written and then followed by a ProgressUpdateC posted to the main-looper
 * handler.
 */
package com.fenratec.iflash;

import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import unnamed.StringDecoder;

class CopyWorkerC implements Runnable {
    final DownloadClickListenerB outer;
    private final Handler handler;
    private final KProgressHUD progressHud;

    CopyWorkerC(DownloadClickListenerB o, Handler h, KProgressHUD p) {
        outer = o;
        handler = h;
        progressHud = p;
    }

    @Override
    public void run() {
        File fileFrom = new File(outer.adapter.activity.downloadPath);
        int total = 0;
        // Six bytes per read means one posted update per six bytes, for example 100 updates for a
        // 600-byte file.
        byte[] buf = new byte[6];

        try (FileInputStream fis = new FileInputStream(outer.adapter.activity.downloadPath);
             FileOutputStream fos = new FileOutputStream(outer.adapter.activity.bundledFilePath)) {
            int len;
            while (!Thread.currentThread().isInterrupted()) {
                len = fis.read(buf);

                if (len == -1) {
                    break;
                }

                fos.write(buf, 0, len);
                total += len;

                int progress = (int) Math.floor(((double) total / fileFrom.length()) * 100.0);

                // Posting rather than calling the HUD here keeps this worker's HUD calls on the
                // main looper.
                handler.post(new ProgressUpdateC(this, progressHud, progress, handler));
            }
        } catch(Exception e){
            System.out.println(StringDecoder.decode("Mzsp"));
            handler.post(new CopyFailure(outer.adapter.activity, progressHud, e.getMessage()));
        }
    }
}
