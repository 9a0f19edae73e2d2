/*
 * A Spinner whose background is chosen by platform version in initView. Every constructor calls
 * initView after super, so any background from XML or a style is replaced.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Spinner;

import vn.valbetia.servicehour.R;

@SuppressLint("AppCompatCustomView")
public class MSpinner extends Spinner {
    public MSpinner(Context context) {
        super(context);
        initView();
    }
    public void initView(){
        // Below API 16, setBackground does not exist, so only a solid colour is set. API 16 to 22
        // load the second drawable through Resources, and API 23 and up use Context.getDrawable
        // for the first. For example, API 22 fails the greater-than check and gets
        // background_spinner_2, while API 23 gets background_spinner.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setBackground(getContext().getDrawable(R.drawable.background_spinner));
            }
            else {
                setBackground(getContext().getResources().getDrawable(R.drawable.background_spinner_2));
            }
        }
        else{
            setBackgroundColor(getResources().getColor(R.color.color_new_design_background));
        }
    }

    public MSpinner(Context context, int mode) {
        super(context, mode);
        initView();
    }

    public MSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument Spinner constructor exists only from API 21.
     */
    public MSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @SuppressLint("NewApi")
    public MSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
        initView();
    }

    @SuppressLint("NewApi")
    public MSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
        initView();
    }
}
