package com.evrevo.tweetypro.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A Twitter user as the user lists, users/search.json and friendships return it. A friend picked
 * for an account's friend stream is stored as a row tagged with that account's id, so the same
 * user can be stored once per account.
 */
@DatabaseTable(tableName = "friend_tweet")
public class TweetFriendModel implements Serializable {

    /**
     * Row id, set by the database on insert. Transient so that Gson leaves it alone: the JSON "id"
     * is the user's id and goes to id_tweet.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private transient long id;

    @SerializedName("id")
    @DatabaseField(columnName = "id_tweet")
    private long id_tweet;

    @DatabaseField(columnName = "account_id")
    private long account_id;

    @SerializedName("name")
    @DatabaseField(columnName = "name")
    private String name;

    @SerializedName("screen_name")
    @DatabaseField(columnName = "screen_name")
    private String screenName;

    @SerializedName("profile_image_url_https")
    @DatabaseField(columnName = "profile_image_url")
    private String profileImageUrl;

    /**
     * Whether the signed-in account follows this user.
     */
    @SerializedName("following")
    @DatabaseField(columnName = "following")
    private boolean following;

    /**
     * Selection state on screen only; neither stored nor sent.
     */
    private boolean mSelected;

    public TweetFriendModel() {
        // ORMLite needs a no-argument constructor
    }

    public long getId() {
        return id;
    }

    public long getId_tweet() {
        return id_tweet;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean ismSelected() {
        return mSelected;
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }
}
