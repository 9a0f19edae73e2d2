/*
 * Finds the activity's version TextView by its layout id, assigns it to the field, and clears it
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package vn.valbetia.servicehour.presentation.features.refresh_upload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class AppUpdateActivity_ViewBinding implements Unbinder {
    private AppUpdateActivity target;

    @UiThread
    public AppUpdateActivity_ViewBinding(AppUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppUpdateActivity_ViewBinding(AppUpdateActivity target, View source) {
        this.target = target;

        // This lookup throws if the id is absent or the view found is not a TextView.
        target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tv_version_app, "field 'tvVersionApp'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppUpdateActivity target = this.target;
        // Because target is nulled on the first unbind, a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionApp = null;
    }
}
