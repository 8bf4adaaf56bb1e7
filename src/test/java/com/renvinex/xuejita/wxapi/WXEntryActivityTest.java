/*
 * Drives the WeChat reply activity with a synthetic sign-in response and checks the MessageEvent
 * it posts on the default EventBus. Before each test, the instance subscribes and a fresh login
 * request sets MineFragment.uuid. reply builds the intent extras the SDK reads, including a
 * checksum, and runs the activity through setup. Each test expects the activity to finish and the
 * first event to carry the error code as its state; only the matching-state case also carries the
 * code.
 */
package com.renvinex.xuejita.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;

import com.welvenix.main.bean.MessageEvent;
import com.welvenix.main.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final List<MessageEvent> events = new ArrayList<>();

    /**
     * The default posting mode delivers on the posting thread, so the event is already in the list
     * by the time setup returns.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
        // Each test starts with a new uuid, which reply then echoes back or replaces as the
        // returned state.
        new MineFragment().loginWeChat();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static WXEntryActivity reply(int errCode, String code, String state) throws Exception {
        String content = "weixin://sendresp", appPackage = "com.tencent.mm";
        int sdkVersion = 638058496;
        // Hashes characters 1 to 8 of the joined string, which here all come from content. The
        // digest is then hex-formatted with %032x, which pads it to 32 digits when it starts with
        // zero bytes.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((content + sdkVersion + appPackage + "mMcShCsTr").substring(1, 9).getBytes());
        // The errcode, token and state extras become the response fields the activity checks; the
        // remaining extras let the SDK accept the intent as a reply.
        Intent intent = new Intent()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_checksum", String.format("%032x", new BigInteger(1, md5)).getBytes())
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", errCode)
                .putExtra("_wxapi_sendauth_resp_token", code)
                .putExtra("_wxapi_sendauth_resp_state", state);
        // setup runs create, start and resume, so the reply has been handled before the activity
        // is returned.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void signInWithMatchingStateDeliversTheCode() throws Exception {
        assertTrue(reply(0, "code-1", MineFragment.uuid).isFinishing());
        assertEquals(1, events.size());
        assertEquals("0", events.get(0).getState());
        assertEquals("code-1", events.get(0).getCode());
    }

    @Test
    public void signInWithOtherStateDeliversAnErrorWithoutTheCode() throws Exception {
        assertTrue(reply(0, "code-1", "forged").isFinishing());
        // A state that differs from uuid yields state -1 and drops the code, even though the error
        // code is 0.
        assertEquals("-1", events.get(0).getState());
        assertNull(events.get(0).getCode());
    }

    @Test
    public void cancelDeliversItsErrorCode() throws Exception {
        // A cancel with error code -2 and a null state reports -2 rather than -1, so the error
        // code is checked before the state.
        assertTrue(reply(-2, null, null).isFinishing());
        assertEquals("-2", events.get(0).getState());
        assertNull(events.get(0).getCode());
    }
}
