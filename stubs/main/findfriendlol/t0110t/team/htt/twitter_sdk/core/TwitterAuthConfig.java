// Stand-in for the Twitter client SDK's app credentials: the consumer key and secret.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

/**
 * The application's OAuth consumer key and secret.
 */
public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
