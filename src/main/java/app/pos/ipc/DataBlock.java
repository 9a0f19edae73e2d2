/*
 * Wraps a byte array and an int flag and sends them through a Parcel as a length, then the bytes
 * one at a time, then the flag.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class DataBlock implements Parcelable {
	private byte[] data;
	private int flag;

	public DataBlock(byte[] b, int f) {
		data = b;
		flag = f;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public static final Parcelable.Creator<DataBlock> CREATOR = new Parcelable.Creator<DataBlock>() {
		@Override
		public DataBlock createFromParcel(Parcel in) {
			// A negative length makes ByteBuffer.allocate throw, and a length of 0 yields an empty
			// array rather than null.
			int len = in.readInt();
			ByteBuffer byteBuffer = ByteBuffer.allocate(len);
			for (int i = 0; i < len; i++)
				byteBuffer.put(in.readByte());

			return new DataBlock(byteBuffer.array(), in.readInt());
		}

		@Override
		public DataBlock[] newArray(int size) {
			return new DataBlock[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// data must be non-null here, because data.length is read before anything is written.
		parcel.writeInt(data.length);
		for (int i = 0; i < data.length; i++)
			parcel.writeByte(data[i]);
		parcel.writeInt(flag);
	}
}
