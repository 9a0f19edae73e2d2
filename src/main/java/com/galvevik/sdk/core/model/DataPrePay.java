/*
 * Carries a payment request between screens as a Parcelable. The constructors chain, four-argument
 * to two-argument to default, so libHandlerSignature starts true on every path and, having no
 * setter, changes only through a parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: three longs, twelve strings, four ints, the reader type name and the
 * serialised Bluetooth pair. Adding or moving a field means changing both methods in step, or
 * later values land in the wrong fields.
 */
package com.galvevik.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvevik.sdk.util.ConstantsPay;

/**
 * What the partner asks the payment screen to do: the amount to charge (or split into domestic
 * and international parts), description, customer email, order id and udid, the merchant login,
 * the reader to use and the action (pay, void, get status, list pending signatures...).
 */
public class DataPrePay implements Parcelable {
    /**
     * Set only by the constructors or a parcel; the domestic and international parts have their
     * own setters and nothing here checks that they add up to amount.
     */
    private long amount;
    private long amountDomestic;
    private long amountInternational;
    private String desc;
    private String email;
    /**
     * phoneNumber has no setter and no constructor argument, so it is filled only by a parcel;
     * mobileUser likewise comes only from a constructor or a parcel.
     */
    private String phoneNumber;
    private String mobileUser;
    private String mobilePass;
    private String orderId;
    private String udid;
    private String txId;
    private String trxType;
    private String actionType;
    private String appType;
    private String handlerState;
    private boolean libHandlerSignature;
    private boolean needUpdateConfig;
    private boolean showDialogConfirm;
    private int numberSaleRemain;
    /**
     * Never null: it starts at NONE, setReaderType maps null to NONE and the parcel reads a valid
     * name, so writeToParcel can call name() on it.
     */
    private ConstantsPay.ReaderType readerType = ConstantsPay.ReaderType.NONE;
    private BluetoothReaderPair bluetoothReaderPair;

    public DataPrePay() {
        // The only place libHandlerSignature is set outside the parcel path, so every constructed
        // request starts with it true.
        this.libHandlerSignature = true;
    }

    public DataPrePay(long amount, String mobileUser) {
        // Runs the default constructor first so libHandlerSignature and readerType keep their
        // starting values.
        this();
        this.amount = amount;
        this.mobileUser = mobileUser;
    }

    public DataPrePay(long amount, String desc, String email, String mobileUser) {
        this(amount, mobileUser);
        this.desc = desc;
        this.email = email;
    }

    /** Clears the udid once a payment has been started with it, so it is not sent twice. */
    public void resetUdid() {
        // Sets an empty string rather than null, so getUdid returns "" after the reset.
        this.udid = "";
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountDomestic() {
        return amountDomestic;
    }

    public void setAmountDomestic(long amountDomestic) {
        this.amountDomestic = amountDomestic;
    }

    public long getAmountInternational() {
        return amountInternational;
    }

    public void setAmountInternational(long amountInternational) {
        this.amountInternational = amountInternational;
    }

    public String getDesc() {
        return desc;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMobileUser() {
        return mobileUser;
    }

    public String getMobilePass() {
        return mobilePass;
    }

    public void setMobilePass(String mobilePass) {
        this.mobilePass = mobilePass;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getTrxType() {
        return trxType;
    }

    public void setTrxType(String trxType) {
        this.trxType = trxType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getHandlerState() {
        return handlerState;
    }

    public void setHandlerState(String handlerState) {
        this.handlerState = handlerState;
    }

    public boolean isLibHandlerSignature() {
        return libHandlerSignature;
    }

    public boolean isNeedUpdateConfig() {
        return needUpdateConfig;
    }

    public void setNeedUpdateConfig(boolean needUpdateConfig) {
        this.needUpdateConfig = needUpdateConfig;
    }

    public boolean isShowDialogConfirm() {
        return showDialogConfirm;
    }

    public void setShowDialogConfirm(boolean showDialogConfirm) {
        this.showDialogConfirm = showDialogConfirm;
    }

    public int getNumberSaleRemain() {
        return numberSaleRemain;
    }

    public void setNumberSaleRemain(int numberSaleRemain) {
        this.numberSaleRemain = numberSaleRemain;
    }

    public ConstantsPay.ReaderType getReaderType() {
        return readerType;
    }

    public void setReaderType(ConstantsPay.ReaderType readerType) {
        // Mapping null to NONE keeps the non-null rule that writeToParcel relies on.
        this.readerType = readerType == null ? ConstantsPay.ReaderType.NONE : readerType;
    }

    public BluetoothReaderPair getBluetoothReaderPair() {
        return bluetoothReaderPair;
    }

    public void setBluetoothReaderPair(BluetoothReaderPair bluetoothReaderPair) {
        this.bluetoothReaderPair = bluetoothReaderPair;
    }

    protected DataPrePay(Parcel in) {
        amount = in.readLong();
        amountDomestic = in.readLong();
        amountInternational = in.readLong();
        desc = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        mobileUser = in.readString();
        mobilePass = in.readString();
        orderId = in.readString();
        udid = in.readString();
        txId = in.readString();
        trxType = in.readString();
        actionType = in.readString();
        appType = in.readString();
        handlerState = in.readString();
        // Booleans travel as ints, any non-zero value meaning true, matching the 1 or 0 written by
        // writeToParcel.
        libHandlerSignature = in.readInt() != 0;
        needUpdateConfig = in.readInt() != 0;
        showDialogConfirm = in.readInt() != 0;
        numberSaleRemain = in.readInt();
        // valueOf throws for a name outside ReaderType or a null string; since writeToParcel
        // always writes the name of a non-null value, a parcel it wrote reads back.
        readerType = ConstantsPay.ReaderType.valueOf(in.readString());
        // The pair travels through Java serialisation, which BluetoothReaderPair allows by
        // implementing Serializable.
        bluetoothReaderPair = (BluetoothReaderPair) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount);
        dest.writeLong(amountDomestic);
        dest.writeLong(amountInternational);
        dest.writeString(desc);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(mobileUser);
        dest.writeString(mobilePass);
        dest.writeString(orderId);
        dest.writeString(udid);
        dest.writeString(txId);
        dest.writeString(trxType);
        dest.writeString(actionType);
        dest.writeString(appType);
        dest.writeString(handlerState);
        dest.writeInt(libHandlerSignature ? 1 : 0);
        dest.writeInt(needUpdateConfig ? 1 : 0);
        dest.writeInt(showDialogConfirm ? 1 : 0);
        dest.writeInt(numberSaleRemain);
        // Written by name, so the parcel holds the constant's name and the Parcel constructor
        // turns it back with valueOf.
        dest.writeString(readerType.name());
        dest.writeSerializable(bluetoothReaderPair);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no special flags are reported.
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild the object;
     * createFromParcel delegates to the Parcel constructor, so its read order is the one that
     * counts.
     */
    public static final Creator<DataPrePay> CREATOR = new Creator<DataPrePay>() {
        @Override
        public DataPrePay createFromParcel(Parcel in) {
            return new DataPrePay(in);
        }

        @Override
        public DataPrePay[] newArray(int size) {
            return new DataPrePay[size];
        }
    };
}
