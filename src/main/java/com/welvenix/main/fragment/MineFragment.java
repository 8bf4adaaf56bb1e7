/*
 * Starts a WeChat sign-in from the app. It registers the app id with the SDK, stores a fresh
 * random state in the static uuid, and sends a userinfo-scope auth request that carries that
 * state.
 */
package com.welvenix.main.fragment;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvenix.main.constant.Constant;
import com.welvenix.main.manager.BaseApplication;

public class MineFragment extends Fragment {

    /** The state of the last sign-in request; WXEntryActivity accepts only a reply that carries it. */
    public static String uuid;

    public void loginWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);
        // A new value on every call means a reply to an earlier request no longer matches.
        uuid = java.util.UUID.randomUUID().toString();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = uuid;
        api.sendReq(req);
    }
}
