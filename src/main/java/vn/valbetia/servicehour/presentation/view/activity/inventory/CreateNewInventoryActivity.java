/*
 * Creates or edits one inventory item. The launching intent supplies a mode and, depending on the
 * mode, an item id or a preset name and unit. The form is filled from these, and unit labels and
 * the average price are kept in step while the user types. On save the fields are validated, a
 * request parameter map is built, and the values and map are passed to InsertInventory. The result
 * arrives later as a broadcast to the receiver, which is registered in onCreate and unregistered
 * in onDestroy. The category comes from SelectCategoryActivity through onActivityResult and the
 * supplier from SupplierDialog; both are held in fields that are read at save time.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.category.SelectCategoryActivity;
import vn.valbetia.servicehour.presentation.view.dialog.SupplierDialog;
import vn.valbetia.servicehour.presentation.view.list_interface.OnCustomerClickListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.db.inventory.InsertInventory;

/**
 * Implements the progress-dialog button callback so that a button press on the progress dialog
 * closes it.
 */
public class CreateNewInventoryActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    private final String TAG = CreateNewInventoryActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_activity_create_new_inventory_name)
    protected EditText edtStockName;

    @BindView(R.id.edt_activity_create_new_inventory_balance)
    protected EditText edtBalance;

    @BindView(R.id.edt_activity_create_new_inventory_primary_unit)
    protected EditText edtPrimaryUnit;

    @BindView(R.id.edt_activity_create_new_inventory_warning_level)
    protected EditText edtWarningLevel;

    @BindView(R.id.edt_activity_create_new_inventory_display_unit)
    EditText edtDisplayUnit;

    @BindView(R.id.edt_activity_create_new_inventory_equal)
    EditText edtEqual;

    @BindView(R.id.edt_activity_create_new_inventory_price)
    EditText edtPrice;

    @BindView(R.id.edt_activity_create_new_inventory_category)
    TextView edtCategory;

    @BindView(R.id.edt_activity_create_new_inventory_supplier)
    TextView edtSupplier;

    @BindView(R.id.btn_activity_create_new_inventory_save)
    protected Button btnSave;

    @BindView(R.id.pv_activity_create_new_inventory)
    ProgressView pvLoading;

    @BindView(R.id.tv_activity_create_new_inventory_base_unit)
    TextView tvBaseUnit;

    @BindView(R.id.tv_activity_create_new_inventory_primary_unit)
    TextView tvPrimaryUnit;

    @BindView(R.id.tv_avgprice_unit)
    TextView tvAvgPriceUnit;

    @BindView(R.id.edt_avgprice)
    EditText edtAvgPrice;

    private ProgressDialog progressing;

    /**
     * Form values are copied here at save time; stockName and primaryUnit first hold the preset
     * extras from the intent, which are null when those extras are absent.
     */
    private String stockName = "";
    private String primaryUnit = "";
    private String displayUnit = "";
    private String convertValue = "";
    private String category = "";
    private String supplierName = "";
    private String warningLevel = "";
    private String balance = "";
    /**
     * Name of the chosen category, sent as stock_catename; it is set together with CATEGORY_ID,
     * either from the loaded item or from the category picker.
     */
    private String CATEGORY_NAME = "";

    /**
     * Parsed from the price field on each save, and 0 when that field is empty.
     */
    private double price;

    /**
     * Rebuilt from scratch on every save attempt, so no value from an earlier attempt is carried
     * over.
     */
    private Map<String, String> params;
    /**
     * Loaded only in mode 1; update() returns at once while this is null, so an id that is not
     * found makes saving do nothing.
     */
    private InventoryModel inventory;
    /**
     * Supplier chosen in SupplierDialog; it is reset to an empty model in setupView and clearText,
     * so a supplier id is sent only after the user picks a supplier that has a non-empty id.
     */
    private CustomerModel customer;

    /**
     * Mode from the intent: 0 creates, 1 updates an existing item, 2 creates with a preset name
     * and unit; it selects the toolbar title, the save path and what the receiver does on success.
     */
    private int TYPE_INVENTORY = 0;
    /**
     * Id of the item being edited; it is used for the database lookup and sent as id_inventory.
     */
    private long INVENTORY_ID = 0;
    /**
     * Server id of the chosen category; it stays 0 when no category is chosen or when the chosen
     * category has an empty server id.
     */
    private long CATEGORY_ID = 0;

    /**
     * Receives the save result for both insert and update: extra value 1 means success, 0 means
     * failure, and a missing extra reads as -1 and only stops the loading indicator.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressing != null)
                    progressing.cancelDialog();
                int message = intent.getIntExtra("vn.valbetia.servicehour.INVENTORY_SIGNAL_INSERT_SUCCESS", -1);

                if (message == 1) {
                    // In mode 0 the screen stays open and asks whether to add another item; modes
                    // 1 and 2 return RESULT_OK to the caller and close.
                    if (TYPE_INVENTORY == 0) {
                        CustomToast.customToast(getResources().getString(R.string.message_success_saved), CreateNewInventoryActivity.this);
                        showDialogQuestionContinue();
                    } else {
                        CreateNewInventoryActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                } else if (message == 0) {
                    AttentionDialog.show(
                            getSupportFragmentManager(),
                            getResources().getString(R.string.title_create_inventory),
                            getResources().getString(R.string.dialog_error_disconnect));
                }
                // Runs for every value, including -1, so the indicator started at save time is
                // stopped whatever the outcome.
                pvLoading.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Prepares the form for the next item after a save in mode 0. Balance goes back to "0" and
     * warning level to "1" instead of empty, so balance already passes its non-empty check. The
     * category and supplier selections are cleared so the next item does not inherit them.
     */
    private void clearText() {
        edtStockName.setText("");
        edtBalance.setText("0");
        edtPrimaryUnit.setText("");
        edtWarningLevel.setText("1");
        edtDisplayUnit.setText("");
        edtEqual.setText("");
        edtPrice.setText("");
        edtCategory.setText("");
        edtSupplier.setText("");
        edtAvgPrice.setText("");
        tvAvgPriceUnit.setText("");
        CATEGORY_ID = 0;
        CATEGORY_NAME = "";
        customer = new CustomerModel();
    }

    /**
     * Fills the form for the current mode and then wires every listener; it needs the bound views
     * and the intent extras, so it runs after both are set in onCreate.
     */
    private void setupView() {
        // 0: create, 1: update info, 2: create with preset name and unit
        switch (TYPE_INVENTORY) {
            case 0:
                toolbar.setTitle(getResources().getString(R.string.title_create_inventory));
                break;

            case 1:
                toolbar.setTitle(getResources().getString(R.string.title_update_info_inventory));
                // Loads the stored item for this id and the current shop.
                inventory = WorkWithDb.getInstance().getInventory(INVENTORY_ID, GetDataToCommunicate.returnShopId(this), 0);

                // When nothing is found the form stays empty, but the listeners below are still
                // attached.
                if (inventory == null)
                    break;

                // Keeps the existing category id and name, so saving without picking a category
                // again sends the current category.
                CATEGORY_ID = inventory.getStock_cateid();
                CATEGORY_NAME = inventory.getStock_catename();

                edtStockName.setText((inventory.getName() != null && !inventory.getName().equals("")) ? inventory.getName() : "");
                edtPrimaryUnit.setText((inventory.getPrimary_unit() != null && !inventory.getPrimary_unit().equals("")) ? inventory.getPrimary_unit() : "");

                tvPrimaryUnit.setText((inventory.getPrimary_unit() != null && !inventory.getPrimary_unit().equals("")) ? inventory.getPrimary_unit() : "");
                tvAvgPriceUnit.setText(tvPrimaryUnit.getText().toString());
                edtDisplayUnit.setText((inventory.getDisplay_unit() != null && !inventory.getDisplay_unit().equals("")) ? inventory.getDisplay_unit() : "");
                tvBaseUnit.setText((inventory.getDisplay_unit() != null && !inventory.getDisplay_unit().equals("")) ? inventory.getDisplay_unit() : "");
                edtBalance.setText("" + inventory.getTotal_balance());
                // The balance is shown but cannot be edited when an existing item is being
                // updated.
                edtBalance.setEnabled(false);
                edtEqual.setText("" + inventory.getDisplay_to_primary_unit());
                edtPrice.setText("" + inventory.getPrice());
                edtAvgPrice.setText("" + inventory.getAvgPrice());
                edtWarningLevel.setText((inventory.getMinimum_stockalert() != null && !inventory.getMinimum_stockalert().equals("")) ? inventory.getMinimum_stockalert() : "");
                edtCategory.setText((inventory.getStock_catename() != null && !inventory.getStock_catename().equals("")) ? inventory.getStock_catename() : "");
                edtSupplier.setText((inventory.getSupplier_name() != null && !inventory.getSupplier_name().equals("")) ? inventory.getSupplier_name() : "");

                break;

            // The preset unit goes only to the two unit labels, not to the primary unit field;
            // only the name field is pre-filled.
            case 2: {
                toolbar.setTitle(getResources().getString(R.string.title_create_inventory));
                edtStockName.setText(stockName);
                tvPrimaryUnit.setText(primaryUnit);
                tvAvgPriceUnit.setText(primaryUnit);
            }
            break;
        }

        // These watchers are attached after the mode 1 fields are filled, so the stored average
        // price is shown as loaded and is not recomputed when the form opens.
        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Average price is price divided by the conversion value; for example, a price of
                // 120 with a conversion of 12 gives "10.0".
                Double conVal = GetDataToCommunicate.parseStringToDouble(edtEqual.getText().toString());
                // When the conversion value is 0 the average price is cleared instead of being
                // divided by zero.
                if (conVal == 0) {
                    edtAvgPrice.setText("");
                } else {
                    Double priceVal = GetDataToCommunicate.parseStringToDouble(s.toString());
                    edtAvgPrice.setText(String.valueOf(priceVal / conVal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the price watcher from the conversion side, so a change to either field
        // recomputes the average price.
        edtEqual.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double conVal = GetDataToCommunicate.parseStringToDouble(s.toString());
                if (conVal == 0) {
                    edtAvgPrice.setText("");
                } else {
                    Double priceVal = GetDataToCommunicate.parseStringToDouble(edtPrice.getText().toString());
                    edtAvgPrice.setText(String.valueOf(priceVal / conVal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateNewInventoryActivity.this, SelectCategoryActivity.class);
                // Request code 1001 is the one handled in onActivityResult to take the chosen
                // category.
                startActivityForResult(intent, 1001);
            }
        });

        // Starts with no supplier chosen, so no supplier id is sent unless one is picked.
        customer = new CustomerModel();

        // Copies the primary unit into the unit label and the average-price unit label as the user
        // types.
        edtPrimaryUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvPrimaryUnit.setText(s.toString());
                tvAvgPriceUnit.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtDisplayUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the display unit with a leading quantity, for example "box" becomes "1
                // box"; the label is cleared when the field is empty.
                if (s != null && !s.toString().equals(""))
                    tvBaseUnit.setText("1 " + s.toString());
                else
                    tvBaseUnit.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierDialog supplierDialog = new SupplierDialog(CreateNewInventoryActivity.this,
                        getResources().getString(R.string.dialog_select_supplier)
                        );

                // One callback shows the supplier name in the field; the other stores the supplier
                // model, whose id is parsed when saving.
                supplierDialog.setOnSupplierDialogListener(new OnCustomerClickListener() {
                    @Override
                    public void onItemClick(CustomerModel item) {
                        edtSupplier.setText(item.getName());
                    }

                    @Override
                    public void onItemClickListener(CustomerModel supplier) {
                        customer = supplier;
                    }
                });
                supplierDialog.show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before saving; modes 0 and 2 insert, mode 1 updates, and
                // any other mode does nothing.
                if (CheckingInternet.checkingInternet(CreateNewInventoryActivity.this)) {
                    switch (TYPE_INVENTORY) {
                        case 0:
                            insert();
                            break;

                        case 1:
                            update();
                            break;

                        case 2:
                            insert();
                            break;
                    }
                } else {
                    AttentionDialog.show(
                            getSupportFragmentManager(),
                            getResources().getString(R.string.title_connection),
                            getResources().getString(R.string.attention_dialog_title_network));
                }
            }
        });
    }

    /**
     * Writes the form back into the loaded item and sends an update. The checks run in order and
     * only the first failing field gets an error. The conversion value is rejected when it is
     * empty or exactly "0".
     */
    private void update() {
        if (inventory == null)
            return;

        params = new HashMap<>();

        if (edtStockName.getText().toString().equals("")) {
            edtStockName.setError(getResources().getString(R.string.error_input_inventory_name));
        } else if (edtBalance.getText().toString().equals("")) {
            edtBalance.setError(getResources().getString(R.string.error_input_amount_of_inventory));
        } else if (edtPrimaryUnit.getText().toString().equals("")) {
            edtPrimaryUnit.setError(getResources().getString(R.string.error_input_original_unit));
        } else if (edtDisplayUnit.getText().toString().equals("")) {
            edtDisplayUnit.setError(getResources().getString(R.string.error_input_unit_display));
        } else if (edtEqual.getText().toString().equals("") || edtEqual.getText().toString().equals("0")) {
            edtEqual.setError(getResources().getString(R.string.error_input_convert_value));
        } else {
            if (edtPrice.getText().toString().equals(""))
                price = 0;
            else
                price = GetDataToCommunicate.parseStringToDouble(edtPrice.getText().toString());

            // The loading indicator starts only after validation passes; the broadcast receiver
            // stops it.
            pvLoading.start();

            inventory.setName(edtStockName.getText().toString());
            inventory.setPrimary_unit(edtPrimaryUnit.getText().toString());
            inventory.setDisplay_unit(edtDisplayUnit.getText().toString());

            convertValue = edtEqual.getText().toString();
            inventory.setDisplay_to_primary_unit((convertValue != null && !convertValue.equals("")) ? Double.parseDouble(convertValue) : 0.0);

            category = edtCategory.getText().toString();
            inventory.setStock_catename((category != null && !category.equals("")) ? category : "");

            warningLevel = edtWarningLevel.getText().toString();
            inventory.setMinimum_stockalert((warningLevel != null && !warningLevel.equals("")) ? warningLevel : "");

            supplierName = edtSupplier.getText().toString();
            inventory.setSupplier_name((supplierName != null && !supplierName.equals("")) ? supplierName : "");

            balance = edtBalance.getText().toString();
            inventory.setTotal_balance((balance != null && !balance.equals("")) ? Double.parseDouble(balance) : 0.0);

            inventory.setPrice(price);
            inventory.setStock_cateid(CATEGORY_ID);
            inventory.setStock_catename(CATEGORY_NAME);
            inventory.setAvgPrice(GetDataToCommunicate.parseStringToDouble(edtAvgPrice.getText().toString()));

            int supplierId = 0;

            // The supplier id on the item changes only when a supplier with a non-empty id was
            // picked; otherwise the stored item keeps its previous supplier id.
            if (customer != null)
                if (customer.getCustomerId() != null && !customer.getCustomerId().equals("")) {
                    supplierId = Integer.parseInt(customer.getCustomerId());
                    inventory.setSupplier_id(supplierId);
                }

            // avgprice is sent as the raw text of the field, while the item gets the parsed
            // number.
            params.put("token", GetDataToCommunicate.returnToken(this));
            params.put("name", inventory.getName());
            params.put("minimum_stockalert", warningLevel);
            params.put("primary_unit", inventory.getPrimary_unit());
            params.put("display_unit", inventory.getDisplay_unit());
            params.put("display_to_primary_unit", convertValue);
            params.put("shop_id", GetDataToCommunicate.returnShopId(this));
            params.put("supplier_name", supplierName);
            params.put("stock_catename", CATEGORY_NAME);
            params.put("stock_cateid", "" + CATEGORY_ID);
            params.put("total_balance", balance);
            params.put("note", "");
            params.put("id_inventory", "" + INVENTORY_ID);
            params.put("price", "" + price);
            // The account id and username come from the login entries in shared preferences.
            params.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
            params.put("account_name", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
            params.put("avgprice", edtAvgPrice.getText().toString());

            // The outcome of the update is reported through the broadcast handled by the receiver.
            InsertInventory.update(this, inventory, INVENTORY_ID, params);
        }
    }

    /**
     * Validates the form the same way update does, then sends a new item; it does not need a
     * loaded item, so modes 0 and 2 can both use it.
     */
    protected void insert() {
        params = new HashMap<>();

        if (edtStockName.getText().toString().equals("")) {
            edtStockName.setError(getResources().getString(R.string.error_input_inventory_name));
        } else if (edtBalance.getText().toString().equals("")) {
            edtBalance.setError(getResources().getString(R.string.error_input_amount_of_inventory));
        } else if (edtPrimaryUnit.getText().toString().equals("")) {
            edtPrimaryUnit.setError(getResources().getString(R.string.error_input_original_unit));
        } else if (edtDisplayUnit.getText().toString().equals("")) {
            edtDisplayUnit.setError(getResources().getString(R.string.error_input_unit_display));
        } else if (edtEqual.getText().toString().equals("") || edtEqual.getText().toString().equals("0")) {
            edtEqual.setError(getResources().getString(R.string.error_input_convert_value));
        } else {
            if (edtPrice.getText().toString().equals(""))
                price = 0;
            else
                price = GetDataToCommunicate.parseStringToDouble(edtPrice.getText().toString());

            pvLoading.start();

            // In mode 2 this replaces the preset name and unit that came from the intent.
            stockName = edtStockName.getText().toString();
            primaryUnit = edtPrimaryUnit.getText().toString();
            displayUnit = edtDisplayUnit.getText().toString();
            convertValue = edtEqual.getText().toString().equals("0") ? "1" : edtEqual.getText().toString();
            category = edtCategory.getText().toString();
            warningLevel = edtWarningLevel.getText().toString();
            supplierName = edtSupplier.getText().toString();
            balance = edtBalance.getText().toString();

            params.put("token", GetDataToCommunicate.returnToken(this));
            params.put("name", stockName);
            params.put("minimum_stockalert", warningLevel);
            params.put("primary_unit", primaryUnit);
            params.put("display_unit", displayUnit);
            params.put("display_to_primary_unit", convertValue);
            params.put("shop_id", GetDataToCommunicate.returnShopId(this));
            params.put("supplier_name", supplierName);
            params.put("stock_catename", "" + CATEGORY_NAME);
            params.put("stock_cateid", "" + CATEGORY_ID);
            // A new item is sent with total_balance "0", the entered amount as first_balance, and
            // create_transaction "1".
            params.put("total_balance", "0");
            params.put("first_balance", balance);
            params.put("note", "");
            params.put("avgprice", edtAvgPrice.getText().toString());

            if (TYPE_INVENTORY == 0) {
                params.put("price", "" + price);
            } else {
                params.put("price", "" + price);
            }
            params.put("create_transaction", "1");
            params.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
            params.put("account_name", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));

            int supplierId = 0;

            // The supplier id stays 0 unless the picked supplier has a non-empty id.
            if (customer != null)
                if (customer.getCustomerId() != null && !customer.getCustomerId().equals(""))
                    supplierId = Integer.parseInt(customer.getCustomerId());

            // Both the separate values and the parameter map are passed; the outcome is reported
            // through the broadcast handled by the receiver.
            InsertInventory.insert(this, stockName, balance, warningLevel,
                    primaryUnit, displayUnit, convertValue, category,
                    supplierName, params, price, supplierId, CATEGORY_ID);
        }
    }

    /**
     * Only request 1001, the category picker, is handled; if the picker is cancelled or returns no
     * id, the earlier category choice stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK && data != null) {
                    String catId = data.getStringExtra("vn.valbetia.servicehour.SELECTED_CATEGORY_ID");

                    if (catId != null) {
                        CategoryModel category = WorkWithDb.getInstance().getCategory(catId);
                        if (category != null) {
                            edtCategory.setText(category.getName());
                            // Uses the category's server id as CATEGORY_ID, and 0 when that id is
                            // empty.
                            CATEGORY_ID = category.getCatagoryServerId() != null && !category.getCatagoryServerId().equals("") ? Long.parseLong(category.getCatagoryServerId()) : 0;
                            CATEGORY_NAME = category.getName();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Called by the progress dialog's button; closes that dialog if one exists.
     */
    @Override
    public void onButtonClickListener() {
        if (progressing != null)
            progressing.cancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_inventory);
        ButterKnife.bind(this);

        // The numeric extras default to 0, which means create mode and no item id; the string
        // extras are null when absent and are used only in mode 2.
        TYPE_INVENTORY = getIntent().getIntExtra("vn.valbetia.servicehour.inventory.TYPE_INVENTORY", 0);
        INVENTORY_ID = getIntent().getLongExtra("vn.valbetia.servicehour.inventory.INVETORY_ID", 0);
        stockName = getIntent().getStringExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME");
        primaryUnit = getIntent().getStringExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT");

        toolbar.setNavigationIcon(R.drawable.ic_vector_back_light);
        // The back arrow closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The form is set up before the receiver is registered; the same broadcast action reports
        // both insert and update results.
        setupView();
        registerReceiver(receiver, new IntentFilter("vn.valbetia.servicehour.inventory.SIGNAL_INSERT_INVENTORY"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped because unregisterReceiver throws IllegalArgumentException for
        // a receiver that is not registered.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //create dialog continue save inventory
    protected void showDialogQuestionContinue() {
        // Asks after a successful create whether to stop: accepting closes the screen, and
        // cancelling clears the form so another item can be entered.
        AlertDialogQuestion fragmentDialogQuescontinue = new AlertDialogQuestion();
        fragmentDialogQuescontinue.setmIdMessage(R.string.question_continue_save_inventory);
        fragmentDialogQuescontinue.setmListener(new AlertDialogQuestion.OnDialogShiftListener() {

            @Override
            public void onAccept() {
                finish();
            }

            @Override
            public void onCancel() {
                clearText();
            }
        });
        fragmentDialogQuescontinue.show(getSupportFragmentManager(), "fragmentDialog");
    }
}
