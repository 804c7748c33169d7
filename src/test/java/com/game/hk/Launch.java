package com.game.hk;

import android.view.ViewGroup;

import channel.Channel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: runs KongHong under Robolectric on the SIM given by -Dsim.operator (China Mobile by default). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        KongHong activity = LaunchTest.launch(System.getProperty("sim.operator", "46000")).get();
        System.out.println("operator: " + activity.getSelfOperatorInt());
        System.out.println("MM channel id: " + Channel.LoadMMSonChannelID(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("engine view: " + content.getChildAt(0).getClass().getName());
        Thread.sleep(2000); // the start record goes out off the UI thread
    }
}
