/*
 * Holds one page of a user listing: the users, read into TweetFriendModel objects, and the cursor
 * the response gives for the following page.
 */
package com.evrevo.tweetypro.model.wrap;

import com.google.gson.annotations.SerializedName;
import com.evrevo.tweetypro.model.TweetFriendModel;

import java.util.List;

public class UserWrap {

    @SerializedName("users")
    private List<TweetFriendModel> users;

    /**
     * Gson reads the next_cursor key into this String; the Java name differs, so this annotation
     * is what binds the two.
     */
    @SerializedName("next_cursor")
    private String next_cusr;


    public List<TweetFriendModel> getUsers() {
        return users;
    }

    public void setUsers(List<TweetFriendModel> users) {
        this.users = users;
    }

    public String getNext_cusr() {
        return next_cusr;
    }

    public void setNext_cusr(String next_cusr) {
        this.next_cusr = next_cusr;
    }
}
