/*
 * Receives the asynchronous init result started by MainActivity.initAOXPrinter. On success it
 * opens the printer into the static MainActivity.AoxPrinter, and any error message is shown as a
 * toast on the UI thread through InitErrorRunnable.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import cn.zenvavan.pos.sdk.Weipos;
import cn.zenvavan.pos.sdk.impl.WeiposImpl;

 class WeiposInitListener implements Weipos.OnInitListener {
final MainActivity mainActivity;

    WeiposInitListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onInitOk() {
        String s = WeiposImpl.as().getDeviceInfo();
        System.out.println("deviceInfo ------------------ "+s);
        try {
           // A failure here leaves AoxPrinter unchanged and is reported as an init error.
           MainActivity.AoxPrinter=WeiposImpl.as().openPrinter();
        } catch (Exception e) {
            onError(e.getMessage());
            return;
        }

        // The success runnable does nothing, so a successful init shows no message.
        mainActivity.runOnUiThread(new InitOkRunnable(this));
    }

    public void onError(String s) {
        mainActivity.runOnUiThread(new InitErrorRunnable(this, s));
    }

    public void onDestroy() {
    }
}
