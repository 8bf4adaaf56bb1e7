/*
 * Checks DialogXUtils under Robolectric. The pay tip dialog's confirm button must clear
 * myPayIsShow and launch a view intent for a fixed profile URI. The external link must not throw
 * when no app can handle it. copyText must replace the clipboard contents with the latest text,
 * labelled with the package name.
 */
package com.welvenix.main.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.welvenix.main.R;
import com.welvenix.main.manager.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogXUtilsTest {

    @Test
    public void payTipSureOpensTikTokAndCloses() {
        // Starts a plain activity so the dialog has a foreground screen to attach to.
        Robolectric.buildActivity(Activity.class).setup();
        CustomDialog dialog = DialogXUtils.createPayTipDialog().show();
        // Idling runs the posted main-thread work, so showing has completed before myPayIsShow is
        // read.
        shadowOf(getMainLooper()).idle();
        assertTrue(DialogXUtils.myPayIsShow);
        dialog.getCustomView().findViewById(R.id.tv_sure).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(DialogXUtils.myPayIsShow);
        // The intent is started from the application context, outside any activity task, which is
        // why it must carry FLAG_ACTIVITY_NEW_TASK.
        Intent intent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("snssdk1128://user/profile/10000000000"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tikTokLinkWithoutAppIsCaught() {
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // test passes only if startTikTokUrl catches that and starts nothing.
        shadowOf(BaseApplication.getInstance()).checkActivities(true);
        DialogXUtils.startTikTokUrl();
        assertNull(shadowOf(BaseApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void copyTextLeavesTheLastTextLabelledWithThePackage() {
        DialogXUtils.copyText("first");
        // The second copy replaces the first, and only the latest clip is read back.
        DialogXUtils.copyText("second");
        BaseApplication app = BaseApplication.getInstance();
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("second", clip.getItemAt(0).getText().toString());
        assertEquals(app.getPackageName(), clip.getDescription().getLabel());
    }
}
