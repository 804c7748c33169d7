/*
 * Relays purchase SDK callbacks to the KongHong activity. A successful billing hands back the sign
 * code stored earlier through setSignCode and then clears it, while a failed billing hands back an
 * empty string. Query, init and unsubscribe results, and the order details, are only logged.
 * setSignCode must therefore be called before a purchase starts, or success reports null.
 */
package com.game.hk;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMNetIAPListener implements OnPurchaseListener {

    private final String TAG = "MMDebug";
    private KongHong payActivity = null;
    /**
     * Holds the sign code for the purchase in progress. It is reset to null after each successful
     * billing and left unchanged after a failure.
     */
    private String signCode = null;


    public MMNetIAPListener(KongHong kongHong) {
        payActivity = kongHong;
    }

    public void setSignCode(String sign) {
        signCode = sign;
    }

    @Override
    public void onAfterApply() {
    }

    @Override
    public void onAfterDownload() {
    }

    @Override
    public void onBeforeApply() {
    }

    @Override
    public void onBeforeDownload() {
    }

    @Override
    public void onBillingFinish(int code, HashMap arg1) {

        Log.d(TAG, "Billing Finished, Status Code: " + code);
        // 102 and 104 mean the payment went through
        if (code == 102 || code == 104) {
            // The activity is notified before arg1 is checked, so success is reported even when
            // the SDK supplies no order details.
            payActivity.paymentCallback(signCode);
            signCode = null;
            Log.d(TAG, "Pay Success");
            // arg1为订单相关信息
            if (arg1 != null) {
                // Every detail key is optional: a missing key yields null and is skipped instead
                // of being logged.
                String orderID = (String) arg1.get("OrderId");

                if (orderID != null)
                    Log.d(TAG, "Order ID: " + orderID);

                String ordertype = (String) arg1.get("OrderType");
                if (ordertype != null)
                    Log.d(TAG, "Order Type: " + ordertype);

                String paycode = (String) arg1.get("Paycode");
                if (paycode != null)
                    Log.d(TAG, "Pay Code: " + paycode);

                String tradeID = (String) arg1.get("TradeID");
                if (tradeID != null)
                    Log.d(TAG, "Trade ID: " + tradeID);

                String leftday = (String) arg1.get("LeftDay");
                if (leftday != null)
                    Log.d(TAG, "Rest Day: " + leftday);

            }
        } else {
            // An empty string, not the stored sign code, signals failure to the activity, and
            // signCode is not cleared on this path.
            payActivity.paymentCallback("");
            Log.d(TAG, "Pay Failed, " + Purchase.getReason(code));
        }

    }

    @Override
    public void onInitFinish(int code) {
        // Init status is only logged; nothing in this listener waits on it or gates purchases by
        // it.
        Log.d(TAG, "Init Finished, Status Code: " + code);

    }

    @Override
    public void onQueryFinish(int code, HashMap arg1) {
        // Query results are only logged and never reach payActivity, so the sign code is
        // unaffected.
        Log.d(TAG, "Query Finished, Status Code: " + code);
        // 101 means the query succeeded
        if (code == 101) {
            Log.d(TAG, "Get Results Success");
            // arg1为订购结果
            if (arg1 != null) {

                String orderID = (String) arg1.get("OrderId");

                if (orderID != null)
                    Log.d(TAG, "Order ID: " + orderID);

                String paycode = (String) arg1.get("Paycode");
                if (paycode != null)
                    Log.d(TAG, "Pay Code: " + paycode);

                String leftday = (String) arg1.get("LeftDay");
                if (leftday != null)
                    Log.d(TAG, "Rest Day: " + leftday);

            }
        } else {
            Log.d(TAG, "Get Results Failed: " + Purchase.getReason(code));
        }

    }

    @Override
    public void onUnsubscribeFinish(int code) {

        // The reason text is logged for every code, since success and failure are not told apart
        // here.
        Log.d(TAG, "Unsubscribe Finished, Results: " + Purchase.getReason(code));
    }

}
