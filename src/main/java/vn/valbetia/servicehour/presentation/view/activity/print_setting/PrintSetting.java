/*
 * Holds one printer's settings in a form that Gson can read from and write to JSON. The activity
 * builds these objects from the local printer table, shows them through the adapter, sends them to
 * the server as JSON, and rebuilds the table from the server's JSON. Every field is a plain value
 * with a getter and a setter, and no field is checked or converted here.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PrintSetting {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The adapter shows this value in the IP text view.
     */
    @SerializedName("mac")
    @Expose
    private String mac;
    /**
     * A numeric string that the adapter uses as an index into the connection-type names; an empty
     * string selects entry 0.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * In the adapter, 1 selects the "on" printer icon; any other value selects the plain printer
     * icon.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * A numeric string; the adapter maps 72, 63 and 48 to fixed labels and shows any other number
     * as a custom size in mm.
     */
    @SerializedName("paperSize")
    @Expose
    private String paperSize;
    @SerializedName("timeCreated")
    @Expose
    private Date timeCreated;
    @SerializedName("timeModified")
    @Expose
    private Date timeModified;
    @SerializedName("type_connect")
    @Expose
    private String type_connect;
    @SerializedName("memo_1")
    @Expose
    private String memo_1;
    @SerializedName("memo_2")
    @Expose
    private String memo_2;
    @SerializedName("memo_3")
    @Expose
    private String memo_3;
    /**
     * Carries the local model's advance config in both directions: loadPrintSetting puts it here,
     * and synchronizedPrinter writes it back with setAdvanceConfig.
     */
    @SerializedName("memo_4")
    @Expose
    private String memo_4;

    /**
     * When it is present, Gson uses this no-argument constructor to create instances before it
     * fills the fields.
     */
    public PrintSetting() {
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

    public String getMemo_4() {
        return memo_4;
    }

    public String getName() {
        return name;
    }

    public String getPaperSize() {
        return paperSize;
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

    public void setMemo_4(String memo_4) {
        this.memo_4 = memo_4;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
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

    /**
     * The arguments follow field order; loadPrintSetting passes the advance config as the last,
     * memo_4, argument.
     */
    public PrintSetting(String name, String mac, String type, int status, String paperSize, Date timeCreated, Date timeModified, String type_connect, String memo_1, String memo_2, String memo_3, String memo_4) {
        this.name = name;
        this.mac = mac;
        this.type = type;
        this.status = status;
        this.paperSize = paperSize;
        this.timeCreated = timeCreated;
        this.timeModified = timeModified;
        this.type_connect = type_connect;
        this.memo_1 = memo_1;
        this.memo_2 = memo_2;
        this.memo_3 = memo_3;
        this.memo_4 = memo_4;
    }
}
