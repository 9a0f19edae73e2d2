/*
 * Shows a small dialog with a title and an editable name field. Callers pass both through
 * showDialog, which stores them so setupUI can fill the views when the dialog is built. OK
 * dismisses the dialog and hands the edited text to the listener set with setmListener, while
 * Cancel only dismisses.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import vn.valbetia.servicehour.R;

public class UpdatePricePolicyDialog extends DialogFragment {
    private static final String TAG = UpdatePricePolicyDialog.class.getName();

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.edtName) EditText edtName;
    @BindView(R.id.btnOk) Button btnOk;
    @BindView(R.id.viewInputLayout) protected TextInputLayout viewInputLayout;
    @BindView(R.id.btnCancel) Button btnCancel;

    OnUpdatePricePolicyListener mListener;

    private String title = "";
    private String name = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.dialog_update_price_policy, null, true);
        // Binding must happen before setupUI and setEvent, because both use the bound views.
        ButterKnife.bind(this, view);

        builder.setView(view);

        setupUI();

        setEvent();

        return builder.create();
    }

    private void setEvent() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the raw text, untrimmed and possibly empty, after dismiss.
                // mListener must be set through setmListener before OK is pressed, since it is
                // called without a null check.
                dismiss();
                mListener.onUpdateName(edtName.getText().toString());
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmListener(OnUpdatePricePolicyListener mListener) {
        this.mListener = mListener;
    }

    protected void setupUI() {
        tvTitle.setText(title);
        edtName.setText(name);
    }

    /**
     * The fields are assigned before show because onCreateDialog, which reads them, runs later
     * when the fragment manager creates the dialog.
     */
    public void showDialog(FragmentManager fragmentManager, String title, String name) {
        this.title = title;
        this.name = name;
        show(fragmentManager, TAG);
    }

    public interface OnUpdatePricePolicyListener {
        void onUpdateName(String name);
    }
}
