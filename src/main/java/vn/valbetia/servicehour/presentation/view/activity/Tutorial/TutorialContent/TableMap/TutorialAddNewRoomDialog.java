/*
 * Tutorial version of the add-room dialog. It builds an AlertDialog around the shared
 * dialog_add_new_room layout and checks the room name before passing it to the inherited
 * item-click listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TableMap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewRoomDialog;

public class TutorialAddNewRoomDialog extends AddNewRoomDialog {
    /**
     * Holds a tutorial callback type; nothing in this class assigns or reads it.
     */
    private TutorialInterface.OnDialogAddRoomFinish tutorialDialogListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View dialogView = factory.inflate(R.layout.dialog_add_new_room, null);
        ButterKnife.bind(this, dialogView);
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(getResources().getString(R.string.title_add_new_room));
        adb.setView(dialogView);
        // The positive button starts with a null listener, and the real handler is attached in
        // onShow. Replacing the button's click handler stops the AlertDialog from closing on its
        // own, so an empty name keeps the dialog open with an error.
        adb.setPositiveButton(getResources().getString(R.string.action_add_new_item), null);
        final AlertDialog alertDialog = adb.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty name sets the error and returns before the dismiss. A non-empty
                        // name is handed to the listener and the dialog closes. If no listener is
                        // set, the dialog closes without checking the name.
                        if (onItemClickListener != null) {
                            String RoomName = etRoomName.getText().toString();
                            if (RoomName.isEmpty()) {
                                etRoomName.setError(getResources().getString(R.string.error_empty_room_name));
                                return;
                            } else {
                                onItemClickListener.onAddButtonClicked(RoomName);
                            }
                        }
                        alertDialog.dismiss();
                    }
                });
            }
        });
        return alertDialog;
    }

    /**
     * Both view callbacks only delegate to AddNewRoomDialog.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
