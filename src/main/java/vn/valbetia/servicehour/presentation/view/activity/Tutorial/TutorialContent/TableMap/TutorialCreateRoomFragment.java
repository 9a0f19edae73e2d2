/*
 * Tutorial version of the create-room screen. It opens the tutorial add-room dialog and signals
 * the host activity's tutorial listener each time the room list is refreshed.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TableMap;

import android.content.Context;

import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.fragment.CreateRoomFragment;

public class TutorialCreateRoomFragment extends CreateRoomFragment {
    /**
     * Assigned in onAttach only when the host activity passes the OnRoomClickListener check;
     * refreshAdapter calls it unconditionally.
     */
    TutorialInterface.TutorialDialogListener tutorialDialogListener;

    @Override
    public void onAddRoomButtonClicked() {
        AppLog.verbose(TAG, "onAddRoomButtonClicked");
        final TutorialAddNewRoomDialog dialog = new TutorialAddNewRoomDialog();
        // The dialog is not cancelable, so the user cannot back out of it. The fragment itself
        // receives the entered room name.
        dialog.setCancelable(false);
        dialog.setOnItemClickListener(this);
        dialog.show(getFragmentManager(), TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRoomClickListener) {
            // The context is cast to TutorialDialogListener, so the host must implement both
            // interfaces.
            tutorialDialogListener = (TutorialInterface.TutorialDialogListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRoomItemClicked(RoomModel room) {
        super.onRoomItemClicked(room);

    }

    @Override
    protected void refreshAdapter() {
        // Runs after the base refresh, so the host is told the step is done once the new room list
        // is in place.
        super.refreshAdapter();
        tutorialDialogListener.onClickDone();
    }
}
