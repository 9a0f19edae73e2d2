/*
 * Keeps one in-memory AES-256-GCM keyset through Tink and uses it to encrypt and decrypt payloads
 * as base64 text. buildStringSend encrypts outgoing data and wraps it in DataBaseObj JSON, and
 * decryptRawData unwraps and decrypts incoming JSON. getKeyUsed serializes the current keyset and
 * RSA-OAEP encrypts it with the embedded public key. resetKeyUsed drops the keyset and builds a
 * new one, after which data encrypted under the old key no longer decrypts here.
 */
package com.galvevik.sdk.core.control;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.proto.Keyset;
import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.modelma.DataBaseObj;
import com.galvevik.sdk.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class CryptoInterface {
    private static final String TAG = "ApiInterface";
    private static final String PREF_FILE_NAME = "mpos_sdk_pref";
    private static final String TINK_KEYSET_NAME = "mpos_sdk_keyset";
    private static final String MASTER_KEY_URI = "android-keystore://sdk.example";


    // public key used to encrypt the data the sdk sends
    private static final String PK =
            "LS0tLS1CRUdJTiBQVUJMSUMgS0VZLS0tLS0KTUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUF1SmRGa3ZtRjBqVWYzVzdLNFI4eApRYng0a2pnalFqbDlnc09QRjBjTFVZK1RIeUN6TFpiaWxVT1RHREV0Y2IzYS9RK0F0NXovREE3ZjlvaklpS2FuCnZhS0NWbC8yKytVOHNxMFhxNjl5b2RnY2ZSQWt3TyttamZSTkdmVGdjN1o3L0RLQ0Fjc0ZzSmxTbG5KbEdyQUMKZ2RpWkNRUDN0eFhqaFl2K0pPQ2FLTVNzUEJiMU5sN045MjNwRXdwSlBQQS9jcTkxdVlXL2Y1eEc0Q0hqRGpvNgpwczYyMldSelp4dTErbGV6MU42R2pmUy8wajROdjRTcUJsMm1hTE1ucWt1ekhmekkzVCtSOVJ4RDJGVzh4cjJPCkpCSnhRWnBOenRmZmxtL25sZ1pTeHpvSzMzNEhXdUxzNGFaczFvVDlKREQ1NHFwWjQ3eTlnRnVGRUJNZGtIV2UKMHdJREFRQUIKLS0tLS1FTkQgUFVCTElDIEtFWS0tLS0tCg==";


    /**
     * Singleton, created on first getInstance call under the class lock.
     */
    private static CryptoInterface cryptoInterface;

    /**
     * Generated lazily and never written to storage by this class, so every new instance, or a
     * call to resetKeyUsed, produces a different key.
     */
    private KeysetHandle keysetHandle;
    /**
     * Derived from keysetHandle; it has to be rebuilt whenever keysetHandle changes, which
     * initAead does.
     */
    private Aead aead;

    private CryptoInterface() {
        try {
            // Registering the AEAD key types has to happen before a keyset is generated and turned
            // into an Aead. If either step throws, the error is only printed and aead stays null.
            AeadConfig.register();
            initAead();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * DEFAULT output breaks lines every 76 characters and ends with a newline; base64Decode reads
     * such text back.
     */
    private static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static synchronized CryptoInterface getInstance() {
        if (cryptoInterface == null) {
            cryptoInterface = new CryptoInterface();
        }
        return cryptoInterface;
    }
    private KeysetHandle getOrGenerateNewKeysetHandle() throws IOException, GeneralSecurityException {
        Utils.LOGD(TAG, "getOrGenerateNewKeysetHandle: -->");
        if (keysetHandle == null) {
            Utils.LOGD(TAG, "create new KeysetHandle ");
            keysetHandle = KeysetHandle.generateNew(AesGcmKeyManager.aes256GcmTemplate());
        }
        return keysetHandle;
    }

    private void initAead() throws GeneralSecurityException, IOException {
        Utils.LOGD(TAG, "initAead: ");
        aead = getOrGenerateNewKeysetHandle().getPrimitive(Aead.class);
    }

    /**
     * Encrypts paramDataSend with an RSA public key given as base64 of PEM text. Returns the
     * ciphertext as base64, or an empty string on any of the caught crypto errors.
     */
    private String parsePublicKey(byte[] paramDataSend, String base64PublicKey) {

        // Load key tu string base64
        byte[] decoded = Base64.decode(base64PublicKey, Base64.DEFAULT);
        String decodedKey = new String(decoded, StandardCharsets.UTF_8);
        // Only the PEM marker lines are stripped; the base64 body keeps its line breaks, which the
        // Android Base64 decoder skips.
        String key = decodedKey.replace("-----BEGIN PUBLIC KEY-----\n", "");
        key = key.replace("-----END PUBLIC KEY-----", "");

        // Encrypt data
        String cipherText = "";
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pk = keyFactory.generatePublic(keySpec);
            final Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            // Digest and MGF1 hash are both pinned to SHA-256 through an explicit spec, so the
            // receiving side has to decrypt with the same OAEP settings.
            final OAEPParameterSpec oaepParams = new OAEPParameterSpec(
                    "SHA-256", "MGF1", new MGF1ParameterSpec("SHA-256"), PSource.PSpecified.DEFAULT);
            cipher.init(Cipher.ENCRYPT_MODE, pk, oaepParams);
            Utils.LOGD(TAG, "size plainText=" + paramDataSend.length);

            // OAEP with SHA-256 accepts at most the modulus length minus 66 bytes (2·32+2). Longer
            // input throws IllegalBlockSizeException, which is caught below, and the empty string
            // is returned.
            cipherText = Base64.encodeToString(cipher.doFinal(paramDataSend), Base64.DEFAULT);
            Utils.LOGD(TAG, "cipher text: {}" + cipherText.replace("\n", ""));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            Utils.LOGD(TAG, e.getMessage());
        }

        return cipherText;
    }

    private void showCurrKeySetValue(Keyset currKeySet) {
        Utils.LOGD(TAG, "showCurrKeySetValue: keyId=" + currKeySet.getKey(0).getKeyId());
    }

    /**
     * Encrypts paramValue with the current AEAD key and returns the JSON of a DataBaseObj holding
     * the base64 ciphertext; any exception yields an empty string.
     */
    public String buildStringSend(String paramValue) {

        try {
            String paramValueEncoded;
            Utils.LOGD(TAG, "buildCipherData plainText");
            paramValueEncoded = getInstance().encryptData(paramValue);
            DataBaseObj dataSend = new DataBaseObj(paramValueEncoded);
            Utils.LOGD(TAG, "buildCipherData DataSend: " + MyGson.getGson().toJson(dataSend));
            return MyGson.getGson().toJson(dataSend);// set cipher data with key value is data
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null or empty data returns an empty string without touching the cipher. Otherwise the base64
     * payload is decoded and handed to the byte overload, which returns null when decryption
     * fails.
     */
    public String decryptData(@NonNull DataBaseObj dataRecv) {
        if (dataRecv == null || TextUtils.isEmpty(dataRecv.getData()))
            return "";

        byte[] dataByte = base64Decode(dataRecv.getData());

        return decryptData(dataByte);
    }

    public String encryptData(@NonNull String plainText) {
        byte[] byteArray = plainText.getBytes(StandardCharsets.UTF_8);
        return encryptData(byteArray);
    }

    /**
     * Reverses buildStringSend. Because parseJson does not throw, malformed input reaches
     * decryptData as parseJson's fallback object.
     */
    public String decryptRawData(String rawData) {
        // parse json wrapper
        DataBaseObj dataDecode = MyGson.parseJson(rawData, DataBaseObj.class);
        return decryptData(dataDecode);
    }

    /**
     * Returns the current keyset, RSA-encrypted with PK as base64, so only the holder of the
     * matching private key can recover it. Returns an empty string if reading the keyset throws.
     */
    public String getKeyUsed() {
        try {
            return parsePublicKey(getKeyset(), PK);
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Serializes the keyset in Tink's protobuf form, including the raw key bytes, or returns null
     * when it holds no keys.
     */
    public byte[] getKeyset() throws IOException, GeneralSecurityException {

        Keyset currKeySet = CleartextKeysetHandle.getKeyset(getOrGenerateNewKeysetHandle());
        Utils.LOGD(TAG, "getKey: sizeKey=" + currKeySet.getKeyCount());
        Utils.LOGD(TAG, "getKey: primaryKeyId=" + currKeySet.getPrimaryKeyId());
        if (currKeySet.getKeyCount() > 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            currKeySet.writeTo(bos);

            Utils.LOGD(TAG, "getKey: ----> size=" + bos.size());
            return bos.toByteArray();
        }
        return null;
    }

    public void resetKeyUsed() {
        // xoa key
        Utils.LOGD(TAG, "resetKeyUsed: ===>");
        // Clearing the handle makes getOrGenerateNewKeysetHandle create a fresh key; the next
        // getKeyUsed call then returns the new keyset.
        keysetHandle =null;

        // init again
        try {
            initAead();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    public String encryptData(@NonNull byte[] plainText) {
        try {
            // Tink puts a key-id prefix and a random nonce in front of the AES-GCM output, so
            // encrypting the same text twice gives different results. No associated data is bound.
            return base64Encode(aead.encrypt(plainText, null));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return "";
    }

    public String decryptData(@NonNull String chiperTextBase64) {

        byte[] data = base64Decode(chiperTextBase64);
        return decryptData(data);
    }

    public String decryptData(@NonNull byte[] chiperText) {
        try {
            byte[] data = aead.decrypt(chiperText, null);
            // Uses the platform default charset, which is UTF-8 on Android and matches
            // encryptData(String).
            String result = new String(data);
            return result;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // A wrong key, for example after resetKeyUsed, or altered bytes make decrypt throw,
            // and the caller gets null.
            return null;
        }
    }
}
