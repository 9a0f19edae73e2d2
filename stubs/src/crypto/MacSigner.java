// Stand-in for crypto.MacSigner (no registry serves it): a MAC over text through javax.crypto, as lowercase hex.
package crypto;

import util.crypto.hmac.HmacUtil;

public class MacSigner {

    /**
     * Signs data with key under the Mac algorithm named (e.g. "HmacSHA256"); the same work as HmacUtil.sign.
     */
    public static String sign(String algorithm, String key, String data) {
        return HmacUtil.sign(algorithm, key, data);
    }
}
