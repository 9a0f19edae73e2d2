/*
 * Holds one decoded TLV element: the tag as hex text, the value length in bytes, and the value as
 * hex text. Its constructor and setters are package-private, so only code in this package creates
 * or changes it.
 */
package app.crash;

public class TlvItem {
    private int length;
    private String tag;
    private String value;

    TlvItem(String tag, int length, String value) {
        this.length = length;
        this.tag = tag;
        this.value = value;
    }

    public int getLength() {
        return length;
    }

    void setLength(int length) {
        this.length = length;
    }

    void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "tag=[" + this.tag + "]," + "length=[" + this.length + "],"
                + "value=[" + this.value + "]";
    }
}
