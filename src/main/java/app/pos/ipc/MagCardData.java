package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Magnetic-stripe card data returned by the POS service: card number, expiry, service code and the three tracks.
 */
public class MagCardData implements Parcelable {
	private String cardNo;
	private String validThru;
	private String serviceCode;
	private String track1;
	private String track2;
	private String track3;

	public MagCardData() {
	}

	protected MagCardData(Parcel in) {
		cardNo = in.readString();
		validThru = in.readString();
		serviceCode = in.readString();
		track1 = in.readString();
		track2 = in.readString();
		track3 = in.readString();
	}


	public String getCardNo() {
		return cardNo;
	}

	public String getValidThru() {
		return validThru;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getTrack1() {
		return track1;
	}

	public String getTrack2() {
		return track2;
	}

	public String getTrack3() {
		return track3;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setValidThru(String validThru) {
		this.validThru = validThru;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setTrack1(String track1) {
		this.track1 = track1;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public void setTrack3(String track3) {
		this.track3 = track3;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardNo);
		dest.writeString(validThru);
		dest.writeString(serviceCode);
		dest.writeString(track1);
		dest.writeString(track2);
		dest.writeString(track3);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MagCardData> CREATOR = new Parcelable.Creator<MagCardData>() {
		@Override
		public MagCardData createFromParcel(Parcel in) {
			return new MagCardData(in);
		}

		@Override
		public MagCardData[] newArray(int size) {
			return new MagCardData[size];
		}
	};
}
