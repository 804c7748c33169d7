/*
 * Sends one start record to a statistics server. init builds a form-encoded body from the channel,
 * the device id and the Android id. It then posts the body from a new thread, so the caller never
 * waits on the network. The response code, or any failure, only goes to the log.
 */
package skt.tools;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StatisticsLog {
    // a system property that replaces the log server's url
    public static final String URL_PROPERTY = "statistics.log.url";

    // posts the start record to the log server, off the UI thread
    public static void init(Context context, String url, String channel) {
        // A statistics.log.url system property, when set, wins over the url argument, which lets
        // the tests point the post at a local server.
        final String target = System.getProperty(URL_PROPERTY, url);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The parameters come out percent-encoded and joined by &, for example
        // channel=3000000001&imei=..., as a form body expects.
        final String record = new Uri.Builder()
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("imei", tm.getDeviceId())
                .appendQueryParameter("androidId",
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .build().getEncodedQuery();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(record.getBytes("UTF-8"));
                    }
                    Log.i("StatisticsLog", "start record sent: " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    Log.w("StatisticsLog", "start record not sent to " + target, e);
                }
            }
        }).start();
    }
}
