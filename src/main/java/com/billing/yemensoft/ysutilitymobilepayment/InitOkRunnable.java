/*
 * WeiposInitListener posts this to the UI thread after the printer opens; its run does nothing.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

final class InitOkRunnable implements Runnable {
    final WeiposInitListener listener;

    InitOkRunnable(WeiposInitListener listener) {
        this.listener = listener;
    }

    public void run() {
    }
}
