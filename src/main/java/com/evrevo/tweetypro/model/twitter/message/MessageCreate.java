/*
 * Holds one created direct message: the sender as a User object, the target recipient, the sender
 * and source-app ids as strings, and the message payload in MessageData. The fields are
 * package-private, and each has a plain getter and setter with no checks, so any of them may be
 * null.
 */
package com.evrevo.tweetypro.model.twitter.message;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

public class MessageCreate {

    User sender;
    TargetMessage target;

    String sender_id;
    String source_app_id;
    MessageData message_data;


    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public TargetMessage getTarget() {
        return target;
    }

    public void setTarget(TargetMessage target) {
        this.target = target;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSource_app_id() {
        return source_app_id;
    }

    public void setSource_app_id(String source_app_id) {
        this.source_app_id = source_app_id;
    }

    public MessageData getMessage_data() {
        return message_data;
    }

    public void setMessage_data(MessageData message_data) {
        this.message_data = message_data;
    }


    /**
     * The text lists target, sender_id, source_app_id and message_data but leaves out the sender
     * User object.
     */
    @Override
    public String
    toString() {
        return "MessageCreate{" +
                "target=" + target +
                ", sender_id='" + sender_id + '\'' +
                ", source_app_id='" + source_app_id + '\'' +
                ", message_data=" + message_data +
                '}';
    }
}
