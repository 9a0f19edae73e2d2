/*
 * Edits three shop report flags as checkboxes: in-price on export transactions, income and
 * expenses. onCreate seeds the checkboxes from shared preferences. Tapping a card toggles its
 * checkbox. The save button and the dialog's positive choice both call updateServer, which sends
 * the three flags with the shop id and token on a background AsyncTask and writes them to
 * preferences when the status is success. The m-prefixed fields keep the values loaded at start,
 * and onDataChange compares them with the checkboxes to decide whether leaving should ask first.
 */
package vn.valbetia.servicehour.presentation.view.activity.transaction;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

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
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.TransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.order.DialogNotify;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TransactionSettingActivity extends BaseActivity {

    @BindView(R.id.cbx_fragment_shop_info_show_in_price)
    CheckBox cbxShowInPrice;
    @BindView(R.id.cbx_fragment_shop_info_show_income)
    CheckBox cbxShowIncome;
    @BindView(R.id.cbx_fragment_shop_info_show_expensive)
    CheckBox cbxShowExpensive;
    @BindView(R.id.btn_shop_config_save_tax)
    Button btnSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show_expensive)
    CardView cvShowExpensive;
    @BindView(R.id.show_in_price)
    CardView cvShowInPrice;
    @BindView(R.id.show_income)
    CardView cvShowInCome;

    ProgressDialogCustom progressDialogCustom;
    /**
     * Held as an int to match the stored preference: 1 means shown, and any other value means
     * hidden.
     */
    private int mShowInprice;
    private boolean mShowInCome;
    private boolean mShowExpensive;
    /**
     * Non-null while a save is running. updateServer returns early in that case, and onPostExecute
     * resets it so a later save can start.
     */
    AsyncTask<Void, Void, Void> asyncTask;

    /**
     * Shared by the back key and the toolbar's navigation icon. With unsaved edits it asks first:
     * the negative choice only finishes this screen, and the positive choice saves through
     * updateServer, which closes the screen once the request completes.
     */
    private void onBackPress() {
        if (onDataChange()) {

            new DialogNotify.DialogBuilder(this).setTitle(getResources().getString(R.string.btn_setup_print))
                    .setContent(getResources().getString(R.string.message_question_save_change_setting))
                    .setDialogListener(new DialogNotify.OnDialogListener() {
                        @Override
                        public void onNegativeClick() {
                            TransactionSettingActivity.this.finish();
                        }

                        @Override
                        public void onPositiveClick() {
                            updateServer();
                        }
                    }).show(getSupportFragmentManager());

        } else {
            // With no edits, the screen is replaced by TransactionActivity, whereas the dialog's
            // negative choice above only finishes.
            finish();
            startActivity(new Intent(this, TransactionActivity.class));
        }
    }

    /**
     * True when any checkbox differs from the value loaded in onCreate. For the int flag, a loaded
     * 1 with the box unchecked counts as a change, and so does a loaded 0 (or any other value)
     * with the box checked.
     */
    private boolean onDataChange() {
        return mShowExpensive != cbxShowExpensive.isChecked() ||
                mShowInCome != cbxShowIncome.isChecked() ||
                (mShowInprice == 1) != cbxShowInPrice.isChecked();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the same unsaved-changes check instead of closing directly.
        onBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transac_setting_dialog);
        ButterKnife.bind(this);
        toolbar.setTitle(getResources().getString(R.string.title_settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
        progressDialogCustom = new ProgressDialogCustom(this);
        SharedPreferenceManage preferences = SharedPreferenceManage.getInstance();
        // When nothing is stored, in-price defaults to hidden (0), while income and expenses
        // default to shown (true).
        mShowInprice = preferences.getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);
        mShowInCome = preferences.getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", true);
        mShowExpensive = preferences.getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true);

        cbxShowIncome.setChecked(mShowInCome);
        cbxShowExpensive.setChecked(mShowExpensive);
        // Any stored int other than 1 leaves this box unchecked.
        cbxShowInPrice.setChecked(mShowInprice == 1);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateServer();
            }
        });

        cvShowExpensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbxShowExpensive.setChecked(!cbxShowExpensive.isChecked());
            }
        });

        cvShowInPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbxShowInPrice.setChecked(!cbxShowInPrice.isChecked());
            }
        });

        cvShowInCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbxShowIncome.setChecked(!cbxShowIncome.isChecked());
            }
        });
    }


    public void updateServer() {
        // A save already in flight makes this a no-op, so repeated taps send only one request.
        if (asyncTask != null) return;
        Map<String, String> params = new HashMap<>();
        // Each checkbox is sent as 1 or 0. For example, in-price unchecked with income and
        // expenses checked sends show_inprice_export_trans_flag=0, income_reportflg=1 and
        // expensive_reportflg=1.
        int showInPrice = cbxShowInPrice.isChecked() ? 1 : 0 ;
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("show_inprice_export_trans_flag", "" + showInPrice);
        params.put("expensive_reportflg", cbxShowExpensive.isChecked() ? "1" : "0");
        params.put("income_reportflg", cbxShowIncome.isChecked() ? "1" : "0");

        // When offline, no task is created and asyncTask stays null, so the user can retry after
        // the notice.
        if (CheckingInternet.checkingInternet(this)) {
            progressDialogCustom.show();
            asyncTask = new AsyncTask<Void, Void, Void>() {
                // Set only when execute throws IOException. It is the one signal onPostExecute
                // uses to keep the screen open.
                private boolean ioFailed;

                @Override
                protected Void doInBackground(Void... params1) {
                    // call API
                    GetShopInformation getShopInformation = new GetShopInformation();
                    getShopInformation.runUpdate(params);
                    Call<UpdateShopServerModel> updateShopServerModelCall = getShopInformation.getUpdateShopServerModelCallback();

                    try {
                        // execute blocks until the response arrives, which is why the call runs
                        // inside doInBackground.
                        Response<UpdateShopServerModel> response = updateShopServerModelCall.execute();

                        if (response.isSuccessful() && response.body() != null) {
                            // Preferences change only on a success status. Any other status or an
                            // empty body leaves the stored flags as they were.
                            if (response.body().getStatus().equals("success")) {
                                SharedPreferenceManage preferenceManage = SharedPreferenceManage.getInstance();
                                preferenceManage.putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", cbxShowIncome.isChecked());
                                preferenceManage.putBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", cbxShowExpensive.isChecked());
                                preferenceManage.putInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", showInPrice);
                                // The in-price value goes to both the main key and the TEMP_ key,
                                // so the two are equal after each successful save.
                                preferenceManage.putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", showInPrice);

                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ioFailed = true;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Dismissed on every outcome, before deciding whether to stay on this screen
                    // or leave.
                    progressDialogCustom.dismiss();
                    if (ioFailed) {
                        // The request did not complete: a notice is shown and the screen stays
                        // open with the edits kept.
                        asyncTask = null;
                        AttentionDialog.show(getSupportFragmentManager(),
                                getResources().getString(R.string.dialog_update),
                                getResources().getString(R.string.attention_dialog_title_network));
                        return;
                    }
                    // Otherwise runs whether or not the save succeeded: closes this screen and
                    // opens TransactionActivity.
                    finish();
                    Intent intent = new Intent(TransactionSettingActivity.this, TransactionActivity.class);
                    startActivity(intent);
                    asyncTask = null;
                }
            };

            asyncTask.execute();

        } else {
            AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.dialog_update),
                    getResources().getString(R.string.attention_dialog_title_network));
        }
    }
}
