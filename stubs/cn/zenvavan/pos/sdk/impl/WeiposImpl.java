// Stand-in for the payment terminal's SDK (a device SDK, not served here): the SDK's single
// instance. init calls the listener's onInitOk at once, on the calling thread; openPrinter then
// gives the terminal printer, which writes what it prints to the Android log (WeiposPrinter). The
// terminal's system service, which serves sub-services such as the photo one (the app's
// PhotographImp), runs only on the terminal itself: there is none here, so checkWeiposService
// reports it missing and callers skip the sub-service.
package cn.zenvavan.pos.sdk.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.Weipos;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;

public final class WeiposImpl implements Weipos {

    private static final String TAG = "WeiposImpl";
    private static WeiposImpl instance;

    private OnInitListener listener;
    private Printer printer;

    private WeiposImpl() {
    }

    public static synchronized Weipos as() {
        if (instance == null) {
            instance = new WeiposImpl();
        }
        return instance;
    }

    @Override
    public void init(Context context, OnInitListener listener) {
        this.listener = listener;
        if (printer == null) {
            printer = new WeiposPrinter();
        }
        listener.onInitOk();
    }

    @Override
    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    @Override
    public Printer openPrinter() {
        if (printer == null) {
            throw new DeviceStatusException("The SDK has not been started (init)");
        }
        return printer;
    }

    /** Whether the terminal's system service is there to serve sub-services: never, here. */
    boolean checkWeiposService() {
        Log.w(TAG, "The terminal service is not available on this device");
        return false;
    }

    /** The terminal's system service: none here (see checkWeiposService). */
    IWeiposService getWeiposService() {
        return null;
    }

    /** Reports a failure to start part of the SDK to the listener given to init. */
    void sendInitErr(String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }

    void logCanNotFoundSubService(String name) {
        Log.w(TAG, "Sub-service not found: " + name);
    }
}
