// Stand-in for the payment terminal's SDK (a device SDK, not served here): the binder callback
// through which the photo sub-service reports a result (1 with the photo file's path, or another
// code with a message).
package cn.zenvavan.service.photo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhotographCallback extends IInterface {

    void onResult(int result, String param) throws RemoteException;

    abstract class Stub extends Binder implements IPhotographCallback {

        static final String DESCRIPTOR = "cn.zenvavan.service.photo.IPhotographCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
