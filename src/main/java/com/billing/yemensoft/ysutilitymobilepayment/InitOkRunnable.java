package com.billing.yemensoft.ysutilitymobilepayment;

/**
 * Runs on the UI thread after init succeeds; does nothing.
 */
final class InitOkRunnable implements Runnable {
    final WeiposInitListener listener;

    InitOkRunnable(WeiposInitListener listener_1) {
        listener = listener_1;
    }

    public void run() {
    }
}
