/*
 * Holds a display name paired with an account model. Both fields are set once in the constructor
 * and returned unchanged by the getters, and neither is checked for null.
 */
package com.evrevo.tweetypro.feature.widgetsTweety;

import com.evrevo.tweetypro.model.TweetAccoutModel;

public class AccountWidgetTypeModel {
    String name;
    TweetAccoutModel accoutModel;

    public AccountWidgetTypeModel(String name, TweetAccoutModel accoutModel) {
        this.name = name;
        this.accoutModel = accoutModel;
    }

    public String getName() {
        return name;
    }

    public TweetAccoutModel getAccoutModel() {
        return accoutModel;
    }
}
