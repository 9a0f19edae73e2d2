/*
 * Binds and unbinds the four views of QuickAccessSettingDialogFragment by resource id. The
 * constructor finds each required view under the given root and casts it to its type. If a view is
 * missing or of the wrong type, the error names the field. unbind clears the same fields and can
 * succeed only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class QuickAccessSettingDialogFragment_ViewBinding implements Unbinder {
    private QuickAccessSettingDialogFragment target;

    @UiThread
    public QuickAccessSettingDialogFragment_ViewBinding(QuickAccessSettingDialogFragment target, View source) {
        this.target = target;

        // The quoted field name only labels the error raised when the view is missing or has
        // another type.
        target.rvQuickAccessMenu = Utils.findRequiredViewAsType(source, R.id.lvListItem, "field 'rvQuickAccessMenu'", RecyclerView.class);
        target.btnAllow = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAllow'", Button.class);
        target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnDismiss'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickAccessSettingDialogFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvQuickAccessMenu = null;
        target.btnAllow = null;
        target.btnDismiss = null;
        target.tvTitle = null;
    }
}
