/*
 * Downloads a URL to the activity's work directory in the background and then copies the result to
 * the bundled file path. AsyncTask calls onPreExecute first to show a determinate HUD, then
 * doInBackground, which streams the body while publishing whole percentages. Last, onPostExecute
 * dismisses the HUD and hands the result string to onDownloadComplete. An empty result means
 * success. Any other result is an error message, which is shown as a toast instead of copying.
 */
package com.fenratec.iflash;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import unnamed.StringDecoder;

class DownloadTask extends AsyncTask {
    final FlashActivity activity;

    DownloadTask(FlashActivity activity) {
        this.activity = activity;
    }

    /**
     * fileName is guessed from the URL. errorMessage holds the value that downloadFile returns.
     */
    String fileName = "";
    String errorMessage = "";

    KProgressHUD progressHud;
    /**
     * This stays at -1 when the server sends no Content-Length, and in that case no progress is
     * published.
     */
    double contentLength = 0.0;
    double downloadedBytes = 0.0;

    /**
     * A non-empty result is an error and is only toasted. An empty result copies
     * downloadedFilePath to flashTargetPath, and if copyFile throws, the exception is dropped and
     * no toast appears.
     */
    protected void onDownloadComplete(String result) {
        if (!"".equals(result)) {
            ToastUtils.showStyledToast(activity.getApplicationContext(), result, 0xFF6C7A86, 12, 0xFFDBE4EB, 15, ToastUtils.POSITION_BOTTOM);
            return;
        }
        try {
            FileUtils.copyFile(activity.downloadedFilePath, activity.flashTargetPath);
            ToastUtils.showStyledToast(activity.getApplicationContext(), StringDecoder.decode(""), 0xFF6C7A86, 12, 0xFFDBE4EB, 15, ToastUtils.POSITION_BOTTOM);
        } catch (Exception e) {
        }

    }

    /**
     * Runs on the background thread and returns an empty string after a complete download, or an
     * error text. MalformedURLException and IOException give their messages, and any other
     * exception gives its toString.
     */
    protected String downloadFile(String... strings) {

        try {
            fileName = URLUtil.guessFileName(strings[0], null, null);

            URLConnection connection = new URL(strings[0]).openConnection();

            // A connection to a non-HTTP URL fails here with a decoded message, before any request
            // is sent.
            if (!(connection instanceof HttpURLConnection)) {
                throw new IOException(StringDecoder.decode(""));
            }

            HttpURLConnection httpConnection = (HttpURLConnection) connection;

            httpConnection.setAllowUserInteraction(false);
            httpConnection.setInstanceFollowRedirects(true);
            httpConnection.setRequestMethod(StringDecoder.decode(""));
            httpConnection.connect();

            InputStream inputStream = null;

            // Only status 200 counts as success, so any other code, including other 2xx codes,
            // disconnects and returns a decoded error message.
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpConnection.getInputStream();
                contentLength = httpConnection.getContentLength();
            } else {
                errorMessage = StringDecoder.decode("");
                httpConnection.disconnect();
                return errorMessage;
            }

            // Both paths are stored on the activity so that onDownloadComplete, on the UI thread,
            // knows what to copy and where to copy it.
            activity.downloadedFilePath = activity.workDirectory.concat(fileName);
            activity.flashTargetPath = activity.bundledFilePath;

            File file = new File(activity.downloadedFilePath);	
            OutputStream outputStream = new FileOutputStream(file);
            try {
            downloadedBytes = 0.0;
            int bytesRead;
            byte[] buffer = new byte[1024];

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                downloadedBytes += bytesRead;

                    if (contentLength > 0.0) {
                    // The percentage is floored: with a contentLength of 2048, after 1024 bytes
                    // this gives floor(102400 / 2048) = 50.
                    publishProgress(new Integer[]{(int) Math.floor((downloadedBytes * 100.0) / contentLength)});
                }
            }
            } catch (IOException ex) {
            // A partly written file is deleted before the exception is rethrown, so a later
            // existence check does not mistake it for a finished download.
            file.delete();
            throw ex;
            } finally {
            // The finally block runs before the outer catch, so the streams and the connection are
            // closed on both success and failure.
            outputStream.close();
            inputStream.close();
            httpConnection.disconnect();
            }

            errorMessage = "";

        } catch (MalformedURLException ex) {
            errorMessage = ex.getMessage();
        } catch (IOException ex) {
            errorMessage = ex.getMessage();
        } catch (Exception ex) {
            errorMessage = ex.toString();
        }
        return errorMessage;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return downloadFile((String) objects[0]);
    }

    /**
     * Takes the newest value, the last in the array, for both the bar and the details label.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate((Object[]) values);
        progressHud.setProgress(values[values.length - 1]);
        progressHud.setDetailsLabel(String.valueOf(values[values.length - 1].intValue()) + StringDecoder.decode(""));
    }

    @Override
    protected void onPostExecute(Object o) {
        // The HUD is dismissed before the result is handled, so both the error toast and the
        // success toast appear without it.
        progressHud.dismiss();
        onDownloadComplete((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressHud = new KProgressHUD(activity).setStyle(KProgressHUD.Style.BAR_DETERMINATE).setLabel(StringDecoder.decode(""))
                .setMaxProgress(100);
        progressHud.show();

    }

    @Override
    protected void onProgressUpdate(Object... params) {
        // This cast works because publishProgress is always given an Integer array.
        updateProgress((Integer[]) params);

    }

}
