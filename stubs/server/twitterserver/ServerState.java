// Stands in for the Twitter REST API server's data: users and follows, tweets, retweets and
// favourites, lists and direct messages, held in memory and loaded from seed.json.
package twitterserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * What the server holds. Field names follow seed.json; ids point from one record to another.
 * Every method locks the state, so tests may read and change it while the server runs.
 */
public class ServerState {

    public static class User {
        public long id;
        public String name;
        public String screen_name;
        public String description;
        public String location;
        /** File name under media/ of the profile image. */
        public String avatar;
        public String created_at;
        /** The fixed access token of this user, and its secret. */
        public String token;
        public String token_secret;
        /** Ids of the users this user follows, oldest follow first. */
        public Set<Long> friends = new LinkedHashSet<>();
    }

    public static class Media {
        /** "photo" or "video". */
        public String type;
        public String file;
        /** The still image shown for a video. */
        public String thumb;
    }

    public static class Tweet {
        public long id;
        public long user;
        public String created_at;
        public String text;
        /** Set on a retweet: the id of the retweeted tweet. */
        public Long retweet_of;
        public List<Media> media = new ArrayList<>();
        public Set<Long> favorited_by = new LinkedHashSet<>();
    }

    public static class TwList {
        public long id;
        public long owner;
        public String name;
        public String slug;
        public String description;
        /** "public" or "private". */
        public String mode;
        public String created_at;
        public Set<Long> members = new LinkedHashSet<>();
        public Set<Long> subscribers = new LinkedHashSet<>();
    }

    public static class Message {
        public long id;
        public long sender;
        public long recipient;
        public String created_at;
        public String text;
    }

    /** An API error: the HTTP status and the API's error code and message. */
    public static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public List<User> users = new ArrayList<>();
    public List<Tweet> tweets = new ArrayList<>();
    public List<TwList> lists = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();

    /** The last ids given out, so that an id of a removed tweet or list is not given again. */
    private transient long lastTweetId;
    private transient long lastListId;

    /** Loads the state from twitterserver/seed.json on the class path. */
    public static ServerState seed() {
        InputStream in = ServerState.class.getResourceAsStream("/twitterserver/seed.json");
        if (in == null) throw new IllegalStateException("twitterserver/seed.json is not on the class path");
        ServerState state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ServerState.class);
        for (Tweet t : state.tweets) {
            if (t.retweet_of != null && t.text == null) {
                t.text = retweetText(state.tweet(t.retweet_of), state);
            }
        }
        return state;
    }

    static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
    }

    static long millis(String createdAt) {
        try {
            return dateFormat().parse(createdAt).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(createdAt, e);
        }
    }

    private static String retweetText(Tweet original, ServerState state) {
        return "RT @" + state.user(original.user).screen_name + ": " + original.text;
    }

    // Users

    public synchronized User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public synchronized User user(String screenName) {
        for (User u : users) if (u.screen_name.equalsIgnoreCase(screenName)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public synchronized boolean follows(User who, User whom) {
        return who.friends.contains(whom.id);
    }

    /** The users following this one, the most recent follower first. */
    public synchronized List<User> followers(User u) {
        List<User> result = users.stream().filter(o -> o.friends.contains(u.id)).collect(Collectors.toList());
        Collections.reverse(result);
        return result;
    }

    /** The users this one follows, the most recent follow first. */
    public synchronized List<User> friends(User u) {
        List<User> result = u.friends.stream().map(this::user).collect(Collectors.toList());
        Collections.reverse(result);
        return result;
    }

    public synchronized void follow(User who, User whom) {
        if (who.id == whom.id) throw new ApiError(403, 158, "You can't follow yourself.");
        who.friends.add(whom.id);
    }

    public synchronized void unfollow(User who, User whom) {
        who.friends.remove(whom.id);
    }

    /** Users whose screen name or name contains the query, ignoring case. */
    public synchronized List<User> search(String q) {
        String query = q.toLowerCase(Locale.US).replace("@", "");
        return users.stream()
                .filter(u -> u.screen_name.toLowerCase(Locale.US).contains(query)
                        || u.name.toLowerCase(Locale.US).contains(query))
                .collect(Collectors.toList());
    }

    // Tweets

    public synchronized Tweet tweet(long id) {
        for (Tweet t : tweets) if (t.id == id) return t;
        return null;
    }

    /** Adds a tweet by this user, with the next id and the current time. */
    public synchronized Tweet addTweet(String screenName, String text) {
        Tweet t = new Tweet();
        t.id = nextTweetId();
        t.user = user(screenName).id;
        t.created_at = dateFormat().format(new Date());
        t.text = text;
        tweets.add(t);
        return t;
    }

    private long nextTweetId() {
        lastTweetId = Math.max(lastTweetId, tweets.stream().mapToLong(t -> t.id).max().orElse(1000)) + 1;
        return lastTweetId;
    }

    /** The retweeted tweet of a retweet, else the tweet itself. */
    public synchronized Tweet original(Tweet t) {
        return t.retweet_of == null ? t : tweet(t.retweet_of);
    }

    /** This user's retweet of the tweet, or null. */
    public synchronized Tweet retweetBy(User u, Tweet original) {
        for (Tweet t : tweets) {
            if (t.user == u.id && t.retweet_of != null && t.retweet_of == original.id) return t;
        }
        return null;
    }

    public synchronized int retweetCount(Tweet original) {
        return (int) tweets.stream().filter(t -> t.retweet_of != null && t.retweet_of == original.id).count();
    }

    public synchronized Tweet retweet(User u, Tweet tweet) {
        Tweet original = original(tweet);
        if (retweetBy(u, original) != null) throw new ApiError(403, 327, "You have already retweeted this Tweet.");
        Tweet t = new Tweet();
        t.id = nextTweetId();
        t.user = u.id;
        t.created_at = dateFormat().format(new Date());
        t.retweet_of = original.id;
        t.text = retweetText(original, this);
        tweets.add(t);
        return t;
    }

    /** Removes this user's retweet of the tweet, if there is one, and returns the original. */
    public synchronized Tweet unretweet(User u, Tweet tweet) {
        Tweet original = original(tweet);
        Tweet retweet = retweetBy(u, original);
        if (retweet != null) tweets.remove(retweet);
        return original;
    }

    public synchronized Tweet favorite(User u, Tweet tweet) {
        Tweet original = original(tweet);
        if (!original.favorited_by.add(u.id)) throw new ApiError(403, 139, "You have already favorited this status.");
        return original;
    }

    public synchronized Tweet unfavorite(User u, Tweet tweet) {
        Tweet original = original(tweet);
        if (!original.favorited_by.remove(u.id)) throw new ApiError(404, 144, "No status found with that ID.");
        return original;
    }

    /** Whether the tweet's own text names this user with an @. */
    public synchronized boolean mentions(Tweet t, User u) {
        return t.retweet_of == null && t.text.toLowerCase(Locale.US).matches("(?s).*@" + u.screen_name.toLowerCase(Locale.US) + "\\b.*");
    }

    /** The tweets that pass the filter, newest first. */
    public synchronized List<Tweet> timeline(Predicate<Tweet> filter) {
        return tweets.stream().filter(filter).sorted(Comparator.comparingLong((Tweet t) -> t.id).reversed())
                .collect(Collectors.toList());
    }

    /** Tweets and retweets by the user and by the users it follows. */
    public synchronized List<Tweet> homeTimeline(User u) {
        return timeline(t -> t.user == u.id || u.friends.contains(t.user));
    }

    public synchronized List<Tweet> userTimeline(User u) {
        return timeline(t -> t.user == u.id);
    }

    public synchronized List<Tweet> mentionsTimeline(User u) {
        return timeline(t -> mentions(t, u));
    }

    public synchronized List<Tweet> listTimeline(TwList l) {
        return timeline(t -> l.members.contains(t.user));
    }

    // Lists

    public synchronized TwList list(long id) {
        for (TwList l : lists) if (l.id == id) return l;
        return null;
    }

    public synchronized TwList list(User owner, String slug) {
        for (TwList l : lists) if (l.owner == owner.id && l.slug.equalsIgnoreCase(slug)) return l;
        return null;
    }

    /** Private lists are seen by their owner alone. */
    public synchronized boolean visible(TwList l, User u) {
        return !"private".equals(l.mode) || l.owner == u.id;
    }

    /** The lists the user owns, then those it subscribes to, that the caller may see. */
    public synchronized List<TwList> listsOf(User u, User caller) {
        List<TwList> result = new ArrayList<>();
        for (TwList l : lists) if (l.owner == u.id && visible(l, caller)) result.add(l);
        for (TwList l : lists) if (l.owner != u.id && l.subscribers.contains(u.id) && visible(l, caller)) result.add(l);
        return result;
    }

    public synchronized TwList createList(User owner, String name, String description, String mode) {
        TwList l = new TwList();
        lastListId = Math.max(lastListId, lists.stream().mapToLong(o -> o.id).max().orElse(500)) + 1;
        l.id = lastListId;
        l.owner = owner.id;
        l.name = name;
        l.slug = slug(name);
        l.description = description == null ? "" : description;
        l.mode = "private".equals(mode) ? "private" : "public";
        l.created_at = dateFormat().format(new Date());
        lists.add(l);
        return l;
    }

    /** The list's name as it shows in its URL: lower case, other characters as dashes. */
    static String slug(String name) {
        return name.toLowerCase(Locale.US).replaceAll("[^a-z0-9_]+", "-");
    }

    public synchronized void removeList(TwList l) {
        lists.remove(l);
    }

    public synchronized List<User> users(Set<Long> ids) {
        return ids.stream().map(this::user).collect(Collectors.toList());
    }

    // Direct messages

    /** The messages the user sent or received, newest first. */
    public synchronized List<Message> messagesOf(User u) {
        return messages.stream().filter(m -> m.sender == u.id || m.recipient == u.id)
                .sorted(Comparator.comparingLong((Message m) -> m.id).reversed())
                .collect(Collectors.toList());
    }
}
