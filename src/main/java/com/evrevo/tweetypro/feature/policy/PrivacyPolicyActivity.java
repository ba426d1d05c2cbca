/*
 * Opens a screen with an Up arrow whose web view displays an HTML string resource. start launches
 * it from any Context, and onCreate binds the layout, then sets up the toolbar, then loads the
 * text.
 */
package com.evrevo.tweetypro.feature.policy;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.ActivityPrivacyPolicyBinding;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;

/**
 * Shows the app's privacy policy, a bundled HTML text, in the web view of
 * activity_privacy_policy.
 */
public class PrivacyPolicyActivity extends BaseActionbarActivity {

    private ActivityPrivacyPolicyBinding binding;

    /**
     * No extras are passed; the screen needs nothing beyond its own resources.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initModel, since both reach the toolbar and
        // web view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        initView();
        initModel();
    }

    @Override
    public void initView() {
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.main_privacy_policy);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initModel() {
        // loadData is given no base URL, and the text is declared as UTF-8 HTML so non-ASCII
        // characters in the resource display as written.
        binding.wb.loadData(getString(R.string.main_privacy_policy_text), "text/html; charset=utf-8", "UTF-8");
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
        // No presenter backs this screen, so callers get null.
        return null;
    }

    @Override
    public void setmPurchaseCallback() {

    }
}
