package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import app.pos.sdk.ipc.EcBalanceInfo;

/**
 * Card information returned by the POS service for a card slot: the card number, and the
 * electronic-cash balance of the card that queryEcBalance reports.
 */
public class CardInfo extends EcBalanceInfo implements Parcelable {
	private String cardNo;

	public CardInfo() {
	}

	protected CardInfo(Parcel in) {
		cardNo = in.readString();
		setBalance(in.readString());
		setCurrencyCode(in.readString());
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardNo);
		dest.writeString(getBalance());
		dest.writeString(getCurrencyCode());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
		@Override
		public CardInfo createFromParcel(Parcel in) {
			return new CardInfo(in);
		}

		@Override
		public CardInfo[] newArray(int size) {
			return new CardInfo[size];
		}
	};
}
