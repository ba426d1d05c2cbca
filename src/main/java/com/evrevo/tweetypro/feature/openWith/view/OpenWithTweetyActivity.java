/*
 * Shows a two-choice screen for how links open for an account: the browser or the Twitter app,
 * with two check boxes kept mutually exclusive. onCreate sets up the layout, the toolbar and the
 * click listeners, and then injection builds the presenter. The presenter loads the account from
 * the intent, and the account's saved type decides which box starts checked. Each tap checks one
 * box, clears the other, sets the activity result to the chosen type's code and saves that type
 * through the presenter. When the Twitter app is missing, its box is hidden and its row stops
 * taking clicks.
 */
package com.evrevo.tweetypro.feature.openWith.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.openWith.presenter.OpenWithPresenter;
import com.evrevo.tweetypro.feature.openWith.presenter.view.OpenWithView;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.checkTwitterAvailable;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import javax.inject.Inject;

public class OpenWithTweetyActivity extends BaseActionbarActivity implements OpenWithView {

    @Inject
    OpenWithPresenter mPresenter;
    private PopinTextView mTwitterConfrimation;
    private CheckBox chckBrowser, chckTwitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before injectInjector, because injectInjector calls TwitterCheck and
        // getOpeningMode, and both use the views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_with_tweety);
        initActionbar();
        initView();
        initModel();
        injectInjector();
    }

    /**
     * Uses the checkTwitterAvailable helper rather than the presenter's appInstalledOrNot.
     * setClickable(false) only holds because initView has already run, since setOnClickListener
     * makes a view clickable again.
     */
    private void TwitterCheck() {
        if (checkTwitterAvailable.appInstalledOrNot(getContext())) {
            mTwitterConfrimation.setVisibility(View.INVISIBLE);
        } else {

            mTwitterConfrimation.setText(R.string.Twitter_not_installed);
            chckTwitter.setVisibility(View.INVISIBLE);
            findViewById(R.id.rel_open_twitter_app).setClickable(false);
        }
    }

    @Override
    public void initView() {

        chckBrowser = findViewById(R.id.chck_openwith_browser);
        chckTwitter = findViewById(R.id.chck_openwith_twitter);
        mTwitterConfrimation = findViewById(R.id.txt_twitter_confirmation);
        // Rows and check boxes share one click handler, so a tap on either one takes the same path
        // in onClick.
        findViewById(R.id.rel_open_browser).setOnClickListener(this);
        findViewById(R.id.rel_open_twitter_app).setOnClickListener(this);
        findViewById(R.id.chck_openwith_browser).setOnClickListener(this);
        findViewById(R.id.chck_openwith_twitter).setOnClickListener(this);


    }

    /**
     * Any value other than the two known modes leaves both boxes unchecked.
     */
    private void getOpeningMode(int openWithType) {
        if (openWithType == PreferenUtil.mModeTweetySafari) {
            chckBrowser.setChecked(true);
        } else if (openWithType == PreferenUtil.mModeTweetyTwitter) {
            chckTwitter.setChecked(true);
        }
    }


    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
        // The order matters: the view is set before start loads the DAO, and getExtraData must set
        // the account before getCurrentUser, which would otherwise return null and make
        // getOpenWith throw.
        mPresenter.setView(this);
        mPresenter.start();
        TwitterCheck();
        mPresenter.getExtraData(getIntent().getExtras());
        getOpeningMode(mPresenter.getCurrentUser().getOpenWith());
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This screen has no loading or error UI, so these callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void initModel() {

    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId())

        {
            // A tapped check box has already toggled itself, so the setChecked calls below force
            // the final state: tapping a box that is already checked leaves it checked.
            case R.id.chck_openwith_browser:
            case R.id.rel_open_browser:
                chckBrowser.setChecked(true);
                chckTwitter.setChecked(false);
                Intent intent_safari=new Intent();
                intent_safari.putExtra("safari","Browser");
                // Result code equals the stored type.
                setResult(PreferenUtil.mModeTweetySafari,intent_safari);
                mPresenter.updateOpenWithTypeCurrentUser(PreferenUtil.mModeTweetySafari);
                break;
                case R.id.chck_openwith_twitter:
            case R.id.rel_open_twitter_app:
                chckBrowser.setChecked(false);
                chckTwitter.setChecked(true);
                Intent intent=new Intent();
                intent.putExtra("browser","Twitter");
                // The result code is the Twitter mode constant instead of RESULT_OK, matching the
                // browser case above.
                setResult(PreferenUtil.mModeTweetyTwitter,intent);
                mPresenter.updateOpenWithTypeCurrentUser(PreferenUtil.mModeTweetyTwitter);
                break;

            default:
                break;

        }

    }

    private void initActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.open_with_hd);
        PopinTextView titleView = findViewById(R.id.label);
        titleView.setText(R.string.openwith_hint);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // finish() sends back whatever result the last tap set; with no tap, the caller gets the
        // default RESULT_CANCELED.
        if (id == android.R.id.home)
            finish();


        return super.onOptionsItemSelected(item);
    }

    /**
     * The theme is not applied on this screen.
     */
    @Override
    public void renderThemeSelection(int theme) {

    }



}
