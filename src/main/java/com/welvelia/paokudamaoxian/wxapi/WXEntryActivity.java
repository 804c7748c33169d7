/*
 * Shares a score picture through the WeChat SDK and receives WeChat's replies. sendMessage builds
 * an image message titled with the app name, with the score as its description, and hands it to
 * the SDK. WeChat later starts this activity. onCreate passes that intent to the SDK, which calls
 * onReq or onResp, and each of these only closes the activity.
 */
package com.welvelia.paokudamaoxian.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvelia.paokudamaoxian.R;

// WeChat's callback: the replies to what sendMessage shares come back here
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // the app's id registered with WeChat
    public static final String APP_ID = "wx0000000000000000";

    // shares the image at filePath with the score: type 1 to moments, else to a chat
    public static void sendMessage(Activity activity, int type, int score, String filePath) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        WXImageObject image = new WXImageObject();
        image.setImagePath(filePath);
        WXMediaMessage msg = new WXMediaMessage(image);
        msg.title = activity.getString(R.string.app_name);
        msg.description = String.valueOf(score);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time suffix gives each request its own transaction tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Only a type equal to WXSceneTimeline goes to moments; any other value, for example 0 or
        // 5, goes to a chat.
        req.scene = type == SendMessageToWX.Req.WXSceneTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // This logs only whether the SDK accepted the request; the result of the share arrives
        // later in onResp.
        Log.d("WXEntryActivity", "share sent: " + api.sendReq(req));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, APP_ID, true).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXEntryActivity", "share result: " + resp.errCode);
        finish();
    }
}
