// Stand-in for emv.tlv.parser.HexConverter (no registry serves it): hex text <-> bytes.
package emv.tlv.parser;

public class HexConverter {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * "9F02 06" or "9f0206" -> {0x9F, 0x02, 0x06}; spaces are skipped, and an odd count of digits or a
     * non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        String digits = hex.replace(" ", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * {0x81, 0x96} -> "81 96": uppercase, one space between bytes.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return text.toString();
    }

    /**
     * Same as toHexString without the spaces.
     */
    static String toCompactHex(byte[] bytes, int offset, int length) {
        StringBuilder text = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            text.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return text.toString();
    }
}
