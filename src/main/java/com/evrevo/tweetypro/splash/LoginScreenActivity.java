/*
 * Runs the sign-in screen: if a current account is already recorded, the sign-in button goes
 * straight to MainActivity; otherwise it starts a twitter4j OAuth flow. login() fetches a request
 * token off the main thread and opens a web view with the authentication URL. The web view's
 * result reaches loginResult() through onActivityResult. loginResult() trades the verifier for an
 * access token, fetches the user's profile, stores the account through the DAO, saves it as the
 * current account and moves on to MainActivity. mTwitter and mRequestToken carry state between
 * these steps, so loginResult() only works after login() has set them on the same activity
 * instance.
 */
package com.evrevo.tweetypro.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.main.view.WebViewActivity;
import com.evrevo.tweetypro.feature.policy.PrivacyPolicyActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.ProgressBarHandler;
import com.evrevo.tweetypro.util.Toast.ToastUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class LoginScreenActivity extends AppCompatActivity {

    /**
     * Request code for the web login; onActivityResult sends only this code on to loginResult().
     */
    public static final int LoginRequestCde = 112;
    public static final int OpenWithRequestCde = 111;

    private AccountTweetDAO mAccountTweetDAO;
    private PreferenUtil mPreferenUtil;
    /**
     * Starts empty in start() and gains an entry only when the DAO has stored a new account.
     */
    private List<TweetAccoutModel> mAccounts;
    /**
     * Account matching the saved selection; null means no one is signed in, and that is what makes
     * the sign-in button call login().
     */
    private TweetAccoutModel mCurrentAccount;

    private Toolbar toolbar;

    /**
     * Created by login() and read again by loginResult() to get the access token.
     */
    private Twitter mTwitter;
    /**
     * Set in login()'s background task; loginResult() needs this same token to exchange the
     * verifier.
     */
    private RequestToken mRequestToken;
    private ProgressBarHandler mProgressBarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_page);
        initView();
        // initModel sets mCurrentAccount after the listener is attached, which works because the
        // listener reads the field only when the button is clicked.
        initModel();
    }

    private void initView() {
        ImageView btSignIn = findViewById(R.id.img_sign_in);
        btSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentAccount == null) {
                    login();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        TextView btTerm = findViewById(R.id.txt_term);
        ClickableSpan clickableSpanTerm = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyActivity.start(LoginScreenActivity.this);
            }
        };

        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyActivity.start(LoginScreenActivity.this);
            }
        };

        // Only the "Privacy Policy" text becomes clickable; makeLinks pairs each string with the
        // span at the same index.
        makeLinks(btTerm, new String[]{
                "Privacy Policy"
        }, new ClickableSpan[]{
                clickableSpanPolicy
        });
    }

    private void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.welcome_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled web login is dropped here without a message.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only the login request code is handled; any other code falls through the switch and does
        // nothing.
        switch (requestCode) {
            case LoginRequestCde:
                loginResult(data);
                break;
        }
    }

    private void initModel() {
        // start() must run first, because getCurrentUserFromSharePreference() reads
        // mAccountTweetDAO, which start() assigns.
        start();
        getCurrentUserFromSharePreference();
    }


    public void start() {
        // Created here, before any login can reach the show() and hide() calls in the profile
        // callback.
        mProgressBarHandler = new ProgressBarHandler(this);
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
        mAccounts = new ArrayList<>();
    }

    @SuppressLint("StaticFieldLeak")
    private void login() {
        // The consumer key and secret come from string resources; the resulting Twitter instance
        // is kept in mTwitter for the later access-token step.
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(getApplicationContext().getString(R.string.twitter_consumer_key));
        cb.setOAuthConsumerSecret(getApplicationContext().getString(R.string.twitter_consumer_secret));
        Configuration cf = cb.build();
        mTwitter = new TwitterFactory(cf).getInstance();
        // Fetching the request token is a network call, so it runs in doInBackground; isSuccess
        // carries the outcome to onPostExecute, which runs on the main thread.
        new AsyncTask<Void, Void, Void>() {
            boolean isSuccess = false;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The callback string from resources is sent with the request; the web view
                    // then gets the authentication URL from the returned token, and its result
                    // comes back under LoginRequestCde.
                    mRequestToken = mTwitter.getOAuthRequestToken(getApplicationContext()
                            .getString(R.string.twitter_callback));
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra(WebViewActivity.EXTRA_URL, mRequestToken.getAuthenticationURL());
                    startActivityForResult(intent, LoginRequestCde);
                    isSuccess = true;
                } catch (TwitterException e) {
                    e.printStackTrace();
                    isSuccess = false;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Any TwitterException during the token request ends here as the no-internet
                // toast; the stack trace is only printed.
                if (!isSuccess) {
                    ToastUtil.show(getString(R.string.no_internet));
                }
            }
        }.execute();
    }


    @SuppressLint("StaticFieldLeak")
    public void loginResult(final Intent data) {
        // A null result Intent carries no verifier to read, so the login stops with no message.
        if (data == null) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            // Filled in the background and set to null on failure, so onPostExecute can tell
            // success from failure by checking it.
            TweetAccoutModel model = new TweetAccoutModel();

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The verifier is read from the result extras under a key taken from string
                    // resources.
                    String verifier = data.getExtras().getString(getApplicationContext()
                            .getString(R.string.twitter_oauth_verifier));
                    // Uses the request token saved by login(); the user id from the access token
                    // goes into both id and user_id, so the account's id and user_id hold the same
                    // number.
                    AccessToken accessToken = mTwitter.getOAuthAccessToken(mRequestToken, verifier);
                    model.setId(accessToken.getUserId());
                    model.setUser_id(accessToken.getUserId());
                    model.setUser_name(accessToken.getScreenName());
                    model.setAuth_token(accessToken.getToken());
                    model.setSecret(accessToken.getTokenSecret());
                } catch (TwitterException e) {
                    // No token: onPostExecute shows the toast instead of looking the user up.
                    model = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (model == null) {
                    ToastUtil.show(getString(R.string.no_internet));
                } else {
                    // The progress bar stays up until the profile request ends; each path of the
                    // callback either hides it or starts MainActivity and finishes this screen.
                    mProgressBarHandler.show();
                    requestInfoUser();
                }
            }

            // Builds an API client from the new token, secret, user id and screen name, then asks
            // for the profile by screen name to fill in the display name and the follower and
            // friend counts.
            private void requestInfoUser() {
                MyTwitterApiClient client = new MyTwitterApiClient(new TwitterSession(
                        new TwitterAuthToken(model.getAuth_token(), model.getSecret()),
                        model.getUser_id(), model.getUser_name()));
                client.getCustomService().showUser(model.getUser_name()).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        User user = response.body();
                        if (user == null) {
                            // Error responses carry no body
                            mProgressBarHandler.hide();
                            ToastUtil.show(getString(R.string.no_internet));
                            return;
                        }
                        model.setName(user.name);
                        model.setFollowers_count(user.followersCount);
                        model.setFriends_count(user.friendsCount);
                        // The account goes into mAccounts only if the DAO reports it stored.
                        // Otherwise the progress hides, the no-internet toast shows and the screen
                        // stays.
                        if (mAccountTweetDAO.addAccountTweet(model)) {
                            mAccounts.add(model);
                            // For each account in mAccounts, its user_id is saved as the current
                            // selection, mCurrentAccount is reloaded from the DAO, MainActivity is
                            // started and this screen finishes.
                            for (TweetAccoutModel item : mAccounts) {
                                mPreferenUtil = PreferenUtil.getInstant(getApplicationContext());
                                UpdateCurrentAccountUserIdToPreference(item);
                                getCurrentUserFromSharePreference();
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            mProgressBarHandler.hide();
                            ToastUtil.show(getString(R.string.no_internet));
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // A failed profile request stores nothing; the progress hides and the user
                        // stays on this screen to try again.
                        mProgressBarHandler.hide();
                        ToastUtil.show(getString(R.string.no_internet));
                    }
                });
            }
        }.execute();

    }

    /**
     * Looks up the account for the saved selection; mCurrentAccount takes whatever the DAO
     * returns, and this screen treats null as not signed in.
     */
    public void getCurrentUserFromSharePreference() {
        mPreferenUtil = PreferenUtil.getInstant(getApplicationContext());
        long id = mPreferenUtil.getCurrentAccountSelected();
        mCurrentAccount = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(id);
    }

    /**
     * Saves user_id as the selection, the same value getCurrentUserFromSharePreference() reads
     * back as the id to look up.
     */
    public void UpdateCurrentAccountUserIdToPreference(TweetAccoutModel account) {
        mPreferenUtil = PreferenUtil.getInstant(getApplicationContext());
        mPreferenUtil.saveCurrentAccountSelected(account.getUser_id());
    }

    /**
     * links and clickableSpans are paired by index, so clickableSpans needs at least as many
     * entries as links, and each link must appear in the text. Only the first occurrence is
     * marked. For example, with the text "Read our Privacy Policy", indexOf gives 9 and the span
     * covers 9 to 23, since the link is 14 characters long.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod lets taps on the spans reach their onClick; without it the text still
        // shows but clicks do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the text as a Spannable, so the spans stay attached to it.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}
