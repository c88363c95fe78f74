// Stand-in for the payment terminal's SDK (a device SDK, not served here): the entry point the app
// reaches through impl.WeiposImpl.as().
package cn.zenvavan.pos.sdk;

import android.content.Context;

public interface Weipos {

    /** Starts the SDK; the listener hears onInitOk (or onError). */
    void init(Context context, OnInitListener listener);

    String getDeviceInfo();

    /** The terminal's printer; the SDK must have been started. */
    Printer openPrinter();

    interface OnInitListener {
        void onInitOk();

        void onError(String message);
    }
}
