/*
 * An ImageButton that always starts with the black close icon on a transparent background. Each
 * constructor passes its arguments to ImageButton first and then calls initView, so this icon and
 * background replace any src or background set in XML or a style.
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
public class MImageButtonCloseBlack extends ImageButton {
    public MImageButtonCloseBlack(Context context) {
        super(context);

        initView();
    }

    /**
     * It is public, so calling it later resets a changed image or background to these values.
     */
    public void initView(){
        setImageResource(R.drawable.ic_close_black_24dp);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public MImageButtonCloseBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MImageButtonCloseBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MImageButtonCloseBlack(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
