/*
 * A TextView that only sets its text size, in pixels, at construction. The size is text_small, or,
 * when attributes are given, index 1 of the MCustomView attribute set with text_small as fallback.
 * Text color is left as the layout or theme gave it.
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
public class MTextSmall extends TextView {
	/**
	 * Pixel size applied by init; updating it needs another init call to show.
	 */
	float textSize;

  public MTextSmall(Context context) {
    super(context);
    textSize = getContext().getResources().getDimension(R.dimen.text_small);
    init();
  }

  private void getAttreibute(AttributeSet attrs) {
	  textSize = getContext().getResources().getDimension(R.dimen.text_small);

		// With nothing at index 1, textSize stays at the text_small value set just above.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.MCustomView, 0, 0);

		try {
      textSize = a.getDimension(1, textSize);
		} finally {
			a.recycle();
		}
	}

  public void init() {
  	// Unlike the colored variants, no color is set here, so the XML color survives.
  	setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  public MTextSmall(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    getAttreibute(attrs);
    init();
  }

  public MTextSmall(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getAttreibute(attrs);
    init();
  }
}
