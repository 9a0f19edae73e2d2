/*
 * Static helpers that run AES over hex or plain text and return Base64. The hex-based methods
 * decode the key, IV and data from hex, use no padding, and pass option 0 to the Base64 encoder.
 * The string-based pair derives a 16-byte key from a text key through generateKey and uses the
 * provider's default AES transformation. doAESDecrypt reverses doAESEncrypt only when given the
 * same key text.
 */
package com.galvevik.sdk.core.control;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.galvevik.sdk.util.HexUtil;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncodeDecode {

    private static final String TAG = "EncodeDecode";

    public static String encryptAesEcb(String key, String textToEncrypt) throws Exception
    {

        // With NoPadding the data must decode to a multiple of 16 bytes or doFinal throws; the key
        // must decode to 16, 24 or 32 bytes.
        byte[] dataToSend = HexUtil.hexStringToByteArray(textToEncrypt);
        byte[] keySRC = HexUtil.hexStringToByteArray(key);
        SecretKeySpec skeyspec = new SecretKeySpec(keySRC, "AES");

        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");

        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        byte[] encrypted = cipher.doFinal(dataToSend);

        return Base64.encodeBytes(encrypted, 0);
    }

    public static String encryptAesCbc(String keyHex, String ivHex, String dataHex) throws Exception
    {
        // The IV must decode to exactly 16 bytes, and the data to a whole number of 16-byte
        // blocks.
        byte[] dataToSend = HexUtil.hexStringToByteArray(dataHex);
        byte[] ivSRC = HexUtil.hexStringToByteArray(ivHex);
        byte[] keySRC = HexUtil.hexStringToByteArray(keyHex);
        SecretKeySpec skeyspec = new SecretKeySpec(keySRC, "AES");

        IvParameterSpec ivspec = new IvParameterSpec(ivSRC);

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

        cipher.init(Cipher.ENCRYPT_MODE, skeyspec, ivspec);
        byte[] encrypted = cipher.doFinal(dataToSend);
        return Base64.encodeBytes(encrypted, 0);
    }

    public static String decryptAesEcb(String key, String textToDecrypt) throws Exception
    {
        byte[] dataToSend = HexUtil.hexStringToByteArray(textToDecrypt);
        byte[] keySRC = HexUtil.hexStringToByteArray(key);
        SecretKeySpec skeyspec = new SecretKeySpec(keySRC, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");

        cipher.init(Cipher.DECRYPT_MODE, skeyspec);
        byte[] encrypted1 = cipher.doFinal(dataToSend);
        // The plaintext comes back Base64-encoded, not as hex like the input.
        return Base64.encodeBytes(encrypted1, 0);
    }

    public static String doAESEncrypt(String value, String key) throws Exception
    {
        Key aesKey = generateKey(key);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey);
        // getBytes() uses the platform default charset; doAESDecrypt rebuilds the string with the
        // same default, so both ends must share it.
        byte[] encryptedByteValue = cipher.doFinal(value.getBytes());
        String encryptedStringValue = Base64.encodeBytes(encryptedByteValue);
        return encryptedStringValue;
    }

    public static String doAESDecrypt(String encryptedStringValue, String key) throws Exception
    {
        Key aesKey = generateKey(key);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        byte[] decryptedByteValue = cipher.doFinal(Base64.decode(encryptedStringValue));
        String decryptedStringValue = new String(decryptedByteValue);
        return decryptedStringValue;
    }

    private static Key generateKey(String key)
    {
        // Text longer than 16 characters is cut to its first 16. Otherwise it is right-padded with
        // spaces to 16 and every space, including any in the key itself, becomes F; for example
        // abc becomes abcFFFFFFFFFFFFF.
        String key16;
        if (key.length() > 16) {
            key16 = key.substring(0, 16);
        } else {
            key16 = String.format("%1$-16s", key);
            key16 = key16.replace(" ", "F");
        }

        return new SecretKeySpec(key16.getBytes(), "AES");
    }

    public String generatePrivateKey() {
        try {
            KeysetHandle keysetHandle = KeysetHandle.generateNew(AesGcmKeyManager.aes256GcmTemplate());
            Aead aead = keysetHandle.getPrimitive(Aead.class);

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return "";
    }
}
