/*
 * Receives the reply to a WeChat OpenSDK request delivered to this activity by intent, turns it
 * into a MessageEvent posted on the default EventBus, then closes itself. onCreate creates and
 * registers the API with Constant.WeiXin_APPID and passes the launching intent to handleIntent
 * with this activity as handler, so onReq or onResp is called back. The event's state starts as
 * the response errCode. The authorization code is added only for an ERR_OK reply whose state
 * matches MineFragment.uuid.
 */
package com.renvinex.xuejita.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvenix.main.bean.MessageEvent;
import com.welvenix.main.constant.Constant;
import com.welvenix.main.fragment.MineFragment;
import com.renvinex.xuejita.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wx);

    api = WXAPIFactory.createWXAPI(this, Constant.WeiXin_APPID);
    api.registerApp(Constant.WeiXin_APPID);
    // Must come after createWXAPI and registerApp; it reads the intent and calls onReq or onResp
    // on this activity.
    api.handleIntent(this.getIntent(), this);

  }


  @Override
  public void onReq(BaseReq baseReq) {
    System.out.println("onRep");
  }

  @Override
  public void onResp(BaseResp baseResp) {
    // Built for every reply whatever its code, so each onResp posts exactly one event.
    MessageEvent event=new MessageEvent();
    event.setState(baseResp.errCode+"");
    System.out.println("###########onResp:"+baseResp.errCode);
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        //验证成功
        System.out.println("###########成功");
        // An ERR_OK reply is taken to be an auth reply; the cast needs baseResp to be a
        // SendAuth.Resp.
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        System.out.println(resp.state);
        // A missing or mismatched state is reported as ERR_COMM, without the code.
        if (resp.state == null || !resp.state.equals(MineFragment.uuid)) {
          event.setState(BaseResp.ErrCode.ERR_COMM+"");
          break;
        }
        System.out.println("###########code:" + resp.code);
        event.setCode(resp.code);
        break;
      // Cancel, denial and other codes only log; the event keeps the raw errCode as state and has
      // no code.
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        System.out.println("#########quxiao");
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        System.out.println("#########ERR_AUTH_DENIED");
        break;
      default:
        System.out.println("#########default");
        break;
    }
    // Posted before finish, so the subscriber gets the result although this activity closes at
    // once.
    EventBus.getDefault().post(event);
    finish();
  }
}
