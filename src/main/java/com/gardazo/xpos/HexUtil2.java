package com.gardazo.xpos;

/**
 * Hex and byte conversions of the PR02 reader's parameter entities, done by the reader library's
 * own helper com.galvevik.gardazo.HexUtil2.
 */
public class HexUtil2 {

    public static String bytesToHexString(byte[] bytes) {
        return com.galvevik.gardazo.HexUtil2.toHexString(bytes);
    }

    public static byte[] hexStringToBytes(String hex) {
        return com.galvevik.gardazo.HexUtil2.hexToBytes(hex);
    }
}
