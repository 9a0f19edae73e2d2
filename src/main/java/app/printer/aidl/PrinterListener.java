/*
 * Binder IPC contract through which printer events (out of paper, print start, print end, error)
 * are delivered across processes. Stub is the receiving side: onTransact matches the transaction
 * code, checks the interface token, reads the string argument if there is one, calls the abstract
 * method and writes an empty success reply. Proxy is the sending side: it writes the token and
 * argument into a pooled Parcel, performs a blocking transact, rethrows any exception from the
 * reply and recycles both Parcels. asInterface picks the side, returning the local Stub in the
 * same process and a Proxy otherwise.
 */
package app.printer.aidl;

import android.os.IBinder;
import android.os.RemoteException;

/** 定义aidl */

public  interface PrinterListener extends android.os.IInterface{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements app.printer.aidl.PrinterListener {

		/**
		 * Written first by every Proxy call and checked by enforceInterface and
		 * queryLocalInterface, so both processes must use the same string.
		 */
		private static final java.lang.String DESCRIPTOR = "com.whty.smartpos.typrintermanager.aidl.PrinterListener";
		/**
		 * Each code is FIRST_CALL_TRANSACTION plus an offset, from 1000 for out of paper to 1003
		 * for error; sender and receiver must agree on these numbers and on the argument order for
		 * each code.
		 */
		static final int TRANSACTION_onPrinterOutOfPaper = (IBinder.FIRST_CALL_TRANSACTION + 1000);
		static final int TRANSACTION_onPrinterStart = (IBinder.FIRST_CALL_TRANSACTION + 1001);
		static final int TRANSACTION_onPrinterEnd = (IBinder.FIRST_CALL_TRANSACTION + 1002);
		static final int TRANSACTION_onPrinterError = (IBinder.FIRST_CALL_TRANSACTION + 1003);

		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Cast an IBinder object into a PrinterListener interface,
		 * generating a proxy if needed.
		 */
		public static app.printer.aidl.PrinterListener asInterface(android.os.IBinder obj) {
			// A null binder yields null rather than a Proxy.
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// Same-process callers get the Stub object itself, so calls skip parceling; otherwise
			// a Proxy wraps the remote binder.
			if (((iin != null) && (iin instanceof app.printer.aidl.PrinterListener))) {
				return ((app.printer.aidl.PrinterListener) iin);
			}
			return new app.printer.aidl.PrinterListener.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onPrinterOutOfPaper: {
				// enforceInterface throws SecurityException if the caller wrote a different
				// descriptor token, before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				onPrinterOutOfPaper();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onPrinterStart: {
				 data.enforceInterface(DESCRIPTOR);
				 // This readString must mirror the single writeString in the Proxy method for this
				 // code; a null string written by the caller is read back as null.
				 String result = data.readString();
				 onPrinterStart(result);
				 reply.writeNoException();
				 return true ;
			}
			case TRANSACTION_onPrinterEnd: {
				 data.enforceInterface(DESCRIPTOR);
				 String result = data.readString();
				 onPrinterEnd(result);
				 reply.writeNoException();
				 return true ;
			}
			case TRANSACTION_onPrinterError: {
				 data.enforceInterface(DESCRIPTOR);
				 String result = data.readString();
				 onPrinterError(result);
				 reply.writeNoException();
				 return true ;
			}
			
			}
			// Codes not listed above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements app.printer.aidl.PrinterListener {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onPrinterOutOfPaper() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make this a synchronous call that blocks until the remote onTransact
					// returns; readException then rethrows an exception the remote side reported.
					mRemote.transact(TRANSACTION_onPrinterOutOfPaper, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onPrinterStart(String print) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(print);
					mRemote.transact(TRANSACTION_onPrinterStart, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}

			@Override
			public void onPrinterEnd(String print) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(print);
					mRemote.transact(TRANSACTION_onPrinterEnd, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}

			@Override
			public void onPrinterError(String callBack) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(callBack);
					mRemote.transact(TRANSACTION_onPrinterError, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}
		}
	}
	public void onPrinterOutOfPaper() throws RemoteException;

	public void onPrinterStart(String print) throws RemoteException;

	public void onPrinterEnd(String print) throws RemoteException;

	public void onPrinterError(String callBack) throws RemoteException;
}
