/*
 * Pairs a smart list with an account in one object so the two can be passed together; there is no
 * constructor that sets them, so both start null until their setters run.
 */
package com.evrevo.tweetypro.model.wrap;

import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public class SmartListAndAccountWrap {

    private SmartListModel mSmartList;
    private TweetAccoutModel mAccount;

    /** Getters and Setters */

    public SmartListModel getmSmartList() {
        return mSmartList;
    }

    public void setmSmartList(SmartListModel mSmartList) {
        this.mSmartList = mSmartList;
    }

    public TweetAccoutModel getmAccount() {
        return mAccount;
    }

    public void setmAccount(TweetAccoutModel mAccount) {
        this.mAccount = mAccount;
    }
}
