/*
 * Pairs a printer model name with its network address as two mutable strings. The constructor sets
 * both, so the empty-string initializers are always overwritten, and a null argument is stored as
 * given.
 */
package vn.valbetia.servicehour.task.print.epson_printer;

public class EpsonDeviceModel {
    private String mModelName = "";
    private String mIPAdress = "";

    public EpsonDeviceModel(String mModelName, String mIPAdress) {
        this.mModelName = mModelName;
        this.mIPAdress = mIPAdress;
    }

    public String getmModelName() {
        return mModelName;
    }

    public String getmIPAdress() {
        return mIPAdress;
    }

    public void setmModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public void setmIPAdress(String mIPAdress) {
        this.mIPAdress = mIPAdress;
    }
}
