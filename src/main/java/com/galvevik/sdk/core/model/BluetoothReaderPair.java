package com.galvevik.sdk.core.model;

import java.io.Serializable;

/**
 * A Bluetooth card reader: name and address.
 */
public class BluetoothReaderPair implements Serializable {
    public String name;
    public String addr;

    public BluetoothReaderPair(String name, String addr) {
        this.name = name;
        this.addr = addr;
    }
}
