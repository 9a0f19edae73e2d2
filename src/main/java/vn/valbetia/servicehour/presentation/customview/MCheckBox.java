/*
 * Each constructor calls initView after the superclass, so this tint replaces any buttonTint set
 * in XML or a style.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;

import vn.valbetia.servicehour.R;

/**
 * The app's check box, its box tinted in the app's purple.
 */
@SuppressLint("AppCompatCustomView")
public class MCheckBox extends CheckBox {
    public MCheckBox(Context context) {
        super(context);
        initView();
    }

    public MCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // ColorStateList.valueOf gives one colour for every state, so the box is purple whether
        // checked or not.
        setButtonTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.color_purple)));
    }
}
