// Stand-in for the Twitter client SDK's session: an account's access token with its user id and
// screen name.
package findfriendlol.t0110t.team.htt.twitter_sdk.core;

/**
 * A signed-in account, as built by the callers from a stored TweetAccoutModel.
 */
public class TwitterSession {

    private final TwitterAuthToken authToken;
    private final long userId;
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this.authToken = authToken;
        this.userId = userId;
        this.userName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
