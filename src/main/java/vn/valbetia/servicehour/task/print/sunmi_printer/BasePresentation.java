/*
 * Base for a Presentation on a second display. On construction it registers itself with the shared
 * BasePresentationHelper and keeps the returned index. show and hide notify that helper and track
 * visibility in isShow. Clicks it receives as a View listener go on to an optional outside
 * listener.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer;

import android.app.Presentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public abstract class BasePresentation extends Presentation implements View.OnClickListener {

    private static final String TAG = "BasePresentation";
    public View.OnClickListener onClickListener;
    public BasePresentationHelper helper = BasePresentationHelper.getInstance();
    public boolean isShow;

    /**
     * The index returned by helper.add; it is passed back to helper.show on each show.
     */
    int index;

    public BasePresentation(Context context, Display display) {
        super(context, display);
        index = helper.add(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    public abstract void onSelect(boolean b);

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        // Unlike hide, dismiss does not notify the helper; it only clears the flag.
        isShow = false;
        Log.i(TAG, "dismiss");
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
        helper.hide(this);
        isShow = false;
        Log.i(TAG, "hide");

    }

    @Override
    public void show() {
        // The dialog is shown first, then the helper is told, and isShow is set last.
        super.show();
        Log.i(TAG, "show");
        helper.show(index);
        isShow = true;

    }
}
