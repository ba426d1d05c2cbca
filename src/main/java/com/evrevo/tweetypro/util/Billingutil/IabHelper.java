package com.evrevo.tweetypro.util.Billingutil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.UnpaidBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the in-app billing service: setup, the query of owned items and the purchase flow. One
 * asynchronous operation runs at a time; listeners are called on the main thread. Purchase
 * signatures are not checked.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;

    // Billing response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    // Error codes of the helper itself
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    // Keys of the service's answers
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * The billing service every helper connects to. It is the stand-in that owns nothing unless
     * test code puts a paid implementation here before a screen is created.
     */
    public static IInAppBillingService sBillingService = new UnpaidBillingService();

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    /**
     * Request code and listener of the purchase flow waiting for its activity result; -1 when
     * none is.
     */
    private int mRequestCode = -1;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnQueryPurchasesFinishedListener {
        /**
         * purchases is empty when the query failed.
         */
        void onQueryPurchasesFinished(IabResult result, List<Purchase> purchases);
    }

    public interface OnIabPurchaseFinishedListener {
        /**
         * purchase is null unless the result is a success.
         */
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * Thrown when an operation starts while another one is still running.
     */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Connects to sBillingService and checks that it supports in-app items. The listener is
     * called later on the main thread, as a bound service connects, and not at all once disposed.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDisposed) return;
                mService = sBillingService;
                IabResult result;
                try {
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response == BILLING_RESPONSE_RESULT_OK) {
                        mSetupDone = true;
                        result = new IabResult(response, "Setup successful.");
                    } else {
                        result = new IabResult(response, "Error checking for billing v3 support.");
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                if (listener != null) listener.onIabSetupFinished(result);
            }
        });
    }

    /**
     * Asks the service for the owned in-app items. The answer comes later on the main thread.
     */
    public void queryPurchasesAsync(final OnQueryPurchasesFinishedListener listener) throws IabAsyncInProgressException {
        checkSetupDone("queryPurchases");
        flagStartAsync("queryPurchases");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDisposed) return;
                List<Purchase> purchases = new ArrayList<>();
                IabResult result = queryPurchases(purchases);
                flagEndAsync();
                if (listener != null) listener.onQueryPurchasesFinished(result, purchases);
            }
        });
    }

    private IabResult queryPurchases(List<Purchase> purchases) {
        try {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = owned.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error querying owned items.");
            }
            ArrayList<String> dataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            if (dataList == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "Answer of getPurchases() lacks the purchase data.");
            }
            for (String data : dataList) {
                purchases.add(new Purchase(data));
            }
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "Owned items queried.");
        } catch (RemoteException e) {
            purchases.clear();
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while querying owned items.");
        } catch (JSONException e) {
            purchases.clear();
            return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data.");
        }
    }

    /**
     * Starts buying sku. When the service hands back a purchase screen, it is started for a
     * result with requestCode, and the outcome reaches the listener through handleActivityResult.
     * Otherwise the listener hears the failure at once.
     *
     * @throws IllegalStateException when setup has not finished successfully.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                Log.d(TAG, "Unable to buy item, response " + response);
                flagEndAsync();
                if (listener != null) listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            mRequestCode = -1;
            mPurchaseListener = null;
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Takes the activity result of a purchase flow started by this helper. Returns false, and does
     * nothing, for any other request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRequestCode == -1 || requestCode != mRequestCode) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mRequestCode = -1;
        mPurchaseListener = null;
        flagEndAsync();

        IabResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else {
            int responseCode = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
                if (purchaseData == null) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData");
                } else {
                    try {
                        purchase = new Purchase(purchaseData);
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                    } catch (JSONException e) {
                        result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                result = new IabResult(responseCode, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            } else {
                result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            }
        }
        if (listener != null) listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Drops the service. Answers still pending are not delivered.
     */
    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
        mService = null;
        mPurchaseListener = null;
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    private void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }
}
