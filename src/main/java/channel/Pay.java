package channel;

public class Pay {
    // the price of the payment under way, set by the game
    public static int curPayRmb = 0;

    public static native void paymentSuccess(int rmb, String sign);

    public static native void paymentFailed(int rmb, String reason);
}
