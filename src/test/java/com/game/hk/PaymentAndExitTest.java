/*
 * Checks KongHong's exit dialogs and the payment results from the Unicom and MM SDKs. Exits go
 * through the And-Game or Telecom dialog, depending on the operator and the switches in Channel.
 * Each payment test sets Pay.curPayRmb first, as the game does, then feeds in a result. What is
 * reported to the engine is read back from the cocos2dcpp log tag.
 */
package com.game.hk;

import static com.game.hk.LaunchTest.launch;
import static com.game.hk.LaunchTest.logs;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import channel.Channel;
import channel.Pay;
import com.linktech.linksmspayment.utiltools.ResourceTool;
import java.security.Permission;
import java.util.HashMap;
import mm.purchasesdk.Purchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentAndExitTest {

    /**
     * After clicking a button of the latest dialog, the main looper runs so that work posted by
     * the click is done before the asserts.
     */
    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameEndWithAndGameAsksFirst() {
        KongHong activity = launch("46000").get();
        // gameEnd asks first through a dialog; cancelling shows a toast and keeps the activity
        // open.
        activity.gameEnd();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.gameEnd();
        SecurityManager manager = System.getSecurityManager();
        // This security manager allows everything except exit, which turns System.exit into an
        // exception, so the test can see status 0 and go on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(DialogInterface.BUTTON_POSITIVE);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameEndWithoutAndGame() {
        KongHong activity = launch("46003").get();
        // The switches are set after launch because init has already written them during setup.
        Channel.opAndGame = false;
        Channel.openTelecom = true;
        activity.gameEnd();
        assertFalse(activity.isFinishing());
        // On 46003 the Telecom dialog is shown, and confirming it finishes the activity and kills
        // the process.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.clearKilledProcesses();
        activity = launch("46000").get();
        Channel.opAndGame = false;
        Channel.openTelecom = true;
        // On 46000 with And-Game off there is no dialog, so gameEnd finishes and kills the process
        // at once.
        activity.gameEnd();
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unicomPaymentResult() {
        KongHong activity = launch("46001").get();
        Pay.curPayRmb = 6;
        // A result of 0 counts as success: the price goes to paymentSuccess with an empty sign,
        // and curPayRmb is reset to 0.
        activity.onActivityResult(ResourceTool.SDK_DATA_REQ, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        assertEquals(0, Pay.curPayRmb);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        Pay.curPayRmb = 4;
        Intent failed = new Intent().putExtra("result", 2);
        activity.onActivityResult(ResourceTool.SDK_DATA_REQ, Activity.RESULT_OK, failed);
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        // A different request code is ignored, with no toast and no log line.
        activity.onActivityResult(ResourceTool.SDK_DATA_REQ + 1, Activity.RESULT_OK, null);
        assertEquals(asList("paymentSuccess(6, )", "paymentFailed(4, " + failed + ")"), logs("cocos2dcpp"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void mmBillingResult() {
        launch("46000");
        MMNetIAPListener listener = (MMNetIAPListener) Purchase.getInstance().listener;
        Pay.curPayRmb = 8;
        listener.setSignCode("sign-1");
        HashMap<String, String> order = new HashMap<>();
        order.put("OrderId", "order-1");
        // Code 104 with an OrderId is a success: it reports 8 with the sign set before it and logs
        // the order id.
        listener.onBillingFinish(104, order);
        assertEquals(0, Pay.curPayRmb);
        Pay.curPayRmb = 2;
        // 401 is a failure and is reported with an empty reason; the query and unsubscribe results
        // are only logged.
        listener.onBillingFinish(401, null);
        listener.onQueryFinish(101, null);
        listener.onUnsubscribeFinish(3);
        assertEquals(asList("paymentSuccess(8, sign-1)", "paymentFailed(2, )"), logs("cocos2dcpp"));
        assertTrue(logs("MMDebug").containsAll(asList("Order ID: order-1", "Pay Failed, status 401",
                "Query Finished, Status Code: 101", "Unsubscribe Finished, Results: status 3")));
    }
}
