/*
 * Gives AidZkcUtil a binder interface to the terminal's service. asInterface returns the object
 * itself when the binder is local, and otherwise wraps it in a Proxy. For each call the Proxy
 * writes the interface token and the arguments, sends a transaction numbered
 * FIRST_CALL_TRANSACTION plus the method's code, and rethrows any exception carried in the reply.
 */
package device.remote;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the ZKC terminal's remote device service (printer and customer display), a binder
 * interface of the terminal's system app. Only the calls that AidZkcUtil makes are declared. The
 * proxy forwards each call to the bound service with the arguments in declaration order.
 */
public interface RemoteDeviceService extends IInterface {
    void writeData(String device, byte[] data) throws RemoteException;

    void setDensity(int density) throws RemoteException;

    boolean isWorking() throws RemoteException;

    void scanBitmap(Bitmap bitmap) throws RemoteException;

    void drawImage(int foreground, int background, Bitmap bitmap) throws RemoteException;

    abstract class Stub extends Binder implements RemoteDeviceService {
        private static final String DESCRIPTOR = "device.remote.RemoteDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof RemoteDeviceService) {
                return (RemoteDeviceService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements RemoteDeviceService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Bitmap) {
                            data.writeInt(1);
                            ((Bitmap) arg).writeToParcel(data, 0);
                        } else {
                            data.writeValue(arg);
                        }
                    }
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void writeData(String device, byte[] bytes) throws RemoteException {
                call(0, device, bytes).recycle();
            }

            @Override
            public void setDensity(int density) throws RemoteException {
                call(1, density).recycle();
            }

            @Override
            public boolean isWorking() throws RemoteException {
                Parcel reply = call(2);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void scanBitmap(Bitmap bitmap) throws RemoteException {
                call(3, bitmap).recycle();
            }

            @Override
            public void drawImage(int foreground, int background, Bitmap bitmap) throws RemoteException {
                call(4, foreground, background, bitmap).recycle();
            }
        }
    }
}
