/*
 * Shows a dialog pinned to the top at full width with a table's name and its customer's name, plus
 * a sub-menu that a tap toggles and whose remove button reports to a listener and closes the
 * dialog. Callers hand in the model through show(FragmentManager, OrderTable), which also writes
 * it into the arguments. onCreate reads it back from there and onStart writes its texts into the
 * views. ButterKnife binds the views in onCreateDialog, and setEvent must follow that call because
 * its listeners use the bound fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_table_dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

public class OptionTableDialog extends DialogFragment {
    @BindView(R.id.ll_customer_info)
    LinearLayout llCustomerInfo;
    @BindView(R.id.tv_table_name)
    TextView tvTableName;
    @BindView(R.id.viewMore)
    View viewMore;
    @BindView(R.id.btn_remove)
    Button btnRemove;
    @BindView(R.id.ll_sub_menu)
    LinearLayout llSubMenu;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    /**
     * Optional; when it is null, the remove button only dismisses the dialog.
     */
    OnOptionCustomerListener onOptionCustomerListener;

    public interface OnOptionCustomerListener {
        void onRemoveCustomer();
    }

    public static OptionTableDialog newInstance() {
        return new OptionTableDialog();
    }

    /**
     * Set by show and again by onCreate from the arguments; setupUI reads it on every start.
     */
    OrderTable orderTable;

    private void setEvent() {
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches only between VISIBLE and GONE, so a sub-menu that starts INVISIBLE
                // turns VISIBLE on the first tap.
                if (llSubMenu.getVisibility() == View.VISIBLE)
                    llSubMenu.setVisibility(View.GONE);
                else llSubMenu.setVisibility(View.VISIBLE);
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before dismissing, so it runs while the dialog is still
                // attached.
                if (onOptionCustomerListener != null)
                    onOptionCustomerListener.onRemoveCustomer();
                dismiss();
            }
        });
    }

    private void setupUI() {
        tvCustomerName.setText(orderTable.getCustomerName());
        tvTableName.setText(orderTable.getTableName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding the "orderTable" key, which show(FragmentManager, OrderTable)
        // sets; a dialog shown any other way has no arguments to read here.
        orderTable = (OrderTable) getArguments().getSerializable("orderTable");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // No parent is passed, so the root's own layout params are dropped and the window layout
        // set below decides the size.
        View rootView = inflater.inflate(R.layout.dialog_option_detail_table, null, true);
        // Must run before setEvent, whose listeners are attached to the views bound here.
        ButterKnife.bind(this, rootView);
        setEvent();
        builder.setView(rootView);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This second call replaces the ColorDrawable set on the line above with the transparent
        // color resource.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Texts are filled on every start rather than at creation, from the model that show put in
        // the arguments, which a recreated dialog gets back too.
        setupUI();
    }

    public void setOnOptionCustomerListener(OnOptionCustomerListener onOptionCustomerListener) {
        this.onOptionCustomerListener = onOptionCustomerListener;
    }

    /**
     * Dismisses a visible instance first. It then stores the model that onStart reads, also in the
     * arguments so that it survives recreation, before showing again.
     */
    public void show(FragmentManager manager, OrderTable model) throws IllegalStateException {
        if (isVisible()) {
            dismiss();
        }
        this.orderTable = model;
        Bundle args = new Bundle();
        args.putSerializable("orderTable", model);
        setArguments(args);
        // Shown under a fixed tag, so a lookup on the manager by that tag finds this dialog.
        show(manager, "123");
    }
}
