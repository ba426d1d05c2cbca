/*
 * Shows the chosen topic and an editable message, and passes the message to the injected
 * FeedBackPresenter when send is tapped. onCreate finds the views before injection, because
 * injectInjector passes the intent extras to the presenter, which renders the topic into those
 * views at once. The presenter answers through the FeedBackView methods: an error on the message
 * field, a snackbar, or finishing the screen after a mail app starts.
 */
package com.evrevo.tweetypro.feature.feedBack.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackPresenter;
import com.evrevo.tweetypro.feature.feedBack.presenter.view.FeedBackView;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import javax.inject.Inject;

/**
 * Second step of the feedback: the message for the chosen topic, sent by e-mail.
 */
public class FeedBackActivity extends BaseActionbarActivity implements FeedBackView {

    /**
     * The Dagger component fills this in injectInjector, and FeedBackActivity_MembersInjector
     * assigns it directly, so it cannot be private.
     */
    @Inject
    FeedBackPresenter mPresenter;
    private TextView mTextTopic;
    private EditText mEditMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initActionbar();
        initView();
        initModel();
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        // setView must come first, since getExtras renders the topic through the view.
        mPresenter.getExtras(getIntent().getExtras());
    }

    private void initActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.main_feedback);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initView() {
        mTextTopic = findViewById(R.id.txt_feedback_topic);
        mEditMessage = findViewById(R.id.ed_feedback_message);
        // The activity itself is the click listener, and onClick picks out the send button by id.
        findViewById(R.id.bt_feedback_send).setOnClickListener(this);
    }

    @Override
    public void initModel() {

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before the send id is checked.
        super.onClick(v);
        if (v.getId() == R.id.bt_feedback_send) {
            // The raw text goes to the presenter, which trims it and refuses blank input.
            mPresenter.sendFeedBack(mEditMessage.getText().toString());
        }
    }

    @Override
    public void renderTopic(String topic) {
        mTextTopic.setText(topic);
    }

    @Override
    public void showEmptyMessageError() {
        mEditMessage.setError(getString(R.string.main_feedback_empty));
        // Moving focus to the field puts the error next to the text the user must fix.
        mEditMessage.requestFocus();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow, enabled in initActionbar, and it closes the
        // screen the same way back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        SnackbarUtil.show(getContext(), mRoot, message);
    }
}
