package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A byte array passed through the POS service binder.
 */
public class ByteArrayParcelable implements Parcelable {
	private byte[] data;

	protected ByteArrayParcelable(Parcel in) {
		data = in.createByteArray();
	}

	public ByteArrayParcelable(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new Parcelable.Creator<ByteArrayParcelable>() {
		@Override
		public ByteArrayParcelable createFromParcel(Parcel in) {
			return new ByteArrayParcelable(in);
		}

		@Override
		public ByteArrayParcelable[] newArray(int size) {
			return new ByteArrayParcelable[size];
		}
	};
}
