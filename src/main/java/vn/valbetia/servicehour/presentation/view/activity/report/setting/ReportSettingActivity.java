/*
 * Lets the user change the shop's business start hour and the inprice export report flag, and
 * sends both to the server. onCreate loads the shop record from the local database and the flag
 * from preferences. It also wires up the time picker, the checkbox card, the save button and back
 * navigation. The system back key and the toolbar arrow both go through onBackPress, which asks
 * about saving only when onDatachange finds a difference. updateServer reads businessStartHour,
 * which holds the picked time until the save, and the checkbox state, then runs the request in an
 * AsyncTask that closes the screen when it ends.
 */
package vn.valbetia.servicehour.presentation.view.activity.report.setting;

import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.DialogNotify;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Settings screen for the business start hour and the inprice export report flag. The shop record
 * and the saved flag and start hour change only after the server answers with status "success".
 */
public class ReportSettingActivity extends BaseActivity {
    @BindView(R.id.btn_shop_config_save_tax)
    Button btnSave;
    @BindView(R.id.cb_funds_product_bala)
    CheckBox cbFundsProductInExpense;
    @BindView(R.id.curr_first_time_of_day)
    TextView txtFirstTimeOfDay;
    @BindView(R.id.set_first_time_of_day)
    CardView cvSetFirstTimeOfDay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cv_funds_product_bala)
    CardView cvInpriceExportTranReport;
    /**
     * Loaded once in onCreate. It is null when the local database holds no shop for the current
     * id, and then change detection always reports no change.
     */
    private ShopModel shop;
    /**
     * The flag as read from preferences at startup. onDatachange compares the checkbox against it.
     */
    private boolean mFundsProductInExpense;
    /** The start hour sent on save: the shop's own, until a time is picked here. */
    private String businessStartHour;

    /**
     * With changes, the negative button closes the screen and drops them. The positive button
     * hands off to updateServer, which closes the screen after the request, or keeps it open
     * behind a network dialog when offline.
     */
    private void onBackPress() {
        if (onDatachange()) {
            new DialogNotify.DialogBuilder(this)
                    .setTitle(getResources().getString(R.string.btn_setup_print))
                    .setContent(getResources().getString(R.string.message_question_save_change_setting))
                    .setDialogListener(new DialogNotify.OnDialogListener() {
                        @Override
                        public void onNegativeClick() {
                            ReportSettingActivity.this.finish();
                        }

                        @Override
                        public void onPositiveClick() {
                            updateServer();
                        }
                    }).show(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    /**
     * Cuts the stored hour to hours and minutes and compares it as text with the label; for
     * example "08:30:00" becomes "08:30". The stored value must contain at least one colon, or
     * indexing timeParts[1] throws.
     */
    private boolean onDatachange() {
        if (shop != null) {
            String[] timeParts = shop.getBusiness_start_hour().split(":");
            String business_start_hour = timeParts[0] + ":" + timeParts[1];
            if (!txtFirstTimeOfDay.getText().toString().equals(business_start_hour) ||
                    cbFundsProductInExpense.isChecked() != mFundsProductInExpense) {
                return true;
            }
        }
        // Reached whenever there is no shop, so back then closes the screen without asking, even
        // if the checkbox was toggled.
        return false;
    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_setting_dialog);
        ButterKnife.bind(this);

        toolbar.setTitle(getResources().getString(R.string.title_settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        // Looks up the shop record by the id of the shop currently in use.
        shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
        if (shop != null) {
            // The label shows only hours and minutes, but businessStartHour keeps the full stored
            // string with seconds, so a save without picking a time sends the hour unchanged.
            String[] timeParts = shop.getBusiness_start_hour().split(":");
            txtFirstTimeOfDay.setText(timeParts[0] + ":" + timeParts[1]);
            businessStartHour = shop.getBusiness_start_hour();
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateServer();
            }
        });

        cvSetFirstTimeOfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour, minute;
                // The picker opens at the time saved in preferences, not the shop's own hour. With
                // the default "00:00:01" it opens at hour 0, minute 0; the seconds part is
                // ignored.
                String[] timeParts = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01").split(":");
                hour = Integer.parseInt(timeParts[0]);
                minute = Integer.parseInt(timeParts[1]);
                TimePickerDialog dialog = new TimePickerDialog(ReportSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picked time is kept for the save, with seconds fixed at ":00"; the
                        // preference is written only once the save succeeds. The ints are joined
                        // without padding, so 7:05 shows "7:5" and is sent as "7:5:00".
                        txtFirstTimeOfDay.setText(hourOfDay + ":" + minute);
                        businessStartHour = hourOfDay + ":" + minute + ":00";
                    }
                }, hour, minute, true);
                dialog.setTitle(getResources().getString(R.string.title_set_first_time_of_day));
                dialog.show();
            }
        });

        // Read before the card listener is set, so the checkbox starts at the stored value and the
        // baseline matches it.
        mFundsProductInExpense = SharedPreferenceManage.getInstance().getBoolean("inprice_export_tran_report");
        cbFundsProductInExpense.setChecked(mFundsProductInExpense);
        cvInpriceExportTranReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the card toggles the checkbox.
                cbFundsProductInExpense.setChecked(!cbFundsProductInExpense.isChecked());
            }
        });


    }

    /**
     * Sends the shop's start hour, or the one picked here (the one from preferences when no shop is
     * loaded), and the checkbox as "1" or "0". With no connection it
     * shows a dialog and the screen stays open. With a connection the screen always closes once
     * the request ends, whether it succeeded or not.
     */
    public void updateServer() {
        // The map is final because the background task reads it. The saved preference and shop
        // hour are taken from it, so the stored values match what was sent.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("business_start_hour", businessStartHour != null ? businessStartHour : SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01"));
        params.put("inprice_export_tran_report_flg", cbFundsProductInExpense.isChecked() ? "1" : "0");
        // Connectivity is checked only after the parameters are built. When offline nothing is
        // sent and nothing is stored locally.
        if (CheckingInternet.checkingInternet(this)) {
            AsyncTask<Void, Void, Void> getSync = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    GetShopInformation getShopInfoMationServer = new GetShopInformation();
                    getShopInfoMationServer.runUpdate(params);
                    Call<UpdateShopServerModel> callBack = getShopInfoMationServer.getUpdateShopServerModelCallback();
                    try {
                        Response<UpdateShopServerModel> callUpdate = callBack.execute();
                        if (callUpdate.isSuccessful()) {
                            // A non-success body, an unsuccessful response or an IOException
                            // leaves the saved flag, start hour and shop record unchanged.
                            if (callUpdate.body() != null && callUpdate.body().getStatus().equals("success")) {
                                // Runs on the background thread and reads the checkbox again
                                // rather than the "1"/"0" parameter.
                                SharedPreferenceManage.getInstance().putBoolean("inprice_export_tran_report", cbFundsProductInExpense.isChecked());
                                SharedPreferenceManage.getInstance().putString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", params.get("business_start_hour"));
                                if (shop != null) {
                                    shop.setBusiness_start_hour(params.get("business_start_hour"));
                                    WorkWithDb.getInstance().update(shop);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Runs on the UI thread after doInBackground returns, whatever the outcome of
                    // the request.
                    ReportSettingActivity.this.finish();
                    super.onPostExecute(aVoid);
                }
            };
            getSync.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.attention_dialog_title_network));
        }
    }
}
