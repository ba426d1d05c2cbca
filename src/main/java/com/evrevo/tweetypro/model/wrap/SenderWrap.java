/*
 * A Gson holder for a message sender with getters only; Gson fills its fields by reflection.
 */
package com.evrevo.tweetypro.model.wrap;

import com.google.gson.annotations.SerializedName;

/**
 * The sender of a message as users/show.json describes it.
 */
public class SenderWrap {

    /**
     * The id is read from "id_str", so it stays a string.
     */
    @SerializedName("id_str")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("screen_name")
    private String screenName;

    @SerializedName("profile_image_url_https")
    private String profileImageUrl;


    public String getId() {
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
}
