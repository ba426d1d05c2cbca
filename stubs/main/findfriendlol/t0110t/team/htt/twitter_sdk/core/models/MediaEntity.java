// Stand-in for the Twitter client SDK's media model: a photo, video or animated GIF of a tweet,
// under the REST API v1.1 JSON names.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a tweet's media. mediaUrl is the picture (a video's still); a video or GIF also
 * carries videoInfo.
 */
public class MediaEntity {

    @SerializedName("media_url")
    public String mediaUrl;

    @SerializedName("media_url_https")
    public String mediaUrlHttps;

    /**
     * "photo", "video" or "animated_gif".
     */
    @SerializedName("type")
    public String type;

    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
