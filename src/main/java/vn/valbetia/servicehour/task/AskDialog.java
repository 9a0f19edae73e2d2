/*
 * Builds a two-button SimpleDialog around a question and shows it through the stored fragment
 * manager. The positive button calls whatever listener the field holds at click time, then lets
 * the builder close the dialog.
 */
package vn.valbetia.servicehour.task;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import vn.valbetia.servicehour.R;

/**
 * A yes/no question (usually "delete ...?"). Only acceptance is reported; cancelling just closes.
 */
public class AskDialog {
    private final Context context;
    private final FragmentManager fragmentManager;
    private OnAskDialogListener onAskDialogListener;

    public AskDialog(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public interface OnAskDialogListener {
        void onAcceptClickListener();
    }

    /** May be set before or after showAsk; it is read when the button is pressed. */
    public void setOnAskDialogListener(OnAskDialogListener listener) {
        this.onAskDialogListener = listener;
    }

    public void showAsk(String question) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // The listener runs before the builder's own handling, which dismisses the dialog;
                // with no listener, only the dismissal happens.
                if (onAskDialogListener != null) onAskDialogListener.onAcceptClickListener();
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.message(question)
                .positiveAction(context.getResources().getString(R.string.button_text_allow))
                .negativeAction(context.getResources().getString(R.string.button_text_cancel));
        // Showing after the manager has saved its state would throw, so the question is quietly
        // dropped then, as it is when there is no manager.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;
        DialogFragment.newInstance(builder).show(fragmentManager, null);
    }
}
