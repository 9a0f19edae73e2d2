/*
 * A TextView sized from the text_normal dimension unless attribute index 1 of MCustomView gives
 * another size. init applies the size after super has run, so it replaces any android:textSize in
 * XML.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.StyleableAttrs;

public class MText extends TextView {

    boolean isUnderLine = false;
    float textSize;

    public MText(Context context) {
        super(context);
        textSize = getContext().getResources().getDimension(R.dimen.text_normal);
        init();
    }

    private void getAttreibute(AttributeSet attrs){
        textSize = getContext().getResources().getDimension(R.dimen.text_normal);
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.Styleable.MCustomView,
                0, 0);
        try {
            // getDimension returns pixels already scaled for the screen, which is why init sets
            // the size in PX. Using SP would scale twice: 14sp at scale 2 becomes 28, then 56.
            textSize = ta.getDimension(1, textSize);
        }
        finally {
            ta.recycle();
        }
    }

    public void init(){
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public MText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttreibute(attrs);
        init();
    }

    public MText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttreibute(attrs);
        init();
    }
}
