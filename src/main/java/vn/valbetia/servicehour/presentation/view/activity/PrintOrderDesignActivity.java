/*
 * Lets the user edit the receipt layout stored for the current shop: a bill title, five column
 * headers, and the font and size of the shop-name line. On open, initializeData reads the saved
 * template into templateBill, fontShopName and sizeShopName, and setUIPrint copies it onto the
 * views; the loaded font and size are then kept as a baseline. Toolbar icons either focus a field
 * or open a font dialog that updates the preview. Saving validates the fields, builds JSON with
 * createNewJSON from the views, the baseline and the stored template_print, and sends it on a
 * background task. On success the returned template is written back to the local shop record and
 * the screen is redrawn.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import java.util.Arrays;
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
import vn.valbetia.servicehour.presentation.view.dialog.DesignShopNameDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PrintOrderDesignActivity extends BaseActivity {

    @BindView(R.id.ed_fragment_print_order_title)
    EditText edTitle_Bill;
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
    ImageView imgTitle_Bill;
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
    @BindView(R.id.img_set_font_and_size_shop_name)
    ImageView imgDesignShopName;
    /**
     * Recreated on every tap of the shop-name icon; the OK and Cancel listener reads it back to
     * get the chosen values and to dismiss it.
     */
    DesignShopNameDialog dialog;

    /**
     * Resources from the application context, used for the toast strings inside the network
     * callbacks.
     */
    Resources res = MyApp.getAppContext().getResources();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Saved template as read by initializeData; setUIPrint acts on the keys title, header_1 to
     * header_5, font and size and ignores any other key.
     */
    Map<String, String> templateBill = new HashMap<>();
    /**
     * Shop-name font and size shown in the preview; set by initializeData and by the dialog's OK
     * button, and read by createNewJSON through checkIsDefault.
     */
    String fontShopName = "";
    int sizeShopName = 0;

    /**
     * Baseline font and size, assigned only in onCreate after the first load, so checkIsDefault
     * compares the current choice against what was stored when the screen opened.
     */
    String oldFontShopName = "";
    int oldSizeShopName = 0;

    /**
     * Checks the six text fields from top to bottom and stops at the first whose text fails
     * Utils.checkString, focusing it and setting an error, so only one error shows at a time;
     * returns true only when all six pass.
     */
    private boolean checkBeforeSave() {
        boolean is_check = false;
        if (!Utils.checkString("" + edTitle_Bill.getText())) {
            edTitle_Bill.requestFocus();
            edTitle_Bill.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString("" + edHeader_Table.getText())) {
            edHeader_Table.requestFocus();
            edHeader_Table.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString("" + edHeader_Description.getText())) {
            edHeader_Description.requestFocus();
            edHeader_Description.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString("" + edHeader_Qty.getText())) {
            edHeader_Qty.requestFocus();
            edHeader_Qty.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString("" + edHeader_Price.getText())) {
            edHeader_Price.requestFocus();
            edHeader_Price.setError(getResources().getString(R.string.message_no_input_data));
        } else if (!Utils.checkString("" + edHeader_Amount.getText())) {
            edHeader_Amount.requestFocus();
            edHeader_Amount.setError(getResources().getString(R.string.message_no_input_data));
        } else {
            is_check = true;
        }
        return is_check;
    }

    /**
     * Builds the template_print JSON to upload. With is_default true nothing from the screen is
     * written and only the stored template_temp is carried over, so a stored template holding
     * template_temp yields just {"template_temp":{...}}. Otherwise the header texts go under
     * template_bill when Utils reports a change, and shop_name_design gets either the stored value
     * or the current font and size. Returns an empty string when no local shop record exists.
     */
    private String createNewJSON(boolean is_default) {
        String str = "";
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(this));
        Map<String, Map<String, String>> map = new HashMap<>();
        if (shop != null) {
            Map<String,Boolean> booleanMap = checkIsDefault();
            // When Utils reports no change, the edited headers are not written and only the stored
            // shop-name design is copied.
            boolean shop_name_has_change = Utils.checkHasChange(booleanMap);
            if (!is_default) {
                if (shop_name_has_change) {

                    Map<String, String> mapTemplate = new HashMap<>();
                    List<String> start = new ArrayList<>();
                    start.add(""+edTitle_Bill.getText());
                    start.add(""+edHeader_Table.getText());
                    start.add(""+edHeader_Description.getText());
                    start.add(""+edHeader_Qty.getText());
                    start.add(""+edHeader_Price.getText());
                    start.add(""+edHeader_Amount.getText());

                    // Utils marks with a has_change entry whether any header differs; the entry is
                    // read and removed so it never reaches the uploaded JSON, and template_bill is
                    // added only when that flag passes checkString.
                    mapTemplate  = Utils.setMapPrintIsDefault(booleanMap, start);
                    String has_change = mapTemplate.get("has_change");
                    mapTemplate.remove("has_change");
                    if (Utils.checkString(has_change)){
                        map.put("template_bill",mapTemplate);
                    }


                    Map<String,String> mapString = new HashMap<>();
                    // When checkIsDefault reports true for both font and size, the stored
                    // shop_name_design is copied unchanged; otherwise the current pair is written
                    // as strings, e.g. font abc with size 18 gives {"font":"abc","size":"18"}.
                    if (booleanMap.get("font").booleanValue()&&booleanMap.get("size").booleanValue()){
                        map = getJsonShopNameOld(shop, map);
                    }else {
                        mapString.put("font",""+fontShopName);
                        mapString.put("size",""+sizeShopName);
                        map.put("shop_name_design",mapString);
                    }
                } else {
                    map = getJsonShopNameOld(shop, map);
                }
            }
            // The stored template_temp is copied unchanged in every mode; a missing or unparsable
            // stored template only skips this step and keeps the keys already built.
            try {
                JSONObject jsonObject = new JSONObject(shop.getTemplate_print());
                if (!jsonObject.isNull("template_temp")) {
                    JSONObject template_temp_json = jsonObject.getJSONObject("template_temp");
                    Map<String, String> map_temp = new HashMap<>();
                    if (template_temp_json != null) {
                        map_temp = Utils.getMapPrint(template_temp_json, 0);
                        map.put("template_temp", map_temp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            str = new Gson().toJson(map);
        }
        return "" + str;
    }

    /**
     * Copies the stored shop_name_design object into map through Utils.getMapPrint and returns the
     * same map instance; if template_print cannot be parsed or lacks the key, map comes back
     * unchanged.
     */
    private Map<String, Map<String, String>> getJsonShopNameOld(ShopModel shop, Map<String, Map<String, String>> map) {
        try {
            JSONObject jsonObject = new JSONObject(shop.getTemplate_print());
            if (!jsonObject.isNull("shop_name_design")) {
                JSONObject shop_name_json = jsonObject.getJSONObject("shop_name_design");
                Map<String, String> map_shop_name = new HashMap<>();
                if (shop_name_json != null) {
                    map_shop_name = Utils.getMapPrint(shop_name_json, 1);
                    map.put("shop_name_design", map_shop_name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reloads the saved template through Utils and takes the shop-name font and size from it; a
     * size text such as "18" becomes 18, while one that fails checkString leaves sizeShopName at
     * its previous value.
     */
    private void initializeData() {
        templateBill = Utils.getDataTemplatePrint(this, 0);
        fontShopName = "" + templateBill.get("font");
        String size = "" + templateBill.get("size");
        if (Utils.checkString(size)) {
            sizeShopName = Utils.stringToInt(size);
        }
    }


    /**
     * Uploads the template for the current shop; without a connection it only shows an attention
     * dialog, and nothing is built or sent. is_default chooses whether the default or the edited
     * layout is uploaded and later redrawn.
     */
    private void save(final boolean is_default) {
        if (CheckingInternet.checkingInternet(this)) {

            // The JSON is built here on the calling thread before the task starts, so it reflects
            // the views at the moment the menu item was chosen.
            final Map attributes = new HashMap<>();
            attributes.put("token", GetDataToCommunicate.returnToken(this));
            attributes.put("shop_id", GetDataToCommunicate.returnShopId(this));
            attributes.put("template_print", "" + createNewJSON(is_default));

            AsyncTask<Void, Void, Void> addTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The request and its callback are set up inside the background task, which
                    // returns null after calling updateTemplatePrint; results reach the screen
                    // only through the callback.
                    UpdateShop updateShop = new UpdateShop();
                    updateShop.setCallback(new Callback<ResultNoDataModel>() {
                        @Override
                        public void success(ResultNoDataModel result, Response response) {
                            // Success needs status "success" and non-null data; the returned data
                            // replaces the local shop's template_print, so initializeData then
                            // reads the server's version before setUIPrint redraws. A success
                            // status without data is only logged.
                            if (result.getStatus().equals("success")) {
                                if (result.getData() != null) {
                                    ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(PrintOrderDesignActivity.this));
                                    if (shop != null) {
                                        shop.setTemplate_print("" + result.getData());
                                        WorkWithDb.getInstance().update(shop);
                                    }
                                    CustomToast.customToast(res.getString(R.string.message_success_saved), PrintOrderDesignActivity.this);
                                    initializeData();
                                    setUIPrint(is_default);
                                } else {
                                    Log.e("ERROR","Error: "+result.getMessage());
                                }
                            } else {
                                Log.e("ERROR","Error: "+result.getMessage());
                                CustomToast.customToast(res.getString(R.string.message_fail_saved), PrintOrderDesignActivity.this);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                            CustomToast.customToast(res.getString(R.string.message_fail_saved), PrintOrderDesignActivity.this);
                        }
                    });
                    updateShop.updateTemplatePrint(attributes);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            };
            addTask.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.attention), getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Wires the back arrow to finish; each edit icon focuses its field, puts the cursor at the end
     * and asks for the soft keyboard; the shop-name icon opens the font dialog.
     */
    private void setEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgTitle_Bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edTitle_Bill.requestFocus();
                edTitle_Bill.setSelection((""+edTitle_Bill.getText()).length());
                openKeyBoard(edTitle_Bill);
            }
        });
        imgHeader_Table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Table.requestFocus();
                edHeader_Table.setSelection((""+edHeader_Table.getText()).length());
                openKeyBoard(edHeader_Table);
            }
        });
        imgHeader_Description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Description.requestFocus();
                edHeader_Description.setSelection((""+edHeader_Description.getText()).length());
                openKeyBoard(edHeader_Description);
            }
        });
        imgHeader_Qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Qty.requestFocus();
                edHeader_Qty.setSelection((""+edHeader_Qty.getText()).length());
                openKeyBoard(edHeader_Qty);
            }
        });
        imgHeader_Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Price.requestFocus();
                edHeader_Price.setSelection((""+edHeader_Price.getText()).length());
                openKeyBoard(edHeader_Price);
            }
        });

        imgHeader_Amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edHeader_Amount.requestFocus();
                edHeader_Amount.setSelection((""+edHeader_Amount.getText()).length());
                openKeyBoard(edHeader_Amount);
            }
        });

        imgDesignShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font names come from a string array resource, and the dialog opens preset to the
                // current font and size.
                final List<String> list = Arrays.asList(res.getStringArray(R.array.get_name_type_font));
                dialog = new DesignShopNameDialog(PrintOrderDesignActivity.this, list, fontShopName, sizeShopName);
                dialog.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btnCancel) {
                            dialog.dismis();
                        }

                        // OK only updates the fields and the preview; nothing is stored until the
                        // Save menu item runs createNewJSON.
                        if (v.getId() == R.id.btnOk) {
                            fontShopName = dialog.getNameFontChoose();
                            sizeShopName = dialog.getSizeFontChoose();

                            //setting Font
                            try {
                                // Fonts are loaded from assets by name, e.g. font abc reads
                                // fonts/abc.ttf; if loading throws, the preview falls back to a
                                // plain normal typeface while fontShopName keeps the chosen name.
                                String font_path = "fonts/" + fontShopName + ".ttf";
                                Typeface typeFace = Typeface.createFromAsset(MyApp.getAppContext().getAssets(), font_path);
                                tvNameShop.setTypeface(typeFace);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvNameShop.setTypeface(null, Typeface.NORMAL);
                            }
                            //setting size
                            tvNameShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeShopName);
                            dialog.dismis();
                        }
                    }
                });
            }
        });
    }

    /**
     * With is_default true, applies the built-in look: 24sp text, the default typeface and the
     * default title and header strings from resources. Otherwise copies each templateBill entry
     * onto its view; entries whose value fails Utils.checkString leave that view as it was.
     */
    private void setUIPrint(boolean is_default) {
        if (is_default) {
            tvNameShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
            tvNameShop.setTypeface(Typeface.DEFAULT);
            edTitle_Bill.setText(getResources().getString(R.string.title_payment_order));
            edHeader_Table.setText(getResources().getString(R.string.print_title_table));
            edHeader_Description.setText(getResources().getString(R.string.print_title_food_name));
            edHeader_Qty.setText(getResources().getString(R.string.print_title_food_number));
            edHeader_Price.setText(getResources().getString(R.string.print_title_food_price));
            edHeader_Amount.setText(getResources().getString(R.string.print_title_food_money));
        } else {
            String key;
            String value;
            for (Map.Entry<String, String> map : templateBill.entrySet()) {
                key = "" + map.getKey();
                value = "" + map.getValue();
                if (Utils.checkString(value)) {

                    switch (key) {
                        case "title":
                            edTitle_Bill.setText(value);
                            break;
                        case "header_1":
                            edHeader_Table.setText(value);
                            break;
                        case "header_2":
                            edHeader_Description.setText(value);
                            break;
                        case "header_3":
                            edHeader_Qty.setText(value);
                            break;
                        case "header_4":
                            edHeader_Price.setText(value);
                            break;
                        case "header_5":
                            edHeader_Amount.setText(value);
                            break;
                        case "font":
                            try {
                                String font_path = "fonts/" + value + ".ttf";
                                Typeface typeFace = Typeface.createFromAsset(MyApp.getAppContext().getAssets(), font_path);
                                tvNameShop.setTypeface(typeFace);
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvNameShop.setTypeface(Typeface.DEFAULT);
                            }
                            // Loading a font also replaces the preview text with the fixed
                            // placeholder Shop name.
                            tvNameShop.setText("Shop name");
                            break;
                        case "size":
                            // A size of 0 from Utils.stringToInt is skipped, so the preview keeps
                            // its current text size.
                            int size_font = Utils.stringToInt(value);
                            if (size_font != 0) {
                                tvNameShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_font);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Gathers the six header texts, the current font and size, and the baseline font and size
     * captured in onCreate, and lets Utils decide per item whether it matches; createNewJSON reads
     * at least the font and size entries of the result.
     */
    public Map<String , Boolean> checkIsDefault() {
        Map<String , Boolean> booleanMap = new HashMap<>();

        List<String> start = new ArrayList<>();
        List<String> fontAndSizeNow = new ArrayList<>();
        List<String> fontAndSizeOld = new ArrayList<>();
        start.add(""+edTitle_Bill.getText());
        start.add(""+edHeader_Table.getText());
        start.add(""+edHeader_Description.getText());
        start.add(""+edHeader_Qty.getText());
        start.add(""+edHeader_Price.getText());
        start.add(""+edHeader_Amount.getText());

        fontAndSizeNow.add(fontShopName);
        fontAndSizeNow.add(""+sizeShopName);

        fontAndSizeOld.add(oldFontShopName);
        fontAndSizeOld.add(""+oldSizeShopName);

        Map<String, String> valueMap = Utils.CreateMapCheckIsDefault(start, fontAndSizeNow, fontAndSizeOld,0);

        return Utils.checkIsDefault(valueMap,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_print_payment_bill_edit);
        ButterKnife.bind(this);
        toolbar.setTitle(getResources().getString(R.string.design_print_title_activity));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // Order matters: views are bound before any access, the template is loaded before
        // setUIPrint shows it, and the baseline is captured after loading so it equals the stored
        // font and size.
        initializeData();
        setEvent();
        setUIPrint(false);

        oldFontShopName = fontShopName;
        oldSizeShopName = sizeShopName;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print_design, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save validates first and uploads the edited layout; the default item skips validation
        // because the default upload writes no field text. Both cases then fall through to super.
        switch (item.getItemId()) {
            case R.id.save_template_print:
                if (checkBeforeSave()) {
                    save(false);
                }
                break;
            case R.id.default_template_print:
                save(true);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing for a null field; otherwise asks the input method service to show the keyboard
     * with the implicit flag.
     */
    public void openKeyBoard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
