// Stand-in for util.crypto.hmac.HmacUtil (no registry serves it): HMAC through javax.crypto, as lowercase hex.
package util.crypto.hmac;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {

    /**
     * Signs data (UTF-8) with key (UTF-8) under the Mac algorithm named, e.g. "HmacSHA256", and returns the
     * digest as lowercase hex. An unknown algorithm or a rejected key throws IllegalArgumentException.
     */
    public static String sign(String algorithm, String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
