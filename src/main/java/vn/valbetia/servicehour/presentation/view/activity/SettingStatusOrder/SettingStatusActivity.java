/*
 * Shows order statuses read from the local database in a RecyclerView, split into three groups by
 * group id, and lets the user add, edit, delete and refresh them. onCreate binds views, builds the
 * adapter over statusGroupLists, loads data and then attaches the adapter callbacks, so the
 * adapter exists before its listener is set. Each change goes through the order-status repository
 * inside an AsyncTask. Its callbacks switch back to the UI thread to dismiss the progress dialog
 * and rebuild the groups from settingStatusModels or from the database. The add/edit dialog edits
 * a SettingStatusModel in place and is kept in the dialog field so those callbacks can close it.
 */
package vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import petrov.kristiyan.colorpicker.ColorPicker;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.data.repository.setting_status.DataSourceOrderStatus;
import vn.valbetia.servicehour.data.repository.setting_status.RepositoryOrderStatus;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.GroupTableStatusAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.dialogAsyncFail.DialogAsyncFail;

public class SettingStatusActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcv_list_status)
    RecyclerView rcvListStatus;

    /**
     * Color strings from the text_color_bar_kitchen array resource; listColors copies them as the
     * palette offered by the color picker in the add/edit dialog.
     */
    private String[] color;
    private ArrayList<String> listColors;
    /**
     * Flat list of all statuses; statusGroupLists is rebuilt from it, and deletes, creates and
     * refreshes keep it in step with the groups.
     */
    List<SettingStatusModel> settingStatusModels;
    /**
     * Backs the adapter and holds three groups in the order general, order, book table, so the
     * index equals group id 0, 1 or 2.
     */
    List<StatusTableGroupModel> statusGroupLists;
    GroupTableStatusAdapter groupTableStatusAdapter;
    /**
     * Last add/edit dialog built by showDialogAdd; the create and update callbacks dismiss it
     * through this field.
     */
    AlertDialog dialog;
    ProgressDialogCustom progressDialogCustom;

    /**
     * Non-null while a refresh task is running; refreshOrderStatus uses it to ignore repeated
     * refresh taps.
     */
    AsyncTask<Void, Void, Void> refreshAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_status);
        // Views must be bound before setControl uses toolbar and rcvListStatus.
        ButterKnife.bind(this);
        // setControl creates the adapter and the empty statusGroupLists, getData fills them and
        // setEvents attaches the listener, so this order is required.
        setControl();
        getData();
        setEvents();
    }

    private void setControl() {
        progressDialogCustom = new ProgressDialogCustom(this);
        color = MyApp.getAppContext().getResources().getStringArray(R.array.text_color_bar_kitchen);
        listColors = new ArrayList<>(Arrays.asList(color));

        //create RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvListStatus.setLayoutManager(linearLayoutManager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.list_order_status));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusGroupLists = new ArrayList<>();
        groupTableStatusAdapter = new GroupTableStatusAdapter(this, statusGroupLists);
        rcvListStatus.setAdapter(groupTableStatusAdapter);
    }

    private void setEvents() {
        // Adapter positions arrive as a group index plus an index within that group's list,
        // matching statusGroupLists.
        groupTableStatusAdapter.setGroupTableStatusAdapterListener(new GroupTableStatusAdapter.GroupTableStatusAdapterListener() {
            @Override
            public void onAddClick(int pos) {
                // posChild is not used when adding, so 0 is passed; the group at pos decides the
                // preselected group id.
                showDialogAdd(pos, 0, false);
            }

            @Override
            public void onItemChildClick(int posData, int posChild) {
                showDialogAdd(posData, posChild, true);
            }

            @Override
            public void onDeleteChildClick(final int posData, final int posChild) {

                // The delete only starts after the user confirms in this dialog.
                DialogUtils.showDialogConfirm(SettingStatusActivity.this,
                        getResources().getString(R.string.confirm_delete_status),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onDeleteStatus(posData, posChild);
                            }
                        }, null);
            }
        });
    }

    private void getData() {
        // Reads statuses synchronously from the local database at start-up.
        settingStatusModels = WorkWithDb.getInstance().getAllSettingStatus();
        createDataStatusWithGroup(settingStatusModels);
    }

    /**
     * Rebuilds the three groups from scratch. Each group's list object is attached before it is
     * filled, so items added in the loop appear in that group. Example: statuses with group ids 1,
     * 0, 1, 5 give general [second], order [first, third] and book table [], and the status with
     * id 5 is left out. A null list yields three empty groups.
     */
    final void createDataStatusWithGroup(List<SettingStatusModel> settingStatusModels) {
        statusGroupLists.clear();
        StatusTableGroupModel statusTableGeneral = new StatusTableGroupModel(0, getResources().getString(R.string.name_group_table_status_general));
        List<SettingStatusModel> statusModelsGeneral = new ArrayList<>();
        statusTableGeneral.setListStatus(statusModelsGeneral);

        StatusTableGroupModel statusTableOrder = new StatusTableGroupModel(1, getResources().getString(R.string.name_group_table_status_order));
        List<SettingStatusModel> statusModelsOrder = new ArrayList<>();
        statusTableOrder.setListStatus(statusModelsOrder);

        StatusTableGroupModel statusTableBookTable = new StatusTableGroupModel(2, getResources().getString(R.string.name_group_table_status_book_table));
        List<SettingStatusModel> statusModelsBookTable = new ArrayList<>();
        statusTableBookTable.setListStatus(statusModelsBookTable);

        if (settingStatusModels != null) {
            for (SettingStatusModel item : settingStatusModels) {
                if (item.getGroup_id() == 0) {
                    statusModelsGeneral.add(item);
                } else if (item.getGroup_id() == 1) {
                    statusModelsOrder.add(item);
                } else if (item.getGroup_id() == 2) {
                    statusModelsBookTable.add(item);
                }
            }
        }
        // Added in id order so index i of statusGroupLists holds group id i, which showDialogAdd
        // relies on.
        statusGroupLists.add(statusTableGeneral);
        statusGroupLists.add(statusTableOrder);
        statusGroupLists.add(statusTableBookTable);

        // Full refresh, since the size of any group can change.
        groupTableStatusAdapter.notifyDataSetChanged();
    }

    private void onDeleteStatus(final int posParent, final int posChild) {
        // Shown here and dismissed in either repository callback.
        progressDialogCustom.show();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The status is looked up by position when the task runs, so the positions must
                // still point at the same status then.
                RepositoryOrderStatus.getInstance().deleteOrderStatus(statusGroupLists.get(posParent).getListStatus().get(posChild), new DataSourceOrderStatus.GetDataListener() {
                    @Override
                    public void onSuccess(SettingStatusModel settingModel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogCustom.dismiss();
                                // Removing from the flat list by object must happen before the
                                // child is removed from the group list, because the lookup reads
                                // the group list at posChild.
                                settingStatusModels.remove(statusGroupLists.get(posParent).getListStatus().get(posChild));
                                statusGroupLists.get(posParent).getListStatus().remove(posChild);
                                // Only the parent group row is redrawn, since a group's children
                                // are shown inside that row.
                                groupTableStatusAdapter.notifyItemChanged(posParent);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogCustom.dismiss();
                                // Failure leaves both lists unchanged and passes the same
                                // positions, so a retry deletes the same status.
                                showDeleteDialogFailure(posParent, posChild);
                            }
                        });
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Retry hook for delete: the refresh click reruns onDeleteStatus with the same positions.
     */
    final void showDeleteDialogFailure(final int posParent, final int posChild) {
        showError(new DialogAsyncFail.OnDialogClick() {
            @Override
            public void onRefreshClick() {
                onDeleteStatus(posParent, posChild);
            }
        });
    }

    /**
     * Retry hook for update: the refresh click resends the same model object.
     */
    final void showChangeColorDialogFailure(final SettingStatusModel settingModel) {
        showError(new DialogAsyncFail.OnDialogClick() {
            @Override
            public void onRefreshClick() {
                updateOrderStatus(settingModel);
            }
        });
    }

    /**
     * With isUpdate, the existing model at posParent/posChild is edited in place; otherwise a new
     * model is created for the group at posParent. Spinner positions 0, 1 and 2 map one-to-one to
     * group ids 0, 1 and 2.
     */
    private void showDialogAdd(final int posParent, final int posChild, final boolean isUpdate) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SettingStatusActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView;

        dialogView = inflater.inflate(R.layout.dialog_add_new_status, null);
        // Not cancelable, so the dialog closes only through the dismiss or allow buttons, which
        // lets dismiss restore the edited values.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        // Stored in the field rather than a local so the async create and update callbacks can
        // dismiss it.
        dialog = dialogBuilder.create();

        final TextView txtColorSelected = dialogView.findViewById(R.id.txt_color_select);
        final EditText edtStatusName = dialogView.findViewById(R.id.edt_status_name);
        final Button btnDismiss = dialogView.findViewById(R.id.btn_dismiss);
        final Button btnAllow = dialogView.findViewById(R.id.btn_allow);
        final CheckBox cbSetStatusDefault = dialogView.findViewById(R.id.cb_set_status_default);
        final Spinner spGroupId = dialogView.findViewById(R.id.sp_dialog_add_new_status_group_id);

        final SettingStatusModel statusModel;
        if (isUpdate) {
            statusModel = statusGroupLists.get(posParent).getListStatus().get(posChild);
            // append puts the existing name into the empty field with the cursor after it.
            edtStatusName.append(statusModel.getOrder_stage_name());
            // The swatch background is cast to GradientDrawable and filled with the stored color
            // string.
            GradientDrawable gradientDrawable = (GradientDrawable) txtColorSelected.getBackground();
            gradientDrawable.setColor(Color.parseColor(statusModel.getStage_color()));
            // Only the value 1 counts as default; for any other value the checkbox starts
            // unchecked.
            if (statusModel.getDefault_status() == 1) {
                cbSetStatusDefault.setChecked(true);
            }
            switch (statusModel.getGroup_id()) {
                case 0:
                    spGroupId.setSelection(0);
                    break;
                case 1:
                    spGroupId.setSelection(1);
                    break;
                case 2:
                    spGroupId.setSelection(2);
                    break;
            }
        } else {
            // New statuses start with a fixed red and take the group id of the group whose add
            // button was pressed.
            statusModel = new SettingStatusModel();
            statusModel.setStage_color("#f26b6b");
            // For a group id outside 0 to 2, this switch sets neither the spinner nor the model's
            // group id.
            switch (statusGroupLists.get(posParent).getIdGroup()) {
                case 0:
                    spGroupId.setSelection(0);
                    statusModel.setGroup_id(0);
                    break;
                case 1:
                    spGroupId.setSelection(1);
                    statusModel.setGroup_id(1);
                    break;
                case 2:
                    spGroupId.setSelection(2);
                    statusModel.setGroup_id(2);
                    break;
            }
        }

        // Group and color are edited on the model directly, so their values are kept to be put
        // back if the dialog is dismissed.
        final int oldGroupId = statusModel.getGroup_id();
        final String oldStageColor = statusModel.getStage_color();

        // Choosing a spinner item writes the group id straight into the model, so in edit mode the
        // shared model changes before it is saved; dismiss puts the old value back.
        spGroupId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        statusModel.setGroup_id(0);
                        break;
                    case 1:
                        statusModel.setGroup_id(1);
                        break;
                    case 2:
                        statusModel.setGroup_id(2);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialogCustom.show();

                String id = edtStatusName.getText().toString();
                // An empty name is stored as the literal text "Null", so a blank field never saves
                // an empty name.
                String statusName = id.toString().equals("") ? "Null" : id;

                statusModel.setOrder_stage_name(statusName);
                // The default flag is reset first and set back to 1 only when the checkbox is
                // ticked.
                statusModel.setDefault_status(0);

                //Check status default in a group
                if (cbSetStatusDefault.isChecked()) {
                    // Check if that group has status with default_status = 1
                    for (StatusTableGroupModel statusTableGroupModel : statusGroupLists) {
                        // Keeps one default per group. A status in the same group that is already
                        // default is cleared, and that change is sent without waiting for a
                        // result. Each group list holds only its own group id, so only the
                        // matching list can contain a hit, and break stops at the first one.
                        for (SettingStatusModel model : statusTableGroupModel.getListStatus()){
                            if(model.getGroup_id() == statusModel.getGroup_id() && model.getDefault_status() == 1){
                                model.setDefault_status(0);
                                updateOrderStatusDoNothing(model);
                                break;
                            }
                        }
                    }
                    statusModel.setDefault_status(1);
                }

                // New models go to createNewStatus and edits go to updateOrderStatus; their
                // callbacks dismiss the progress dialog shown above.
                if (!isUpdate) {
                    createNewStatus(statusModel);
                } else {
                    updateOrderStatus(statusModel);
                }
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new model is discarded on dismiss, so only edits need their group and color
                // restored.
                if (isUpdate) {
                    statusModel.setGroup_id(oldGroupId);
                    statusModel.setStage_color(oldStageColor);
                }
                dialog.dismiss();
            }
        });

        txtColorSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ColorPicker(SettingStatusActivity.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        // The picker returns an ARGB int. For 0xFF338738, toHexString gives
                        // "ff338738", which is stored as "#FF338738"; Color.parseColor reads this
                        // as an opaque color.
                        statusModel.setStage_color("#" + Integer.toHexString(color).toUpperCase());
                        GradientDrawable gradientDrawable = (GradientDrawable) txtColorSelected.getBackground();
                        gradientDrawable.setColor(Color.parseColor(statusModel.getStage_color()));
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                        .setDefaultColorButton(Color.parseColor("#FF338738"))
                        .setColors(listColors)
                        .setColumns(5)
                        .setTitle(getString(R.string.title_dialog_pick_color))
                        .setRoundColorButton(true)
                        .show();
            }
        });

        dialog.show();
    }

    /**
     * Retry hook for create: the refresh click resends the same model.
     */
    final void addNewStatus(final SettingStatusModel settingModel) {
        showError(new DialogAsyncFail.OnDialogClick() {
            @Override
            public void onRefreshClick() {
                createNewStatus(settingModel);
            }
        });
    }

    /**
     * Does not show the progress dialog itself; the allow button shows it before calling here.
     */
    private void createNewStatus(final SettingStatusModel settingModel) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                RepositoryOrderStatus.getInstance().createNewOrderStatus(settingModel, new DataSourceOrderStatus.GetDataListener() {
                    @Override
                    public void onSuccess(final SettingStatusModel model) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogCustom.dismiss();
                                dialog.dismiss();
                                // Adds the model returned by the repository, not the one edited in
                                // the dialog, then rebuilds the groups.
                                settingStatusModels.add(model);
                                createDataStatusWithGroup(settingStatusModels);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the dialog closes, and the model as edited is kept
                                // for a retry.
                                dialog.dismiss();
                                addNewStatus(settingModel);
                                progressDialogCustom.dismiss();
                            }
                        });
                    }
                });
                return null;
            }
        }.execute();
    }

    private void updateOrderStatus(final SettingStatusModel model) {
        // Shows its own progress dialog, so retries started from the failure hook also show
        // progress.
        progressDialogCustom.show();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryOrderStatus.getInstance().updateOrderStatus(model, new DataSourceOrderStatus.GetDataListener() {
                    @Override
                    public void onSuccess(SettingStatusModel settingModel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                progressDialogCustom.dismiss();
                                // After success the list is reloaded from the local database
                                // rather than patched, so it matches what is stored.
                                settingStatusModels = WorkWithDb.getInstance().getAllSettingStatus();
                                createDataStatusWithGroup(settingStatusModels);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                progressDialogCustom.dismiss();
                                // Also reloads on failure so the screen shows what the database
                                // holds, then passes the same model to the retry hook.
                                settingStatusModels = WorkWithDb.getInstance().getAllSettingStatus();
                                createDataStatusWithGroup(settingStatusModels);
                                showChangeColorDialogFailure(model);
                            }
                        });
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Sends an update with no progress dialog and ignores both outcomes; it is used to clear the
     * previous default status of a group.
     */
    private void updateOrderStatusDoNothing(final SettingStatusModel model) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryOrderStatus.getInstance().updateOrderStatus(model, new DataSourceOrderStatus.GetDataListener() {
                    @Override
                    public void onSuccess(SettingStatusModel settingModel) {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                return null;
            }
        }.execute();
    }

    private void showError(DialogAsyncFail.OnDialogClick listener) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_price_policy resource supplies the add and refresh actions handled below.
        getMenuInflater().inflate(R.menu.menu_price_policy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_action:
                // The menu add action opens the dialog for group index 0, so the general group is
                // preselected.
                showDialogAdd(0, 0, false);
                break;
            case R.id.refresh:
                refreshOrderStatus();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshOrderStatus() {
        // A refresh that is already running is not started again; the field is cleared in
        // onPostExecute.
        if (null != refreshAsyncTask) return;
        progressDialogCustom.show();

        refreshAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryOrderStatus.getInstance().getAllOrderStatus(new DataSourceOrderStatus.GetAllDataListener() {
                    @Override
                    public void onSuccess() {
                        // On success the flat list is refilled from the local database, then
                        // grouping runs on the UI thread.
                        progressDialogCustom.dismiss();
                        settingStatusModels.clear();
                        // Clearing and refilling keeps the same list object instead of replacing
                        // it.
                        settingStatusModels.addAll(WorkWithDb.getInstance().getAllSettingStatus());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createDataStatusWithGroup(settingStatusModels);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogCustom.dismiss();
                                refreshDialogFailure();
                            }
                        });
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Cleared once doInBackground has returned, which allows refreshing again.
                refreshAsyncTask = null;
                super.onPostExecute(aVoid);
            }
        };
        refreshAsyncTask.execute();
    }

    /**
     * Retry hook for refresh: the refresh click reruns refreshOrderStatus.
     */
    private void refreshDialogFailure() {
        showError(new DialogAsyncFail.OnDialogClick() {
            @Override
            public void onRefreshClick() {
                refreshOrderStatus();
            }
        });
    }

    /**
     * Clears the default flag only in memory, on the first status in the flat list that has it.
     */
    private void refreshDefaultStatus() {


        for (SettingStatusModel model : settingStatusModels) {
            if (model.getDefault_status() == 1) {
                model.setDefault_status(0);
                break;
            }
        }
    }


}
