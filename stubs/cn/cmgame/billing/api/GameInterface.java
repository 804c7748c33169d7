package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for China Mobile And-Game's SDK: its exit dialog, shown on the UI thread. */
public class GameInterface {

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void exit(Activity activity, GameExitCallback callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage("And-Game: exit?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
                .show());
    }
}
