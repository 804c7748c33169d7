/*
 * Checks the WeChat sharing path in both directions. The first test shares with and without a
 * WeChat package installed and reads the extras of the intent that the SDK starts. The second
 * plays WeChat sending a reply and checks that WXEntryActivity handles it and finishes.
 */
package com.game.hk;

import static com.game.hk.LaunchTest.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welvelia.paokudamaoxian.wxapi.WXEntryActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final String WECHAT = "com.tencent.mm";

    // stands WeChat in: a package with the signature the SDK checks
    static void installWeChat(Application app) throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        // The SDK compares the WeChat package's signature with its own constant, which is read
        // here by reflection so that the fake package passes the check.
        wechat.signatures = new Signature[] {new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void shareSendsTheImageAndScoreToTheChosenScene() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KongHong activity = launch("46000").get();
        File image = File.createTempFile("score", ".png");
        activity.doShare(0, 1200, image.getPath());
        // With no WeChat installed, the SDK starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        installWeChat(app);
        for (int type = 0; type <= 1; type++) {
            activity.doShare(type, 1200 + type, image.getPath());
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(WECHAT, sent.getComponent().getPackageName());
            // Type 0 should land in the chat scene and type 1 in moments, whose scene values are 0
            // and 1, so the scene equals the type.
            assertEquals(type, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals(image.getPath(), sent.getStringExtra("_wximageobject_imagePath"));
            assertEquals(String.valueOf(1200 + type), sent.getStringExtra("_wxobject_description"));
        }
    }

    @Test
    public void wechatsReplyIsHandledAndClosesTheEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        // A context that reports WeChat's package name lets the SDK's sender act as WeChat.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = app.getPackageName();
        // The content, bundle and token key make up the reply message the SDK's receiver expects;
        // the bundle holds an empty SendMessageToWX response.
        reply.content = "weixin://sendresp";
        reply.bundle = new Bundle();
        new SendMessageToWX.Resp().toBundle(reply.bundle);
        reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(wechat, reply);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started intent should reach WXEntryActivity, whose onResp finishes it.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }
}
