// Stand-in for the Twitter client SDK's user token: the OAuth 1.0a access token and its secret.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

/**
 * An account's OAuth access token and token secret.
 */
public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
