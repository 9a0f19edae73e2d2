/*
 * Binds the activity's views from a layout root onto its fields and attaches click handlers for
 * delete, edit and save, then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root. The two-argument constructor does the lookups, each of which
 * requires the view to exist, and keeps the clicked views so their listeners can be removed later.
 * unbind may run only once per binding, since it clears the stored target and throws on a second
 * call.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

public class CreateTransactionCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private CreateTransactionCategoryActivity target;

    /**
     * Click-source views kept only so unbind can detach their listeners; the activity has no field
     * for the save button at all.
     */
    private View ivDeleteView;
    private View ivEditView;
    private View btnSaveView;

    @UiThread
    public CreateTransactionCategoryActivity_ViewBinding(CreateTransactionCategoryActivity target) {
        // Searches the whole window content, so call it after the content view is set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateTransactionCategoryActivity_ViewBinding(final CreateTransactionCategoryActivity target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a listener, so one instance is cast,
        // stored and wired.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_act_create_trans_category_name, "field 'edtName'", EditText.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.radiogroup_act_create_trans_category_type, "field 'rgType'", RadioGroup.class);
        target.rbExpense = Utils.findRequiredViewAsType(source, R.id.radio_act_create_trans_category_expense, "field 'rbExpense'", RadioButton.class);
        target.rbIncome = Utils.findRequiredViewAsType(source, R.id.radio_act_create_trans_category_income, "field 'rbIncome'", RadioButton.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_act_create_trans_category_parent, "field 'llParent'", LinearLayout.class);
        target.edtParent = Utils.findRequiredViewAsType(source, R.id.edt_act_create_trans_category_parent, "field 'edtParent'", EditText.class);
        // The description names both the field and the handler, so a missing view reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.iv_act_create_trans_category_delete, "field 'ivDelete' and method 'onDeleteClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_act_create_trans_category_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly on the main thread, so
        // a fast double tap runs onDeleteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_act_create_trans_category_edit, "field 'ivEdit' and method 'onEditClick'");
        target.ivEdit = Utils.castView(view, R.id.iv_act_create_trans_category_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClick();
            }
        });
        target.cvSave = Utils.findRequiredViewAsType(source, R.id.cv_act_create_trans_category_save, "field 'cvSave'", CardView.class);
        // Only a listener is bound here; the card around the button is bound separately as cvSave.
        view = Utils.findRequiredView(source, R.id.btn_act_create_trans_category_save, "method 'onSaveClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before clearing, so the field nulling below still reaches the activity
        // while this.target already reads null.
        CreateTransactionCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edtName = null;
        target.rgType = null;
        target.rbExpense = null;
        target.rbIncome = null;
        target.llParent = null;
        target.edtParent = null;
        target.ivDelete = null;
        target.ivEdit = null;
        target.cvSave = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which in
        // turn hold the activity.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
