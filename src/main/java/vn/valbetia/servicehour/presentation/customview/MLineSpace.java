/*
 * A plain View used as a separator in the line-space colour. initView runs after super in every
 * constructor and sets the colour from resources plus a minimum height.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;

public class MLineSpace extends View {
    public MLineSpace(Context context) {
        super(context);

        initView();
    }

    public void initView(){
        setBackgroundColor(getContext().getResources().getColor(R.color.color_line_space));
        // This is one raw pixel, not one dp. An explicit layout height in XML still decides the
        // drawn thickness.
        setMinimumHeight(1);
    }

    public MLineSpace(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MLineSpace(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public MLineSpace(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
