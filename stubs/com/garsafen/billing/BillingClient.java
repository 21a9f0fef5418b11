package com.garsafen.billing;

import android.app.Activity;

/**
 * Stand-in for the payment SDK (billing is not rebuilt): every purchase answers unpaid; only a
 * test's own call to answerPaidForTest changes that.
 */
public final class BillingClient {

    /** Hears whether the purchase was paid. */
    public interface PayCallback {
        void onResult(boolean paid);
    }

    private static boolean paidForTest;

    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void pay(Activity activity, String planId, PayCallback callback) {
        callback.onResult(paidForTest);
    }
}
