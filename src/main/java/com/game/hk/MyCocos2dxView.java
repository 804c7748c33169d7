/*
 * A Cocos2d-x GL surface view that switches the window to full-screen, bar-hiding mode as soon as
 * it is constructed.
 */
package com.game.hk;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class MyCocos2dxView extends Cocos2dxGLSurfaceView {

    public MyCocos2dxView(Context context) {
        this(context, null);
    }

    public MyCocos2dxView(Context context, AttributeSet attrs){
        super(context, attrs);

        updateNavVisibility();
    }

    void updateNavVisibility(){
        // The layout flags keep content sized as if the bars were hidden, so it does not resize
        // when they reappear.
        int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // Immersive sticky mode lets a swipe show the bars only temporarily.
        newVis |= View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setSystemUiVisibility(newVis);
        }
    }
}
