package vn.valbetia.servicehour.presentation.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import vn.valbetia.servicehour.R;

/**
 * A full-width dialog with a title, a content fragment and positive/negative buttons. Subclasses
 * set the title and fragmentContent in onSetupFragment before calling super, which shows the
 * fragment. The positive button asks the content (when it is an OnFragmentListener) whether it
 * accepts, then calls onPositiveClick, which closes the dialog. The dialog is as wide as the
 * screen, and as high too when getFullScreenFlag says so.
 */
public class BaseDialog extends DialogFragment {

    /**
     * Implemented by a content fragment that decides whether the positive button may close the
     * dialog.
     */
    public interface OnFragmentListener {
        boolean onPositiveSelect();
    }

    protected TextView tvTitle;
    /**
     * The bar of the positive and negative buttons.
     */
    protected LinearLayout lnBottom;
    protected Fragment fragmentContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        tvTitle = view.findViewById(R.id.tv_dialog_base_title);
        lnBottom = view.findViewById(R.id.ln_dialog_base_bottom);
        view.findViewById(R.id.btn_dialog_base_positive).setOnClickListener(v -> {
            if (!(fragmentContent instanceof OnFragmentListener) || ((OnFragmentListener) fragmentContent).onPositiveSelect()) {
                onPositiveClick();
            }
        });
        view.findViewById(R.id.btn_dialog_base_negative).setOnClickListener(v -> onNegativeClick());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onSetupFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    getFullScreenFlag() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean getFullScreenFlag() {
        return false;
    }

    /**
     * Puts fragmentContent into the content area.
     */
    protected void onSetupFragment() {
        if (fragmentContent != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_dialog_base_content, fragmentContent).commit();
        }
    }

    protected void onPositiveClick() {
        dismiss();
    }

    protected void onNegativeClick() {
        dismiss();
    }
}
