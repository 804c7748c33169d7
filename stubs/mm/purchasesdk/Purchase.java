package mm.purchasesdk;

import android.content.Context;

/** Stand-in for China Mobile MM's billing SDK: keeps the listener and answers init; it sells nothing. */
public class Purchase {
    public static final int INIT_OK = 100;
    private static final Purchase instance = new Purchase();
    public OnPurchaseListener listener;

    public static Purchase getInstance() {
        return instance;
    }

    public void init(Context context, OnPurchaseListener listener) {
        this.listener = listener;
        listener.onInitFinish(INIT_OK);
    }

    public static String getReason(int code) {
        return "status " + code;
    }
}
