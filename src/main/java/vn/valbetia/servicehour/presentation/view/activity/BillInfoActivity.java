/*
 * Shows and edits the shop's bill-printing options: phone, address, in/out time, time amount,
 * cancelled and split items, a thank-you text, the version brand, the take-away text and service
 * time. setupData reads the saved values from SharedPreferenceManage into the fields and posts
 * them onto the checkboxes, whose listeners then keep the fields current. The update button sends
 * the fields and the locally stored shop record to the server through UpdateDataTask, and the
 * refresh menu item pulls the server copy through RefreshDataTask. On success both tasks write
 * preferences and call setupData again. Both report through threadMsg and the handler, which
 * closes the shared progress dialog and shows a toast.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.CheckBox;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ShopUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.get_server.ShopServerInfoModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Implements ProgressDialog.DialogButtonClickListener so that both tasks can register this
 * activity on the progress dialog they open.
 */
public class BillInfoActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_bill_info_hello)
    EditText edtHello;

    @BindView(R.id.cbx_print_address_flag)
    CheckBox cbxPrintAddress;
    @BindView(R.id.cbx_print_phone_number_flag)
    CheckBox cbxPrintPhoneNumber;
    @BindView(R.id.cbx_print_inout_time)
    CheckBox cbxPrintInOutTime;
    @BindView(R.id.cbx_print_total_time)
    CheckBox cbxPrintTimeAmount;
    @BindView(R.id.cbx_print_cancel_flag)
    CheckBox cbxPrintCancelItem;
    @BindView(R.id.cbx_print_split_flag)
    CheckBox cbxPrintSplitItem;
    @BindView(R.id.cbx_show_version_posapp)
    CheckBox chkShowVersion;
    @BindView(R.id.cbx_show_take_away_in_quick_payment)
    CheckBox cbkShowTakeAwayInQuickPayment;

    @BindView(R.id.btn_activity_bill_info_update)
    MButtonPurple btnBillInfoUpdate;
    @BindView(R.id.cbk_show_time_of_service_product)
    CheckBox cbShowTimeOfProduct;
    /**
     * Working copies of the options. These starting values last only until setupData overwrites
     * every one of them from onCreate. They are what the update button sends and what a successful
     * update saves.
     */
    private boolean isShowPhone = false;
    private boolean isShowAddress = false;
    private boolean isShowInOutTime = true;
    private boolean isShowCancel = false;
    private boolean isShowSplit = false;
    private boolean isShowTimeAmount = false;
    private boolean isShowVersionPosapp = false;
    /**
     * Holds the thank-you text itself, not a flag. An empty string means no text is stored.
     */
    private String isShowThank = "";


    private Menu menu;
    /**
     * Shared by both tasks: each onPreExecute replaces it, and handler code 2 cancels whichever
     * dialog was created last.
     */
    private ProgressDialog progressDialog;

    /**
     * Loads the options from preferences and pushes them onto the widgets. Phone and address are
     * stored as integer text, so an empty value means off and any other value must parse with
     * Integer.valueOf. When nothing is stored, in/out time and time amount default to on. Runs
     * from onCreate and again after each successful update or refresh, so the checkboxes show what
     * was just saved.
     */
    private void setupData() {

        if (SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE").equals("")) {
            isShowPhone = false;
        } else {
            isShowPhone = ConvertIntegerToBoolean.convert(Integer.valueOf(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE")).intValue());
        }

        if (SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS").equals("")) {
            isShowAddress = false;
        } else {
            isShowAddress = ConvertIntegerToBoolean.convert(Integer.valueOf(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS")).intValue());
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME", true)) {
            isShowInOutTime = true;
        } else {
            isShowInOutTime = false;
        }

        if (SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK").equals("")) {
            isShowThank = "";
        } else {
            isShowThank = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK");
        }

        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_TIME_AMOUNT", true)) {
            isShowTimeAmount = true;
        } else {
            isShowTimeAmount = false;

        }

        // These are read straight into the fields with their defaults: cancelled items on, split
        // items off. The version brand, also on by default, uses the single-key getBoolean rather
        // than the SHOP_MODEL group.
        isShowCancel = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_CANCEL", true);
        isShowSplit = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_SPLIT", false);
        isShowVersionPosapp = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.brand.posapp", true);

        // Widget changes go through the UI handler, so they run on the main thread whichever
        // thread calls setupData. When called from onCreate, the post runs after onCreate returns,
        // when the checked-change listeners are already attached. The listeners then fire and copy
        // the same values back into the fields.
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                cbxPrintPhoneNumber.setChecked(isShowPhone);
                cbxPrintAddress.setChecked(isShowAddress);
                cbxPrintInOutTime.setChecked(isShowInOutTime);
                cbxPrintInOutTime.setCheckedImmediately(isShowInOutTime);
                cbxPrintCancelItem.setChecked(isShowCancel);
                cbxPrintSplitItem.setChecked(isShowSplit);
                cbxPrintTimeAmount.setChecked(isShowTimeAmount);
                edtHello.setText(isShowThank);
                chkShowVersion.setChecked(isShowVersionPosapp);
                // The take-away and service-time options have no fields. They are read from
                // preferences here, and taken from the checkboxes directly when saving.
                cbkShowTakeAwayInQuickPayment.setChecked(SharedPreferenceManage.getInstance().getBoolean("shared_show_take_away_text", true));
                boolean isShowTimeOfProductService = SharedPreferenceManage.getInstance().getBoolean("Key_Show_Time_Of_Product_Service", true);
                cbShowTimeOfProduct.setChecked(isShowTimeOfProductService);
            }
        });

    }

    /**
     * Posts a status code to the UI handler.
     *
     * @param arg status code
     */
    private void threadMsg(String arg) {
        // Wraps a non-empty code in a Bundle under the key message and queues it on the handler.
        // Codes sent from callbacks are therefore handled one after another, in the order sent.
        if (!arg.equals(null) && !arg.equals("")) {
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", arg);
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }

    /**
     * Turns codes into UI actions: 0 shows the update-error toast, 1 the success toast, and 2
     * cancels the progress dialog. The tasks always send 2 together with 0 or 1, so the dialog
     * closes and the outcome is shown. A missing progressDialog is logged rather than thrown.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String aResponse = msg.getData().getString("message");
            if (aResponse != null) {
                try {
                    switch (Integer.parseInt(aResponse)) {
                        case 0:
                            CustomToast.customToast(getResources().getString(R.string.message_error_update), BillInfoActivity.this);
                            break;
                        case 1:
                            CustomToast.customToast(getResources().getString(R.string.message_success_update_info_shop), BillInfoActivity.this);
                            break;
                        case 2:
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }

                            break;
                    }
                } catch (NullPointerException npe) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + npe);
                }
            }

        }
    };

    @Override
    public void onButtonClickListener() {
        // Forwards a click on the progress dialog's button to the handler as code 3.
        threadMsg("3");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_info);
        ButterKnife.bind(this);

        // The back arrow only finishes the activity, so checkbox changes not sent with the update
        // button are not saved.
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_activity_bill_info));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after ButterKnife.bind, because the posted runnable writes to the bound views.
        setupData();

        // Each listener keeps its field in step with its checkbox, so the update button sends what
        // the user currently sees.
        cbxPrintAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowAddress = isChecked;
            }
        });
        cbxPrintInOutTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowInOutTime = isChecked;
            }
        });
        cbxPrintTimeAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowTimeAmount = isChecked;
            }
        });
        chkShowVersion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowVersionPosapp = isChecked;
            }
        });
        cbxPrintPhoneNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowPhone = isChecked;
            }
        });
        cbxPrintCancelItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowCancel = isChecked;
            }
        });
        cbxPrintSplitItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowSplit = isChecked;
            }
        });

        btnBillInfoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent without a connection; an attention dialog reports it instead.
                if (CheckingInternet.checkingInternet(BillInfoActivity.this)) {
                    Map<String, String> nameValuePairs = new HashMap<>();

                    // Starts as a new ShopModel. It is replaced only when a shop id is stored and
                    // the database lookup does not throw; otherwise the shop fields below come
                    // from this empty model.
                    ShopModel shopModel = new ShopModel();
                    try {

                        String shop_id = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
                        if (shop_id != null)
                            shopModel = ShopUseCase.getShopInforBySvId(getDatabaseHelper().getShopDao(), shop_id);

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    // The thank-you text is taken from the edit box just before the request is
                    // built. Cancel, split and version are re-read from their checkboxes here even
                    // though their listeners also track them.
                    isShowThank = GetDataToCommunicate.convertObjectToString(edtHello.getText());
                    isShowCancel = cbxPrintCancelItem.isChecked();
                    isShowSplit = cbxPrintSplitItem.isChecked();
                    isShowVersionPosapp = chkShowVersion.isChecked();

                    // The request carries the local shop profile (description, name, VAT, phone,
                    // address) alongside the bill options, plus the stored token and shop id.
                    nameValuePairs.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                    nameValuePairs.put("token", GetDataToCommunicate.returnToken(BillInfoActivity.this));
                    // Phone and address go through ConvertIntegerToBoolean.convert, the same
                    // conversion used when saving them, so setupData can read the stored text back
                    // with Integer.valueOf. In/out time, time amount and version use
                    // parseBooleanToInt, and the remaining flags are written as plain 1 or 0.
                    nameValuePairs.put("is_show_phone_bill", ConvertIntegerToBoolean.convert(isShowPhone) + "");
                    nameValuePairs.put("is_show_address_bill", ConvertIntegerToBoolean.convert(isShowAddress) + "");
                    nameValuePairs.put("is_print_inout_time", GetDataToCommunicate.parseBooleanToInt(isShowInOutTime) + "");
                    nameValuePairs.put("is_print_time_amount", GetDataToCommunicate.parseBooleanToInt(isShowTimeAmount) + "");
                    nameValuePairs.put("shop_description", shopModel.getShop_description());
                    nameValuePairs.put("shop_name", shopModel.getName());
                    nameValuePairs.put("shop_vat", shopModel.getShop_vat() + "");
                    nameValuePairs.put("shop_tel", shopModel.getShop_tel());
                    // surcharge_flag is always sent as 0, and vat_flg reuses the shop's VAT value.
                    nameValuePairs.put("surcharge_flag", "0");
                    nameValuePairs.put("vat_flg", shopModel.getShop_vat() + "");
                    nameValuePairs.put("shop_address", shopModel.getShop_address());
                    nameValuePairs.put("is_show_thank_bill",isShowThank);
                    nameValuePairs.put("is_show_brand_posapp", GetDataToCommunicate.parseBooleanToInt(isShowVersionPosapp) + "");
                    nameValuePairs.put("show_take_away_text_flg", cbkShowTakeAwayInQuickPayment.isChecked() ? "1":"0");
                    nameValuePairs.put("is_print_cancel_product_flg", isShowCancel ? "1":"0");
                    nameValuePairs.put("is_print_divided_product_flg", isShowSplit ? "1":"0");

                    // Starts the upload. The progress dialog it opens is closed by code 2 from the
                    // response callback.
                    new UpdateDataTask().execute(nameValuePairs);
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getString(R.string.attention_dialog_title_network));
                }

            }
        });

        edtHello.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Selects the whole thank-you text on every touch. Returning false lets the
                // EditText still handle the touch itself.
                edtHello.selectAll();
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shop_infor_menu, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reloads the options from the server using the stored token and shop id.
        if (item.getItemId() == R.id.shop_info_refresh) {
            Map<String, String> nameValuePairs = new HashMap<>();
            nameValuePairs.put("token", GetDataToCommunicate.returnToken(this));
            nameValuePairs.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            new RefreshDataTask().execute(nameValuePairs);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the progress dialog on the main thread in onPreExecute. doInBackground only enqueues
     * the Retrofit call and returns at once, so completion is handled in the callback, not in
     * onPostExecute.
     */
    private class UpdateDataTask extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BillInfoActivity.this, getResources().getString(R.string.dialog_process_updating));
            progressDialog.setDialogButtonClickListener(BillInfoActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            GetShopInformation getShopInformation = new GetShopInformation();
            Map<String, String> data = maps[0];
            getShopInformation.runUpdate(data);
            // enqueue returns immediately; the code below runs when the server answers or the call
            // fails.
            getShopInformation.getUpdateShopServerModelCallback().enqueue(new Callback<UpdateShopServerModel>() {
                @Override
                public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                    UpdateShopServerModel updateShopServerModel = response.body();
                    if (updateShopServerModel != null) {
                        // Only a body whose status equals success saves the options. A missing
                        // body or any other status closes the dialog and shows the error toast.
                        if (updateShopServerModel.getStatus().equals("success")) {
                            // Saves the same field values that were sent, in the formats setupData
                            // reads back: phone and address as converted integer text, the rest as
                            // booleans. The take-away and service-time options are read straight
                            // from their checkboxes.
                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK", isShowThank);
                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS", ConvertIntegerToBoolean.convert(isShowAddress) + "");
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME", isShowInOutTime);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_TIME_AMOUNT", isShowTimeAmount);
                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE", ConvertIntegerToBoolean.convert(isShowPhone) + "");
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_CANCEL", isShowCancel);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_SPLIT", isShowSplit);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.show.brand.posapp", isShowVersionPosapp);
                            SharedPreferenceManage.getInstance().putBoolean("shared_show_take_away_text", cbkShowTakeAwayInQuickPayment.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("Key_Show_Time_Of_Product_Service", cbShowTimeOfProduct.isChecked());

                            // Re-reads what was just saved so the widgets match preferences. Code
                            // 2 is queued before 1, so the dialog closes before the success toast
                            // appears.
                            setupData();
                            threadMsg("2");
                            threadMsg("1");
                        } else {
                            threadMsg("2");
                            threadMsg("0");
                        }
                    }else {
                        threadMsg("2");
                        threadMsg("0");
                    }

                }

                @Override
                public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("ERROR", "Error when sending data to server in fragment shop info: " + t.getMessage());
                    // A transport failure queues the error toast and then 2, so the dialog still
                    // closes.
                    threadMsg("0");
                    threadMsg("2");

                }
            });


            return null;
        }
    }


    /**
     * Handles the progress dialog the same way as UpdateDataTask. The work here is a repository
     * fetch whose result arrives through OnGetShopInfo.
     */
    private class RefreshDataTask extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BillInfoActivity.this, getResources().getString(R.string.dialog_process_updating));
            progressDialog.setDialogButtonClickListener(BillInfoActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            Map<String, String> data = maps[0];
            // getShopInfo reports through this callback, and doInBackground returns null right
            // after registering it.
            RepositoryShopInfo.getInstance().getShopInfo(data, new DataSourceShopInfo.OnGetShopInfo() {
                @Override
                public void onFail() {
                    // A failed fetch closes the dialog and shows the update-error toast, leaving
                    // preferences unchanged.
                    threadMsg("2");
                    threadMsg("0");
                }

                @Override
                public void onSuccess(ResultShopInfor data) {
                    ShopServerInfoModel mData = data.getData();
                    // Copies the server values into the keys setupData reads. Address, phone and
                    // thank text are stored as given, with null mapped to an empty string, which
                    // setupData reads as off or no text. In/out time and time amount go from text
                    // to int to boolean, and cancel and split are converted from objects. The
                    // version, take-away and service-time keys are left untouched.
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_ADDRESS", mData.getIsShowAddressBill() == null || mData.getIsShowAddressBill().equals("") ? "" : mData.getIsShowAddressBill());
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_INOUTTIME", GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToInt(mData.getIsPrintInOutTime())));
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_PHONE", mData.getIsShowPhoneBill() == null || mData.getIsShowPhoneBill().equals("") ? "" : mData.getIsShowPhoneBill());
                    SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_THANK", mData.getIsShowThankBill() == null || mData.getIsShowThankBill().equals("") ? "" : mData.getIsShowThankBill());
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_CANCEL", GetDataToCommunicate.convertObjectToBoolean(mData.getShowCancelProduct()));
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_SPLIT",GetDataToCommunicate.convertObjectToBoolean(mData.getShowSplitProduct()));
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.SHOP_MODEL", "vn.valbetia.servicehour.BILL_PRINT_TIME_AMOUNT", GetDataToCommunicate.parseIntToBoolean(GetDataToCommunicate.parseStringToInt(mData.getIsPrintTimeAmount())));
                    // Reloads the widgets from the fresh preferences, then closes the dialog and
                    // shows the success toast.
                    setupData();
                    threadMsg("2");
                    threadMsg("1");
                }
            });
            return null;
        }
    }


}
