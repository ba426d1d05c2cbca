package com.evrevo.tweetypro.feature.smartList.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.smartList.presenter.ShowSmartListByUserPresenter;
import com.evrevo.tweetypro.feature.smartList.presenter.View.ShowSmartListByUserView;
import com.evrevo.tweetypro.feature.smartList.view.adapter.SmartListByUserAdapter;
import com.evrevo.tweetypro.feature.smartList.view.listener.SmartListByUserClickListener;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Another user's smart lists, each with a tick box. Done subscribes the current account to the
 * ticked lists and closes the screen.
 */
public class ShowSmartListByUserActivity extends BaseActionbarActivity implements ShowSmartListByUserView {
    private RecyclerView mRecyclerViewSmartList;
    private SmartListByUserAdapter mAdapter;
    private TextView mTextStatus;
    @Inject
    ShowSmartListByUserPresenter mPresenter;

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        // getExtras sets the title from the user, so the action bar is set up before this.
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.getData();
    }

    @Override
    public void initView() {
        mRoot = findViewById(R.id.root);
        mRecyclerViewSmartList = (RecyclerView) findViewById(R.id.rv_list);
        mTextStatus = (TextView) findViewById(R.id.status);
    }

    @Override
    public void initModel() {

    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses it.
        ChangeThemeUtils.onActivityCreateSetTheme(getActivity(), getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_list_by_user);
        initActionBar();
        initView();
        initModel();
        injectInjector();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.smart_list);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_smartlist_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_smartlist_done:
                mPresenter.doneAction();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void ShowListToRecycleView(List<SmartListModel> mSmartLists) {
        // The presenter adds to this same list, so notifyFiend refreshes the rows.
        mAdapter = new SmartListByUserAdapter(this, mSmartLists, mPresenter.getmCurrentUser(), new SmartListByUserClickListener() {
            @Override
            public void onClickCheckBox(SmartListModel item, int position, boolean checked) {
                mPresenter.selectOrUnSelect(item, position, checked);
            }

            @Override
            public void onClickItem(SmartListModel item, int position) {
                mPresenter.startTimelineOfSmartList(item, position);
            }
        });
        mRecyclerViewSmartList.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSmartList.setAdapter(mAdapter);
    }

    @Override
    public void notifyFiend() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishView() {
        this.finish();
    }

    @Override
    public ShowSmartListByUserActivity getActivity() {
        return this;
    }

    @Override
    public void setTitleByName(String name) {
        setTitle(name);
    }

    @Override
    public void showLoading() {
        mTextStatus.setText(R.string.loading);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mTextStatus.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        mTextStatus.setText(message);
        mTextStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
