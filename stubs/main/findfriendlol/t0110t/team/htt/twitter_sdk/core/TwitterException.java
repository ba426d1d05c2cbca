// Stand-in for the Twitter client SDK's error: what a Callback gets for a failed request.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

/**
 * A request that failed, either on the network or with a non-2xx answer.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }

    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}
