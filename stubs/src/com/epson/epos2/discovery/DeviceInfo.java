// Stand-in for the Epson ePOS2 SDK's com.epson.epos2.discovery.DeviceInfo (no registry serves it): a printer
// found by discovery.
package com.epson.epos2.discovery;

public class DeviceInfo {

    private final String deviceName;
    private final String ipAddress;

    public DeviceInfo(String deviceName, String ipAddress) {
        this.deviceName = deviceName;
        this.ipAddress = ipAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
