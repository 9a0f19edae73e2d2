package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import vn.valbetia.servicehour.R;

/**
 * The app's purple button: purple background with white text. Every constructor applies it after the
 * superclass, so it replaces any XML background and text colour.
 */
@SuppressLint("AppCompatCustomView")
public class MButtonPurple extends Button {
    public MButtonPurple(Context context) {
        super(context);
        initView();
    }

    public MButtonPurple(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MButtonPurple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setBackgroundResource(R.drawable.bg_button_purple);
        setTextColor(getContext().getResources().getColor(R.color.white));
    }
}
