// Billing stand-in for the payment provider's app SDK: the real provider is not rebuilt; it answers unpaid.
// Only test code in this package may set `payer` to answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    interface Payer {
        boolean pay(String orderInfo);
    }

    static Payer payer;

    public PayTask(Activity activity) {
    }

    /** Returns true when the order was paid; without a test's payer, always false. */
    public boolean pay(String orderInfo) {
        Payer p = payer;
        return p != null && p.pay(orderInfo);
    }
}
