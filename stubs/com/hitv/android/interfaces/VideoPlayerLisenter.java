// Stand-in for the hitv player library (not served): the player's callbacks.
package com.hitv.android.interfaces;

public interface VideoPlayerLisenter {

    void onPrepared();

    void onCompletion();

    void onAutoCompletion();
}
