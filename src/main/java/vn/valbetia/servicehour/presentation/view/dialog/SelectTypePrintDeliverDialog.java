/*
 * A settings dialog with two switches that read and write two boolean preferences through
 * SharedPreferenceManage: one for delivery printing and one for kitchen printing at delivery.
 * onCreateView binds the views, then onViewCreated loads the stored values into the switches and
 * only afterwards attaches listeners. Every toggle is written to preferences at once, so closing
 * through the title bar or the Done button has nothing left to save.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.customview.BaseDialogFragmentNew;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class SelectTypePrintDeliverDialog extends BaseDialogFragmentNew {
    @BindView(R.id.mvt_dialog_select_type_print_deliver_title)
    MViewTitle mTitle;
    @BindView(R.id.sw_dialog_select_print_deliver_print_deliver)
    Switch swPrintDeliver;
    @BindView(R.id.sw_dialog_select_type_print_print_kitchen)
    Switch swPrintKitchen;
    @BindView(R.id.btn_dialog_select_type_print_deliver_done)
    Button btnDone;
    /**
     * Both keys default to false when never stored, so on first use both switches show off.
     */
    private void getDataAndSetView(){
        swPrintDeliver.setChecked(SharedPreferenceManage.getInstance().getBoolean("Key_Control_Print_Deliver", false));
        swPrintKitchen.setChecked(SharedPreferenceManage.getInstance().getBoolean("Key_Control_Print_Kitchen_At_Deliver", false));
    }
    public static SelectTypePrintDeliverDialog newInstance() {
        Bundle args = new Bundle();
        SelectTypePrintDeliverDialog fragment = new SelectTypePrintDeliverDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The title's close button and Done both simply dismiss, and neither reverts toggles already
     * saved.
     */
    private void setEvents(){
        mTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                SelectTypePrintDeliverDialog.this.dismiss();
            }
        });
        // Writes on each change, including repeated toggles, so the last state wins.
        swPrintDeliver.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceManage.getInstance().putBoolean("Key_Control_Print_Deliver", isChecked);
        });
        swPrintKitchen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceManage.getInstance().putBoolean("Key_Control_Print_Kitchen_At_Deliver", isChecked);
        });
        btnDone.setOnClickListener( v -> {
            dismiss();
        });
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_type_print_deliver, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading first means the setChecked calls happen before any change listener exists, so
        // opening the dialog does not trigger preference writes.
        getDataAndSetView();
        setEvents();
    }
}
