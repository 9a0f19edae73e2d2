/*
 * show builds an untitled Dialog with two clickable text rows made in code, and each row dismisses
 * the dialog and calls its own listener method. The dialog is kept in a field and rebuilt on every
 * show, so dismiss acts on the latest one.
 */
package vn.valbetia.servicehour.presentation.view.dialog.meal;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.it.OnDialogCreateProductSelectionListener;

/**
 * What a product row is made of: stock ingredients (opens the ingredient picker) or a combo (opens
 * the combo editor). A choice closes the dialog and goes to the listener.
 */
public class CreateProductSelectDialog {
    protected final Context context;
    protected Dialog dialog;
    /**
     * Replaced on each show, and null until the first.
     */
    public TextView tvInventory;
    public TextView tvSetMeal;
    private OnDialogCreateProductSelectionListener listener;

    public CreateProductSelectDialog(Context context) {
        this.context = context;
    }

    public void setOnDialogCreateProductSelectionListener(OnDialogCreateProductSelectionListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Rows appear in the order they are added: ingredients above combo.
        tvInventory = option(root, context.getString(R.string.group_quantitative_content));
        tvSetMeal = option(root, context.getString(R.string.title_combo_setting));
        tvInventory.setOnClickListener(v -> {
            // Dismissing before the callback means the next screen opens with this dialog already
            // closed.
            dialog.dismiss();
            if (listener != null) listener.onInventoryClickListener();
        });
        tvSetMeal.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onSetMealClickListener();
        });
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        // Before any show the field is null, and the call does nothing.
        if (dialog != null) dialog.dismiss();
    }

    private TextView option(LinearLayout root, String text) {
        TextView option = new TextView(context);
        // 16 dp converted to pixels for this screen, e.g. 32 px at density 2.0, and used on all
        // four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        option.setPadding(padding, padding, padding, padding);
        // The text size is set in sp, so it follows the user's font scale.
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        option.setText(text);
        option.setClickable(true);
        root.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return option;
    }
}
