/*
 * Turns a hex-encoded system parameter block into named hex-string fields. The constructor passes
 * the text to parse, which converts it to bytes and reads fixed-width slices at fixed offsets
 * between byte 0 and byte 131, storing each as hex through a public setter. Not every field comes
 * from the block: secretKey gets a constant, and the group from hwVersion to reserved4 stays null
 * unless a caller sets it. toString prints eight of the parsed fields, one per line.
 */
package com.gardazo.xpos.entity;

import android.text.TextUtils;

import com.gardazo.xpos.AppLog;
import com.gardazo.xpos.HexUtil2;

public class SysParamEntity extends BaseEntity{
    private String usedFlag;
    private String tpCaliFlag;
    private String battLevelAdc;
    private String engineeringCmdFlag;
    private String cardSerialNumber;
    private String apduDecryptKey;
    private String posRsaValidFlag;
    private String btMacAddress;
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String fwVersion;
    private String licenseKey;
    private String secretKey;

    /**
     * Fields from here through reserved4 are never filled by parse; they start null and change
     * only through their setters.
     */
    private String hwVersion;
    private String hwTypeCode;
    private String deviceType;
    private String fixedCode;
    private String platformCode;
    private String serialPad;
    private String reserved4;

    public SysParamEntity(String param) {
        // the raw block carries key material, so it is not logged
        AppLog.d("SYSEntity");
        // parse runs inside the constructor, so a failed parse means no instance is returned.
        this.parse(param);
    }

    // Reads the fields from their fixed offsets in the hex-encoded parameter block
    private void parse(String param) {
        // TextUtils.isEmpty covers null and the empty string alike, so both stop construction here
        // with no field set.
        if(TextUtils.isEmpty(param))
            throw new NullPointerException("param is null");

        byte[] buffer = HexUtil2.hexStringToBytes(param);
        // Each call is offset then length: usedFlag reads bytes 0 to 3, and the next slice starts
        // at 32, so bytes 4 to 31 are taken by no field.
        this.setUsedFlag(HexUtil2.bytesToHexString(this.subBytes(buffer, 0, 4)));
        this.setTpCaliFlag(HexUtil2.bytesToHexString(this.subBytes(buffer, 32, 4)));
        // battLevelAdc is the widest slice, 24 bytes from 36, ending at 59 so that fwVersion
        // starts at 60.
        this.setBattLevelAdc(HexUtil2.bytesToHexString(this.subBytes(buffer, 36, 24)));
        this.setFwVersion(HexUtil2.bytesToHexString(this.subBytes(buffer, 60, 4)));
        this.setEngineeringCmdFlag(HexUtil2.bytesToHexString(this.subBytes(buffer, 64, 4)));
        this.setLicenseKey(HexUtil2.bytesToHexString(this.subBytes(buffer, 68, 4)));
        // fixed value, not read from the buffer
        this.setSecretKey("00000009");
        // From here the slices are not back to back: licenseKey ends at byte 71, cardSerialNumber
        // spans 73 to 82, apduDecryptKey 84 to 99, posRsaValidFlag 104 to 107 and btMacAddress 112
        // to 119.
        this.setCardSerialNumber(HexUtil2.bytesToHexString(this.subBytes(buffer, 73, 10)));
        this.setApduDecryptKey(HexUtil2.bytesToHexString(this.subBytes(buffer, 84, 16)));
        this.setPosRsaValidFlag(HexUtil2.bytesToHexString(this.subBytes(buffer, 104, 4)));
        this.setBtMacAddress(HexUtil2.bytesToHexString(this.subBytes(buffer, 112, 8)));
        // The three reserved words are contiguous, 4 bytes each from 120, so the last byte read is
        // 131.
        this.setReserved1(HexUtil2.bytesToHexString(this.subBytes(buffer, 120, 4)));
        this.setReserved2(HexUtil2.bytesToHexString(this.subBytes(buffer, 124, 4)));
        this.setReserved3(HexUtil2.bytesToHexString(this.subBytes(buffer, 128, 4)));
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public String getHwTypeCode() {
        return hwTypeCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFixedCode() {
        return fixedCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getSerialPad() {
        return serialPad;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public void setHwTypeCode(String hwTypeCode) {
        this.hwTypeCode = hwTypeCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFixedCode(String fixedCode) {
        this.fixedCode = fixedCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setSerialPad(String serialPad) {
        this.serialPad = serialPad;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    /**
     * Setters are public and only assign, so any value read by parse can be overwritten after
     * construction.
     */
    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getFwVersion() {return this.fwVersion;}
    public String getLicenseKey() {return this.licenseKey;}
    public String getSecretKey() {return this.secretKey;}
    public String getReserved1() {return this.reserved1;}
    public String getReserved2() {return this.reserved2;}
    public String getReserved3() {return this.reserved3;}
    public String getUsedFlag(){return this.usedFlag;}
    public String getTpCaliFlag(){return this.tpCaliFlag;}
    public String getBattLevelAdc(){return this.battLevelAdc;}
    public String getEngineeringCmdFlag(){return this.engineeringCmdFlag;}
    public String getCardSerialNumber(){return this.cardSerialNumber;}
    public String getApduDecryptKey(){return this.apduDecryptKey;}
    public String getPosRsaValidFlag(){return this.posRsaValidFlag;}
    public String getBtMacAddress(){return this.btMacAddress;}



    @Override
    public String toString() {
        // Prints only usedFlag through btMacAddress; fwVersion, licenseKey, secretKey, the
        // reserved fields and the hardware group are left out, and lineSeparator comes from
        // BaseEntity.
        return lineSeparator +"SYSEntity{" + lineSeparator +
                "sys_para_used_flag='" + usedFlag + "'" + lineSeparator +
                ", sys_para_tp_cali_flag='" + tpCaliFlag + "'" + lineSeparator +
                ", sys_para_batt_level_adc='" + battLevelAdc + "'" + lineSeparator +
                ", sys_para_engineering_cmd_flag='" + engineeringCmdFlag + "'" + lineSeparator +
                ", sys_para_card_serial_number='" + cardSerialNumber + "'" + lineSeparator +
                ", sys_para_apdu_dencrypt_key='" + apduDecryptKey + "'" + lineSeparator +
                ", sys_para_pos_rsa_isvaild_flag='" + posRsaValidFlag + "'" + lineSeparator +
                ", sys_para_bt_mac_address='" + btMacAddress + "'" + lineSeparator +
                '}';
    }
    public void setUsedFlag(String usedFlag){
        this.usedFlag=usedFlag;
    }

    public void setTpCaliFlag(String tpCaliFlag){
        this.tpCaliFlag=tpCaliFlag;
    }

    public void setBattLevelAdc(String battLevelAdc){
        this.battLevelAdc=battLevelAdc;
    }

    public void setEngineeringCmdFlag(String engineeringCmdFlag){
        this.engineeringCmdFlag=engineeringCmdFlag;
    }

    public void setCardSerialNumber(String cardSerialNumber){
        this.cardSerialNumber=cardSerialNumber;
    }

    public void setApduDecryptKey(String apduDecryptKey){
        this.apduDecryptKey=apduDecryptKey;
    }

    public void setPosRsaValidFlag(String posRsaValidFlag){
        this.posRsaValidFlag=posRsaValidFlag;
    }

    public void setBtMacAddress(String btMacAddress){
        this.btMacAddress=btMacAddress;
    }

}
