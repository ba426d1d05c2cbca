// Stand-in for the Twitter client SDK's API client: Retrofit services over OkHttp and Gson whose
// requests are signed with OAuth 1.0a for one session.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

import com.google.gson.Gson;

import findfriendlol.t0110t.team.htt.twitter_sdk.Twitter;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services that call the REST API as the session's account, signed with the
 * consumer key and secret of the registered Twitter kit. Services are made once per class.
 */
public class TwitterApiClient {

    private static final String BASE_URL = "https://api.twitter.com/";

    /**
     * Shared so that every client reuses one connection pool and one dispatcher.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Retrofit retrofit;

    public TwitterApiClient(TwitterSession session) {
        TwitterAuthConfig authConfig = Twitter.getInstance().getAuthConfig();
        // The host is rewritten before signing, so the signature covers the URL as sent.
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new ApiHostInterceptor())
                .addInterceptor(new OAuth1aInterceptor(authConfig, session.getAuthToken()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    @SuppressWarnings("unchecked")
    protected <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            service = retrofit.create(cls);
            Object earlier = services.putIfAbsent(cls, service);
            if (earlier != null) {
                service = earlier;
            }
        }
        return (T) service;
    }
}
