/*
 * Shows ItemModel1 names as rows of an AlertDialog and passes the tapped item to one listener;
 * newInstance sets the title and items, and setListener sets the callback.
 */
package vn.valbetia.servicehour.app_view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.presentation.model.items.ItemModel1;

/**
 * A titled list of items; tapping one hands it to the listener and closes the dialog.
 */
public class SelectItemDialog extends DialogFragment {

    public interface OnSelectItemListener {
        void onSelect(ItemModel1 item);
    }

    private String title;
    private List<ItemModel1> items = new ArrayList<>();
    private OnSelectItemListener listener;

    public static SelectItemDialog newInstance(String title, List<ItemModel1> items) {
        SelectItemDialog dialog = new SelectItemDialog();
        dialog.title = title;
        // A null list becomes an empty one, so onCreateDialog still reads a size and shows a
        // dialog with no rows.
        dialog.items = items == null ? new ArrayList<>() : items;
        return dialog;
    }

    public void setListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Labels follow list order, so the row index the dialog reports is also the item's index:
        // tapping the third row gives which 2 and items.get(2).
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    // Without a listener, a tap only closes the dialog, which AlertDialog does by
                    // itself for list rows.
                    if (listener != null) {
                        listener.onSelect(items.get(which));
                    }
                })
                .create();
    }
}
