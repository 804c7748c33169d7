package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

/** Stand-in for China Telecom's statistics agent: logs each call. */
public class EgameAgent {

    public static void onPause(Context context) {
        Log.i("EgameAgent", "onPause");
    }

    public static void onResume(Context context) {
        Log.i("EgameAgent", "onResume");
    }
}
