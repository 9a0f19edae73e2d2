package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: a card sale: order, reader and merchant ids, location, and the card data (EMV tags or magstripe tracks, encrypted PIN block).
 */
public class DataSaleSend {
    private String udid;
    private String serialNumber;
    private String osVersion;
    private String amount;
    private String trxType;
    private String longitude;
    private String latitude;
    private String ksn;
    private String readerType;
    private String muid;
    private String mid;
    private String tid;
    private String description;
    private String customerEmail;
    private String customerPhone;
    private String emvTags;
    private String encryptedPINBlock;
    private String forceAcquirer;
    private String magstripeData;
    private String magstripeTrack1Data;
    private String magstripeTrack2Data;
    private boolean NFC;

    public DataSaleSend(String udid, String serialNumber, String osVersion, String amount, String trxType, String longitude, String latitude, String ksn, String readerType, String muid, String mid, String tid) {
        this.udid = udid;
        this.serialNumber = serialNumber;
        this.osVersion = osVersion;
        this.amount = amount;
        this.trxType = trxType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.ksn = ksn;
        this.readerType = readerType;
        this.muid = muid;
        this.mid = mid;
        this.tid = tid;
    }

    public String getEmvTags() {
        return emvTags;
    }

    public boolean isNFC() {
        return NFC;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setEmvTags(String emvTags) {
        this.emvTags = emvTags;
    }

    public void setEncryptedPINBlock(String encryptedPINBlock) {
        this.encryptedPINBlock = encryptedPINBlock;
    }

    public void setForceAcquirer(String forceAcquirer) {
        this.forceAcquirer = forceAcquirer;
    }

    public void setMagstripeData(String magstripeData) {
        this.magstripeData = magstripeData;
    }

    public void setMagstripeTrack1Data(String magstripeTrack1Data) {
        this.magstripeTrack1Data = magstripeTrack1Data;
    }

    public void setMagstripeTrack2Data(String magstripeTrack2Data) {
        this.magstripeTrack2Data = magstripeTrack2Data;
    }

    public void setNFC(boolean NFC) {
        this.NFC = NFC;
    }
}
