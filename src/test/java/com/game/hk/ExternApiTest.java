/*
 * Checks the KongHong methods that the engine calls. Each test runs on an activity launched by
 * LaunchTest.launch with a chosen SIM code. The tests cover the operator's statistics agent on
 * resume and pause, the current activity and operator name, the device strings by type, the video
 * overlay, opening a url, the clipboard, and the events passed to pushMiscellaneousEvent. Most
 * results are read back as log lines by tag or from Robolectric's shadows.
 */
package com.game.hk;

import static com.game.hk.LaunchTest.launch;
import static com.game.hk.LaunchTest.logs;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelia.paokudamaoxian.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExternApiTest {

    @Test
    public void pauseAndResumeTellTheOperatorsAgent() {
        // 46003 is a China Telecom code, so only EgameAgent is told; setup calls onResume and
        // pause adds onPause.
        launch("46003").pause();
        assertEquals(asList("onResume", "onPause"), logs("EgameAgent"));
        launch("46000").pause();
        assertEquals(asList("onResume", "onPause"), logs("MobileAgent"));
        // Clearing the logs keeps the earlier launches from masking the check for 46001, which
        // maps to no operator and reaches neither agent.
        ShadowLog.clear();
        launch("46001").pause();
        assertTrue(logs("EgameAgent").isEmpty() && logs("MobileAgent").isEmpty());
    }

    @Test
    public void currentActivityAndOperator() {
        KongHong activity = launch("46003").get();
        assertSame(activity, KongHong.getCurrentActivity());
        assertEquals("CHINA_TELECOM", activity.getSelfOperatorInt());
        // An unknown operator gives an empty name rather than null.
        assertEquals("", launch("46001").get().getSelfOperatorInt());
    }

    @Test
    public void deviceStrings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setDeviceId("860000000000001");
        tm.setSimSerialNumber("89860000000000000001");
        tm.setNetworkOperator("46000");
        // Android answers System's android_id from Secure; Robolectric's settings keep the tables apart
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        KongHong activity = launch("46000").get();
        List<String> strings = new ArrayList<>();
        // Types 0 to 7 are asked for in order and compared to the expected list; for example, type
        // 1 is the device id set above and type 3 is the android id.
        for (int typ = 0; typ <= 7; typ++) {
            strings.add(activity.getDeviceString(typ));
        }
        assertEquals(asList("300008284892", "860000000000001", "89860000000000000001", "a1b2c3", Build.SERIAL,
                "null", "46000", "1.0"), strings);
    }

    @Test
    public void videoCoversTheGameUntilItCompletes() {
        KongHong activity = launch("46000").get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.playVideo("/sdcard/opening.mp4", true);
        // Firing the completion listener by hand acts as the end of the video; only the first
        // video, started with beCall true, should reach videoCallback.
        shadowOf((VideoView) content.getChildAt(1)).getOnCompletionListener().onCompletion(null);
        activity.playVideo("/sdcard/opening.mp4", false);
        shadowOf((VideoView) content.getChildAt(1)).getOnCompletionListener().onCompletion(null);
        // Both overlays are gone, leaving only the engine view, and only one callback was logged.
        assertEquals(1, content.getChildCount());
        assertEquals(asList("videoCallback()"), logs("cocos2dcpp"));
    }

    @Test
    public void openUrlAndClipboard() {
        KongHong activity = launch("46000").get();
        activity.openUrl("http://127.0.0.1/x");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/x"), intent.getData());
        activity.copyToClipboard("code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void miscellaneousEvents() {
        KongHong activity = launch("46000").get();
        activity.pushMiscellaneousEvent(1, "hello");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("hello", message.getText().toString());
        // getTextSize is in pixels, so dividing by scaledDensity gives back the 18 sp.
        assertEquals(18f, message.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        activity.pushMiscellaneousEvent(10, "run started");
        // Event 10 goes to MobileAgent and the debug log; event 3 shows no toast and logs nothing,
        // so one toast is counted in all.
        activity.pushMiscellaneousEvent(3, "ignored");
        assertEquals(asList("onResume", "onEvent BugParkour_StartEvent"), logs("MobileAgent"));
        assertEquals(asList("run started"), logs("KongHong Debug"));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
