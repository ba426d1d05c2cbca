/*
 * Hosts the downloaded-files list. start opens the screen; onCreate inflates the layout through
 * data binding, then initView sets the toolbar as the action bar and adds a DownloadFragment to
 * the container. The screen has no presenter or model of its own, since the fragment reads the
 * files.
 */
package com.evrevo.tweetypro.feature.download;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.ActivityDownloadBinding;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;

/**
 * The downloaded-files screen: a toolbar over a DownloadFragment.
 */
public class DownloadActivity extends BaseActionbarActivity {

    private ActivityDownloadBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView returns the binding, and initView needs its toolbar field, so this must
        // run before initView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);
        initView();
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initView() {
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.media_download_title);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // After a recreation the fragment manager has already put the fragment back.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DownloadFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen and returns to whatever launched it. The item still goes
        // on to the superclass, and its result is what this method returns.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
