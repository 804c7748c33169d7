/*
 * The dialog is shown on the calling thread, with fixed texts.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for China Telecom's SDK: its exit dialog. */
public class CheckTool {

    public static void exit(Activity activity, ExitCallBack callback) {
        new AlertDialog.Builder(activity).setMessage("Telecom: exit?")
                .setPositiveButton("Exit", (dialog, which) -> callback.exit())
                .setNegativeButton("Cancel", (dialog, which) -> callback.cancel())
                .show();
    }
}
