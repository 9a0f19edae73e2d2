/*
 * Fills the parent dialog's list and title fields from its inflated layout, and unbind nulls them
 * along with the stored target.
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

public class SelectCategoryParentDialog_ViewBinding implements Unbinder {
    private SelectCategoryParentDialog target;

    @UiThread
    public SelectCategoryParentDialog_ViewBinding(SelectCategoryParentDialog target, View source) {
        this.target = target;

        // These lookups throw if an id is missing from the layout or the view found has another
        // type.
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategory'", ExpandableListView.class);
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.mvt_dialog_fragment_select_category_parent_title, "field 'mViewTitle'", MViewTitle.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCategoryParentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind call fail with IllegalStateException rather
        // than run again.
        this.target = null;

        target.rvCategory = null;
        target.mViewTitle = null;
    }
}
