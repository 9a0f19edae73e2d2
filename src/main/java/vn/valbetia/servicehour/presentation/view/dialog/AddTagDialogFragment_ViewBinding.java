/*
 * Binds AddTagDialogFragment's title view, name field and Add button by id from the root view, and
 * unbind() sets all three back to null.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class AddTagDialogFragment_ViewBinding implements Unbinder {
    private AddTagDialogFragment target;

    @UiThread
    public AddTagDialogFragment_ViewBinding(AddTagDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or the view has another type, and the
        // description string names the affected field in that error.
        target.mvTitle = Utils.findRequiredViewAsType(source, R.id.mvt_dialog_fragment_add_tag_title, "field 'mvTitle'", MViewTitle.class);
        target.edtNameTag = Utils.findRequiredViewAsType(source, R.id.edt_dialog_fragment_object_menu_name_tag, "field 'edtNameTag'", EditText.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_dialog_fragment_add_tag_add, "field 'btnAdd'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTagDialogFragment target = this.target;
        // Clearing target before nulling the fields makes any later unbind() call fail with the
        // exception above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mvTitle = null;
        target.edtNameTag = null;
        target.btnAdd = null;
    }
}
