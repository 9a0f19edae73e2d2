package com.galvevik.sdk.core.model;

import java.util.Locale;

/**
 * One EMV TLV item written as hex: tag, length in bytes and value.
 */
public class TagLengthValue {
    private final String tag;
    private final int length;
    private final String value;

    public TagLengthValue(String tag, int length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }

    /** The whole item as hex: tag, one length byte, value. */
    public String getValue() {
        return tag + String.format(Locale.US, "%02X", length) + value;
    }
}
