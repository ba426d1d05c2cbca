/*
 * Declares Retrofit GET calls: one for a fixed path under the base URL, and one whose full URL is
 * given on each call.
 */
package com.evrevo.tweetypro.util.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileDownloadService {
    @GET("/resource/example.zip")
    Call<ResponseBody> downloadFileWithFixedUrl();

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
