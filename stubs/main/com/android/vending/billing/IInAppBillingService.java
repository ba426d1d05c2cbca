// Stands in for com.android.vending.billing.IInAppBillingService, the Google Play in-app billing
// service (API 3) that IabHelper binds to; only the calls IabHelper makes.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The billing service's calls. Answers carry RESPONSE_CODE (0 for OK) and the keys named in
 * IabHelper.
 */
public interface IInAppBillingService {
    /**
     * Returns 0 when the given API version and item type are supported for the package.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * On RESPONSE_CODE 0 the bundle holds BUY_INTENT, a PendingIntent that starts the purchase
     * screen. Its activity result carries RESPONSE_CODE, INAPP_PURCHASE_DATA (JSON) and
     * INAPP_DATA_SIGNATURE.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    /**
     * The items the user owns: INAPP_PURCHASE_ITEM_LIST (skus), INAPP_PURCHASE_DATA_LIST (one JSON
     * object per item with productId and purchaseState) and INAPP_DATA_SIGNATURE_LIST.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type,
                        String continuationToken) throws RemoteException;
}
