/*
 * Starts a download as soon as it is constructed: it builds a Retrofit client based on the video
 * host, turns the given URL into a call, and passes that call to a DownloadingTask.
 */
package com.evrevo.tweetypro.util.download;

import android.support.v7.app.AppCompatActivity;

import com.evrevo.tweetypro.util.hardware.RequestPermisionUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DownloadTask {
    private static final String TAG = "Download Task";
    private final static String hostNameVideo = "https://video.twimg.com/";

    public DownloadTask(AppCompatActivity activity, String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostNameVideo)
                .build();
        FileDownloadService downloadService = retrofit.create(FileDownloadService.class);

        // Retrofit lets a full URL in the @Url argument replace the base URL, so links to other
        // hosts also work.
        Call<ResponseBody> call = downloadService.downloadFileWithDynamicUrlSync(url);

        // Without storage permission the call is built but never executed.
        if (RequestPermisionUtil.checkPermissionStorage(activity)) {
            new DownloadingTask(activity, call, url).execute();
        }
    }
}
