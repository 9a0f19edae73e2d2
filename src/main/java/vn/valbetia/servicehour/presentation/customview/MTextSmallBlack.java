/*
 * A TextView that applies a pixel text size and black text at construction. Attribute-taking
 * constructors read the size from index 1 of MCustomView, with text_small as fallback. The
 * one-argument constructor uses text_small directly, and each constructor ends in init.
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
public class MTextSmallBlack extends TextView {
	/**
	 * Pixel size used by init; it has no effect after construction unless init runs again.
	 */
	float textSize;

  public MTextSmallBlack(Context context) {
    super(context);
    textSize = getContext().getResources().getDimension(R.dimen.text_small);
    init();
  }

  private void getAttreibute(AttributeSet attrs) {
	  textSize = getContext().getResources().getDimension(R.dimen.text_small);

		// When index 1 is absent, the text_small size set above is kept.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.MCustomView, 0, 0);

		try {
      textSize = a.getDimension(1, textSize);
		} finally {
			a.recycle();
		}
	}

  public void init() {
  	// Pixel unit because getDimension returned an already converted value.
  	setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Overrides any color given in XML, since it runs after the superclass reads the
		// attributes.
		setTextColor(Color.BLACK);
  }

  public MTextSmallBlack(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    getAttreibute(attrs);
    init();
  }

  public MTextSmallBlack(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getAttreibute(attrs);
    init();
  }
}
