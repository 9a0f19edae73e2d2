/*
 * Maps one ORMLite row of the printer table, and is Serializable: name, type, paper size,
 * connection kind, MAC address, memo fields, status, timestamps and optional vendor and product
 * ids. Accessors pass values through unchanged with two exceptions. The advance-config pair reads
 * and writes memo_4, and the two id getters turn null into 0.
 */
package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "printer")
public class PrinterModel implements Serializable{

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String type;

    @DatabaseField
    private String paperSize;

    /**
     * Free text; the setter does not check it against the listed kinds.
     */
    @DatabaseField
    private String type_connect;// wifi | blue | usb | com | network

    @DatabaseField
    private String mac;

    @DatabaseField
    private String memo_1;

    @DatabaseField
    private String memo_2;

    @DatabaseField
    private String memo_3;

    //config advance
    @DatabaseField
    private String memo_4;

    @DatabaseField
    private int status;

    @DatabaseField
    private Date timeCreated = new Date();

    /**
     * Set only at construction; no setter here updates it, so a caller must call setTimeModified
     * to record an edit.
     */
    @DatabaseField
    private Date timeModified = new Date();

    /**
     * Nullable Integer so the column can be empty; the getters map null to 0, so a missing id and
     * a stored 0 look the same to callers.
     */
    @DatabaseField
    private Integer vendor_id;

    @DatabaseField
    private Integer product_id;

    /**
     * Reads memo_4; the column keeps that name because ORMLite names columns after fields, not
     * accessors.
     */
    public String getAdvanceConfig() {
        return memo_4;
    }

    public String getMac() {
        return mac;
    }

    public String getMemo_1() {
        return memo_1;
    }

    public String getMemo_2() {
        return memo_2;
    }

    public String getMemo_3() {
        return memo_3;
    }

    public String getName() {
        return name;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public Integer getProduct_id() {

        // E.g. a row saved with product_id null returns 0 here, so unboxing the result never
        // throws.
        return product_id == null ? 0 : product_id;
    }

    public int getStatus() {
        return status;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public Date getTimeModified() {
        return timeModified;
    }

    public String getType() {
        return type;
    }

    public String getType_connect() {
        return type_connect;
    }

    public Integer getVendor_id() {
        return vendor_id == null ? 0 : vendor_id;
    }

    public void setAdvanceConfig(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemo_1(String memo_1) {
        this.memo_1 = memo_1;
    }

    public void setMemo_2(String memo_2) {
        this.memo_2 = memo_2;
    }

    public void setMemo_3(String memo_3) {
        this.memo_3 = memo_3;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTimeModified(Date timeModified) {
        this.timeModified = timeModified;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_connect(String type_connect) {
        this.type_connect = type_connect;
    }

    public void setVendor_id(Integer vendor_id) {
        this.vendor_id = vendor_id;
    }
}
