/*
 * Shows a dialog for adding or editing a category: a name field, two type checkboxes and an
 * optional parent row. show() builds a fresh dialog each time and keeps the parent row views in
 * fields so that showParent() can update them later. Tapping the parent row passes the id to
 * listener2, and the id given to showParent() is then sent with Ok. Ok requires a non-empty name
 * and at least one checked type, then reports through listener and closes.
 */
package vn.valbetia.servicehour.presentation.view.dialog.category;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MButtonGray;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;

public class DialogCategory {
    private Context context;
    private Dialog dialog;

    private OnDialogCategoryListener listener;
    private OnDialogCategoryListener2 listener2;

    /**
     * Hold the checkbox states read on the last Ok press; they are read again on each press, so
     * nothing carries over between showings.
     */
    private boolean TYPE_FOOD = false;
    private boolean TYPE_INVENTORY = false;

    /**
     * Starts empty, is cleared on each show() call and then holds the last value given to
     * showParent. It is sent to the listener as parentId.
     */
    private String cateParentId = "";
    /**
     * Set in show(); showParent() writes into them, so it must only be called after show().
     */
    private TextView tvTitleParent;
    private ImageView ivParent;

    public interface OnDialogCategoryListener {
        void onDoneClickListener(String name, int type_food, int type_inventory, String cateId, String parentId);
    }

    public interface OnDialogCategoryListener2 {
        void onGetCategoryParent(String cateId);
    }

    public DialogCategory(Context context) {
        this.context = context;
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnDialogCategoryListener listener) {
        this.listener = listener;
    }

    public void setListener2(OnDialogCategoryListener2 listener2) {
        this.listener2 = listener2;
    }

    /**
     * type 0 sets up an add form with the fixed title and an empty name, and type 1 sets up an
     * edit form with cateName and the given title; other values leave the layout's defaults. id is
     * passed back unchanged with Ok and with parent requests, and isParent hides the parent row.
     */
    public void show(String title, int type, String cateName, final boolean food, final boolean inventory, final String id, boolean isParent) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_category);

        final EditText edtCateName = dialog.findViewById(R.id.edt_dialog_category_name);
        final MCheckBox cbFood = dialog.findViewById(R.id.cbx_dialog_category_food);
        final MCheckBox cbInventory = dialog.findViewById(R.id.cbx_dialog_category_inventory);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_category_title);
        tvTitleParent = dialog.findViewById(R.id.tv_item_transaction_category_parent_name);
        ivParent = (ImageView) dialog.findViewById(R.id.iv_item_trans_category_parent);
        Button btnOk = (MButtonPurple) dialog.findViewById(R.id.btn_dialog_category_ok);
        Button btnCancel = (MButtonGray) dialog.findViewById(R.id.btn_dialog_category_cancel);

        if (isParent) {
            dialog.findViewById(R.id.ln_parent_group).setVisibility(View.GONE);
        }
        // Resets the parent row text and id so that a parent chosen for an earlier showing is not
        // carried into this one.
        tvTitleParent.setText(context.getResources().getString(R.string.title_set_cate_parent));
        cateParentId = "";

        switch (type) {
            case 0:
                cbFood.setChecked(food);
                cbInventory.setChecked(inventory);
                tvTitle.setText(context.getResources().getString(R.string.title_add_new_category));
                break;
            case 1:
                edtCateName.setText(cateName);
                cbFood.setChecked(food);
                cbInventory.setChecked(inventory);
                tvTitle.setText(title);
                break;
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtCateName.getText().toString().equals("")) {
                    edtCateName.setError(context.getResources().getString(R.string.error_input_group_name));
                } else {
                    TYPE_FOOD = cbFood.isChecked();
                    TYPE_INVENTORY = cbInventory.isChecked();

                    // At least one type is required; with both unchecked, a toast asks for a type
                    // and the dialog stays open.
                    if (TYPE_FOOD || TYPE_INVENTORY) {
                        if (listener != null) {
                            // The two types reach the listener as the values returned by
                            // ConvertIntegerToBoolean.convert, which fill its int parameters.
                            listener.onDoneClickListener(edtCateName.getText().toString(), ConvertIntegerToBoolean.convert(TYPE_FOOD),
                                    ConvertIntegerToBoolean.convert(TYPE_INVENTORY), id, cateParentId);
                        }
                        // Closes even when no listener is set.
                        dismiss();
                    } else {
                        CustomToast.customToast(context.getResources().getString(R.string.title_select_group_type), context);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Only forwards the request and leaves the dialog open; the parent row changes only when
        // showParent() is called.
        tvTitleParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener2 != null) {
                    listener2.onGetCategoryParent(id);
                }
            }
        });

        dialog.show();
    }

    /**
     * name must have at least one character, because its first character becomes the round badge
     * letter, and ColorGenerator.MATERIAL picks the badge colour from the whole name.
     * cate_parent_server_id replaces cateParentId for the next Ok press.
     */
    public void showParent(String name, String cate_parent_server_id) {
        ColorGenerator generator = ColorGenerator.MATERIAL;
        String letter = name.substring(0, 1);
        TextDrawable drawable = TextDrawable.builder().buildRound(letter, generator.getColor(name));
        ivParent.setImageDrawable(drawable);
        tvTitleParent.setText(name);
        cateParentId = cate_parent_server_id;
    }
}
