/*
 * Shows a promotion guide as an alert dialog whose only wired control, btnAllow, closes it.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

public class PromotionGuideDialogFragment extends DialogFragment {

    @BindView(R.id.btnAllow)
    Button btnAllow;

    /**
     * Tapping Allow only dismisses the dialog; nothing is passed back to the caller.
     */
    private void setEvent() {
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_promotion_guide, null, true);
        // Binding must come before setEvent, because btnAllow stays null until ButterKnife fills
        // it from the inflated view.
        ButterKnife.bind(this, view);
        builder.setView(view);
        setEvent();
        return builder.create();
    }

}
