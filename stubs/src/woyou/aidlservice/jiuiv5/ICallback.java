// Stand-in for the Sunmi printer service's AIDL callback woyou.aidlservice.jiuiv5.ICallback (no registry
// serves it): how the printer service answers a command.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    void onPrintResult(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
