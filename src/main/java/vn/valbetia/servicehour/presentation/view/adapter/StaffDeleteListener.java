/*
 * Turns a delete tap on a staff name inside one group into a confirmation dialog whose confirming
 * button is handled by DeleteDialogBuilder.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.StaffModelGroup;

class StaffDeleteListener implements RecyclerViewAdapter.OnItemDeleteListener {

    final StaffListAdapterTest adapter;
    final StaffModelGroup group;

    StaffDeleteListener(StaffListAdapterTest adapter, StaffModelGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onItemDeleteClick(int positions) {
        // positions indexes this group's staffModelList, and the same index is later used to
        // remove the entry.
        final StaffModel staffModel = group.staffModelList.get(positions);
        // No dialog opens until setOnItemStaffListener has given the adapter a listener.
        if (adapter.onItemStaffListener != null) {
            // Theme 0 picks the light dialog style; any other value picks the dark one.
            boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
            int theme = isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog;
            Dialog.Builder builder = new DeleteDialogBuilder(this, theme, staffModel, positions);
            // Positive carries the cancel text and negative the allow text, matching the builder
            // where the negative button deletes.
            builder.title(adapter.context.getResources().getString(R.string.title_delete_staff_by_name, staffModel.getUsername()))
                    .positiveAction(adapter.context.getResources().getString(R.string.button_text_cancel))
                    .negativeAction(adapter.context.getResources().getString(R.string.button_text_allow));
            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(adapter.fragmentManager, null);
        }

    }
}
