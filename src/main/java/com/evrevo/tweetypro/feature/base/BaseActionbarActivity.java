package com.evrevo.tweetypro.feature.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.util.Billingutil.IabHelper;
import com.evrevo.tweetypro.util.Billingutil.IabResult;
import com.evrevo.tweetypro.util.Billingutil.Purchase;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import java.util.List;

/**
 * Base of the app's screens. On create it asks the billing service whether the pro item is owned
 * (mIsSubcribedPro, read by AppConfig) and keeps the billing helper for the purchase flow. The
 * screen's presenter hears its resume, pause and destroy.
 */
public abstract class BaseActionbarActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "BaseActionbarActivity";
    /**
     * Store id of the pro item, the same one AppConfig.purschaseAction buys.
     */
    private static final String SKU_PRO = "com.evrevo.tweety2.pro";

    /**
     * Becomes true once the billing service reports the pro item as bought. It stays false while
     * the check runs, and when billing is unavailable.
     */
    public boolean mIsSubcribedPro = false;
    public IabHelper mHelper;
    /**
     * Root of the content view, the anchor for snackbars. A screen may point it at its own root.
     */
    public View mRoot;
    protected PreferenUtil mPreferenUtil;
    /**
     * Set by setmPurchaseCallback, and told when the pro check has finished, whatever its result.
     */
    protected PurchaseCallback mPurchaseCallback;

    public interface PurchaseCallback {
        void checkPurchsed();
    }

    /**
     * Screens with a presenter inject it here, then call setView and the presenter's start calls.
     */
    protected void injectInjector() {
    }

    public abstract void initView();

    public abstract void initModel();

    /**
     * Screens without a presenter return null.
     */
    public abstract Presenter getPresenter();

    /**
     * Lets the screen set mPurchaseCallback. Runs in onCreate before the billing check starts.
     */
    public abstract void setmPurchaseCallback();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenUtil = PreferenUtil.getInstant(getApplicationContext());
        setmPurchaseCallback();
        checkProPurchase();
    }

    /**
     * The helper answers after onCreate returns, so the screen has set its content view by the
     * time mPurchaseCallback runs.
     */
    private void checkProPurchase() {
        mHelper = new IabHelper(this);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Billing setup failed: " + result.getMessage());
                    onPurchaseChecked();
                    return;
                }
                try {
                    mHelper.queryPurchasesAsync(new IabHelper.OnQueryPurchasesFinishedListener() {
                        @Override
                        public void onQueryPurchasesFinished(IabResult result, List<Purchase> purchases) {
                            if (result.isSuccess()) {
                                for (Purchase purchase : purchases) {
                                    if (SKU_PRO.equals(purchase.getSku())
                                            && purchase.getPurchaseState() == Purchase.STATE_PURCHASED) {
                                        mIsSubcribedPro = true;
                                    }
                                }
                            } else {
                                Log.d(TAG, "Querying purchases failed: " + result.getMessage());
                            }
                            onPurchaseChecked();
                        }
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    onPurchaseChecked();
                }
            }
        });
    }

    private void onPurchaseChecked() {
        if (mPurchaseCallback != null) {
            mPurchaseCallback.checkPurchsed();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mRoot = findViewById(android.R.id.content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The answer to a purchase flow goes to the billing helper; any other result to the screen.
        if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    /**
     * Screens that listen to their own views override this.
     */
    @Override
    public void onClick(View v) {
    }
}
