package com.evrevo.tweetypro.feature.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;

/**
 * Shows the Twitter sign-in page at EXTRA_URL. When the page leads to the app's callback URL, the
 * screen returns RESULT_OK with the oauth_verifier under the twitter_oauth_verifier key, which
 * LoginScreenActivity and MainActivityPresenterImp read in loginResult. A refused sign-in, or Back,
 * returns RESULT_CANCELED.
 */
public class WebViewActivity extends BaseActionbarActivity {

    public static final String EXTRA_URL = "extra_url";
    /**
     * Name of the query parameter of the callback URL that carries the verifier.
     */
    private static final String OAUTH_VERIFIER = "oauth_verifier";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Set once the callback was handled, so a second notice of the same URL does nothing.
     */
    private boolean mCallbackHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web_view);
        initActionbar();
        initView();
        initModel();
    }

    private void initActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.main_sign_in_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        mProgressBar = findViewById(R.id.progress_main_web_view);
        mWebView = findViewById(R.id.web_view_main);
        // The sign-in page needs scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback URL is not a page to load: it ends the sign-in.
                return handleCallback(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (handleCallback(url)) {
                    view.stopLoading();
                    return;
                }
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initModel() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Returns true when the URL is the app's callback, after setting the result and finishing.
     */
    private boolean handleCallback(String url) {
        if (url == null || !url.startsWith(getString(R.string.twitter_callback))) {
            return false;
        }
        if (!mCallbackHandled) {
            mCallbackHandled = true;
            // A refused sign-in comes back with "denied" and no verifier.
            String verifier = Uri.parse(url).getQueryParameter(OAUTH_VERIFIER);
            if (verifier != null) {
                Intent data = new Intent();
                data.putExtra(getString(R.string.twitter_oauth_verifier), verifier);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void setmPurchaseCallback() {

    }
}
