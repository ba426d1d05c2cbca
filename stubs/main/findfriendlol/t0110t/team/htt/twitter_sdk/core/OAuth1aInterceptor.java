// Stand-in part of the Twitter client SDK's API client: adds the OAuth 1.0a Authorization header
// (HMAC-SHA1) to every request.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/**
 * Signs a request with the consumer key and secret and the account's token and secret. The
 * signature base string is the method, the URL without query, and every oauth_, query and form
 * parameter, sorted.
 */
final class OAuth1aInterceptor implements Interceptor {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    OAuth1aInterceptor(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String nonce = ByteString.of(randomBytes()).hex();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return chain.proceed(request.newBuilder()
                .header("Authorization", authorizationHeader(request, nonce, timestamp))
                .build());
    }

    String authorizationHeader(Request request, String nonce, String timestamp) {
        Map<String, String> oauthParams = new TreeMap<>();
        oauthParams.put("oauth_consumer_key", authConfig.getConsumerKey());
        oauthParams.put("oauth_nonce", nonce);
        oauthParams.put("oauth_signature_method", "HMAC-SHA1");
        oauthParams.put("oauth_timestamp", timestamp);
        oauthParams.put("oauth_token", authToken.token);
        oauthParams.put("oauth_version", "1.0");

        // Every parameter is percent-encoded first, then sorted by name and value.
        List<String> params = new ArrayList<>();
        for (Map.Entry<String, String> e : oauthParams.entrySet()) {
            params.add(encode(e.getKey()) + "=" + encode(e.getValue()));
        }
        HttpUrl url = request.url();
        for (int i = 0; i < url.querySize(); i++) {
            String value = url.queryParameterValue(i);
            params.add(encode(url.queryParameterName(i)) + "=" + encode(value == null ? "" : value));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.add(encode(form.name(i)) + "=" + encode(form.value(i)));
            }
        }
        Collections.sort(params);
        StringBuilder paramString = new StringBuilder();
        for (String p : params) {
            if (paramString.length() > 0) paramString.append('&');
            paramString.append(p);
        }

        String baseString = request.method().toUpperCase() + "&" + encode(baseUrl(url)) + "&"
                + encode(paramString.toString());
        String key = encode(authConfig.getConsumerSecret()) + "&" + encode(authToken.secret);
        String signature = ByteString.encodeUtf8(baseString).hmacSha1(ByteString.encodeUtf8(key)).base64();
        oauthParams.put("oauth_signature", signature);

        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> e : oauthParams.entrySet()) {
            if (header.length() > 6) header.append(", ");
            header.append(encode(e.getKey())).append("=\"").append(encode(e.getValue())).append('"');
        }
        return header.toString();
    }

    /**
     * Scheme, host, a non-default port and the path; no query.
     */
    private static String baseUrl(HttpUrl url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url.scheme()).append("://").append(url.host().toLowerCase());
        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            sb.append(':').append(url.port());
        }
        return sb.append(url.encodedPath()).toString();
    }

    /**
     * RFC 3986 percent-encoding, as OAuth 1.0a asks.
     */
    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] randomBytes() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
