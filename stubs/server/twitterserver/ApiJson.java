// Stands in for the Twitter REST API's JSON: writes the server's users, tweets, lists and direct
// message events with the v1.1 API's names, as one calling user sees them.
package twitterserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import twitterserver.ServerState.Media;
import twitterserver.ServerState.Message;
import twitterserver.ServerState.TwList;
import twitterserver.ServerState.Tweet;
import twitterserver.ServerState.User;

/**
 * Per-caller fields (following, favorited, retweeted) are computed for {@code me}; media URLs
 * name the server's own address.
 */
final class ApiJson {

    private static final Pattern MENTION = Pattern.compile("@(\\w+)");

    private final ServerState state;
    private final String baseUrl;
    private final User me;

    ApiJson(ServerState state, String baseUrl, User me) {
        this.state = state;
        this.baseUrl = baseUrl;
        this.me = me;
    }

    String mediaUrl(String file) {
        return baseUrl + "/media/" + file;
    }

    JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("id_str", String.valueOf(u.id));
        o.addProperty("name", u.name);
        o.addProperty("screen_name", u.screen_name);
        o.addProperty("location", u.location);
        o.addProperty("description", u.description);
        // Always false in this stub, like follow_request_sent and verified below, where the real
        // API reports each account's own settings.
        o.addProperty("protected", false);
        o.addProperty("followers_count", state.followers(u).size());
        o.addProperty("friends_count", u.friends.size());
        o.addProperty("listed_count", state.lists.stream().filter(l -> l.members.contains(u.id)).count());
        o.addProperty("created_at", u.created_at);
        o.addProperty("favourites_count", state.tweets.stream().filter(t -> t.favorited_by.contains(u.id)).count());
        o.addProperty("statuses_count", state.userTimeline(u).size());
        o.addProperty("profile_image_url", mediaUrl(u.avatar));
        o.addProperty("profile_image_url_https", mediaUrl(u.avatar));
        o.addProperty("following", me.id != u.id && state.follows(me, u));
        o.addProperty("follow_request_sent", false);
        o.addProperty("verified", false);
        return o;
    }

    JsonArray users(List<User> users) {
        JsonArray a = new JsonArray();
        for (User u : users) a.add(user(u));
        return a;
    }

    /** A cursored page of users: {"users": [...], "next_cursor": n}, 0 after the last page. */
    JsonObject userPage(List<User> users, int offset, int count) {
        int end = Math.min(users.size(), offset + count);
        JsonObject o = new JsonObject();
        o.add("users", users(users.subList(Math.min(offset, end), end)));
        // The cursor is the plain offset of the next page's first user, where the real API gives
        // opaque cursor values.
        long next = end < users.size() ? end : 0;
        o.addProperty("next_cursor", next);
        o.addProperty("next_cursor_str", String.valueOf(next));
        return o;
    }

    JsonObject tweet(Tweet t) {
        Tweet original = state.original(t);
        JsonObject o = new JsonObject();
        o.addProperty("created_at", t.created_at);
        o.addProperty("id", t.id);
        o.addProperty("id_str", String.valueOf(t.id));
        o.addProperty("text", t.text);
        o.addProperty("truncated", false);
        JsonArray media = media(original);
        JsonObject entities = entities(t.text);
        if (media.size() > 0) {
            JsonArray first = new JsonArray();
            first.add(firstMedia(media.get(0).getAsJsonObject()));
            entities.add("media", first);
            JsonObject extended = new JsonObject();
            extended.add("media", media);
            o.add("extended_entities", extended);
        }
        o.add("entities", entities);
        o.add("user", user(state.user(t.user)));
        if (original != t) o.add("retweeted_status", tweet(original));
        // Fixed values in this stub: is_quote_status is always false and lang is always "en",
        // where the real API marks quotes and detects each tweet's language.
        o.addProperty("is_quote_status", false);
        o.addProperty("retweet_count", state.retweetCount(original));
        o.addProperty("favorite_count", original.favorited_by.size());
        o.addProperty("favorited", original.favorited_by.contains(me.id));
        o.addProperty("retweeted", state.retweetBy(me, original) != null);
        if (media.size() > 0) o.addProperty("possibly_sensitive", false);
        o.addProperty("lang", "en");
        return o;
    }

    JsonArray tweets(List<Tweet> tweets) {
        JsonArray a = new JsonArray();
        for (Tweet t : tweets) a.add(tweet(t));
        return a;
    }

    /** Mentions of known users found in the text; hashtags, symbols and urls stay empty. */
    JsonObject entities(String text) {
        JsonArray mentions = new JsonArray();
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            User u = state.user(m.group(1));
            if (u == null) continue;
            JsonObject mention = new JsonObject();
            mention.addProperty("screen_name", u.screen_name);
            mention.addProperty("name", u.name);
            mention.addProperty("id", u.id);
            mention.addProperty("id_str", String.valueOf(u.id));
            mention.add("indices", pair(m.start(), m.end()));
            mentions.add(mention);
        }
        JsonObject o = new JsonObject();
        o.add("hashtags", new JsonArray());
        o.add("symbols", new JsonArray());
        o.add("user_mentions", mentions);
        o.add("urls", new JsonArray());
        return o;
    }

    private JsonArray media(Tweet t) {
        JsonArray a = new JsonArray();
        int end = t.text.length();
        for (int i = 0; i < t.media.size(); i++) {
            Media media = t.media.get(i);
            long id = t.id * 100 + i + 1;
            String url = mediaUrl(media.file);
            String image = "video".equals(media.type) ? mediaUrl(media.thumb) : url;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("id_str", String.valueOf(id));
            // Both indices sit at the end of the text, so the media spans no characters; the real
            // API points them at the media link inside the text.
            o.add("indices", pair(end, end));
            o.addProperty("media_url", image);
            o.addProperty("media_url_https", image);
            o.addProperty("url", url);
            o.addProperty("display_url", "media/" + media.file);
            o.addProperty("expanded_url", url);
            o.addProperty("type", media.type);
            if ("video".equals(media.type)) {
                JsonObject info = new JsonObject();
                // Aspect ratio and duration are fixed here, and both variants share one file URL,
                // unlike the real API, which describes each video's own encodings.
                info.add("aspect_ratio", pair(16, 9));
                info.addProperty("duration_millis", 3000);
                JsonArray variants = new JsonArray();
                variants.add(variant(832000, url));
                variants.add(variant(320000, url));
                info.add("variants", variants);
                o.add("video_info", info);
            }
            a.add(o);
        }
        return a;
    }

    /** entities.media holds the first item only, a video there shown by its still image. */
    private static JsonObject firstMedia(JsonObject media) {
        JsonObject o = media.deepCopy();
        o.remove("video_info");
        o.addProperty("type", "photo");
        return o;
    }

    private static JsonObject variant(long bitrate, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("bitrate", bitrate);
        o.addProperty("content_type", "video/mp4");
        o.addProperty("url", url);
        return o;
    }

    private static JsonArray pair(int first, int second) {
        JsonArray a = new JsonArray();
        a.add(first);
        a.add(second);
        return a;
    }

    JsonObject list(TwList l) {
        User owner = state.user(l.owner);
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("id_str", String.valueOf(l.id));
        o.addProperty("name", l.name);
        o.addProperty("uri", "/" + owner.screen_name + "/lists/" + l.slug);
        o.addProperty("subscriber_count", l.subscribers.size());
        o.addProperty("member_count", l.members.size());
        o.addProperty("mode", l.mode);
        o.addProperty("description", l.description);
        o.addProperty("slug", l.slug);
        o.addProperty("full_name", "@" + owner.screen_name + "/" + l.slug);
        o.addProperty("created_at", l.created_at);
        o.addProperty("following", l.subscribers.contains(me.id));
        o.add("user", user(owner));
        return o;
    }

    JsonArray lists(List<TwList> lists) {
        JsonArray a = new JsonArray();
        for (TwList l : lists) a.add(list(l));
        return a;
    }

    /** A direct message as a message_create event. */
    JsonObject event(Message m) {
        JsonObject data = new JsonObject();
        data.addProperty("text", m.text);
        data.add("entities", entities(m.text));
        JsonObject target = new JsonObject();
        target.addProperty("recipient_id", String.valueOf(m.recipient));
        JsonObject create = new JsonObject();
        create.add("target", target);
        create.addProperty("sender_id", String.valueOf(m.sender));
        create.add("message_data", data);
        JsonObject o = new JsonObject();
        o.addProperty("type", "message_create");
        o.addProperty("id", String.valueOf(m.id));
        o.addProperty("created_timestamp", String.valueOf(ServerState.millis(m.created_at)));
        o.add("message_create", create);
        return o;
    }
}
