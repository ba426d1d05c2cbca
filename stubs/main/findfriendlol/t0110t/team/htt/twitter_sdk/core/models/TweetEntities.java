// Stand-in for the Twitter client SDK's entities model: the mentions and media of a tweet or
// direct message, under the REST API v1.1 JSON names.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "entities" or "extended_entities" object of a tweet. The API always sends user_mentions in
 * "entities"; media is present only when the tweet has some.
 */
public class TweetEntities {

    @SerializedName("user_mentions")
    public List<MentionEntity> userMentions;

    @SerializedName("media")
    public List<MediaEntity> media;
}
