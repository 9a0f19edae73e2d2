package vn.valbetia.servicehour.presentation.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

/**
 * A print-layout text that shrinks to fit its width. Like TextViewPrint, it is bold when built
 * while the active printer is a Sunmi 57 mm one.
 */
public class AutoFitTextViewPrint extends AutofitTextView {
    /**
     * Shared by every instance; it is read only in the constructors below.
     */
    private static boolean isSunmiPrinter57;

    public AutoFitTextViewPrint(Context context) {
        super(context);
        setStyleSunmiPrinter();
    }

    public AutoFitTextViewPrint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyleSunmiPrinter();
    }

    public AutoFitTextViewPrint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStyleSunmiPrinter();
    }

    private void setStyleSunmiPrinter() {
        if (isSunmiPrinter57) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void setIsSunmiPrinter57(boolean value) {
        isSunmiPrinter57 = value;
    }
}
