/*
 * A TextView that switches to the default bold typeface at construction when a class-wide flag is
 * on. Because the flag is static, one setter call affects every instance created afterwards.
 * Instances that already exist are not restyled when it changes.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class TextViewPrint extends TextView {
  /**
   * Defaults to false, so text keeps its normal typeface until the flag is set.
   */
  private static boolean isSunmiPrinter57;

  public TextViewPrint(Context context) {
    super(context);
    setStyleSunmiPrinter();
  }

  private void setStyleSunmiPrinter() {
    // When the flag is off, the typeface from XML or style is left untouched.
    if (isSunmiPrinter57) {
      setTypeface(Typeface.DEFAULT_BOLD);
    }
  }

  public static void setIsSunmiPrinter57(boolean value) {
    isSunmiPrinter57 = value;
  }

  public TextViewPrint(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setStyleSunmiPrinter();
  }

  public TextViewPrint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setStyleSunmiPrinter();
  }

  @TargetApi(21)
  public TextViewPrint(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setStyleSunmiPrinter();
  }
}
