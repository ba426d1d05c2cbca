// Stand-in for the Twitter client SDK's video model: the encodings of a video or GIF, under the
// REST API v1.1 JSON names.
package findfriendlol.t0110t.team.htt.twitter_sdk.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The video_info of a media entity: one variant per encoding.
 */
public class VideoInfo {

    @SerializedName("variants")
    public List<Variant> variants;

    /**
     * One encoding of the video, for example "video/mp4" at 320000 bits a second.
     */
    public static class Variant {

        /**
         * Absent for the streaming playlist variant.
         */
        @SerializedName("bitrate")
        public long bitrate;

        @SerializedName("content_type")
        public String contentType;

        @SerializedName("url")
        public String url;
    }
}
