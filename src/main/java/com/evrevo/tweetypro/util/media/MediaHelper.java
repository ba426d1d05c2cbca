/*
 * Holds ContentMedia, which pairs a tweet with a media source URL and normalizes that URL when it
 * is constructed.
 */
package com.evrevo.tweetypro.util.media;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

public class MediaHelper {

    public static class ContentMedia {
        public String largePreviewLink;
        public int type;
        public final String source;
        public final Tweet tweet;

        public ContentMedia(String source, Tweet tweet) {
            if (!source.startsWith("http://") && !source.startsWith("https://")) {
                source = "http://" + source;
            }
            this.source = source;
            this.tweet = tweet;
        }

        public void resolveMediaInfoInBackground() {
            throw new UnsupportedOperationException();
        }
    }
}
