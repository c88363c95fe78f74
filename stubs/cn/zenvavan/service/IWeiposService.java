// Stand-in for the payment terminal's SDK (a device SDK, not served here): the terminal's system
// service, which hands out its sub-services by name.
package cn.zenvavan.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeiposService extends IInterface {

    /** The binder of the named sub-service, or null when the terminal has no such sub-service. */
    IBinder getService(String name) throws RemoteException;
}
