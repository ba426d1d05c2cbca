// Stand-in for the Twitter client SDK's tweet model: the status fields the app reads, under the
// REST API v1.1 JSON names.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * A status as the REST API returns it. A retweet carries the original in retweetedStatus.
 */
public class Tweet {

    @SerializedName("id")
    public long id;

    /**
     * In the API's form, for example "Wed Oct 10 20:19:24 +0000 2018".
     */
    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("text")
    public String text;

    @SerializedName("user")
    public User user;

    @SerializedName("entities")
    public TweetEntities entities;

    /**
     * Holds every photo or the video of the tweet; absent when it has no media.
     */
    @SerializedName("extended_entities")
    public TweetEntities extendedEtities;

    @SerializedName("retweeted_status")
    public Tweet retweetedStatus;

    /**
     * Whether the signed-in account has liked this tweet.
     */
    @SerializedName("favorited")
    public boolean favorited;

    /**
     * Whether the signed-in account has retweeted this tweet.
     */
    @SerializedName("retweeted")
    public boolean retweeted;

    @SerializedName("favorite_count")
    public int favoriteCount;

    @SerializedName("retweet_count")
    public int retweetCount;

    public long getId() {
        return id;
    }
}
