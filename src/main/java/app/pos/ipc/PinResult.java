/*
 * Carries a result code and an optional byte array of PIN data across a Parcel, writing the code,
 * then a length, then the bytes one at a time.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PinResult implements Parcelable {
	private int resultCode;
	private byte[] pinData;

	public PinResult() {

	}

	public void setResultCode(int code) {
		resultCode = code;
	}

	public void setPinData(byte[] data) {
		pinData = data;
	}

	public byte[] getPinData() {
		return pinData;
	}

	public int getResultCode() {
		return resultCode;
	}

	public static final Parcelable.Creator<PinResult> CREATOR = new Parcelable.Creator<PinResult>() {

		@Override
		public PinResult createFromParcel(Parcel in) {
			PinResult result = new PinResult();
			result.setResultCode(in.readInt());

			int len = in.readInt();
			// Only a positive length produces an array. A length of 0 or less leaves pinData null,
			// so an empty array sent by the other side arrives as null.
			if(len > 0){
				ByteBuffer byteBuffer =ByteBuffer.allocate(len);
				for(int i=0; i<len; i++) byteBuffer.put(in.readByte());
				result.setPinData(byteBuffer.array());
			}else{
				result.setPinData(null);
			}


			return result;
		}

		@Override
		public PinResult[] newArray(int size) {
			return new PinResult[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "PINResult [resultCode=" + resultCode + ", pindata=" + Arrays.toString(pinData) + "]";
	}

	@Override
	public void writeToParcel(Parcel data, int i) {
		data.writeInt(resultCode);
		// A null array is written as length 0 with no bytes after it; for example, 8 bytes of data
		// go out as the int 8 followed by those 8 bytes.
		if(pinData != null){
			data.writeInt(pinData.length);
			for(int j=0; j<pinData.length; j++) data.writeByte(pinData[j]);
		}
		else{
			data.writeInt(0);
		}
	}

}
