/*
 * Maps the stored language code to a numeric language type and derives an international dialing
 * prefix from it.
 */
package vn.valbetia.servicehour.task.convert;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

public class LanguageResources {
    public static final int ENGLISH_TYPE = 0;
    public static final int JAPAN_TYPE = 1;
    public static final int VIETNAMESE_TYPE = 2;
    public static final int CHINESE_TYPE = 3;
    public static final int CHINESE_TYPE_rCN = 4;
    private static String languageCodeCurrent = "en";

    /**
     * The static current code is overwritten on each call. A missing, empty or unrecognised code
     * gives ENGLISH_TYPE (0), and matching ignores case.
     */
    public static int getType() {
        languageCodeCurrent = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
        int type = 0;
        if (languageCodeCurrent != null && !languageCodeCurrent.equals("")) {
            if (languageCodeCurrent.equalsIgnoreCase("vi")) {
                type = VIETNAMESE_TYPE;
            } else if (languageCodeCurrent.equalsIgnoreCase("ja")) {
                type = JAPAN_TYPE;
            } else if (languageCodeCurrent.equalsIgnoreCase("zh")) {
                type = CHINESE_TYPE;
            } else if (languageCodeCurrent.equalsIgnoreCase("zh-rCN")) {
                type = CHINESE_TYPE_rCN;
            }
        }

        return type;
    }

    public static String getHeadNumberPhone() {
        // Both Chinese types share the +86 prefix, and English or any other type falls back to +1.
        switch (getType()) {
            case VIETNAMESE_TYPE:
                return "+84";
            case JAPAN_TYPE:
                return "+81";
            case CHINESE_TYPE:
            case CHINESE_TYPE_rCN:
                return "+86";
            case ENGLISH_TYPE:
            default:
                return "+1";
        }
    }
}
