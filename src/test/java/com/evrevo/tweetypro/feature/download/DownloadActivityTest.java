/*
 * Tests the downloaded-files screen and the slide screen it opens. Each test signs alice in,
 * builds the main screen, then saves real media from the replacement server into the Tweety folder
 * on external storage through TweetUtil.downloadMedia before opening the screens. The list shows a
 * day header row before the file rows, so row positions are offset by one: with two files saved
 * the same day, rows are header, file, file. The slide screen is built from the intent the list
 * started, or from SlideImageActivity.getIntent, and its deletes and shares act on those files.
 */
package com.evrevo.tweetypro.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.download.DownloadFolder;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/**
 * The downloaded-files screen opened from the main screen, and the slide screen it opens on a
 * file: paging from that file, deleting after the confirm dialog, sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * Starts the replacement server per test and resets PreferenUtil's static instance.
     */
    @Rule
    public TestApp app = new TestApp();
    private TweetAccoutModel account;
    private MainActivity main;

    @Before
    public void setUp() {
        // A mounted external storage and the granted write permission let the save path write
        // without a permission prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Alice is stored and selected before the main screen is built, so it starts with an
        // account.
        account = app.signIn("alice");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Saves the tweet's first media as the stream rows' download button does. */
    private File save(long tweetId, String name) throws Exception {
        // The download finishes off the main thread, so the test waits until the file under Tweety
        // has bytes.
        TweetUtil.downloadMedia(main, TestApp.tweet(account, tweetId));
        File file = new File(Environment.getExternalStorageDirectory(), "Tweety/" + name);
        TestApp.waitFor(() -> file.length() > 0);
        return file;
    }

    /** Opens the downloaded-files screen from the main screen's drawer. */
    private ActivityController<DownloadActivity> openDownloads() {
        NavigationView drawer = main.findViewById(R.id.nav_view_main);
        // Performing the drawer item's action runs the same handler a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.nav_main_downloads, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DownloadActivity> downloads = Robolectric.buildActivity(DownloadActivity.class, intent).setup();
        // Runs work the screen posted while setting up, such as filling its list, before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return downloads;
    }

    @Test
    public void savedFileIsListedUnderItsDayAndOpensTheSlideScreenOnIt() throws Exception {
        File file = save(1002, "photo1.png");
        DownloadActivity downloads = openDownloads().get();

        RecyclerView list = downloads.findViewById(R.id.recyclerview);
        // One saved file gives two rows: the day header and the file.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.header_id)).getText().toString().isEmpty());
        // Row 1 is the file row, whose click starts the slide screen with its absolute path.
        list.getChildAt(1).performClick();
        Intent slide = shadowOf(downloads).getNextStartedActivity();
        assertEquals(file.getAbsolutePath(), slide.getStringExtra(SlideImageActivity.KEY_GET_FILE));
    }

    @Test
    public void slideScreenStartsAtTheChosenFileAndDeletesItAfterTheConfirmDialog() throws Exception {
        save(1002, "photo1.png");
        save(1009, "photo4.png");
        ActivityController<DownloadActivity> downloads = openDownloads();
        RecyclerView list = downloads.get().findViewById(R.id.recyclerview);
        // Both files are saved the same day, so rows are header, file, file; row 2 picks the
        // second file.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(downloads.get()).getNextStartedActivity();
        File chosen = new File(intent.getStringExtra(SlideImageActivity.KEY_GET_FILE));

        SlideImageActivity slide = Robolectric.buildActivity(SlideImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = slide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens on page 1 of 2, the chosen file, not on page 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(chosen.getName(), slide.getSupportActionBar().getTitle().toString());

        // The pager keeps its neighbour alive too; the adapter gives back the page on screen.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // The page's delete button only opens a confirm dialog; the file goes when the positive
        // button is clicked.
        page.getView().findViewById(R.id.bt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the deletion the positive button posted before checking the folder.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chosen.exists());
        // One of the two saved files is left in the download folder.
        assertEquals(1, DownloadFolder.listFiles(DownloadFolder.getFolder(slide)).size());

        // Pausing and resuming the list screen makes it read the folder again: one header plus the
        // remaining file gives 2 rows.
        downloads.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aSavedVideoPlaysOnItsPage() throws Exception {
        File file = save(1005, "video1.mp4");
        SlideImageActivity slide = Robolectric.buildActivity(SlideImageActivity.class,
                SlideImageActivity.getIntent(main, file)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A video page hides the image view and uses the VideoView instead.
        assertEquals(View.GONE, slide.findViewById(R.id.im).getVisibility());
        VideoView video = slide.findViewById(R.id.vv);
        // The video is played from a file URI of the saved file.
        assertEquals(Uri.fromFile(file).toString(), shadowOf(video).getVideoURIString());
        slide.findViewById(R.id.icon_play).performClick();
        // The play icon starts playback.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        File file = save(1002, "photo1.png");
        SlideImageActivity slide = Robolectric.buildActivity(SlideImageActivity.class,
                SlideImageActivity.getIntent(main, file)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        slide.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(slide).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI from the FileProvider, its path kept relative to the
        // external_files root, instead of a file path.
        assertEquals("content://com.evrevo.tweetyfree2.provider/external_files/Tweety/photo1.png", uri.toString());
        // The MIME type follows the file's png extension.
        assertEquals("image/png", share.getType());
    }
}
