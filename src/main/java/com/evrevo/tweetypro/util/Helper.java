package com.evrevo.tweetypro.util;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stream and connection helpers for the image downloads.
 */
public class Helper {

    /**
     * HttpURLConnection does not follow a redirect that changes the protocol. When the answer is a
     * redirect to an https address, this opens that address with the same timeouts, disconnects
     * the first connection and returns the new one. Any other answer returns the connection as it
     * is.
     */
    public static HttpURLConnection followSecureRedirect(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
            String location = connection.getHeaderField("Location");
            if (location != null && location.startsWith("https://")) {
                HttpURLConnection redirected = (HttpURLConnection) new URL(location).openConnection();
                redirected.setReadTimeout(connection.getReadTimeout());
                redirected.setConnectTimeout(connection.getConnectTimeout());
                connection.disconnect();
                return redirected;
            }
        }
        return connection;
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
