package com.evrevo.tweetypro.feature.stream;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.stream.presenter.presenterImpl.StreamPresenterImpl;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import twitterserver.ServerState;

/**
 * Test support for the streams screen: starts it for an account as the main screen does, selects
 * a tab and reads or acts on the rows of its list.
 */
final class StreamsScreen {
    static final int HOME = 0, MENTIONS = 1, TWEETS = 2, MESSAGES = 3;
    private static final int[] LISTS = {R.id.rec_stream_home, R.id.rec_stream_mention, R.id.rec_stream_tweet,
            R.id.rec_stream_inbox};

    private StreamsScreen() {
    }

    /**
     * Stores the seed account as app.signIn does, but with the network off meanwhile, so the
     * background fetch of its streams (AccountTweetDAO.onAddNew) does not run: nothing is stored
     * for the account, and nothing saves it beside the test.
     */
    static TweetAccoutModel signInOffline(TestApp app, String screenName) {
        ConnectivityManager manager = (ConnectivityManager) AppApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        TweetAccoutModel account = app.signIn(screenName);
        shadowOf(manager).setActiveNetworkInfo(network);
        return account;
    }

    /** Starts StreamsActivity with the intent StreamPresenterImpl.start builds. */
    static StreamsActivity open(TweetAccoutModel account) {
        Intent intent = new Intent(AppApplication.get(), StreamsActivity.class);
        intent.putExtra(StreamPresenterImpl.KEY_GET_TWEET_ACCOUNT_MODEL, account);
        return Robolectric.buildActivity(StreamsActivity.class, intent).setup().get();
    }

    /** Selects the tab and returns its list. */
    static RecyclerView tab(StreamsActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(LISTS[position]);
    }

    /** Lays every row of the list out and returns them; the loading row is left out. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.strm_timeline_descriptn) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text each row shows. */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(text(row, R.id.strm_timeline_descriptn));
        return texts;
    }

    /** The row showing this text, laid out. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (text(row, R.id.strm_timeline_descriptn).equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of these server tweets, in order. */
    static List<String> texts(List<ServerState.Tweet> tweets) {
        List<String> texts = new ArrayList<>();
        for (ServerState.Tweet t : tweets) texts.add(t.text);
        return texts;
    }

    /** Pulls the list down as the user does, which calls the refresh listener. */
    static void pull(RecyclerView list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /**
     * Scrolls to the last row; once the loading row shows, lets the list's two-second delay before
     * its request pass.
     */
    static void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > rows(list).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The account as stored now. */
    static TweetAccoutModel stored(TweetAccoutModel account) {
        return AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(account.getId());
    }

    /** The tab's status block (empty message and error text). */
    static View status(RecyclerView list) {
        return ((View) list.getParent().getParent()).findViewById(R.id.status_layout_smart_preview);
    }
}
