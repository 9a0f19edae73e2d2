/*
 * Collects the string keys for print settings as shared constants, so callers use one spelling.
 * Each value is the lower camel case form of its constant's name.
 */
package app.printer;

public class PrintKeys {

    public static final String KEY_SIZE = "size";
    public static final String KEY_BOLD = "bold";
    public static final String KEY_ALIGN = "align";
    public static final String KEY_UNDERLINE = "underline";
    public static final String KEY_ITALIC = "italic";
    public static final String KEY_HRI = "hri";
    public static final String KEY_EN_FONT = "enFont";
    public static final String KEY_VI_FONT = "viFont";
    public static final String KEY_CN_FONT = "cnFont";
    public static final String KEY_STRIKE_THRU_TEXT = "strikeThruText";
}
