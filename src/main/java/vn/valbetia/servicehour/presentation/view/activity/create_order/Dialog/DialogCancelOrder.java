/*
 * Shows a dialog where the user types or picks a reason for cancelling an order. The reason is
 * handed to an OnButtonOnclickListener through either an agree button or an agree-and-print
 * button. The suggestion button opens a DialogSelectSuggestionFragment and appends the chosen
 * value to the reason text. The host must call setOnClickListener, setContext and
 * setFragmentManager before the buttons are pressed, since the click handlers read those fields.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;

public class DialogCancelOrder extends DialogFragment {

    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_agree_print)
    Button btnAgreePrint;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.btn_select_suggestion)
    ImageButton btnSuggestion;

    @BindView(R.id.edt_reason)
    public EditText edtReason;

    /**
     * Read when either agree button is clicked, so it has to be set by then.
     */
    OnButtonOnclickListener listener;
    private Context context;
    private FragmentManager fragmentManager;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent, so the attachToRoot flag has no effect and the layout root
        // itself is returned.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_reason, null, true);
        // Fills the @BindView fields from the inflated view before setEvent attaches listeners to
        // them.
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView);

        edtReason = dialogView.findViewById(R.id.edt_reason);
        setEvent();
        return builder.create();
    }

    private void setEvent() {
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason goes out exactly as typed and may be empty. Neither agree button
                // dismisses the dialog.
                listener.onAgreeClick(edtReason.getText().toString());
            }
        });

        btnAgreePrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAgreePrintClick(edtReason.getText().toString());
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Within this class, only the cancel image dismisses the dialog.
                dismiss();
            }
        });

        btnSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onSelectedSuggestion does anything here; both accept callbacks are empty.
                DialogSelectSuggestionFragment dialogSelectSuggestionFragment = DialogSelectSuggestionFragment.newInstance("");
                dialogSelectSuggestionFragment.setContext(context, 3, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                    @Override
                    public void onButtonAcceptClick(String word) {

                    }

                    @Override
                    public void onButtonAcceptAndPrintClick(String word) {

                    }

                    @Override
                    public void onSelectedSuggestion(String value) {
                        // Each chosen suggestion is appended after a space. For example, "late"
                        // plus "closed" becomes "late closed", and an empty field gets a leading
                        // space.
                        edtReason.setText(edtReason.getText().toString() + " " + value);
                    }
                });
                // Uses the manager given to setFragmentManager. A fragment not yet added has a
                // null tag, so it is shown without one.
                dialogSelectSuggestionFragment.show(fragmentManager, dialogSelectSuggestionFragment.getTag());
            }
        });
    }

    public interface OnButtonOnclickListener {
        void onAgreeClick(String reason);

        void onAgreePrintClick(String reason);
    }

    public void setOnClickListener(OnButtonOnclickListener onClickListener) {
        this.listener = onClickListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


}
