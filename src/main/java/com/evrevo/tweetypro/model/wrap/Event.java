package com.evrevo.tweetypro.model.wrap;

import com.google.gson.annotations.SerializedName;
import com.evrevo.tweetypro.model.twitter.message.MessageCreate;

/**
 * One direct-message event of direct_messages/events/list.json. Events of other kinds carry no
 * message_create.
 */
public class Event {

    @SerializedName("id")
    private String id;

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    @SerializedName("created_timestamp")
    private String created_timestamp;

    @SerializedName("message_create")
    private MessageCreate message_create;


    public String getId() {
        return id;
    }

    public String getCreated_timestamp() {
        return created_timestamp;
    }

    public MessageCreate getMessage_create() {
        return message_create;
    }
}
