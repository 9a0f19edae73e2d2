/*
 * Shows and edits the current shop's settings in one of two tabs, chosen by a position argument:
 * position 3 is the shop-info tab and position 0 is the VAT tax tab. onCreateView binds the views,
 * takes a snapshot of several settings preferences and calls setupUI, which wires only the widgets
 * of the chosen tab and fills them from the local ShopModel. A save click builds a form map and
 * starts an AsyncTask that enqueues a Retrofit update call. On a successful response the callback
 * writes the same values to the local database and preferences, then posts numeric string codes to
 * a Handler that reloads the form, closes the progress dialog and shows a toast. onStop writes the
 * snapshot back into preferences when no handled message or update click has marked the edit as
 * finished.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.ThemeManager;
import com.rey.material.widget.CheckBox;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.view.activity.ChooseFormatTimeActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShopConfigActivity;
import vn.valbetia.servicehour.presentation.view.dialog.SetFirstDayOfWeekDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * The fragment is also the button listener of the progress dialog, so pressing that dialog's
 * button only closes the dialog; the request already sent keeps running.
 */
public class FragmentShopInfo extends BaseFragment implements ProgressDialog.DialogButtonClickListener {

    /**
     * Static, so every instance shares it. Only a Handler message with code 7 sets it true, and
     * onStop resets it to false after reading it.
     */
    private static boolean hasChanged;

    @BindView(R.id.img_fragment_shop_info_logo)
    ImageView imgLogo;
    @BindView(R.id.edt_shop_info_shop_name)
    EditText tvShopName;
    @BindView(R.id.edt_shop_info_shop_expire)
    TextView tvExpireDate;
    @BindView(R.id.edt_shop_info_shop_tel)
    EditText tvPhone;
    @BindView(R.id.edt_shop_info_shop_address)
    EditText tvAddress;
    @BindView(R.id.edt_shop_info_shop_description)
    EditText tvDescription;
    @BindView(R.id.spn_Shop_Type)
    Spinner spnShopType;
    @BindView(R.id.src_activity_shop_info)
    ScrollView mScrollView;
    @BindView(R.id.btn_fragment_config_shop_update)
    ShimmerButton btnUpdate;
    @BindView(R.id.edt_shop_info_shop_open_hour)
    EditText tvOnpenHour;
    @BindView(R.id.edt_shop_max_customer)
    EditText edtMaxCustomer;

    @BindView(R.id.cbx_fragment_shop_info_show_in_price)
    CheckBox cbxShowInPrice;
    @BindView(R.id.cbx_fragment_shop_info_show_income)
    CheckBox cbxShowIncome;
    @BindView(R.id.cbx_fragment_shop_info_show_expensive)
    CheckBox cbxShowExpensive;
    @BindView(R.id.cbx_fragment_shop_info_show_capital__cost)
    CheckBox cbxShowCapital;

    // update to server
    private String address = "";
    /**
     * Copied from the edit fields when the update button is clicked. The Retrofit callback reads
     * them when the response arrives, so they always hold the values from the most recent click.
     */
    private String phone = "";
    private String shopName = "";
    private String description = "";
    private String formatDate = "";
    /**
     * Tab index read from the arguments in onCreateView; setupUI wires widgets only for 3 and 0.
     */
    private int position;

    @BindView(R.id.set_shop_type)
    CardView cvSetShopType;
    @BindView(R.id.change_format_time)
    CardView cvFormatTime;
    @BindView(R.id.set_first_time_of_day)
    CardView cvSetFirstTimeOfDay;
    @BindView(R.id.show_in_price)
    CardView cvShowInPrice;
    @BindView(R.id.show_income)
    CardView cvShowIncome;
    @BindView(R.id.show_expensive)
    CardView cvShowExpensive;
    @BindView(R.id.cbx_fragment_shop_show_capital_cost)
    CardView cvShowCapital;

    @BindView(R.id.curr_first_day_of_week)
    TextView txtFirstDayOfWeek;
    @BindView(R.id.curr_first_time_of_day)
    TextView txtFirstTimeOfDay;
    @BindView(R.id.curr_format_time)
    TextView txtFormatTime;
    // update to local and check flg
    private ArrayList<Integer> listShopTypeId = new ArrayList<Integer>();
    /**
     * Shop type id sent to the server and saved locally after a successful update. It defaults to
     * 1, the first entry of the spinner list.
     */
    private int shopTypeId = 1;
    private String shopTypeName = "";
    /**
     * Id of the item the spinner currently shows. The adapter compares each dropdown row with it
     * to highlight the selected type.
     */
    private int spnShopTypeId;// for ui
    private ShopTypeAdapter shopTypeAdapter;
    /**
     * Static snapshots of the preferences as they were when the view was created. onStop writes
     * them back when the user leaves without a finished update.
     */
    private static int saveFirstValueFirstDayOfWeek;
    private static String saveFirstValueFirstTimeOfDay;
    private static String saveFirstValueFormatDate;// dd-MM-yyyy
    /**
     * 1 when the "show in price" box is checked, else 0. It is sent to the server and saved to two
     * preference keys after a successful update.
     */
    private int show_inprice_export_trans_flag = 0;

    // Tab config
    private int tax_flag = 0;
    @BindView(R.id.cbx_fragment_shop_info_tax_flag)
    CheckBox cbxTax;
    /**
     * VAT rate parsed from the tax field on each tax save. An empty field gives 0. The tax
     * callback copies it and tax_flag into the local shop after success.
     */
    private float shop_vat = 0;
    @BindView(R.id.edt_shop_config_tax_1)
    EditText edtTax_1;
    @BindView(R.id.edt_shop_config_value_tax_1)
    EditText edtValueTax_1;
    @BindView(R.id.scl_shop_config_tax)
    ScrollView scrlTax;
    @BindView(R.id.btn_shop_config_save_tax)
    ShimmerButton btnSave;
    private Shimmer shimmer;

    /**
     * Shared by both AsyncTasks and the Handler; code 5 cancels whichever dialog was created last.
     */
    private ProgressDialog progressDialog;

    /**
     * The position goes into the arguments Bundle rather than a field, so it survives re-creation
     * of the fragment; onCreateView reads it back under the same key.
     */
    public static FragmentShopInfo newInstance(int pos) {
        FragmentShopInfo fragmentShopInfo = new FragmentShopInfo();
        Bundle args = new Bundle();
        args.putInt("vn.valbetia.servicehour.view.config.shop.position", pos);
        fragmentShopInfo.setArguments(args);
        return fragmentShopInfo;
    }

    /**
     * Resetting also puts formatDate back to "dd-MM-yyyy". Because of that, onStop's restore
     * branch no longer applies once any Handler message has been handled.
     */
    private void setHasChanged(boolean changed) {
        hasChanged = changed;
        if (!hasChanged) {
            formatDate = "dd-MM-yyyy";
        }
    }

    /**
     * The id list is filled only while it is empty, so a second call does not add the seven ids
     * again. Each id's label comes from ShopTypeAdapter.setText.
     */
    private void setupShopTypeSpinner() {
        if (listShopTypeId.size() == 0) {
            listShopTypeId.add(1);
            listShopTypeId.add(4);
            listShopTypeId.add(5);
            listShopTypeId.add(6);
            listShopTypeId.add(7);
            listShopTypeId.add(8);
            listShopTypeId.add(9);
        }

        // The adapter keeps a reference to listShopTypeId. A spinner position therefore maps
        // straight to an id, for example position 3 gives id 6.
        shopTypeAdapter = new ShopTypeAdapter(this.getActivity().getApplicationContext(), R.layout.item_shop_type, listShopTypeId);
        spnShopType.setAdapter(shopTypeAdapter);
// for shop info tab
        spnShopType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner items are the Integer ids themselves, so the selected item casts
                // straight to the type id.
                spnShopTypeId = (int) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each tab wires only its own widgets and hides the other tab's container. Positions other
     * than 3 and 0 get no listeners and no data.
     */
    private void setupUI() {
        // Shop-info tab: starts the update button's shimmer animation, hides the tax scroll view,
        // builds the spinner and fills the form before adding the click handlers.
        if (position == 3) {
            shimmer = new Shimmer();
            shimmer.start(btnUpdate);

            // The spinner must be set up before loadData, because loadData selects the stored type
            // by searching listShopTypeId.
            scrlTax.setVisibility(View.GONE);
            setupShopTypeSpinner();
            loadData();
            // The whole card acts as a tap area that opens the spinner's list.
            cvSetShopType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spnShopType.performClick();
                }
            });

            // The format is picked in another activity; onResume re-reads the format preference
            // and refreshes the label when this screen returns.
            cvFormatTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ChooseFormatTimeActivity.class);
                    getActivity().startActivity(intent);
                }
            });

            // Opens a 24-hour time picker preset from the stored start time, e.g. the default
            // "00:00:01" gives hour 0 and minute 0.
            cvSetFirstTimeOfDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set "Thời gian bắt đầu trong ngày"
                    String beginStringTime = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01");
                    // The stored value must have at least "H:M" parts. A value without a colon
                    // would make the index-1 read fail.
                    String[] strFirstTimeOfDay = beginStringTime.split(":");

                    // Integer.parseInt accepts the unpadded parts that onTimeSet writes, such as
                    // "8" or "5".
                    int hour = Integer.parseInt(strFirstTimeOfDay[0]);
                    int minute = Integer.parseInt(strFirstTimeOfDay[1]);

                    ThemeManager.getInstance().getCurrentTheme();

                    TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            txtFirstTimeOfDay.setText("" + selectedHour + ":" + selectedMinute);
                            // Saved without zero padding, so 8:05 is stored as "8:5:00" and shown
                            // as "8:5". The value is written at once, and onStop can put the
                            // snapshot back if no update follows.
                            SharedPreferenceManage.getInstance().putString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "" + selectedHour + ":" + selectedMinute + ":00");
                        }
                    }, hour, minute, true);
                    mTimePicker.setTitle(getActivity().getResources().getString(R.string.title_set_first_time_of_day));
                    mTimePicker.show();
                }
            });

            // The four cards below forward a tap to their checkbox, so the whole card toggles it.
            cvShowInPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbxShowInPrice.performClick();
                }
            });

            cvShowIncome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbxShowIncome.performClick();
                }
            });

            cvShowExpensive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbxShowExpensive.performClick();
                }
            });

            cvShowCapital.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbxShowCapital.performClick();
                }
            });

            // Keeps show_inprice_export_trans_flag in step with the box, including when loadData
            // checks it from preferences.
            cbxShowInPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        show_inprice_export_trans_flag = 1;
                    } else {
                        show_inprice_export_trans_flag = 0;
                    }
                }
            });

            // Collects the form into the field set the update endpoint expects. VAT values are
            // resent from the stored shop so that this tab does not change them.
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so that the VAT flag and rate sent below match what the
                    // tax tab last saved.
                    ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(FragmentShopInfo.this.getActivity()));
                    address = tvAddress.getText().toString();
                    phone = tvPhone.getText().toString();
                    description = tvDescription.getText().toString();
                    shopName = tvShopName.getText().toString();
                    formatDate =  SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
                    // Uses the spinner's position, not spnShopTypeId, to look up the id. Position
                    // 0 gives type 1.
                    shopTypeId = listShopTypeId.get(spnShopType.getSelectedItemPosition());

                    Map<String, String> dataSend = new HashMap<>();
                    dataSend.put("shop_type", "" + shopTypeId);
                    // The shop id sent to the server comes from the login preferences, while the
                    // local row above is found through GetDataToCommunicate.returnShopId.
                    dataSend.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                    dataSend.put("token", GetDataToCommunicate.returnToken(FragmentShopInfo.this.getActivity()));
                    dataSend.put("shop_name", shopName);
                    dataSend.put("shop_description", description);
                    dataSend.put("shop_address", address);
                    dataSend.put("shop_tel", phone);
                    dataSend.put("surcharge_flag", "0");
                    dataSend.put("max_num", edtMaxCustomer.getText().toString().trim());
                    // Update from Config Tab
                    dataSend.put("vat_flg", "" + shop.getFlag_vat());
                    // Both tabs send vat_flg and shop_vat, so each tab must resend the values the
                    // other one owns.
                    dataSend.put("shop_vat", "" + shop.getShop_vat());

                    // The settings changed on this screen go out exactly as they are stored in
                    // preferences, with the same defaults the rest of the class uses.
                    dataSend.put("business_start_hour", SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01"));
                    dataSend.put("date_of_week_start", "" + SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", 0));
                    dataSend.put("show_inprice_export_trans_flag", "" + show_inprice_export_trans_flag);
                    dataSend.put("show_date_format", formatDate);
                    dataSend.put("expensive_reportflg", cbxShowExpensive.isChecked() ? "1" : "0");
                    dataSend.put("income_reportflg", cbxShowIncome.isChecked() ? "1" : "0");

                    // The report flags are stored before any network check. They stay saved even
                    // when the request is never sent.
                    SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", cbxShowIncome.isChecked());
                    SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", cbxShowExpensive.isChecked());
                    // Whether or not a phone number was entered, UpdateData runs only when
                    // CheckingInternet reports a connection. Otherwise an attention dialog about
                    // the network is shown.
                    if (!tvPhone.getText().toString().equals("")) {
                        if (CheckingInternet.checkingInternet(FragmentShopInfo.this.getActivity())) {
                            if (CheckingInternet.checkingInternet(FragmentShopInfo.this.getActivity())) {
                                new UpdateData().execute(dataSend);
                            } else {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                        FragmentShopInfo.this.getActivity().getString(R.string.attention_dialog_title_network));
                            }
                        } else {
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                    FragmentShopInfo.this.getActivity().getString(R.string.attention_dialog_title_network));
                        }
                    } else {
                        if (CheckingInternet.checkingInternet(FragmentShopInfo.this.getActivity())) {
                            new UpdateData().execute(dataSend);
                        } else {
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                    FragmentShopInfo.this.getActivity().getString(R.string.attention_dialog_title_network));
                        }
                    }
                }
            });

        } else if  (position == 0) {
            // Tax tab: the shop row is read once here to fill the fields. A null result makes the
            // getters below throw.
            ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(FragmentShopInfo.this.getActivity()));
            shimmer = new Shimmer();
            shimmer.start(btnSave);

            // Hides the shop-info scroll view so that only the tax section is shown.
            mScrollView.setVisibility(View.GONE);

            // Any non-zero stored flag shows the box as checked.
            cbxTax.setChecked(shop.getFlag_vat() == 0 ? false : true);
            edtTax_1.setText("VAT");
            edtTax_1.setEnabled(false);// ma khong sua duoc
            // A rate of 0 shows an empty field. Other rates are rounded to whole numbers for
            // display, e.g. 10.6 shows "11".
            edtValueTax_1.setText(shop.getShop_vat() == 0 ? "" : "" + Math.round(shop.getShop_vat()));

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> dataSend = new HashMap<>();
                    dataSend.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                    dataSend.put("token", GetDataToCommunicate.returnToken(FragmentShopInfo.this.getActivity()));
                    // Shop details are resent from the local copy read at click time, so
                    // only the VAT fields change on the server.
                    ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(FragmentShopInfo.this.getActivity()));
                    dataSend.put("shop_name", shop.getName());
                    dataSend.put("shop_description", shop.getShop_description());
                    dataSend.put("shop_address", shop.getShop_address());
                    dataSend.put("shop_tel", shop.getShop_tel());
                    dataSend.put("surcharge_flag", "0");

                    // The checkbox maps to tax_flag 1 or 0, which is sent as vat_flg.
                    if (!cbxTax.isChecked()) {
                        tax_flag = 0;
                    } else {
                        tax_flag = 1;
                    }
                    // An empty field means a rate of 0. Text that is not a number makes
                    // Float.parseFloat throw inside the click handler.
                    if (edtValueTax_1.getText().toString().equals("")) {
                        shop_vat = 0;
                    } else {
                        shop_vat = Float.parseFloat(edtValueTax_1.getText().toString());
                    }
                    dataSend.put("vat_flg", "" + tax_flag);
                    dataSend.put("shop_vat", "" + shop_vat);

                    // UpdateData1 starts only when CheckingInternet reports a connection;
                    // otherwise the network attention dialog is shown and nothing is sent.
                    if (CheckingInternet.checkingInternet(FragmentShopInfo.this.getActivity())) {
                        if (CheckingInternet.checkingInternet(FragmentShopInfo.this.getActivity())) {
                            new UpdateData1().execute(dataSend);
                        } else {
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                    FragmentShopInfo.this.getActivity().getString(R.string.attention_dialog_title_network));
                        }
                    } else {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                FragmentShopInfo.this.getActivity().getString(R.string.attention_dialog_title_network));
                    }
                }
            });
        }


    }

    /**
     * Tax-tab save task. It opens the progress dialog on the UI thread, then enqueues the request.
     * The Retrofit callback, not onPostExecute, handles the result.
     */
    private class UpdateData1 extends AsyncTask<Map<String, String>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(FragmentShopInfo.this.getActivity(),
                    FragmentShopInfo.this.getResources().getString(R.string.dialog_process_updating));
            progressDialog.setDialogButtonClickListener(FragmentShopInfo.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            // Only the first map passed to execute is used.
            Map<String, String> dataSend = maps[0];
            GetShopInformation getShopInformation1 = new GetShopInformation();
            getShopInformation1.runUpdate(dataSend);
            // enqueue returns at once, so doInBackground and onPostExecute finish before the
            // response arrives. All results come back through threadMsg from this callback.
            getShopInformation1.getUpdateShopServerModelCallback().enqueue(new retrofit2.Callback<UpdateShopServerModel>() {
                @Override
                public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                    UpdateShopServerModel model = response.body();
                    if (model != null) {
                        // On success only the VAT fields are copied into the local shop, using the
                        // values held at click time. The other shop fields keep their stored
                        // values.
                        if (model.getStatus().equals("success")) {
                            ShopModel shop = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                            shop.setShop_vat(shop_vat);
                            shop.setFlag_vat(tax_flag);
                            WorkWithDb.getInstance().update(shop);

                            // When logged in as a chain store, the matching account row gets the
                            // shop's stored name again. The row is looked up with a two-argument
                            // getString.
                            if (SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false)) {
                                AccountChainStoreModel accountChainStoreModel = WorkWithDb.getInstance().getAccountChainStoreByShopId(
                                        SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.config.app", "vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE"));
                                if (accountChainStoreModel != null) {
                                    accountChainStoreModel.setShopName(shop.getName());
                                    WorkWithDb.getInstance().update(accountChainStoreModel);
                                }
                            }

                            // Order matters: 3 reloads the form from the updated row, 5 closes the
                            // progress dialog, and 6 shows the tax-saved toast.
                            threadMsg("3");
                            threadMsg("5");
                            threadMsg("6");
                        } else {
                            threadMsg("5");
                            threadMsg("0");
                        }
                    } else { // model is null
                        // A response with no body closes the dialog and shows the "NULL OBJECT"
                        // error dialog (code 2).
                        threadMsg("5");
                        threadMsg("2");
                    }
                }

                @Override
                public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("ERROR", "Error when sending data to server in fragment shop info: " + t.getMessage());
                    // On a network failure only the dialog is closed; no message is shown to the
                    // user.
                    threadMsg("5");
                }
            });
            // The return value is unused; the work is done in the callback above.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Shop-info save task. It is built like UpdateData1, but on success it writes the name,
     * contact, type and settings fields into the local shop and preferences.
     */
    private class UpdateData extends AsyncTask<Map<String, String>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(FragmentShopInfo.this.getActivity(),
                    FragmentShopInfo.this.getResources().getString(R.string.dialog_process_updating));
            progressDialog.setDialogButtonClickListener(FragmentShopInfo.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            Map<String, String> dataSend = maps[0];
            GetShopInformation getShopInformation = new GetShopInformation();
            getShopInformation.runUpdate(dataSend);
            // The callback reads the fields shopTypeId, address, description, shopName and phone
            // when the response arrives, not the values in the map that was sent.
            getShopInformation.getUpdateShopServerModelCallback().enqueue(new retrofit2.Callback<UpdateShopServerModel>() {
                @Override
                public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                    UpdateShopServerModel model = response.body();
                    if (model != null) {
                        if (model.getStatus().equals("success")) {
                            // The settings fields are read from preferences again at response
                            // time, so they match what was sent unless the preferences changed in
                            // between.
                            ShopModel shop = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                            shop.setShopType(shopTypeId);
                            shop.setShop_address(address);
                            shop.setShop_description(description);
                            shop.setName(shopName);
                            shop.setShop_tel(phone);
                            shop.setDate_of_week_start(SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", 0));
                            shop.setShow_date_format(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
                            shop.setBusiness_start_hour(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01"));

                            WorkWithDb.getInstance().update(shop);
                            // When logged in as a chain store, the account row's shop name follows
                            // the new name. This branch looks it up with a one-argument getString.
                            if (SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.IS_LOGIN_CHAIN_STORE", false)) {
                                AccountChainStoreModel accountChainStoreModel = WorkWithDb.getInstance().getAccountChainStoreByShopId(
                                        SharedPreferenceManage.getInstance().getString("vn.mobitouch.posapp.CURRENT_SHOP_ID_CHAIN_STORE"));
                                if (accountChainStoreModel != null) {
                                    accountChainStoreModel.setShopName(shopName);
                                    WorkWithDb.getInstance().update(accountChainStoreModel);
                                }
                            }
                            // Both the flag key and its TEMP_ copy get the value that was sent,
                            // and the shop type goes to the preference that loadData falls back
                            // on.
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.SHOP_TYPE", shopTypeId);
                            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);
                            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);
                            // Order matters: reload the form, close the dialog, then show the
                            // success toast (code 1).
                            threadMsg("3");
                            threadMsg("5");
                            threadMsg("1");
                        } else {
                            threadMsg("5");
                            threadMsg("0");
                        }

                    } else {//model is null
                        threadMsg("5");
                        threadMsg("2");
                    }
                }

                @Override
                public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("ERROR", "Error when sending data to server in fragment shop info: " + t.getMessage());
                    threadMsg("5");
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Receives the string codes sent by threadMsg and runs the matching UI action. 0 is an error
     * toast, 1 and 6 are success toasts, 2, 10 and 11 open attention dialogs, 3 reloads the form,
     * 5 closes the progress dialog and 9 finishes the host activity. Unknown codes do nothing.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The code travels as a string in the Bundle and is parsed back to an int. A missing
            // value skips the switch but still resets hasChanged.
            String msgParse = msg.getData().getString("message");
            try {
                if (msgParse != null) {
                    int code = Integer.parseInt(msgParse);
                    // Only the codes 0, 1, 2, 3, 5, 6 and 6 are sent in this class; 7, 9, 10 and
                    // 11 are handled but not sent here.
                    switch (code) {
                        case 1:
                            CustomToast.customToast(getResources().getString(R.string.message_success_update_info_shop), getActivity());
                            break;
                        case 2:
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.message_error_process_update_by_code, "NULL OBJECT"));
                            break;
                        case 3:
                            loadData();
                            break;
                        // The dialog may never have been created, so a NullPointerException from
                        // cancelDialog is logged and ignored.
                        case 5:
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                            break;
                        case 6:
                            CustomToast.customToast(getResources().getString(R.string.message_success_save_setup_tax), getActivity());
                            break;
                        case 0:
                            CustomToast.customToast(getResources().getString(R.string.message_error_update), getActivity());
                            break;
                        // Casts the host to ShopConfigActivity, so this code expects to be hosted
                        // by that activity.
                        case 9:
                            ((ShopConfigActivity)getActivity()).finish();
                            break;
                        case 10:

                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.message_success_update_data_on_server));
                            break;
                        case 11:
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.dialog_error_disconnect));
                            break;
                        case 7:
                            CustomToast.customToast(getResources().getString(R.string.message_success_update_order), getActivity());
                            break;
                        default: break;
                    }
                    // Every handled message ends the pending-change state, except 7, which marks a
                    // change so that onStop skips its restore once.
                    if (code == 7) {
                        setHasChanged(true);
                    } else {
                        setHasChanged(false);
                    }
                }else {
                    setHasChanged(false);
                }
            }catch (NullPointerException ex) {
                Log.e("ERROR", "NullPointerException in Handler GetOrderService" + ex);
                setHasChanged(false);
            }
        }
    };

    /**
     * Wraps the code in a Bundle under the key "message" and queues it on the handler. Codes
     * therefore run in the order they are sent, e.g. "3" always before "5". An empty code sends
     * nothing.
     */
    private void threadMsg(String flag) {
        if (!flag.equals(null) && !flag.equals("")) {
            // obtainMessage reuses a pooled Message bound to this handler.
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", flag);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Fills the shop-info widgets from the local shop row and from preferences. A missing row
     * leaves the widgets as they were, and a NullPointerException from a missing field is caught
     * and printed.
     */
    public void loadData(){
        try{
            ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(getActivity()));

            if (shop != null) {
                // for ui update
                int shopTypeIdTemp = shop.getShopType();
                // Type 0 means no stored type, so the first search is skipped. The search further
                // down then uses the preference fallback.
                if (shopTypeIdTemp != 0) {
                    for (int i = 0; i < listShopTypeId.size(); i++) {
                        if (shopTypeIdTemp == listShopTypeId.get(i)) {
                            spnShopType.setSelection(i);
                            break;
                        }
                    }
                }


                // The checkbox follows the stored preference rather than the shop row. The change
                // listener then sets the flag to the same value.
                show_inprice_export_trans_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);

                if (show_inprice_export_trans_flag == 1){
                    cbxShowInPrice.setChecked(true);
                }else {
                    cbxShowInPrice.setChecked(false);
                }
                boolean isIncome = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", true);
                boolean isExpensive = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", true);
                cbxShowIncome.setChecked(isIncome);
                cbxShowExpensive.setChecked(isExpensive);

                // Null and empty values both show as an empty field.
                tvExpireDate.setText((shop.getShop_expire_date() == null || shop.getShop_expire_date().equals("")) ? "" : shop.getShop_expire_date());
                tvShopName.setText((shop.getName() == null || shop.getName().equals("")) ? "" : shop.getName());
                tvPhone.setText((shop.getShop_tel() == null || shop.getShop_tel().equals("")) ? "" : shop.getShop_tel());
                tvAddress.setText((shop.getShop_address() == null || shop.getShop_address().equals("")) ? "" : shop.getShop_address());
                tvOnpenHour.setText((shop.getShop_openHour() == null || shop.getShop_openHour().equals("")) ? "" : shop.getShop_openHour());
                tvDescription.setText((shop.getShop_description() == null || shop.getShop_description().equals("")) ? "" : shop.getShop_description());

                // Cấu hình
                String[] lstDaysOfWeek = getActivity().getResources().getStringArray(R.array.lst_first_day_of_week);
                // The stored day index selects a label from the resource array. An index outside
                // the array throws.
                txtFirstDayOfWeek.setText(lstDaysOfWeek[shop.getDate_of_week_start()]);
                // Only hours and minutes are shown, e.g. "08:30:00" shows "08:30". A value with no
                // colon throws when index 1 is read.
                String[] time = shop.getBusiness_start_hour().split(":");
                txtFirstTimeOfDay.setText(time[0] + ":" + time[1]);
                // The stored pattern formats today's date as a live sample, e.g. "dd-MM-yyyy"
                // shows the current day in that layout.
                SimpleDateFormat sdf = new SimpleDateFormat(shop.getShow_date_format());
                txtFormatTime.setText(sdf.format(Calendar.getInstance().getTime()));

                // A stored type of 0 falls back to the SHOP_TYPE preference, which defaults to 1.
                // For example, type 6 matches index 3 and selects it.
                shopTypeId = shop.getShopType();
                if (shopTypeId == 0)
                    shopTypeId = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.SHOP_TYPE", 1);

                // An id that is not in the list leaves the spinner's selection unchanged, but
                // spnShopTypeId still takes that id.
                for (int i = 0; i < listShopTypeId.size(); i++) {
                    if (shopTypeId == listShopTypeId.get(i)) {
                        spnShopType.setSelection(i);
                        break;
                    }
                }

                spnShopTypeId = shopTypeId;

                // The logo path is the directory returned by returnLogoFilePath joined directly
                // with the file name.
                File logoFile = new File(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
                if (logoFile.exists()) {
                    Thread.sleep(100);
                    imgLogo.setVisibility(View.VISIBLE);
                    try {
                        // A bitmap too large to decode is logged, and the view stays visible
                        // without a new image.
                        imgLogo.setImageBitmap(BitmapFactory.decodeFile(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName()));
                    }catch (OutOfMemoryError e) {
                        Log.e("OutOfMemory", e.toString());
                        e.printStackTrace();
                    }
                } else {
                    imgLogo.setVisibility(View.GONE);
                }
            }

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);

        // ButterKnife must bind before setupUI, since every listener and loadData use the bound
        // views.
        ButterKnife.bind(this, view);

        // Snapshot taken on every view creation. Because the fields are static, the latest created
        // instance sets the values that onStop restores.
        saveFirstValueFirstTimeOfDay = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01");
        saveFirstValueFirstDayOfWeek = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", 0);
        saveFirstValueFormatDate = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy");
        show_inprice_export_trans_flag = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", 0);

        // The argument must be present; getArguments returns null when newInstance was not used.
        position = getArguments().getInt("vn.valbetia.servicehour.view.config.shop.position");
        setupUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard from opening on its own when the screen becomes active.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Re-reads the date-format preference on each resume, so a format chosen while another
        // screen was in front appears right away.
        SimpleDateFormat sdf = new SimpleDateFormat(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.format.time", "dd-MM-yyyy"));
        txtFormatTime.setText(sdf.format(Calendar.getInstance().getTime()));
    }

    @Override
    public void onStop() {
        // When no handled message or update click has marked the edit as finished, the snapshot
        // from onCreateView goes back into preferences. The report flags are written from the
        // current checkbox states. Otherwise hasChanged is cleared for the next visit.
        super.onStop();
        // Nếu người dùng không cập nhật gì thì trở lại các chế độ cấu hình cũ
        if (!hasChanged && formatDate == "") {
            // Restores the date format, first day of week and start time. The show-in-price flag
            // is written with its current value rather than a snapshot.
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.format.time", saveFirstValueFormatDate);
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK", saveFirstValueFirstDayOfWeek);
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);
            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.posapp.TEMP_SHOW_INPRICE_EXPORT_TRANS_FLAG", show_inprice_export_trans_flag);
            SharedPreferenceManage.getInstance().putString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", saveFirstValueFirstTimeOfDay);
            SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.INCOME_REPORT_FLAG", cbxShowIncome.isChecked());
            SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.EXPENSIVE_REPORT_FLAG", cbxShowExpensive.isChecked());
        } else {// cập nhật xong thì hasChanger sẽ trở lại tt ban dâu
            // Clears the mark, so the next stop restores again unless a new message or update
            // click happens first.
            hasChanged = false;
        }
    }

    /**
     * Opens the first-day-of-week dialog. Its confirm button updates the label from the stored
     * index and then closes the dialog.
     */
    @OnClick(R.id.set_first_day_of_week)
    void setFirstDayOfWeek() {
        SetFirstDayOfWeekDialog setFirstDayOfWeekDialog = new SetFirstDayOfWeekDialog(getContext());
        setFirstDayOfWeekDialog.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the chosen index back from preferences and looks it up in the same array
                // that loadData uses.
                String[] listDayOfWeek = getContext().getResources().getStringArray(R.array.lst_first_day_of_week);
                String dayOfWeek = listDayOfWeek[SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.FIRST_DAY_OF_WEEK")];
                txtFirstDayOfWeek.setText(dayOfWeek);
                setFirstDayOfWeekDialog.dismis();
            }
        });
    }

    @Override
    public void onButtonClickListener() {
        // Code 5 closes the progress dialog; the Retrofit call keeps running, and its callback
        // still updates local data on success.
        threadMsg("5");
    }

    /**
     * Spinner adapter whose items are shop type ids; setText maps each id to a label string. The
     * closed view and the dropdown rows use different colours and alignment.
     */
    public class ShopTypeAdapter extends ArrayAdapter<Integer> implements SpinnerAdapter {

        private ArrayList<Integer> listShopTypeId;
        private int layoutId;
        /**
         * Holds the id of the row being drawn. Each getView and getDropDownView call overwrites
         * it.
         */
        private int id = 1;
        private Context context;

        public ShopTypeAdapter(Context context, int textViewResourceId, ArrayList<Integer> objects) {
            super(context, R.layout.item_shop_type, objects);
            this.context = context;
            this.listShopTypeId = objects;
            layoutId = textViewResourceId;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused when given; only a null convertView inflates a new row.
            id = listShopTypeId.get(position);

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.item_shop_type, parent, false);
            }

            TextView shopType = (TextView) convertView.findViewById(R.id.tv_shop_type);

            // Ids without a case in setText leave the row's text as it was.
            setText(shopType, id);
            shopType.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.color_while));
            shopType.setGravity(Gravity.LEFT);

            // The row whose id matches the spinner's current selection gets the accent colour; the
            // others are black.
            if (id == spnShopTypeId) {
                shopType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.colorAccent));
            } else {
                shopType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.black_color));
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds the closed spinner view: accent text on a transparent background.
            id = listShopTypeId.get(position);

            if (convertView == null) {

                LayoutInflater vi = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.item_shop_type, parent, false);
            }

            final TextView tvShopType = (TextView) convertView.findViewById(R.id.tv_shop_type);
            // The colour is set before the label, so the text shows in accent whatever colour the
            // recycled view had.
            tvShopType.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.colorAccent));
            setText(tvShopType, id);

            tvShopType.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));

            // The line count is only known after layout, so the check runs in a posted Runnable. A
            // label that wraps in portrait is centred.
            tvShopType.post(new Runnable() {
                @Override
                public void run() {
                    int count = tvShopType.getLineCount();
                    int orientation = context.getResources().getConfiguration().orientation;
                    if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT && count > 1) {
                        tvShopType.setGravity(Gravity.CENTER);
                    }
                }
            });
            return convertView;
        }

        public void onItemSelected(AdapterView<?> adapterView, View view, int postiton, long id) {
            spnShopTypeId = (int) adapterView.getItemAtPosition(postiton);
        }

        public void setObjects(ArrayList<Integer> objects) {
            this.listShopTypeId = objects;
            notifyDataSetChanged();
        }

        /**
         * Maps the seven ids 1, 4, 5, 6, 7, 8 and 9 to their string resources. Any other id leaves
         * the view's text unchanged.
         */
        public void setText(TextView view, int id) {
            switch (id) {
                case 4:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_restaurant));
                    break;
                case 1:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_coffee_icecream));
                    break;
                case 5:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_karaoke_bida));
                    break;
                case 6:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_hotel_motel));
                    break;
                case 7:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_spa_massage));
                    break;
                case 8:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_laundry));
                    break;
                case 9:
                    view.setText(MyApp.getAppContext().getResources().getString(R.string.title_fast_food));
                    break;
            }
        }
    }

}
