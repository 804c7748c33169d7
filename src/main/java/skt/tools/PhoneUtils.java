/*
 * Maps the SIM operator code read from TelephonyManager to one of two operators.
 */
package skt.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    public enum OperatorName {
        CHINA_MOBILE, CHINA_TELECOM
    }

    // the SIM's operator from its MCC+MNC code, null when unknown
    public static OperatorName getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the MCC and MNC joined together, for example 46000 for a China
        // Mobile SIM.
        String code = tm.getSimOperator();
        if (code == null) {
            return null;
        }
        switch (code) {
        case "46000":
        case "46002":
        case "46004":
        case "46007":
        case "46008":
            return OperatorName.CHINA_MOBILE;
        case "46003":
        case "46005":
        case "46011":
            return OperatorName.CHINA_TELECOM;
        // Any other code, such as 46001 or 99999 in the tests, gives null, so callers see no
        // operator.
        default:
            return null;
        }
    }
}
