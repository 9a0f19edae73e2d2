/*
 * Carries print requests to the terminal's print service over a binder. Proxy methods route
 * through one call helper that writes the token and the arguments, transacts synchronously and
 * checks the reply header; callVoid and callInt then read any int result and recycle the reply.
 * PrinterStub.onTransact lets through only codes within the interface's range, checks the token
 * once, decodes the arguments in the order Proxy writes them, and then either returns early after
 * writing a result or falls through to a shared no-exception header. registerCallback sends a
 * PrinterListener binder to the service.
 */
package app.printer.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface of the terminal's print service (bound by PosDeviceImpl.bindPrintService).
 * PrinterStub is the service side and hands out a Proxy for a remote binder; both use the same
 * descriptor and transaction codes, and write the arguments in declaration order.
 */
public interface IPrinter extends IInterface {
    void open() throws RemoteException;

    int getStatus() throws RemoteException;

    void flush() throws RemoteException;

    int setSpeed(int speed) throws RemoteException;

    void printText(String text) throws RemoteException;

    void printBitmap(Bitmap bitmap) throws RemoteException;

    void printLine(int type, String data) throws RemoteException;

    void feed(int lines) throws RemoteException;

    void setConfig(Bundle config) throws RemoteException;

    void adjust(int value, int type) throws RemoteException;

    /**
     * The boolean result crosses as int 1 or 0, and Proxy maps any nonzero value to true.
     */
    boolean checkFont(int type, String module) throws RemoteException;

    /**
     * The map goes through writeMap on one side and readHashMap on the other, so its values must
     * be types Parcel can marshal.
     */
    void printFormatted(Map params, String module, int paddingLT, int paddingB, int align) throws RemoteException;

    void printFormattedText(Map params, String module, String text, int align) throws RemoteException;

    /**
     * The listener travels as a strong binder. A null callback sends a null binder, which
     * PrinterListener.Stub.asInterface on the service side turns back into null.
     */
    void registerCallback(PrinterListener callback) throws RemoteException;

    void setFont(int font, int type) throws RemoteException;

    void setLineSpacing(int spacing) throws RemoteException;

    abstract class PrinterStub extends Binder implements IPrinter {
        /**
         * Must match the descriptor the print service uses: Proxy writes it as the token and
         * onTransact enforces it.
         */
        private static final String DESCRIPTOR = "com.whty.smartpos.typrintermanager.aidl.IPrinter";
        /**
         * The sixteen codes are contiguous from FIRST_CALL_TRANSACTION. onTransact's range check
         * relies on open being the lowest and setLineSpacing the highest.
         */
        static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_flush = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setSpeed = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_printBitmap = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_printLine = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_feed = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_adjust = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_checkFont = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_printFormatted = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_printFormattedText = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setFont = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setLineSpacing = IBinder.FIRST_CALL_TRANSACTION + 15;

        public PrinterStub() {
            // Attaching under DESCRIPTOR lets asInterface return this object directly to callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder attached under this descriptor comes back as the stub itself;
            // any other binder is wrapped in Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPrinter) {
                return (IPrinter) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Handled before the range check because INTERFACE_TRANSACTION lies outside the
            // interface's codes.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // For example, FIRST_CALL_TRANSACTION + 16 is above setLineSpacing and goes to
            // Binder's default handling, which returns false for codes it does not know.
            if (code < TRANSACTION_open || code > TRANSACTION_setLineSpacing) {
                return super.onTransact(code, data, reply, flags);
            }
            // Every code that reaches this point belongs to the interface, so one token check
            // covers every case below.
            data.enforceInterface(DESCRIPTOR);
            // Void methods break to the shared writeNoException after the switch. Methods with a
            // result write the header and the value themselves and return.
            switch (code) {
                case TRANSACTION_open:
                    open();
                    break;
                case TRANSACTION_getStatus:
                    reply.writeNoException();
                    reply.writeInt(getStatus());
                    return true;
                case TRANSACTION_flush:
                    flush();
                    break;
                case TRANSACTION_setSpeed: {
                    int result = setSpeed(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_printText:
                    printText(data.readString());
                    break;
                case TRANSACTION_printBitmap:
                    // Reads the marker int that writeNullable wrote: 0 means null, anything else
                    // is followed by a Bitmap built through its CREATOR.
                    printBitmap(data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_printLine:
                    printLine(data.readInt(), data.readString());
                    break;
                case TRANSACTION_feed:
                    feed(data.readInt());
                    break;
                case TRANSACTION_setConfig:
                    setConfig(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_adjust:
                    adjust(data.readInt(), data.readInt());
                    break;
                case TRANSACTION_checkFont: {
                    boolean result = checkFont(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_printFormatted:
                    // readHashMap is given this stub class's class loader so that Parcelable
                    // values inside the map can be resolved. The map is read first, then module,
                    // then the three ints, mirroring Proxy.
                    printFormatted(data.readHashMap(getClass().getClassLoader()), data.readString(),
                            data.readInt(), data.readInt(), data.readInt());
                    break;
                case TRANSACTION_printFormattedText:
                    printFormattedText(data.readHashMap(getClass().getClassLoader()), data.readString(),
                            data.readString(), data.readInt());
                    break;
                case TRANSACTION_setFont:
                    setFont(data.readInt(), data.readInt());
                    break;
                case TRANSACTION_setLineSpacing:
                    setLineSpacing(data.readInt());
                    break;
                // The range check limits codes to open through setLineSpacing, and the switch
                // names every one of them except registerCallback (offset 13). Only that code can
                // reach the default case.
                default:
                    registerCallback(PrinterListener.Stub.asInterface(data.readStrongBinder()));
                    break;
            }
            // The shared success header for void calls. Proxy's readException consumes it and then
            // finds no further data.
            reply.writeNoException();
            return true;
        }

        /**
         * Client side of the print service. Each method just passes a code and a writer lambda to
         * the call helpers.
         */
        private static class Proxy implements IPrinter {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends one call; args writes the arguments, and the reply is returned unread. */
            private Parcel call(int code, ParcelWriter args) throws RemoteException {
                // Data is recycled in finally on every path. Reply is recycled here only when an
                // exception is rethrown; on success the caller owns it and must recycle it, as
                // callVoid and callInt do.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null writer is passed by calls that take no arguments, such as open,
                    // getStatus and flush, so the parcel holds only the token.
                    if (args != null) {
                        args.write(data);
                    }
                    // Flags 0 make this synchronous, so the reply is complete when transact
                    // returns.
                    remote.transact(code, data, reply, 0);
                    // Consumes the header and throws if the service reported an exception, leaving
                    // the reply positioned at the result int.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private void callVoid(int code, ParcelWriter args) throws RemoteException {
                // A void call has no result to read, so the reply is recycled as soon as the
                // header check passes.
                call(code, args).recycle();
            }

            private int callInt(int code, ParcelWriter args) throws RemoteException {
                // Used by getStatus, setSpeed and checkFont, each of which returns a single int
                // after the header.
                Parcel reply = call(code, args);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void open() throws RemoteException {
                callVoid(TRANSACTION_open, null);
            }

            @Override
            public int getStatus() throws RemoteException {
                return callInt(TRANSACTION_getStatus, null);
            }

            @Override
            public void flush() throws RemoteException {
                callVoid(TRANSACTION_flush, null);
            }

            @Override
            public int setSpeed(int speed) throws RemoteException {
                return callInt(TRANSACTION_setSpeed, p -> p.writeInt(speed));
            }

            @Override
            public void printText(String text) throws RemoteException {
                callVoid(TRANSACTION_printText, p -> p.writeString(text));
            }

            @Override
            public void printBitmap(Bitmap bitmap) throws RemoteException {
                callVoid(TRANSACTION_printBitmap, p -> writeNullable(p, bitmap));
            }

            @Override
            public void printLine(int type, String value) throws RemoteException {
                callVoid(TRANSACTION_printLine, p -> {
                    p.writeInt(type);
                    p.writeString(value);
                });
            }

            @Override
            public void feed(int lines) throws RemoteException {
                callVoid(TRANSACTION_feed, p -> p.writeInt(lines));
            }

            @Override
            public void setConfig(Bundle config) throws RemoteException {
                callVoid(TRANSACTION_setConfig, p -> writeNullable(p, config));
            }

            @Override
            public void adjust(int value, int type) throws RemoteException {
                callVoid(TRANSACTION_adjust, p -> {
                    p.writeInt(value);
                    p.writeInt(type);
                });
            }

            @Override
            public boolean checkFont(int type, String module) throws RemoteException {
                // Any nonzero reply int becomes true, matching the 1 or 0 the stub writes for
                // checkFont.
                return callInt(TRANSACTION_checkFont, p -> {
                    p.writeInt(type);
                    p.writeString(module);
                }) != 0;
            }

            @Override
            public void printFormatted(Map params, String module, int paddingLT, int paddingB, int align) throws RemoteException {
                callVoid(TRANSACTION_printFormatted, p -> {
                    // The order of writes is map, module, then paddingLT, paddingB and align,
                    // which is the order the stub reads them back.
                    p.writeMap(params);
                    p.writeString(module);
                    p.writeInt(paddingLT);
                    p.writeInt(paddingB);
                    p.writeInt(align);
                });
            }

            @Override
            public void printFormattedText(Map params, String module, String text, int align) throws RemoteException {
                callVoid(TRANSACTION_printFormattedText, p -> {
                    p.writeMap(params);
                    p.writeString(module);
                    p.writeString(text);
                    p.writeInt(align);
                });
            }

            @Override
            public void registerCallback(PrinterListener callback) throws RemoteException {
                // Only the binder is sent, not the listener object. The service rebuilds a
                // PrinterListener from it.
                callVoid(TRANSACTION_registerCallback, p -> p.writeStrongBinder(callback == null ? null : callback.asBinder()));
            }

            @Override
            public void setFont(int font, int type) throws RemoteException {
                callVoid(TRANSACTION_setFont, p -> {
                    p.writeInt(font);
                    p.writeInt(type);
                });
            }

            @Override
            public void setLineSpacing(int spacing) throws RemoteException {
                callVoid(TRANSACTION_setLineSpacing, p -> p.writeInt(spacing));
            }

            /**
             * Writes 1 followed by the object, or just 0 for null. The stub's printBitmap and
             * setConfig branches test this int before unmarshalling.
             */
            private static void writeNullable(Parcel p, android.os.Parcelable value) {
                if (value == null) {
                    p.writeInt(0);
                } else {
                    p.writeInt(1);
                    value.writeToParcel(p, 0);
                }
            }
        }

        /**
         * Functional interface for the argument-writing lambdas. Each lambda runs once per call,
         * after the token has been written and before transact.
         */
        private interface ParcelWriter {
            void write(Parcel p);
        }
    }
}
