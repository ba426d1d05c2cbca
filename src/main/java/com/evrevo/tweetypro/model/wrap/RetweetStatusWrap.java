/*
 * Wraps a response whose retweeted_status object holds a Tweet, so Gson can read that nested
 * object into one field.
 */
package com.evrevo.tweetypro.model.wrap;

import com.google.gson.annotations.SerializedName;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public class RetweetStatusWrap {

    /**
     * Gson binds this field to the JSON key retweeted_status, not to the field's own name, so
     * renaming the field leaves parsing unchanged.
     */
    @SerializedName("retweeted_status")
    private Tweet reweetStatusModel;


    public Tweet getReweetStatusModel() {
        return reweetStatusModel;
    }

    public void setReweetStatusModel(Tweet reweetStatusModel) {
        this.reweetStatusModel = reweetStatusModel;
    }

    @Override
    public String toString() {
        return "RetweetStatusWrap{" +
                "reweetStatusModel=" + reweetStatusModel +
                '}';
    }
}
