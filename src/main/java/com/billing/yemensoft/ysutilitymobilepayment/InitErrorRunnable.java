/*
 * Shows a Weipos init error message as a short toast, using the listener's activity as context;
 * WeiposInitListener.onError posts it to the UI thread.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.widget.Toast;

final class InitErrorRunnable implements Runnable {
    final WeiposInitListener listener;
    final String message;

    InitErrorRunnable(WeiposInitListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public void run() {
        Toast.makeText(listener.mainActivity, message, Toast.LENGTH_SHORT).show();
    }
}
