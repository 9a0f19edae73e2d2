/*
 * Looks up the dialog's expandable list and title view in the inflated layout, stores them in the
 * fragment's fields, and clears both on unbind.
 */
package vn.valbetia.servicehour.presentation.features.settings.dialog;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class SelectCategoryDialogFragment_ViewBinding implements Unbinder {
    private SelectCategoryDialogFragment target;

    @UiThread
    public SelectCategoryDialogFragment_ViewBinding(SelectCategoryDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or the view has a different type.
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategory'", ExpandableListView.class);
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.mvt_dialog_fragment_select_category_parent_title, "field 'mViewTitle'", MViewTitle.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCategoryDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target link is cleared before the fields, so calling unbind twice throws instead of
        // clearing them again.
        this.target = null;

        target.rvCategory = null;
        target.mViewTitle = null;
    }
}
