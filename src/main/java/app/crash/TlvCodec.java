/*
 * Encodes and decodes BER-style tag-length-value data held as hex strings, where every offset is a
 * character position and two characters make one byte. buildTlv joins a tag, an encoded length and
 * a value. parseTlvs and parseTlvMap walk a string of elements placed back to back. For each
 * element, readTag finds the tag's width and readLength decodes the length and locates the value;
 * the walk then steps past the value to the next tag. parseTlvs keeps elements in order as TlvItem
 * objects, while parseTlvMap keys the raw value bytes by numeric tag.
 */
package app.crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TlvCodec {
    // Reads a BER length at the given hex offset; returns the length and the offset of the value
    private static IntPair readLength(String hex, int offset) {
        int next = offset + 2;
        int firstByte = Integer.parseInt(hex.substring(offset, next), 16);
        int longForm = (firstByte >>> 7) & 1;
        String lengthHex;
        // Short form has bit 7 clear and the byte itself is the length: "05" gives 5 and moves the
        // offset by 2. Long form uses the low 7 bits to count the length bytes that follow: "81C8"
        // gives 200 and moves the offset by 4.
        if (longForm == 0) {
            lengthHex = hex.substring(offset, next);
            offset = next;
        } else {
            int end = next + ((127 & firstByte) * 2);
            lengthHex = hex.substring(next, end);
            offset = end;
        }
        return new IntPair(Integer.parseInt(lengthHex, 16), offset);
    }

    /**
     * A null or empty tag or value yields "". Lengths under 128 take one byte, 128 to 255 get an
     * "81" prefix, and larger lengths get "82" and two bytes.
     */
    public static String buildTlv(String tag, String value) {
        if (tag == null || tag.length() == 0 || value == null || value.length() == 0) {
            return "";
        }
        String strLength = "";
        int valueLen = value.length();
        // Pads to whole bytes: "ABC" becomes "0ABC", giving a byte count of 2 and the length field
        // "02".
        if (valueLen % 2 != 0) {
            value = "0" + value;
        }
        StringBuffer stringBuffer = new StringBuffer();
        int strLen = value.length() / 2;
        if (strLen < 0x80) {
            strLength = ByteUtils.toHexString(strLen, 2);
        } else if ((strLen >= 0x80) && (strLen < 0x100)) {
            strLength = "81" + ByteUtils.toHexString(strLen, 2);
        } else if (strLen >= 0x100) {
            strLength = "82" + ByteUtils.toHexString(strLen, 4);
        }
        return stringBuffer.append(tag + strLength + value).toString();
    }

    /**
     * Uses the same length rules as the hex overload, but the length is the array size and the
     * bytes are hex-encoded after it.
     */
    public static String buildTlv(String tag, byte[] value) {
        if (tag == null || tag.length() == 0 || value == null || value.length == 0) {
            return "";
        }
        String length = "";
        int valueLen = value.length;
        StringBuffer stringBuffer = new StringBuffer();
        if (valueLen < 128) {
            length = ByteUtils.toHexString(valueLen, 2);
        } else if ((valueLen >= 128) && (valueLen < 256)) {
            length = "81" + ByteUtils.toHexString(valueLen, 2);
        } else if (valueLen >= 256) {
            length = "82" + ByteUtils.toHexString(valueLen, 4);
        }
        return stringBuffer.append(tag + length + ByteUtils.toHexString(value)).toString();
    }

    /**
     * Input must be whole elements placed back to back. The loop stops only when the offset lands
     * exactly on the end, and a truncated element makes substring throw. Each item's length is
     * counted in bytes, so its value string is twice that long.
     */
    public static List<TlvItem> parseTlvs(String tlvContent) {
        List<TlvItem> tlvList = new ArrayList<TlvItem>();
        String valueStr = null;
        int r = 0;
        while (r != tlvContent.length()) {
            String tagStr = readTag(tlvContent, r);
            int lenPos = r + tagStr.length();
            IntPair pair = readLength(tlvContent, lenPos);
            int valueLen = pair.getFirst();
            valueStr = tlvContent.substring(pair.getSecond(), pair.getSecond() + (valueLen * 2));
            TlvItem item = new TlvItem(tagStr, valueLen, valueStr);
            r = pair.getSecond() + valueStr.length();
            tlvList.add(item);
        }
        return tlvList;
    }

    // Reads a BER tag of one, two or three bytes at the given hex offset
    private static String readTag(String hex, int offset) {
        int next = offset + 2;
        // When the low five bits are all set, the tag is multi-byte. For "9F02", 0x9F & 31 is 31
        // and 0x02 has bit 7 clear, so the tag is two bytes. A set bit 7 in the second byte, as in
        // "DF8101", always takes exactly three bytes.
        if ((Integer.parseInt(hex.substring(offset, next), 16) & 31) == 31) {
            int end = next + 2;
            if ((Integer.parseInt(hex.substring(next, end), 16) & 128) == 128) {
                return hex.substring(offset, offset + 6);
            }
            return hex.substring(offset, end);
        }
        return hex.substring(offset, next);
    }

    /**
     * A repeated tag keeps only its last value, because put replaces the earlier entry. If any tag
     * text fails to parse as hex, the whole result is null and entries already read are discarded.
     */
    public static Map<Integer, byte[]> parseTlvMap(String tlvContent) {
        Map<Integer, byte[]> tlvMap = new HashMap<Integer, byte[]>();
        Integer tag = null;
        String tagStr = null;
        byte[] valueBytes = null;
        int r = 0;
        while (r != tlvContent.length()) {
            tagStr = readTag(tlvContent, r);
            int lenPos = r + tagStr.length();
            IntPair pair = readLength(tlvContent, lenPos);
            tlvContent.substring(lenPos, pair.getSecond());
            int valueLen = pair.getFirst();
            String valueStr = tlvContent.substring(pair.getSecond(), pair.getSecond() + (valueLen * 2));
            r = pair.getSecond() + valueStr.length();
            try {
                tag = Integer.parseInt(tagStr, 16);
            } catch (Exception e) {
                Log.e("TLV", "TAG ERROR,tag=" + tagStr);
                return null;
            }
            valueBytes = ByteUtils.hexToBytes(valueStr);
            tlvMap.put(tag, valueBytes);
        }
        return tlvMap;
    }
}
