// Stand-in for the hitv player library (not served): a plain view that keeps the play state and
// plays nothing. States: 0 normal, 2 playing, 7 error.
package com.hitv.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hitv.android.interfaces.VideoPlayerLisenter;

public class JCVideoPlayer extends FrameLayout {

    private static JCVideoPlayer playing;
    public int currentState;
    public View startButton;
    protected VideoPlayerLisenter lisenter;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new Button(context);
        startButton.setOnClickListener(v -> startPlayLocic());
        addView(startButton);
    }

    public void setVideoLisenter(VideoPlayerLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void startPlayLocic() {
        currentState = 2;
        playing = this;
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.currentState = 0;
            playing = null;
        }
    }
}
