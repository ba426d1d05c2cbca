/*
 * Decides where the app goes at launch without setting any layout. It reads the saved
 * current-account id and asks the DAO for that account. It opens MainActivity when an account is
 * found, or LoginScreenActivity when the result is null. Either way the splash finishes, so Back
 * does not return to it.
 */
package com.evrevo.tweetypro.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private AccountTweetDAO mAccountTweetDAO;
    private PreferenUtil mPreferenUtil;
    private List<TweetAccoutModel> mAccounts;
    private TweetAccoutModel mCurrentAccount;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The decision is made straight away in onCreate; no content view is set first.
        getCurrentUserFromSharePreference();

    }



    public void getCurrentUserFromSharePreference() {
        mPreferenUtil = PreferenUtil.getInstant(getApplicationContext());
        // The DAO is fetched from the application here, so this method needs no earlier setup.
        mAccountTweetDAO = AppApplication.get().mAccountTweetDAO;
        long id = mPreferenUtil.getCurrentAccountSelected();
        mCurrentAccount = mAccountTweetDAO.getAccountTweetModelByCurrentAcctSelected(id);
        if (mCurrentAccount == null) {
            startActivity(new Intent(SplashActivity.this, LoginScreenActivity.class));
            finish();
        }
        else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
