/*
 * Subclasses the SDK's TwitterApiClient so the app's own TwitterService interface can be obtained,
 * bound to the given user session.
 */
package com.evrevo.tweetypro.util.TwitterUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterApiClient;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;

public class MyTwitterApiClient extends TwitterApiClient{
    public MyTwitterApiClient(TwitterSession session) {
        super(session);
    }
    public TwitterService getCustomService() {
        return getService(TwitterService.class);
    }
}
