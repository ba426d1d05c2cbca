// Stand-in for the Twitter client SDK's kit: holds the app's consumer key and secret once
// registered with Fabric, for the API clients to sign with.
package findfriendlol.t0110t.team.htt.twitter_sdk;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * The Twitter kit. Register it with Fabric.with before any TwitterApiClient is made.
 */
public class Twitter extends Kit {

    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    /**
     * The kit registered with Fabric.
     */
    public static Twitter getInstance() {
        Twitter twitter = Fabric.getKit(Twitter.class);
        if (twitter == null) {
            throw new IllegalStateException("Must register the Twitter kit with Fabric.with() first");
        }
        return twitter;
    }
}
