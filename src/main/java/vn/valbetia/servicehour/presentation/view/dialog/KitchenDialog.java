/*
 * Lets the user tick preparation screens in a list and returns the edited list to a listener.
 * show() inflates the layout, stores the caller's list and calls fillData(). If that list is null
 * or empty, fillData() builds a default list of six entries: a preparation screen, kitchen 1, and
 * kitchens 2 to 5. On confirm, the list is read back from the adapter and passed on.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.KitchenModel;
import vn.valbetia.servicehour.presentation.view.adapter.KitchenAdapter;

public class KitchenDialog {
    private RecyclerView recyclerView;
    private Button btnAllow, btnCancel;
    private KitchenAdapter adapter;
    private Context context;
    private Dialog dialog;
    private List<KitchenModel> kitchenModels;
    private OnButtonAllowKitchenDialogClickListener onButtonAllowKitchenDialogClickListener;

    public KitchenDialog(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if show() has never run, because dialog is still null then.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void fillData() {
        // A null or empty list is replaced by a new list rather than filled in place, so the
        // caller's empty list is left unchanged. Only the first entry starts checked.
        if (kitchenModels == null || kitchenModels.size() == 0) {
            this.kitchenModels = new ArrayList<>();
            KitchenModel aBar = new KitchenModel();
            aBar.setName(context.getResources().getString(R.string.screen_preparation));
            aBar.setChecked(true);
            kitchenModels.add(aBar);

            KitchenModel kitchen1 = new KitchenModel();
            kitchen1.setName(context.getResources().getString(R.string.screen_kitchen_1));
            kitchenModels.add(kitchen1);

            // i runs 2, 3, 4, 5, which adds four entries named like "<kitchen text> 2". Kitchen 1
            // has its own string resource above.
            for (int i = 2; i < 6; i++) {
                KitchenModel kitchen = new KitchenModel();
                kitchen.setName(context.getResources().getString(R.string.screen_kitchen) + " " + i);
                kitchenModels.add(kitchen);
            }
        }

        // A new adapter is built on every call so that it wraps whichever list fillData ended
        // with.
        adapter = new KitchenAdapter(context, kitchenModels);
        recyclerView.setAdapter(adapter);

    }

    public void setOnButtonAllowKitchenDialogClickListener(OnButtonAllowKitchenDialogClickListener onButtonAllowKitchenDialogClickListener) {
        this.onButtonAllowKitchenDialogClickListener = onButtonAllowKitchenDialogClickListener;
    }

    public void show(List<KitchenModel> kitchenModels) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_kitchen);

        recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_dialog_kitchen);
        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_kitchen_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_kitchen_cancel);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // This must be assigned before fillData(), which reads the field to decide whether to
        // build the defaults.
        this.kitchenModels = kitchenModels;
        fillData();

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // The list is taken from the adapter, so the listener receives whatever the
                    // adapter reports after the user's edits.
                    KitchenDialog.this.kitchenModels = adapter.getListKitchen();
                    if (onButtonAllowKitchenDialogClickListener != null) {
                        // The dialog closes only when a listener is registered; without one,
                        // confirm leaves it open.
                        onButtonAllowKitchenDialogClickListener.onButtonAllowKitchenDialogClickListener(KitchenDialog.this.kitchenModels);
                        dismiss();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dismiss();
            }
        });

        dialog.show();
    }

    public interface OnButtonAllowKitchenDialogClickListener {
        void onButtonAllowKitchenDialogClickListener(List<KitchenModel> kitchenModels);
    }

}
