/*
 * Fills SettingsActivityNew's toolbar and pvLoading fields from a view tree and later clears them.
 * The one-argument constructor searches the activity window's decor view. findRequiredViewAsType
 * fails with a message naming the quoted field when an id is missing or the view has another type.
 */
package vn.valbetia.servicehour.presentation.features.settings.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class SettingsActivityNew_ViewBinding implements Unbinder {
    private SettingsActivityNew target;

    @UiThread
    public SettingsActivityNew_ViewBinding(SettingsActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivityNew_ViewBinding(SettingsActivityNew target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pvLoading = Utils.findRequiredViewAsType(source, R.id.pg_activity_setting_new_loading, "field 'pvLoading'", ProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivityNew target = this.target;
        // unbind can run only once: it clears the stored target first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pvLoading = null;
    }
}
