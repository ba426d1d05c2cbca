package com.evrevo.tweetypro.util.Billingutil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One owned item, read from the JSON purchase data the billing service returns.
 */
public class Purchase {
    /**
     * purchaseState of a completed purchase; 1 is cancelled and 2 refunded.
     */
    public static final int STATE_PURCHASED = 0;

    String mSku;
    int mPurchaseState;
    String mOriginalJson;

    /**
     * @throws JSONException when the data is not a JSON object. A missing purchaseState counts as
     *                       purchased.
     */
    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState", STATE_PURCHASED);
    }

    public String getSku() {
        return mSku;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
