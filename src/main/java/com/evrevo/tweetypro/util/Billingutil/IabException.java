package com.evrevo.tweetypro.util.Billingutil;

/**
 * An exception thrown when something went wrong with in-app billing. An
 * IabException has an associated IabResult (an error). To get the IAB result
 * that caused this exception to be thrown, call
 * {@link #getResult()}.
 */
@SuppressWarnings("serial")
public class IabException
extends Exception
{

    /**
     * Set once in the constructor; its message is also the exception message.
     */
    IabResult mResult;


    /**
     * Create an IabException.
     * 
     * @param responseCode
     *            Response code returned by Google Play billing API.
     * @param message
     *            Message describing the error.
     */
    public IabException(int responseCode, String message) {
        // Both int/message constructors wrap their arguments in an IabResult and end in the
        // (IabResult, Exception) constructor.
        this(new IabResult(responseCode, message));
    }


    /**
     * Create an IabException.
     * 
     * @param response
     *            IAB error (this contains the Google Play billing response code
     *            and/or human-readable message).
     */
    public IabException(IabResult response) {
        // No underlying cause is recorded.
        this(response, null);
    }


    /**
     * Create an IabException.
     * 
     * @param response
     *            IAB error (this contains the Google Play billing response code
     *            and/or human-readable message).
     * @param cause
     *            The underlying exception that caused this to be thrown.
     */
    public IabException(IabResult response, Exception cause) {
        // response must not be null, since its message is read here; getMessage() then matches
        // getResult().getMessage().
        super(response.getMessage(), cause);
        mResult = response;
    }


    /**
     * Create an IabException.
     * 
     * @param responseCode
     *            Response code returned by Google Play billing API.
     * @param message
     *            Message describing the error.
     * @param cause
     *            The underlying exception that caused this to be thrown.
     */
    public IabException(int responseCode, String message, Exception cause) {
        this(new IabResult(responseCode, message), cause);
    }


    /**
     * Get the IAB result (error) that this exception is signaling.
     * 
     * @return IAB result (error) that this exception signals.
     */
    public IabResult getResult() {
        return mResult;
    }

}
