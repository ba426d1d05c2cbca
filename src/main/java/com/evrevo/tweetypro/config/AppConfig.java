/*
 * Decides whether pro features are enabled and starts the in-app purchase for the pro upgrade. The
 * pro check first compares the running package name with the pro package constant, then falls back
 * to the activity's subscription flag. Purchases run through the activity's IabHelper, so mHelper
 * must already be set up before purschaseAction is called.
 */
package com.evrevo.tweetypro.config;

import android.util.Log;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.util.Billingutil.IabHelper;
import com.evrevo.tweetypro.util.Billingutil.IabResult;
import com.evrevo.tweetypro.util.Billingutil.Purchase;
import com.evrevo.tweetypro.util.Toast.ToastUtil;

public class AppConfig {
    public static final String packageNameNma = "com.evrevo.tweetyfree2";
    private static final String packageNamePro = "com.evrevo.tweetypro2";

    /**
     * Returns true for the pro package regardless of subscription; any other package, including
     * the free one, depends on activity.mIsSubcribedPro.
     */
    public static boolean checkProApp(BaseActionbarActivity activity){
        String mPackageName = AppApplication.get().getPackageName();
        if(mPackageName.equals(packageNamePro)){
            return true;
        }
        return activity.mIsSubcribedPro;
    }

    public static boolean checkProApps(BaseActionbarActivity activity){
        return activity.mIsSubcribedPro;
    }

    private static final String PAYLOAD_STRING = "payloadString";
    /**
     * Launches the purchase flow for the fixed product id with request code 10001; the activity
     * must route that result back to mHelper. If another async billing call is running, or the
     * helper is in an illegal state, a toast is shown instead of throwing.
     */
    public static void purschaseAction(BaseActionbarActivity activity) {
        try {
            Log.d("", "Launching purchase flow for gas.");
            IabHelper.OnIabPurchaseFinishedListener oTranferCoinListener = new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                }
            };
            activity.mHelper.launchPurchaseFlow(activity, "com.evrevo.tweety2.pro", 10001,
                    oTranferCoinListener, PAYLOAD_STRING);
        } catch (IabHelper.IabAsyncInProgressException | IllegalStateException e) {
            ToastUtil.show("Error launching purchase flow. Another async operation in progress.");
        }
    }
}
