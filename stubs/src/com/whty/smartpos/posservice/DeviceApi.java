// Stand-in for the WHTY terminal SDK's com.whty.smartpos.posservice.DeviceApi (a device, not rebuilt): it keeps
// every APDU it is sent in SENT and answers each with the ISO 7816 status 6D00 (instruction not supported), as a
// secure element without the terminal's applets would.
package com.whty.smartpos.posservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceApi {

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());

    public byte[] transceive(byte[] apdu) {
        SENT.add(apdu);
        return new byte[]{0x6D, 0x00};
    }
}
