/*
 * Drives the list profile screen under Robolectric against the test server held by the TestApp
 * rule. Each test walks alice's hub to a list preview, opens the profile through the preview's
 * menu, acts on it, and checks both the screen and the server state. openProfile sets the preview
 * and profileIntent fields, so it runs first in every test. Each activity is built on its own, so
 * results are handed back by hand with receiveResult, matched to the intent that started them.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.openHub;
import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.rowText;
import static com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivityTest.openPreview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import twitterserver.ServerState;

/**
 * A list's profile opened from its preview: name, owner and counts; editing, deleting or
 * unsubscribing after the confirm dialog; the members and followers screens behind the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartListProfileActivityTest {
    /**
     * Gives each test a fresh app and seeded server; from the checks below, alice is user 101, her
     * Friends list is 501 and bob's Photographers is 502.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * Set by openProfile; the delete test hands the profile's result back to this preview.
     */
    private WidgetSmartListPreviewActivity preview;
    /**
     * The intent the preview started the profile with; receiveResult pairs the profile's result
     * with it.
     */
    private Intent profileIntent;

    /** Alice's hub row (0: bob's Photographers, 1: her Friends), its preview, then its profile. */
    private SmartListProfileActivity openProfile(int row) throws Exception {
        // Row positions hold only once both of alice's lists have loaded, hence the wait on the
        // adapter count.
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView lists = hub.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> lists.getAdapter().getItemCount() == 2);
        preview = openPreview(hub, row).get();
        // The profile is reached only through the preview's menu item; the shadow records the
        // start intent instead of launching anything.
        shadowOf(preview).clickMenuItem(R.id.action_smartlist_profile);
        // getNextStartedActivity also takes the intent off the shadow's queue, so later calls see
        // only later starts.
        profileIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(SmartListProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
        // Builds the profile from that exact intent, so the extras the preview put in it reach the
        // profile.
        return Robolectric.buildActivity(SmartListProfileActivity.class, profileIntent).setup().get();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The dialog may appear after the click returns, so this waits until the latest dialog is an
     * AlertDialog before pressing its positive button.
     */
    private static void confirm() throws Exception {
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsTheListAndEditsIt() throws Exception {
        SmartListProfileActivity profile = openProfile(1);
        // Row 1 is alice's own Friends list: shown as owner slash name, with 1 follower and 2
        // members.
        assertEquals("@alice/friends", text(profile, R.id.txt_name));
        assertEquals("1 Followers", text(profile, R.id.txt_followers_count));
        assertEquals("2 Following", text(profile, R.id.txt_following_count));
        // On a list alice owns the action reads Delete; on bob's list it reads Unsubscribe
        // instead.
        assertEquals(profile.getString(R.string.delete), text(profile, R.id.txt_delete));

        // Tapping the owner line opens the edit dialog, pre-filled with the current name.
        profile.findViewById(R.id.txt_manager).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.ed_name);
        assertEquals("Friends", name.getText().toString());
        name.setText("Close friends");
        ((CheckBox) dialog.findViewById(R.id.cb_mode)).setChecked(true);
        dialog.findViewById(R.id.bt_next).performClick();

        // The header changes to close-friends only after the server saves the new name, so waiting
        // on it proves the round trip.
        TestApp.waitFor(() -> text(profile, R.id.txt_name).equals("@alice/close-friends"));
        // Reads the stored list so the name and mode are proved on the server, not only on screen.
        ServerState.TwList list = app.server.state().list(501);
        assertEquals("Close friends", list.name);
        assertEquals("private", list.mode);
    }

    @Test
    public void ownerDeletesTheListAfterConfirmingAndThePreviewCloses() throws Exception {
        SmartListProfileActivity profile = openProfile(1);
        profile.findViewById(R.id.txt_delete).performClick();
        confirm();

        // The profile finishes only after the server has answered the delete.
        TestApp.waitFor(profile::isFinishing);
        // With the list gone from the server, looking up id 501 gives null.
        assertNull(app.server.state().list(501));
        // The preview finishing on the profile's result shows the profile reported the deletion.
        shadowOf(preview).receiveResult(profileIntent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void otherAccountsListIsUnsubscribedAfterConfirming() throws Exception {
        // Row 0 is bob's Photographers, which alice follows but does not own.
        SmartListProfileActivity profile = openProfile(0);
        assertEquals(profile.getString(R.string.unsubcribe), text(profile, R.id.txt_delete));
        profile.findViewById(R.id.txt_delete).performClick();
        confirm();

        TestApp.waitFor(profile::isFinishing);
        ServerState.TwList photographers = app.server.state().list(502);
        // Alice, user 101, leaves the subscribers while the list itself stays.
        assertFalse(photographers.subscribers.contains(101L));
    }

    @Test
    public void membersScreenTurnedThenBackFromSearchStaysOpen() throws Exception {
        SmartListProfileActivity profile = openProfile(1);
        // The Following count opens the members screen.
        profile.findViewById(R.id.txt_following_count).performClick();
        ActivityController<ListMemberFromListActivity> members =
                Robolectric.buildActivity(ListMemberFromListActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        // recreate runs the destroy and create cycle of a configuration change, so the search
        // result below reaches the new instance.
        members.recreate();
        members.get().findViewById(R.id.fab_search_for_people).performClick();
        Intent search = shadowOf(members.get()).getNextStartedActivity();
        // A cancelled search with no data must not finish the members screen.
        shadowOf(members.get()).receiveResult(search, Activity.RESULT_CANCELED, null);
        assertFalse(members.get().isFinishing());
    }

    @Test
    public void countsOpenFollowersAndMembersWhoseCountsComeBack() throws Exception {
        SmartListProfileActivity profile = openProfile(1);
        // Adds user 102 as a follower on the server only, so the shown 1 Followers is stale until
        // the profile reloads.
        app.server.state().list(501).subscribers.add(102L);

        profile.findViewById(R.id.txt_followers_count).performClick();
        Intent followersIntent = shadowOf(profile).getNextStartedActivity();
        ListFollowerFromListActivity followers = Robolectric.buildActivity(ListFollowerFromListActivity.class, followersIntent).setup().get();
        RecyclerView people = followers.findViewById(R.id.rv_list);
        // The original follower and user 102.
        TestApp.waitFor(() -> people.getAdapter().getItemCount() == 2);
        followers.finish();
        // Handing the followers screen's result back is what should make the profile refetch its
        // counts.
        shadowOf(profile).receiveResult(followersIntent, shadowOf(followers).getResultCode(), shadowOf(followers).getResultIntent());
        assertEquals("2 Followers", text(profile, R.id.txt_followers_count));

        // The members screen adds dave, whom alice follows, and reloads on coming back.
        profile.findViewById(R.id.txt_following_count).performClick();
        Intent membersIntent = shadowOf(profile).getNextStartedActivity();
        ListMemberFromListActivity members = Robolectric.buildActivity(ListMemberFromListActivity.class, membersIntent).setup().get();
        RecyclerView rows = members.findViewById(R.id.rv_list);
        // Friends starts with its two members.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        members.findViewById(R.id.fab_add_someone_you_follow).performClick();
        Intent addIntent = shadowOf(members).getNextStartedActivity();
        SearchPeopleForAddActivity add = Robolectric.buildActivity(SearchPeopleForAddActivity.class, addIntent).setup().get();
        RecyclerView friends = add.findViewById(R.id.rv_list);
        // The three people alice follows are offered for adding.
        TestApp.waitFor(() -> friends.getAdapter().getItemCount() == 3);
        rowText(friends, 0, R.id.txt_user_name);
        // Its return is unused; the view holder at position 0 must exist before its checkbox is
        // clicked.
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        // Done sends the selection and finishes the add screen once the server has answered.
        shadowOf(add).clickMenuItem(R.id.action_smartlist_done);
        TestApp.waitFor(add::isFinishing);
        shadowOf(members).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The members screen reloads to three rows on receiving the add screen's result.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        members.finish();
        shadowOf(profile).receiveResult(membersIntent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // Both counts are refetched: members rise to 3 while followers keep the 2 set earlier.
        assertEquals("3 Following", text(profile, R.id.txt_following_count));
        assertEquals("2 Followers", text(profile, R.id.txt_followers_count));
    }
}
