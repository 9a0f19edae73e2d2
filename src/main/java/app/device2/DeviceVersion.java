/*
 * Plain holder for seven version strings: Android, custom, POS service, boot, software,
 * sub-version and parameter info. Each field has a getter and a setter, with no validation or
 * defaults, so any field not set reads as null and prints as "null" in toString.
 */
package app.device2;

public class DeviceVersion {
    private String androidVersion;
    private String customVersion;
    private String posServiceVersion;
    private String bootVersion;
    private String softVersion;
    private String subVersion;
    private String paramsInfo;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getCustomVersion() {
        return customVersion;
    }

    public String getParamsInfo() {
        return paramsInfo;
    }

    public String getPosServiceVersion() {
        return posServiceVersion;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getSubVersion() {
        return subVersion;
    }

    @Override
    public String toString() {
        // Three labels differ from their field names: boot, soft and sub appear as "BootVerion",
        // "SoftVersion" and "SubVersion". Any code that parses this string must match those labels
        // exactly as written.
        return "DeviceVersion{" +
                "androidVersion='" + androidVersion + '\'' +
                ", customVersion='" + customVersion + '\'' +
                ", posServiceVersion='" + posServiceVersion + '\'' +
                ", BootVerion='" + bootVersion + '\'' +
                ", SoftVersion='" + softVersion + '\'' +
                ", SubVersion='" + subVersion + '\'' +
                ", paramsInfo='" + paramsInfo + '\'' +
                '}';
    }

    public void setAndroidVersion(String value) {
        this.androidVersion = value;
    }

    public void setBootVersion(String value) {
        this.bootVersion = value;
    }

    public void setCustomVersion(String value) {
        this.customVersion = value;
    }

    public void setParamsInfo(String value) {
        this.paramsInfo = value;
    }

    public void setPosServiceVersion(String value) {
        this.posServiceVersion = value;
    }

    public void setSoftVersion(String value) {
        this.softVersion = value;
    }

    public void setSubVersion(String value) {
        this.subVersion = value;
    }

}
