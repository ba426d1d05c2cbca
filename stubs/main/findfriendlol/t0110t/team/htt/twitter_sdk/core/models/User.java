// Stand-in for the Twitter client SDK's user model: the profile fields the app reads, under the
// REST API v1.1 JSON names.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * A Twitter user as the REST API returns it.
 */
public class User {

    @SerializedName("name")
    public String name;

    @SerializedName("screen_name")
    public String screenName;

    @SerializedName("profile_image_url")
    public String profileImageUrl;

    @SerializedName("profile_image_url_https")
    public String profileImageUrlHttps;

    @SerializedName("followers_count")
    public int followersCount;

    @SerializedName("friends_count")
    public int friendsCount;
}
