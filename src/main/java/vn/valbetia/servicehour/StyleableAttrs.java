package vn.valbetia.servicehour;

/**
 * The attribute sets of the app's custom views (res/values/attrs.xml), read with
 * obtainStyledAttributes. The index of each attribute is its place in the declare-styleable:
 * MCustomView {0 mTextColor, 1 mTextSize}; MSelectField {0 msfContentBold, 1 msfShowIcon,
 * 2 msfShowLine, 3 msfContent, 4 msfContentColor, 5 msfTitle}; MViewTitle {0 mvtTitle}.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final class Styleable {

        private Styleable() {
        }

        public static final int[] MCustomView = R.styleable.MCustomView;
        public static final int[] MSelectField = R.styleable.MSelectField;
        public static final int[] MViewTitle = R.styleable.MViewTitle;
    }
}
