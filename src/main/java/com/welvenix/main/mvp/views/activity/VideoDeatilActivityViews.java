/*
 * Callbacks from the presenter on the main thread: data and then success, or failure alone.
 */
package com.welvenix.main.mvp.views.activity;

import com.welvenix.main.bean.VideoDetailBean;

public interface VideoDeatilActivityViews {

    void updateData(VideoDetailBean.Data data);

    void onLoadSuccess();

    void onLoadFailed();
}
