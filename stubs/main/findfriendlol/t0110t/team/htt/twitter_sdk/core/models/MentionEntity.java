// Stand-in for the Twitter client SDK's mention model: a user named in a tweet, under the REST
// API v1.1 JSON names.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a tweet's user_mentions.
 */
public class MentionEntity {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("screen_name")
    public String screenName;
}
