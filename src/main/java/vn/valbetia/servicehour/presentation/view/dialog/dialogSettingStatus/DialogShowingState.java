/*
 * Shows a title-less dialog that lists status entries in a RecyclerView, optionally filtered to
 * one table group, and passes row taps on to the caller. Callers set the group id and callbacks,
 * then call show() with the full list. show() replaces any dialog still showing, builds the
 * layout, looks up its views, creates a ShowingAdapter and wires its callbacks so that the dialog
 * closes before the caller is told. The edit button closes the dialog and opens
 * SettingStatusActivity for a result.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialogSettingStatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder.SettingStatusActivity;

public class DialogShowingState {

    protected ImageView imgEdit;
    /**
     * Static, so it is shared by all instances: dismissDialog on any instance closes the dialog
     * most recently shown by any of them.
     */
    protected static Dialog mDialog;
    /**
     * Request code passed to startActivityForResult. The launching activity gets this value back
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_SETTING_STATUS = 1508;
    private ShowingAdapter showingAdapter;
    private RecyclerView rcvListStatus;
    private static DialogShowingState dialogShowingState;
    private ShowingAdapter.CallBackColor callBackColor;
    private ShowingAdapter.OnStatusSelectListener listener;
    /**
     * -1 means no filtering; any other value keeps only entries whose group id equals it.
     */
    private int groupTableId = -1;
    private Activity activity;

    public DialogShowingState(Activity activity) {
        this.activity = activity;
    }

    public static DialogShowingState newInstance(Activity activity){
        return new DialogShowingState(activity);
    }

    /**
     * Closes the dialog first, then launches the settings screen from the stored activity.
     */
    private void showPopup(View v) {
        dismissDialog();
        activity.startActivityForResult(new Intent(activity, SettingStatusActivity.class), REQUEST_CODE_SETTING_STATUS);
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Valid only after setContentView in show(), because the lookups search the dialog's inflated
     * content.
     */
    protected void init() {
        rcvListStatus = mDialog.findViewById(R.id.rcv_list_status);
        imgEdit = mDialog.findViewById(R.id.btn_edit);
    }

    public void setCallBackColor(ShowingAdapter.CallBackColor callBackColor) {
        this.callBackColor = callBackColor;
    }

    public void setGroupStateTable(int id){
        this.groupTableId = id;
    }

    public void setListener(ShowingAdapter.OnStatusSelectListener listener) {
        this.listener = listener;
    }

    public void show(List<SettingStatusModel> settingStatusModels) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_showing_status);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        init();
        rcvListStatus.setLayoutManager(new LinearLayoutManager(activity));
        // Example: with groupTableId 2 and entries whose group ids are 1, 2 and 2, the adapter
        // gets the two group-2 entries. If no entry matches, the list is empty.
        if(groupTableId != -1){
            List<SettingStatusModel> newSettingStatusModels = new ArrayList<>();
            for (SettingStatusModel settingStatusModels1 : settingStatusModels) {
                if(settingStatusModels1.getGroup_id() == groupTableId){
                    newSettingStatusModels.add(settingStatusModels1);
                }
            }
            showingAdapter = new ShowingAdapter(activity, newSettingStatusModels);
        }else {
            showingAdapter = new ShowingAdapter(activity, settingStatusModels);

        }

        // Each adapter callback is wrapped so the dialog is dismissed before the caller's callback
        // runs. The null checks let either callback stay unset.
        showingAdapter.setCallBackColor(new ShowingAdapter.CallBackColor() {
            @Override
            public void onCallBack(int statusId) {
                dismissDialog();
                if (callBackColor != null) {
                    callBackColor.onCallBack(statusId);
                }
            }
        });
        showingAdapter.setListener(new ShowingAdapter.OnStatusSelectListener() {
            @Override
            public void onSelect(SettingStatusModel settingStatusModel) {
                dismissDialog();
                if (listener != null) {
                    listener.onSelect(settingStatusModel);
                }
            }
        });
        rcvListStatus.setAdapter(showingAdapter);
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        mDialog.show();
    }
}
