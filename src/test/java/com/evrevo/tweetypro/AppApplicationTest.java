/*
 * Checks, under Robolectric, that an account stored through the application's DAO is found only
 * after its user id is saved as the selected account in PreferenUtil.
 */
package com.evrevo.tweetypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The application starts, injects its DAOs, and the account store answers the selected-account
 * lookup that SplashActivity and LoginScreenActivity rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    /**
     * The rule starts the replacement server and clears PreferenUtil's static instance, so
     * preferences start from this test's application.
     */
    @Rule
    public TestApp testApp = new TestApp();

    @Test
    public void storedAccountIsFoundBySelectedId() {
        AppApplication app = AppApplication.get();
        TweetAccoutModel account = new TweetAccoutModel();
        account.setId(101);
        account.setUser_id(101);
        account.setUser_name("alice");
        account.setAuth_token("101-alice-token");
        account.setSecret("alice-secret");
        assertTrue(app.mAccountTweetDAO.addAccountTweet(account));
        PreferenUtil preferences = PreferenUtil.getInstant(app);
        // Before any selection is saved the lookup gives null, so the match below comes from
        // saving the selection, not from adding the account.
        assertNull(app.mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(
                preferences.getCurrentAccountSelected()));

        // Selection is keyed by user id, 101 here, the value the lookup later reads back from
        // preferences.
        preferences.saveCurrentAccountSelected(account.getUser_id());

        TweetAccoutModel found = app.mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(
                preferences.getCurrentAccountSelected());
        assertEquals("alice", found.getUser_name());
    }
}
