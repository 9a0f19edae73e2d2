package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Terminal configuration returned by the POS service.
 */
public class ConfigInfo implements Parcelable {
	private String serialNumber;
	private String merchantId;
	private String terminalId;

	public ConfigInfo() {
	}

	protected ConfigInfo(Parcel in) {
		serialNumber = in.readString();
		merchantId = in.readString();
		terminalId = in.readString();
	}


	public String getSerialNumber() {
		return serialNumber;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serialNumber);
		dest.writeString(merchantId);
		dest.writeString(terminalId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ConfigInfo> CREATOR = new Parcelable.Creator<ConfigInfo>() {
		@Override
		public ConfigInfo createFromParcel(Parcel in) {
			return new ConfigInfo(in);
		}

		@Override
		public ConfigInfo[] newArray(int size) {
			return new ConfigInfo[size];
		}
	};
}
