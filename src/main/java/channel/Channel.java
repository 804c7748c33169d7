/*
 * Holds the operator and the channel switches that the rest of the game reads. init reads the
 * SIM's operator through PhoneUtils and stores it with two switches in static fields. It starts MM
 * billing with an MMNetIAPListener only when MM is switched on and the SIM is China Mobile.
 * LoadMMSonChannelID reads the first line of an asset file.
 */
package channel;

import android.content.Context;
import android.util.Log;

import com.game.hk.KongHong;
import com.game.hk.MMNetIAPListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import mm.purchasesdk.Purchase;
import skt.tools.PhoneUtils;

public class Channel {
    static final String MM_CHANNEL_FILE = "mm_channel.txt";

    private static Channel instance = null;

    /**
     * Null until init runs, and still null after it when the SIM code is not one that PhoneUtils
     * knows.
     */
    public static PhoneUtils.OperatorName curOperator = null;
    public static boolean opAndGame = false;
    public static boolean openTelecom = false;

    public static Channel getInstance() {
        if (instance == null) {
            instance = new Channel();
        }
        return instance;
    }

    public void init(KongHong activity, boolean openMM, boolean openAndGame, boolean openUnicom,
            boolean openTelecom, boolean openOther) {
        curOperator = PhoneUtils.getOperatorName(activity);
        opAndGame = openAndGame;
        Channel.openTelecom = openTelecom;
        if (openMM && PhoneUtils.OperatorName.CHINA_MOBILE == curOperator) {
            Purchase.getInstance().init(activity, new MMNetIAPListener(activity));
        }
    }

    // MM的子渠道号
    public static String LoadMMSonChannelID(Context context) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(MM_CHANNEL_FILE), "UTF-8"))) {
            // A missing or unreadable asset gives an empty string and a warning instead of an
            // exception.
            return reader.readLine().trim();
        } catch (IOException e) {
            Log.w("Channel", "no MM channel id", e);
            return "";
        }
    }
}
