// Stand-in for emv.tlv.parser.TlvTag (no registry serves it): a BER-TLV tag given by its bytes as one number,
// e.g. 0xC4 or 0x9F02.
package emv.tlv.parser;

public class TlvTag {

    private final int value;

    public TlvTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TlvTag && ((TlvTag) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toHexString(value).toUpperCase();
    }
}
