/*
 * Lets the user edit the six printed labels of a provisional bill, the title and five table
 * headers, and stores them on the server and in the local shop record. onCreate binds the views,
 * wires the edit icons, loads the saved labels into templateTemp and copies them into the fields.
 * The save menu item validates with checkBeforeSave, then save(false) builds the upload JSON
 * through createNewJSON and checkIsDefault, sends it in a background task and writes the returned
 * template into the local shop. The default item sends a request without edited labels and refills
 * the fields from string resources.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.UpdateShop;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Screen holding one EditText per label and one ImageView icon per field; the icons only move
 * focus and raise the keyboard, they hold no data.
 */
public class PrintTempDesignActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed_fragment_print_order_title)
    EditText edTitle_PayTemp;
    @BindView(R.id.ed_title_table_print_order)
    EditText edHeader_Table;
    @BindView(R.id.ed_title_desciption_print_order)
    EditText edHeader_Description;
    @BindView(R.id.ed_title_qty_print_order)
    EditText edHeader_Qty;
    @BindView(R.id.ed_title_price_print_order)
    EditText edHeader_Price;
    @BindView(R.id.ed_title_amount_print_order)
    EditText edHeader_Amount;

    @BindView(R.id.img_set_title_bill)
    ImageView imgTitle_PayTemp;
    @BindView(R.id.img_set_header_table)
    ImageView imgHeader_Table;
    @BindView(R.id.img_set_header_description)
    ImageView imgHeader_Description;
    @BindView(R.id.img_set_header_qty)
    ImageView imgHeader_Qty;
    @BindView(R.id.img_set_header_price)
    ImageView imgHeader_Price;
    @BindView(R.id.img_set_header_amount)
    ImageView imgHeader_Amount;
    @BindView(R.id.tv_fragment_print_order_shop_name)
    TextView tvNameShop;

    /**
     * Resources taken from the application context when the activity object is created; the
     * network callbacks use it to look up toast messages.
     */
    Resources res = MyApp.getAppContext().getResources();

    /**
     * Saved labels keyed title and header_1 to header_5, as read by setUIPrint; starts empty and
     * is replaced whole by each initializeData call.
     */
    Map<String, String> templateTemp = new HashMap<>();

    /**
     * Checks the six fields in screen order and stops at the first whose text fails
     * Utils.checkString, focusing it and showing the no-input error on it; returns true only when
     * all six pass. For example, a filled title and an empty table header marks the table field
     * and leaves the later four unchecked.
     */
    private boolean checkBeforeSave() {
        boolean canSave = false;
        String title_Paytemp = "" + edTitle_PayTemp.getText();
        String title_Table = "" + edHeader_Table.getText();
        String title_Description = "" + edHeader_Description.getText();
        String title_Qty = "" + edHeader_Qty.getText();
        String title_Price = "" + edHeader_Price.getText();
        String title_Amount = "" + edHeader_Amount.getText();
        if (!Utils.checkString(title_Paytemp)) {
            edTitle_PayTemp.requestFocus();
            edTitle_PayTemp.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString(title_Table)) {
            edHeader_Table.requestFocus();
            edHeader_Table.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString(title_Description)) {
            edHeader_Description.requestFocus();
            edHeader_Description.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString(title_Qty)) {
            edHeader_Qty.requestFocus();
            edHeader_Qty.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString(title_Price)) {
            edHeader_Price.requestFocus();
            edHeader_Price.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString(title_Amount)) {
            edHeader_Amount.requestFocus();
            edHeader_Amount.setError(getResources().getString(R.string.message_no_input_data));
        } else {
            canSave = true;
        }
        return canSave;
    }

    /**
     * Builds the template_print JSON sent by save. Returns an empty string when the current shop
     * is not in the local database; otherwise serialises a map that holds template_temp, the
     * edited labels, only when isDefault is false and Utils.checkHasChange reports a change, plus
     * template_bill and shop_name_design copied from the shop's stored template so those sections
     * go back with the request.
     */
    private String createNewJSON(boolean isDefault) {
        String jsonAll = "";
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
        Map<String, Object> dataMap = new HashMap<>();
        if (shop != null) {
            // Per-label flags from checkIsDefault; they decide both whether anything changed and
            // what Utils.setMapPrintIsDefault receives.
            Map<String, Boolean> checkData = checkIsDefault();
            boolean hasChange = Utils.checkHasChange(checkData);
            if (!isDefault) {
                if (hasChange) {
                    Map<String, String> bill_Map = new HashMap<>();
                    // Labels go in the same order as in checkIsDefault: title, table, description,
                    // qty, price, amount.
                    List<String> list = new ArrayList<>();
                    list.add("" + edTitle_PayTemp.getText());
                    list.add("" + edHeader_Table.getText());
                    list.add("" + edHeader_Description.getText());
                    list.add("" + edHeader_Qty.getText());
                    list.add("" + edHeader_Price.getText());
                    list.add("" + edHeader_Amount.getText());
                    Map<String, String> map = Utils.setMapPrintIsDefault(checkData, list);
                    // The has_change entry is removed from the map before it is placed under
                    // template_temp.
                    map.remove("has_change");
                    dataMap.put("template_temp", map);
                }
            }
            // A parse error in the stored template is caught and printed; sections already added
            // stay, so JSON is still produced, possibly holding only template_temp.
            try {
                JSONObject jsonObject = new JSONObject(shop.getTemplate_print());
                // isNull is true both for a missing key and for a JSON null, so either way the
                // section is left out.
                if (!jsonObject.isNull("template_bill")) {
                    JSONObject billPrint = jsonObject.getJSONObject("template_bill");
                    if (billPrint != null) {
                        // The bill section is flattened with Utils.getMapPrint mode 0, the shop
                        // name section below with mode 1.
                        Map<String, String> billNote = Utils.getMapPrint(billPrint, 0);
                        dataMap.put("template_bill", billNote);
                    }
                }
                if (!jsonObject.isNull("shop_name_design")) {
                    JSONObject shop_name_design = jsonObject.getJSONObject("shop_name_design");
                    Map<String, Boolean> data = new HashMap<>();
                    if (shop_name_design != null) {
                        Map<String, String> shopName = Utils.getMapPrint(shop_name_design, 1);
                        dataMap.put("shop_name_design", shopName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonAll = new Gson().toJson(dataMap);
        }
        return "" + jsonAll;
    }

    /**
     * Reloads templateTemp with Utils.getDataTemplatePrint in mode 1; runs on start and after each
     * save task.
     */
    private void initializeData() {
        templateTemp = Utils.getDataTemplatePrint(this, 1);
    }

    /**
     * Uploads the template when the device has connectivity, otherwise shows an attention dialog.
     * The request map and its JSON are built on the calling thread before the task starts, so the
     * EditTexts are read there; the UpdateShop setup and call run in doInBackground.
     */
    private void save(final boolean isDefault) {
        if (CheckingInternet.checkingInternet(this)) {
            Map<String, String> dateMap = new HashMap<>();
            dateMap.put("token", GetDataToCommunicate.returnToken(PrintTempDesignActivity.this));
            dateMap.put("shop_id", GetDataToCommunicate.returnShopId(PrintTempDesignActivity.this));
            dateMap.put("template_print", "" + createNewJSON(isDefault));
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    UpdateShop updateShop = new UpdateShop();
                    // With status success and non-null data, the returned data replaces the local
                    // shop's template_print and a success toast shows; success with null data is
                    // only logged; any other status is logged and shows the failure toast, as does
                    // a RetrofitError.
                    updateShop.setCallback(new Callback<ResultNoDataModel>() {
                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                            CustomToast.customToast(res.getString(R.string.message_fail_saved), PrintTempDesignActivity.this);
                        }

                        @Override
                        public void success(ResultNoDataModel resultNoDataModel, Response response) {
                            if (resultNoDataModel.getStatus().equals("success")) {
                                if (resultNoDataModel.getData() != null) {
                                    ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(PrintTempDesignActivity.this));
                                    if (shop != null) {
                                        shop.setTemplate_print("" + resultNoDataModel.getData());
                                        WorkWithDb.getInstance().update(shop);
                                    }

                                    CustomToast.customToast(res.getString(R.string.message_success_saved), PrintTempDesignActivity.this);
                                } else Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                            } else {
                                Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                CustomToast.customToast(res.getString(R.string.message_fail_saved), PrintTempDesignActivity.this);
                            }
                        }
                    });
                    updateShop.updateTemplatePrint(dateMap);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Refreshes templateTemp from what is stored locally; the fields on screen are
                    // not refilled here.
                    initializeData();
                }
            }.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.attention), getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Views must be bound before setEvent and setUIPrint touch them, and initializeData must run
     * before setUIPrint(false), which reads templateTemp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_print_temp_edit);
        ButterKnife.bind(this);

        toolbar.setTitle(getResources().getString(R.string.design_print_title_activity));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setEvent();
        initializeData();
        setUIPrint(false);
    }

    /**
     * The toolbar back arrow closes the screen; each icon focuses its matching field, puts the
     * cursor after the last character and asks for the keyboard.
     */
    private void setEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgTitle_PayTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edTitle_PayTemp.requestFocus();
                // Selecting at the text length places the cursor at the end, for example at 5 for
                // the text Total.
                edTitle_PayTemp.setSelection(("" + edTitle_PayTemp.getText()).length());
                openKeyBoard(edTitle_PayTemp);
            }
        });
        imgHeader_Table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Table.requestFocus();
                edHeader_Table.setSelection(("" + edHeader_Table.getText()).length());
                openKeyBoard(edHeader_Table);
            }
        });
        imgHeader_Description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Description.requestFocus();
                edHeader_Description.setSelection(("" + edHeader_Description.getText()).length());
                openKeyBoard(edHeader_Description);
            }
        });
        imgHeader_Qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Qty.requestFocus();
                edHeader_Qty.setSelection(("" + edHeader_Qty.getText()).length());
                openKeyBoard(edHeader_Qty);
            }
        });
        imgHeader_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Price.requestFocus();
                edHeader_Price.setSelection(("" + edHeader_Price.getText()).length());
                openKeyBoard(edHeader_Price);
            }
        });
        imgHeader_Amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Amount.requestFocus();
                edHeader_Amount.setSelection(("" + edHeader_Amount.getText()).length());
                openKeyBoard(edHeader_Amount);
            }
        });
    }

    /**
     * Sets the shop name font through Utils mode 1, then fills the six fields from string
     * resources when isDefault is true, or else from templateTemp. In the latter case entries
     * whose value fails Utils.checkString and keys other than title and header_1 to header_5 are
     * skipped, so those fields keep their current text.
     */
    private void setUIPrint(boolean isDefault) {
        Utils.setFontAndSizeShopName(tvNameShop, this, 1);
        if (isDefault) {
            edTitle_PayTemp.setText(getResources().getString(R.string.title_provisional_bill));
            edHeader_Table.setText(getResources().getString(R.string.print_title_table));
            edHeader_Description.setText(getResources().getString(R.string.print_title_food_name));
            edHeader_Qty.setText(getResources().getString(R.string.print_title_food_number));
            edHeader_Price.setText(getResources().getString(R.string.print_title_food_price));
            edHeader_Amount.setText(getResources().getString(R.string.print_title_food_money));
        } else {
            for (Map.Entry<String, String> map : templateTemp.entrySet()) {
                String title = "" + map.getKey();
                String content = "" + map.getValue();
                if (Utils.checkString(content)) {
                    // Keys pick fields as follows: header_1 table, header_2 description, header_3
                    // qty, header_4 price, header_5 amount; for example a map holding only
                    // header_3 set to Qty changes only the qty field.
                    switch (title) {
                        case "title":
                            edTitle_PayTemp.setText(content);
                            break;
                        case "header_1":
                            edHeader_Table.setText(content);
                            break;
                        case "header_2":
                            edHeader_Description.setText(content);
                            break;
                        case "header_3":
                            edHeader_Qty.setText(content);
                            break;
                        case "header_4":
                            edHeader_Price.setText(content);
                            break;
                        case "header_5":
                            edHeader_Amount.setText(content);
                            break;
                    }
                }
            }
        }
    }

    /**
     * on Menu
     **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print_design, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The default item calls save(true) before setUIPrint(true): the request is built from the
        // fields as they are, with no template_temp entry, and only then are the fields reset to
        // the resource labels. The save item uploads only after checkBeforeSave passes.
        switch (item.getItemId()) {
            case R.id.default_template_print:
                save(true);
                setUIPrint(true);
                break;
            case R.id.save_template_print:
                if (checkBeforeSave()) save(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the soft keyboard for the given field; a null field is ignored. SHOW_IMPLICIT marks
     * the request as not explicitly made by the user.
     */
    public void openKeyBoard(EditText e) {
        if (e != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Reads the six labels in the same order as createNewJSON and passes them through
     * Utils.CreateMapCheckIsDefault and Utils.checkIsDefault in mode 1, returning one flag per
     * entry that createNewJSON uses to decide what to upload.
     */
    public Map<String, Boolean> checkIsDefault() {
        Map<String, String> data = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("" + edTitle_PayTemp.getText());
        list.add("" + edHeader_Table.getText());
        list.add("" + edHeader_Description.getText());
        list.add("" + edHeader_Qty.getText());
        list.add("" + edHeader_Price.getText());
        list.add("" + edHeader_Amount.getText());
        Map<String, String> map = Utils.CreateMapCheckIsDefault(list, null, null, 1);
        return Utils.checkIsDefault(map, 1);
    }
}
