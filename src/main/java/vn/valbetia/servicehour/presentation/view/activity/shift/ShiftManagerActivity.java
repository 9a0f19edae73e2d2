/*
 * Shows the shop's work shifts from the local database, either as a recycler list or inside a
 * default fragment depending on how many shifts exist, and lets the user add, edit, delete and
 * sync them. Adding and editing go through ShiftPresentationActivity, and a RESULT_OK return
 * reloads the shifts and re-renders through checkDataAndApply. Deleting and syncing call the
 * server through ShiftService, show a progress dialog held in pg, and report back by sending
 * message 0 or 1 to uiHandler, which closes that dialog and, for 1, reloads the data. The shifts
 * field is the shared state: each path that changes data reassigns it before checkDataAndApply
 * renders it.
 */
package vn.valbetia.servicehour.presentation.view.activity.shift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseAllShift;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ShiftAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.DefaultShiftFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ShiftManagerActivity extends BaseActivity implements ShiftAdapter.OnClickListener {
    /**
     * Request codes only need to differ from each other; onActivityResult reloads the list the
     * same way for both.
     */
    private static final int REQUEST_NEW_SHIFT = 8890;
    private static final int REQUEST_EDIT_SHIFT = 8891;

    @Override
    public void onItemClick(WorkShiftModel model) {
        // Only an edit flag and the shift id are passed, not the model; the result comes back
        // under REQUEST_EDIT_SHIFT.
        Intent intent = new Intent(ShiftManagerActivity.this, ShiftPresentationActivity.class);
        intent.putExtra("edit",true);
        intent.putExtra("workshift_id",model.getWorkShiftId());
        startActivityForResult(intent,REQUEST_EDIT_SHIFT);
    }

    @Override
    public void onRemoveItemClick(WorkShiftModel model) {
        // Connectivity is checked before the confirm dialog, so the user is never asked to confirm
        // a delete that cannot be sent.
        if (!CheckingInternet.checkingInternet(this)){
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_report), getResources().getString(R.string.attention_dialog_title_network));
            return;
        }
        //sau khi select item xong, sẽ hiện dialog confirm xoá
        //nếu có network, call delete
        //lắng nghe response, cập nhật lại trình trạng shift
        //rồi refresh lại data

        // check theme day or night mode
        final int ThemeKey = (ThemeManager.getInstance().getCurrentTheme() == 0) ? 1 : 0;
        // ThemeKey is 1 when the current theme index is 0, and 1 selects the light dialog style;
        // any other theme index gives 0 and the default style.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(ThemeKey == 1 ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // The positive button carries the "no" label (set below), so it only closes the
                // dialog.
                if (getDialog() != null)
                    getDialog().dismiss();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // The negative button carries the "yes" label, so this is the branch that actually
                // deletes.
                if (getDialog() != null)
                    getDialog().dismiss();
                //delete ở đây
                pg = new ProgressDialog(ShiftManagerActivity.this, getResources().getString(R.string.dialog_process_delete));
                pg.showDialog();
                // Request parameters are the session token, the shop id and the id of the shift
                // being removed.
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(ShiftManagerActivity.this));
                map.put("shop_id", GetDataToCommunicate.returnShopId(ShiftManagerActivity.this));
                map.put("id", model.getWorkShiftId());
                shiftService.deleteShift(map);
                shiftService.getCallbackDeleteShift().enqueue(new Callback<ResultNoDataModel>() {
                    @Override
                    public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {
                        ResultNoDataModel responseObj = response.body();
                        // A missing body yields a null status, which fails the "success" check
                        // below instead of throwing.
                        String result = responseObj == null ? null : responseObj.getStatus();

                        //nếu call api thành công liền set delflg =1 và update trong database
                        if ("success".equals(result)) {
                            //update trong database
                            model.setDelflg("1");
                            // The local row is kept but flagged with delflg "1", so
                            // getAllShiftsExceptDeleted leaves it out; exactly one changed row
                            // counts as success, and 0 or any other count takes the failure
                            // branch.
                            int countChange = WorkWithDb.getInstance().updateShift(model);

                            if (countChange == 1) {
                                //success
                                uiHandler.sendEmptyMessage(1);
                                CustomToast.customToast(getResources().getString(R.string.message_success_delete), ShiftManagerActivity.this);
                            } else {
                                //fail
                                uiHandler.sendEmptyMessage(0);
                                CustomToast.customToast( getResources().getString(R.string.delete_failed), ShiftManagerActivity.this);
                            }
                        } else {
                            //fail
                            uiHandler.sendEmptyMessage(0);
                            CustomToast.customToast( getResources().getString(R.string.delete_failed), ShiftManagerActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
                        // A transport or parsing failure only closes the progress dialog; no toast
                        // is shown on this path.
                        t.printStackTrace();
                        uiHandler.sendEmptyMessage(0);
                    }
                });
            }
        };
        // The shift's name is inserted into the confirmation text, and the labels are attached so
        // that "no" is positive and "yes" is negative.
        builder.message(getResources().getString(R.string.message_question_delete_by_name,model.getName())).positiveAction(getResources().getString(R.string.no)).negativeAction(getResources().getString(R.string.yes));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.fab)
    public void addNewShift(){
        Intent intent = new Intent(ShiftManagerActivity.this, ShiftPresentationActivity.class);
        // Started without extras, unlike onItemClick, which adds the edit flag and workshift_id.
        startActivityForResult(intent, REQUEST_NEW_SHIFT);
    }

    //request add new shift hoặc edit shift -> nếu result ok thì load lại danh sách shift
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled editor, leaves the current list
        // untouched.
        switch (requestCode){
            case REQUEST_NEW_SHIFT:
                if (resultCode == RESULT_OK){
                    //create work shift success
                    //load lại work shift
                    shifts = WorkWithDb.getInstance().getAllShiftsExceptDeleted();
                    checkDataAndApply();
                }
                break;
            case REQUEST_EDIT_SHIFT:
                if (resultCode == RESULT_OK){
                    //update shift sucess
                    shifts = WorkWithDb.getInstance().getAllShiftsExceptDeleted();
                    checkDataAndApply();
                } break;
            default: break;
        }
    }

    /**
     * Remembers which mode was last rendered: true for the default fragment, false for the list;
     * it starts true so the first switch to the list reveals the sync item.
     */
    private boolean isDefault = true;

    @BindView(R.id.rvShift) RecyclerView rvShift;
    @BindView(R.id.default_content) FrameLayout frameContent;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.fab) FloatingActionButton btnAdd;
    ShiftAdapter adapter;
    List<WorkShiftModel> shifts;
    ShiftService shiftService;
    private ProgressDialog pg;
    /**
     * Saved in onCreateOptionsMenu; it can still be null when checkDataAndApply first runs from
     * onCreate, which is why that code null-checks it.
     */
    private Menu menu;

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that creates the activity. Message 0 closes the progress dialog; message 1 does that and
     * also reloads and re-renders the shifts.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //process dange done
                    if (pg!=null) pg.cancelDialog();
                    break;
                case 1:
                    //data changed should load new data for screen
                    uiHandler.sendEmptyMessage(0);
                    shifts = WorkWithDb.getInstance().getAllShiftsExceptDeleted();
                    // If the reload returns null, the screen keeps showing the previous data.
                    if (shifts != null){
                        checkDataAndApply();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * More than three shifts selects the list, filled only with shifts whose shop server id is not
     * "0"; three or fewer selects the default fragment, given only the shifts whose id is "0". For
     * example, with 4 shifts of which one has id "0", the list shows 3 rows. With 2 shifts, the
     * fragment receives only the ones with id "0".
     */
    public void checkDataAndApply(){
        if (shifts == null) return;

        if (shifts.size() > 3){
            // The sync item is made visible only on a switch from default mode to the list, and
            // the else branch never hides it again.
            if (isDefault){
                //sync button is gone -> set visible
                if (menu != null)
                    menu.findItem(R.id.sync).setVisible(true);
            }
            isDefault = false;
            rvShift.setVisibility(View.VISIBLE);
            frameContent.setVisibility(View.GONE);

            List<WorkShiftModel> list = new ArrayList<>();
            for (WorkShiftModel model : shifts){
                // getShopServerId must not be null here or equals throws; convertModel stores ""
                // for a missing shop id, so synced rows pass this check.
                if (!model.getShopServerId().equals("0")){
                    list.add(model);
                }
            }

            // A fresh adapter is built and attached on every call rather than updating the
            // existing one.
            adapter = new ShiftAdapter(this, list);
            adapter.setListener(this);
            rvShift.setAdapter(adapter);
        } else {
            // Three or fewer shifts, including an empty list, replace the fragment in
            // default_content; commitAllowingStateLoss lets this run even after the activity's
            // state has been saved.
            isDefault = true;
            rvShift.setVisibility(View.GONE);
            frameContent.setVisibility(View.VISIBLE);

            List<WorkShiftModel> list = new ArrayList<>();
            for (WorkShiftModel model : shifts){
                if (model.getShopServerId().equals("0")){
                    list.add(model);
                }
            }

            //fragment phải show theo
            getSupportFragmentManager()
                    .beginTransaction().replace(R.id.default_content, DefaultShiftFragment.newInstance(list))
                    .commitAllowingStateLoss();
        }
    }

    //convert model call api to model db
    public WorkShiftModel convertModel(WorkShiftModel workShift, ShiftServerModel model){
        // A null target creates a new model; a non-null one is overwritten in place and returned.
        if (workShift == null) workShift = new WorkShiftModel();
        //tiến hành convert sang sql
        workShift.setName((model.getName() == null) ? "" : model.getName());
        workShift.setShopServerId((model.getShop_id() == null)? "" : model.getShop_id());
        workShift.setWorkShiftId((model.getId() == null)? "" : model.getId());
        // Both timestamps are set to the conversion time, so a reused model also gets a new
        // creation time.
        workShift.setTimeModified(new Date());
        workShift.setTimeCreated(new Date());
        workShift.setFromTime((model.getFrom_time() == null) ? "" : model.getFrom_time());
        workShift.setToTime((model.getTo_time() == null) ? "" : model.getTo_time());
        // A missing delflg defaults to "0", the not-deleted value, so synced shifts show up in
        // getAllShiftsExceptDeleted.
        workShift.setDelflg((model.getDelflg() == null) ? "0" : model.getDelflg());
        return workShift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_manager);
        ButterKnife.bind(this);

        //setup toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_manage_shift));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Vertical, non-reversed layout from the org.solovyev LinearLayoutManager.
        rvShift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //load data from sql lite
        shifts = WorkWithDb.getInstance().getAllShiftsExceptDeleted();
        // Runs before shiftService is created on the next line; that order works because
        // checkDataAndApply never uses the service.
        checkDataAndApply();
        shiftService = new ShiftService();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the sync item whose visibility checkDataAndApply controls, and
        // the menu is kept for that purpose.
        new MenuInflater(this).inflate(R.menu.role_activity_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.sync:
                //check internet
                if (!CheckingInternet.checkingInternet(this)) {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.attention_dialog_title_network));
                    return true;
                }
                //có internet mới sync
                //call api
                Map<String, String> map = new HashMap<>();
                map.put("token", GetDataToCommunicate.returnToken(ShiftManagerActivity.this));
                map.put("shop_id", GetDataToCommunicate.returnShopId(ShiftManagerActivity.this));
                //khu vực gọi api và trả về
                pg = new ProgressDialog(this, this.getResources().getString(R.string.dialog_process_sync));
                pg.showDialog();
                shiftService.getAllShift(map);
                shiftService.getCallbackGetAllShift().enqueue(new Callback<ResponseAllShift>() {
                    @Override
                    public void onResponse(Call<ResponseAllShift> call, Response<ResponseAllShift> response) {
                        ResponseAllShift shift = response.body();
                        String result = shift == null ? null : shift.getStatus();
                        // Local data is replaced only when the status is "success" and the data
                        // list is not null; any other outcome just closes the progress dialog.
                        if ("success".equals(result)){
                            List<ShiftServerModel> shiftServerModels = shift.getData();
                            // The whole local shift table is cleared first, then one converted row
                            // is inserted per server shift; an empty server list therefore leaves
                            // no shifts locally.
                            if (shiftServerModels != null){
                                //clear database
                                WorkWithDb.getInstance().clearData(WorkShiftModel.class);
                                //lấy đc model mới
                                //save vào sql lite
                                //xong gửi cho handler notify data changed và refresh lại màn hình
                                for(ShiftServerModel model : shiftServerModels){
                                    WorkShiftModel workShiftModel = convertModel(null, model);
                                    WorkWithDb.getInstance().createShift(workShiftModel);
                                }
                                // Message 1 closes the progress dialog, reloads from the database
                                // and re-renders.
                                uiHandler.sendEmptyMessage(1);
                            } else {
                                //fail
                                CustomToast.customToast(getResources().getString(R.string.message_error_sync), ShiftManagerActivity.this);
                                uiHandler.sendEmptyMessage(0);
                            }
                        } else {
                            //fail
                            //send mess to handler
                            uiHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseAllShift> call, Throwable t) {
                        t.printStackTrace();
                        uiHandler.sendEmptyMessage(0);
                    }
                });
                break;


            default:
                break;
        }

        // True is returned for every item, including ids that no case handles.
        return true;
    }
}
