/*
 * A dialog fragment whose dismissal always triggers a logout. The OK button only calls dismiss(),
 * and onDismiss runs the Logout task for that and for any other way the dialog closes. ButterKnife
 * binds tvOk in onCreateView, which must happen before onViewCreated attaches the click listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.Logout;

public class RequireLogOutDialog extends DialogFragment {
    @BindView(R.id.btn_dialog_require_log_out_accept)
    TextView tvOk;
    /**
     * Supplies an empty arguments bundle, since the dialog takes no parameters.
     */
    public static RequireLogOutDialog newInstance() {
        Bundle bundle = new Bundle();
        RequireLogOutDialog modifierNewDialog = new RequireLogOutDialog();
        modifierNewDialog.setArguments(bundle);
        return modifierNewDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_require_log_out, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, not only after OK, and before the base class finishes
        // dismissing.
        Logout logout = new Logout(getContext());
        logout.logOut();
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvOk.setOnClickListener(v -> {
            dismiss();
        });
    }
}
