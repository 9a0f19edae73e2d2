/*
 * Binds the RecyclerView field of ChangeTableFragment from its layout and clears it again. A
 * missing or wrongly typed view fails with a message naming the field. unbind nulls both the field
 * and the target, so a second call throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class ChangeTableFragment_ViewBinding implements Unbinder {
    private ChangeTableFragment target;

    @UiThread
    public ChangeTableFragment_ViewBinding(ChangeTableFragment target, View source) {
        this.target = target;

        target.rvTables = Utils.findRequiredViewAsType(source, R.id.rv_fragment_merge_table, "field 'rvTables'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeTableFragment target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTables = null;
    }
}
