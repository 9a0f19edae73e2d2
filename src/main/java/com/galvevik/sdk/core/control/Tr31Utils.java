/*
 * Hex-string helpers that build a key block and its MAC on top of single-block AES encryption from
 * EncodeDecode. Each cipher result comes back as Base64 and is turned into hex by
 * convertBase64ToHex, and values are combined with xorByte and shiftBit on 32-hex-character
 * blocks. generateKey runs the whole chain on the instance fields. It derives k1 and k2 from kbpk,
 * derives mkbek and mkbak from kbpk and k2, and chains the hex header plus keyInjected under mkbak
 * to get the MAC. It then chain-encrypts keyInjected under mkbek starting from that MAC and prints
 * the header, ciphertext and MAC joined together. Exceptions inside the cipher helpers are printed
 * rather than thrown.
 */
package com.galvevik.sdk.core.control;

import com.galvevik.sdk.util.HexUtil;

import java.math.BigInteger;

public class Tr31Utils {
    /**
     * An all-zero block that is encrypted to start subkey derivation, under kbpk in generateKey
     * and under mkbak in generateKm1.
     */
    String data = "00000000000000000000000000000000";
    /**
     * XORed into a left-shifted block whenever that block's top bit was set before the shift.
     */
    String r128 = "00000000000000000000000000000087";
    String header = "D0172B1AX00E0100KS1C00604B120F92928000000000";
    String kbpk = "5555555555555555555555555555555555555555555555555555555555555555";
    String keyInjected = "010056565656565656565656565656565656565656565656565656565656565656560000000000000000000000000000";


    /**
     * EncodeDecode takes the key first. Its Base64 result becomes hex with spaces removed, or ""
     * on any exception.
     */
    public String decryptAesEcb256(String msg, String key) {
        String re = "";

        try {
            re = convertBase64ToHex(EncodeDecode.decryptAesEcb(key, msg)).replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    public String encryptAesEcb256(String msg, String key) {
        String re = "";

        try {
            re = convertBase64ToHex(EncodeDecode.encryptAesEcb(key, msg)).replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Example: "1" xor "0" is "1", which is padded to the even length "01". Inputs of unequal
     * length are aligned at the right, as numbers are.
     */
    public String xorByte(String s1, String s2) {

        // BigInteger drops leading zeros, so the result can be shorter than the inputs. For
        // example, "0100" xor "0100" gives "0" before the zeros are restored.
        String re = convertBI2Hex((new BigInteger(s1, 16)).xor(new BigInteger(s2, 16))).toString();
        // Leading zeros are restored up to the longer input's length, then to an even length.
        while (re.length() < Math.max(s1.length(), s2.length())) {
            re = "0" + re;
        }
        if (re.length() % 2 != 0) {
            re = "0" + re;
        }
        return re;
    }

    /**
     * Pads a string to a multiple of 16 characters by appending "PB", a two-digit hex count and
     * zeros. For example, 20 characters leave a gap of 12, which is filled with "PB0c" and eight
     * zeros to give 32. 30 characters leave a gap of only 2, so 18 are added ("PB12" plus 14
     * zeros) to give 48. An exact multiple or null is returned unchanged.
     */
    public String validateHeader(String s) {
        if (s != null) {
            int lDiff = s.length() % 16;
            System.out.println(lDiff);
            if (lDiff > 0) {
                int rem = 16 - lDiff;
                // A gap under 4 characters cannot hold "PB" and the two-digit count, so another 16
                // are added.
                if (rem < 4)
                    rem += 16;
                String r = Integer.toHexString(rem);
                s = s + "PB" + (r.length() % 2 != 0 ? "0" + r : r);
                if (rem > 4)
                    s = s + String.format("%1$-" + (rem - 4) + "s", "0").replace(" ", "0");
            }
        }
        return s;
    }

    /**
     * XORs key with data, then encrypts the result under mkbpk. If the cipher throws, the
     * unencrypted XOR is returned instead of "".
     */
    public String calculatorHalfKey(String mkbpk, String key, String data) {
        String re = xorByte(key, data);
        try {
            re = convertBase64ToHex(EncodeDecode.encryptAesEcb(mkbpk, re)).replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Chains 32-character blocks: each block is XORed with the previous result and encrypted under
     * mkbak, and the last block is also XORed with mkm1 first. A trailing partial block is
     * ignored, and input shorter than 32 characters returns "". For example, 64 characters give
     * two rounds: block 0 alone, then block 1 xor mkm1 xor the first result.
     */
    public String calculatorMacHeaderAndBinaryKeyData(String mkbak, String mkm1, String headerAndKeyBinaryData) {
        String reData = "";
        int noOfBlock = headerAndKeyBinaryData.length() / 32;

        for (int i = 0; i < noOfBlock; i++) {
            // if each block
            String mData = headerAndKeyBinaryData.substring(i * 32, (i + 1) * 32);

            if (i == 0 && noOfBlock > 1) {
                // XOR with zeros only normalises the first block to even-length hex, so the chain
                // starts with nothing mixed in.
                reData = xorByte(mData, "00000000000000000000000000000000");
                reData = encryptAesEcb256(reData, mkbak);
            } else if (i < noOfBlock - 1) {
                reData = xorByte(mData, reData);
                reData = encryptAesEcb256(reData, mkbak);
            } else {
                reData = xorByte(xorByte(mData, mkm1), i == 0 ? "00000000000000000000000000000000" : reData);
                reData = encryptAesEcb256(reData, mkbak);
            }
        }
        return reData;
    }

    /**
     * The same chain written out for exactly three blocks s1, s2 and s3, with mkm1 mixed into the
     * last one.
     */
    public String calculatorMacHeaderAndBinaryKeyData(String mkbak, String mkm1, String s1, String s2, String s3) {
        String re = "";
        re = xorByte(s1, "00000000000000000000000000000000");
        re = encryptAesEcb256(re, mkbak);
        re = xorByte(re, s2);
        re = encryptAesEcb256(re, mkbak);
        re = xorByte(mkm1, re);
        re = xorByte(s3, re);
        re = encryptAesEcb256(re, mkbak);
        return re;
    }

    /**
     * Chain-encrypts data under mkbek, using mkbpk as the first value to XOR; each output block
     * becomes the next XOR input, and all outputs are joined. For example, 96 characters in give
     * three 32-character blocks, 96 characters out.
     */
    public String encryptData(String mkbek, String mkbpk, String data) {
        int noOfBlock = data.length() / 32;

        StringBuilder reData = new StringBuilder();
        for (int i = 0; i < noOfBlock; i++) {
            mkbpk = xorByte(data.substring(i * 32, (i + 1) * 32), mkbpk);
            mkbpk = encryptAesEcb256(mkbpk, mkbek);
            reData.append(mkbpk);
        }

        return reData.toString();
    }

    /**
     * Two-block form: the first output is mkbpk xor kbpk encrypted under mkbek, and the second is
     * data xor that first output, encrypted. The two are joined with the first one first.
     */
    public String encryptData(String mkbek, String mkbpk, String kbpk, String data) {

        String reData = "";
        String mdata;
        reData = xorByte(mkbpk, kbpk);
        reData = encryptAesEcb256(reData, mkbek);
        mdata = reData;
        reData = xorByte(data, reData);
        reData = encryptAesEcb256(reData, mkbek);
        reData = mdata + reData;
        return reData;

    }


    /**
     * Encrypts plaintext under mkbak, shifts the result left one bit and XORs in r128 if its top
     * bit was 1. generateKey derives k1 from kbpk the same way inline.
     */
    public String generateKm1(String plaintext, String mkbak) {
        String re;
        String s = encryptAesEcb256(plaintext, mkbak);
        boolean b = checkLeftMostBitIs1(s);
        if (b) {
            s = shiftBit(s);
            re = xorByte(s, r128);
        } else {
            re = shiftBit(s);
        }
        return re;
    }

    /**
     * Applies the same step to km1: shift left one bit, then XOR in r128 when km1's top bit was 1.
     */
    public String generateKm2(String km1) {
        String reKM2 = "";
        String mkm1Slb = shiftBit(km1);
        if (checkLeftMostBitIs1(km1)) {
            reKM2 = xorByte(mkm1Slb, r128);
        } else {
            reKM2 = mkm1Slb;
        }
        return reKM2;
    }

    /**
     * Joins two halves from calculatorHalfKey, built with constants that differ only in their
     * first byte, into 64 hex characters. generateKBEK differs only in the constants it passes.
     */
    public String generateKBAK(String mkbpk, String k2) {

        String ksm1 = calculatorHalfKey(mkbpk, k2, "01000100000401008000000000000000");
        String ksm2 = calculatorHalfKey(mkbpk, k2, "02000100000401008000000000000000");
        String re = ksm1 + ksm2;
        return re;
    }

    public String generateKBEK(String mkbpk, String k2) {

        String ksm1 = calculatorHalfKey(mkbpk, k2, "01000000000401008000000000000000");
        String ksm2 = calculatorHalfKey(mkbpk, k2, "02000000000401008000000000000000");
        String re = ksm1 + ksm2;

        return re;
    }

    /**
     * Shifts a 128-bit value left by one bit while keeping 32 hex characters. A carry into a 33rd
     * digit is dropped and shorter results are zero-padded on the left, so "8000…0001" becomes
     * "0000…0002".
     */
    public String shiftBit(String s) {
        String sl = (new BigInteger(s, 16)).shiftLeft(1).toString(16).toUpperCase();
        if (sl.length() > 32) {
            sl = sl.substring(1);
        } else if (sl.length() < 32) {
            sl = String.format("%1$32s", sl).replace(" ", "0");
        }
        return sl;
    }

    /**
     * Reads the first hex digit and tests its 8 bit, which is the top bit of the whole value; an
     * empty string counts as 0.
     */
    public boolean checkLeftMostBitIs1(String s) {
        boolean re = false;
        if (s.length() > 0) {
            int b8 = Integer.parseInt(s.substring(0, 1), 16) & 8;
            if (b8 == 8)
                return true;
        }
        return re;
    }

    /**
     * Runs the full key-block build on the fields above and prints its outputs (header, MAC and
     * encrypted key block), never the keys.
     */
    public void generateKey() {
        System.out.println("--headerHex: " + HexUtil.asciiToHex(header));
        String headerHex = HexUtil.asciiToHex(header);
        System.out.println("headerHex: " + headerHex);
        ///generate key

        String s = encryptAesEcb256(data, kbpk);
        //check => shift bit
        String k1 = shiftBit(s);
        //check left most bit = 1 to xor with r128
        if (checkLeftMostBitIs1(s)) {
            //xor with r128
            k1 = xorByte(k1, r128);
        }
        String k2 = shiftBit(k1);
        //check left most bit = 1 to xor with r128
        if (checkLeftMostBitIs1(k1)) {
            //xor with r128
            k2 = xorByte(k2, r128);
        }
        String mkbek;
        String mkbak;
        //generate KBEK
        mkbek = generateKBEK(kbpk, k2);

        mkbak = generateKBAK(kbpk, k2);
        //MKM1 = checkLeftMostBit? => Shift Bit and XOR => MKM1
        String km1 = generateKm1(data, mkbak);
        // MAC
        String km2 = "";
        String mac = "";
        // The MAC input is the hex header followed by keyInjected.
        String keyIdHeader = headerHex + keyInjected;
        System.out.println("\n--KeyBlockMac--");
        // The byte count modulo 16 picks the branch: whole blocks use km1, and anything else uses
        // km2 with padding. For example, 184 hex characters are 92 bytes, 92 % 16 = 12, so col is
        // 8 and the padding is "80000000".
        int loseLength = keyIdHeader.length() / 2 % 16;
        if (loseLength == 0) {
            System.out.println("MAC Generation CASE A");
            ////MAC GEN CASE A
            mac = calculatorMacHeaderAndBinaryKeyData(mkbak, km1, keyIdHeader);
            System.out.println("keyBlockMAC: me-" + mac);
        } else {
            km2 = generateKm2(km1);
            System.out.println("MAC Generation CASE B");
            ////MAC GEN CASE B
            int col = (16 - loseLength) * 2;
            // Left-justifying "8" and turning the spaces into zeros gives "8" followed by col-1
            // zeros.
            String padding = String.format("%1$-" + col + "s", "8").replace(" ", "0");
            System.out.println("surplus: " + col + " padding: " + padding);
            mac = calculatorMacHeaderAndBinaryKeyData(mkbak, km2, keyIdHeader + padding);

            System.out.println("keyBlockMAC: me-" + mac);
        }
        System.out.println("\n--encrypting data--");
        String encryptData = "";
        try {
            //// interface encrypt data:
            encryptData = encryptData(mkbek, mac, keyInjected);

            System.out.println("encryptedKeyBlock: " + encryptData);
            String chech = convertBase64ToHex(EncodeDecode.encryptAesCbc(mkbek, mac, keyInjected)).replace(" ", "");
            System.out.println("test: " + chech);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("\noutput: "
                + " \nheader: " + header
                + " \nencryptedKeyBlock: " + encryptData
                + " \nkeyBlockMAC: " + mac
                + " \n" + header + encryptData + mac

        );
        // The output joins the plain header, the encrypted block and the MAC, in that order.
        System.out.println("output: " + header + encryptData + mac);

    }

    /**
     * Any decode or conversion error is printed and "" is returned, and callers then handle "" as
     * an ordinary value.
     */
    public String convertBase64ToHex(String base64) {
        String s = "";
        try {
            byte[] aes = Base64.decode(base64);
            s = HexUtil.byteArrayToHexString(aes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns uppercase hex with no leading zeros; xorByte puts them back.
     */
    public String convertBI2Hex(BigInteger b) {
        return b.toString(16).toUpperCase();
    }
}
