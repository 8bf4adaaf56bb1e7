/*
 * Robolectric tests for the video detail screen against a local HTTP forum. The class starts one
 * server and points the presenter at it through the forum.url property. Each test opens the screen
 * for a post id, waits for loading to end, and then checks the text shown, which of the player or
 * the web view gets the attachment, back-button handling across orientation changes, cleanup on
 * pause, and player restarts.
 */
package com.welvenix.main.ui;

import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.hitv.android.player.JCVideoPlayerStandard;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import com.welvenix.main.R;
import com.welvenix.main.constant.Constant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoDeatilActivityTest {

    private static HttpServer forum;

    @BeforeClass
    public static void startForum() throws Exception {
        // Loads the server class by name and calls its static start with port 0, which lets the
        // system pick any free port.
        forum = (HttpServer) Class.forName("ForumServer").getMethod("start", int.class).invoke(null, 0);
        // This must be set before any screen opens, because the presenter reads forum.url each
        // time it starts a fetch.
        System.setProperty("forum.url", "http://127.0.0.1:" + forum.getAddress().getPort() + "/forum/");
    }

    @AfterClass
    public static void stopForum() {
        forum.stop(0);
    }

    /** Starts the screen for post tid and waits until its progress dialog closes. */
    private static ActivityController<VideoDeatilActivity> open(String tid) throws InterruptedException {
        ActivityController<VideoDeatilActivity> controller = Robolectric.buildActivity(VideoDeatilActivity.class, new Intent().putExtra("tid", tid)).setup();
        // Polls up to 250 times at 20 ms each, about five seconds in all. Idling the main looper
        // runs the callbacks the presenter posted from its thread, so they can close the dialog.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return controller;
    }

    private static String text(VideoDeatilActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String loadedUrl(VideoDeatilActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // getView returns the platform WebView inside the wrapper, whose shadow records the last
        // URL loaded.
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void showsThePostAndLoadsItsVideo() throws Exception {
        VideoDeatilActivity activity = open("1").get();
        assertEquals("Sunset at the lake", text(activity, R.id.activity_video_deitail_title));
        // The content is the message followed directly by the attachment path, with no separator
        // between them.
        assertEquals("Filmed on a calm evening.201908/14/lake.mp4", text(activity, R.id.activity_video_deitail_content));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webView).getVisibility());
        assertEquals(Constant.baseVideoUrl + "201908/14/lake.mp4", loadedUrl(activity));
    }

    @Test
    public void otherFormatsLoadOrHideThePlayerOrShowNothing() throws Exception {
        // The flv attachment of post 2 also goes to the web view; post 3 hides both the player and
        // the web view; open("404") must leave the title empty.
        assertEquals(Constant.baseVideoUrl + "201908/15/trailer.flv", loadedUrl(open("2").get()));
        VideoDeatilActivity activity = open("3").get();
        assertEquals(View.GONE, activity.findViewById(R.id.activity_video_deitail_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
        assertEquals("", text(open("404").get(), R.id.activity_video_deitail_title));
    }

    @Test
    public void backButtonHidesInLandscapeAndFinishes() throws Exception {
        ActivityController<VideoDeatilActivity> controller = open("1");
        View back = controller.get().findViewById(R.id.activity_video_deitail_back);
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The back view is fetched once and checked after both changes, so this relies on the
        // activity updating it in place rather than being recreated.
        controller.configurationChange(config);
        assertEquals(View.GONE, back.getVisibility());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pauseReleasesPlayerDialogAndScreen() throws Exception {
        ActivityController<VideoDeatilActivity> controller = open("1");
        VideoDeatilActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0);
        JCVideoPlayerStandard player = activity.findViewById(R.id.activity_video_deitail_video);
        // Puts the player in state 2 (playing) and opens a dialog, so pause has both to release.
        player.startPlayLocic();
        activity.showProgressDialog();
        // Pause must clear the keep-screen-on flag, dismiss the dialog and return the player to
        // state 0 (normal).
        controller.pause();
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, player.currentState);
        controller.stop().destroy();
    }

    @Test
    public void playerRestartsAndAutoPlaysOnlyFromNormalOrError() throws Exception {
        VideoDeatilActivity activity = open("1").get();
        JCVideoPlayerStandard player = activity.findViewById(R.id.activity_video_deitail_video);
        // Auto completion restarts playback, so the state is back at 2.
        activity.onAutoCompletion();
        assertEquals(2, player.currentState);
        // autoPlay leaves state 5 as it is, but from state 7 (error) it restarts the player,
        // moving it to 2.
        player.currentState = 5;
        activity.autoPlay();
        assertEquals(5, player.currentState);
        player.currentState = 7;
        activity.autoPlay();
        assertEquals(2, player.currentState);
    }
}
