/*
 * A black TextView at the normal text size. Constructors with attributes read the size from
 * MCustomView index 1, falling back to the text_normal dimension. The one-argument constructor
 * uses that dimension directly, and init then applies both size and colour.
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

@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class MTextNormalBlack extends TextView {
    float textSize;

    public MTextNormalBlack(Context context) {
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
            // An absent attribute leaves the resource size read on the line above.
            textSize = ta.getDimension(1, textSize);
        }
        finally {
            ta.recycle();
        }
    }

    public void init(){
        // PX is used since the dimension is already converted to screen pixels. For example, 14sp
        // at scale 2 arrives as 28, and SP would make it 56.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // This runs after super has applied XML, so any android:textColor in a layout is replaced
        // with black at construction.
        setTextColor(Color.BLACK);
    }

    public MTextNormalBlack(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttreibute(attrs);
        init();
    }

    public MTextNormalBlack(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttreibute(attrs);
        init();
    }
}
