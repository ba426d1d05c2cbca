// Stands in for the Twitter REST API v1.1 server: the endpoints the app calls, the OAuth 1.0a
// endpoints twitter4j signs in with, and the media files its tweets name, on a loopback port.
package twitterserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import twitterserver.ServerState.ApiError;
import twitterserver.ServerState.Message;
import twitterserver.ServerState.TwList;
import twitterserver.ServerState.Tweet;
import twitterserver.ServerState.User;

/**
 * The replacement API server, its state in memory and seeded from seed.json. Tests start it with
 * {@code TwitterServer.start(0).pointAppAt()} and stop it with {@link #stop()}; on its own it runs
 * with {@code java twitterserver.TwitterServer <port>}.
 */
public class TwitterServer {

    private static final Pattern AUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final Pattern RETWEET_PATH = Pattern.compile("statuses/(retweet|unretweet)/(\\d+)");
    private static final Pattern MEDIA_NAME = Pattern.compile("[\\w.-]+");

    /** A request token from oauth/request_token, signed in to a user by the authenticate page. */
    private static class RequestToken {
        String callback;
        User user;
        String verifier;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final ServerState state = ServerState.seed();
    private final Map<String, RequestToken> requestTokens = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private TwitterServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "twitter-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on this port, or on a free one for 0. */
    public static TwitterServer start(int port) throws IOException {
        TwitterServer s = new TwitterServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        TwitterServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Twitter API stand-in at " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Points the app at this server: the SDK stand-in's API address and twitter4j's OAuth URLs,
     * as system properties.
     */
    public TwitterServer pointAppAt() {
        System.setProperty("twitter.api.url", baseUrl());
        System.setProperty("twitter4j.oauth.requestTokenURL", baseUrl() + "/oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", baseUrl() + "/oauth/authorize");
        System.setProperty("twitter4j.oauth.authenticationURL", baseUrl() + "/oauth/authenticate");
        System.setProperty("twitter4j.oauth.accessTokenURL", baseUrl() + "/oauth/access_token");
        return this;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                // A size suffix such as ":thumb" names the same file.
                media(ex, path.substring("/media/".length()).replaceFirst(":\\w+$", ""));
                return;
            }
            Map<String, String> p = params(ex);
            Map<String, String> auth = authorization(ex);
            synchronized (state) {
                if (path.startsWith("/oauth/")) {
                    oauth(ex, path, p, auth);
                    return;
                }
                User me = state.userByToken(auth.get("oauth_token"));
                if (me == null) throw new ApiError(401, 89, "Invalid or expired token.");
                String route = path.replaceFirst("^/1\\.1/", "").replaceFirst("\\.json$", "");
                Matcher m = RETWEET_PATH.matcher(route);
                if (m.matches()) {
                    route = "statuses/" + m.group(1);
                    p.put("id", m.group(2));
                }
                Object body = api(ex.getRequestMethod() + " " + route, p, me, new ApiJson(state, baseUrl(), me));
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(body));
            }
        } catch (ApiError e) {
            send(ex, e.status, "application/json;charset=utf-8", error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", error(131, "Internal error."));
        }
    }

    private String error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return gson.toJson(o);
    }

    private Object api(String route, Map<String, String> p, User me, ApiJson json) {
        switch (route) {
            case "GET statuses/home_timeline":
                return json.tweets(page(state.homeTimeline(subject(p, me)), p));
            case "GET statuses/user_timeline":
                return json.tweets(page(state.userTimeline(subject(p, me)), p));
            case "GET statuses/mentions_timeline":
                return json.tweets(page(state.mentionsTimeline(subject(p, me)), p));
            case "GET statuses/show":
                return json.tweet(tweet(p));
            case "POST statuses/retweet":
                return json.tweet(state.retweet(me, tweet(p)));
            case "POST statuses/unretweet":
                return json.tweet(state.unretweet(me, tweet(p)));
            case "POST favorites/create":
                return json.tweet(state.favorite(me, tweet(p)));
            case "POST favorites/destroy":
                return json.tweet(state.unfavorite(me, tweet(p)));

            case "GET users/show":
                return json.user(user(p));
            case "GET users/search": {
                List<User> found = state.search(required(p, "q"));
                int count = number(p, "count", 20);
                // The count is not capped here, whereas Twitter's users/search gives at most 20
                // users a page.
                int from = Math.min(found.size(), (number(p, "page", 1) - 1) * count);
                return json.users(found.subList(from, Math.min(found.size(), from + count)));
            }
            case "GET followers/list":
                // The count is not capped here, whereas Twitter's followers/list and friends/list
                // give at most 200 users a page.
                return json.userPage(state.followers(subject(p, me)), cursor(p), number(p, "count", 20));
            case "GET friends/list":
                return json.userPage(state.friends(subject(p, me)), cursor(p), number(p, "count", 20));
            case "POST friendships/create": {
                User u = user(p);
                state.follow(me, u);
                return json.user(u);
            }
            case "POST friendships/destroy": {
                User u = user(p);
                state.unfollow(me, u);
                return json.user(u);
            }

            case "GET lists/list":
                return json.lists(state.listsOf(p.containsKey("screen_name") || p.containsKey("user_id") ? user(p) : me, me));
            case "POST lists/create":
                return json.list(state.createList(me, required(p, "name"), p.get("description"), p.get("mode")));
            case "POST lists/update": {
                TwList l = ownList(p, me);
                if (p.containsKey("name")) {
                    l.name = p.get("name");
                    l.slug = ServerState.slug(l.name);
                }
                if (p.containsKey("description")) l.description = p.get("description");
                if (p.containsKey("mode")) l.mode = "private".equals(p.get("mode")) ? "private" : "public";
                return json.list(l);
            }
            case "POST lists/destroy": {
                TwList l = ownList(p, me);
                state.removeList(l);
                return json.list(l);
            }
            case "GET lists/statuses":
                return json.tweets(page(state.listTimeline(list(p, me)), p));
            case "GET lists/members":
                return json.userPage(state.users(list(p, me).members), cursor(p), number(p, "count", 20));
            case "GET lists/subscribers":
                return json.userPage(state.users(list(p, me).subscribers), cursor(p), number(p, "count", 20));
            case "POST lists/subscribers/create": {
                TwList l = list(p, me);
                l.subscribers.add(me.id);
                return json.list(l);
            }
            case "POST lists/subscribers/destroy": {
                TwList l = list(p, me);
                l.subscribers.remove(me.id);
                return json.list(l);
            }
            case "POST lists/members/create_all": {
                TwList l = ownList(p, me);
                // Only screen_name is read and names not found are skipped without an error;
                // Twitter's create_all also takes user_id and adds at most 100 users a call.
                for (String name : required(p, "screen_name").split(",")) {
                    User u = state.user(name.trim());
                    if (u != null) l.members.add(u.id);
                }
                return json.list(l);
            }

            case "GET direct_messages/events/list":
                return events(p, me, json);
            default:
                throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
    }

    /** Newest first from max_id (inclusive), at most count (20 by default, 200 at most). */
    private List<Tweet> page(List<Tweet> timeline, Map<String, String> p) {
        long maxId = p.containsKey("max_id") ? number(p, "max_id") : Long.MAX_VALUE;
        return timeline.stream().filter(t -> t.id <= maxId)
                .limit(Math.max(1, Math.min(number(p, "count", 20), 200))).collect(Collectors.toList());
    }

    /** A page of direct message events; next_cursor names the first event of the next page. */
    private JsonObject events(Map<String, String> p, User me, ApiJson json) {
        List<Message> all = state.messagesOf(me);
        int from = 0;
        if (p.containsKey("cursor")) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (String.valueOf(all.get(i).id).equals(p.get("cursor"))) from = i;
            }
        }
        int to = Math.min(all.size(), from + Math.min(number(p, "count", 20), 50));
        JsonArray events = new JsonArray();
        for (Message m : all.subList(from, to)) events.add(json.event(m));
        JsonObject o = new JsonObject();
        o.add("events", events);
        if (to < all.size()) o.addProperty("next_cursor", String.valueOf(all.get(to).id));
        return o;
    }

    /** The user named by user_id or screen_name, else the caller. */
    private User subject(Map<String, String> p, User me) {
        return p.containsKey("user_id") || p.containsKey("screen_name") ? user(p) : me;
    }

    private User user(Map<String, String> p) {
        User u = p.containsKey("user_id") ? state.user(number(p, "user_id")) : state.user(required(p, "screen_name"));
        if (u == null) throw new ApiError(404, 50, "User not found.");
        return u;
    }

    private Tweet tweet(Map<String, String> p) {
        Tweet t = state.tweet(number(p, "id"));
        if (t == null) throw new ApiError(404, 144, "No status found with that ID.");
        return t;
    }

    /** The list named by list_id, or by slug and owner_screen_name, if the caller may see it. */
    private TwList list(Map<String, String> p, User me) {
        TwList l;
        if (p.containsKey("list_id") || !p.containsKey("slug")) {
            l = state.list(number(p, "list_id"));
        } else {
            User owner = state.user(required(p, "owner_screen_name"));
            l = owner == null ? null : state.list(owner, p.get("slug"));
        }
        if (l == null || !state.visible(l, me)) throw new ApiError(404, 34, "Sorry, that page does not exist.");
        return l;
    }

    private TwList ownList(Map<String, String> p, User me) {
        TwList l = list(p, me);
        if (l.owner != me.id) throw new ApiError(403, 220, "Your credentials do not allow access to this resource.");
        return l;
    }

    /** The offset a user page starts at: absent or -1 is the first page. */
    private static int cursor(Map<String, String> p) {
        return Math.max(0, number(p, "cursor", -1));
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) throw new ApiError(400, 38, name + " parameter is missing.");
        return value;
    }

    private static long number(Map<String, String> p, String name) {
        try {
            return Long.parseLong(required(p, name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 44, name + " parameter is invalid.");
        }
    }

    private static int number(Map<String, String> p, String name, int otherwise) {
        return p.containsKey(name) ? (int) number(p, name) : otherwise;
    }

    // OAuth 1.0a for twitter4j. Signatures are not checked, only the tokens.

    private void oauth(HttpExchange ex, String path, Map<String, String> p, Map<String, String> auth) throws IOException {
        switch (path) {
            case "/oauth/request_token": {
                RequestToken rt = new RequestToken();
                rt.callback = auth.containsKey("oauth_callback") ? auth.get("oauth_callback") : p.get("oauth_callback");
                String token = UUID.randomUUID().toString().replace("-", "");
                requestTokens.put(token, rt);
                send(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret="
                        + UUID.randomUUID().toString().replace("-", "") + "&oauth_callback_confirmed=true");
                return;
            }
            // Both paths behave alike here, whereas on Twitter authenticate can skip the prompt
            // for an app the user already allowed while authorize always asks.
            case "/oauth/authenticate":
            case "/oauth/authorize": {
                String token = p.get("oauth_token");
                RequestToken rt = token == null ? null : requestTokens.get(token);
                if (rt == null) {
                    send(ex, 401, "text/html", "<html><body>Invalid request token.</body></html>");
                    return;
                }
                User u = p.containsKey("screen_name") ? state.user(p.get("screen_name")) : null;
                if (u == null) {
                    // The sign-in page links every seeded user and takes no password, unlike
                    // Twitter's page, which asks for the account's credentials before it
                    // redirects.
                    StringBuilder page = new StringBuilder("<html><body><h1>Sign in</h1>");
                    for (User seed : state.users) {
                        page.append("<p><a href=\"").append(path).append("?oauth_token=").append(token)
                                .append("&screen_name=").append(seed.screen_name).append("\">").append(seed.name)
                                .append(" @").append(seed.screen_name).append("</a></p>");
                    }
                    send(ex, 200, "text/html;charset=utf-8", page.append("</body></html>").toString());
                    return;
                }
                rt.user = u;
                rt.verifier = UUID.randomUUID().toString().replace("-", "");
                // The callback is used as it stands, so a request token got with oauth_callback
                // "oob" is redirected to it rather than shown a PIN as Twitter does.
                ex.getResponseHeaders().set("Location", rt.callback + (rt.callback.contains("?") ? "&" : "?")
                        + "oauth_token=" + token + "&oauth_verifier=" + rt.verifier);
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            case "/oauth/access_token": {
                String token = auth.get("oauth_token");
                String verifier = auth.containsKey("oauth_verifier") ? auth.get("oauth_verifier") : p.get("oauth_verifier");
                RequestToken rt = token == null ? null : requestTokens.get(token);
                if (rt == null || rt.verifier == null || !rt.verifier.equals(verifier)) {
                    send(ex, 401, "text/plain", "Invalid request token.");
                    return;
                }
                requestTokens.remove(token);
                send(ex, 200, "text/plain", "oauth_token=" + rt.user.token + "&oauth_token_secret=" + rt.user.token_secret
                        + "&user_id=" + rt.user.id + "&screen_name=" + rt.user.screen_name);
                return;
            }
            default:
                throw new ApiError(404, 34, "Sorry, that page does not exist.");
        }
    }

    private void media(HttpExchange ex, String name) throws IOException {
        InputStream in = MEDIA_NAME.matcher(name).matches()
                ? TwitterServer.class.getResourceAsStream("/twitterserver/media/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        byte[] bytes = read(in);
        // The type comes from the name alone, so anything not ending in .mp4 is sent as image/png,
        // where Twitter's media host sends each file's own type.
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Requests and responses

    /** The query string's parameters, and a form body's. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String query, Map<String, String> p) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The oauth_* parameters of the Authorization header. */
    private static Map<String, String> authorization(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> auth = new HashMap<>();
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) return auth;
        Matcher m = AUTH_PARAM.matcher(header);
        while (m.find()) auth.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
        return auth;
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
