/*
 * A TextView that fixes its text size in pixels and sets a gray text color at construction. Each
 * constructor first fills textSize, either from the text_normal dimension or, when attributes are
 * given, from index 1 of the MCustomView attribute set with that dimension as fallback, and then
 * calls init to apply it.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.StyleableAttrs;

@SuppressLint("AppCompatCustomView")
public class MTextNormalGray extends TextView {
	/**
	 * Pixel size applied by init; changing it later has no visible effect until init runs again.
	 */
	float textSize;

  public MTextNormalGray(Context context) {
    super(context);
    textSize = getContext().getResources().getDimension(R.dimen.text_normal);
    init();
  }

  private void getAttreibute(AttributeSet attrs) {
	  textSize = getContext().getResources().getDimension(R.dimen.text_normal);

		// If the XML gives no value at index 1, the fallback below keeps the text_normal size.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.MCustomView, 0, 0);

		try {
      textSize = a.getDimension(1, textSize);
		} finally {
			a.recycle();
		}
	}

  public void init() {
  	// COMPLEX_UNIT_PX is used because getDimension already converted the resource to pixels, and a
  	// scaled unit would convert it a second time.
  	setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		setTextColor(getContext().getResources().getColor(R.color.color_gray));
  }

  public MTextNormalGray(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    getAttreibute(attrs);
    init();
  }

  public MTextNormalGray(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getAttreibute(attrs);
    init();
  }
}
