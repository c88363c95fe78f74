// Stand-in for the payment terminal's SDK (a device SDK, not served here): the photo sub-service's
// binder interface. Stub.asInterface finds the interface of a binder made in this process (a
// Stub); the terminal's remote service does not exist here, so no cross-process proxy is provided.
package cn.zenvavan.service.photo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhotograph extends IInterface {

    void setCallback(IPhotographCallback callback) throws RemoteException;

    void takePicture(boolean isWX) throws RemoteException;

    void pickImage(boolean isWX) throws RemoteException;

    abstract class Stub extends Binder implements IPhotograph {

        static final String DESCRIPTOR = "cn.zenvavan.service.photo.IPhotograph";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The IPhotograph of a binder made in this process, else null. */
        public static IPhotograph asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPhotograph ? (IPhotograph) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
