/*
 * A TextView sized from the text_normal dimension unless attribute index 1 of MCustomView gives
 * another size. Every constructor settles the size first, then init applies it after super, so any
 * android:textSize in XML is replaced.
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
public class MTextNormal extends TextView {
    float textSize;

    public MTextNormal(Context context) {
        super(context);
        // With no attributes to read, this constructor takes the text_normal dimension directly.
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
            // An absent attribute leaves the resource default read just above.
            textSize = ta.getDimension(1, textSize);
        }
        finally {
            ta.recycle();
        }
    }

    public void init(){
        // PX is used because the stored value is already in pixels; another unit would scale it
        // again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public MTextNormal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttreibute(attrs);
        init();
    }

    public MTextNormal(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttreibute(attrs);
        init();
    }
}
