/*
 * Interface for a whole terminal. It exposes device info and version, feature and tag checks,
 * configuration, APN and property writes, and firmware update. Hardware modules such as the card
 * reader and printer are looked up and returned wrapped in OperationResult.
 */
package app.device2;

import app.device.OperationResult;
import app.update.UpdateCallback;

public interface TerminalDevice {
    DeviceInfo2 getDeviceInfo();
    DeviceVersion getDeviceVersion();

    boolean hasFeature(String feature);
    boolean isAvailable(String name);
    boolean isTagsValid(int[] ids);

    void clearTags(int[] ids);
    void setEnabled(boolean value);
    void setTimeout(int v);

    String getDeviceId();
    String[] listDevices();//列出设备
    String[] listPermissions();//列出权限

    int readValue(String feild, String value);
    int writeKeyValue(String keyID, String data);
    int configure(int type, String config);

    boolean writeProperty(String key, String valuue);
    /**
     * Returns a boolean, unlike ApnManager.addApn, which returns the new row id or -1.
     */
    boolean addApn(String apn, String value, String v2, String pwd);
    boolean isAppInstalled(String key);

    void reset2();
    /**
     * The outcome of the update is reported through the callback rather than by a return value.
     */
    void update(byte[] buffer, byte[] signature, UpdateCallback callback);

    OperationResult getCardReader();
    OperationResult getModule(int type);
    OperationResult getPrinter();

    OperationResult getModuleByName(String name);
}
