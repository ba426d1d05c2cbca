/*
 * Shows the feedback topics as a plain text list. onCreate sets the layout, toolbar and list view.
 * injectInjector then builds the component, gives the presenter this view and asks for the data,
 * which the presenter returns at once through renderTopics. A tap hands the tapped topic to the
 * presenter, which opens the message screen.
 */
package com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicPresenter;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.Presenter.view.FeedBackTopicView;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.util.snackbar.SnackbarUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * First step of the feedback: a list of topics. Tapping one opens the message screen for it.
 */
public class FeedBackTopicActivity extends BaseActionbarActivity implements FeedBackTopicView {

    @Inject
    FeedBackTopicPresenter mPresenter;
    private ListView mListTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_topic);
        initActionbar();
        initView();
        initModel();
        // The list view must exist before getData hands it the topics.
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        // ProjectModule receives this activity, and inject fills mPresenter, so setView and
        // getData cannot run before this call.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        mPresenter.getData();
    }

    private void initActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.main_feedback_topic_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initView() {
        mListTopic = findViewById(R.id.lv_feedback_topic);
        mListTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ArrayAdapter holds the topic strings, so the item at the tapped position is
                // the topic itself.
                mPresenter.selectTopic((String) parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    public void initModel() {

    }

    @Override
    public void renderTopics(List<String> topics) {
        // Each call sets a new adapter, which replaces the list's content.
        mListTopic.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, topics));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the up arrow as handled, so it does not reach the superclass.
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

    /**
     * Returning the injected presenter lets the base activity forward resume, pause and destroy to
     * it.
     */
    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmPurchaseCallback() {

    }

    /**
     * getData reads resources synchronously, so there is no loading state to show.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // mRoot comes from the base activity and anchors the snackbar.
        SnackbarUtil.show(getContext(), mRoot, message);
    }
}
