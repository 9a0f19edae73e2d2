/*
 * Builds BER-TLV length fields and reads tag values out of hex-encoded TLV data, and checks
 * whether an amount falls under a stored signature limit. calculatorLength converts a hex
 * character count to a byte count and passes it to lengthEncoding, which relies on toByteArray to
 * turn a BitSet into the length-of-length byte. getValueFromTag and getTagC4 both parse the hex
 * string with BerTlvParser and look up one tag; when the tag is missing, the first returns "" and
 * the second returns null.
 */
package com.galvevik.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.galvevik.sdk.core.model.PrefLibTV;

import com.payneteasy.tlv.BerTag;
import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;
import com.payneteasy.tlv.HexUtil;

import java.math.BigInteger;
import java.util.BitSet;

public class PayUtils {

    /**
     * length counts hex characters at two per byte, so 400 becomes 200 bytes, encoded as "81C8";
     * an odd count loses its half byte to integer division.
     */
    public static String calculatorLength(int length) {
        byte b[] = lengthEncoding(length / 2);
        return HexUtil.toHexString(b).replace(" ", "");
    }

    /**
     * Values up to 127 fit in one byte. Larger values get a first byte of 0x80 plus the number of
     * length bytes, followed by those bytes: 200 gives 81 C8 and 300 gives 82 01 2C.
     */
    public static byte[] lengthEncoding(int length) {
        if (length <= 127) {
            return new byte[] { (byte) length };
        }
        byte[] realLengthArr;
        byte[] lengthArr = BigInteger.valueOf(length).toByteArray();
        // BigInteger prepends a zero sign byte when the top bit is set, as in 200 = {00, C8}; that
        // byte is removed so only magnitude bytes are counted.
        if (lengthArr[0] == 0x00) {
            realLengthArr = new byte[lengthArr.length - 1];
            System.arraycopy(lengthArr, 1, realLengthArr, 0, realLengthArr.length);
        } else {
            realLengthArr = lengthArr;
        }

        // The byte count is loaded as bits and bit 7 is set on top of it; a count of 1 sets bits 0
        // and 7, which toByteArray packs into 0x81.
        BitSet bitSet = BitSet.valueOf(new long[] { realLengthArr.length });
        bitSet.set(((bitSet.length() / 8) + 1) * 8 - 1);
        byte[] tmpBuffer = toByteArray(bitSet);
        byte[] tmpBufferNew = new byte[tmpBuffer.length + realLengthArr.length];
        int sum = 0;
        System.arraycopy(tmpBuffer, 0, tmpBufferNew, sum, tmpBuffer.length);
        sum += tmpBuffer.length;
        System.arraycopy(realLengthArr, 0, tmpBufferNew, sum, realLengthArr.length);
        return tmpBufferNew;
    }

    private static byte[] toByteArray(BitSet bits) {
        // Packs the bits big-endian: bit i goes into byte i/8 counted from the end, at position
        // i%8, and the array is just long enough for the highest set bit.
        byte[] bytes = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.get(i)) {
                bytes[bytes.length - i / 8 - 1] |= 1 << (i % 8);
            }
        }
        return bytes;
    }

    /**
     * A null tag or a null or empty input returns "" without parsing; otherwise the whole hex
     * string is parsed and the found tag's value is returned as hex.
     */
    public static String getValueFromTag(BerTag tag, String strRecv) {
        if (tag == null || strRecv == null || strRecv.equals("")) {
            return "";
        } else {
            byte[] data = HexUtil.parseHex(strRecv);
            BerTlv primitiveTag = new BerTlvParser().parse(data, 0, data.length).find(tag);
            if (primitiveTag != null) {
                return primitiveTag.getHexValue();
            } else {
                return "";
            }
        }
    }

    /**
     * Returns true only when the stored maximum parses as a positive int and inputAmount, also
     * parsed as an int, does not exceed it; for example, a maximum of "500000" and an input of
     * "300000" give true. An empty or "-1" maximum, or any value that fails to parse, gives false.
     */
    public boolean checkSkipSignature(Context context, String inputAmount) {
        String maxAmountSignature = PrefLibTV.getMaxAmountSignature(context);
        if (TextUtils.isEmpty(maxAmountSignature) || maxAmountSignature.equals("-1")) {
            return false;
        }
        try {
            int intMax = Integer.parseInt(maxAmountSignature);
            int intInput = Integer.parseInt(inputAmount);
            if (intMax > 0 && intInput <= intMax) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike getValueFromTag, this has no guard for null or empty input, and a missing tag C4
     * returns null rather than "".
     */
    public String getTagC4(String strRecv) {
        byte[] data = HexUtil.parseHex(strRecv);
        BerTlv primitiveTag = new BerTlvParser().parse(data, 0, data.length).find(new BerTag(0xC4));
        if (primitiveTag == null) {
            return null;
        }
        return primitiveTag.getHexValue();
    }
}
