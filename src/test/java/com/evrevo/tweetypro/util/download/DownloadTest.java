/*
 * Calls TweetUtil.downloadMedia from a set-up MainActivity with alice signed in, then checks the
 * download folder. Without the storage permission, the call only requests it. With the permission
 * granted, a photo the server cannot find ends in the failure toast.
 */
package com.evrevo.tweetypro.util.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * TweetUtil.downloadMedia, as the stream rows' download button calls it: the storage permission
 * first, and a download that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TestApp app = new TestApp();
    private TweetAccoutModel account;
    private MainActivity main;

    @Before
    public void setUp() {
        // External storage is reported mounted, so only the permission and the download decide the
        // outcome.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        account = app.signIn("alice");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void withoutTheStoragePermissionItIsAskedForAndNothingIsSaved() throws Exception {
        // No permission has been granted, so the call is expected to stop at the request.
        TweetUtil.downloadMedia(main, TestApp.tweet(account, 1002));

        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // An empty folder listing shows that nothing was written.
        assertTrue(DownloadFolder.listFiles(DownloadFolder.getFolder(main)).isEmpty());
    }

    @Test
    public void aFailedDownloadShowsTheFailureToastAndKeepsNoFile() throws Exception {
        // Granting the permission on the application lets the call go past the request to the
        // actual download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server no longer has the photo the tweet names.
        app.server.state().tweet(1002).media.get(0).file = "gone.png";

        TweetUtil.downloadMedia(main, TestApp.tweet(account, 1002));
        // The download finishes after the call returns, so the test waits for a toast before
        // checking it.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.download_failed_txt), ShadowToast.getTextOfLatestToast());
        // A failed download must leave no partial file in the folder.
        assertTrue(DownloadFolder.listFiles(DownloadFolder.getFolder(main)).isEmpty());
    }
}
