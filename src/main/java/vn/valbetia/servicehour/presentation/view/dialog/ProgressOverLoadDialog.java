/*
 * A full-window transparent overlay with a spinner, used to block the screen while work is in
 * progress. processing shows it and processed hides it. The isVisible flag makes repeated calls to
 * either method do nothing. Both methods are synchronized, and the flag is volatile so it can be
 * read from other threads. onDismiss resets the flag when the dialog closes by any route, so a
 * later processing call shows it again.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.TransparentDialogFragment;

public class ProgressOverLoadDialog extends TransparentDialogFragment {
    private static final String TAG = ProgressOverLoadDialog.class.getName();

    @BindView(R.id.progress_view)
    ProgressBar progressBar;

    /**
     * True from a successful show until a dismiss. It guards against showing the same fragment
     * twice.
     */
    volatile boolean isVisible = false;

    public static ProgressOverLoadDialog newInstance() {
        return new ProgressOverLoadDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progress_overload, container, false);
        ButterKnife.bind(this, convertView);
        progressBar.setVisibility(View.VISIBLE);


        // Touches outside the spinner do not close the overlay.
        getDialog().setCanceledOnTouchOutside(false);
        // Fills the window and makes the background transparent, so only the spinner is drawn over
        // the screen.
        getDialog().getWindow().setLayout(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return convertView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isVisible = false;
    }


    public synchronized void processed() {
        try {
            if (isVisible) {
                dismiss();
                isVisible = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void processing(FragmentManager fragmentManager) {
        try {
            if (!isVisible) {
                // The flag is set only after show returns. If show throws, the flag stays false,
                // so the next call tries again.
                show(fragmentManager, TAG);
                isVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
