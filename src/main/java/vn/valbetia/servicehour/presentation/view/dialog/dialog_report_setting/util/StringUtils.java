package vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.util;

/**
 * Text helpers for list rows.
 */
public class StringUtils {

    /**
     * The first count words of text, followed by "..." when it has more; null gives "".
     * For example getWordsMore(3, "Nguyen Van An Binh") gives "Nguyen Van An...".
     */
    public static String getWordsMore(int count, String text) {
        if (text == null) return "";
        String[] words = text.trim().split("\\s+");
        if (words.length <= count) return text.trim();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) builder.append(' ');
            builder.append(words[i]);
        }
        return builder.append("...").toString();
    }
}
