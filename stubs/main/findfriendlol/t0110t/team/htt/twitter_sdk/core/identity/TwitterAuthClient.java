// Stand-in for the Twitter client SDK's sign-in client. The app signs in through twitter4j and
// only hands this object to its presenter, so it has no members of its own.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.identity;

/**
 * Passed by the main screen to MainActivityPresenter's login calls.
 */
public class TwitterAuthClient {
}
