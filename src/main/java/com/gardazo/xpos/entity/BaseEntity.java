/*
 * Gives subclasses a platform line separator for toString, and subBytes, which copies count bytes
 * from srcBegin into a new array.
 */
package com.gardazo.xpos.entity;

public class BaseEntity {

    protected static final String lineSeparator = System.getProperty("line.separator");

    protected byte[] subBytes(byte[] source, int srcBegin, int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(source, srcBegin, bytes, 0, count);
        return bytes;
    }
}
