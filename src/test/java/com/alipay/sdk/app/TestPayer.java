package com.alipay.sdk.app;

/** Lets a test make the billing stand-in answer paid; answer(false) restores the unpaid default. */
public final class TestPayer {
    /** The order text of the last payment answered paid. */
    public static String lastOrder;

    private TestPayer() {
    }

    public static void answer(boolean paid) {
        lastOrder = null;
        PayTask.payer = paid ? orderInfo -> {
            lastOrder = orderInfo;
            return true;
        } : null;
    }
}
