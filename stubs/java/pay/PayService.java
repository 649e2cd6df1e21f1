/*
 * Stand-in for the payment SDK, which can't be had here: it takes no money and answers unpaid.
 * Only a test's own call to setPaid changes that.
 */
package pay;

public class PayService {
    private static boolean paid;

    public interface Callback {
        void onResult(boolean paid);
    }

    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    public static void pay(String orderId, int type, boolean isRunOrder, Callback callback) {
        callback.onResult(paid);
    }
}
