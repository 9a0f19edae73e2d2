/*
 * Turns a hex-encoded user parameter block into 37 named hex-string fields. The constructor passes
 * the text straight to parse, which converts it to bytes and reads a fixed sequence of slices,
 * storing each as hex through a public setter. Most values come in pairs, a one-byte field
 * followed by a fixed-width value, laid end to end from byte 0 to byte 223 with no gaps. Getters
 * return the stored strings, and toString prints all of them in block order, one per line.
 */
package com.gardazo.xpos.entity;

import com.gardazo.xpos.HexUtil2;

public class UserParamEntity extends BaseEntity{
    /**
     * Each field ending in Len holds the hex of the single byte read just before its value.
     */
    private String pcbIdLen;
    private String pcbId;
    private String posIdLen;
    private String posId;
    private String psamIdLen;
    private String psamId;
    private String bankIdLen;
    private String bankId;
    private String merchantIdLen;
    private String merchantId;
    private String vendorCodeLen;
    private String vendorCode;
    private String trackKsnLen;
    private String trackKsn;
    private String emvKsnLen;
    private String emvKsn;
    private String pinKsnLen;
    private String pinKsn;
    private String trackIpekLen;
    private String trackIpek;
    private String emvIpekLen;
    private String emvIpek;
    private String pinIpekLen;
    private String pinIpek;
    private String reserved1Len;
    private String reserved1Key;
    private String deviceNumberLen;
    private String deviceNumber;
    private String dataEncryptionModeLen;
    private String dataEncryptionMode;
    private String psamNoLen;
    private String psamNo;
    private String transcreditLen;
    private String transcredit;
    private String tscLen;
    private String tsc;
    /**
     * The only value with no one-byte field before it; it is the single byte at offset 223.
     */
    private String battChargeCtrlStatus;


    /**
     * There is no null or empty check here, so such input goes straight to
     * HexUtil2.hexStringToBytes.
     */
    public UserParamEntity(String param){
        this.parse(param);
    }

    // Reads the fields from their fixed offsets in the hex-encoded parameter block
    private void parse(String param) {
        // Each slice is offset then length, and every one starts where the previous one ended, so
        // widening any field means shifting every offset after it.
        byte[] buffer = HexUtil2.hexStringToBytes(param);
        // The one-byte field before each value is stored as read; parse never uses it to size the
        // value, which always has the fixed width written in the call.
        this.setPcbIdLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 0, 1)));
        // pcbId takes bytes 1 to 16, so posIdLen lands at 1 + 16 = 17.
        this.setPcbId(HexUtil2.bytesToHexString(this.subBytes(buffer, 1, 16)));
        this.setPosIdLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 17, 1)));
        // posId is 10 bytes, 18 to 27, so psamIdLen sits at 28.
        this.setPosId(HexUtil2.bytesToHexString(this.subBytes(buffer, 18, 10)));
        this.setPsamIdLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 28, 1)));
        // psamId is 8 bytes, 29 to 36, which puts bankIdLen at 37.
        this.setPsamId(HexUtil2.bytesToHexString(this.subBytes(buffer, 29, 8)));
        this.setBankIdLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 37, 1)));
        // bankId spans 38 to 45; merchantIdLen is at 46, and merchantId's 15 bytes run to 61,
        // putting vendorCodeLen at 62.
        this.setBankId(HexUtil2.bytesToHexString(this.subBytes(buffer, 38, 8)));
        this.setMerchantIdLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 46, 1)));
        this.setMerchantId(HexUtil2.bytesToHexString(this.subBytes(buffer, 47, 15)));
        this.setVendorCodeLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 62, 1)));
        // vendorCode is 8 bytes, 63 to 70, so trackKsnLen is at 71.
        this.setVendorCode(HexUtil2.bytesToHexString(this.subBytes(buffer, 63, 8)));
        this.setTrackKsnLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 71, 1)));
        // The three KSN values are 10 bytes each, track 72 to 81, emv 83 to 92 and pin 94 to 103,
        // each after its own one-byte field.
        this.setTrackKsn(HexUtil2.bytesToHexString(this.subBytes(buffer, 72, 10)));
        this.setEmvKsnLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 82, 1)));
        this.setEmvKsn(HexUtil2.bytesToHexString(this.subBytes(buffer, 83, 10)));
        this.setPinKsnLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 93, 1)));
        this.setPinKsn(HexUtil2.bytesToHexString(this.subBytes(buffer, 94, 10)));
        this.setTrackIpekLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 104, 1)));
        // The three IPEK values and reserved1Key are 16 bytes each: 105 to 120, 122 to 137, 139 to
        // 154 and 156 to 171.
        this.setTrackIpek(HexUtil2.bytesToHexString(this.subBytes(buffer, 105, 16)));
        this.setEmvIpekLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 121, 1)));
        this.setEmvIpek(HexUtil2.bytesToHexString(this.subBytes(buffer, 122, 16)));
        this.setPinIpekLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 138, 1)));
        this.setPinIpek(HexUtil2.bytesToHexString(this.subBytes(buffer, 139, 16)));
        this.setReserved1Len(HexUtil2.bytesToHexString(this.subBytes(buffer, 155, 1)));
        this.setReserved1Key(HexUtil2.bytesToHexString(this.subBytes(buffer, 156, 16)));
        this.setDeviceNumberLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 172, 1)));
        // deviceNumber covers 173 to 188 and the two-byte dataEncryptionMode 190 to 191, so
        // psamNoLen falls at 192.
        this.setDeviceNumber(HexUtil2.bytesToHexString(this.subBytes(buffer, 173, 16)));
        this.setDataEncryptionModeLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 189, 1)));
        this.setDataEncryptionMode(HexUtil2.bytesToHexString(this.subBytes(buffer, 190, 2)));
        this.setPsamNoLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 192, 1)));
        // psamNo is 16 bytes, 193 to 208, so transcreditLen is at 209.
        this.setPsamNo(HexUtil2.bytesToHexString(this.subBytes(buffer, 193, 16)));
        this.setTranscreditLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 209, 1)));
        // transcredit is 8 bytes, 210 to 217, and tsc 4 bytes, 219 to 222, leaving 223 for the
        // final single-byte status.
        this.setTranscredit(HexUtil2.bytesToHexString(this.subBytes(buffer, 210, 8)));
        this.setTscLen(HexUtil2.bytesToHexString(this.subBytes(buffer, 218, 1)));
        this.setTsc(HexUtil2.bytesToHexString(this.subBytes(buffer, 219, 4)));
        // This is the last read, so anything in the block past byte 223 is ignored.
        this.setBattChargeCtrlStatus(HexUtil2.bytesToHexString(this.subBytes(buffer, 223, 1)));

    }
    /**
     * Getters return the stored hex text unchanged; after construction a field changes only when
     * its setter is called.
     */
    public String getPinKsn(){return this.pinKsn;}
    public String getTrackIpekLen(){return this.trackIpekLen;}
    public String getTrackIpek(){return this.trackIpek;}
    public String getEmvIpekLen(){return this.emvIpekLen;}
    public String getEmvIpek(){return this.emvIpek;}
    public String getPinIpekLen(){return this.pinIpekLen;}
    public String getPinIpek(){return this.pinIpek;}
    public String getReserved1Len(){return this.reserved1Len;}
    public String getReserved1Key(){return this.reserved1Key;}
    public String getDeviceNumberLen(){return this.deviceNumberLen;}
    public String getDeviceNumber(){return this.deviceNumber;}
    public String getPcbIdLen(){return this.pcbIdLen;}
    public String getPcbId(){return this.pcbId;}

    /**
     * Setters are public and only assign, so any parsed value can be replaced later with no check
     * on its width.
     */
    public void setPosIdLen(String posIdLen) {
        this.posIdLen = posIdLen;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPsamIdLen(String psamIdLen) {
        this.psamIdLen = psamIdLen;
    }

    public void setPsamId(String psamId) {
        this.psamId = psamId;
    }

    public void setBankIdLen(String bankIdLen) {
        this.bankIdLen = bankIdLen;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setMerchantIdLen(String merchantIdLen) {
        this.merchantIdLen = merchantIdLen;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setVendorCodeLen(String vendorCodeLen) {
        this.vendorCodeLen = vendorCodeLen;
    }

    public String getPosIdLen() {
        return posIdLen;
    }

    public String getPosId() {
        return posId;
    }

    public String getPsamIdLen() {
        return psamIdLen;
    }

    public String getPsamId() {
        return psamId;
    }

    public String getBankIdLen() {
        return bankIdLen;
    }

    public String getBankId() {
        return bankId;
    }

    public String getMerchantIdLen() {
        return merchantIdLen;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getVendorCodeLen() {
        return vendorCodeLen;
    }

    public void setDeviceNumberLen(String deviceNumberLen) {
        this.deviceNumberLen = deviceNumberLen;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
    public void setDataEncryptionModeLen(String dataEncryptionModeLen) {
        this.dataEncryptionModeLen = dataEncryptionModeLen;
    }

    public void setDataEncryptionMode(String dataEncryptionMode) {
        this.dataEncryptionMode = dataEncryptionMode;
    }

    public void setPsamNoLen(String psamNoLen) {
        this.psamNoLen = psamNoLen;
    }

    public void setPsamNo(String psamNo) {
        this.psamNo = psamNo;
    }

    public void setTranscreditLen(String transcreditLen) {
        this.transcreditLen = transcreditLen;
    }

    public void setTranscredit(String transcredit) {
        this.transcredit = transcredit;
    }

    public void setTscLen(String tscLen) {
        this.tscLen = tscLen;
    }

    public void setTsc(String tsc) {
        this.tsc = tsc;
    }

    public void setBattChargeCtrlStatus(String battChargeCtrlStatus) {
        this.battChargeCtrlStatus = battChargeCtrlStatus;
    }
    public void setPcbIdLen(String pcbIdLen) {
        this.pcbIdLen = pcbIdLen;
    }

    public void setPcbId(String pcbId) {
        this.pcbId = pcbId;
    }

    public String getDataEncryptionModeLen() {return this.dataEncryptionModeLen;}
    public String getDataEncryptionMode() {return this.dataEncryptionMode;}
    public String getPsamNoLen() {return this.psamNoLen;}
    public String getPsamNo() {return this.psamNo;}
    public String getTranscreditLen() {return this.transcreditLen;}
    public String getTranscredit() {return this.transcredit;}
    public String getTscLen() {return this.tscLen;}
    public String getTsc() {return this.tsc;}
    public String getBattChargeCtrlStatus() {return this.battChargeCtrlStatus;}


    @Override
    public String toString() {
        // Prints all 37 fields in the order parse reads them, each on its own line using
        // lineSeparator from BaseEntity; a field never set prints as null.
        return lineSeparator +"USEREntity{" + lineSeparator +
                "user_para_pcb_id_len='" + pcbIdLen + "'" + lineSeparator +
                ", user_para_pcb_id='" + pcbId + "'" + lineSeparator +
                ", user_para_pos_id_len='" + posIdLen + "'" + lineSeparator +
                ", user_para_pos_id='" + posId + "'" + lineSeparator +
                ", user_para_psam_id_len='" + psamIdLen + "'" + lineSeparator +
                ", user_para_psam_id='" + psamId + "'" + lineSeparator +
                ", user_para_bank_id_len='" + bankIdLen + "'" + lineSeparator +
                ", user_para_bank_id='" + bankId + "'" + lineSeparator +
                ", user_para_merchant_id_len='" + merchantIdLen + "'" + lineSeparator +
                ", user_para_merchant_id='" + merchantId + "'" + lineSeparator +
                ", user_para_vendor_code_len='" + vendorCodeLen + "'" + lineSeparator +
                ", user_para_vendor_code='" + vendorCode + "'" + lineSeparator +
                ", user_para_track_ksn_len='" + trackKsnLen + "'" + lineSeparator +
                ", user_para_track_ksn='" + trackKsn + "'" + lineSeparator +
                ", user_para_emv_ksn_len='" + emvKsnLen + "'" + lineSeparator +
                ", user_para_emv_ksn='" + emvKsn + "'" + lineSeparator +
                ", user_para_pin_ksn_len='" + pinKsnLen + "'" + lineSeparator +
                ", user_para_pin_ksn='" + pinKsn + "'" + lineSeparator +
                ", user_para_track_ipek_len='" + trackIpekLen + "'" + lineSeparator +
                ", user_para_track_ipek='" + trackIpek + "'" + lineSeparator +
                ", user_para_emv_ipek_len='" + emvIpekLen + "'" + lineSeparator +
                ", user_para_emv_ipek='" + emvIpek + "'" + lineSeparator +
                ", user_para_pin_ipek_len='" + pinIpekLen + "'" + lineSeparator +
                ", user_para_pin_ipek='" + pinIpek + "'" + lineSeparator +
                ", user_para_reserved1_len='" + reserved1Len + "'" + lineSeparator +
                ", user_para_reserved1_key='" + reserved1Key + "'" + lineSeparator +
                ", user_para_device_number_len='" + deviceNumberLen + "'" + lineSeparator +
                ", user_para_device_number='" + deviceNumber + "'" + lineSeparator +
                ", user_para_data_encryption_mode_len='" + dataEncryptionModeLen + "'" + lineSeparator +
                ", user_para_data_encryption_mode='" + dataEncryptionMode + "'" + lineSeparator +
                ", user_para_psam_no_len='" + psamNoLen + "'" + lineSeparator +
                ", user_para_psam_no='" + psamNo + "'" + lineSeparator +
                ", user_para_transcredit_len='" + transcreditLen + "'" + lineSeparator +
                ", user_para_transcredit='" + transcredit + "'" + lineSeparator +
                ", user_para_tsc_len='" + tscLen + "'" + lineSeparator +
                ", user_para_tsc='" + tsc + "'" + lineSeparator +
                ", user_para_batt_charge_ctrl_status='" + battChargeCtrlStatus + "'" + lineSeparator +
                '}';
    }

    /**
     * vendorCode is the 8-byte slice from 63 to 70.
     */
    public String getVendorCode() {
        return vendorCode;
    }

    public String getTrackKsnLen() {
        return trackKsnLen;
    }

    public String getTrackKsn() {
        return trackKsn;
    }

    public String getEmvKsnLen() {
        return emvKsnLen;
    }

    public String getEmvKsn() {
        return emvKsn;
    }

    public String getPinKsnLen() {
        return pinKsnLen;
    }
    public void setReserved1Key(String reserved1Key) {
        this.reserved1Key = reserved1Key;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setTrackKsnLen(String trackKsnLen) {
        this.trackKsnLen = trackKsnLen;
    }

    public void setTrackKsn(String trackKsn) {
        this.trackKsn = trackKsn;
    }

    public void setEmvKsnLen(String emvKsnLen) {
        this.emvKsnLen = emvKsnLen;
    }

    public void setEmvKsn(String emvKsn) {
        this.emvKsn = emvKsn;
    }

    public void setPinKsnLen(String pinKsnLen) {
        this.pinKsnLen = pinKsnLen;
    }
    public void setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
    }

    public void setTrackIpekLen(String trackIpekLen) {
        this.trackIpekLen = trackIpekLen;
    }

    public void setTrackIpek(String trackIpek) {
        this.trackIpek = trackIpek;
    }

    public void setEmvIpekLen(String emvIpekLen) {
        this.emvIpekLen = emvIpekLen;
    }

    public void setEmvIpek(String emvIpek) {
        this.emvIpek = emvIpek;
    }

    public void setPinIpekLen(String pinIpekLen) {
        this.pinIpekLen = pinIpekLen;
    }

    public void setPinIpek(String pinIpek) {
        this.pinIpek = pinIpek;
    }

    /**
     * reserved1Len is the one-byte field at 155, just before the 16 bytes of reserved1Key.
     */
    public void setReserved1Len(String reserved1Len) {
        this.reserved1Len = reserved1Len;
    }
}
