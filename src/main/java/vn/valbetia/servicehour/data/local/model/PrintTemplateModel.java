/*
 * Maps one ORMLite row of the print_template table: a template body plus the device, paper size,
 * receipt type, language and flags used to pick it. Static constants give the int codes for
 * receiptType and paperSize and the custom/default template kinds. The indexed columns,
 * deviceType, paperSize, device, serverId and receiptType, are the ones lookups can filter on
 * cheaply.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "print_template")
public class PrintTemplateModel {

    /**
     * These share values with the receipt-type codes below, e.g. TYPE_DEFAULT_TEMPLATE and
     * TYPE_PAYMENT_BILL are both 1, so a bare int doesn't show which group it belongs to.
     */
    public static final int TYPE_CUSTOM_TEMPLATE    = 0;
    public static final int TYPE_DEFAULT_TEMPLATE   = 1;

    /**
     * Receipt-type codes for receiptType span 0 to 7 and 9 with none for 8; TYPE_CANCEL_BILL (4)
     * sits further down among the paper sizes.
     */
    public static final int TYPE_PAYMENT_BILL       = 1;
    public static final int TYPE_KITCHEN_BILL       = 2;//cái này la in bếp
    public static final int TYPE_PROVISIONAL_BILL   = 0;//cái này là in tạm thời
    public static final int TYPE_OWE_BILL           = 3;
    public static final int TYPE_DELIVER_BILL       = 7;
    public static final int TYPE_RETURN_BILL        = 9;

    public static final int TYPE_KITCHEN_CANCEL_BILL = 5;
    public static final int TYPE_KITCHEN_CHANGE_QUANTITY_BILL = 6;

    /*Paper size*/
    public static final int TYPE_PAPER_SIZE_K80     = 0;

    /**
     * Paper-size codes for paperSize start at 0 with K80; PrinterModel keeps paper size as a
     * String, so matching a printer to a template needs a conversion.
     */
    public static final int TYPE_PAPER_SIZE_A5     = 1;

    public static final int TYPE_PAPER_SIZE_K58     = 2;

    /**
     * Receipt-type code 4, placed among the paper sizes only by position.
     */
    public static final int TYPE_CANCEL_BILL       = 4;


    @DatabaseField(generatedId = true, index = true)
    private long       id;

    /**
     * Package-private like the fields below, so classes in this package can read and write them
     * without the setters.
     */
    @DatabaseField
    String template;

    @DatabaseField(index = true)
    String deviceType;// mobile | kds | pos

    @DatabaseField(index = true)
    int paperSize;

    @DatabaseField(index = true)
    String device      ;// model_id

    @DatabaseField
    String shopId;

    @DatabaseField(index = true)
    String serverId;// temp | id

    @DatabaseField
    String lastUpdate;

    @DatabaseField
    String langcode;

    @DatabaseField(index = true)
    int receiptType  ;//  0:予約板 1:会計板2:調理板3:掛け売り、タメ払い

    /**
     * Int, not boolean; the setter stores any value, not only 0 or 1.
     */
    @DatabaseField
    int defaultFlag;    // 0: not default | 1: default

    @DatabaseField
    int defaultSystemFlag;    // 0: not default | 1: default

    @DatabaseField
    int printFlag;      // 0: Dont need auto print | 1: always print bill when switching to order bill screen

    /**
     * Raw JSON text; nothing here parses or validates it.
     */
    @DatabaseField
    String externalLib; // json{} key: pos_name, printer_command_key,....

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public int getDefaultSystemFlag() {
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

    public long getId() {
        return id;
    }

    public String getLangcode() {
        return langcode;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public int getPrintFlag() {
        return printFlag;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTemplate() {
        return template;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDefaultSystemFlag(int defaultSystemFlag) {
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

    public void setId(long id) {
        this.id = id;
    }

    public void setLangcode(String langcode) {
        this.langcode = langcode;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    public void setPrintFlag(int printFlag) {
        this.printFlag = printFlag;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
