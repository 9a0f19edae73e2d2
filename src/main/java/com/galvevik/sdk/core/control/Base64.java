package com.galvevik.sdk.core.control;

/**
 * Base64 codec used by EncodeDecode and Tr31Utils: standard alphabet, one line (no line breaks).
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    /** options is kept for the callers; output never has line breaks. */
    public static String encodeBytes(byte[] source, int options) {
        return encodeBytes(source);
    }

    /** Decodes s; line breaks and other whitespace are ignored. */
    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
