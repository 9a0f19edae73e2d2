/*
 * Carries the settings for one EMV card application (amount limits, identifiers, labels and option
 * flags) between processes as a Parcelable. Setters fill a fresh instance. writeToParcel flattens
 * the fields in a fixed interleaved order, and the CREATOR reads them back in exactly that order
 * through the same setters. Booleans travel as single bytes, amounts as longs, text as Parcel
 * strings and keyIndex as a raw byte.
 */
package app.pos.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvAppParams implements Parcelable {

  /**
   * The nine flags default to false and are each sent as one byte, 1 or 0.
   */
  private boolean partialMatch;
  private boolean cvmRequired;
  private boolean fallbackAllowed;
  private boolean contactless;
  private boolean electronicCash;
  private boolean signature;
  private boolean tacEnabled;
  private boolean forceOnline;
  private boolean zeroAmount;

  /**
   * maxAmount and floorLimit are plain longs, and no unit or range is checked by any setter in
   * this class.
   */
  private long    maxAmount;
  private long    floorLimit;

  private String  aidName;
  private String  aid;
  private String  version;
  private String  terminalCountry;
  private String  merchantCode;
  private String  label;
  private String  cardId;
  /**
   * keyIndex is held as a signed byte, so values above 127 come back negative from getKeyIndex
   * while keeping the same bit pattern.
   */
  private byte    keyIndex;

  public String getAid() {
    return aid;
  }

  public void setKeyIndex(byte k) {
    keyIndex = k;
  }

  public void setMaxAmount(long a) {
    maxAmount = a;
  }

  public void setAid(String a) {
    aid = a;
  }

  public void setFallbackAllowed(boolean f) {
    fallbackAllowed = f;
  }

  public long getMaxAmount() {
    return maxAmount;
  }

  public void setFloorLimit(long f) {
    floorLimit = f;
  }

  public void setTerminalCountry(String s) {
    terminalCountry = s;
  }

  public void setPartialMatch(boolean b) {
    partialMatch = b;
  }

  public String getTerminalCountry() {
    return terminalCountry;
  }

  public void setMerchantCode(String s) {
    merchantCode = s;
  }

  public void setContactless(boolean b) {
    contactless = b;
  }

  public String getMerchantCode() {
    return merchantCode;
  }

  public void setLabel(String l) {
    label = l;
  }

  public void setElectronicCash(boolean b) {
    electronicCash = b;
  }

  public String getLabel() {
    return label;
  }

  public void setCardId(String s) {
    cardId = s;
  }

  public void setCvmRequired(boolean b) {
    cvmRequired = b;
  }

  public long getFloorLimit() {
    return floorLimit;
  }

  public void setAidName(String s) {
    aidName = s;
  }

  public void setZeroAmount(boolean b) {
    zeroAmount = b;
  }

  public String getCardId() {
    return cardId;
  }

  public void setVersion(String v) {
    version = v;
  }

  public void setForceOnline(boolean b) {
    forceOnline = b;
  }

  public String getAidName() {
    return aidName;
  }

  public void setTacEnabled(boolean b) {
    tacEnabled = b;
  }

  public String getVersion() {
    return version;
  }

  public void setSignature(boolean b) {
    signature = b;
  }

  public byte getKeyIndex() {
    return keyIndex;
  }

  public boolean isFallbackAllowed() {
    return fallbackAllowed;
  }

  public boolean isPartialMatch() {
    return partialMatch;
  }

  public boolean isContactless() {
    return contactless;
  }

  public boolean isElectronicCash() {
    return electronicCash;
  }

  public boolean isCvmRequired() {
    return cvmRequired;
  }

  public boolean isZeroAmount() {
    return zeroAmount;
  }

  public boolean isForceOnline() {
    return forceOnline;
  }

  public boolean isTacEnabled() {
    return tacEnabled;
  }

  public boolean isSignature() {
    return signature;
  }

  public static final Parcelable.Creator<EmvAppParams> CREATOR = new Parcelable.Creator<EmvAppParams>() {
    @Override
    public EmvAppParams createFromParcel(Parcel in) {
      // Each read mirrors the write at the same position in writeToParcel. The layout is not
      // declaration order, so adding or moving a field means changing both methods together;
      // otherwise every later field is read from the wrong offset.
      EmvAppParams appParams = new EmvAppParams();
      // A flag byte reads as true for any nonzero value, which matches the 1 or 0 that
      // writeToParcel writes.
      appParams.setPartialMatch(in.readByte() != 0);
      appParams.setMaxAmount(in.readLong());
      appParams.setForceOnline(in.readByte() != 0);
      appParams.setFloorLimit(in.readLong());
      appParams.setCvmRequired(in.readByte() != 0);
      appParams.setAidName(in.readString());
      appParams.setTacEnabled(in.readByte() != 0);
      appParams.setVersion(in.readString());
      appParams.setContactless(in.readByte() != 0);
      appParams.setTerminalCountry(in.readString());
      appParams.setElectronicCash(in.readByte() != 0);
      appParams.setMerchantCode(in.readString());
      appParams.setFallbackAllowed(in.readByte() != 0);
      appParams.setAid(in.readString());
      appParams.setSignature(in.readByte() != 0);
      // keyIndex is taken as the raw byte and is not compared with zero like the flag bytes around
      // it.
      appParams.setKeyIndex(in.readByte());
      appParams.setZeroAmount(in.readByte() != 0);
      appParams.setLabel(in.readString());
      appParams.setCardId(in.readString());
      return appParams;
    }

    @Override
    public EmvAppParams[] newArray(int size) {
      return new EmvAppParams[size];
    }
  };

  /**
   * Returns 0 because none of the fields is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The layout is flag, long, flag, long, then alternating flag and string through aid, then
    // signature, keyIndex, zeroAmount, label and cardId. Null strings come back as null through
    // writeString and readString.
    parcel.writeByte((byte) (partialMatch ? 1 : 0));
    parcel.writeLong(maxAmount);
    parcel.writeByte((byte) (forceOnline ? 1 : 0));
    parcel.writeLong(floorLimit);
    parcel.writeByte((byte) (cvmRequired ? 1 : 0));
    parcel.writeString(aidName);
    parcel.writeByte((byte) (tacEnabled ? 1 : 0));
    parcel.writeString(version);
    parcel.writeByte((byte) (contactless ? 1 : 0));
    parcel.writeString(terminalCountry);
    parcel.writeByte((byte) (electronicCash ? 1 : 0));
    parcel.writeString(merchantCode);
    parcel.writeByte((byte) (fallbackAllowed ? 1 : 0));
    parcel.writeString(aid);
    parcel.writeByte((byte) (signature ? 1 : 0));
    parcel.writeByte(keyIndex);
    parcel.writeByte((byte) (zeroAmount ? 1 : 0));
    parcel.writeString(label);
    parcel.writeString(cardId);
  }
}
