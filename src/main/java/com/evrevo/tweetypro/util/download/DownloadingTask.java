/*
 * Downloads one file in the background into a folder named after the app on external storage,
 * showing a progress dialog and a notification while it runs. The constructor fixes the file name
 * from the URL. onPreExecute shows the dialog and posts the notification, doInBackground streams
 * the response body to disk and updates the notification's progress, and onPostExecute reports the
 * result through a toast and the notification. outputFile is the shared result: the background
 * step sets it to null on failure, and onPostExecute reads it to choose which message to show.
 */
package com.evrevo.tweetypro.util.download;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.download.SlideImageActivity;
import com.evrevo.tweetypro.util.Log.LogUtil;
import com.evrevo.tweetypro.util.Toast.ToastUtil;
import com.evrevo.tweetypro.util.dialog.DialogUtil;
import com.evrevo.tweetypro.util.file.FilenameUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DownloadingTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "Download Task";
    private AlertDialog progressDialog;
    /**
     * Held weakly so a running download does not keep its activity alive; every use goes through
     * get().
     */
    private WeakReference<AppCompatActivity> activity;
    private File downloadFolder = null;
    /**
     * Set before and during the download; null at the end means the download failed or no storage
     * folder was found.
     */
    private File outputFile = null;
    private Call<ResponseBody> responseBodyCall;
    private static final String channelId = "downloading channel";
    private String downloadFileName;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * A fresh timestamp tag per task keeps notifications from different downloads separate while
     * notifyId stays 0.
     */
    private String notifyTag;
    private int notifyId;

    DownloadingTask(AppCompatActivity activity, Call<ResponseBody> responseBodyCall, String url) {
        this.activity = new WeakReference<>(activity);
        this.responseBodyCall = responseBodyCall;
        generateFileName(url);

        notifyId = 0;
        notifyTag = "" + System.currentTimeMillis();
    }

    @SuppressWarnings("CatchMayIgnoreException")
    private void generateFileName(String url) {
        try {
            // Takes the last path segment and drops any query string, so a URL ending in
            // clip.mp4?tag=12 gives clip.mp4; if this throws, the name stays null and the
            // timestamp fallback below applies.
            downloadFileName = FilenameUtils.getName(url).split("\\?")[0];
        } catch (Exception error) {
        }
        if (downloadFileName == null) {
            downloadFileName = "" + System.currentTimeMillis();
        }

        Log.e(TAG, downloadFileName);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog and the first notification
        // appear before any bytes are read.
        this.progressDialog = DialogUtil.showProgressDialog(activity.get(), activity.get().getString(R.string.downloading_txt));
        initNotification();
        super.onPreExecute();
    }

    private void initNotification() {
        // The path is worked out here so that tapping the notification can open that file; with no
        // path, no notification is posted and mNotifyManager stays null, so every later update is
        // skipped.
        outputFile = generateOutputFile();
        if (outputFile == null) {
            return;
        }

        Intent resultIntent = SlideImageActivity.getIntent(activity.get(), outputFile);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(activity.get(), 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        mNotifyManager = (NotificationManager) activity.get().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(activity.get(), channelId);
        mBuilder.setContentTitle(downloadFileName)
                .setContentText(activity.get().getString(R.string.download_in_progress))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        // From Android O a notification must belong to a channel, so the channel named by
        // channelId is created before the first notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_LOW);
            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannel(channel);
            }
        }

        if (mNotifyManager != null) {
            // Starts the bar at 0 of a fixed range of 100, not in indeterminate mode.
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(notifyTag, notifyId, mBuilder.build());
        }

    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // A non-null outputFile counts as success, including the case where the file already
            // existed and downloadFile returned without fetching it.
            if (outputFile != null) {
                ToastUtil.show(activity.get().getString(R.string.download_success_txt));
                if (mNotifyManager != null) {

                    mBuilder.setContentText(activity.get().getString(R.string.download_success_txt))
                            .setProgress(100, 100, false);
                    // Cancelling and then re-posting under the same tag and id replaces the
                    // progress notification with the final text.
                    mNotifyManager.cancel(notifyTag, notifyId);
                    mNotifyManager.notify(notifyTag, notifyId, mBuilder.build());
                }
            } else {
                ToastUtil.show(activity.get().getString(R.string.download_failed_txt));
                if (mNotifyManager != null) {

                    mBuilder.setContentText(activity.get().getString(R.string.download_failed_txt));
                    mNotifyManager.cancel(notifyTag, notifyId);
                    mNotifyManager.notify(notifyTag, notifyId, mBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("Download Failed with Exception - " + e.getLocalizedMessage());
        }
        // Dismissed outside the try, so the dialog closes even when reporting the result throws.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }


        super.onPostExecute(result);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected Void doInBackground(Void... voids) {
        // Runs on a worker thread; the outcome reaches onPostExecute only through the outputFile
        // field, not through the return value.
        downloadFile(responseBodyCall);
        return null;
    }

    @SuppressLint("DefaultLocale")
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void downloadFile(Call<ResponseBody> responseBodyCall) {

        try {

            // Recomputes the path; a null result means there is no storage folder, so outputFile
            // stays null and the task reports failure.
            outputFile = generateOutputFile();
            if (outputFile == null) {
                return;
            }

            // An existing file is kept as it is and is not downloaded again.
            if (outputFile.exists()) {
                return;
            }

            Log.e(TAG, "File Created " + outputFile.createNewFile());
            FileOutputStream fos = new FileOutputStream(outputFile);
            // execute() performs the HTTP request synchronously on this worker thread.
            retrofit2.Response<ResponseBody> response = responseBodyCall.execute();

            ResponseBody body = response.body();
            if (body == null) {
                // An HTTP error answer has no body: the download failed.
                throw new Exception("HTTP " + response.code());
            }

            // Reads through an 8 KB buffered stream in 1 KB chunks.
            InputStream is = new BufferedInputStream(body.byteStream(), 1024 * 8);
            byte[] buffer = new byte[1024];
            int count;
            long total = 0;
            long fileSize = body.contentLength();

            while ((count = is.read(buffer)) != -1) {
                // Percent done is total*100/fileSize; for example, 512 KB read of a 2048 KB body
                // gives 25, and the notification is re-posted with that value after every chunk.
                total += count;

                // publishing the progress....
                int downloadProgress = (int) ((total * 100) / fileSize);
                LogUtil.d(String.format("Downloading current file size %d on total %d", total, fileSize));

                if (mNotifyManager != null) {
                    mBuilder.setProgress(100, downloadProgress, false);
                    mNotifyManager.notify(notifyTag, notifyId, mBuilder.build());
                }

                fos.write(buffer, 0, count);
            }

            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception drops the file begun and clears outputFile, so onPostExecute reports
            // failure and a later try downloads again.
            if (outputFile != null) outputFile.delete();
            outputFile = null;
            Log.e(TAG, "Download Error Exception " + e.getMessage());
        }
    }

    private File generateOutputFile() {
        // Builds external storage/app name/downloadFileName; when no SD card is reported,
        // downloadFolder keeps its earlier value, so on the first call it is null and the method
        // returns null.
        CheckForSDCard sdCard = new CheckForSDCard();

        if (sdCard.isSDCardPresent()) {
            downloadFolder = new File(Environment.getExternalStorageDirectory() + "/"
                    + activity.get().getString(R.string.app_name));
        } else {
            Log.d(TAG, "Oops!! There is no SD Card.");
        }

        if (downloadFolder == null) {
            return null;
        }

        if (!downloadFolder.exists()) {
            // mkdir creates only this last folder level under the external storage root.
            Log.e(TAG, "Directory Created. " + downloadFolder.mkdir());
        }

        return new File(downloadFolder, downloadFileName);
    }
}
