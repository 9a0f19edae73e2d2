/*
 * Mutable holder for a device's vendor and model strings, filled through setters and rendered by
 * toString; both fields stay null until set.
 */
package app.device2;

public class DeviceInfo2 {
    private String vendor; //厂商名字
    private String model; //设备型号


    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "vendor='" + vendor + '\'' +
                ", model='" + model + '\'' +
                '}';
    }

    public void setModel(String value) {
        this.model = value;
    }

    public void setVendor(String value) {
        this.vendor = value;
    }

}
