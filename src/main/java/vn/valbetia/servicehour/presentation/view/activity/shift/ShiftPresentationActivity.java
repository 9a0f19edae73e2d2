/*
 * Lets the user create a new work shift or edit an existing one by entering a name and picking
 * start and end times, then sends it to the server and copies the server's reply into the local
 * database. onCreate reads the intent extras to choose add or edit mode and, in edit mode, fills
 * the form and the clFrom/clTo calendars from the stored shift. The two time pickers write clFrom
 * and clTo. onDone validates the input, shows a progress dialog, builds a parameter map, has
 * ShiftService build a call and enqueues it. On a successful reply the callback stores the
 * server's version locally, and every outcome posts to uiHandler, which dismisses the dialog and
 * finishes with RESULT_OK or RESULT_CANCELED.
 */
package vn.valbetia.servicehour.presentation.view.activity.shift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.remote.model.shift.ResponseShift;
import vn.valbetia.servicehour.data.remote.model.staff.ShiftServerModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ShiftPresentationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_shift_name)
    EditText edtShiftName;
    @BindView(R.id.edt_from)
    TextView edtFrom;
    @BindView(R.id.edt_to)
    TextView edtTo;
    @BindView(R.id.btnDone)
    Button btnDone;
    /**
     * True when the screen is launched with the "edit" extra set; it picks the update path over
     * the create path in both onCreate and onDone.
     */
    boolean flag_edit = false;
    /**
     * In edit mode this is the locally stored shift loaded in onCreate and updated in place after
     * the server confirms; in add mode it is replaced by a new model built from the server's
     * reply.
     */
    WorkShiftModel shift_model;
    /**
     * Id passed in as the "workshift_id" extra and used only to look up the local shift in edit
     * mode.
     */
    String shift_server_id;
    /**
     * Start time, set by the picker or parsed from the stored shift; only its hour, minute and
     * second are sent, formatted as HH:mm:ss.
     */
    Calendar clFrom;
    /**
     * End time, set the same way as clFrom and sent in the same HH:mm:ss form.
     */
    Calendar clTo;
    /**
     * Holds the most recently built call, so onDone must ask it to build a call before fetching
     * and enqueuing that call.
     */
    private ShiftService service;
    /**
     * Set when a save starts and cleared by uiHandler when it ends; onDone refuses to start
     * another save while it is set.
     */
    private ProgressDialog pg;

    // 0: request failed, close as cancelled; 1: shift saved, close with OK
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The null check makes the handler act once per save: pg is cleared here, so a
                    // second message for the same save does nothing.
                    if (pg != null) {
                        pg.cancelDialog();
                        pg = null;
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                    break;
                case 1:
                    if (pg != null) {
                        pg.cancelDialog();
                        pg = null;
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Checks the name, start and end fields in that order and stops at the first empty one,
     * putting the error message on that field, so only one error shows at a time.
     */
    public boolean checkUserInput() {
        if (TextUtils.isEmpty(edtShiftName.getText())) {
            edtShiftName.setError(getResources().getString(R.string.error_input_shift_name));
            return false;
        }
        if (TextUtils.isEmpty(edtFrom.getText())) {
            edtFrom.setError(getResources().getString(R.string.error_input_start_time));
            return false;
        }
        if (TextUtils.isEmpty(edtTo.getText())) {
            edtTo.setError(getResources().getString(R.string.error_input_end_time));
            return false;
        }
        return true;
    }

    /**
     * Opens a time picker. On OK it stores today's date with the chosen hour and minute in clFrom
     * and shows it as HH:mm, so hour 8 and minute 30 show as 08:30. Cancel writes nothing.
     */
    @OnClick(R.id.edt_from)
    public void chooseFromTime() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                Calendar cl = Calendar.getInstance();
                cl.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                cl.set(Calendar.MINUTE, dialog.getMinute());
                // Seconds are fixed at 0, so a chosen 08:30 is later sent as 08:30:00.
                cl.set(Calendar.SECOND, 0);
                clFrom = cl;
                edtFrom.setText(GetDataToCommunicate.convertDate("HH:mm", cl.getTime()));
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok)).
                negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Works like chooseFromTime but for clTo and the end field.
     */
    @OnClick(R.id.edt_to)
    public void chooseToTime() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
                Calendar cl = Calendar.getInstance();
                cl.set(Calendar.HOUR_OF_DAY, dialog.getHour());
                cl.set(Calendar.MINUTE, dialog.getMinute());
                // Seconds are set to 59 rather than 0, so a chosen 17:00 is sent as 17:00:59.
                cl.set(Calendar.SECOND, 59);
                clTo = cl;
                edtTo.setText(GetDataToCommunicate.convertDate("HH:mm", cl.getTime()));
                super.onPositiveActionClicked(fragment);
            }
        };
        builder.positiveAction(getResources().getString(R.string.ok)).negativeAction(getResources().getString(R.string.button_text_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Trims a stored HH:mm:ss time to HH:mm for display, so 08:30:00 becomes 08:30.
     */
    public String converttimeToHHMM(String time) {
        String str_result = GetDataToCommunicate.convertFormatDate(time, "HH:mm:ss", "HH:mm");
        return str_result;
    }

    /**
     * Back leaves without saving and reports RESULT_CANCELED to the caller, the same as the
     * toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_presentation);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout; the annotated fields are null until it runs.
        ButterKnife.bind(this);
        // Without extras the screen stays in add mode and shift_server_id stays null.
        if (getIntent().getExtras() != null) {
            flag_edit = getIntent().getExtras().getBoolean("edit", false);
            shift_server_id = getIntent().getExtras().getString("workshift_id");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(flag_edit ? getResources().getString(R.string.title_edit_shift) : getResources().getString(R.string.title_add_shift));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        if (flag_edit) {
            // Edit mode reads the shift from the local database and shows its stored HH:mm:ss
            // times as HH:mm.
            shift_model = WorkWithDb.getInstance().getShiftById(shift_server_id);
            edtShiftName.setText(shift_model.getName());
            edtFrom.setText(converttimeToHHMM(shift_model.getFromTime()));
            edtTo.setText(converttimeToHHMM(shift_model.getToTime()));
            // The stored times are also parsed into clFrom and clTo, so Done can resend them even
            // if the user opens no picker. The parsed date part is the epoch day, which the
            // HH:mm:ss formatting ignores.
            try {
                Date df_from = new SimpleDateFormat("HH:mm:ss").parse(shift_model.getFromTime());
                Date df_to = new SimpleDateFormat("HH:mm:ss").parse(shift_model.getToTime());
                clFrom = Calendar.getInstance();
                clFrom.setTime(df_from);
                clTo = Calendar.getInstance();
                clTo.setTime(df_to);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        service = new ShiftService();
    }

    /**
     * Runs the save. It refuses while busy or offline, validates the input, then takes the update
     * path in edit mode and the create path otherwise. Both paths send token, shop_id, name,
     * from_time and to_time; only the update also sends the shift's server id.
     */
    @OnClick(R.id.btnDone)
    public void onDone() {
        // A request is already in flight while its progress dialog is showing.
        if (pg != null) {
            return;
        }
        // The connection check comes before validation, so without a connection no dialog is shown
        // and nothing is sent.
        if (!CheckingInternet.checkingInternet(this)) {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.report),
                    getResources().getString(R.string.attention_dialog_title_network)
            );
            return;
        }
        if (checkUserInput()) {
            if (flag_edit) {
                // Showing pg here also marks the save as busy for the guard at the top.
                pg = new ProgressDialog(this, getResources().getString(R.string.dialog_process_updating));
                pg.showDialog();
                Map<String, String> parmas = new HashMap<>();
                parmas.put("token", GetDataToCommunicate.returnToken(this));
                parmas.put("shop_id", GetDataToCommunicate.returnShopId(this));
                parmas.put("id", shift_model.getWorkShiftId());
                parmas.put("name", edtShiftName.getText().toString());
                parmas.put("from_time", GetDataToCommunicate.convertDate("HH:mm:ss", clFrom.getTime()));
                parmas.put("to_time", GetDataToCommunicate.convertDate("HH:mm:ss", clTo.getTime()));
                // updateShift only builds the call; the getter returns that same call, and
                // Retrofit's enqueue runs it in the background and delivers the callback on the
                // main thread.
                service.updateShift(parmas);
                service.getCallbackUpdateShift().enqueue(new Callback<ResponseShift>() {
                    @Override
                    public void onResponse(Call<ResponseShift> call, Response<ResponseShift> response) {
                        // Retrofit returns a null body for a non-2xx reply, which falls into the
                        // error branch below.
                        ResponseShift mResponseShift = response.body();
                        // Only a status of exactly "success" counts; putting the constant first
                        // also treats a missing status as failure.
                        if (mResponseShift != null && "success".equals(mResponseShift.getStatus())) {
                            ShiftServerModel mShiftServerModel = mResponseShift.getData();
                            if (mShiftServerModel != null) {
                                // The local model takes the server's values. A null name or time
                                // is stored as an empty string, and a null delete flag as "0".
                                shift_model.setName(mShiftServerModel.getName() == null ? "" : mShiftServerModel.getName());
                                shift_model.setFromTime(mShiftServerModel.getFrom_time() == null ? "" : mShiftServerModel.getFrom_time());
                                shift_model.setToTime(mShiftServerModel.getTo_time() == null ? "" : mShiftServerModel.getTo_time());
                                shift_model.setDelflg(mShiftServerModel.getDelflg() == null ? "0" : mShiftServerModel.getDelflg());
                                // Only a return of 1 from the local update counts as success; any
                                // other value shows an error and closes as cancelled.
                                if (WorkWithDb.getInstance().updateShift(shift_model) == 1) {
                                    CustomToast.customToast(getResources().getString(R.string.message_success_updated), ShiftPresentationActivity.this);
                                    uiHandler.sendEmptyMessage(1);
                                } else {
                                    CustomToast.customToast(getResources().getString(R.string.message_error_update), ShiftPresentationActivity.this);
                                    uiHandler.sendEmptyMessage(0);
                                }
                            } else {
                                Log.e("updateShift", "Data NULLLLLLLLLLLLLLLLLLLLLLLLL");
                                uiHandler.sendEmptyMessage(0);
                            }
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_update), ShiftPresentationActivity.this);
                            uiHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseShift> call, Throwable t) {
                        // Network or conversion failures close the screen as cancelled without a
                        // toast.
                        t.printStackTrace();
                        uiHandler.sendEmptyMessage(0);
                    }
                });
            } else {
                // The create path sends the same fields as the update path except id, which the
                // server assigns.
                pg = new ProgressDialog(this, getResources().getString(R.string.dialog_process_create));
                pg.showDialog();
                Map<String, String> parmas = new HashMap<>();
                parmas.put("token", GetDataToCommunicate.returnToken(this));
                parmas.put("shop_id", GetDataToCommunicate.returnShopId(this));
                parmas.put("name", edtShiftName.getText().toString());
                parmas.put("from_time", GetDataToCommunicate.convertDate("HH:mm:ss", clFrom.getTime()));
                parmas.put("to_time", GetDataToCommunicate.convertDate("HH:mm:ss", clTo.getTime()));
                service.addShift(parmas);
                service.getCallbackAddShift().enqueue(new Callback<ResponseShift>() {
                    @Override
                    public void onResponse(Call<ResponseShift> call, Response<ResponseShift> response) {
                        // A new model replaces shift_model before the reply is checked, so the
                        // saved record is built only from the server's data.
                        shift_model = new WorkShiftModel();
                        ResponseShift mResponseShift = response.body();
                        if (mResponseShift != null && "success".equals(mResponseShift.getStatus())) {
                            ShiftServerModel mShiftServerModel = mResponseShift.getData();
                            if (mShiftServerModel != null) {
                                shift_model.setName(mShiftServerModel.getName() == null ? "" : mShiftServerModel.getName());
                                shift_model.setShopServerId(mShiftServerModel.getShop_id());
                                // The server-assigned id becomes the local WorkShiftId, which the
                                // edit path later sends back as id.
                                shift_model.setWorkShiftId(mShiftServerModel.getId() == null ? "" : mShiftServerModel.getId());
                                shift_model.setFromTime(mShiftServerModel.getFrom_time() == null ? "" : mShiftServerModel.getFrom_time());
                                shift_model.setToTime(mShiftServerModel.getTo_time() == null ? "" : mShiftServerModel.getTo_time());
                                // The created and modified times come from the device clock when
                                // the reply arrives, not from the server.
                                shift_model.setTimeCreated(new Date());
                                shift_model.setTimeModified(new Date());
                                shift_model.setDelflg(mShiftServerModel.getDelflg() == null ? "0" : mShiftServerModel.getDelflg());

                                // As with the update, only a return of 1 counts as a successful
                                // local insert.
                                if (WorkWithDb.getInstance().createShift(shift_model) == 1) {
                                    CustomToast.customToast(getResources().getString(R.string.message_success_create_new), ShiftPresentationActivity.this);
                                    uiHandler.sendEmptyMessage(1);
                                } else {
                                    CustomToast.customToast(getResources().getString(R.string.message_error_create_new), ShiftPresentationActivity.this);
                                    uiHandler.sendEmptyMessage(0);
                                }
                            } else {
                                Log.e("addShift", "data null");
                                uiHandler.sendEmptyMessage(0);
                            }
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.message_error_create_new), ShiftPresentationActivity.this);
                            uiHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseShift> call, Throwable t) {
                        t.printStackTrace();
                        uiHandler.sendEmptyMessage(0);
                    }
                });
            }
        }
    }
}
