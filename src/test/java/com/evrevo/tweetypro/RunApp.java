/*
 * Walks the app's sign-in flow screen by screen under Robolectric, using native graphics so views
 * really draw. Each step takes the intent the previous screen started and passes it to show, which
 * builds that screen, prints its visible text and writes a PNG; mScreen numbers both the printout
 * and the file names. Network answers come from the replacement server on other threads, so the
 * run waits with TestApp.waitFor wherever a screen starts the next one only after an answer.
 */
package com.evrevo.tweetypro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrevo.tweetypro.feature.main.view.WebViewActivity;
import com.evrevo.tweetypro.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The run (`mvn -B test -Dtest=RunApp`, left out of the default test run): starts the replacement
 * server, launches the launcher and follows the screens it opens, signing in as alice on the
 * authentication page. Prints each screen's name and visible text and saves a screenshot of each
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Rule
    public TestApp app = new TestApp();

    /**
     * Counts screens shown; incremented before printing, so the first screen is 1.
     */
    private int mScreen;

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setting up the launcher leaves the screen it starts in the shadow's queue; that intent
        // becomes the login screen.
        Activity login = show(shadowOf(splash).getNextStartedActivity());

        login.findViewById(R.id.img_sign_in).performClick();
        // The click's follow-up arrives after a network answer, so the main looper is run until a
        // start is recorded.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent page = shadowOf(login).getNextStartedActivity();
        Activity web = show(page);

        // Signing in as alice on the authentication page leads to the app's callback.
        URL url = new URL(page.getStringExtra(WebViewActivity.EXTRA_URL) + "&screen_name=alice");
        // Redirects are not followed, so the server's redirect target stays readable in the
        // Location header.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        WebView webView = web.findViewById(R.id.web_view_main);
        // Handing the callback URL to the page's WebViewClient makes the web screen react as if
        // the browser had reached it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"));
        // Returns the web screen's result code and intent to the login screen, as Android would
        // when the web screen finishes.
        shadowOf(login).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The screen started after sign-in completes is the last one shown.
        show(shadowOf(login).getNextStartedActivity());
    }

    /** Starts the screen the intent names, prints it with its visible text and saves a screenshot. */
    private Activity show(Intent intent) throws Exception {
        // The intent names its target only by class name, so the class is loaded by reflection to
        // build it.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        mScreen++;
        System.out.println(mScreen + " " + screen.getSimpleName());
        printText(activity.getWindow().getDecorView());
        shoot(activity);
        return activity;
    }

    private static void printText(View view) {
        // Only text views that are shown and hold at least one character are printed; the walk
        // still descends into every child group.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void shoot(Activity activity) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at the display's pixel size gives the window a size to draw
        // into; the qualifiers w360dp-h640dp-xhdpi make that 720x1280 at density 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter prefix keeps files in screen order, e.g. the first screen shown becomes
        // 1-<class name>.png.
        File file = new File("target/screens/" + mScreen + "-" + activity.getClass().getSimpleName() + ".png");
        // The folder may not exist yet; FileOutputStream would fail without it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
