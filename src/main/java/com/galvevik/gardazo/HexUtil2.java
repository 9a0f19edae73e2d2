/*
 * Static helpers that turn bytes into hex text and back, build XOR checksums, copy array ranges,
 * encode text as GBK and set the music volume. hexToBytes reads digits through charToNibble, and
 * intToBcdBytes builds its bytes by way of hexToBytes. xorChecksumHex folds the input with
 * xorBlock and formats the folded block with bytesToHexAscii. copyFromOffset delegates to
 * copyRange.
 */
package com.galvevik.gardazo;

import android.content.Context;
import android.media.AudioManager;

import java.io.UnsupportedEncodingException;

public class HexUtil2 {
    static final String HEX_CHARS = "0123456789ABCDEF";

    private static byte charToNibble(char c) {
        // indexOf gives 0 to 15 for the characters of HEX_CHARS. hexToBytes uppercases its input
        // first, so lowercase digits map as well.
        return (byte) HEX_CHARS.indexOf(c);
    }

    public static String toHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(2 * b.length);
        for (int i = 0; i < b.length; i++) {
            // Masking before the shift avoids sign extension on negative bytes. For example, 0xA5
            // becomes "A5".
            sb.append(HEX_CHARS.charAt((b[i] & 0xF0) >> 4));
            sb.append(HEX_CHARS.charAt((b[i] & 0x0F)));
        }
        return sb.toString();
    }

    public static int bytesToInt(byte[] encoded) {
        int address = 0;
        // From bytes to int
        for (int i = 0; i < encoded.length; i++) {
            // Big-endian fold: {0x01, 0x02} gives 0x0102 = 258. With more than four bytes, the
            // leading bytes are shifted out.
            address = address << 8 | encoded[i] & 0xFF;
        }
        return address;
    }

    public static byte[] xorChecksumHex(byte[] pData) {
        byte[] tempData = new byte[8];
        // Full 8-byte blocks are XORed together. A remainder is zero-padded to 8 bytes and XORed
        // in too. Ten input bytes give block 0–7, then 8–9 followed by six zeros. The result is
        // always 16 ASCII hex bytes, and empty input gives sixteen '0' characters.
        for (int i = 0; i < (pData.length / 8); i++) {
            byte[] temp = new byte[8];
            System.arraycopy(pData, i * 8, temp, 0, temp.length);
            tempData = xorBlock(tempData, temp);
        }

        if (pData.length % 8 != 0) {
            byte[] temp = new byte[8];
            System.arraycopy(pData, (pData.length / 8) * 8, temp, 0, pData.length - (pData.length / 8) * 8);
            tempData = xorBlock(tempData, temp);
        }
        return bytesToHexAscii(tempData);
    }

    public static String toCArrayLiteral(byte[] data) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < data.length; i++) {
            // Adding 0x100 forces three lowercase hex digits, and substring(1) drops the leading
            // 1. 0x0A gives "10a" and then "0a". The trailing comma is cut off afterwards, so the
            // output reads like "0x0a,0x1f".
            String temp = Integer.toString((0x00 + (data[i] & 0xFF)) + 0x100, 16).substring(1);// 1byte-->2char..
            sb.append("0x" + temp + ",");
        }
        String str = sb.substring(0, sb.length() - 1);
        return str;
    }

    public static void printHex(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            // A single digit gets a leading zero, so each byte prints as two characters.
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            System.out.print(hex.toUpperCase());
        }
    }

    public static byte[] getGbkBytes(String str) {
        byte[] dataBytes = null;
        try {
            // On an UnsupportedEncodingException the trace is printed and null is returned.
            dataBytes = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return dataBytes;
    }

    public static byte[] intToBcdBytes(int i) {
        String strhex;
        // 7 gives "07" and {0x07}. 255 gives "ff" and {0xFF}. 300 gives "12c", which hexToBytes
        // pads to "012C" and returns as {0x01, 0x2C}.
        if (i >= 0 && i < 10) {
            strhex = "0" + i;
        } else
            strhex = Integer.toHexString(i);
        return hexToBytes(strhex);

    }

    public static byte[] hexToBytes(String str) {
        if (str == null || str.equals("")) {
            return new byte[0];
        }

        // 有字符串转成字节数组
        if (str.length() == 1 || str.length() % 2 != 0) {
            str = "0" + str;
        }
        str = str.toUpperCase();
        int byteLen = str.length() / 2;
        char[] strChar = str.toCharArray();
        byte[] retData = new byte[byteLen];
        for (int i = 0; i < retData.length; i++) {
            int pos = i * 2;
            retData[i] = (byte) (charToNibble(strChar[pos]) << 4 | charToNibble(strChar[pos + 1]));
        }
        return retData;
    }

    public static byte xorRange(byte[] data, int start, int range) {
        byte sum = (byte) 0x00;

        for (int i = 0; i < range; i++) {
            // XOR of data[start] through data[start+range-1]. A range of 0 returns 0.
            sum = (byte) (sum ^ data[start + i]);
        }

        return sum;
    }

    // 复制，直到尾部
    public static byte[] copyFromOffset(byte[] data, int start) {
        return copyRange(data, start, data.length - start);
    }

    static public void setVolumePercent(Context mContext, int percent) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int cur = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The target is percent times the stream maximum divided by 10, with integer division.
        // With a maximum of 15, percent 5 gives 75 / 10 = 7.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, percent * cur / 10, AudioManager.FLAG_PLAY_SOUND);
    }

    // 将输入的data，作为ASCII输出，长度扩大一倍
    public static byte[] bytesToHexAscii(byte[] dateData) {
        int count = 0;
        byte[] retData = new byte[dateData.length * 2];
        for (int i = 0; i < dateData.length; i++) {

            // 0x30 maps 0–9 to '0'–'9', and 0x37 maps 10–15 to 'A'–'F' (10 + 0x37 = 0x41). 0x3F
            // gives the bytes 0x33 and 0x46.
            if (((dateData[i] & 0xf0) >> 4) <= 9) {
                retData[count] = (byte) (((dateData[i] & 0xf0) >> 4) + 0x30);
            } else {
                retData[count] = (byte) (((dateData[i] & 0xf0) >> 4) + 0x37);
            }

            count++;
            if (((byte) (dateData[i] & 0x0f)) <= 9) {
                retData[count] = (byte) (((byte) ((dateData[i] & 0x0f))) + 0x30);
            } else {
                retData[count] = (byte) (((byte) ((dateData[i] & 0x0f))) + 0x37);
            }

            count++;
        }
        return retData;
    }

    // 复制，指定范围
    public static byte[] copyRange(byte[] data, int start, int range) {
        // A negative range throws NegativeArraySizeException here. A start plus range past the end
        // makes arraycopy throw IndexOutOfBoundsException.
        byte[] ret = new byte[range];
        System.arraycopy(data, start, ret, 0, range);
        return ret;
    }

    public static byte[] xorBlock(byte[] digest1, byte[] digest2) {
        // The output is always 8 bytes and uses the first 8 bytes of each input, so both inputs
        // need at least 8 bytes.
        byte[] overflow = new byte[8];
        for (int i = 0; i < overflow.length; i++) {
            overflow[i] = (byte) (digest1[i] ^ digest2[i]);
        }
        return overflow;
    }

}
