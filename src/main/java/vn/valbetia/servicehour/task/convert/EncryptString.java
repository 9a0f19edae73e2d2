/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string if MD5 is
 * unavailable.
 */
package vn.valbetia.servicehour.task.convert;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptString {
    public static String encrypt(String fDecryptText) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes with no argument uses the platform default charset, so non-ASCII input
            // depends on that setting.
            md.update(fDecryptText.getBytes());

            byte byteData[] = md.digest();

            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (byte aByteData : byteData) {
                // Masking with 0xff drops the sign extension of negative bytes, and the loop pads
                // single digits. For example, byte 0x0a gives "a" and becomes "0a", so the result
                // is always 32 characters.
                String hex = Integer.toHexString(0xff & aByteData);
                while (hex.length() < 2) hex = "0" + hex;
                sb.append(hex);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
