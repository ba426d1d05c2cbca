/*
 * Opens the widget preview the way the main screen's drawer does and checks its two pages, a pro
 * look and a minimal look of alice's home tweets, each a RecyclerView inside a ViewPager. open()
 * goes through MainActivity so the preview gets the real intent. page() takes the list out of a
 * pager page, and layout() measures a view at 1080x1920 so that its children exist to be read. The
 * tests cover row contents, like and retweet reaching the server, the selected tweet's action bar
 * on a rebound row, stored tweets kept after failed friend fetches, and the page chosen by the
 * account's theme.
 */
package com.evrevo.tweetypro.feature.widgetPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import twitterserver.ServerState;

/**
 * The widget preview opened from the main screen's drawer: the current account's tweets in the pro
 * and minimal looks, with like and retweet sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetPreviewActivityTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void previewShowsTheHomeTweetsInBothLooksAndLikesAndRetweets() throws Exception {
        app.signIn("alice");
        WidgetPreviewActivity preview = open();
        RecyclerView pro = page(preview, 0), minimal = page(preview, 1);
        // Only the pro page is awaited; the minimal page must already hold the same 10 tweets by
        // then.
        TestApp.waitFor(() -> pro.getAdapter().getItemCount() == 10);
        assertEquals(10, minimal.getAdapter().getItemCount());
        // A RecyclerView has children only after a layout pass, so both lists are laid out before
        // getChildAt is used.
        layout(pro);
        layout(minimal);
        assertEquals("@bob thanks for the lunch tip!", text(pro.getChildAt(0), R.id.txt_status));
        assertEquals("@bob thanks for the lunch tip!", text(minimal.getChildAt(0), R.id.txt_status));
        // The close action shows in the first row of the minimal look and stays gone in the pro
        // look.
        assertEquals(View.VISIBLE, minimal.getChildAt(0).findViewById(R.id.close_action).getVisibility());
        assertEquals(View.GONE, pro.getChildAt(0).findViewById(R.id.close_action).getVisibility());

        // Row 1 is carol's sunset (1009).
        ServerState state = app.server.state();
        pro.getChildAt(1).findViewById(R.id.layout_like_status).performClick();
        // 101 is the account id that alice signs in with in these tests.
        TestApp.waitFor(() -> state.tweet(1009).favorited_by.contains(101L));
        // The list is laid out again on every poll, because the click rebinds the row and
        // getChildAt reads only what is laid out.
        TestApp.waitFor(() -> { layout(pro); return pro.getChildAt(1).findViewById(R.id.like_status).isActivated(); });
        pro.getChildAt(1).findViewById(R.id.layout_retweet_status).performClick();
        TestApp.waitFor(() -> state.retweetBy(state.user("alice"), state.tweet(1009)) != null);
        TestApp.waitFor(() -> { layout(pro); return pro.getChildAt(1).findViewById(R.id.retweet_status).isActivated(); });
    }

    @Test
    public void proRowRecycledForAnotherTweetHidesTheSelectedTweetsActionBar() throws Exception {
        TweetAccoutModel alice = app.signIn("alice");
        // Tweet 1009 is saved as alice's selected tweet before the preview opens.
        PreferenUtil.getInstant(AppApplication.get()).saveTweetSelectedForAccount(alice, 1009);
        RecyclerView pro = page(open(), 0);
        TestApp.waitFor(() -> pro.getAdapter().getItemCount() == 10);

        RecyclerView.Adapter adapter = pro.getAdapter();
        // One holder is created and bound by hand to two positions in turn. At position 1 (tweet
        // 1009) the action bar shows, and rebound to position 2 it must hide.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(pro, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ln_action_tweet).getVisibility());
        adapter.bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ln_action_tweet).getVisibility());
    }

    @Test
    public void failedFriendTimelinesKeepTheStoredTweets() throws Exception {
        app.signIn("alice");
        RecyclerView first = page(open(), 0);
        TestApp.waitFor(() -> first.getAdapter().getItemCount() == 10);
        // With the server stopped, bob (id 102) is added as a friend of account 101, so the
        // reopened preview has a friend timeline it cannot fetch.
        app.server.stop();
        TweetFriendModel bob = new Gson().fromJson("{\"id\":102,\"screen_name\":\"bob\"}", TweetFriendModel.class);
        bob.setAccount_id(101);
        AppApplication.get().mUserTweetDAO.addFriendTweet(bob);

        RecyclerView pro = page(open(), 0);
        TestApp.waitFor(() -> pro.getAdapter().getItemCount() == 10);
        // The 10 tweets stored by the first opening must still be on alice's account after the
        // failed fetches.
        assertEquals(10, AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getJsonTweet().size());
    }

    @Test
    public void minimalLookIsSelectedForAnAccountWithTheMinimalTheme() throws Exception {
        TweetAccoutModel alice = app.signIn("alice");
        // With theme 222 saved on the account, the preview must open with tab position 1, the
        // minimal look, selected.
        alice.setThemeType(222);
        AppApplication.get().mAccountTweetDAO.updateAccountTweet(alice);
        WidgetPreviewActivity preview = open();
        assertEquals(1, ((TabLayout) preview.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    private WidgetPreviewActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        // The drawer item is selected in code, and the intent MainActivity starts is passed to a
        // new WidgetPreviewActivity, so the preview gets exactly the extras the main screen sends.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_main_widget_preview));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WidgetPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WidgetPreviewActivity.class, intent).setup().get();
    }

    private static RecyclerView page(WidgetPreviewActivity preview, int position) {
        ViewPager pager = preview.findViewById(R.id.container);
        // Each pager page is taken to be a ViewGroup whose first child is the list.
        RecyclerView list = (RecyclerView) ((ViewGroup) pager.getChildAt(position)).getChildAt(0);
        assertNotNull(list);
        return list;
    }

    private static void layout(View view) {
        // Exact specs give the view a fixed phone-sized area, so it lays out the children that
        // fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
