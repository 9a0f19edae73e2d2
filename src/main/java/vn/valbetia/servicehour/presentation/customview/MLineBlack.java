/*
 * A plain View drawn as a black separator. initView runs after super in every constructor and sets
 * the background colour from resources plus a minimum height.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import vn.valbetia.servicehour.R;

public class MLineBlack extends View {
    public MLineBlack(Context context) {
        super(context);

        initView();
    }

    public void initView(){
        setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
        // The minimum height is one raw pixel, not one dp. It only feeds the suggested minimum
        // used in measuring, so an explicit layout height still applies.
        setMinimumHeight(1);
    }

    public MLineBlack(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MLineBlack(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MLineBlack(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
