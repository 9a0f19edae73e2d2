/*
 * Binds the fragment's two view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and requires it to exist with the given type, naming the
 * field in the failure otherwise. unbind nulls the target reference before clearing the fields, so
 * a second call throws IllegalStateException.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;

public class DashboardFragment_ViewBinding implements Unbinder {
    private DashboardFragment target;

    @UiThread
    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        target.rcvDashboardMenu = Utils.findRequiredViewAsType(source, R.id.rcv_dashboard_menu, "field 'rcvDashboardMenu'", RecyclerView.class);
        target.btnFloatShowPromotion = Utils.findRequiredViewAsType(source, R.id.btn_dashboard_show_promotion, "field 'btnFloatShowPromotion'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvDashboardMenu = null;
        target.btnFloatShowPromotion = null;
    }
}
