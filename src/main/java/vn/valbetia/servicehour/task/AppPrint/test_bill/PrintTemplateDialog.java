/*
 * Inflates the print-template layout in onCreateView and hands it to ButterKnife, which fills the
 * dialog's view fields through its generated binding before the view is returned.
 */
package vn.valbetia.servicehour.task.AppPrint.test_bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import vn.valbetia.servicehour.R;

/**
 * Shows a print template's sample bill as an image (the view PrintTemplateDialog_ViewBinding
 * binds).
 */
public class PrintTemplateDialog extends DialogFragment {
    /**
     * Filled by ButterKnife.bind during onCreateView, so it can be used only after the view
     * exists.
     */
    ImageView ivDemo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_print_template, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
