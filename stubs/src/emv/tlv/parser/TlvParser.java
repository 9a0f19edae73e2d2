// Stand-in for emv.tlv.parser.TlvParser (no registry serves it): parses BER-TLV data as EMV uses it.
package emv.tlv.parser;

import java.util.ArrayList;
import java.util.List;

public class TlvParser {

    /**
     * Parses the elements in data[offset, offset + length). Tags: a first byte whose low five bits are all set
     * continues while the next byte has bit 0x80. Lengths: one byte up to 0x7F, else 0x8n followed by n bytes.
     * Constructed elements are parsed into their children too. Padding bytes 0x00/0xFF between elements are
     * skipped; data that ends inside an element throws IllegalArgumentException.
     */
    public TlvElements parse(byte[] data, int offset, int length) {
        return new TlvElements(parseList(data, offset, offset + length));
    }

    private List<TlvElement> parseList(byte[] data, int from, int end) {
        List<TlvElement> list = new ArrayList<>();
        int pos = from;
        while (pos < end) {
            int first = data[pos] & 0xFF;
            if (first == 0x00 || first == 0xFF) {
                pos++;
                continue;
            }
            int tag = first;
            pos++;
            if ((first & 0x1F) == 0x1F) {
                int next;
                do {
                    need(pos < end);
                    next = data[pos++] & 0xFF;
                    tag = (tag << 8) | next;
                } while ((next & 0x80) != 0);
            }
            need(pos < end);
            int len = data[pos++] & 0xFF;
            if ((len & 0x80) != 0) {
                int count = len & 0x7F;
                need(count <= 4 && pos + count <= end);
                len = 0;
                for (int i = 0; i < count; i++) {
                    len = (len << 8) | (data[pos++] & 0xFF);
                }
            }
            need(len >= 0 && pos + len <= end);
            byte[] value = new byte[len];
            System.arraycopy(data, pos, value, 0, len);
            TlvElement element = new TlvElement(new TlvTag(tag), value);
            if ((first & 0x20) != 0) {
                element.getChildren().addAll(parseList(data, pos, pos + len));
            }
            list.add(element);
            pos += len;
        }
        return list;
    }

    private static void need(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("TLV data ends inside an element");
        }
    }
}
