package com.evrevo.tweetypro.util.Billingutil;

/**
 * Outcome of an in-app billing operation: a billing response code (0 for success, IabHelper's
 * negative codes for the helper's own errors) and a message for logs.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage() + " (response " + mResponse + ")";
    }
}
