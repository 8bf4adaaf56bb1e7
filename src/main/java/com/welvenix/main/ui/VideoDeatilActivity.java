/*
 * Shows one thread: its subject, its HTML body and its first attachment as a video loaded into a
 * WebView. onCreate reads the "tid" extra, asks the presenter for the data and shows a progress
 * dialog. updateData, onLoadSuccess and onLoadFailed are the view callbacks it implements, and the
 * two load callbacks only close that dialog. The keep-screen-on flag is added in onResume and
 * cleared in onPause, which also releases all players. onDestroy takes the activity out of
 * BaseApplication's list and destroys the WebView.
 */
package com.welvenix.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.hitv.android.interfaces.VideoPlayerLisenter;
import com.hitv.android.player.JCVideoPlayer;
import com.hitv.android.player.JCVideoPlayerStandard;
import com.tencent.smtt.sdk.WebView;
import com.welvenix.main.R;
import com.welvenix.main.bean.VideoDetailBean;
import com.welvenix.main.constant.Constant;
import com.welvenix.main.manager.BaseApplication;
import com.welvenix.main.mvp.persenter.activity.VideoDeatilActivityPersenter;
import com.welvenix.main.mvp.views.activity.VideoDeatilActivityViews;
import com.welvenix.main.ui.customview.CustomProgress;
import com.welvenix.main.utils.ScreenUtil;

import java.util.List;

public class VideoDeatilActivity extends BaseActivity<VideoDeatilActivityPersenter>implements VideoDeatilActivityViews, View.OnClickListener, VideoPlayerLisenter {


    @BindView(R.id.activity_video_deitail_back)
   ImageView back;

   @BindView(R.id.activity_video_deitail_title)
   TextView title;
   @BindView(R.id.activity_video_deitail_content)
   TextView content;
   @BindView(R.id.activity_video_deitail_video)
   JCVideoPlayerStandard videoPlayer;
    /**
     * Holds at most one dialog: showProgressDialog closes any earlier one first, and a user cancel
     * nulls the field so it is not dismissed twice.
     */
    private CustomProgress mDialog;
    private VideoDeatilActivityPersenter persenter;
    private WebView mWebView;
    /**
     * Set by updateData. setVideoPlayer uses a fixed URL when it is still empty.
     */
    private String videoUrl;
    /**
     * Acts only on what == 0, whose obj must be a Bitmap. The bitmap goes into the player
     * thumbnail with memory and disk caching off. onPause removes pending what == 0 messages.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                Bitmap bitmap= (Bitmap) msg.obj;
                Glide.with(VideoDeatilActivity.this).load(bitmap).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(videoPlayer.thumbImageView);
            }
        }
    };

    @Override
    protected VideoDeatilActivityPersenter buildPresenter() {
        return new VideoDeatilActivityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor),false);
        if (getSupportActionBar()!= null){
            getSupportActionBar().hide();
        }
        // Looked up before initData, because the data callback loads the video into this WebView.
        mWebView=findViewById(R.id.webView);
        // Must run before initData: it assigns persenter, which initData calls.
        initedView();
        initData();
    }

    private void initData() {
        Intent intent=getIntent();
        // Without an intent nothing is requested and no dialog is shown; a missing "tid" extra is
        // passed on as null.
        if (intent != null){
            String tid=intent.getStringExtra("tid");
            persenter.creatVideoData(tid);
            // Shown after the request starts; onLoadSuccess or onLoadFailed closes it.
            showProgressDialog();
        }
    }


    private void initedView() {
        popContainer=findViewById(R.id.pop_container);
        // Paired with removeActivity in onDestroy; both must stay.
        BaseApplication.addActivity(this);
        persenter=new VideoDeatilActivityPersenter(this);
        back.setOnClickListener(this);
        videoPlayer.setVideoLisenter(this);
      initedVideo();
    }

    public void initedVideo() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        // The cast needs a LinearLayout parent. Height is 90% of element [1] of getScreenPxl with
        // integer division, e.g. 1920 * 9 / 10 = 1728 px.
        linearParams.height = ScreenUtil.getScreenPxl(this)[1]*9/10;
        videoPlayer.setLayoutParams(linearParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    public void setVideoPlayer(){
        System.out.println("#############videoUrl:"+videoUrl);
        // An empty URL is replaced by the fixed fallback. The URL is then loaded into the WebView,
        // not into videoPlayer.
        if (TextUtils.isEmpty(videoUrl)){

            videoUrl="http://www.videosite.example/data/attachment/forum/201908/14/ck8_8682mp4_20190814_1_1_20791408.mp4";
        }
        mWebView.loadUrl(videoUrl);
    }

    @Override
    public void onPrepared() {
        
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onClick(View view) {
         if (view.getId()==R.id.activity_video_deitail_back)finish();
    }

    @Override
    public void onLoadSuccess() {
          closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
      closeProgressDialog();
    }

    @Override
    public void updateData(VideoDetailBean.Data data) {

        List<VideoDetailBean.Data.Attachments> list=data.getAttachments();
        // The list must not be null. An empty list or a blank first attachment hides videoPlayer
        // and leaves the WebView as it was.
        if (list.size()  > 0){
            String videos=list.get(0).getAttachment();
            if (!TextUtils.isEmpty(videos)){
                mWebView.setVisibility(View.VISIBLE);
                // The attachment path is appended to Constant.baseVideoUrl exactly as given, with
                // no separator added.
                videoUrl=Constant.baseVideoUrl+videos;
                Log.e("jiejie",videoUrl);
                setVideoPlayer();
            }else {
                videoPlayer.setVisibility(View.GONE);
            }
        }  else {
            videoPlayer.setVisibility(View.GONE);
        }

        title.setText(data.getSubject());
        if (!TextUtils.isEmpty(data.getMessage())){
                // Only the marker tags are removed, e.g. "<b>Hi</b>[attach]12[/attach]" becomes
                // "<b>Hi</b>12" before HTML parsing, so the text between them stays.
                String contetnStr= data.getMessage().replace("[attach]","").replace("[/attach]","");
                content.setText(Html.fromHtml(contetnStr));
        }else {
            content.setText("");
        }

    }

    public void showProgressDialog() {
        closeProgressDialog();
        // The dialog can be cancelled; the cancel listener only clears mDialog.
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player instance, closes the dialog and drops pending thumbnail messages
        // while the activity is not in front.
        JCVideoPlayer.releaseAllVideos();
        closeProgressDialog();
        handler.removeMessages(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public void autoPlay() {
        // 0: normal state, 7: error state
        if (videoPlayer.currentState == 0||videoPlayer.currentState == 7) {
            // Starts through the start button's click handler, the same path a user tap takes.
            videoPlayer.startButton.performClick();
        }
    }
    @Override
    public void onAutoCompletion() {
        // On automatic completion the player restarts through startPlayLocic.
        videoPlayer.startPlayLocic();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The back button is hidden in landscape and shown again in any other orientation.
        if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            back.setVisibility(View.GONE);
        }else {
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);

        // Runs after super.onDestroy. Any exception is logged, so teardown finishes even if the
        // WebView fails.
        try {
            removeJavascriptInterfaces(mWebView);
            mWebView.destroy();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void removeJavascriptInterfaces(WebView webView) {
        // Removes the three named JavaScript interfaces. Any Throwable is logged and ignored, so
        // destroy is still called afterward.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }catch (Throwable tr)
        {
            tr.printStackTrace();
        }
    }
}
