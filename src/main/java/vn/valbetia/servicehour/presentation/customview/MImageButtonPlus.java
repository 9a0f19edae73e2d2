/*
 * An ImageButton fixed to the plus-button drawable on a transparent background. Every constructor
 * calls initView after super, so these values win over any src or background given in XML.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;

import vn.valbetia.servicehour.R;

@SuppressLint("AppCompatCustomView")
public class MImageButtonPlus extends ImageButton {
    public MImageButtonPlus(Context context) {
        super(context);

        initView();
    }

    public void initView(){
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.image_plus_button));
        setBackgroundColor(Color.TRANSPARENT);
    }

    public MImageButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MImageButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument ImageButton constructor exists only from API 21. The lint check is
     * silenced here rather than guarded, so callers must use this constructor only on such
     * devices.
     */
    @SuppressLint("NewApi")
    public MImageButtonPlus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
