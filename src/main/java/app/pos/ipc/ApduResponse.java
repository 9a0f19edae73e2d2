package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response of an APDU or command sent through the POS service: the status word (0x9000 = success) and the data, raw bytes from the service that callers may replace by their decoded text.
 */
public class ApduResponse implements Parcelable {
	private int status;
	private Object data;

	public ApduResponse() {
	}

	protected ApduResponse(Parcel in) {
		status = in.readInt();
		data = in.readValue(getClass().getClassLoader());
	}

	/** Same as getStatus(): the status word of the response. */
	public int getStatusWord() {
		return status;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public Object getData() {
		return data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeValue(data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ApduResponse> CREATOR = new Parcelable.Creator<ApduResponse>() {
		@Override
		public ApduResponse createFromParcel(Parcel in) {
			return new ApduResponse(in);
		}

		@Override
		public ApduResponse[] newArray(int size) {
			return new ApduResponse[size];
		}
	};
}
