/*
 * Shows the printer settings screen and keeps each setting in one of two places: the private
 * preferences file opened in onCreate, or the store behind SharedPreferenceManage, plus the local
 * shop record for the note flag. onCreate binds the views, fills the count spinners, loads stored
 * values into the widgets and only then attaches listeners. Some switches are written to storage
 * as soon as they are toggled. The rest are sent to the server by onSave and are written locally
 * only when the server answers with "success". Results from the request callback reach the UI as
 * numeric codes posted through threadMsg to handler. back() compares stored values with the
 * widgets to decide whether to ask about saving before closing.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.KitchenModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.data.repository.print_template.DataSourcePrintTemplate;
import vn.valbetia.servicehour.data.repository.print_template.RepositoryPrintTemplate;
import vn.valbetia.servicehour.presentation.customview.MSpinner;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.view.dialog.KitchenDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.RefreshShopInfo;

/**
 * Dung de cau hinh thong tin may in
 */
public class PrintInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btn_activity_config_info_printer) Button btnSave;

    /**
     * The three count spinners share one adapter whose entries are "1" to "4", so a spinner
     * position p stands for the count p + 1.
     */
    @BindView(R.id.spinner_size_paper) Spinner spnSizePaper;
    @BindView(R.id.spinner_size_paper_print_kitchen) Spinner spnSizePaperKitchen;
    @BindView(R.id.spinner_number_of_paper_print_bill_payment_before) Spinner spnSizePaperPrintBillBefore;

    @BindView(R.id.sw_activity_config_info_print_payment) Switch swPrintPayment;
    @BindView(R.id.sw_open_cash_drawer_when_close_shift) Switch swOpenCashDrawerWhenCloseShift;
    @BindView(R.id.sw_fragment_config_app_open_drawer) Switch mSwitchDrawer;
    @BindView(R.id.sw_fragment_config_app_alarm) Switch mSwitchPrintAlarm;
    @BindView(R.id.sw_activity_config_info_print_is_note) Switch swIsNote;
    @BindView(R.id.sw_config_app_alarm_bill) Switch mSwitchAlarmBill;
    @BindView(R.id.sw_activity_config_print_kitchen_when_payment) Switch mSwitchPrintKitchenWhenPayment;
    @BindView(R.id.sw_config_open_drawer_when_save_receipts_payments) Switch mSwitchOpenDrawerWhenSaveReceiptPayment;

    /**
     * Its selected position is sent as is_print_kitchen_per_product and stored under
     * Key_Get_Split_Kitchen_Type, so it holds a position and not a flag.
     */
    @BindView(R.id.sw_select_type_split_kitchen)
    MSpinner spSplitPrintKitchenType;
    @BindView(R.id.sw_activity_config_print_kitchen_when_payment_quick) Switch mSwitchPrintKitchenWhenPaymentQuick;
    @BindView(R.id.sw_config_print_total_product) Switch mSwitchPrintTotalProduct;
    @BindView(R.id.sw_show_column_amount_temporary_bill) Switch swShowColumnAmountTemporaryBill;
    @BindView(R.id.sw_barkitchen_show_price) Switch swBarkitchenShowPrice;
    @BindView(R.id.sw_preview_before_print) Switch mSwitchPreviewBeforePrint;
    @BindView(R.id.sw_activity_config_print_language_bill) Switch swLanguageBill;
    @BindView(R.id.sw_print_combo_detail) Switch swPrintComboDetai;
    @BindView(R.id.sw_print_combo_detail_another_print) Switch swPrintBillCombo;

    @BindView(R.id.sw_print_combo_with_name_group) Switch swShowNameComboWithNameGroup;

    @BindView(R.id.btn_setup_printer_when_quick_add_product) Button btnSetupPrinterWhenQuickAdd;

    /**
     * Shared by the template sync and UpdateData; each creates a new dialog here, and message code
     * 5 in handler cancels whichever one was created last.
     */
    private ProgressDialog progressDialog;
    /**
     * Opened once in onCreate; the editor below is reused by every toggle listener in addEvent,
     * and each listener commits at once so the value is on disk before the next toggle.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @BindView(R.id.btn_setup_template_print) Button btnSetTemplatePrint;
    @BindView(R.id.btn_setup_template_print_temp) Button btnSetTemplatePrintTemp;

    @BindView(R.id.btn_syn_template_print_from_web) Button btnSynTemplatePrintFromWeb;

    /**
     * Non-null while a template sync is running. The sync button returns early when it is set, and
     * onPostExecute clears it so a new sync can start.
     */
    private AsyncTask<Void, Void, Void> syncTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_info_printer);
        ButterKnife.bind(this);
        // This private file holds the settings that the toggle listeners write and that loadData
        // and back() read.
        sharedPreferences = getSharedPreferences("vn.valbetia.servicehour.config.app", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_activity_info_print));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The navigation arrow goes through back(), which may show a save prompt instead of
        // closing at once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Four entries give positions 0 to 3, matching counts 1 to 4. loadData subtracts one from
        // a stored count to get a position, and the success callback adds one back.
        String[] nums = {"1","2","3","4"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.row_spn,nums);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        spnSizePaper.setAdapter(adapter);
        spnSizePaperKitchen.setAdapter(adapter);
        spnSizePaperPrintBillBefore.setAdapter(adapter);


        // loadData must run before addEvent. Switch.setChecked fires an attached
        // OnCheckedChangeListener, so loading after the listeners were attached would write every
        // loaded value straight back to the preferences.
        loadData();
        addEvent();
    }

    /**
     * khoi tao menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    /**
     * xu ly khi click item menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item hands the work to RefreshShopInfo. The widgets are reloaded only when
        // that helper reports its dialog button click. The call still falls through to super, so
        // the base class sees the item too.
        if (item.getItemId() == R.id.refresh) {
            RefreshShopInfo refreshShopInfo = new RefreshShopInfo(this);
            refreshShopInfo.setOnButtonDialogRefreshShopInfoClickListener(new RefreshShopInfo.OnButtonDialogRefreshShopInfoClickListener() {
                @Override
                public void onButtonRefreshShopInfoClickedListener() {
                    loadData();
                }
            });
            refreshShopInfo.refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * click btn save
     */
    @OnClick(R.id.btn_activity_config_info_printer)
    public void onSave() {

        // With no local shop record the method returns without sending anything and without any
        // message. This also applies when back() calls it from the save prompt.
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
        if (shopModel == null) {
            return;
        }
        // Positions become counts by adding one; for example, position 2 becomes size_paper "3".
        int numberPaper = spnSizePaper.getSelectedItemPosition() + 1;
        int numberPaperKitchenSelected = spnSizePaperKitchen.getSelectedItemPosition() + 1;
        int numberPaperPrintBillBeforePayment = spnSizePaperPrintBillBefore.getSelectedItemPosition();

        Map<String, String> stringStringMaps = new HashMap<>();
        // The shop id in the request comes from SharedPreferenceManage, while the shop record
        // above was looked up through GetDataToCommunicate.returnShopId.
        stringStringMaps.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        stringStringMaps.put("token", GetDataToCommunicate.returnToken(this));
        stringStringMaps.put("shop_name", shopModel.getName());
        stringStringMaps.put("shop_description", shopModel.getShop_description());
        stringStringMaps.put("shop_address", shopModel.getShop_address());
        stringStringMaps.put("shop_tel", shopModel.getShop_tel());
        // surcharge_flag and max_num are sent as the fixed value "0", whatever the shop record
        // holds.
        stringStringMaps.put("surcharge_flag", "0");
        stringStringMaps.put("max_num","0");
        // The VAT flag and VAT rate are copied from the stored shop record, not from any widget on
        // this screen.
        stringStringMaps.put("vat_flg", shopModel.getFlag_vat() + "");
        stringStringMaps.put("shop_vat", shopModel.getShop_vat() + "");
        stringStringMaps.put("size_paper", numberPaper + "");
        stringStringMaps.put("size_paper_kitchen", numberPaperKitchenSelected + "");
        // Each switch state goes through the boolean overload of ConvertIntegerToBoolean.convert,
        // and the result is made text by concatenation with the empty string.
        stringStringMaps.put("is_print_payment", "" + ConvertIntegerToBoolean.convert(swPrintPayment.isChecked()));
        stringStringMaps.put("is_print_column_amount_temp_bill", "" + ConvertIntegerToBoolean.convert(swShowColumnAmountTemporaryBill.isChecked()));
        stringStringMaps.put("is_print_price_barkitchen_bill", "" + ConvertIntegerToBoolean.convert(swBarkitchenShowPrice.isChecked()));
        stringStringMaps.put("is_print_note", "" + ConvertIntegerToBoolean.convert(swIsNote.isChecked()));
        stringStringMaps.put("is_print_kitchen_payment", "" + ConvertIntegerToBoolean.convert(mSwitchPrintKitchenWhenPayment.isChecked()));
        stringStringMaps.put("is_print_kitchen_payment_quick", "" + ConvertIntegerToBoolean.convert(mSwitchPrintKitchenWhenPaymentQuick.isChecked()));
        // This sends the raw spinner position as text, for example "0" for the first entry.
        stringStringMaps.put("is_print_kitchen_per_product", spSplitPrintKitchenType.getSelectedItemPosition() + "");
        stringStringMaps.put("is_print_order_number_product", "" + ConvertIntegerToBoolean.convert(mSwitchPrintTotalProduct.isChecked()));
        stringStringMaps.put("is_print_combo_detail", "" + ConvertIntegerToBoolean.convert(swPrintComboDetai.isChecked()));
        // The quick-add kitchen selection is read from this activity's preferences file. It is an
        // empty string if nothing was stored. The kitchen dialog's callback writes it through
        // SharedPreferenceManage instead.
        stringStringMaps.put("kitchen_setting_quick_add_product", sharedPreferences.getString("shared_printer_setting_int_quick_add_food",""));
        stringStringMaps.put("is_preview_print_bill","" + ConvertIntegerToBoolean.convert(mSwitchPreviewBeforePrint.isChecked()));

        // The request runs only when the connectivity check passes. Otherwise a dialog is shown,
        // nothing is sent and no local value changes.
        if (CheckingInternet.checkingInternet(PrintInfoActivity.this)) {
            new UpdateData().execute(stringStringMaps);
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.save), getString(R.string.attention_dialog_title_netword_name));
        }
    }

    /**
     * load data len GUI
     */
    private void loadData() {
        // The note switch is set from the shop record's is_print_note field. With no record it
        // keeps whatever state the layout gave it.
        ShopModel shopModel = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        if (shopModel != null) {
            swIsNote.setChecked(ConvertIntegerToBoolean.convert(shopModel.getIs_print_note()));
        }

        swPrintPayment.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.payment", false));

        // This one key is read through SharedPreferenceManage rather than the activity's own
        // preferences file.
        boolean openCashWhenCloseShift = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.open.cash.drawer.when.colose.shift",false);
        swOpenCashDrawerWhenCloseShift.setChecked(openCashWhenCloseShift);

        // Showing the amount column and showing prices on bar/kitchen slips both default to on
        // when their keys are absent.
        swShowColumnAmountTemporaryBill.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",true));
        swBarkitchenShowPrice.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL",true));

        mSwitchPrintKitchenWhenPayment.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT",false));
        mSwitchPrintKitchenWhenPaymentQuick.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK", mSwitchPrintKitchenWhenPayment.isChecked()));
        // A stored position is applied directly. A missing key selects the first entry.
        spSplitPrintKitchenType.setSelection(sharedPreferences.getInt("Key_Get_Split_Kitchen_Type",0));
        mSwitchPrintTotalProduct.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT",true));

        // The stored count minus one gives the spinner position. A missing key defaults to 1,
        // which gives position 0, and a stored 4 gives position 3.
        spnSizePaper.setSelection(sharedPreferences.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1) - 1);
        spnSizePaperKitchen.setSelection(sharedPreferences.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1) - 1);
        spnSizePaperPrintBillBefore.setSelection(sharedPreferences.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_BILL_PAYMENT_BEFORE", 1) - 1);


        // From here on, the switches read their values from the keys their own toggle listeners
        // write in addEvent.
        mSwitchDrawer.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.drawer", false));
        mSwitchPrintAlarm.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.alarm", true));
        mSwitchAlarmBill.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_ALARM_BILL", false));
        mSwitchOpenDrawerWhenSaveReceiptPayment.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS", false));
        swLanguageBill.setChecked(sharedPreferences.getBoolean("KEY_LANGUAGE_BILL", false));
        mSwitchPreviewBeforePrint.setChecked(sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL", false));
        // The three combo switches are loaded here but are only stored by the success branch of
        // UpdateData.
        swPrintComboDetai.setChecked(sharedPreferences.getBoolean("print_combo_detail",false));
        swPrintBillCombo.setChecked(sharedPreferences.getBoolean("Key_Print_Bill_Have_Combo_Item",false));
        swShowNameComboWithNameGroup.setChecked(sharedPreferences.getBoolean("Key_Show_Name_Combo_With_Name_Group",false));
    }

    /**
     * bong ban tin thread
     */
    private void threadMsg(String msg) {

        // Only non-empty text is posted. The text is put in the message bundle under "message",
        // which handleMessage reads and parses as a number. Posting through handler lets the
        // request callback show toasts and dialogs on the thread that owns the views.
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * dung de them event click cho cac button
     */
    public void addEvent() {

        // Nine switches in this method persist each toggle at once, whether or not the user later
        // saves or cancels. Because these keys already match the widgets, back() never sees a
        // difference in them.
        mSwitchDrawer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.drawer", isChecked);
                editor.commit();
            }
        });

        mSwitchOpenDrawerWhenSaveReceiptPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS", isChecked);
                editor.commit();
            }
        });


        swLanguageBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The editor is chained here, but the result is the same: one key is written and
                // committed right away.
                editor.putBoolean("KEY_LANGUAGE_BILL",b).commit();
            }
        });
        // Preview-before-print is stored immediately here and is also sent as
        // is_preview_print_bill when the user saves.
        mSwitchPreviewBeforePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL", isChecked);
                editor.commit();
            }
        });

        mSwitchPrintAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.print.alarm", isChecked);
                editor.commit();
            }
        });
        mSwitchAlarmBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_ALARM_BILL", isChecked);
                editor.commit();
            }
        });
        // The quick-payment switch's default in loadData depends on this key, so toggling this
        // switch changes what the quick switch shows later, but only while the quick key has never
        // been stored.
        mSwitchPrintKitchenWhenPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT", isChecked);
                editor.commit();
            }
        });

        mSwitchPrintKitchenWhenPaymentQuick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK", isChecked);
                editor.commit();
            }
        });
        mSwitchPrintTotalProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT", isChecked);
                editor.commit();
            }
        });


        btnSetTemplatePrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the bill template design screen. Nothing on this screen is reloaded
                // when it returns.
                Intent mInent = new Intent(PrintInfoActivity.this,PrintOrderDesignActivity.class);
                startActivity(mInent);
            }
        });

        btnSetTemplatePrintTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the temporary bill template design screen, also without reloading on
                // return.
                Intent mInent = new Intent(PrintInfoActivity.this,PrintTempDesignActivity.class);
                startActivity(mInent);
            }
        });

        btnSynTemplatePrintFromWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap during a running sync is ignored until onPostExecute clears the
                // field.
                if (syncTemplate != null) {
                    return;
                }
                // The dialog is shown before the task starts and is cancelled in onPostExecute,
                // which runs on the main thread once doInBackground has returned.
                progressDialog = new ProgressDialog(PrintInfoActivity.this, getResources().getString(R.string.dialog_process_updating));
                progressDialog.showDialog();
                syncTemplate = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Both result callbacks of getPrintTemplate are empty. The only visible
                        // effect of the sync here is the progress dialog opening and closing.
                        RepositoryPrintTemplate.getInstance().getPrintTemplate(new DataSourcePrintTemplate.OnGetPrintTemplate() {
                            @Override
                            public void onGetSuccess() {

                            }

                            @Override
                            public void onFailed(String error) {

                            }
                        });
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        progressDialog.cancelDialog();
                        // Clearing the field lets the next tap start a new sync.
                        syncTemplate = null;
                    }
                }.execute();
            }
        });

        btnSetupPrinterWhenQuickAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored as digits joined by "-". Element 0 is the preparation
                // screen and each later element is one kitchen screen; "1" means selected.
                String key = "shared_printer_setting_int_quick_add_food";
                String kill = sharedPreferences.getString(key, "");
                String[] stringSplitNumber = null;
                ArrayList<KitchenModel> kitchenModelList = new ArrayList<>();
                // With no stored value, six entries are built: preparation selected and five
                // kitchens unselected, the same as the stored text 1-0-0-0-0-0.
                if (kill.equals("")) {
                    // mac dinh: chi bat man hinh che bien
                    stringSplitNumber = new String[6];
                    stringSplitNumber[0] = "1";
                    for (int i = 1; i < 6; i++) {
                        stringSplitNumber[i] = "0";
                    }
                } else {
                    // Otherwise the stored text is turned into an array using "-" as the
                    // separator. Its length sets how many kitchen rows the dialog shows.
                    stringSplitNumber = GetDataToCommunicate.convertStringToArray(kill, "-");
                }
                KitchenModel preparetion = new KitchenModel();
                preparetion.setName(getResources().getString(R.string.screen_preparation));
                // Any value other than "1" in the first element leaves the preparation row
                // unchecked.
                preparetion.setChecked(stringSplitNumber[0].equals("1"));
                kitchenModelList.add(preparetion);
                KitchenModel kitchenModel;
                // Each element after the first becomes a row named with the kitchen label and its
                // index. For example, element 3 is shown as the kitchen label followed by " 3".
                for (int i = 1; i < stringSplitNumber.length; i++) {
                    kitchenModel = new KitchenModel();
                    kitchenModel.setName(getResources().getString(R.string.screen_kitchen) + " " + i);
                    kitchenModel.setChecked(stringSplitNumber[i].equals("1"));
                    kitchenModelList.add(kitchenModel);
                }
                KitchenDialog kitchenDialog = new KitchenDialog(PrintInfoActivity.this);
                kitchenDialog.setOnButtonAllowKitchenDialogClickListener(new KitchenDialog.OnButtonAllowKitchenDialogClickListener() {
                    @Override
                    public void onButtonAllowKitchenDialogClickListener(List<KitchenModel> kitchenModels) {
                        // The answer is rebuilt as a six-slot array of "1"/"0", in the same order
                        // as the list passed to the dialog. For example, preparation and kitchen 2
                        // checked gives "1","0","1","0","0","0" before joining.
                        int size = kitchenModels.size();
                        String str[] = new String[6];
                        for (int i = 0; i < size; i++) {
                            KitchenModel kitchenModel = kitchenModels.get(i);
                            str[i] = kitchenModel.isChecked() ? "1" : "0";
                        }

                        // This is written through SharedPreferenceManage and not sent to the
                        // server here. onSave reads the key from the activity's preferences file
                        // when building the request.
                        SharedPreferenceManage.getInstance().putString("shared_printer_setting_int_quick_add_food",
                                GetDataToCommunicate.convertArrayToString(str, "-"));
                    }
                });
                // The dialog receives the list built above, so its row order matches the indices
                // used when the answer is encoded.
                kitchenDialog.show(kitchenModelList);
            }
        });
    }

    /**
     * su ly he thong khi back
     */
    private void back() {

        // Without a shop record the screen simply closes. With one, each stored value is compared
        // with its widget, and the screen closes at once only if nothing differs.
        ShopModel shopModel = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        if (shopModel != null) {
            boolean isPrintPre = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.payment", false);
            boolean isPrintColumnAmountWhenPrintTemporaryBill = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",true);
            boolean isPrintPriceWhenPrintBarkitchen = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL",true);
            // The note flag is compared with the shop record, because that is where loadData reads
            // it from and where UpdateData writes it.
            boolean isPrintNote = ConvertIntegerToBoolean.convert(shopModel.getIs_print_note());

            // The stored count minus one gives the spinner position the current selection must
            // match. A stored 0 (a shop synced with no paper size) shows as the first position.
            int numberPaper = Math.max(0, sharedPreferences.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", 1) - 1);
            int numberPaperKitchen = Math.max(0, sharedPreferences.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1) - 1);
            // No clamping is applied here. A stored 1 or a missing key both give position 0.
            int numberPaperPrintBillBeforePayment = sharedPreferences.getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_BILL_PAYMENT_BEFORE", 1) - 1;


            boolean isDrawer = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.drawer", false);
            boolean alarmBill = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_ALARM_BILL", false);
            boolean isPrintAlarmChecker = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.alarm", true);
            boolean drawerWhenPayment = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT", false);
            // This uses the same default chain as loadData, so a missing quick key compares equal
            // to the value that was displayed.
            boolean drawerWhenPaymentQuick = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK", drawerWhenPayment);
            boolean numberProduct = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT", true);
            boolean prefDraw = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.SWITCH_DRAWER_WHEN_SAVE_RECEIPT_PAYEMTS", false);
            boolean isPreviewBeforePrint = sharedPreferences.getBoolean("vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL", false);
            // Fifteen widget/value pairs are compared. The cash-drawer-on-close-shift switch, the
            // split type spinner, the bill language switch and the three combo switches are not
            // part of the test. Changing only those closes the screen without a prompt.
            if (swPrintPayment.isChecked() == isPrintPre && swIsNote.isChecked() == isPrintNote && spnSizePaper.getSelectedItemPosition() == numberPaper && spnSizePaperKitchen.getSelectedItemPosition() == numberPaperKitchen && spnSizePaperPrintBillBefore.getSelectedItemPosition() == numberPaperPrintBillBeforePayment && mSwitchDrawer.isChecked() == isDrawer && mSwitchPrintAlarm.isChecked() == isPrintAlarmChecker && mSwitchAlarmBill.isChecked() == alarmBill && mSwitchPrintKitchenWhenPayment.isChecked() == drawerWhenPayment && mSwitchPrintKitchenWhenPaymentQuick.isChecked() == drawerWhenPaymentQuick && swShowColumnAmountTemporaryBill.isChecked() == isPrintColumnAmountWhenPrintTemporaryBill && swBarkitchenShowPrice.isChecked() == isPrintPriceWhenPrintBarkitchen && mSwitchPrintTotalProduct.isChecked() == numberProduct && mSwitchOpenDrawerWhenSaveReceiptPayment.isChecked() == prefDraw && mSwitchPreviewBeforePrint.isChecked() == isPreviewBeforePrint) {
                finish();
            } else {
                // Theme 0 selects the light dialog style; any other theme uses the default dialog
                // style.
                int currentTheme = ThemeManager.getInstance().getCurrentTheme();
                boolean currTheme = (currentTheme == 0);
                SimpleDialog.Builder builder = new SimpleDialog.Builder(currTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog) {

                    /**
                     * This method is called when negative button is clicked
                     * @param dialog
                     */
                    @Override
                    public void onNegativeActionClicked(DialogFragment dialog) {
                        super.onNegativeActionClicked(dialog);
                        if (CheckingInternet.checkingInternet(PrintInfoActivity.this)) {
                            onSave();
                            finish();
                        }else{
                            finish();
                            CustomToast.customToast(getString(R.string.attention_dialog_title_netword_name), PrintInfoActivity.this);
                        }
                    }

                    /**
                     * This method is called when positive button is clicked
                     * @param dialog
                     */
                    @Override
                    public void onPositiveActionClicked(DialogFragment dialog) {
                        // This button carries the cancel label. It closes without sending
                        // anything, and the screen's unsaved edits are dropped.
                        super.onPositiveActionClicked(dialog);
                        finish();
                    }
                };

                // The labels are crossed on purpose relative to the callbacks: positiveAction
                // shows the cancel text and negativeAction shows the ok text.
                builder.message(getResources().getString(R.string.message_question_save_change_setting))
                        .title(getResources().getString(R.string.title_setting_print_machine))
                        .positiveAction(getResources().getString(R.string.button_text_cancel))
                        .negativeAction(getResources().getString(R.string.ok));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        } else {
            finish();
        }
    }

    /**
     * Messages carry numeric codes as text. 0 and 1 show toasts; 2, 10 and 11 show dialogs; 5
     * cancels the progress dialog; any other number is ignored.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String msgString = msg.getData().getString("message");
            if (msgString != null) {

                try {
                    int msgInt = Integer.parseInt(msgString);
                    switch (msgInt) {

                        case 0:
                            CustomToast.customToast(getResources()
                                    .getString(R.string.message_error_update_room_type), PrintInfoActivity.this);
                            break;
                        case 1 :
                            CustomToast.customToast(getResources().getString(R.string.message_success_update_info_shop),PrintInfoActivity.this);
                            break;

                        // On a failed update the widgets are reloaded from storage, which replaces
                        // the user's unsaved edits with the stored values. The toggle listeners
                        // are attached by then, but they only write back the same values that were
                        // just read.
                        case 2:
                            AttentionDialog.show(getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_update),
                                    getResources()
                                            .getString(R.string.message_error_update_process));
                            loadData();
                            break;

                        // A NullPointerException here, when no progress dialog was ever created,
                        // is caught and logged so the handler keeps running.
                        case 5:
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                            break;
                        case 10:
                            AttentionDialog.show(getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_update),
                                    getResources()
                                            .getString(R.string.message_success_update_data_on_server));
                            break;
                        case 11:
                            AttentionDialog
                                    .show(getSupportFragmentManager(),
                                            getResources().getString(R.string.dialog_update),
                                            getResources().getString(
                                                    R.string.message_error_disconnect));
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }

    };

    /**
     * The map of request fields is sent to the server. On a "success" answer, the local shop
     * record and stored settings are updated from the current widget states. Every outcome is
     * reported by posting codes through threadMsg.
     */
    private class UpdateData extends AsyncTask<Map<String, String>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog's button only closes the dialog. The request already enqueued keeps
            // going, and its callback still writes settings and posts messages.
            progressDialog = new ProgressDialog(PrintInfoActivity.this, getResources().getString(R.string.dialog_process_updating));
            progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                @Override
                public void onButtonClickListener() {
                    progressDialog.cancelDialog();
                }
            });
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... params) {
            // Only the first map passed to execute is used; onSave always passes exactly one.
            Map<String, String> stringSetMap = params[0];
            GetShopInformation getShopInformationService = new GetShopInformation();
            // runUpdate is given the fields before the call is obtained from
            // getUpdateShopServerModelCallback and enqueued. doInBackground returns as soon as the
            // call is enqueued, so onPostExecute does not wait for the answer.
            getShopInformationService.runUpdate(stringSetMap);
            Callback<UpdateShopServerModel> updateShopServerModelServerModelCallback = new Callback<UpdateShopServerModel>() {
                @Override
                public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                    UpdateShopServerModel updateShopServerModel = response.body();
                    if (updateShopServerModel != null) {
                        // Only an exact "success" status updates local storage. Any other status,
                        // a missing body, or a transport failure goes to the failure path.
                        if (updateShopServerModel.getStatus().equals("success")) {
                            // The stored values are taken from the widgets as they are when the
                            // answer arrives, not as they were when the request was built.
                            ShopModel shopModel = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                            shopModel.setIs_print_note(ConvertIntegerToBoolean.convert(swIsNote.isChecked()));
                            WorkWithDb.getInstance().update(shopModel);
                            // Counts are stored as position + 1, the inverse of the - 1 in
                            // loadData; for example, position 0 is stored as 1.
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINTER", spnSizePaper.getSelectedItemPosition() + 1);
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", spnSizePaperKitchen.getSelectedItemPosition() + 1);
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_BILL_PAYMENT_BEFORE", spnSizePaperPrintBillBefore.getSelectedItemPosition() + 1);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.payment", swPrintPayment.isChecked());
                            // Fields that were not in the request, such as the
                            // cash-drawer-on-close-shift switch and the combo switches, are stored
                            // here as well. So they are kept only when the server update succeeds.
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.open.cash.drawer.when.colose.shift",swOpenCashDrawerWhenCloseShift.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_COLUMN_AMOUNT_TEMP_BILL",swShowColumnAmountTemporaryBill.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_PRICE_BARKITCHEN_BILL",swBarkitchenShowPrice.isChecked());

                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT", mSwitchPrintKitchenWhenPayment.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK", mSwitchPrintKitchenWhenPaymentQuick.isChecked());
                            SharedPreferenceManage.getInstance().putInt("Key_Get_Split_Kitchen_Type",spSplitPrintKitchenType.getSelectedItemPosition());

                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_NUMBER_ORDER_PRODUCT", mSwitchPrintTotalProduct.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.alarm", mSwitchPrintAlarm.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_ALARM_BILL", mSwitchAlarmBill.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.switch.SWITCH_PREVIEW_BEFORE_PRINT_BILL", mSwitchPreviewBeforePrint.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("print_combo_detail", swPrintComboDetai.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("Key_Print_Bill_Have_Combo_Item",swPrintBillCombo.isChecked());
                            SharedPreferenceManage.getInstance().putBoolean("Key_Show_Name_Combo_With_Name_Group",swShowNameComboWithNameGroup.isChecked());
                            // Codes are handled in the order they were posted: the success toast
                            // first, then the progress dialog is dismissed.
                            threadMsg("1");
                            threadMsg("5");
                        } else {

                            // Code 5 is posted first so the progress dialog closes before code 2
                            // shows the failure dialog and reloads the widgets.
                            threadMsg("5");
                            threadMsg("2");
                        }
                    } else {
                        threadMsg("5");
                        threadMsg("2");
                    }
                }

                @Override
                public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                    // A transport failure is reported exactly like a rejected update: the progress
                    // dialog is dismissed, then the failure dialog is shown and the widgets are
                    // reloaded.
                    t.printStackTrace();
                    threadMsg("5");
                    threadMsg("2");
                }
            };

            getShopInformationService.getUpdateShopServerModelCallback().enqueue(updateShopServerModelServerModelCallback);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
