package vn.valbetia.servicehour.task.convert;

import java.text.Normalizer;

/**
 * Folds Vietnamese text to plain ASCII letters for searching and for printers without
 * Vietnamese fonts: "Cà phê sữa đá" becomes "Ca phe sua da".
 */
public class VNCharacterUtils {

    public static String removeAccent(String text) {
        if (text == null) return "";
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        StringBuilder sb = new StringBuilder(decomposed.length());
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            if (Character.getType(c) == Character.NON_SPACING_MARK) continue;
            if (c == '\u0111') c = 'd';
            else if (c == '\u0110') c = 'D';
            sb.append(c);
        }
        return Normalizer.normalize(sb.toString(), Normalizer.Form.NFC);
    }
}
