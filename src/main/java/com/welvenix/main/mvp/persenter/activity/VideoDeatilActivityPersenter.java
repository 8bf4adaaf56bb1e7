/*
 * Loads one forum post for the video detail screen. creatVideoData fetches and parses the JSON on
 * a new thread, then hands the result to the views through a main-looper Handler, so every view
 * callback runs on the main thread.
 */
package com.welvenix.main.mvp.persenter.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welvenix.main.bean.VideoDetailBean;
import com.welvenix.main.constant.Constant;
import com.welvenix.main.mvp.views.activity.VideoDeatilActivityViews;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

public class VideoDeatilActivityPersenter {

    private final VideoDeatilActivityViews views;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoDeatilActivityPersenter(VideoDeatilActivityViews views) {
        this.views = views;
    }

    /** Fetches post tid off the main thread; the views hear of it on the main thread. */
    public void creatVideoData(String tid) {
        new Thread(() -> {
            try {
                // The base comes from the forum.url property or else Constant.forumUrl; tid "1"
                // becomes <base>post?tid=1, with tid appended unencoded.
                URL url = new URL(System.getProperty("forum.url", Constant.forumUrl) + "post?tid=" + tid);
                VideoDetailBean bean = new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"), VideoDetailBean.class);
                // Turns a response without data into an exception, so it takes the failure path
                // instead of reaching the views.
                VideoDetailBean.Data data = Objects.requireNonNull(bean.getData());
                handler.post(() -> {
                    // updateData runs before onLoadSuccess, so the data is in place by the time
                    // success is reported.
                    views.updateData(data);
                    views.onLoadSuccess();
                });
            } catch (Exception e) {
                // Any failure in connecting, reading, parsing or the null check reports
                // onLoadFailed alone, without updateData.
                handler.post(views::onLoadFailed);
            }
        }).start();
    }
}
