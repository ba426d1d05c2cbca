package com.evrevo.tweetypro.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A Twitter user as users/show.json returns it. Rows are keyed by the user id and serve as the
 * avatar cache of TweetUtil; a list's owner is also held in one.
 */
@DatabaseTable(tableName = "user_twitter")
public class UserTwitterModel implements Serializable {

    @SerializedName("id")
    @DatabaseField(id = true, columnName = "id")
    private long id;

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
     * Not part of the JSON; stays 0 for users cached from a lookup.
     */
    @DatabaseField(columnName = "account_id")
    private long account_id;

    public UserTwitterModel() {
        // ORMLite needs a no-argument constructor
    }

    public long getId() {
        return id;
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

    public long getAccount_id() {
        return account_id;
    }
}
