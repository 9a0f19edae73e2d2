/*
 * Carries the POS service's callbacks across a binder. A holder of the remote binder uses Proxy,
 * which writes the interface token and then each argument into a Parcel and transacts it under
 * that method's code. Stub.onTransact checks the token, reads the arguments back in the same
 * order, calls the app's implementation and writes a no-exception header plus any result. Proxy
 * and Stub must agree on the descriptor, the transaction codes and the argument order, because the
 * parcel carries neither names nor types.
 */
package app.pos.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Callbacks of the POS service during card reading and EMV transactions (binder interface): card
 * data and status, messages, the card holder's PIN, certificate and card-number confirmation, the
 * online step, application selection and the transaction result. Stub is the app side that the
 * service calls; Proxy is its remote form. Arguments are written in declaration order.
 */
public interface PosServiceListener extends IInterface {
    /**
     * Sent as writeByteArray and read with createByteArray, so a null array on the calling side
     * arrives here as null rather than as an empty array.
     */
    void onSetCardInfo(byte[] data) throws RemoteException;

    void onSetStatus(int inputNum) throws RemoteException;

    void onShowMessage(byte[] data) throws RemoteException;

    void onNotifyEvent(byte[] input) throws RemoteException;

    void onReceiveData(byte[] data) throws RemoteException;

    void onProgress(int amount) throws RemoteException;

    /**
     * isOnline crosses the binder as int 1 or 0, and any nonzero value reads back as true. The
     * returned PinResult is preceded by a marker int: 1 followed by the object, or a lone 0 for
     * null, which Proxy turns back into null.
     */
    PinResult onCardHolderPwd(boolean isOnline, int pinTryCount) throws RemoteException;

    int onCertVerfiy(String certName, String certCode) throws RemoteException;

    int onConfirmCardNo(String cardNo) throws RemoteException;

    int onConfirmEC() throws RemoteException;

    /**
     * Uses the same 1/0 marker scheme as onCardHolderPwd, so an implementation may return null and
     * the caller receives null.
     */
    Iso8583Response onOnlineProc() throws RemoteException;

    void onTransResult(int code, String desc) throws RemoteException;

    /**
     * The list is written before the flag. Stub reads it in that order, and the int result is sent
     * back unchanged.
     */
    int onWaitAppSelect(List<String> appList, boolean lastAppStatus) throws RemoteException;

    void onSendData(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements PosServiceListener {
        /**
         * Written as the token by every Proxy call, checked by enforceInterface, sent back for
         * INTERFACE_TRANSACTION and used as the key for queryLocalInterface. It must equal the
         * string the peer process uses, or each call fails the token check.
         */
        private static final String DESCRIPTOR = "com.whty.smartpos.service.IPosServiceListener";

        /**
         * Codes are positional offsets from FIRST_CALL_TRANSACTION and must match the peer's
         * numbering exactly. Inserting a method in the middle would shift every later code and
         * route calls to the wrong method.
         */
        static final int TRANSACTION_onSetCardInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onSetStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onShowMessage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onNotifyEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onReceiveData = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onCardHolderPwd = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onCertVerfiy = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onConfirmCardNo = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onConfirmEC = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onOnlineProc = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onTransResult = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onWaitAppSelect = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onSendData = IBinder.FIRST_CALL_TRANSACTION + 13;

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, so
            // queryLocalInterface in the same process returns it instead of null.
            attachInterface(this, DESCRIPTOR);
        }

        public static PosServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached under this
            // descriptor. The cast then gives the Stub itself, and calls skip parcelling
            // altogether.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PosServiceListener) {
                return (PosServiceListener) iin;
            }
            // A binder from another process, or one attached under another descriptor, gets
            // wrapped so that each call is marshalled and transacted.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answered before any token check, because this code is how a peer asks which
                // interface the binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSetCardInfo: {
                    // Reads and compares the token Proxy wrote first. A mismatch throws rather
                    // than letting the arguments be misread as this interface's.
                    data.enforceInterface(DESCRIPTOR);
                    onSetCardInfo(data.createByteArray());
                    // Proxy's readException consumes this header before it reads any result, so
                    // the header must come before result data.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSetStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    onSetStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onShowMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    onShowMessage(data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNotifyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    onNotifyEvent(data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveData: {
                    data.enforceInterface(DESCRIPTOR);
                    onReceiveData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    onProgress(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardHolderPwd: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first int is the online flag
                    // and the second the try count, matching Proxy's write order.
                    PinResult result = onCardHolderPwd(data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    // The marker lets the caller tell a null result apart from an object. Proxy
                    // reads this int first and builds a PinResult only when it is nonzero.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onCertVerfiy: {
                    data.enforceInterface(DESCRIPTOR);
                    // certName is read first and certCode second, the same order
                    // Proxy.onCertVerfiy writes them.
                    int result = onCertVerfiy(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_onConfirmCardNo: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = onConfirmCardNo(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_onConfirmEC: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = onConfirmEC();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_onOnlineProc: {
                    data.enforceInterface(DESCRIPTOR);
                    Iso8583Response result = onOnlineProc();
                    reply.writeNoException();
                    // The same presence marker as onCardHolderPwd: 1 followed by the response, or
                    // 0 alone for null.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onTransResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int code precedes the description string, matching Proxy.onTransResult.
                    onTransResult(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWaitAppSelect: {
                    data.enforceInterface(DESCRIPTOR);
                    // The list is read before the flag, following the order of
                    // Proxy.onWaitAppSelect.
                    int result = onWaitAppSelect(data.createStringArrayList(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_onSendData: {
                    data.enforceInterface(DESCRIPTOR);
                    onSendData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside this interface go to Binder's own handling, which deals with
                    // the system codes it knows and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used when asInterface wraps a binder from another process. Each method
         * obtains two pooled parcels, transacts once and recycles both in finally, even when
         * transact or readException throws.
         */
        private static class Proxy implements PosServiceListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this object, so passing the listener on
                // hands over the same underlying binder.
                return remote;
            }

            @Override
            public void onSetCardInfo(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    // Flags 0 make the call synchronous: the thread waits until the Stub side has
                    // run the method and filled _reply.
                    remote.transact(TRANSACTION_onSetCardInfo, _data, _reply, 0);
                    // Throws if the reply carries an exception instead of the no-exception header.
                    // Otherwise it leaves the reply positioned at any result.
                    _reply.readException();
                } finally {
                    // Reply and data go back to the pool in finally, so a throwing transact or
                    // readException does not leak either parcel.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSetStatus(int inputNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inputNum);
                    remote.transact(TRANSACTION_onSetStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onShowMessage(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    remote.transact(TRANSACTION_onShowMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNotifyEvent(byte[] input) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(input);
                    remote.transact(TRANSACTION_onNotifyEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveData(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    remote.transact(TRANSACTION_onReceiveData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgress(int amount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(amount);
                    remote.transact(TRANSACTION_onProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PinResult onCardHolderPwd(boolean isOnline, int pinTryCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A boolean has no direct field in this encoding, so it becomes 1 or 0, and
                    // Stub reads any nonzero value as true.
                    _data.writeInt(isOnline ? 1 : 0);
                    _data.writeInt(pinTryCount);
                    remote.transact(TRANSACTION_onCardHolderPwd, _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence marker first. 0 yields null without touching the rest of
                    // the reply; any other value unmarshals a PinResult through its CREATOR.
                    return _reply.readInt() != 0 ? PinResult.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int onCertVerfiy(String certName, String certCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(certName);
                    _data.writeString(certCode);
                    remote.transact(TRANSACTION_onCertVerfiy, _data, _reply, 0);
                    _reply.readException();
                    // The result is read after readException has consumed the header, so the int
                    // returned is the one the Stub wrote after writeNoException.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int onConfirmCardNo(String cardNo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cardNo);
                    remote.transact(TRANSACTION_onConfirmCardNo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int onConfirmEC() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // There are no arguments: the parcel holds only the interface token.
                    remote.transact(TRANSACTION_onConfirmEC, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Iso8583Response onOnlineProc() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onOnlineProc, _data, _reply, 0);
                    _reply.readException();
                    // The same marker handling as onCardHolderPwd, here building an
                    // Iso8583Response or returning null.
                    return _reply.readInt() != 0 ? Iso8583Response.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTransResult(int code, String desc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(desc);
                    remote.transact(TRANSACTION_onTransResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int onWaitAppSelect(List<String> appList, boolean lastAppStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a string list so that Stub can rebuild it with
                    // createStringArrayList. The flag follows as int 1 or 0.
                    _data.writeStringList(appList);
                    _data.writeInt(lastAppStatus ? 1 : 0);
                    remote.transact(TRANSACTION_onWaitAppSelect, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSendData(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    remote.transact(TRANSACTION_onSendData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
