/*
 * Holds a message's recipient both as a full User object and as a string id; the two are set
 * independently, and nothing here keeps them in step.
 */
package com.evrevo.tweetypro.model.twitter.message;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

public class TargetMessage {

    User recipent;
    String recipient_id;

    public User getRecipent() {
        return recipent;
    }

    public void setRecipent(User recipent) {
        this.recipent = recipent;
    }

    public String getRecipient_id() {
        return recipient_id;
    }

    public void setRecipient_id(String recipient_id) {
        this.recipient_id = recipient_id;
    }
}
