/*
 * A TextView that applies a pixel text size and white text at construction. Attribute-taking
 * constructors read the size from index 1 of MCustomView and fall back to text_small. The
 * one-argument constructor uses text_small, and all constructors finish with init.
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
public class MTextSmallWhite extends TextView {
	/**
	 * Pixel size consumed by init; changes after construction need init again.
	 */
	float textSize;

  public MTextSmallWhite(Context context) {
    super(context);
    textSize = getContext().getResources().getDimension(R.dimen.text_small);
    init();
  }

  private void getAttreibute(AttributeSet attrs) {
	  textSize = getContext().getResources().getDimension(R.dimen.text_small);

		// An unset index 1 leaves the text_small fallback as the result.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.MCustomView, 0, 0);

		try {
      textSize = a.getDimension(1, textSize);
		} finally {
			a.recycle();
		}
	}

  public void init() {
  	// Pixel unit avoids scaling a dimension that getDimension already converted.
  	setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Set after the superclass has applied XML, so a textColor attribute is replaced.
		setTextColor(Color.WHITE);
  }

  public MTextSmallWhite(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    getAttreibute(attrs);
    init();
  }

  public MTextSmallWhite(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getAttreibute(attrs);
    init();
  }
}
