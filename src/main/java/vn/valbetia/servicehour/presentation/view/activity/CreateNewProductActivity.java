/*
 * Creates a new product or edits a stored one, keeping it as a list of rows in which row 0
 * describes the product itself and each later row is a child variant saved as its own product. The
 * intent's action extra picks the mode, setupUI wires the views for that mode, and each mode's
 * save button turns the rows, the chosen category, the unit, the food type and six kitchen flags
 * into form parameters. Creation runs in RunFirst and editing in UpdateFood, each on an AsyncTask
 * worker that waits for the server, writes the reply to the local database and then walks the
 * child rows through runChild or updateChilds. The workers report back only through threadMsg,
 * whose numeric codes a main-thread handler turns into toasts, attention dialogs, closing the
 * progress dialog or finishing the screen. Fields such as product, mealModels, intArray, type,
 * categoryServerId and childFailed are shared between the click listeners and those workers.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.KitchenModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.local.model.meal.SetMealModel;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultProduct;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.features.settings.dialog.SelectCategoryDialogFragment;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.CreateComboActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.product.SelectInventoryActivity;
import vn.valbetia.servicehour.presentation.view.activity.wallets.MyDialogFragmentListener;
import vn.valbetia.servicehour.presentation.view.adapter.product.NewMealAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.KitchenDialog;
import vn.valbetia.servicehour.presentation.view.dialog.meal.CreateProductSelectDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.db.product.ConvertProduct;
import vn.valbetia.servicehour.task.it.OnDialogCreateProductSelectionListener;
import vn.valbetia.servicehour.task.it.OnMealSelectionListener;

/**
 * Implements four callbacks: the kitchen dialog's confirm button, the progress dialog's button,
 * row actions from NewMealAdapter (action selection and barcode scan), and sendData from
 * DialogType for the food type. Each callback only updates shared fields and views; nothing
 * reaches the server until one of the save listeners installed in setupUI runs.
 */
public class CreateNewProductActivity extends BaseActivity implements KitchenDialog.OnButtonAllowKitchenDialogClickListener, ProgressDialog.DialogButtonClickListener, OnMealSelectionListener, DialogType.DialogTypeListener {

    public static final int REQUEST_CODE_GET_CATEGORY_ID = 1508;
    public static final String SHOW_ALL_CATEGORY_TO_SELECT = "show_all_category_to_select";
    /**
     * Tapping it appends another blank row to the adapter; setupUI installs a separate listener
     * for each mode because the two modes build the blank row with different generate overloads.
     */
    @BindView(R.id.ln__view_dynamic_add)
    protected Button lnViewAddContainer;
    @BindView(R.id.btn_activity_create_new_product_save)
    protected Button btnActionSave;

    @BindView(R.id.rv_set_meal)
    protected RecyclerView rvMeal;
    @BindView(R.id.edt_create_new_product_name)
    protected EditText edtName;
    @BindView(R.id.edtauto_product_unit)
    protected AutoCompleteTextView edtautoProductUnit;
    /**
     * Shows the chosen category name. The create-mode save reads its text and treats empty text or
     * the group_choose string as no category picked.
     */
    @BindView(R.id.tv_create_new_product_category)
    protected TextView tvCategory;
    /**
     * Tapping this row opens DialogType through openDialog; the choice comes back in sendData.
     */
    @BindView(R.id.ln_type_food)
    RelativeLayout rlt_activity_create_new_product_click;
    /**
     * Lists the names of the checked kitchen screens, each followed by a comma and a space.
     */
    @BindView(R.id.edt_create_new_product_screen_kitchen)
    TextView edtKitchenSelection;
    /**
     * Tapping this row opens KitchenDialog over the current kitchenModels.
     */
    @BindView(R.id.rlt_activity_create_new_product_6)
    RelativeLayout rlt_activity_create_new_product_6;

    @BindView(R.id.imv_activity_create_new_product)
    ImageView imv_activity_create_new_product;
    /**
     * Tapping it opens the category picker dialog set up in setupUI.
     */
    @BindView(R.id.lnl_activity_create_new_product_click)
    RelativeLayout lnl_activity_create_new_product_click;
    /**
     * Shows the label of the chosen food type, copied from the text of one of the three radio
     * buttons.
     */
    @BindView(R.id.tv_activity_create_new_product)
    TextView tv_activity_create_new_product;
    /**
     * In create mode its checked state sets realChange to 1 or 0; in edit mode it is filled from
     * the stored product's realChange.
     */
    @BindView(R.id.cbx_activity_create_new_product_real_change)
    CheckBox cbxRealChange;

    @BindView(R.id.rbtn_group_create_new_product)
    RadioGroup rGroup;
    /**
     * sendData and the edit paths pair these buttons with food types: phache with 0, dongchai with
     * 1 and food with 2, and their text is reused as the type label.
     */
    @BindView(R.id.rbtn_create_new_product_food)
    RadioButton rbtnFood;
    @BindView(R.id.rbtn_create_new_product_drink_donghcai)
    RadioButton rbtnDrinkDongchai;
    @BindView(R.id.rbtn_create_new_product_drink_phache)
    RadioButton rbtnDrinkPhache;

    /**
     * Rows shown in the list. Index 0 is the product itself and later entries are children.
     * onActivityResult edits entries by index and hands the list back to the adapter through
     * setMeals.
     */
    protected List<SetMealModel> meals;
    private NewMealAdapter adapter;
    /**
     * The product being saved. Create mode replaces it with a new object on every save tap; edit
     * mode loads it by productId. RunFirst and UpdateFood write the server's reply onto it before
     * storing it locally, and child requests read its group price id.
     */
    private ProductModel product = new ProductModel();
    /**
     * The product read back through WorkWithDb.getNewProduct after RunFirst inserts the new
     * product; runChild uses it as parent, so its server id becomes each new child's parent_id.
     */
    private ProductModel productParent = new ProductModel();
    /**
     * Children of the edited product, loaded by its server id on a worker thread.
     */
    private List<ProductModel> products = new ArrayList<>();
    /**
     * One named, checkable entry per kitchen screen, rebuilt by fillPrintScreenData or replaced by
     * the list KitchenDialog returns.
     */
    private List<KitchenModel> kitchenModels = new ArrayList<>();
    /**
     * Rows copied from the adapter when save is tapped. The background tasks read this list, so
     * row 0 feeds the product and the rest its children; it must stay set until the task ends.
     */
    private List<SetMealModel> mealModels = new ArrayList<>();

    private CategoryModel category;
    /**
     * Rows removed in the adapter while editing; UpdateFood deletes the matching stored products
     * after the parent update succeeds.
     */
    private List<SetMealModel> mealsDelete;
    private LinearLayoutManager mLinearLayoutManager;
    private ProgressDialog progressDialog;
    private ArrayAdapter unitAdapter;

    private List<UnitModel> units;

    /**
     * One 0 or 1 flag per kitchen screen, in the order kitchen_1 to kitchen_6 and place1 to
     * place6. Every save path reads indexes 0 to 5, so it has to hold six entries by the time save
     * runs.
     */
    ArrayList<Integer> intArray = new ArrayList<>();
    /**
     * Food type sent as food[food_type]: 0, 1 and 2 come from the type choice, and 5 is used when
     * row 0 carries food type 5.
     */
    private int type = 0;
    /**
     * 0 or 1, copied into realChange of the product and of each newly created child.
     */
    private int realChange = 0;
    /**
     * Mode from the intent: 0 creates a product, 1 edits the one named by productId.
     */
    private int action = 0;
    /**
     * Server id of the chosen category, first from the cateId extra and later from the category
     * picker. It is sent as food_menus or cate_id and several paths parse it with Long.parseLong,
     * so those paths need a decimal number here.
     */
    private String categoryServerId = "";
    private long productId;
    /**
     * Stored child currently being updated inside updateChilds.
     */
    ProductModel productModel;
    /**
     * Adapter item count after the last added row; it is passed to the NewMealAdapter constructor.
     */
    int count = 0;
    int value = 0;
    int getValue = 0;
    String setValueRadio = "";
    boolean isUpload = false;
    /**
     * Index of the row waiting for a scanned barcode, set in onScanBarcode and read in
     * onActivityResult.
     */
    int positionScancode = 0;
    /**
     * Child being built for creation in runChild and updateChilds; replaced with a new object for
     * each row.
     */
    ProductModel childProduct = new ProductModel();
    /**
     * Becomes true when a child loop reaches its last row, so only that row's reply sends the
     * closing codes to the handler.
     */
    boolean isFinish = false;
    /**
     * Set when a child row could not be saved or deleted during the current save.
     */
    boolean childFailed = false;
    Dialog dialog;

    private MyDialogFragmentListener myDialogFragmentListener;

    private ExampleDialogListener exampleDialogListener;


    /**
     * Sets an error on the optional-name field of each row currently laid out between the first
     * and last visible positions whose text is empty or only whitespace. Rows outside that range
     * are left unmarked; the caller has already shown the general toast.
     */
    private void checkEmptyChildItem() {
        int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            NewMealAdapter.NewMealViewHolder childHolder = (NewMealAdapter.NewMealViewHolder) rvMeal.findViewHolderForAdapterPosition(i);
            // Trimming first makes text of only spaces count as empty as well.
            if (childHolder.edtOptional.getText().toString().equals("") || childHolder.edtOptional.getText().toString().trim().length() == 0) {
                childHolder.edtOptional.setError(getResources().getString(R.string.error_input_extension_name));
            }
        }
    }

    /**
     * Makes the food-type row open DialogType; the picked type returns through sendData, which
     * resets the kitchen flags to that type's default.
     */
    private void dialogType() {
        rlt_activity_create_new_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });
    }

    /**
     * Turns a list of 0/1 flags into kitchenModels and rewrites the kitchen label. Index 0 is
     * named with screen_preparation, index 1 with screen_kitchen_1, and any later index i with
     * screen_kitchen followed by a space and i, so index 3 becomes screen_kitchen plus " 3". Each
     * flag becomes the entry's checked state through ConvertIntegerToBoolean, and the list length
     * decides how many entries exist.
     */
    private void fillPrintScreenData(ArrayList<Integer> kitchen) {

        kitchenModels = new ArrayList();
        KitchenModel kitchenModel;
        for (int i = 0; i < kitchen.size(); i++) {
            kitchenModel = new KitchenModel();
            String message = "";
            if (i == 0) {
                message = getResources().getString(R.string.screen_preparation);
            } else if (i == 1) {
                message = getResources().getString(R.string.screen_kitchen_1);
            } else {
                message = getResources().getString(R.string.screen_kitchen) + " " + i;
            }
            kitchenModel.setName(message);
            kitchenModel.setChecked(ConvertIntegerToBoolean.convert(kitchen.get(i)));
            kitchenModels.add(kitchenModel);
        }
        // The label is cleared first, so only entries checked in this call appear, each with a
        // trailing ", ".
        edtKitchenSelection.setText("");
        for (int j = 0; j < kitchenModels.size(); j++) {
            kitchenModel = kitchenModels.get(j);
            if (kitchenModel.isChecked()) {
                edtKitchenSelection.append("" + kitchenModel.getName() + ", ");
            }
        }
    }

    /**
     * Builds a row without an id, as used for blank rows in create mode with prices 0, -1, -1 and
     * -1. The isMore argument is not used: the row's more flag is always set to true, and the
     * price policy starts empty.
     */
    private SetMealModel generate(String key, String value, float price, long memberPrice, long vipPrice, long sellPrice, boolean isMore,
                                  int type, boolean isOptional, boolean priceDefault) {
        SetMealModel meal = new SetMealModel();
        meal.setOptional(key);
        meal.setName(value);
        meal.setRegularPrice(price);

        meal.setMemberPrice(memberPrice);
        meal.setVipPrice(vipPrice);
        meal.setSellPrice(sellPrice);

        meal.setFlagMore(true);
        meal.setType(type);
        meal.setFlagsOptional(isOptional);
        meal.setFlagRegularPrice(priceDefault);
        meal.setPricePolicy("");
        return meal;
    }

    /**
     * Same as the first overload but keeps isMore, sets the row id, stores currentPrice converted
     * from int by GetDataToCommunicate.parseIntToBoolean and sets the in-price. Edit mode uses it
     * with id "0" for rows added by hand.
     */
    private SetMealModel generate(String key, String value, float price, long memberPrice, long vipPrice, long sellPrice, boolean isMore,
                                  int type, boolean isOptional, boolean priceDefault, String id, int currentPrice, float in_price) {
        SetMealModel meal = new SetMealModel();
        meal.setOptional(key);
        meal.setName(value);
        meal.setRegularPrice(price);

        meal.setMemberPrice(memberPrice);
        meal.setVipPrice(vipPrice);
        meal.setSellPrice(sellPrice);

        meal.setFlagMore(isMore);
        meal.setType(type);
        meal.setFlagsOptional(isOptional);
        meal.setFlagRegularPrice(priceDefault);
        meal.setId(id);
        meal.setCurrentPrice(GetDataToCommunicate.parseIntToBoolean(currentPrice));
        meal.setInPrice(in_price);
        meal.setPricePolicy("");
        return meal;
    }

    /**
     * Builds a row from a stored product: besides the passed values it copies that product's price
     * policy, product code and barcode as strings through convertObjectToString, and its food
     * type. Edit mode uses it for row 0 and for each loaded child, so those rows start with the
     * stored codes.
     */
    private SetMealModel generate(ProductModel product, String key, String value, float price, double memberPrice, double vipPrice, double sellPrice,
                                  boolean isMore, int type, boolean isOptional, boolean priceDefault, String id, int currentPrice, float in_price) {
        SetMealModel meal = new SetMealModel();
        meal.setOptional(key);
        meal.setName(value);
        meal.setRegularPrice(price);

        meal.setMemberPrice(memberPrice);
        meal.setVipPrice(vipPrice);
        meal.setSellPrice(sellPrice);

        meal.setFlagMore(isMore);
        meal.setType(type);
        meal.setFlagsOptional(isOptional);
        meal.setFlagRegularPrice(priceDefault);
        meal.setId(id);
        meal.setCurrentPrice(GetDataToCommunicate.parseIntToBoolean(currentPrice));
        meal.setInPrice(in_price);
        meal.setPricePolicy(GetDataToCommunicate.convertObjectToString(product.getPricePolicy()));
        meal.setProductCode(GetDataToCommunicate.convertObjectToString(product.getProductCode()));
        meal.setBarCode(GetDataToCommunicate.convertObjectToString(product.getBarCode()));
        meal.setFoodType(product.getFoodType());
        return meal;
    }

    /**
     * Seeds intArray and kitchenModels for the mode and wires the kitchen row. In create mode the
     * flags start as 1,0,0,0,0,0, the preparation screen only; in edit mode they are read from the
     * stored product's six kitchen fields. If the product is not found in edit mode, intArray and
     * kitchenModels keep their empty starting lists.
     */
    private void kitchenSelection() {
        switch (action) {
            case 0:
                intArray = new ArrayList();
                intArray.add(1);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                // kitchenModels is built from these flags, then the label is set.
                fillPrintScreenData(intArray);
                // Replaces the label fillPrintScreenData just wrote with the preparation name and
                // a bare comma.
                edtKitchenSelection.setText(getResources().getString(R.string.screen_preparation) + ",");
                break;
            case 1:
                ProductModel p = WorkWithDb.getInstance().getProduct(productId);
                if (p != null) {
                    intArray = new ArrayList();
                    intArray.add(p.getKitchen_1());
                    intArray.add(p.getKitchen_2());
                    intArray.add(p.getKitchen_3());
                    intArray.add(p.getKitchen_4());
                    intArray.add(p.getKitchen_5());
                    intArray.add(p.getKitchen_6());
                    fillPrintScreenData(intArray);
                }
                break;
        }
        // The dialog gets the current kitchenModels and reports the confirmed list to
        // onButtonAllowKitchenDialogClickListener on this activity.
        rlt_activity_create_new_product_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KitchenDialog d = new KitchenDialog(CreateNewProductActivity.this);
                d.setOnButtonAllowKitchenDialogClickListener(CreateNewProductActivity.this);
                d.show(kitchenModels);
            }
        });

    }

    /**
     * Offers every stored unit as a suggestion in the unit field. Saving sends the field's text as
     * unit_id, so typed text not among the suggestions is sent as it is.
     */
    private void setSpinnerAdapter() {
        units = WorkWithDb.getInstance().getAllUnit();
        edtautoProductUnit.setAdapter(new ArrayAdapter<>(this,
                R.layout.spinner, units));
    }

    /**
     * Sets up the list and shared views, then, by action, either a create flow with one blank row
     * or an edit flow that loads the product and its children; each flow installs its own add-row
     * and save listeners. It relies on onCreate having built mLinearLayoutManager and read action,
     * productId and categoryServerId before it runs.
     */
    private void setupUI() {
        categoryServerId = categoryServerId;
        meals = new ArrayList<>();
        rvMeal.setLayoutManager(mLinearLayoutManager);
        rvMeal.setNestedScrollingEnabled(false);

        setSpinnerAdapter();
        kitchenSelection();

        // A null id or the id "1" skips the lookup, so the category label keeps its layout text
        // until one is picked.
        if (categoryServerId != null && !categoryServerId.equals("1")) {
            category = WorkWithDb.getInstance().getCategory(categoryServerId);
            if (null != category) {
                tvCategory.setText(category.getName());
            }
        }

        // The picker hands back a category id. A non-empty id is looked up locally and, when
        // found, replaces categoryServerId with that category's server id and updates category and
        // the label; an id with no local match changes nothing. An empty id shows an error toast.
        // The dialog is dismissed in every case.
        lnl_activity_create_new_product_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCategoryDialogFragment selectCategoryParentDialog = SelectCategoryDialogFragment.newInstance();
                selectCategoryParentDialog.setmListener(new SelectCategoryDialogFragment.SelectCategoryListener() {
                    @Override
                    public void onCategorySelect(String catId) {
                        if (!TextUtils.isEmpty(catId)) {
                            CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(catId);
                            if (null != categoryModel) {
                                categoryServerId = categoryModel.getCatagoryServerId();
                                category = categoryModel;
                                tvCategory.setText(categoryModel.getName());
                            }
                        } else {
                            CustomToast.customToast(getResources().getString(R.string.occur_error), getApplicationContext());
                        }
                        selectCategoryParentDialog.dismiss();
                    }
                });
                selectCategoryParentDialog.show(getSupportFragmentManager(), "");
            }
        });

        switch (action) {
            case 0:
                // Create mode starts with one blank row, which becomes the product itself when
                // saved.
                meals.add(generate("", "", 0, -1, -1, -1,
                        false, 0, false, false));
                adapter = new NewMealAdapter(this, meals, count);
                adapter.setOnMealSelectionListener(this);
                rvMeal.setAdapter(adapter);
                // Each tap appends a blank row that will be saved as a child, and records the new
                // item count.
                lnViewAddContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetMealModel model = generate("", "", 0, -1, -1, -1,
                                false, 0, false, false);
                        if (adapter != null) {
                            adapter.insertNewMeal(model);
                            count = adapter.getItemCount();
                        }
                    }
                });

                btnActionSave.setText(getResources().getString(R.string.save));
                lnViewAddContainer.setVisibility(View.VISIBLE);

                // Only create mode listens to the checkbox; realChange then follows every toggle.
                cbxRealChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            realChange = 1;
                        } else {
                            realChange = 0;
                        }
                    }
                });
                switch (type) {
                    case R.id.rbtn_create_new_product_drink_phache:
                        type = 0;
                        intArray = new ArrayList();
                        intArray.add(1);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        fillPrintScreenData(intArray);
                        break;
                    case R.id.rbtn_create_new_product_drink_donghcai:
                        type = 1;
                        intArray = new ArrayList();
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        fillPrintScreenData(intArray);
                        break;
                    case R.id.rbtn_create_new_product_food:
                        type = 2;
                        intArray = new ArrayList();
                        intArray.add(0);
                        intArray.add(1);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        intArray.add(0);
                        fillPrintScreenData(intArray);
                        break;
                }

                // Validates the form, then builds product from the fields and row 0, fills the
                // request parameters and starts RunFirst. The checks run in order: name not blank,
                // a category shown, no barcode conflict in any row, and, when there are two or
                // more rows, an optional name on every row. The first failing check shows its
                // message and nothing is sent.
                btnActionSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh object on every tap, so values from an earlier attempt in this
                        // screen do not carry over.
                        product = new ProductModel();
                        meals = adapter.getMeals();
                        if (edtName.getText().toString().equals("") || edtName.getText().toString().trim().length() == 0) {
                            edtName.setError(getResources().getString(R.string.error_input_name_food));
                        } else if (tvCategory.getText().equals("") || tvCategory.getText().equals(getString(R.string.group_choose))) {
                            CustomToast.showToastError(getApplicationContext(), getResources().getString(R.string.require_group), Toast.LENGTH_SHORT);
                        } else if (null != adapter) {
                            mealModels = adapter.getMeals();

                            // checkBarcode is true when the barcode search finds a stored product
                            // for any row.
                            if(checkBarcode(mealModels))
                            {
                                Toast.makeText(CreateNewProductActivity.this,getString(R.string.barcode_product_exist), Toast.LENGTH_LONG).show();
                            }else{

                                if (mealModels != null) {
                                    boolean stop = false;
                                    // With a single row the optional name may be blank; with two
                                    // or more, every row needs one. Setting i to the last index
                                    // ends the loop after the first blank row: with three rows and
                                    // row 1 blank, i becomes 2, the increment makes it 3, and row
                                    // 2 is not checked.
                                    if (mealModels.size() >= 2) {
                                        for (int i = 0; i < mealModels.size(); i++) {
                                            SetMealModel m = mealModels.get(i);
                                            if (m.getOptional().equals("") || m.getOptional().trim().length() == 0) {
                                                stop = true;
                                                i = mealModels.size() - 1;
                                            }
                                        }
                                    } else if (mealModels.size() < 2) {
                                        stop = false;
                                    }
                                    if (stop) {
                                        CustomToast.customToast(getResources().getString(R.string.message_data_input_not_enough), CreateNewProductActivity.this);
                                        checkEmptyChildItem();
                                    } else {
                                        // Row 0 supplies the product's prices, price policy, type,
                                        // extra name, combo, codes and in-price. Default and
                                        // takeout prices both take row 0's sell price cast to
                                        // float.
                                        product.setName(edtName.getText().toString());
                                        product.setTimeModified(GetDataToCommunicate.returnNow());
                                        product.setRegularPrice(mealModels.get(0).getRegularPrice());
                                        product.setPricePolicy(mealModels.get(0).getPricePolicy());
                                        product.setDefaultPrice((float) mealModels.get(0).getSellPrice());
                                        product.setTakeoutPrice((float) mealModels.get(0).getSellPrice());
                                        product.setQuantityStorage(0);
                                        // Reads six flags from intArray; a shorter list would
                                        // throw IndexOutOfBoundsException here.
                                        product.setKitchen_1(intArray.get(0));
                                        product.setKitchen_2(intArray.get(1));
                                        product.setKitchen_3(intArray.get(2));
                                        product.setKitchen_4(intArray.get(3));
                                        product.setKitchen_5(intArray.get(4));
                                        product.setKitchen_6(intArray.get(5));
                                        product.setFoodType(type);
                                        // Row 0 with food type 5 overrides the type taken from the
                                        // type choice.
                                        if (mealModels.get(0).getFoodType() == 5) {
                                            product.setFoodType(5);
                                        }
                                        product.setRealChange(realChange);
                                        // A product saved from row 0 has parent_id 0 and
                                        // child_count equal to the number of child rows: three
                                        // rows give child_count 2.
                                        product.setParent_id(0);

                                        // memo_2 holds the current time in milliseconds and memo_1
                                        // row 0's type as text, which is later sent as food[type].
                                        product.setMemo_2(String.valueOf(new Date().getTime()));
                                        product.setMemo_1(String.valueOf(mealModels.get(0).getType()));
                                        product.setChild_count(mealModels.size() - 1);
                                        product.setExtra_name(mealModels.get(0).getOptional());
                                        product.setCombo(mealModels.get(0).getName());

                                        product.setSellPrice(mealModels.get(0).getSellPrice());
                                        product.setMemberPrice(mealModels.get(0).getMemberPrice());
                                        product.setVipPrice(mealModels.get(0).getVipPrice());
                                        product.setProductCode(GetDataToCommunicate.convertObjectToString(mealModels.get(0).getProductCode()));
                                        product.setBarCode(GetDataToCommunicate.convertObjectToString(mealModels.get(0).getBarCode()));
                                        CategoryModel cate = WorkWithDb.getInstance().getCategory(categoryServerId);
                                        product.setCategory(cate);
                                        // Long.parseLong throws NumberFormatException unless
                                        // categoryServerId is a decimal number, so this step needs
                                        // a numeric category id.
                                        product.setCategoryServerId(Long.parseLong(categoryServerId));
                                        product.setUnitId(edtautoProductUnit.getText().toString());
                                        product.setCurrentPrice(GetDataToCommunicate.parseBooleanToInt(mealModels.get(0).isCurrentPrice()));
                                        product.setInPrice(mealModels.get(0).getInPrice());
                                        // Form fields for the create request, in the food[...]
                                        // naming; account id, account name and shop id come from
                                        // the stored login preferences, and token and device id
                                        // from GetDataToCommunicate.
                                        Map<String, String> params = new HashMap<>();
                                        AppLog.error("geninventoryproduct", 0 + "-" + mealModels.get(0).isAutoGenInventory() + " " + mealModels.get(0).getName());
                                        // inventory_referid is "0" when row 0 asks for generated
                                        // inventory and "-1" otherwise.
                                        if (mealModels.get(0).isAutoGenInventory()) {
                                            params.put("food[inventory_referid]", "0");
                                        } else {
                                            params.put("food[inventory_referid]", "-1");
                                        }
                                        params.put("food[in_price]", "" + product.getInPrice());
                                        params.put("food[is_current_price]", product.isCurrentPrice() + "");
                                        params.put("token", GetDataToCommunicate.returnToken(CreateNewProductActivity.this));
                                        params.put("account_id",
                                                SharedPreferenceManage.getInstance().getString(
                                                        "vn.mobitouch.login", "vn.mobitouch.login.id"));
                                        params.put("account_name",
                                                SharedPreferenceManage.getInstance().getString(
                                                        "vn.mobitouch.login", "vn.mobitouch.login.username"));
                                        params.put("device_id", GetDataToCommunicate.returnDeviceId(CreateNewProductActivity.this));
                                        params.put("food[food_name]", product.getName());
                                        params.put("food[shop_id]",
                                                SharedPreferenceManage.getInstance().getString(
                                                        "vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                                        params.put("food[food_price]", "" + product.getRegularPrice());
                                        params.put("food[food_menus]", categoryServerId);
                                        params.put("food[food_desc]", "");
                                        params.put("food[available]", "");
                                        params.put("food[top_flg]", "0");
                                        params.put("food[orderIndexFood]", "0");
                                        params.put("food[last_update]", GetDataToCommunicate.returnNow());
                                        params.put("food_thumbnail", "");
                                        params.put("food[place1]", "" + product.getKitchen_1());
                                        params.put("food[place2]", "" + product.getKitchen_2());
                                        params.put("food[place3]", "" + product.getKitchen_3());
                                        params.put("food[place4]", "" + product.getKitchen_4());
                                        params.put("food[place5]", "" + product.getKitchen_5());
                                        params.put("food[place6]", "" + product.getKitchen_6());
                                        // food[price2] is put again further down with the sell
                                        // price; a map keeps one value per key, so that later
                                        // value is the one sent.
                                        params.put("food[price2]", "" + product.getTakeoutPrice());
                                        params.put("food[default_price]", "" + product.getDefaultPrice());
                                        params.put("food[stock_num]", "" + product.getQuantityStorage() + "");
                                        params.put("food[unit_id]", "" + product.getUnitId());
                                        params.put("food[food_type]", "" + product.getFoodType());
                                        params.put("food[extra_name]", "" + product.getExtra_name());
                                        params.put("food[parent_id]", "" + product.getParent_id());
                                        params.put("food[child_count]", "" + product.getChild_count());
                                        params.put("food[combo]", "" + product.getCombo());
                                        params.put("food[price_extra]", "" + product.getPrice_extra());
                                        params.put("food[type]", "" + product.getMemo_1());
                                        params.put("food[price2]", "" + product.getSellPrice());
                                        params.put("food[price3]", "" + product.getMemberPrice());
                                        params.put("food[price4]", "" + product.getVipPrice());
                                        params.put("food[food_code]", "" + product.getProductCode());
                                        params.put("food[food_barcode]", "" + product.getBarCode());
                                        params.put("food[price_policy]", "" + ChoosePriceUtils.getPricePolicyProductNot(product.getPricePolicy()));
                                        params.put("food[food_tablegroup_price_id]", GetDataToCommunicate.convertObjectToString(product.getGroupPriceId()));
                                        // Starts the create on a worker thread. RunFirst reads
                                        // mealModels and writes product, both set above, and
                                        // runChild later reads intArray, type, realChange,
                                        // categoryServerId and the name and unit fields.
                                        new RunFirst().execute(params);
                                    }
                                }
                            }

                        }
                    }
                });
                break;
            // Edit mode loads the product by productId and fills the form from it. When it is
            // missing, an attention dialog appears and no rows are added, while the save listener
            // below is still installed.
            case 1:
                btnActionSave.setText(getResources().getString(R.string.update));
                product = WorkWithDb.getInstance().getProduct(productId);
                if (null != product) {
                    // realChange, the unit text and the checkbox start from the stored product.
                    realChange = product.getRealChange();
                    edtautoProductUnit.setText(product.getUnitId());
                    cbxRealChange.setChecked(ConvertIntegerToBoolean.convert(realChange));
                    int foodType = product.getFoodType();
                    type = foodType;
                    if (foodType == 0 && value == 1) {
                        rbtnDrinkPhache.setChecked(true);
                    } else if (foodType == 1 && value == 2) {
                        rbtnDrinkDongchai.setChecked(true);
                    } else {
                        rbtnFood.setChecked(true);
                    }
                    edtName.setText(product.getName());

                    // The adapter is created over meals, which is empty at this point; row 0 is
                    // inserted below and the children follow after the background load.
                    adapter = new NewMealAdapter(this, meals, count);
                    adapter.setOnMealSelectionListener(this);
                    rvMeal.setAdapter(adapter);
                    lnViewAddContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows added by hand in edit mode carry id "0"; updateChilds looks
                            // each row up by id to choose between updating a stored child and
                            // creating a new one.
                            SetMealModel model = generate("", "", 0, -1, -1, -1,
                                    true, 0, false, false, "0", 0, 0);
                            if (adapter != null) {
                                adapter.insertNewMeal(model);
                                count = adapter.getItemCount();
                            }
                        }
                    });

                    // When the product has neither extra name nor combo, row 0 gets an empty key
                    // and name; otherwise it shows both. A non-empty memo_1 is parsed as the row
                    // type and anything else gives 0; Integer.parseInt throws on non-numeric text.
                    if (product.getExtra_name() == null && product.getCombo() == null) {
                        SetMealModel meal = generate(product, "", "", product.getRegularPrice(), product.getMemberPrice(), product.getVipPrice(),
                                product.getSellPrice(), false, product.getMemo_1() != null && !product.getMemo_1().equals("") ? Integer.parseInt(product.getMemo_1()) : 0, false, false,
                                product.getProductServerId(), product.isCurrentPrice(), product.getInPrice());
                        if (adapter != null) {
                            adapter.insertNewMeal(meal);
                        }
                    } else {
                        SetMealModel meal = generate(product, product.getExtra_name(), product.getCombo(), product.getRegularPrice(), product.getMemberPrice(), product.getVipPrice(),
                                product.getSellPrice(), false, product.getMemo_1() != null && !product.getMemo_1().equals("") ? Integer.parseInt(product.getMemo_1()) : 0, false, false,
                                product.getProductServerId(), product.isCurrentPrice(), product.getInPrice());
                        if (adapter != null) {
                            adapter.insertNewMeal(meal);
                        }
                    }

                    // load the child products of this product in the background
                    new AsyncTask<Void, Void, Void>() {
                        // Rows built on the worker thread. They reach meals only in onPostExecute
                        // on the main thread, so the list the adapter draws is not changed from
                        // the worker.
                        private final List<SetMealModel> loaded = new ArrayList<>();

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Loads the product's children by its server id off the main thread.
                            // onPostExecute then adds the rows and refreshes the adapter on the
                            // main thread.
                            products = WorkWithDb.getInstance().getProductExtra(product.getProductServerId());
                            for (ProductModel p : products) {
                                // Same rule as row 0: an empty memo_1 gives row type 0, otherwise
                                // it is parsed as an int.
                                int rowType = !TextUtils.isEmpty(p.getMemo_1()) ? Integer.parseInt(p.getMemo_1()) : 0;
                                SetMealModel meal = generate(p, p.getExtra_name(), p.getCombo(), p.getRegularPrice(), p.getMemberPrice(), p.getVipPrice(), p.getSellPrice(), false,
                                        rowType, false, false, p.getProductServerId(), p.isCurrentPrice(), p.getInPrice());
                                loaded.add(meal);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // Children are appended after row 0, so row 0 stays the product itself
                            // when saved.
                            meals.addAll(loaded);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    }.execute();

                    // Sets the type label and radio from the stored food type. Any value other
                    // than 0 or 1, including 5, shows the food label.
                    switch (foodType) {
                        case 0:
                            tv_activity_create_new_product.setText(rbtnDrinkPhache.getText().toString());
                            rbtnDrinkPhache.setChecked(true);
                            break;
                        case 1:
                            tv_activity_create_new_product.setText(rbtnDrinkDongchai.getText().toString());
                            rbtnDrinkDongchai.setChecked(true);
                            break;
                        default:
                        case 2:
                            tv_activity_create_new_product.setText(rbtnFood.getText().toString());
                            rbtnFood.setChecked(true);
                            break;
                    }
                    switch (foodType) {
                        case R.id.rbtn_create_new_product_drink_phache:
                            intArray = new ArrayList();
                            intArray.add(1);
                            intArray.add(0);
                            intArray.add(0);
                            intArray.add(0);
                            intArray.add(0);
                            intArray.add(0);
                            rbtnDrinkPhache.setChecked(true);
                            fillPrintScreenData(intArray);
                            break;
                        case R.id.rbtn_create_new_product_drink_donghcai:
                            intArray = new ArrayList();
                            intArray.add(0);
                            rbtnDrinkDongchai.setChecked(true);
                            intArray.add(0);
                            intArray.add(0);
                            intArray.add(0);
                            intArray.add(0);
                            intArray.add(0);
                            fillPrintScreenData(intArray);
                            break;
                        case R.id.rbtn_create_new_product_food:
                            intArray = new ArrayList();
                            intArray.add(0);
                            intArray.add(1);
                            intArray.add(0);
                            intArray.add(0);
                            rbtnFood.setChecked(true);
                            intArray.add(0);
                            intArray.add(0);
                            fillPrintScreenData(intArray);
                            break;
                        default:
                            break;
                    }
                } else {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.attention), getResources().getString(R.string.message_food_not_exists));
                }
                // Same checks as create mode without the category check, with the barcode check
                // second and ending the tap early. A passing form builds the update parameters,
                // which add food[food_id] with the product's server id and send cate_id instead of
                // food_menus, then starts UpdateFood.
                btnActionSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edtName.getText().toString().equals("") || edtName.getText().toString().trim().length() == 0) {
                            edtName.setError(getResources().getString(R.string.error_input_name_food));
                        } else if (null != adapter) {
                            mealModels = adapter.getMeals();
                            if (checkBarcode(mealModels)) {
                                Toast.makeText(CreateNewProductActivity.this, getString(R.string.barcode_product_exist), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Rows removed in the adapter are collected here; UpdateFood deletes
                            // them only after the parent update succeeds.
                            mealsDelete = adapter.getMealsDelete();
                            if (mealModels != null) {
                                boolean stop = false;
                                if (mealModels.size() >= 2) {
                                    for (int i = 0; i < mealModels.size(); i++) {
                                        SetMealModel m = mealModels.get(i);
                                        if (m.getOptional().equals("") || m.getOptional().trim().length() == 0) {
                                            stop = true;
                                            i = mealModels.size() - 1;
                                        }
                                    }
                                } else if (mealModels.size() < 2) {
                                    stop = false;
                                }
                                if (stop) {
                                    CustomToast.customToast(getResources().getString(R.string.message_data_input_not_enough), CreateNewProductActivity.this);
                                    checkEmptyChildItem();
                                } else {
                                    product.setName(edtName.getText().toString());
                                    product.setTimeModified(GetDataToCommunicate.returnNow());
                                    product.setRegularPrice(mealModels.get(0).getRegularPrice());
                                    product.setPricePolicy(mealModels.get(0).getPricePolicy());
                                    product.setDefaultPrice((float) mealModels.get(0).getSellPrice());
                                    product.setTakeoutPrice((float) mealModels.get(0).getSellPrice());
                                    product.setQuantityStorage(0);
                                    product.setKitchen_1(intArray.get(0));
                                    product.setKitchen_2(intArray.get(1));
                                    product.setKitchen_3(intArray.get(2));
                                    product.setKitchen_4(intArray.get(3));
                                    product.setKitchen_5(intArray.get(4));
                                    product.setKitchen_6(intArray.get(5));
                                    // type itself is set to 5 here, so it stays 5 for later saves
                                    // in this screen unless sendData changes it.
                                    if (mealModels.get(0).getFoodType() == 5) {
                                        type = 5;
                                    }
                                    product.setFoodType(type);
                                    // Brings the label and radio in line with the type being sent;
                                    // 2 and 5 both show the food label.
                                    if (type == 0) {
                                        tv_activity_create_new_product.setText(rbtnDrinkPhache.getText().toString());
                                        rbtnDrinkPhache.setChecked(true);
                                    } else if (type == 1) {
                                        tv_activity_create_new_product.setText(rbtnDrinkDongchai.getText().toString());
                                        rbtnDrinkDongchai.setChecked(true);
                                    } else {
                                        tv_activity_create_new_product.setText(rbtnFood.getText().toString());
                                        rbtnFood.setChecked(true);
                                    }
                                    product.setRealChange(realChange);

                                    product.setParent_id(0);
                                    product.setMemo_2(String.valueOf(new Date().getTime()));
                                    product.setMemo_1(String.valueOf(mealModels.get(0).getType()));
                                    product.setChild_count(mealModels.size() - 1);
                                    product.setExtra_name(mealModels.get(0).getOptional());
                                    product.setCombo(mealModels.get(0).getName());

                                    product.setSellPrice(mealModels.get(0).getSellPrice());
                                    product.setMemberPrice(mealModels.get(0).getMemberPrice());
                                    product.setVipPrice(mealModels.get(0).getVipPrice());
                                    product.setProductCode(GetDataToCommunicate.convertObjectToString(mealModels.get(0).getProductCode()));
                                    product.setBarCode(GetDataToCommunicate.convertObjectToString(mealModels.get(0).getBarCode()));
                                    product.setInPrice(mealModels.get(0).getInPrice());
                                    Map<String, String> params = new HashMap<String, String>();
                                    // Category fields change only when the id is found locally;
                                    // inside that branch a null or empty id would be stored as 0.
                                    CategoryModel cate = WorkWithDb.getInstance().getCateByServerId(categoryServerId);
                                    if (cate != null) {
                                        product.setCategoryServerId(categoryServerId != null && !categoryServerId.equals("") ? Long.parseLong(categoryServerId) : 0);
                                        product.setCategory(cate);
                                    }
                                    product.setUnitId(edtautoProductUnit.getText().toString());
                                    product.setCurrentPrice(GetDataToCommunicate.parseBooleanToInt(mealModels.get(0).isCurrentPrice()));
                                    AppLog.error("geninventoryproduct", 0 + "-" + mealModels.get(0).isAutoGenInventory() + " " + mealModels.get(0).getName());
                                    if (mealModels.get(0).isAutoGenInventory()) {
                                        params.put("food[inventory_referid]", "0");
                                    } else {
                                        params.put("food[inventory_referid]", "-1");
                                    }
                                    params.put("food[is_current_price]", product.isCurrentPrice() + "");
                                    params.put("token", GetDataToCommunicate.returnToken(CreateNewProductActivity.this));
                                    params.put("account_id",
                                            SharedPreferenceManage.getInstance().getString(
                                                    "vn.mobitouch.login", "vn.mobitouch.login.id"));
                                    params.put("account_name",
                                            SharedPreferenceManage.getInstance().getString(
                                                    "vn.mobitouch.login", "vn.mobitouch.login.username"));
                                    params.put("device_id", GetDataToCommunicate.returnDeviceId(CreateNewProductActivity.this));
                                    params.put("food[food_id]", product.getProductServerId());
                                    params.put("food[food_name]", product.getName());
                                    params.put("food[shop_id]",
                                            SharedPreferenceManage.getInstance().getString(
                                                    "vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                                    params.put("food[food_price]", "" + product.getRegularPrice());
                                    params.put("food[in_price]", "" + product.getInPrice());
                                    params.put("food[cate_id]", categoryServerId);
                                    params.put("food[food_desc]", "");
                                    params.put("food[available]", "");
                                    // top_flg keeps the product's favourite flag here, whereas
                                    // create mode always sends 0.
                                    params.put("food[top_flg]", "" + product.getFlagFavorite());
                                    params.put("food[orderIndexFood]", "0");
                                    params.put("food[last_update]", GetDataToCommunicate.returnNow());
                                    params.put("food_thumbnail", "");
                                    params.put("food[place1]", "" + product.getKitchen_1());
                                    params.put("food[place2]", "" + product.getKitchen_2());
                                    params.put("food[place3]", "" + product.getKitchen_3());
                                    params.put("food[place4]", "" + product.getKitchen_4());
                                    params.put("food[place5]", "" + product.getKitchen_5());
                                    params.put("food[place6]", "" + product.getKitchen_6());
                                    params.put("food[price2]", "" + product.getTakeoutPrice());
                                    params.put("food[default_price]", "" + product.getDefaultPrice());
                                    params.put("food[stock_num]", "" + product.getQuantityStorage() + "");
                                    params.put("food[unit_id]", "" + product.getUnitId());
                                    params.put("food[food_type]", "" + product.getFoodType());
                                    params.put("food[extra_name]", "" + product.getExtra_name());
                                    params.put("food[parent_id]", "" + product.getParent_id());
                                    params.put("food[child_count]", "" + product.getChild_count());
                                    params.put("food[combo]", "" + product.getCombo());
                                    params.put("food[price_extra]", "" + product.getPrice_extra());
                                    params.put("food[type]", "" + product.getMemo_1());
                                    params.put("food[price2]", "" + product.getSellPrice());
                                    params.put("food[price3]", "" + product.getMemberPrice());
                                    params.put("food[price4]", "" + product.getVipPrice());
                                    params.put("food[food_code]", "" + product.getProductCode());
                                    params.put("food[food_barcode]", "" + product.getBarCode());
                                    params.put("food[price_policy]", "" + ChoosePriceUtils.getPricePolicyProductNot(product.getPricePolicy()));
                                    params.put("food[food_tablegroup_price_id]", GetDataToCommunicate.convertObjectToString(product.getGroupPriceId()));
                                    // UpdateFood runs the parent update, then the deletes and the
                                    // child rows, on a worker thread.
                                    new UpdateFood().execute(params);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Runs on UpdateFood's worker thread and blocks on each request in turn. Rows from index 1 on
     * are children. A row whose id finds a local product is updated in place; any other row is
     * created as a new child of parent. Only the last row sends the closing codes; an earlier
     * failed row turns its success codes into an error, and earlier rows send no message.
     */
    private void updateChilds(ProductModel parent, List<SetMealModel> meals) {
        //update meal
        isFinish = false;
        // Each pass adds its model before the request, and a success reply polls the head of the
        // queue and stores that object with the reply's values.
        Queue<ProductModel> queue = new ConcurrentLinkedQueue<>();
        for (int i = 1; i < meals.size(); i++) {
            // A row id that finds a stored product leads to an update; an id with no stored
            // product leads to creation in the else branch.
            productModel = WorkWithDb.getInstance().getProduct(meals.get(i).getId());
            if (null != productModel) {
                CategoryModel cate = WorkWithDb.getInstance().getCateByServerId(categoryServerId);
                if (cate != null) {
                    productModel.setCategoryServerId(categoryServerId != null && !categoryServerId.equals("") ? Long.parseLong(categoryServerId) : 0);
                    productModel.setCategory(cate);
                }

                // The stored child takes its name, kitchen flags, food type and unit from parent,
                // realChange 0 and child_count 0, and its prices, type, extra name, combo, codes
                // and in-price from its row.
                productModel.setTimeModified(GetDataToCommunicate.returnNow());
                productModel.setRegularPrice(meals.get(i).getRegularPrice());
                productModel.setPricePolicy(meals.get(i).getPricePolicy());
                productModel.setDefaultPrice((float) meals.get(i).getSellPrice());
                productModel.setTakeoutPrice((float) meals.get(i).getSellPrice());
                productModel.setQuantityStorage(0);
                productModel.setName(parent.getName());

                productModel.setKitchen_1(parent.getKitchen_1());
                productModel.setKitchen_2(parent.getKitchen_2());
                productModel.setKitchen_3(parent.getKitchen_3());
                productModel.setKitchen_4(parent.getKitchen_4());
                productModel.setKitchen_5(parent.getKitchen_5());
                productModel.setKitchen_6(parent.getKitchen_6());
                productModel.setFoodType(parent.getFoodType());
                productModel.setRealChange(0);

                productModel.setMemo_1(String.valueOf(meals.get(i).getType()));
                productModel.setChild_count(0);
                productModel.setExtra_name(meals.get(i).getOptional());
                productModel.setCombo(meals.get(i).getName());

                productModel.setSellPrice(meals.get(i).getSellPrice());
                productModel.setMemberPrice(meals.get(i).getMemberPrice());
                productModel.setVipPrice(meals.get(i).getVipPrice());
                productModel.setProductCode(meals.get(i).getProductCode());
                productModel.setBarCode(GetDataToCommunicate.convertObjectToString(meals.get(i).getBarCode()));
                productModel.setInPrice(meals.get(i).getInPrice());

                productModel.setProductCode(meals.get(i).getProductCode());
                productModel.setBarCode(GetDataToCommunicate.convertObjectToString(meals.get(i).getBarCode()));

                Map<String, String> params = new HashMap<>();
                CategoryModel cate2 = WorkWithDb.getInstance().getCateByServerId(categoryServerId);
                if (cate2 != null) {
                    product.setCategoryServerId(categoryServerId != null && !categoryServerId.equals("") ? Long.parseLong(categoryServerId) : 0);
                    product.setCategory(cate2);
                }
                productModel.setUnitId(parent.getUnitId());
                productModel.setCurrentPrice(GetDataToCommunicate.parseBooleanToInt(meals.get(i).isCurrentPrice()));
                AppLog.error("geninventoryproduct", 0 + "-" + meals.get(i).isAutoGenInventory() + " " + meals.get(i).getName());
                if (meals.get(i).isAutoGenInventory()) {
                    params.put("food[inventory_referid]", "0");
                } else {
                    params.put("food[inventory_referid]", "-1");
                }
                params.put("food[is_current_price]", productModel.isCurrentPrice() + "");
                params.put("token", GetDataToCommunicate.returnToken(CreateNewProductActivity.this));
                params.put("account_id",
                        SharedPreferenceManage.getInstance().getString(
                                "vn.mobitouch.login", "vn.mobitouch.login.id"));
                params.put("account_name",
                        SharedPreferenceManage.getInstance().getString(
                                "vn.mobitouch.login", "vn.mobitouch.login.username"));
                // The update sends the child's own server id as food_id and keeps the parent_id
                // already stored on it.
                params.put("food[food_id]", productModel.getProductServerId());
                params.put("food[food_name]", productModel.getName());
                params.put("food[shop_id]",
                        SharedPreferenceManage.getInstance().getString(
                                "vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                params.put("food[food_price]", "" + productModel.getRegularPrice());
                params.put("food[in_price]", "" + productModel.getInPrice());
                params.put("food[cate_id]", categoryServerId);
                params.put("food[food_desc]", "");
                params.put("food[available]", "");
                // top_flg and food_tablegroup_price_id come from the activity's product, the
                // parent being saved, not from the child.
                params.put("food[top_flg]", "" + product.getFlagFavorite());
                params.put("food[orderIndexFood]", "0");
                params.put("food[last_update]", GetDataToCommunicate.returnNow());
                params.put("food_thumbnail", "");

                params.put("food[place1]", "" + productModel.getKitchen_1());
                params.put("food[place2]", "" + productModel.getKitchen_2());
                params.put("food[place3]", "" + productModel.getKitchen_3());
                params.put("food[place4]", "" + productModel.getKitchen_4());
                params.put("food[place5]", "" + productModel.getKitchen_5());
                params.put("food[place6]", "" + productModel.getKitchen_6());
                params.put("food[price2]", "" + productModel.getTakeoutPrice());
                params.put("food[default_price]", "" + productModel.getDefaultPrice());
                params.put("food[stock_num]", "" + productModel.getQuantityStorage() + "");
                params.put("food[unit_id]", "" + productModel.getUnitId());
                params.put("food[food_type]", "" + productModel.getFoodType());

                params.put("food[extra_name]", "" + productModel.getExtra_name());
                params.put("food[parent_id]", "" + productModel.getParent_id());
                params.put("food[child_count]", "" + productModel.getChild_count());
                params.put("food[combo]", "" + productModel.getCombo());
                params.put("food[price_extra]", "" + productModel.getPrice_extra());
                params.put("food[type]", "" + productModel.getMemo_1());
                params.put("food[price2]", "" + productModel.getSellPrice());
                params.put("food[price3]", "" + productModel.getMemberPrice());
                params.put("food[price4]", "" + productModel.getVipPrice());
                params.put("food[food_code]", "" + productModel.getProductCode());
                params.put("food[food_barcode]", "" + productModel.getBarCode());
                params.put("food[price_policy]", "" + ChoosePriceUtils.getPricePolicyProductNot(productModel.getPricePolicy()));
                params.put("food[food_tablegroup_price_id]", GetDataToCommunicate.convertObjectToString(product.getGroupPriceId()));
                // Set before the request so the reply handling knows this is the last row; with
                // rows 0 to 2 only i == 2 sets it.
                if (i == meals.size() - 1) isFinish = true;
                queue.add(productModel);
                UpdateData updateData = new UpdateData();
                updateData.runUpdateProduct(params);
                try {
                    // A null body, a status other than "success" and an exception all set
                    // childFailed. Example with rows 1 and 2: if row 1's call throws and row 2
                    // succeeds, sendChildrenResult sees childFailed and sends 10 then 5 instead of
                    // 7, 5, 9.
                    ResultProduct result = updateData.getCallbackProduct().execute().body();
                    if (result != null) {
                        if (result.getStatus().equals("success")) {
                            ProductModel child = queue.poll();
                            // The reply's inventory refer id, combo and current-price flag
                            // overwrite the local values before the child is saved with
                            // WorkWithDb.update.
                            child.setInventoryReferId(GetDataToCommunicate.parseStringToLong(result.getData().getInventoryReferId()));
                            child.setCombo(result.getData().getCombo());
                            child.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getIsCurrentPrice()));
                            WorkWithDb.getInstance().update(child);
                            if (isFinish) {
                                sendChildrenResult();
                            }
                        } else {
                            childFailed = true;
                            if (isFinish) {
                                threadMsg("4");
                                threadMsg("5");
                            }
                        }
                    } else {
                        childFailed = true;
                        if (isFinish) {
                            threadMsg("4");
                            threadMsg("5");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    childFailed = true;
                    if (isFinish) {
                        // An exception on the last row sends 10 rather than 4, followed by 5 to
                        // close the progress dialog.
                        threadMsg("10");
                        threadMsg("5");
                    }
                }
            }//create meal
            else {
                // A row with no stored product is created as a new child of parent, built as in
                // runChild: name from the name field, kitchen flags from intArray, and the current
                // type and realChange.
                childProduct = new ProductModel();
                childProduct.setName(edtName.getText().toString());
                childProduct.setRegularPrice(meals.get(i).getRegularPrice());
                childProduct.setPricePolicy(meals.get(i).getPricePolicy());
                childProduct.setDefaultPrice((float) meals.get(i).getSellPrice());
                childProduct.setTakeoutPrice((float) meals.get(i).getSellPrice());
                childProduct.setQuantityStorage(0);

                childProduct.setKitchen_1(intArray.get(0));
                childProduct.setKitchen_2(intArray.get(1));
                childProduct.setKitchen_3(intArray.get(2));
                childProduct.setKitchen_4(intArray.get(3));
                childProduct.setKitchen_5(intArray.get(4));
                childProduct.setKitchen_6(intArray.get(5));

                childProduct.setFoodType(type);
                childProduct.setRealChange(realChange);

                // parent_id is the parent's server id parsed as a long, or 0 when that id is null
                // or empty.
                childProduct.setParent_id(parent.getProductServerId() != null && !parent.getProductServerId().equals("") ? Long.parseLong(parent.getProductServerId()) : 0);
                childProduct.setMemo_2(String.valueOf(new Date().getTime()));
                childProduct.setMemo_1(String.valueOf(meals.get(i).getType()));
                childProduct.setChild_count(0);
                childProduct.setExtra_name(meals.get(i).getOptional());
                childProduct.setCombo(meals.get(i).getName());
                CategoryModel cate = WorkWithDb.getInstance().getCategory(categoryServerId);
                childProduct.setCategory(cate);
                // Long.parseLong again needs a numeric categoryServerId.
                childProduct.setCategoryServerId(Long.parseLong(categoryServerId));

                childProduct.setSellPrice(meals.get(i).getSellPrice());
                childProduct.setMemberPrice(meals.get(i).getMemberPrice());
                childProduct.setVipPrice(meals.get(i).getVipPrice());
                childProduct.setProductCode(meals.get(i).getProductCode());
                childProduct.setBarCode(GetDataToCommunicate.convertObjectToString(meals.get(i).getBarCode()));
                childProduct.setUnitId(edtautoProductUnit.getText().toString());
                childProduct.setCurrentPrice(GetDataToCommunicate.parseBooleanToInt(meals.get(i).isCurrentPrice()));
                childProduct.setInPrice(meals.get(i).getInPrice());
                Map<String, String> params = new HashMap<String, String>();
                AppLog.error("geninventoryproduct", i + "-" + meals.get(i).isAutoGenInventory() + " " + meals.get(i).getName());
                if (meals.get(i).isAutoGenInventory()) {
                    params.put("food[inventory_referid]", "0");
                } else {
                    params.put("food[inventory_referid]", "-1");
                }
                params.put("food[is_current_price]", childProduct.isCurrentPrice() + "");
                params.put("token", GetDataToCommunicate.returnToken(CreateNewProductActivity.this));
                params.put("account_id",
                        SharedPreferenceManage.getInstance().getString(
                                "vn.mobitouch.login", "vn.mobitouch.login.id"));
                params.put("account_name",
                        SharedPreferenceManage.getInstance().getString(
                                "vn.mobitouch.login", "vn.mobitouch.login.username"));
                params.put("device_id", GetDataToCommunicate.returnDeviceId(CreateNewProductActivity.this));
                params.put("food[food_name]", childProduct.getName());
                params.put("food[shop_id]",
                        SharedPreferenceManage.getInstance().getString(
                                "vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                params.put("food[food_price]", "" + childProduct.getRegularPrice());
                params.put("food[in_price]", "" + childProduct.getInPrice());
                params.put("food[food_menus]", categoryServerId);
                params.put("food[food_desc]", "");
                params.put("food[available]", "");
                params.put("food[top_flg]", "0");
                params.put("food[last_update]", GetDataToCommunicate.returnNow());
                params.put("food_thumbnail", "");
                params.put("food[place1]", "" + childProduct.getKitchen_1());
                params.put("food[place2]", "" + childProduct.getKitchen_2());
                params.put("food[place3]", "" + childProduct.getKitchen_3());
                params.put("food[place4]", "" + childProduct.getKitchen_4());
                params.put("food[place5]", "" + childProduct.getKitchen_5());
                params.put("food[place6]", "" + childProduct.getKitchen_6());
                params.put("food[price2]", "" + childProduct.getTakeoutPrice());
                params.put("food[default_price]", "" + childProduct.getDefaultPrice());
                params.put("food[stock_num]", "" + childProduct.getQuantityStorage() + "");
                params.put("food[unit_id]", "" + childProduct.getUnitId());
                params.put("food[food_type]", "" + childProduct.getFoodType());

                params.put("food[extra_name]", "" + childProduct.getExtra_name());
                params.put("food[parent_id]", "" + childProduct.getParent_id());
                params.put("food[child_count]", "" + childProduct.getChild_count());
                params.put("food[combo]", "" + childProduct.getCombo());
                params.put("food[price_extra]", "" + childProduct.getPrice_extra());
                params.put("food[type]", "" + childProduct.getMemo_1());
                params.put("food[price2]", "" + childProduct.getSellPrice());
                params.put("food[price3]", "" + childProduct.getMemberPrice());
                params.put("food[price4]", "" + childProduct.getVipPrice());
                params.put("food[food_code]", "" + childProduct.getProductCode());
                params.put("food[food_barcode]", "" + childProduct.getBarCode());
                params.put("food[price_policy]", "" + ChoosePriceUtils.getPricePolicyProductNot(childProduct.getPricePolicy()));
                params.put("food[food_tablegroup_price_id]", GetDataToCommunicate.convertObjectToString(product.getGroupPriceId()));
                // Same last-row marker as in the update branch above.
                if (i == meals.size() - 1) isFinish = true;
                SendToServer insert = new SendToServer();
                insert.run(params, 1);
                try {
                    ResultProduct result = insert.getCallbackProduct().execute().body();
                    if (result != null) {
                        if (result.getStatus().equals("success")) {
                            // On success the reply's inventory refer id, combo and current-price
                            // flag are written onto parent, and ConvertProduct.insert stores the
                            // created child from the reply data, parent and the category id parsed
                            // as a long.
                            parent.setInventoryReferId(GetDataToCommunicate.parseStringToLong(result.getData().getInventoryReferId()));
                            parent.setCombo(result.getData().getCombo());
                            parent.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getIsCurrentPrice()));
                            ConvertProduct.insert(CreateNewProductActivity.this, result.getData(), parent, Long.parseLong(categoryServerId));

                            if (isFinish) {
                                sendChildrenResult();
                            }
                        } else {
                            childFailed = true;
                            if (isFinish) {
                                threadMsg("4");
                                threadMsg("5");
                            }
                        }
                    } else {
                        childFailed = true;
                        if (isFinish) {
                            threadMsg("4");
                            threadMsg("5");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    childFailed = true;
                    if (isFinish) {
                        threadMsg("10");
                        threadMsg("5");
                    }
                }
            }
        }
    }

    /**
     * Creates every row after index 0 as a child of parent, one blocking request at a time on
     * RunFirst's worker thread. Each success stores the child locally through
     * ConvertProduct.insert using the server's reply. As in updateChilds, only the last row sends
     * 7, 5, 9 or the error codes; an earlier network error turns 7, 5, 9 into an error.
     */
    private void runChild(ProductModel parent, List<SetMealModel> meals) {
        // Cleared at the start of each run so only failures from this create count toward the
        // closing codes.
        childFailed = false;
        for (int i = 1; i < meals.size(); i++) {
            // A new object per row; every parameter below is read back from it.
            childProduct = new ProductModel();
            childProduct.setName(edtName.getText().toString());
            childProduct.setRegularPrice(meals.get(i).getRegularPrice());
            childProduct.setPricePolicy(meals.get(i).getPricePolicy());
            childProduct.setDefaultPrice((float) meals.get(i).getSellPrice());
            childProduct.setTakeoutPrice((float) meals.get(i).getSellPrice());
            childProduct.setQuantityStorage(0);

            // Children share the parent's kitchen flags as they stand in intArray, which must hold
            // six entries.
            childProduct.setKitchen_1(intArray.get(0));
            childProduct.setKitchen_2(intArray.get(1));
            childProduct.setKitchen_3(intArray.get(2));
            childProduct.setKitchen_4(intArray.get(3));
            childProduct.setKitchen_5(intArray.get(4));
            childProduct.setKitchen_6(intArray.get(5));

            childProduct.setFoodType(type);
            childProduct.setRealChange(realChange);
            // With a parent server id of "42" the child gets parent_id 42; a null or empty id
            // gives 0.
            childProduct.setParent_id(parent.getProductServerId() != null && !parent.getProductServerId().equals("") ? Long.parseLong(parent.getProductServerId()) : 0);
            childProduct.setMemo_2(String.valueOf(new Date().getTime()));
            childProduct.setMemo_1(String.valueOf(meals.get(i).getType()));
            childProduct.setChild_count(0);
            childProduct.setExtra_name(meals.get(i).getOptional());
            childProduct.setCombo(meals.get(i).getName());
            CategoryModel cate = WorkWithDb.getInstance().getCategory(categoryServerId);
            childProduct.setCategory(cate);
            // Long.parseLong needs a numeric categoryServerId here as it did for the parent.
            childProduct.setCategoryServerId(Long.parseLong(categoryServerId));

            childProduct.setSellPrice(meals.get(i).getSellPrice());
            childProduct.setMemberPrice(meals.get(i).getMemberPrice());
            childProduct.setVipPrice(meals.get(i).getVipPrice());
            childProduct.setProductCode(meals.get(i).getProductCode());
            childProduct.setBarCode(GetDataToCommunicate.convertObjectToString(meals.get(i).getBarCode()));
            childProduct.setUnitId(edtautoProductUnit.getText().toString());
            childProduct.setInPrice(meals.get(i).getInPrice());
            childProduct.setCurrentPrice(GetDataToCommunicate.parseBooleanToInt(meals.get(i).isCurrentPrice()));
            Map<String, String> params = new HashMap<String, String>();
            // Uses AppLog.error to log each row's index, auto-inventory choice and name.
            AppLog.error("geninventoryproduct", i + "-" + meals.get(i).isAutoGenInventory() + " " + meals.get(i).getName());
            if (meals.get(i).isAutoGenInventory()) {
                params.put("food[inventory_referid]", "0");
            } else {
                params.put("food[inventory_referid]", "-1");
            }
            params.put("food[is_current_price]", childProduct.isCurrentPrice() + "");
            params.put("token", GetDataToCommunicate.returnToken(CreateNewProductActivity.this));
            params.put("device_id", GetDataToCommunicate.returnDeviceId(CreateNewProductActivity.this));
            params.put("account_id",
                    SharedPreferenceManage.getInstance().getString(
                            "vn.mobitouch.login", "vn.mobitouch.login.id"));
            params.put("account_name",
                    SharedPreferenceManage.getInstance().getString(
                            "vn.mobitouch.login", "vn.mobitouch.login.username"));
            params.put("food[food_name]", childProduct.getName());
            params.put("food[shop_id]",
                    SharedPreferenceManage.getInstance().getString(
                            "vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            params.put("food[food_price]", "" + childProduct.getRegularPrice());
            params.put("food[in_price]", "" + childProduct.getInPrice());
            params.put("food[food_menus]", categoryServerId);
            params.put("food[food_desc]", "");
            params.put("food[available]", "");
            params.put("food[top_flg]", "0");
            params.put("food[orderIndexFood]", "0");
            params.put("food[last_update]", GetDataToCommunicate.returnNow());
            params.put("food_thumbnail", "");
            params.put("food[place1]", "" + childProduct.getKitchen_1());
            params.put("food[place2]", "" + childProduct.getKitchen_2());
            params.put("food[place3]", "" + childProduct.getKitchen_3());
            params.put("food[place4]", "" + childProduct.getKitchen_4());
            params.put("food[place5]", "" + childProduct.getKitchen_5());
            params.put("food[place6]", "" + childProduct.getKitchen_6());
            params.put("food[price2]", "" + childProduct.getTakeoutPrice());
            params.put("food[default_price]", "" + childProduct.getDefaultPrice());
            params.put("food[stock_num]", "" + childProduct.getQuantityStorage() + "");
            params.put("food[unit_id]", "" + childProduct.getUnitId());

            params.put("food[food_type]", "" + childProduct.getFoodType());
            params.put("food[extra_name]", "" + childProduct.getExtra_name());
            params.put("food[parent_id]", "" + childProduct.getParent_id());
            params.put("food[child_count]", "" + childProduct.getChild_count());
            params.put("food[combo]", "" + childProduct.getCombo());
            params.put("food[price_extra]", "" + childProduct.getPrice_extra());
            params.put("food[type]", "" + childProduct.getMemo_1());
            params.put("food[price2]", "" + childProduct.getSellPrice());
            params.put("food[price3]", "" + childProduct.getMemberPrice());
            params.put("food[price4]", "" + childProduct.getVipPrice());
            params.put("food[food_code]", "" + childProduct.getProductCode());
            params.put("food[food_barcode]", "" + childProduct.getBarCode());
            params.put("food[price_policy]", "" + ChoosePriceUtils.getPricePolicyProductNot(childProduct.getPricePolicy()));
            params.put("food[food_tablegroup_price_id]", GetDataToCommunicate.convertObjectToString(product.getGroupPriceId()));
            // Marks the last row, the only one whose reply sends handler codes.
            if (i == meals.size() - 1) isFinish = true;
            SendToServer insert = new SendToServer();
            insert.run(params, 1);
            try {
                ResultProduct result = insert.getCallbackProduct().execute().body();
                if (result != null) {
                    // Each success copies the reply's inventory refer id, current-price flag and
                    // combo onto parent, then stores the child through ConvertProduct.insert.
                    if (result.getStatus().equals("success")) {
                        parent.setInventoryReferId(GetDataToCommunicate.parseStringToLong(result.getData().getInventoryReferId()));
                        parent.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getIsCurrentPrice()));
                        parent.setCombo(result.getData().getCombo());
                        ConvertProduct.insert(CreateNewProductActivity.this, result.getData(), parent, Long.parseLong(categoryServerId));
                        if (isFinish) {
                            sendChildrenResult();
                        }
                    } else {
                        // On these paths a null body or a non-success status leaves childFailed as
                        // it is; only the last row's such reply sends 4 then 5.
                        if (isFinish) {
                            threadMsg("4");
                            threadMsg("5");
                        }
                    }
                } else {
                    if (isFinish) {
                        threadMsg("4");
                        threadMsg("5");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception on any row sets childFailed, so a later successful last row reports
                // 10, 5.
                childFailed = true;
                if (isFinish) {
                    threadMsg("10");
                    threadMsg("5");
                }
            }
        }
    }

    /**
     * Closing codes once the last child row succeeded: 7, 5, 9, or 10, 5 when an earlier child
     * failed.
     */
    private void sendChildrenResult() {
        // childFailed may come from a child request or, when editing, from deleteChild.
        if (childFailed) {
            threadMsg("10");
            threadMsg("5");
        } else {
            threadMsg("7");
            threadMsg("5");
            threadMsg("9");
        }
    }

    //delete meal
    private void deleteChild(ProductModel product) {
        // Sends a delete request with token, the product's server id, device id and shop id, waits
        // for the reply and removes the stored product when the body is not null. A null body
        // leaves the stored product and childFailed untouched; an exception sets childFailed,
        // which sendChildrenResult later reports as 10, 5.
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(this));
        params.put("food_id", product.getProductServerId());
        params.put("device_id", GetDataToCommunicate.returnDeviceId(this));
        params.put("shop_id", GetDataToCommunicate.returnShopId(this));
        UpdateData updateData = new UpdateData();
        updateData.runDeleteProduct(params);
        try {
            if (updateData.getCallback().execute().body() != null) {
                WorkWithDb.getInstance().delete(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
            childFailed = true;
        }
    }


    /**
     * Handles a row's action button. pos picks the target: 0 lets the user choose between the
     * combo and inventory screens, 1 opens inventory selection with the row name, 2 and 5 open the
     * combo screen with the row name, and any other value does nothing. The row position is the
     * request code, so onActivityResult knows which row to change.
     */
    @Override
    public void onSelectionClickListener(int pos, int position, SetMealModel meal) {
        switch (pos) {
            case 0:
                CreateProductSelectDialog d = new CreateProductSelectDialog(this);
                d.setOnDialogCreateProductSelectionListener(new OnDialogCreateProductSelectionListener() {
                    @Override
                    public void onSetMealClickListener() {
                        Intent i = new Intent(CreateNewProductActivity.this, CreateComboActivity.class);
                        i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA", meal.getName());
                        startActivityForResult(i, position);
                    }

                    @Override
                    public void onInventoryClickListener() {
                        Intent i = new Intent(CreateNewProductActivity.this, SelectInventoryActivity.class);
                        // The inventory screen reached through the chooser gets an empty selection
                        // plus the product name and unit typed so far.
                        i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY", "");
                        i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_NAME", edtName.getText().toString());
                        i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_UNIT", edtautoProductUnit.getText().toString());
                        startActivityForResult(i, position);
                    }
                });
                d.show();
                break;
            case 1:
                Intent i = new Intent(CreateNewProductActivity.this, SelectInventoryActivity.class);
                i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY", meal.getName());
                startActivityForResult(i, position);
                break;
            case 2:
                Intent intent = new Intent(CreateNewProductActivity.this, CreateComboActivity.class);
                intent.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA", meal.getName());
                startActivityForResult(intent, position);
                break;
            case 5:
                Intent intent1 = new Intent(CreateNewProductActivity.this, CreateComboActivity.class);
                intent1.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA", meal.getName());
                startActivityForResult(intent1, position);
                break;
        }
    }

    /**
     * Remembers the row and starts a scan allowing any orientation and every code type; the result
     * comes back to onActivityResult under the scanner's own request code.
     */
    @Override
    public void onScanBarcode(int position,  SetMealModel meal) {
        this.positionScancode = position;
        // use barcode
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt(getResources().getString(R.string.scanning_barcode));
        integrator.initiateScan();
    }

    /**
     * Runs WorkWithDb.searchBarcode for each row's barcode, passing the row id converted to a
     * string, and returns true at the first non-empty result. It returns false when no search
     * finds anything or the list is empty, and each row costs one lookup.
     */
    public Boolean checkBarcode(List<SetMealModel> mealModels)
    {
        for (SetMealModel meal : mealModels) {
            List<ProductModel> listProduct =  WorkWithDb.getInstance().searchBarcode(meal.getBarCode(), GetDataToCommunicate.convertObjectToString( meal.getId()));
            if(listProduct.size() > 0)
            {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two kinds of result. IntentIntegrator.parseActivityResult returns null unless
        // the request code is its scan request, so a non-null result with RESULT_OK is a barcode
        // for the row saved in positionScancode. Otherwise a result carrying the
        // set-meal-inventory extra comes from a row action, and requestCode is that row's index.
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(
                requestCode,
                resultCode,
                data);
        if (result != null && resultCode == RESULT_OK) {
            String scanCode = result.getContents();
            if (adapter != null) {
                meals.get(positionScancode).setBarCode(scanCode);
                adapter.setMeals(meals);
            }
        }
        else if(data != null && data.getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY")!=null){
            String mealName = data.getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY");
            if (adapter != null) {
                // The child screen's result code becomes the row type: result code 2 gives row
                // type 2, later sent as food[type] "2". Food type is set to 5 only when the extra
                // says 5 and to 0 otherwise.
                meals.get(requestCode).setName(data.getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY"));
                meals.get(requestCode).setType(resultCode);
                if(data.getIntExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_TYPE",0) == 5) meals.get(requestCode).setFoodType(5);
                else meals.get(requestCode).setFoodType(0);
                adapter.setMeals(meals);
            }
        }
    }

    /**
     * Takes the dialog's list as the new kitchenModels and rebuilds intArray and the label from
     * it, one flag per entry in list order. An empty list replaces kitchenModels but leaves
     * intArray and the label unchanged.
     */
    @Override
    public void onButtonAllowKitchenDialogClickListener(List<KitchenModel> kitchen) {
        this.kitchenModels = kitchen;
        KitchenModel kitchenModel;
        if (kitchen.size() > 0) {
            edtKitchenSelection.setText("");
            List<String> selection = new ArrayList<>();
            intArray = new ArrayList<>();
            for (int i = 0; i < kitchen.size(); i++) {
                kitchenModel = kitchen.get(i);
                intArray.add(ConvertIntegerToBoolean.convert(kitchenModel.isChecked()));
                if (kitchenModel.isChecked()) {
                    selection.add(kitchenModel.getName());
                    edtKitchenSelection.append("" + kitchenModel.getName() + ", ");
                }
            }
        }
    }

    /**
     * Only closes the progress dialog; the running task goes on, and its later codes still reach
     * the handler.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) progressDialog.cancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches them, and the layout manager is built before
        // setupUI hands it to the list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_product);
        ButterKnife.bind(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // getExtras must return a Bundle here. A missing cateId gives null, which setupUI treats
        // as no category; productId is read only for action above 0.
        categoryServerId = getIntent().getExtras().getString("cateId");
        action = getIntent().getExtras().getInt("action");
        if (action > 0) {
            productId = getIntent().getExtras().getLong("productId");
        }

        imv_activity_create_new_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogType();
        setupUI();
    }


    /**
     * Shows DialogType; its choice arrives in sendData.
     */
    public void openDialog() {
        new DialogType().show(getSupportFragmentManager(), "DialogType");
    }

    /**
     * Declares a callback that takes a food type as an int; the exampleDialogListener field has
     * this type.
     */
    public interface ExampleDialogListener {
        void getData(int type);
    }

    /**
     * Applies a food type picked in DialogType: checks the matching radio button, resets the
     * kitchen flags to that type's default and shows the button text as the label. Type 0 selects
     * only the preparation screen (1,0,0,0,0,0), type 1 selects none, and type 2 only kitchen 1
     * (0,1,0,0,0,0); any earlier kitchen choice is replaced. Any other value only sets type.
     */
    @Override
    public void sendData(int type) {
        this.type = type;
        switch (this.type) {
            case 0:
                rbtnDrinkPhache.setChecked(true);
                intArray = new ArrayList();
                intArray.add(1);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                fillPrintScreenData(intArray);
                setValueRadio = rbtnDrinkPhache.getText().toString();
                tv_activity_create_new_product.setText(setValueRadio);
                break;
            case 1:
                rbtnDrinkDongchai.setChecked(true);
                intArray = new ArrayList();
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                fillPrintScreenData(intArray);
                setValueRadio = rbtnDrinkDongchai.getText().toString();
                tv_activity_create_new_product.setText(setValueRadio);
                break;
            case 2:
                rbtnFood.setChecked(true);
                intArray = new ArrayList();
                intArray.add(0);
                intArray.add(1);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                intArray.add(0);
                fillPrintScreenData(intArray);
                setValueRadio = rbtnFood.getText().toString();
                tv_activity_create_new_product.setText(setValueRadio);
                break;
        }
    }

    /**
     * Edit-mode save. onPreExecute shows a progress dialog with a button on the main thread;
     * doInBackground does all server and database work and reports only through threadMsg.
     */
    private class UpdateFood extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CreateNewProductActivity.this, getResources().getString(R.string.dialog_process_updating));
            progressDialog.setDialogButtonClickListener(CreateNewProductActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            Map<String, String> param = maps[0];
            // Cleared before the parent call so failures from this save's deletes and child rows
            // are collected together.
            childFailed = false;
            UpdateData updateData = new UpdateData();
            updateData.runUpdateProduct(param);
            try {
                ResultProduct result = updateData.getCallbackProduct().execute().body();
                if (result != null) {
                    // Only a success reply stores the parent locally and goes on to deletes and
                    // children. A null body or another status sends 4 then 5, an exception 10 then
                    // 5, and in those cases no child is touched.
                    if (result.getStatus().equals("success")) {
                        product.setNameSortFood(result.getData().getNameSortFood());
                        product.setInventoryReferId(GetDataToCommunicate.parseStringToLong(result.getData().getInventoryReferId()));
                        product.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getIsCurrentPrice()));
                        product.setCombo(result.getData().getCombo());
                        WorkWithDb.getInstance().update(product);
                        // Each removed row that still has a stored product is deleted one at a
                        // time before the remaining rows are saved.
                        if (mealsDelete != null && mealsDelete.size() > 0) {
                            for (SetMealModel meal : mealsDelete) {
                                ProductModel child = WorkWithDb.getInstance().getProduct(meal.getId());
                                if (child != null) {
                                    deleteChild(child);
                                }
                            }
                        }
                        // With only row 0 there are no children, so sendChildrenResult reports at
                        // once: 10, 5 if a delete failed and 7, 5, 9 otherwise.
                        if (mealModels.size() > 1) {
                            updateChilds(product, mealModels);
                        } else {
                            sendChildrenResult();
                        }
                    } else {
                        threadMsg("4");
                        threadMsg("5");
                    }
                } else {
                    threadMsg("4");
                    threadMsg("5");
                }
            } catch (Exception e) {
                e.printStackTrace();
                threadMsg("10");
                threadMsg("5");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Create-mode save: posts the product built from row 0, stores it locally with the values from
     * the reply, then creates the children through runChild.
     */
    private class RunFirst extends AsyncTask<Map<String, String>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog = new ProgressDialog(CreateNewProductActivity.this, getResources().getString(R.string.dialog_process_create_food));
            progressDialog.setDialogButtonClickListener(CreateNewProductActivity.this);
            progressDialog.showDialogWithButton();
        }

        @Override
        protected Void doInBackground(Map<String, String>... maps) {
            Map<String, String> param = maps[0];
            SendToServer send = new SendToServer();
            send.run(param, 1);
            try {
                ResultProduct result = send.getCallbackProduct().execute().body();
                if (result != null) {
                    if (result.getStatus().equals("success")) {
                        // The product's server id comes from the reply and is set before the
                        // insert, so the stored product and the children's parent_id carry it.
                        product.setProductServerId(result.getData().getFoodId());
                        product.setNameSortFood(result.getData().getNameSortFood());
                        product.setInventoryReferId(GetDataToCommunicate.parseStringToLong(result.getData().getInventoryReferId()));
                        product.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getIsCurrentPrice()));
                        product.setCombo(result.getData().getCombo());
                        WorkWithDb.getInstance().insert(product);
                        // The newly stored product is read back and used as parent for the child
                        // rows.
                        productParent = WorkWithDb.getInstance().getNewProduct();
                        if (mealModels.size() > 1) {
                            if (productParent != null) {
                                runChild(productParent, mealModels);
                            }
                        } else {
                            // A single-row product ends here: success toast, progress dialog
                            // closed, then the screen closes.
                            threadMsg("7");
                            threadMsg("5");
                            threadMsg("9");
                        }
                    } else {
                        threadMsg("4");
                        threadMsg("5");
                    }
                } else {
                    threadMsg("4");
                    threadMsg("5");
                }
            } catch (Exception e) {
                e.printStackTrace();
                threadMsg("10");
                threadMsg("5");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Posts a code string to handler so the main thread acts on it; null and empty strings are
     * dropped. Codes are handled in the order posted, so 7, 5, 9 shows the toast, closes the
     * dialog and then finishes.
     */
    protected void threadMsg(String msg) {
        if (msg != null && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Built while the activity object is created, so the no-argument Handler takes the main
     * thread's looper and handleMessage runs on the UI thread. Codes: 7 success toast, 9 set two
     * reload flags and finish, 4, 10 and 11 the same attention dialog, 3 show the progress dialog,
     * 5 close it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            String text = mes.getData().getString("message");
            if (text != null) {
                try {
                    // threadMsg callers here post only numeric codes; a number without a case does
                    // nothing.
                    switch (Integer.parseInt(text)) {
                        case 7: {
                            CustomToast.customToast(getResources().getString(R.string.message_success), CreateNewProductActivity.this);
                        }
                        break;

                        case 9: {
                            // Both reload flags are written before finish closes the screen.
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.reload.food", true);
                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.reload.current_food", true);
                            finish();
                        }
                        break;

                        case 4: {
                            AttentionDialog.show(getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_process_food),
                                    getResources().getString(R.string.attention_dialog_title_netword_name));
                        }
                        break;

                        case 10: {
                            AttentionDialog.show(getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_process_food),
                                    getResources().getString(R.string.attention_dialog_title_netword_name));
                        }
                        break;

                        case 3: {
                            progressDialog.showDialog();
                        }
                        break;

                        case 5: {
                            try {
                                // Throws NullPointerException when no progress dialog has been
                                // created; it is logged and ignored.
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                        }
                        break;

                        case 11: {
                            AttentionDialog.show(getSupportFragmentManager(),
                                    getResources().getString(R.string.dialog_process_food),
                                    getResources().getString(R.string.attention_dialog_title_netword_name));
                        }
                        break;

                    }
                } catch (NullPointerException e) {
                    // Logs any NullPointerException from the cases above instead of letting it
                    // reach the looper.
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };
}
