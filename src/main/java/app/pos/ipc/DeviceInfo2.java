package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device information returned by the POS service: model and vendor.
 */
public class DeviceInfo2 implements Parcelable {
	private String model;
	private String vendor;

	public DeviceInfo2() {
	}

	protected DeviceInfo2(Parcel in) {
		model = in.readString();
		vendor = in.readString();
	}


	public String getModel() {
		return model;
	}

	public String getVendor() {
		return vendor;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(model);
		dest.writeString(vendor);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<DeviceInfo2> CREATOR = new Parcelable.Creator<DeviceInfo2>() {
		@Override
		public DeviceInfo2 createFromParcel(Parcel in) {
			return new DeviceInfo2(in);
		}

		@Override
		public DeviceInfo2[] newArray(int size) {
			return new DeviceInfo2[size];
		}
	};
}
