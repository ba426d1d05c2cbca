// Stand-in part of the Twitter client SDK's API client: sends api.twitter.com requests to the
// server named by the system property twitter.api.url.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When twitter.api.url is set (for example http://127.0.0.1:8089), a request for api.twitter.com
 * gets that URL's scheme, host and port and keeps its own path and query. Read on every request.
 */
final class ApiHostInterceptor implements Interceptor {

    static final String API_URL_PROPERTY = "twitter.api.url";
    private static final String API_HOST = "api.twitter.com";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String apiUrl = System.getProperty(API_URL_PROPERTY);
        if (apiUrl != null && API_HOST.equals(request.url().host())) {
            HttpUrl target = HttpUrl.parse(apiUrl);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
