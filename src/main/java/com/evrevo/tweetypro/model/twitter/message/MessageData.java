package com.evrevo.tweetypro.model.twitter.message;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;

/**
 * Text of one direct message and the entities found in it (mentions, urls, attached media).
 * Field names are the JSON names.
 */
public class MessageData {

    String text;
    TweetEntities entities;


    public String getText() {
        return text;
    }

    public TweetEntities getEntities() {
        return entities;
    }
}
