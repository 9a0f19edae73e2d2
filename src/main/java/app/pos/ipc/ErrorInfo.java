/*
 * Bundles an error code, a status code, a message and a retry count, and moves them across a
 * Parcel in that order.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorInfo implements Parcelable {
	/**
	 * Fields default to 0 and an empty message, so a fresh instance sent unchanged arrives with a
	 * non-null message.
	 */
	private int errorCode   = 0;
	private int statusCode  = 0;
	private String message  = "";
	private int retryCount  = 0;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getMessage() {
		return message;
	}

	public void setErrorCode(int code) {
		errorCode = code;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public static final Parcelable.Creator<ErrorInfo> CREATOR = new Parcelable.Creator<ErrorInfo>() {
		@Override
		public ErrorInfo createFromParcel(Parcel in) {
			ErrorInfo errorInfo = new ErrorInfo();
			// Fields are assigned directly rather than through setters, in the same order
			// writeToParcel writes them. A null message written by the sender comes back null and
			// replaces the empty default.
			errorInfo.errorCode = in.readInt();
			errorInfo.statusCode = in.readInt();
			errorInfo.message = in.readString();
			errorInfo.retryCount = in.readInt();
			return errorInfo;
		}

		@Override
		public ErrorInfo[] newArray(int size) {
			return new ErrorInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(errorCode);
		parcel.writeInt(statusCode);
		parcel.writeString(message);
		parcel.writeInt(retryCount);
	}
}
