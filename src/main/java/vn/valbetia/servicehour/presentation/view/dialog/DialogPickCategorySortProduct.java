/*
 * Lets the user pick a category to sort products by, or all categories, from radio buttons built
 * at run time from WorkWithDb.getAllCategory. When a button becomes checked, the dialog reports
 * that button's id through the callback and closes; the all-categories button reports 0. The id
 * passed to the constructor decides which button starts checked.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class DialogPickCategorySortProduct {

    //====================================VARIABLE=====================================
    Dialog mDialog; //main dialog
    RadioGroup mRg; //list item

    Context mContext;
    List<CategoryModel> mList; //list data
    /**
     * Current selection: 0 preselects the all-categories button, and any other value preselects
     * the button whose category has that id.
     */
    Long mCategoryId;

    /**
     * Invoked once per pick with the chosen id. Show calls it directly, so it must be non-null.
     */
    OnDialogPickCateogryListener mCallback; //callback

    //====================================CONSTRUCTOR=====================================
    public DialogPickCategorySortProduct(Context context, Long id, OnDialogPickCateogryListener callback) {
        this.mContext = context;
        this.mCategoryId = id;
        this.mCallback = callback;
    }

    //====================================PUBLIC FUNC=====================================

    public void show(){
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_pick_category_sort_product);
        mRg = (RadioGroup) mDialog.findViewById(R.id.rg_dialog_pick_category_sort_product);
        mList = WorkWithDb.getInstance().getAllCategory();
        // When the query returns null, the dialog opens with no buttons.
        if (mList != null) {
            RadioButton btnAllCategoriesProduct = new RadioButton(mContext);
            btnAllCategoriesProduct.setTextSize(24);
            btnAllCategoriesProduct.setText(mContext.getResources().getString(R.string.label_select_all));
            btnAllCategoriesProduct.setTextColor(mContext.getResources().getColor(R.color.text_color));
            // The button is checked before its listener is attached, so preselection neither fires
            // the callback nor closes the dialog.
            if(mCategoryId == 0){
                btnAllCategoriesProduct.setChecked(true);
            }
            btnAllCategoriesProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a change to checked is reported. When the RadioGroup unchecks the
                    // previous button it passes false, which is ignored. Tapping the button that
                    // is already checked changes nothing, so no callback fires.
                    if(b){
                        mCallback.onDialogPickCategory(0L);
                        mDialog.dismiss();
                    }
                }
            });
            mRg.addView(btnAllCategoriesProduct);
            // Buttons are built for list entries from index 1 onward, so entry 0 gets no button of
            // its own.
            for (int i=1; i< mList.size(); i++) {
                final RadioButton btn = new RadioButton(mContext);
                btn.setTextSize(24);
                btn.setTextColor(mContext.getResources().getColor(R.color.text_color));
                btn.setText(mList.get(i).getName());
                // Preselection compares by value, unboxing the stored id, so an id equal to a
                // category's id checks that button before its listener exists.
                if(mCategoryId.longValue() == mList.get(i).getId()){
                    btn.setChecked(true);
                }
                // Copied to a final local so each listener reports its own entry; for example, the
                // button at position 2 reports mList.get(2).getId().
                final int position = i;
                btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            // Reads mList at click time, so the id comes from the list loaded by
                            // the most recent show call.
                            mCallback.onDialogPickCategory(mList.get(position).getId());
                            mDialog.dismiss();
                        }
                    }
                });
                mRg.addView(btn);
            }
        }

        mDialog.show();
    }

    //====================================INTERFACE=====================================
    public interface OnDialogPickCateogryListener {
        void onDialogPickCategory(Long id);
    }
}
