/*
 * Each call only logs; nothing is reported.
 */
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

/** Stand-in for China Mobile's statistics agent: logs each call. */
public class MobileAgent {

    public static void onPause(Context context) {
        Log.i("MobileAgent", "onPause");
    }

    public static void onResume(Context context) {
        Log.i("MobileAgent", "onResume");
    }

    public static void onEvent(Context context, String event) {
        Log.i("MobileAgent", "onEvent " + event);
    }
}
