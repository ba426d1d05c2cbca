/*
 * Maps one ORMLite row of account_tweet. Plain fields hold the account's identity, counts and
 * widget settings behind bare getters and setters, and five long-text columns hold lists
 * serialized with Gson. Each stream setter writes JSON using one of the static list Types, and
 * each getter hands that text to fromJson, which builds a new list from it. A list from a getter
 * is therefore a fresh copy: changes to it reach the row only when they are passed back to the
 * matching setter and the row is saved again.
 */
package com.evrevo.tweetypro.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evrevo.tweetypro.model.wrap.Event;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in Twitter account: its token pair, its widget settings and the last tweets and
 * messages fetched for each stream. The streams are stored as JSON text; the getters parse them
 * again on every call and never return null.
 */
@DatabaseTable(tableName = "account_tweet")
public class TweetAccoutModel implements Serializable {

    /**
     * Gson instances are thread-safe, so this single instance is shared by every setter and by
     * fromJson.
     */
    private static final Gson GSON = new Gson();
    /**
     * A TypeToken keeps the element type that a plain List class would lose; without it Gson would
     * parse each element into a map instead of a Tweet.
     */
    private static final Type TWEET_LIST = new TypeToken<List<Tweet>>() {}.getType();
    /**
     * Used only for the message column, whose elements are Event objects.
     */
    private static final Type EVENT_LIST = new TypeToken<List<Event>>() {}.getType();

    /**
     * Set to the Twitter user id at sign-in, so adding the same account twice fails.
     */
    @DatabaseField(id = true, columnName = "id")
    private long id;
    @DatabaseField(columnName = "user_id")
    private long user_id;
    @DatabaseField(columnName = "user_name")
    private String user_name;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "auth_token")
    private String auth_token;
    @DatabaseField(columnName = "secret")
    private String secret;
    @DatabaseField(columnName = "followers_count")
    private int followers_count;
    @DatabaseField(columnName = "friends_count")
    private int friends_count;

    // Widget settings. openWith: 7 opens tweets in the Twitter app, 6 in the browser.
    // themeType: 111 pro layouts, 222 minimal layouts.
    @DatabaseField(columnName = "open_with")
    private int openWith = PreferenUtil.mModeTweetyTwitter;
    @DatabaseField(columnName = "theme_type")
    private int themeType = 111;
    @DatabaseField(columnName = "quick_action")
    private boolean quickAction = true;
    /**
     * numberTweet and update_time have no initializer and start at 0.
     */
    @DatabaseField(columnName = "number_tweet")
    private int numberTweet;
    @DatabaseField(columnName = "update_time")
    private int update_time;

    // Cached streams: home, mentions, own tweets, tweets of the selected friends, messages.
    @DatabaseField(columnName = "json_home_tweet", dataType = DataType.LONG_STRING)
    private String jsonHomeTweet;
    @DatabaseField(columnName = "json_mention_tweet", dataType = DataType.LONG_STRING)
    private String jsonMentionTweet;
    @DatabaseField(columnName = "json_account_tweet", dataType = DataType.LONG_STRING)
    private String jsonAccountTweet;
    @DatabaseField(columnName = "json_tweet", dataType = DataType.LONG_STRING)
    private String jsonTweet;
    /**
     * Holds Event JSON rather than Tweet JSON, so its getter and setter pass EVENT_LIST.
     */
    @DatabaseField(columnName = "json_message_tweet", dataType = DataType.LONG_STRING)
    private String jsonMessageTweet;

    public TweetAccoutModel() {
        // ORMLite needs a no-argument constructor
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getFriends_count() {
        return friends_count;
    }

    public void setFriends_count(int friends_count) {
        this.friends_count = friends_count;
    }

    public int getOpenWith() {
        return openWith;
    }

    public void setOpenWith(int openWith) {
        this.openWith = openWith;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public boolean isQuickAction() {
        return quickAction;
    }

    public void setQuickAction(boolean quickAction) {
        this.quickAction = quickAction;
    }

    public int getNumberTweet() {
        return numberTweet;
    }

    public void setNumberTweet(int numberTweet) {
        this.numberTweet = numberTweet;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public List<Tweet> getJsonHomeTweet() {
        return fromJson(jsonHomeTweet, TWEET_LIST);
    }

    /**
     * Passing null stores the text "null", which Gson parses back to null, so the getter then
     * returns an empty list.
     */
    public void setJsonHomeTweet(List<Tweet> tweets) {
        this.jsonHomeTweet = GSON.toJson(tweets, TWEET_LIST);
    }

    public List<Tweet> getJsonMentionTweet() {
        return fromJson(jsonMentionTweet, TWEET_LIST);
    }

    public void setJsonMentionTweet(List<Tweet> tweets) {
        this.jsonMentionTweet = GSON.toJson(tweets, TWEET_LIST);
    }

    public List<Tweet> getJsonAccountTweet() {
        return fromJson(jsonAccountTweet, TWEET_LIST);
    }

    public void setJsonAccountTweet(List<Tweet> tweets) {
        this.jsonAccountTweet = GSON.toJson(tweets, TWEET_LIST);
    }

    public List<Tweet> getJsonTweet() {
        return fromJson(jsonTweet, TWEET_LIST);
    }

    public void setJsonTweet(List<Tweet> tweets) {
        this.jsonTweet = GSON.toJson(tweets, TWEET_LIST);
    }

    public List<Event> getJsonMessageTweet() {
        return fromJson(jsonMessageTweet, EVENT_LIST);
    }

    public void setJsonMessageTweet(List<Event> events) {
        this.jsonMessageTweet = GSON.toJson(events, EVENT_LIST);
    }

    /**
     * A column never written gives a new empty list, which the caller may change freely.
     */
    private static <T> List<T> fromJson(String json, Type type) {
        List<T> list = null;
        if (json != null && !json.isEmpty()) {
            list = GSON.fromJson(json, type);
        }
        // Gson also gives null for the text "null", so a cleared column and one never written both
        // end up as an empty ArrayList.
        return list == null ? new ArrayList<T>() : list;
    }
}
