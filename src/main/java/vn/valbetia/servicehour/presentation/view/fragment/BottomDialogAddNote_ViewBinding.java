/*
 * Binds the four view fields of BottomDialogAddNote from an inflated layout and clears them again.
 * The constructor looks up each field by id and checks its type, and fails with a message naming
 * the field when a view is missing or has another type. unbind nulls the fields and its own target
 * reference, so a second unbind throws.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class BottomDialogAddNote_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the bindings are already gone.
     */
    private BottomDialogAddNote target;

    @UiThread
    public BottomDialogAddNote_ViewBinding(BottomDialogAddNote target, View source) {
        this.target = target;

        target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_addsuggest_cancle, "field 'btnCancle'", Button.class);
        target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnAddSuggest, "field 'btnCreate'", Button.class);
        target.edtContentSuggestion = Utils.findRequiredViewAsType(source, R.id.edtContentSuggestion, "field 'edtContentSuggestion'", EditText.class);
        target.spCategory = Utils.findRequiredViewAsType(source, R.id.spListCategory, "field 'spCategory'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomDialogAddNote target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancle = null;
        target.btnCreate = null;
        target.edtContentSuggestion = null;
        target.spCategory = null;
    }
}
