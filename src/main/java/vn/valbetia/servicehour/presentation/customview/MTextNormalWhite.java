/*
 * A TextView that fixes its text size in pixels and sets white text at construction. Constructors
 * that take attributes read the size from index 1 of the MCustomView attribute set, with
 * text_normal as fallback. The one-argument constructor uses text_normal directly, and every
 * constructor ends with init.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.StyleableAttrs;

@SuppressLint("AppCompatCustomView")
public class MTextNormalWhite extends TextView {
	/**
	 * Pixel size applied by init; a later change shows only once init is called again.
	 */
	float textSize;

  public MTextNormalWhite(Context context) {
    super(context);
    textSize = getContext().getResources().getDimension(R.dimen.text_normal);
    init();
  }

  private void getAttreibute(AttributeSet attrs) {
	  textSize = getContext().getResources().getDimension(R.dimen.text_normal);

		// A missing value at index 1 leaves the text_normal fallback in place.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.MCustomView, 0, 0);

		try {
      textSize = a.getDimension(1, textSize);
		} finally {
			a.recycle();
		}
	}

  public void init() {
  	// Pixels are used because getDimension has already resolved the dimension, so no further
  	// scaling is wanted.
  	setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		setTextColor(Color.WHITE);
  }

  public MTextNormalWhite(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    getAttreibute(attrs);
    init();
  }

  public MTextNormalWhite(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getAttreibute(attrs);
    init();
  }
}
