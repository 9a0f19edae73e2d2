/*
 * A Switch that swaps in custom track and thumb drawables on newer devices. initView runs after
 * super in each constructor, so on those devices it overrides any track or thumb set in XML.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Switch;

import vn.valbetia.servicehour.R;

public class MSwitchButton extends Switch {
    public MSwitchButton(Context context) {
        super(context);
        initView();
    }

    public void initView(){
        // Only API 23 and above get the custom drawables. On API 22 and below the switch keeps
        // whatever track and thumb its style gave it.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            setTrackDrawable(getContext().getDrawable(R.drawable.switch_button_track));
            setThumbDrawable(getContext().getDrawable(R.drawable.switch_button_thumb));
        }
    }

    public MSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public MSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
