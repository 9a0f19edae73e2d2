/*
 * Carries the inputs for one EMV transaction (amounts, type, date, time, trace number, several
 * option flags, flow and channel selectors, and an extension map) between processes. writeToParcel
 * sends the fields in declaration order, with booleans as one byte each and the map last. The
 * CREATOR rebuilds a new instance by calling the setters in that same order.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class EmvTransData implements Parcelable {
	private long amount;       //本次交易金额
	private long otherAmount;  //其他金额
	private byte transType;       //交易类型
	private String transDate;    //交易日期
	private String transTime;    //交易时间

	private String traceNo; //上送流水号
	private boolean isSupportSM;
	private boolean isCardAuth;  //卡认证
	private boolean isForceOnline;
	private boolean isSupportEC;  //是否支持电子现金
	private boolean isSupportCVM; //是否支持持卡人验证

	//交易流程
	private int flow;

	//交易通道
	private int channelType;

	//不定长扩展字段
	private Map<String, Object> extField;
	
	public long getAmount() {
		return amount;
	}

	public void setTransType(byte type) {
		transType = type;
	}

	public void setChannelType(int type) {
		channelType = type;
	}

	public void setAmount(long a) {
		amount = a;
	}

	public void setTraceNo(String no) {
		traceNo = no;
	}

	/**
	 * The map is stored by reference, so later changes the caller makes to it show up in this
	 * object and in what writeToParcel sends.
	 */
	public void setExtField(Map<String, Object> filed) {
		extField = filed;
	}

	public void setCardAuth(boolean b) {
		isCardAuth = b;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setFlow(int flow) {
		this.flow = flow;
	}

	public void setOtherAmount(long o) {
		otherAmount = o;
	}

	public void setTransDate(String d) {
		transDate = d;
	}

	public void setForceOnline(boolean f) {
		isForceOnline = f;
	}

	public Map<String, Object> getExtField() {
		return extField;
	}

	public void setTransTime(String t) {
		transTime = t;
	}

	public void setSupportCVM(boolean s) {
		isSupportCVM = s;
	}

	public int getFlow() {
		return flow;
	}

	public void setSupportEC(boolean s) {
		isSupportEC = s;
	}

	public void setSupportSM(boolean s) {
		isSupportSM = s;
	}

	public long getOtherAmount() {
		return otherAmount;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public String getTransDate() {
		return transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public byte getTransType() {
		return transType;
	}

	public boolean isCardAuth() {
		return isCardAuth;
	}

	public boolean isForceOnline() {
		return isForceOnline;
	}

	public boolean isSupportCVM() {
		return isSupportCVM;
	}

	public boolean isSupportEC() {
		return isSupportEC;
	}

	public boolean isSupportSM() {
		return isSupportSM;
	}

	@Override
	public String toString() {
		return "EMVTransData [amount=" + amount + ", otherAmount=" + otherAmount + ", transType=" + (int) transType + ", transDate=" + transDate + ", transTime=" + transTime
				+ ", traceNo=" + traceNo + ", isSupportSM=" + isSupportSM + ", isCardAuth=" + isCardAuth + ", isForceOnline=" + isForceOnline + ", isSupportEC=" + isSupportEC + ", isSupportCVM=" + isSupportCVM + ", flow=" + flow + ", channelType=" + channelType + ", extField=" + extField + "]";
	}

	public static final Parcelable.Creator<EmvTransData> CREATOR = new Parcelable.Creator<EmvTransData>() {
		@Override
		public EmvTransData createFromParcel(Parcel in) {
			// Every read matches the position of a write in writeToParcel: two longs, a byte,
			// three strings, five flag bytes, two ints, then the map. Inserting a field on one
			// side only shifts all later reads.
			EmvTransData emvTransData = new EmvTransData();
			emvTransData.setAmount(in.readLong());
			emvTransData.setOtherAmount(in.readLong());
			// transType is read as a raw byte, so values above 127 come back negative while
			// keeping their bit pattern.
			emvTransData.setTransType(in.readByte());
			emvTransData.setTransDate(in.readString());
			emvTransData.setTransTime(in.readString());
			emvTransData.setTraceNo(in.readString());
			// Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
			emvTransData.setSupportSM(in.readByte() != 0);
			emvTransData.setCardAuth(in.readByte() != 0);
			emvTransData.setForceOnline(in.readByte() != 0);
			emvTransData.setSupportEC(in.readByte() != 0);
			emvTransData.setSupportCVM(in.readByte() != 0);
			emvTransData.setFlow(in.readInt());
			emvTransData.setChannelType(in.readInt());
			// As in EmvTermConfig, values are resolved through HashMap's loader, which covers
			// platform types but not app-defined classes.
			Map map = in.readHashMap(HashMap.class.getClassLoader());
			emvTransData.setExtField(map);
			return emvTransData;
		}

		@Override
		public EmvTransData[] newArray(int size) {
			return new EmvTransData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(amount);
		parcel.writeLong(otherAmount);
		parcel.writeByte(transType);
		parcel.writeString(transDate);
		parcel.writeString(transTime);
		parcel.writeString(traceNo);
		// The five flags are written in this exact order, and createFromParcel relies on it to
		// give each byte to the right setter.
		parcel.writeByte((byte) (isSupportSM ? 1 : 0));
		parcel.writeByte((byte) (isCardAuth ? 1 : 0));
		parcel.writeByte((byte) (isForceOnline ? 1 : 0));
		parcel.writeByte((byte) (isSupportEC ? 1 : 0));
		parcel.writeByte((byte) (isSupportCVM ? 1 : 0));
		parcel.writeInt(flow);
		parcel.writeInt(channelType);
		// The map goes last, and writeMap throws if any value is a type Parcel cannot write.
		parcel.writeMap(extField);
	}
}
