// Stand-in for the payment service (a billing SDK) that the checkout of this app (com.sylara.zq)
// would call: no real payment can be made here, so every payment answers "not paid". Only a test
// can make it answer "paid", through setTestResult.
package com.standin.pay;

import android.app.Activity;

public final class PayService {

    /** Receives the outcome of one payment. */
    public interface Callback {
        void onResult(boolean paid, String message);
    }

    /** Test-only: the result the next payments report; null means the normal "not paid". */
    private static Boolean testPaid;

    private PayService() {
    }

    /** Test-only: makes pay() answer paid (true) or unpaid (false); null restores the default. */
    public static void setTestResult(Boolean paid) {
        testPaid = paid;
    }

    /**
     * Pays amount with method ("alipay", "wechat", ...). Answers at once on the calling thread.
     */
    public static void pay(Activity activity, String method, String amount, Callback callback) {
        boolean paid = testPaid != null && testPaid;
        callback.onResult(paid, paid ? "支付成功" : "支付未完成");
    }
}
