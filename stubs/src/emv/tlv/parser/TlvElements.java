// Stand-in for the element list that emv.tlv.parser.TlvParser.parse returns (no registry serves the library).
package emv.tlv.parser;

import java.util.ArrayList;
import java.util.List;

public class TlvElements {

    private final List<TlvElement> elements;

    TlvElements(List<TlvElement> elements) {
        this.elements = elements;
    }

    public List<TlvElement> asList() {
        return new ArrayList<>(elements);
    }

    /**
     * The first element with this tag, searching depth-first into constructed elements; null when absent.
     */
    public TlvElement find(TlvTag tag) {
        return find(elements, tag);
    }

    private static TlvElement find(List<TlvElement> list, TlvTag tag) {
        for (TlvElement element : list) {
            if (element.getTag().equals(tag)) {
                return element;
            }
            TlvElement inside = find(element.getChildren(), tag);
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }
}
