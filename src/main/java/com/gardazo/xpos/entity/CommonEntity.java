/*
 * Decodes a hex query into a fixed-layout record of sixteen fields, each cut at a set offset and
 * width from the decoded buffer and kept as hex text rather than as a number. The constructor runs
 * decode at once, so a constructor that returns has set every field; toString then prints them one
 * per line under snake-case labels. Fields are read only by position, so the offsets in decode
 * alone define where each value lives.
 */
package com.gardazo.xpos.entity;

import android.text.TextUtils;

import com.gardazo.xpos.AppLog;
import com.gardazo.xpos.HexUtil2;

public class CommonEntity extends BaseEntity {

    private String tdeskey;

    private String emvcfgAppAddr;

    private String emvcfgAppSize;

    private String emvcfgCapkAddr;

    private String emvcfgCapkSize;

    private String dispWelcomeInfo;

    private String langId;

    private String btType;

    private String moneyType;

    private String passwordLen;

    private String updFlag;

    private String posidBegin;

    private String posidEnd;

    private String mcuType;

    private String flashErrorRecord;

    private String posAdminKey;

    public CommonEntity(String query) {
        // the raw data holds key material, so it is not logged
        AppLog.debug("COMMONEntity");
        decode(query);
    }

    /**
     * Cuts the buffer at fixed offsets in ascending order; the last field ends at byte 174, so the
     * decoded buffer needs at least 174 bytes, and anything beyond that is ignored.
     */
    private void decode(String query) {
        // A null or empty query is rejected with NullPointerException before any decoding.
        if (TextUtils.isEmpty(query)) {
            throw new NullPointerException("param is null");
        }
        byte[] bytes = HexUtil2.hexStringToBytes(query);
        setTdeskey(HexUtil2.bytesToHexString(subBytes(bytes, 0, 16)));
        // Four contiguous 4-byte fields cover bytes 16–31, each becoming its own hex string, so
        // byte order is left for the caller to interpret.
        setEmvcfgAppAddr(HexUtil2.bytesToHexString(subBytes(bytes, 16, 4)));
        setEmvcfgAppSize(HexUtil2.bytesToHexString(subBytes(bytes, 20, 4)));
        setEmvcfgCapkAddr(HexUtil2.bytesToHexString(subBytes(bytes, 24, 4)));
        setEmvcfgCapkSize(HexUtil2.bytesToHexString(subBytes(bytes, 28, 4)));
        // This field starts at 36, so bytes 32–35 are not mapped to any field; its 64 bytes run
        // through byte 99.
        setDispWelcomeInfo(HexUtil2.bytesToHexString(subBytes(bytes, 36, 64)));
        // Four single-byte fields fill bytes 100–103, each kept as hex text rather than as an
        // integer.
        setLangId(HexUtil2.bytesToHexString(subBytes(bytes, 100, 1)));
        setBtType(HexUtil2.bytesToHexString(subBytes(bytes, 101, 1)));
        setMoneyType(HexUtil2.bytesToHexString(subBytes(bytes, 102, 1)));
        setPasswordLen(HexUtil2.bytesToHexString(subBytes(bytes, 103, 1)));
        // Bytes 104–107, then two 10-byte ranges at 108–117 and 118–127 follow without gaps.
        setUpdFlag(HexUtil2.bytesToHexString(subBytes(bytes, 104, 4)));
        setPosidBegin(HexUtil2.bytesToHexString(subBytes(bytes, 108, 10)));
        setPosidEnd(HexUtil2.bytesToHexString(subBytes(bytes, 118, 10)));
        setMcuType(HexUtil2.bytesToHexString(subBytes(bytes, 128, 1)));
        // Bytes 129–165, directly after the single byte at 128.
        setFlashErrorRecord(HexUtil2.bytesToHexString(subBytes(bytes, 129, 37)));
        // Bytes 166–173. If the buffer is shorter, System.arraycopy inside subBytes throws partway
        // through, after earlier setters have run, and the exception leaves the constructor, so no
        // object is returned.
        setPosAdminKey(HexUtil2.bytesToHexString(subBytes(bytes, 166, 8)));
    }

    public String getTdeskey() {
        return tdeskey;
    }

    public String getEmvcfgAppAddr() {
        return emvcfgAppAddr;
    }

    public String getEmvcfgAppSize() {
        return emvcfgAppSize;
    }

    public String getEmvcfgCapkAddr() {
        return emvcfgCapkAddr;
    }

    public String getEmvcfgCapkSize() {
        return emvcfgCapkSize;
    }

    public String getDispWelcomeInfo() {
        return dispWelcomeInfo;
    }

    public String getLangId() {
        return langId;
    }

    public String getBtType() {
        return btType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getPasswordLen() {
        return passwordLen;
    }

    public String getUpdFlag() {
        return updFlag;
    }

    public String getPosidBegin() {
        return posidBegin;
    }

    public String getPosidEnd() {
        return posidEnd;
    }

    public String getMcuType() {
        return mcuType;
    }

    public String getFlashErrorRecord() {
        return flashErrorRecord;
    }

    public String getPosAdminKey() {
        return posAdminKey;
    }

    /**
     * Prints every field with a snake-case label on its own line; each line after the first starts
     * with a comma.
     */
    @Override
    public String toString() {
        return lineSeparator + "COMMONEntity{" + lineSeparator +
                "tdeskey='" + tdeskey + '\'' + lineSeparator +
                ", emvcfg_app_addr='" + emvcfgAppAddr + '\'' + lineSeparator +
                ", emvcfg_app_size='" + emvcfgAppSize + '\'' + lineSeparator +
                ", emvcfg_capk_addr='" + emvcfgCapkAddr + '\'' + lineSeparator +
                ", emvcfg_capk_size='" + emvcfgCapkSize + '\'' + lineSeparator +
                ", disp_welcome_info='" + dispWelcomeInfo + '\'' + lineSeparator +
                ", lang_id='" + langId + '\'' + lineSeparator +
                ", bt_type='" + btType + '\'' + lineSeparator +
                ", money_type='" + moneyType + '\'' + lineSeparator +
                ", password_len='" + passwordLen + '\'' + lineSeparator +
                ", upd_flag='" + updFlag + '\'' + lineSeparator +
                ", posid_begin='" + posidBegin + '\'' + lineSeparator +
                ", posid_end='" + posidEnd + '\'' + lineSeparator +
                ", mcu_type='" + mcuType + '\'' + lineSeparator +
                ", flash_error_record='" + flashErrorRecord + '\'' + lineSeparator +
                ", pos_admin_key='" + posAdminKey + '\'' + lineSeparator +
                '}';
    }

    /**
     * Setters store the given string without any length or hex check; decode routes every field
     * through them, and later calls can overwrite decoded values.
     */
    public void setTdeskey(String tdeskey) {
        this.tdeskey = tdeskey;
    }

    public void setEmvcfgAppAddr(String emvcfgAppAddr) {
        this.emvcfgAppAddr = emvcfgAppAddr;
    }

    public void setEmvcfgAppSize(String emvcfgAppSize) {
        this.emvcfgAppSize = emvcfgAppSize;
    }

    public void setEmvcfgCapkAddr(String emvcfgCapkAddr) {
        this.emvcfgCapkAddr = emvcfgCapkAddr;
    }

    public void setEmvcfgCapkSize(String emvcfgCapkSize) {
        this.emvcfgCapkSize = emvcfgCapkSize;
    }

    public void setDispWelcomeInfo(String dispWelcomeInfo) {
        this.dispWelcomeInfo = dispWelcomeInfo;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setBtType(String btType) {
        this.btType = btType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setPasswordLen(String passwordLen) {
        this.passwordLen = passwordLen;
    }

    public void setUpdFlag(String updFlag) {
        this.updFlag = updFlag;
    }

    public void setPosidBegin(String posidBegin) {
        this.posidBegin = posidBegin;
    }

    public void setPosidEnd(String posidEnd) {
        this.posidEnd = posidEnd;
    }

    public void setMcuType(String mcuType) {
        this.mcuType = mcuType;
    }

    public void setFlashErrorRecord(String flashErrorRecord) {
        this.flashErrorRecord = flashErrorRecord;
    }

    public void setPosAdminKey(String posAdminKey) {
        this.posAdminKey = posAdminKey;
    }
}
