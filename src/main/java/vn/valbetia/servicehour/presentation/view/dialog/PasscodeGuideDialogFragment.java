/*
 * Shows a short passcode guide as an alert dialog with a custom layout whose only wired control,
 * the Allow button, closes it.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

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

public class PasscodeGuideDialogFragment extends DialogFragment {
    @BindView(R.id.btnAllow)
    Button btnAllow;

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
        // With a null parent the true attach flag has no effect; the builder hosts the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_passcode_guide, null, true);
        // Binding must come before setEvent(), which reads btnAllow.
        ButterKnife.bind(this, view);
        builder.setView(view);
        setEvent();
        return builder.create();
    }
}
