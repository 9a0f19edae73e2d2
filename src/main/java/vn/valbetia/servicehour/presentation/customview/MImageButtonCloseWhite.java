/*
 * An ImageButton with the white close icon, a transparent background and a minimum size. initView
 * runs after each constructor's super call, so these values override the same properties set in
 * XML or a style.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.RequiresApi;

import vn.valbetia.servicehour.R;

@SuppressLint("AppCompatCustomView")
public class MImageButtonCloseWhite extends ImageButton {
    public MImageButtonCloseWhite(Context context) {
        super(context);

        initView();
    }

    public void initView(){
        setImageResource(R.drawable.ic_close_white_24);
        setBackgroundColor(Color.TRANSPARENT);
        // Minimum sizes here are raw pixels, not dp, so 24 means 24 physical pixels at any screen
        // density.
        setMinimumHeight(24);
        setMinimumWidth(24);
    }

    public MImageButtonCloseWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MImageButtonCloseWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MImageButtonCloseWhite(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
