/*
 * Looks up the dialog's progress bar and status text by id in the given view and stores them in
 * pgLoading and tvState; findRequiredViewAsType fails with the quoted field name if a view is
 * missing or has another type. unbind clears both fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class LoadingStopSocketDialog_ViewBinding implements Unbinder {
    private LoadingStopSocketDialog target;

    @UiThread
    public LoadingStopSocketDialog_ViewBinding(LoadingStopSocketDialog target, View source) {
        this.target = target;

        target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_dialog_fragment_loading_stop_loading, "field 'pgLoading'", ProgressBar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_dialog_fragment_loading_stop_state, "field 'tvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingStopSocketDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pgLoading = null;
        target.tvState = null;
    }
}
