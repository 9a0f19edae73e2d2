package vn.valbetia.servicehour.task.print;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Advanced printer settings read and written with Gson.
 */
public class PrinterAdvanceConfig {
    @SerializedName("isPrintBitmap")
    @Expose
    private int isPrintBitmap = 1;    // value 0: vẽ bill thủ công, value 1: in bill bằng ảnh (default)

    @SerializedName("isPrintUnicode")
    @Expose
    private int isPrintUnicode = 0;    // value 1: Tiếng việt Unicode (default value = 0: Tiếng Việt không dấu)

    @SerializedName("isPrintTextLarge")
    @Expose
    private int isPrintTextLarge = 0;    // value 1: in chữ to (default = 0: in chữ thường)

    @SerializedName("timeSleepPerBillPrint")
    @Expose
    double timeSleepPerBillPrint; // khoảng thời gian mong muốn khi in nhiều bill bếp

    @SerializedName("pixelsPerBuffer")
    @Expose
    int pixelsPerBuffer;

    public int getIsPrintBitmap() {
        return isPrintBitmap;
    }

    public int getIsPrintTextLarge() {
        return isPrintTextLarge;
    }

    public int getIsPrintUnicode() {
        return isPrintUnicode;
    }

    public int getPixelsPerBuffer() {
        return pixelsPerBuffer;
    }

    public double getTimeSleepPerBillPrint() {
        return timeSleepPerBillPrint;
    }

    public void setIsPrintBitmap(int isPrintBitmap) {
        this.isPrintBitmap = isPrintBitmap;
    }

    public void setIsPrintTextLarge(int isPrintTextLarge) {
        this.isPrintTextLarge = isPrintTextLarge;
    }

    public void setIsPrintUnicode(int isPrintUnicode) {
        this.isPrintUnicode = isPrintUnicode;
    }

    public void setPixelsPerBuffer(int pixelsPerBuffer) {
        this.pixelsPerBuffer = pixelsPerBuffer;
    }

    public void setTimeSleepPerBillPrint(double timeSleepPerBillPrint) {
        this.timeSleepPerBillPrint = timeSleepPerBillPrint;
    }
}
