/*
 * Shows a small untitled menu with two actions for one category, edit and add extra, and reports
 * the chosen action to an optional OnDialogCategoryClickListener. Each call to show builds a new
 * dialog. Each action notifies the listener first and then closes the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class CategoryDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvEdit, tvExtra, tvTitle;
    /**
     * Read at click time, so it may be set after show; when null, choosing an action just closes
     * the dialog.
     */
    private OnDialogCategoryClickListener onDialogCategoryClickListener;

    public interface OnDialogCategoryClickListener {
        void onEditOptionClickListener(CategoryModel item);
        void onExtraOptionClickListener(CategoryModel item);
    }

    public CategoryDialog(Context context) {
        this.context = context;
    }

    /**
     * Public so callers can close the menu themselves; it is a no-op before the first show.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnDialogCategoryClickListener(OnDialogCategoryClickListener onDialogCategoryClickListener) {
        this.onDialogCategoryClickListener = onDialogCategoryClickListener;
    }

    /**
     * categoryModel is final so the click handlers can capture it, and the same instance is passed
     * back to whichever callback fires. Back press and outside taps are not disabled here, so the
     * menu can close without any callback.
     */
    public void show(String title, String newTitle, final CategoryModel categoryModel) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_category_selection);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_title_category);
        tvEdit = (TextView) dialog.findViewById(R.id.tv_edit_category);
        tvExtra = (TextView) dialog.findViewById(R.id.tv_add_new_extra_category);
        tvTitle.setText(title);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCategoryClickListener != null) {
                    onDialogCategoryClickListener.onEditOptionClickListener(categoryModel);
                }
                // The dismiss comes after the callback, so the listener runs while the menu is
                // still showing.
                dismiss();
            }
        });

        tvExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCategoryClickListener != null) {
                    onDialogCategoryClickListener.onExtraOptionClickListener(categoryModel);
                }
                dismiss();
            }
        });

        dialog.show();
    }
}
