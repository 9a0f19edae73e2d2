/*
 * Shows a guide layout in an AlertDialog whose single button closes it. setEvent must run after
 * ButterKnife.bind, because it uses the bound btnAllow.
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

public class ProductPhotoGuideDialogFragment extends DialogFragment {
    @BindView(R.id.btnAllow)
    Button btnAllow;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // With a null parent, attachToRoot has no effect, and the layout's root view is returned.
        View dialogView = inflater.inflate(R.layout.dialog_product_photo_guide, null, true);
        ButterKnife.bind(this, dialogView);

        builder.setView(dialogView);
        setEvent();
        return builder.create();
    }

    private void setEvent() {
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
