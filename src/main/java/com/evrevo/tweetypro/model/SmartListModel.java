package com.evrevo.tweetypro.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A Twitter list as lists/list.json returns it, also stored as a row keyed by the list id. The
 * row keeps the list's last fetched tweets as JSON text for the widgets.
 */
@DatabaseTable(tableName = "smart_list")
public class SmartListModel implements Serializable {

    private static final Gson GSON = new Gson();
    private static final Type TWEET_LIST = new TypeToken<List<Tweet>>() {}.getType();

    @SerializedName("id")
    @DatabaseField(id = true, columnName = "id")
    private long id;

    @SerializedName("slug")
    @DatabaseField(columnName = "slug")
    private String slug;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    private String name;

    /**
     * "@owner/slug", for example "@dev/news".
     */
    @SerializedName("full_name")
    @DatabaseField(columnName = "full_name")
    private String full_name;

    @SerializedName("description")
    @DatabaseField(columnName = "description")
    private String description;

    /**
     * "public" or "private".
     */
    @SerializedName("mode")
    @DatabaseField(columnName = "mode")
    private String mode;

    @SerializedName("member_count")
    @DatabaseField(columnName = "member_count")
    private int member_count;

    @SerializedName("subscriber_count")
    @DatabaseField(columnName = "subscriber_count")
    private int subscriber_count;

    /**
     * The list's owner.
     */
    @SerializedName("user")
    @DatabaseField(columnName = "user", dataType = DataType.SERIALIZABLE)
    private UserTwitterModel user;

    @DatabaseField(columnName = "json_tweet", dataType = DataType.LONG_STRING)
    private String jsonTweet;

    /**
     * Selection state on screen only; neither stored nor sent.
     */
    private boolean mSelected;

    public SmartListModel() {
        // ORMLite needs a no-argument constructor
    }

    public long getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getDescription() {
        return description;
    }

    public String getMode() {
        return mode;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getSubscriber_count() {
        return subscriber_count;
    }

    public void setSubscriber_count(int subscriber_count) {
        this.subscriber_count = subscriber_count;
    }

    public UserTwitterModel getUser() {
        return user;
    }

    /**
     * Never null: a list whose tweets were never fetched gives a new empty list.
     */
    public List<Tweet> getJsonTweet() {
        List<Tweet> list = null;
        if (jsonTweet != null && !jsonTweet.isEmpty()) {
            list = GSON.fromJson(jsonTweet, TWEET_LIST);
        }
        return list == null ? new ArrayList<Tweet>() : list;
    }

    public void setJsonTweet(List<Tweet> tweets) {
        this.jsonTweet = GSON.toJson(tweets, TWEET_LIST);
    }

    public boolean ismSelected() {
        return mSelected;
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }
}
