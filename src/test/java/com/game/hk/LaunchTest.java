/*
 * Gives the other tests their launcher and log reader, and checks what starting KongHong does.
 * launch sets the SIM code on Robolectric's TelephonyManager before building the activity, because
 * init reads the operator during setup. logs returns the messages logged under one tag. The tests
 * check the engine view, the operator, MM billing init and the start record posted to a local log
 * server.
 */
package com.game.hk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import channel.Channel;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
import logserver.LogServer;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import skt.tools.PhoneUtils;
import skt.tools.StatisticsLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static ActivityController<KongHong> launch(String simOperator) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        // setup runs create, start and resume, so init and the resume hooks have already run when
        // the controller comes back.
        return Robolectric.buildActivity(KongHong.class).setup();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchOnChinaMobileSendsTheStartRecord() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        HttpServer server = LogServer.start(0);
        String url = System.getProperty(StatisticsLog.URL_PROPERTY);
        System.setProperty(StatisticsLog.URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/fishLog/newLog");
        try {
            KongHong activity = launch("46000").get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof MyCocos2dxView);
            assertEquals(PhoneUtils.OperatorName.CHINA_MOBILE, Channel.curOperator);
            assertTrue(Purchase.getInstance().listener instanceof MMNetIAPListener);
            assertEquals("Init Finished, Status Code: " + Purchase.INIT_OK, logs("MMDebug").get(0));
            assertEquals("3000000001", Channel.LoadMMSonChannelID(activity));
            // The wait is up to 10 seconds because the record is posted from its own thread; a
            // timeout gives null and the test fails.
            String record = LogServer.received.poll(10, SECONDS);
            assertTrue(record, record.startsWith("channel=3000000001&"));
        } finally {
            server.stop(0);
            System.setProperty(StatisticsLog.URL_PROPERTY, url);
        }
    }

    @Test
    public void unknownSimLeavesNoOperator() {
        launch("99999");
        // 99999 matches no code, so there is no operator and MM billing never starts.
        assertNull(Channel.curOperator);
        assertTrue(logs("MMDebug").isEmpty());
    }
}
