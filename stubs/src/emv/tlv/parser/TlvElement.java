// Stand-in for emv.tlv.parser.TlvElement (no registry serves it): one parsed BER-TLV element; a constructed
// element (bit 0x20 of its first tag byte) also holds the elements inside its value.
package emv.tlv.parser;

import java.util.ArrayList;
import java.util.List;

public class TlvElement {

    private final TlvTag tag;
    private final byte[] value;
    private final List<TlvElement> children = new ArrayList<>();

    TlvElement(TlvTag tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public TlvTag getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }

    /**
     * The value as uppercase hex without spaces, e.g. "000000001000".
     */
    public String getHexValue() {
        return HexConverter.toCompactHex(value, 0, value.length);
    }

    public List<TlvElement> getChildren() {
        return children;
    }
}
