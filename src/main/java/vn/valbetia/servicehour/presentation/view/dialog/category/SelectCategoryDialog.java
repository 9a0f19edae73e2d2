/*
 * Shows a dialog that lists categories from the local database in a grid and hands the tapped one
 * to the caller. Each show() call builds a fresh dialog, loads the list, can add a no-category
 * entry at the end and connects the adapter's item clicks to the listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog.category;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryDialogAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.GridLayoutManager;

public class SelectCategoryDialog {
    private Context context;
    private Dialog dialog;
    private OnItemCategoryDialogClickListener listener;
    private final String TAG = SelectCategoryDialog.class.getSimpleName();

    public SelectCategoryDialog(Context context) {
        this.context = context;
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnItemCategoryDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemCategoryDialogClickListener {
        void onItemCategoryDialogClickListener(CategoryModel model);
    }

    /**
     * Shows the list without the no-category entry.
     */
    public void show(String category_id) {
        show(category_id, false);
    }

    /**
     * category_id is passed to the adapter unchanged, and the list is read again from WorkWithDb
     * on every call.
     */
    public void show(String category_id, boolean isAddEmptyCategory) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_category);

        TextView tvCancel = dialog.findViewById(R.id.tv_select_category_dialog_cancel);
        RecyclerView rvCategories = dialog.findViewById(R.id.rv_select_category_dialog);
        rvCategories.setLayoutManager(new GridLayoutManager(2));
        List<CategoryModel> lsCategories = WorkWithDb.getInstance().getAllHaveFlagMenu();

        // The extra entry is added at the end with server id "0" and a localised name; it is built
        // here rather than read from the database.
        if (isAddEmptyCategory) {
            CategoryModel model = new CategoryModel();
            model.setCatagoryServerId("0");
            model.setName(context.getResources().getString(R.string.title_no_category));
            lsCategories.add(model);
        }

        SelectCategoryDialogAdapter adapter = new SelectCategoryDialogAdapter(context, lsCategories, category_id);
        adapter.setListener(new SelectCategoryDialogAdapter.OnItemCategoryDialogListener() {
            @Override
            public void onItemCategoryDialogClickListener(CategoryModel model) {
                // Without a listener the tap is ignored and the dialog stays open; with one, the
                // model is reported before the dialog closes.
                if (listener != null) {
                    listener.onItemCategoryDialogClickListener(model);
                    dismiss();
                }
            }
        });
        rvCategories.setAdapter(adapter);

        // Closes without reporting any category.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog.show();
    }
}
