/*
 * Asks a yes-or-no question in a themed SimpleDialog and reports the answer through callbacks. The
 * title comes from a string resource id set with setmIdMessage before the dialog is created;
 * onCreate builds the dialog from it and keeps the id in the saved state. Button clicks go to the
 * OnDialogShiftListener. Destroying the fragment notifies the OnDialogDismisListener. Listeners
 * are not saved, so after the fragment is recreated they stay null until set again.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import vn.valbetia.servicehour.R;

/**
 * Dialog hỏi tạo mới phiếu kiểm kho
 */
public class AlertDialogQuestion extends DialogFragment{
    /**
     * String resource id used as the title. It must be set to a real id before onCreate runs,
     * unless it is restored from saved state, because getString with the default 0 fails.
     */
    private int mIdMessage = 0;
    OnDialogShiftListener mListener;
    OnDialogDismisListener mDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the data of Dialog
        if (savedInstanceState != null) {
            // Restores the id saved under "message" in onSaveInstanceState, so a recreated dialog
            // shows the same title.
            mIdMessage = savedInstanceState.getInt("message");
        }

        // Theme 0 selects the light dialog style; any other theme uses the dark one.
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
        Dialog.Builder builder = new SimpleDialog.Builder(isLightTheme ?
                R.style.SimpleDialogLight : R.style.SimpleDialog) {
            // The negative button, labelled with go_back_list, fires onAccept.
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);

                // Set CallBack to Create Inventory
                if (mListener != null) {
                    mListener.onAccept();
                }
            }

            // The positive button, labelled with create_new_inventory, fires onCancel.
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);

                // Set CallBack to Go Back List Inventory
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        };
        builder.title(getActivity().getResources().getString(mIdMessage))
                .positiveAction(getResources().getString(R.string.create_new_inventory))
                .negativeAction(getResources().getString(R.string.go_back_list));
        // Stores the builder in the inherited mBuilder field; onCreateDialog only defers to the
        // base class.
        mBuilder = builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Fires on every destroy, including one caused by a configuration change, not only when the
     * user dismisses the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the button listener is cleared here; the dismiss listener stays set so onDestroy
        // can still call it.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the data of Dialog
        outState.putInt("message", mIdMessage);
    }

    public void setmDismissListener(OnDialogDismisListener mDismissListener) {
        this.mDismissListener = mDismissListener;
    }

    public void setmIdMessage(int mIdMessage) {
        this.mIdMessage = mIdMessage;
    }

    public void setmListener(OnDialogShiftListener mListener) {
        this.mListener = mListener;
    }

    // Interface for CallBack to Create Inventory
    public interface OnDialogShiftListener{
        void onAccept();
        void onCancel();
    }

    public interface OnDialogDismisListener {
        void onDismiss();
    }
}
