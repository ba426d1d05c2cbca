/*
 * Extends Universal Image Loader's downloader so that each connection the base class opens, with
 * its connect and read timeouts, also carries a User-Agent header before the request goes out.
 */
package com.evrevo.tweetypro.util.Image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Image downloader that sends the given user agent with every request.
 */
public class AuthImageDownloader extends BaseImageDownloader {
    private final String mUserAgent;

    public AuthImageDownloader(Context context, int connectTimeout, int readTimeout, String userAgent) {
        super(context, connectTimeout, readTimeout);
        mUserAgent = userAgent;
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // A null agent adds nothing, so the connection keeps its default header.
        if (mUserAgent != null) {
            connection.setRequestProperty("User-Agent", mUserAgent);
        }
        return connection;
    }
}
