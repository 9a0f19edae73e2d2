/*
 * Builds an AlertDialog around an inflated layout whose text field ButterKnife binds into
 * etRoomName. The Add button's click handler is replaced once the dialog is showing, so a bad name
 * can keep the dialog open. The trimmed name goes to the listener set through
 * setOnItemClickListener, and only then does the dialog close.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

/**
 * Asks for the name of a new area (room) of the table map. Add hands a non-empty name to the
 * listener; an empty name only marks the field.
 */
public class AddNewRoomDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onAddButtonClicked(String newRoomName);
    }

    public EditText etRoomName;
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_new_room, null);
        // Binding has to happen before the click handler reads etRoomName; without it the field
        // would still be null.
        ButterKnife.bind(this, dialogView);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_add_new_room)
                .setView(dialogView)
                .setPositiveButton(R.string.action_add_new_item, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // getButton returns the button only once the dialog has been shown, which is why the
        // handler is set inside the show listener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String roomName = etRoomName.getText().toString().trim();
            // A name of only spaces trims to an empty string, e.g. "   " gives "", so the error is
            // shown on the field and the dialog stays open.
            if (roomName.isEmpty()) {
                etRoomName.setError(getString(R.string.error_empty_room_name));
                return;
            }
            // With no listener set, the name is dropped but the dialog still closes.
            if (onItemClickListener != null) onItemClickListener.onAddButtonClicked(roomName);
            dismiss();
        }));
        return dialog;
    }
}
