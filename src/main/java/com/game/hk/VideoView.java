/*
 * Plays a video file full-screen over the activity's content. When the video completes, the view
 * takes itself out of its parent and, if beCall was set, calls the activity's videoCallback.
 */
package com.game.hk;

import android.media.MediaPlayer;
import android.view.ViewGroup;

// a full-screen video over the game, removed when it completes
public class VideoView extends android.widget.VideoView implements MediaPlayer.OnCompletionListener {
    private final KongHong activity;
    private final boolean beCall;

    private VideoView(KongHong activity, boolean beCall) {
        super(activity);
        this.activity = activity;
        this.beCall = beCall;
    }

    public static void create(KongHong activity, String name, boolean beCall) {
        VideoView view = new VideoView(activity, beCall);
        // The view is its own completion listener, so onCompletion runs on itself without any
        // other wiring.
        view.setOnCompletionListener(view);
        view.setVideoPath(name);
        // The view is added on top of the existing content rather than replacing it, so the game
        // view stays underneath.
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ((ViewGroup) getParent()).removeView(this);
        if (beCall) {
            activity.videoCallback();
        }
    }
}
