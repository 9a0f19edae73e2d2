/*
 * Builds and shows a plain Dialog for entering a new category name with two type checkboxes, then
 * reports the entry through OnItemClickListener. show() inflates the layout, stores every view in
 * the package-private fields, presets the food box, and wires the Add button and the keyboard
 * Next/Done actions to the same checks: the name must be non-empty and at least one type must be
 * checked. showParent() later fills the parent row and stores cateParentId, which each successful
 * submission passes on, and it relies on the views that show() found. Cancel and the close icon
 * only dismiss.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.presentation.view.dialog.category.DialogCategory;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;

public class AddNewCategoryDialog {
    private Context mContext;
    private Dialog mDialog;

    /**
     * Each submission attempt reloads these from the checkboxes before using them, so their
     * initial false values are never sent.
     */
    private boolean TYPE_FOOD = false;
    private boolean TYPE_INVENTORY = false;

    private OnItemClickListener onItemClickListener;

    private DialogCategory.OnDialogCategoryListener2 onDialogCategoryListener2;

    /**
     * When true, show() hides the parent-group row, so no parent can be picked from this dialog.
     */
    private boolean isAddGroup = false;

    /**
     * Null until showParent() stores an id, and passed unchanged as the parent argument of
     * onAddButtonClicked.
     */
    private String cateParentId;

    /**
     * Only stores its arguments, because no views exist until show() builds the dialog.
     */
    public AddNewCategoryDialog(Context context, boolean isAddGroup){
        this.isAddGroup = isAddGroup;
        this.mContext = context;
    }

    public void setOnDialogCategoryListener2(DialogCategory.OnDialogCategoryListener2 onDialogCategoryListener2) {
        this.onDialogCategoryListener2 = onDialogCategoryListener2;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void show(){
        // Each call makes a new Dialog and new view lookups, so the view fields always point at
        // the most recently shown dialog.
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window fills the screen width and its height wraps the content.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_add_new_category);

        etCategoryName = (EditText)mDialog.findViewById(R.id.et_category_name);
        cbxFood = (MCheckBox)mDialog.findViewById(R.id.cbx_add_dialog_category_food);
        cbxInventory = (MCheckBox)mDialog.findViewById(R.id.cbx_add_dialog_category_inventory);
        btnAdd = (Button)mDialog.findViewById(R.id.btn_dialog_add_new_category_add);
        btnCancel = (Button)mDialog.findViewById(R.id.btn_dialog_add_new_category_cancel);
        ivClose = (ImageView)mDialog.findViewById(R.id.ivClose);

        tvTitleParent = mDialog.findViewById(R.id.tv_item_transaction_category_parent_name);
        ivParent = mDialog.findViewById(R.id.iv_item_trans_category_parent);

        lnGroupParent = mDialog.findViewById(R.id.ln_parent_group);

        // Food starts checked, so a bare name passes the type check, and the parent icon stays
        // hidden until showParent() gives it a drawable.
        cbxFood.setChecked(true);
        ivParent.setVisibility(View.GONE);

        if (isAddGroup){
            lnGroupParent.setVisibility(View.GONE);
        }

        // Next and Done run the same checks as the Add button. An empty name sets an error on the
        // field, and no checked type shows a toast. Otherwise the name, the two flags converted to
        // ints by ConvertIntegerToBoolean and cateParentId go to the listener, and the dialog
        // closes. Either action returns true and consumes the key even when validation fails, so
        // the keyboard does nothing further with it.
        etCategoryName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (etCategoryName.getText().toString().isEmpty()) {
                        etCategoryName.setError(mContext.getResources().getString(R.string.error_input_group_name));
                    } else {
                        TYPE_FOOD = cbxFood.isChecked();
                        TYPE_INVENTORY = cbxInventory.isChecked();
                        if (!TYPE_FOOD && !TYPE_INVENTORY) {
                            CustomToast.customToast(mContext.getResources().getString(R.string.message_select_group_type), mContext);
                        } else {
                            onItemClickListener.onAddButtonClicked(etCategoryName.getText().toString(), ConvertIntegerToBoolean.convert(TYPE_FOOD), ConvertIntegerToBoolean.convert(TYPE_INVENTORY), cateParentId);
                            mDialog.dismiss();
                        }

                    }
                    handled = true;
                }
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (etCategoryName.getText().toString().isEmpty()) {
                        etCategoryName.setError(mContext.getResources().getString(R.string.error_input_group_name));
                    } else {
                        TYPE_FOOD = cbxFood.isChecked();
                        TYPE_INVENTORY = cbxInventory.isChecked();
                        if (!TYPE_FOOD && !TYPE_INVENTORY) {
                            CustomToast.customToast(mContext.getResources().getString(R.string.message_select_group_type), mContext);
                        } else {
                            onItemClickListener.onAddButtonClicked(etCategoryName.getText().toString(), ConvertIntegerToBoolean.convert(TYPE_FOOD), ConvertIntegerToBoolean.convert(TYPE_INVENTORY), cateParentId);
                            mDialog.dismiss();
                        }

                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Unlike the keyboard path, this one calls the listener and dismisses only when a listener
        // is set, so with none a valid entry leaves the dialog open.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etCategoryName.getText().toString().equals("")) {
                    etCategoryName.setError(mContext.getResources().getString(R.string.error_input_group_name));
                }
                else{
                    TYPE_FOOD = cbxFood.isChecked();
                    TYPE_INVENTORY = cbxInventory.isChecked();
                    if (!TYPE_FOOD && !TYPE_INVENTORY) {
                        CustomToast.customToast(mContext.getResources().getString(R.string.message_select_group_type), mContext);
                    }
                    else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onAddButtonClicked(etCategoryName.getText().toString(), ConvertIntegerToBoolean.convert(TYPE_FOOD), ConvertIntegerToBoolean.convert(TYPE_INVENTORY), cateParentId);
                            mDialog.dismiss();
                        }
                    }
                }
            }
        });

        // Tapping the parent title only forwards a request to onDialogCategoryListener2 and
        // changes nothing in this dialog.
        tvTitleParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogCategoryListener2 != null){
                    onDialogCategoryListener2.onGetCategoryParent("");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * These fields are assigned by show() and stay null before the first show().
     */
    EditText etCategoryName;
    MCheckBox cbxFood;
    MCheckBox cbxInventory;
    Button btnAdd;
    Button btnCancel;
    ImageView ivClose;
    TextView tvTitleParent;
    ImageView ivParent;

    RelativeLayout lnGroupParent;

    /**
     * groupType and inventoryType carry the food and inventory checkbox states as the ints that
     * ConvertIntegerToBoolean returns, and parrent is cateParentId, which may be null.
     */
    public interface OnItemClickListener{
        void onAddButtonClicked(String name, int groupType, int inventoryType, String parrent);
    }

    /**
     * Must run after show(), which finds tvTitleParent and ivParent, and name must be non-empty
     * because substring(0,1) takes its first character. The round icon shows that character on a
     * colour that ColorGenerator.MATERIAL derives from the whole name, so the same name always
     * gets the same colour. For example, "Drinks" gives a "D" badge. customCategory becomes
     * cateParentId for later submissions.
     */
    public void showParent(String name, String customCategory){
        ColorGenerator generator = ColorGenerator.MATERIAL;
        String fisrtName = name.substring(0,1);
        TextDrawable drawable = TextDrawable.builder().buildRound(fisrtName, generator.getColor(name));
        tvTitleParent.setText(name);
        ivParent.setImageDrawable(drawable);
        ivParent.setVisibility(View.VISIBLE);
        cateParentId = customCategory;
    }
}
