/*
 * Describes one print template as sent by the server: the template text, the shop and device it
 * belongs to, paper size, receipt and template types, language, external library and several
 * flags. Every value is a String, and no accessor converts or checks anything, so comparing flags,
 * sizes or types is left to callers. The fields are package-private, so classes in this package
 * can read them without going through the getters. A key missing from the JSON leaves its field
 * null.
 */
package vn.valbetia.servicehour.data.remote.model.print_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrintTemplateDataModel {
    /**
     * Flags arrive as text and are stored exactly as given, with no check for allowed values.
     */
    @Expose
    @SerializedName("default_flag")
    String defaultFlag;
    @Expose
    @SerializedName("default_system_flag")
    String defaultSystemFlag;
    @Expose
    @SerializedName("device")
    String device;
    @Expose
    @SerializedName("device_type")
    String deviceType;
    @Expose
    @SerializedName("external_lib")
    String externalLib;
    @Expose
    @SerializedName("id")
    String id;
    /**
     * The JSON key langcode fills the field named language, so getLanguage and setLanguage work
     * with the langcode value.
     */
    @Expose
    @SerializedName("langcode")
    String language;
    /**
     * The JSON key lastupdate maps to lastUpdate; the value stays text and is not parsed as a
     * time.
     */
    @Expose
    @SerializedName("lastupdate")
    String lastUpdate;
    @Expose
    @SerializedName("paper_size")
    String paperSize;
    @Expose
    @SerializedName("print_flag")
    String printFlag;
    @Expose
    @SerializedName("receipt_type")
    String receiptType;
    @Expose
    @SerializedName("shop_id")
    String shopId;
    @Expose
    @SerializedName("template")
    String template;
    /**
     * Filled by Gson like the other fields, but it has no getter or setter, so it can be reached
     * only by direct field access within this package.
     */
    @Expose
    @SerializedName("template_type")
    String templateType;

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getDefaultSystemFlag() {
        return defaultSystemFlag;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExternalLib() {
        return externalLib;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public String getPrintFlag() {
        return printFlag;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTemplate() {
        return template;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDefaultSystemFlag(String defaultSystemFlag) {
        this.defaultSystemFlag = defaultSystemFlag;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExternalLib(String externalLib) {
        this.externalLib = externalLib;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public void setPrintFlag(String printFlag) {
        this.printFlag = printFlag;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

}
