/*
 * Carries EMV terminal-level settings (merchant and terminal identifiers, capabilities, currency
 * codes and exponents, country code) plus an open-ended extension map. The Parcelable methods send
 * every field in declaration order, with the map last. toPackedBytes builds a separate binary
 * form: it concatenates one TLV hex string per field through TlvCodec and then converts the whole
 * hex string to bytes with ByteUtils. The extension map goes over the Parcel but is left out of
 * the packed bytes.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import app.crash.ByteUtils;
import app.crash.TlvCodec;

import java.util.HashMap;
import java.util.Map;

public class EmvTermConfig implements Parcelable {
	private long referCurrCon;    //参考货币转换系数
	private String merchName;     //商户名称（唯一值）
	private String merchCateCode; //商户种类（唯一值）
	private String merchId;       //商户标识（唯一值）
	private String termId;        //终端标识（唯一值）
	private int termType;        //终端类型
	private String capability;    //终端能力（唯一值）
	private String extCapability; //终端扩展能力（唯一值）
	private String transCurrCode; //交易货币代码（终端）
	private int transCurrExp; //交易货币指数（终端）
	private String referCurrCode; //参考货币代码
	private int referCurrExp;    //参考货币指数
	private String countryCode;   //国家代码

	// 拓展字段，用于将额外不定长参数传入。
	private Map<String, Object> extField;

	public String getCapability() {
		return capability;
	}

	public void setReferCurrExp(int referCurrExp) {
		this.referCurrExp = referCurrExp;
	}

	public void setReferCurrCon(long referCurrCon) {
		this.referCurrCon = referCurrCon;
	}

	public void setCapability(String capability) {
		this.capability = capability;
	}

	public void setExtField(Map<String, Object> extField) {
		this.extField = extField;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}

	public String getExtCapability() {
		return extCapability;
	}

	public void setExtCapability(String extCapability) {
		this.extCapability = extCapability;
	}

	public void setTransCurrExp(int transCurrExp) {
		this.transCurrExp = transCurrExp;
	}

	public Map<String, Object> getExtField() {
		return extField;
	}

	public void setMerchCateCode(String merchCateCode) {
		this.merchCateCode = merchCateCode;
	}

	public String getMerchCateCode() {
		return merchCateCode;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getMerchId() {
		return merchId;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setReferCurrCode(String referCurrCode) {
		this.referCurrCode = referCurrCode;
	}

	public String getReferCurrCode() {
		return referCurrCode;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public void setTransCurrCode(String transCurrCode) {
		this.transCurrCode = transCurrCode;
	}

	public long getReferCurrCon() {
		return referCurrCon;
	}

	public int getReferCurrExp() {
		return referCurrExp;
	}

	public String getTermId() {
		return termId;
	}

	public int getTermType() {
		return termType;
	}

	public String getTransCurrCode() {
		return transCurrCode;
	}

	public int getTransCurrExp() {
		return transCurrExp;
	}

	// 将终端参数按TLV拼接后转换成字节数组，空字符串字段跳过
	public byte[] toPackedBytes() {
		// Tags are appended in a fixed sequence, so the packed output always lists them in the
		// order of the statements below.
		String save = "";
		// Integer.toHexString and Long.toHexString give lowercase hex without padding; for
		// example, 0xFF0C becomes "ff0c" and a factor of 0 becomes "0". This entry is written even
		// when the value is 0.
		save += TlvCodec.buildTlv(Integer.toHexString(0xFF0C), Long.toHexString(referCurrCon));

		// String fields are emitted only when they are non-null and non-empty, so an unset field
		// produces no TLV at all rather than an empty one.
		if (merchName != null && merchName.length() > 0) {
			// merchName, merchCateCode, merchId, termId and extCapability are passed to buildTlv
			// as getBytes() in the platform charset. capability, the two currency codes and
			// countryCode are passed as the string itself.
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F4E), merchName.getBytes());
		}

		if (merchCateCode != null && merchCateCode.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F15), merchCateCode.getBytes());
		}

		if (merchId != null && merchId.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F16), merchId.getBytes());
		}

		if (termId != null && termId.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F1C), termId.getBytes());
		}

		// termType is always emitted; for example, a type of 34 gives the value string "22".
		save += TlvCodec.buildTlv(Integer.toHexString(0x9F35), Integer.toHexString(termType));

		if (capability != null && capability.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F33), capability);
		}

		if (extCapability != null && extCapability.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F40), extCapability.getBytes());
		}

		if (transCurrCode != null && transCurrCode.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x5F2A), transCurrCode);
		}

		// Both exponents are always emitted in the same way as termType; for example, an exponent
		// of 2 gives "2".
		save += TlvCodec.buildTlv(Integer.toHexString(0x5F36), Integer.toHexString(transCurrExp));

		if (referCurrCode != null && referCurrCode.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F3C), referCurrCode);
		}

		save += TlvCodec.buildTlv(Integer.toHexString(0x9F3D), Integer.toHexString(referCurrExp));

		if (countryCode != null && countryCode.length() > 0) {
			save += TlvCodec.buildTlv(Integer.toHexString(0x9F1A), countryCode);
		}

		// The concatenated hex is decoded to bytes only once, after every TLV has been appended.
		return ByteUtils.hexToBytes(save);
	}

	@Override
	public String toString() {
		return "EMVTermConfig [referCurrCon=" + referCurrCon + ", merchName=" + merchName + ", merchCateCode=" + merchCateCode + ", merchId=" + merchId
				+ ", termId=" + termId + ", termType=" + termType + ", capability=" + capability + ", extCapability=" + extCapability + ", transCurrCode=" + transCurrCode
				+ ", transCurrExp=" + transCurrExp + ", referCurrCode=" + referCurrCode + ", referCurrExp=" + referCurrExp + ", countryCode=" + countryCode
				+ ", extField=" + extField + "]";
	}

	public static final Parcelable.Creator<EmvTermConfig> CREATOR = new Parcelable.Creator<EmvTermConfig>() {
		@Override
		public EmvTermConfig createFromParcel(Parcel in) {
			// Reads fields in the exact order writeToParcel writes them, ending with the map, so a
			// change to the order in one method must be made in the other.
			EmvTermConfig termParams = new EmvTermConfig();
			termParams.setReferCurrCon(in.readLong());
			termParams.setMerchName(in.readString());
			termParams.setMerchCateCode(in.readString());
			termParams.setMerchId(in.readString());
			termParams.setTermId(in.readString());
			termParams.setTermType(in.readInt());
			termParams.setCapability(in.readString());
			termParams.setExtCapability(in.readString());
			termParams.setTransCurrCode(in.readString());
			termParams.setTransCurrExp(in.readInt());
			termParams.setReferCurrCode(in.readString());
			termParams.setReferCurrExp(in.readInt());
			termParams.setCountryCode(in.readString());
			// HashMap's class loader is the boot loader, which resolves platform types such as
			// strings, numbers and byte arrays; values of app-defined classes in extField cannot
			// be resolved through it. The raw Map is then assigned to the typed field unchecked.
			Map map = in.readHashMap(HashMap.class.getClassLoader());
			termParams.setExtField(map);
			return termParams;
		}

		@Override
		public EmvTermConfig[] newArray(int size) {
			return new EmvTermConfig[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(referCurrCon);
		parcel.writeString(merchName);
		parcel.writeString(merchCateCode);
		parcel.writeString(merchId);
		parcel.writeString(termId);
		parcel.writeInt(termType);
		parcel.writeString(capability);
		parcel.writeString(extCapability);
		parcel.writeString(transCurrCode);
		parcel.writeInt(transCurrExp);
		parcel.writeString(referCurrCode);
		parcel.writeInt(referCurrExp);
		parcel.writeString(countryCode);
		// writeMap throws a RuntimeException if any extField value is a type Parcel cannot write.
		// This write must stay last to match the reading side.
		parcel.writeMap(extField);
	}
}
