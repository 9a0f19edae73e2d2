package vn.valbetia.servicehour.task;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Seals the login data for the server: the map is written as JSON (UTF-8), encrypted with the
 * server's RSA public key (RSA/ECB/PKCS1Padding, 245-byte blocks for the 2048-bit key, so each
 * block gives 256 bytes), and the blocks are joined and Base64-encoded (no line breaks). Only the
 * server, holding the private key, can read the user name and password inside. The server
 * stand-in's private key is stubs/server/keys/login_rsa_private.pem.
 */
public class RSACipher {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 2048-bit key: 256-byte blocks, of which PKCS#1 v1.5 padding takes 11. */
    private static final int MAX_PLAIN_BLOCK = 245;
    /** X.509 (SubjectPublicKeyInfo) DER of the server's login key, Base64. */
    private static final String SERVER_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxjEfBNIoB//xEdvQIM8xh4udTzS0afFiVLhUxMlqqvShAmHguY6NgXZLzrzKyH+GftUwnz37wItdSOtb6LXcqBLt81R8FgWXVHlLIuT7KcKjOK0qkRI0EyuWq6pdY9L3SREHSY94d0Y9/dPpZst4ih//qjhTx/8ngxCnX3JRhla58vxBbl57L6Y7YRLFFCeWT6Pu3u9ReWDHOz7Fnz13x1RIJFosEfOSGbRL8diwOqMqTjBE9mpiaibS4L+zc7u9NVKoj7h6r3ex8mxQZjnn9h+GsA+8aqI5ZH5h7kZVT9g3rVtvWmdajdUnJ9B0Tedw6i/K8d2UX5fV0WLkIDTKrwIDAQAB";

    public static String generateRSA(Map<String, Object> data) throws Exception {
        byte[] plain = new Gson().toJson(data).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += MAX_PLAIN_BLOCK) {
            out.write(cipher.doFinal(plain, offset, Math.min(MAX_PLAIN_BLOCK, plain.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static PublicKey publicKey() throws Exception {
        byte[] der = Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
