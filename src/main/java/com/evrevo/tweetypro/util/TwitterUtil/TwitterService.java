/*
 * Declares the Retrofit endpoints this app calls on the Twitter REST API v1.1: home, mention and
 * user timelines, direct message events, user lookup, search and follow actions, list management,
 * and per-tweet like and retweet actions. Each method returns a Call that does nothing until it is
 * run; TwitterSmartListUtil gets an implementation from MyTwitterApiClient and enqueues calls with
 * an SDK Callback. Every annotation holds an absolute URL, so the client's base URL does not
 * change where a request goes. Arguments are sent as query parameters, even for the POST methods,
 * except the retweet and unretweet ids, which fill the {id} path segment.
 */
package com.evrevo.tweetypro.util.TwitterUtil;

import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.model.UserTwitterModel;
import com.evrevo.tweetypro.model.wrap.EventWrap;
import com.evrevo.tweetypro.model.wrap.RetweetStatusWrap;
import com.evrevo.tweetypro.model.wrap.SenderWrap;
import com.evrevo.tweetypro.model.wrap.UserWrap;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TwitterService {

    /**
     * A field of an interface, so implicitly public static final; the methods below take their
     * count as an argument instead of reading it.
     */
    int COUNT = 50;

    // GetTweet
    @GET("https://api.twitter.com/1.1/statuses/home_timeline.json")
    Call<List<Tweet>> getHomeStatus(@Query("count") long count);

    @GET("https://api.twitter.com/1.1/statuses/home_timeline.json")
    Call<List<Tweet>> getStreamHomeStatus(@Query("user_id") long user_id, @Query("count") long count);

    /**
     * Paging call: max_id limits the page to tweets with ids up to and including that value, so
     * passing the oldest id already loaded returns that tweet again at the top of the next page.
     */
    @GET("https://api.twitter.com/1.1/statuses/home_timeline.json")
    Call<List<Tweet>> getLoadMoreStreamHomeStatus(@Query("max_id") long max_id, @Query("count") long count);

    @GET("https://api.twitter.com/1.1/statuses/mentions_timeline.json")
    Call<List<Tweet>> getLoadMoreStreamMentionStatus(@Query("max_id") long max_id, @Query("count") long count);

    @GET("https://api.twitter.com/1.1/statuses/user_timeline.json")
    Call<List<Tweet>> getLoadMoreStreamTweetStatus(@Query("max_id") long max_id, @Query("count") long count);

    @GET("https://api.twitter.com/1.1/statuses/user_timeline.json")
    Call<List<Tweet>> getUserStatus(@Query("user_id") long user_id, @Query("count") long count);

    @GET("https://api.twitter.com/1.1/statuses/mentions_timeline.json")
    Call<List<Tweet>> getUserMentionStatus(@Query("user_id") long user_id, @Query("count") long count);

    /**
     * The cursor comes from the previous page of events and picks up where that page ended.
     */
    @GET("https://api.twitter.com/1.1/direct_messages/events/list.json")
    Call<EventWrap> getLoadMoreMessageStream(@Query("cursor") String cursor, @Query("count") long count);

    @GET("https://api.twitter.com/1.1/direct_messages/events/list.json")
    Call<EventWrap> getUserMessageInbox(@Query("count") long count);

    // GetUser
    @GET("https://api.twitter.com/1.1/users/show.json")
    Call<User> showUser(@Query("screen_name") String screen_name);

    /**
     * The same endpoint as showUser, keyed by a numeric id passed as a String.
     */
    @GET("https://api.twitter.com/1.1/users/show.json")
    Call<User> showUserById(@Query("user_id") String user_id);

    /**
     * Reads the same users/show.json response as showUserById but maps it onto SenderWrap.
     */
    @GET("https://api.twitter.com/1.1/users/show.json")
    Call<SenderWrap> showSenderInfo(@Query("user_id") String user_id);

    @GET("https://api.twitter.com/1.1/users/search.json")
    Call<List<TweetFriendModel>> searchUser(@Query("q") String q, @Query("page") long page);

    /**
     * Followers arrive one page per call; the cursor chooses the page.
     */
    @GET("https://api.twitter.com/1.1/followers/list.json")
    Call<UserWrap> getFollowers(@Query("user_id") long user_id, @Query("cursor") String cursor);

    @GET("https://api.twitter.com/1.1/friends/list.json")
    Call<UserWrap> getFriends(@Query("user_id") long user_id, @Query("cursor") String cursor);

    @POST("https://api.twitter.com/1.1/friendships/create.json")
    Call<TweetFriendModel> followFriend(@Query("screen_name") String screen_name);

    @POST("https://api.twitter.com/1.1/friendships/destroy.json")
    Call<TweetFriendModel> unFollowFriend(@Query("screen_name") String screen_name);

    // GetSmartList
    @GET("https://api.twitter.com/1.1/lists/subscribers.json")
    Call<UserWrap> getListFollowerFromList(@Query("list_id") long list_id);

    /**
     * Without a cursor only the first page of members comes back; the overload below pages
     * further.
     */
    @GET("https://api.twitter.com/1.1/lists/members.json")
    Call<UserWrap> getListMemberFromList(@Query("list_id") long list_id);

    @GET("https://api.twitter.com/1.1/lists/members.json")
    Call<UserWrap> getListMemberFromList(@Query("list_id") long list_id, @Query("cursor") String cursor);

    /**
     * Sends both list_id and slug on the query string, together with a page size.
     */
    @GET("https://api.twitter.com/1.1/lists/statuses.json")
    Call<List<Tweet>> getStatusBySmartList(@Query("list_id") long list_id, @Query("slug") String slug, @Query("count") long count);

    /**
     * Takes no owner parameter, so it lists the lists of the user whose session signs the request.
     */
    @GET("https://api.twitter.com/1.1/lists/list.json")
    Call<List<SmartListModel>> getListSmartList();

    @GET("https://api.twitter.com/1.1/lists/list.json")
    Call<List<SmartListModel>> getListSmartListFromUser(@Query("screen_name") String screen_name);

    // CreateSmartList
    @POST("https://api.twitter.com/1.1/lists/create.json")
    Call<SmartListModel> createSmartList(@Query("name") String name, @Query("description") String description, @Query("mode") String mode);

    @POST("https://api.twitter.com/1.1/lists/update.json")
    Call<SmartListModel> updateSmartList(@Query("list_id") long list_id, @Query("name") String name, @Query("description") String description, @Query("mode") String mode);

    @POST("https://api.twitter.com/1.1/lists/subscribers/create.json")
    Call<SmartListModel> subcriberSmartList(@Query("list_id") long list_id, @Query("slug") String slug);

    /**
     * The create_all endpoint takes screen_name as a comma-separated string, so one call can add
     * several members.
     */
    @POST("https://api.twitter.com/1.1/lists/members/create_all.json")
    Call<SmartListModel> addAllMemberToList(@Query("list_id") long list_id, @Query("screen_name") String screen_name);

    // DeleteSmartList
    @POST("https://api.twitter.com/1.1/lists/destroy.json")
    Call<SmartListModel> deleteSmartList(@Query("list_id") long list_id, @Query("slug") String slug);
    @POST("https://api.twitter.com/1.1/lists/subscribers/destroy.json")
    Call<SmartListModel> unsubcribe(@Query("list_id") long list_id, @Query("slug") String slug);

    /**
     * This reads users/show.json and maps it onto UserTwitterModel: a user profile, no tweets.
     */
    @GET("https://api.twitter.com/1.1/users/show.json")
    Call<UserTwitterModel> showUserProfile(@Query("screen_name") String screen_name);

    @GET("https://api.twitter.com/1.1/statuses/show.json")
    Call<Tweet> getStatusById(@Query("id") long id);

    /**
     * The id is a String because it fills the {id} path segment, not a query parameter.
     */
    @POST("https://api.twitter.com/1.1/statuses/retweet/{id}.json")
    Call<RetweetStatusWrap> retweetStatus(@Path("id") String id);

    @POST("https://api.twitter.com/1.1/favorites/create.json")
    Call<Tweet> likeStatus(@Query("id") long id);

    @POST("https://api.twitter.com/1.1/favorites/destroy.json")
    Call<Tweet> disLikeStatus(@Query("id") long id);

    /**
     * Path-based like retweetStatus, but the response is mapped onto a plain Tweet.
     */
    @POST("https://api.twitter.com/1.1/statuses/unretweet/{id}.json")
    Call<Tweet> unRetweetStatus(@Path("id") String idUnRetweet);

}
