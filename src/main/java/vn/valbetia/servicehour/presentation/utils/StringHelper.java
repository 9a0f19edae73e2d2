package vn.valbetia.servicehour.presentation.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class StringHelper {

    /**
     * Colours in text the characters of its longest common subsequence with search (case
     * ignored), so a typed search shows where it matches a name even with letters skipped.
     * Null text gives an empty result; null or empty search leaves the text plain.
     */
    public static SpannableStringBuilder highlightLCS(String text, String search, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || search == null || search.isEmpty() || text.isEmpty()) {
            return builder;
        }
        String a = text.toLowerCase(Locale.getDefault());
        String b = search.toLowerCase(Locale.getDefault());
        if (a.length() != text.length()) {
            a = text;
            b = search;
        }
        int n = a.length();
        int m = b.length();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = a.charAt(i) == b.charAt(j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        int i = 0;
        int j = 0;
        while (i < n && j < m) {
            if (a.charAt(i) == b.charAt(j)) {
                builder.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i++;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return builder;
    }
}
