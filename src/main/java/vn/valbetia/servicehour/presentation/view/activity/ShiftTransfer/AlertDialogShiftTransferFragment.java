/*
 * Shows a two-button confirmation dialog whose message comes from a string resource id and whose
 * button labels can be replaced. The caller sets the message id, labels and listener before the
 * dialog is created, because onCreate reads them once to build it. Only the message id survives
 * recreation, through the saved state bundle.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer;

import android.os.Bundle;
import android.text.TextUtils;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import vn.valbetia.servicehour.R;

public class AlertDialogShiftTransferFragment extends DialogFragment {
    private String textAccept;
    private String textCancel;
    /**
     * String resource id of the message. It has to name a real resource by the time onCreate runs,
     * since it goes straight to getString.
     */
    private int mIdMessage = 0;
    OnDialogShiftListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mIdMessage = savedInstanceState.getInt("message");
        }

        // Theme index 0 is treated as the light theme and selects the light dialog style.
        boolean isLightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;

        SimpleDialog.Builder builder = new SimpleDialog.Builder(isLightTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // The negative button carries the accept label, so a negative click reports
                // onAccept. The positive button carries the cancel label and reports onCancel.
                super.onNegativeActionClicked(fragment);
                if(mListener != null){
                    mListener.onAccept();
                }
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                if(mListener != null){
                    mListener.onCancel();
                }
            }
        };
        // Custom labels are used only when both are non-empty. If either is missing, both fall
        // back to the default cancel and OK strings.
        if (!TextUtils.isEmpty(textAccept) && !TextUtils.isEmpty(textCancel)) {
            builder.message(getActivity().getResources().getString(mIdMessage))
                    .positiveAction(textCancel)
                    .negativeAction(textAccept);
        } else {
            builder.message(getActivity().getResources().getString(mIdMessage))
                    .positiveAction(getResources().getString(R.string.button_text_cancel))
                    .negativeAction(getResources().getString(R.string.ok));
        }
        // Stores the configured builder in the inherited field from which the base fragment
        // creates its dialog.
        mBuilder = builder;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so button clicks no longer reach a host that is gone. A reattached
        // host has to set the listener again to receive callbacks.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the message id is saved. The labels are not, so a recreated dialog shows the
        // default button texts.
        outState.putInt("message", mIdMessage);
    }

    public void setActionMessage(String textAccept, String textCancel){
        this.textAccept = textAccept;
        this.textCancel = textCancel;
    }

    public void setmIdMessage(int mIdMessage) {
        this.mIdMessage = mIdMessage;
    }

    public void setmListener(OnDialogShiftListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDialogShiftListener{
        void onAccept();
        void onCancel();
    }
}
