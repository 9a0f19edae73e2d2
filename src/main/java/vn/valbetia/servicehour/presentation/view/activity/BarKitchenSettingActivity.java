/*
 * Edits the bar/kitchen display settings kept in SharedPreferenceManage. onCreate reads each
 * stored value, or its default, into edit texts, checkboxes and three colour preview strips. The
 * colour pickers change only in-memory hex strings and the previews until the user saves. The
 * allow button checks the five numeric fields in a fixed order, writes every setting back, and
 * returns result code 2 with a boolean "MESSAGE" extra. The save menu item reuses that same click
 * handler, while cancel and toolbar navigation close the screen without writing anything.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;

import petrov.kristiyan.colorpicker.ColorPicker;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.list_interface.DialogBarKitchenListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Screen opened through getCallingIntent; it reports back to its caller only through setResult in
 * the allow handler.
 */
public class BarKitchenSettingActivity extends BaseActivity {
    private static final String TAG = BarKitchenSettingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Decided at save time: true when the paid-food or quick-service checkbox differs from its
     * stored value. It is sent back as the "MESSAGE" extra so the caller can tell whether its item
     * list needs reloading.
     */
    boolean refreshData = false;
    private LinearLayout lnTextColorOrder, lnTextColorOrderPreview, lnTextColorQuickService, lnTextColorQuickServicePreview, lnTextColorProduct, lnTextColorProductPreview;
    /**
     * Hold the chosen colours as "#" plus upper-case hex, for example "#FF338738". onCreate fills
     * them from preferences, so they are empty only before that runs. color[] is the raw palette
     * from resources.
     */
    private String textColorOrderTable = "", textColorQuickService = "", textColorProduct = "", color[];
    /**
     * Mutable copy of the palette resource, passed to each of the three ColorPicker dialogs as its
     * swatch list.
     */
    private ArrayList<String> listColors;

    /**
     * Plain explicit intent with no extras. The result code 2 and "MESSAGE" extra only reach a
     * caller that starts this activity for a result.
     */
    public static Intent getCallingIntent(Context context) {
        AppLog.info(TAG, "getCallingIntent");
        return new Intent(context, BarKitchenSettingActivity.class);
    }

    private LinearLayout crdAllow, crdCancel;
    /**
     * Numeric settings. Each must be non-empty and parse to a non-zero value before anything is
     * saved.
     */
    private EditText edtQueryLimitPortrait, edtOrderLimitLandscapeCol, edtTimer, edtOrderLimitLandscapeRow, edtOrderItemQuantityHighLightMin;
    private CheckBox cbxComfirmChange, chkShowFoodPaymented, cbxPrintKitchenCooking, cbxPrintKitchenCookDone, cbxGroupByOrder, cbxBoldFirst3Characters, cbxShowQuantityOnTheRight, cbxHighLightOrderItemQuantity,
            cbxShowQuickServiceOrder;
    /**
     * Kept only through setDialogBarKitchenListener.
     */
    private DialogBarKitchenListener dialogBarKitchenListener;

    /**
     * The order matters here. The layout must be set before ButterKnife.bind and findViewById, and
     * the colour strings must be loaded before the previews parse them. All listeners are attached
     * only after the views are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_kitchen_setting);
        ButterKnife.bind(this);
        // Palette used by every colour picker on this screen.
        color = MyApp.getAppContext().getResources().getStringArray(R.array.text_color_bar_kitchen);
        listColors = new ArrayList<String>(Arrays.asList(color));
        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setUpToolbar();
        // Each colour falls back to a fixed ARGB default when nothing has been saved yet. These
        // same strings later seed the picker's default button.
        textColorOrderTable = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_TABLE_ORDER_TEXT_COLOR", "#FF338738");
        textColorQuickService = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_QUICK_SERVICE_TEXT_COLOR",
                "#FF4C81C2");
        textColorProduct = SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_PRODUCT_TEXT_COLOR", "#FF9F3F42");

        crdAllow = (LinearLayout) findViewById(R.id.crd_dialog_bar_kitchen_setting_allow);
        crdCancel = (LinearLayout) findViewById(R.id.crd_dialog_bar_kitchen_setting_cancel);
        edtQueryLimitPortrait = (EditText) findViewById(R.id.edt_dialog_bar_kitchen_setting_query_quantity);
        edtOrderLimitLandscapeCol = (EditText) findViewById(R.id.edt_dialog_bar_kitchen_setting_show_order_limit);
        edtTimer = (EditText) findViewById(R.id.edt_dialog_bar_kitchen_setting_show_timer);
        edtOrderLimitLandscapeRow = (EditText) findViewById(R.id.edt_dialog_bar_kitchen_setting_show_limit);
        cbxComfirmChange = (CheckBox) findViewById(R.id.dialog_bar_kitchen_cbx_change_frame);
        chkShowFoodPaymented = (CheckBox) findViewById(R.id.chk_show_food_payment);
        cbxPrintKitchenCooking = findViewById(R.id.dialog_bar_kitchen_cbx_print_kitchen_cooking);
        cbxPrintKitchenCookDone = findViewById(R.id.dialog_bar_kitchen_cbx_print_kitchen_cook_done);
        cbxShowQuickServiceOrder = findViewById(R.id.chk_show_quick_service_order);
        cbxGroupByOrder = findViewById(R.id.chk_group_by_order);
        cbxBoldFirst3Characters = findViewById(R.id.dialog_bar_kitchen_cbx_bold_3_first_characters);
        cbxShowQuantityOnTheRight = findViewById(R.id.dialog_bar_kitchen_cbx_show_quantity_on_the_right);
        edtOrderItemQuantityHighLightMin = findViewById(R.id.edt_dialog_bar_kitchen_min_order_item_quantity);
        cbxHighLightOrderItemQuantity = findViewById(R.id.dialog_bar_kitchen_cbx_high_light_quantity);
        lnTextColorOrder = (LinearLayout) findViewById(R.id.ln_text_color_order_table);
        lnTextColorOrderPreview = (LinearLayout) findViewById(R.id.ln_text_color_order_table_preview);
        lnTextColorProduct = (LinearLayout) findViewById(R.id.ln_text_color_product);
        lnTextColorProductPreview = (LinearLayout) findViewById(R.id.ln_text_color_product_preview);
        lnTextColorQuickService = (LinearLayout) findViewById(R.id.ln_text_color_quick_service);
        lnTextColorQuickServicePreview = (LinearLayout) findViewById(R.id.ln_text_color_quick_service_preview);

        // Integers are shown by concatenating them onto "". Query limit and timer default to 10,
        // the landscape row count to 1 and the highlight minimum to 1.
        edtQueryLimitPortrait.setText("" + SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", 10));
        edtTimer.setText("" + SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.show.timer", 10));
        // The default column count comes from
        // BarKitchenActivity.getNumberColumnLandscapeBarKitchen(this) rather than a constant. An
        // unsaved value therefore shows whatever that method computes for this context.
        edtOrderLimitLandscapeCol.setText("" + SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit", BarKitchenActivity.getNumberColumnLandscapeBarKitchen(this)));
        edtOrderLimitLandscapeRow.setText("" + SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.bar.kitchen.order.show.limit.landscape.row", 1));
        cbxComfirmChange.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.item.change.frame", false));
        cbxPrintKitchenCooking.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING", false));
        cbxPrintKitchenCookDone.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE", false));
        chkShowFoodPaymented.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false));
        cbxShowQuickServiceOrder.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false));
        // Group-by-order is the only checkbox here whose default is true; all the others default
        // to false.
        cbxGroupByOrder.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", true));
        cbxBoldFirst3Characters.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_BOLD_FIRST_3_CHARACTERS", false));
        cbxShowQuantityOnTheRight.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.order.BAR_KITCHEN_SHOW_ORDER_QUANTITY_ON_THE_RIGHT", false));
        edtOrderItemQuantityHighLightMin.setText("" + SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY_MIN", 1));
        cbxHighLightOrderItemQuantity.setChecked(SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY", false));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The stored
        // values must stay in "#RRGGBB"/"#AARRGGBB" form, which is the form the pickers write.
        lnTextColorOrderPreview.setBackgroundColor(Color.parseColor(textColorOrderTable));
        lnTextColorQuickServicePreview.setBackgroundColor(Color.parseColor(textColorQuickService));
        lnTextColorProductPreview.setBackgroundColor(Color.parseColor(textColorProduct));
        // Opens a 5-column round-swatch picker for the table-order colour. Its default button is
        // the currently chosen (not yet saved) colour.
        lnTextColorOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the stored value, which can differ from textColorOrderTable if the user
                // already picked a colour without saving.
                AppLog.error(TAG, "default color: " + SharedPreferenceManage.getInstance().getStringDefault("vn.valbetia.servicehour.order.BAR_KITCHEN_TABLE_ORDER_TEXT_COLOR", "#FF338738"));
                new ColorPicker(BarKitchenSettingActivity.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        AppLog.error(TAG, "selected color: " + Integer.toHexString(color).toUpperCase());
                        // Worked example: a picked int 0xFF338738 gives toHexString "ff338738",
                        // which becomes "#FF338738". Only memory and the preview change here;
                        // preferences are written on save.
                        textColorOrderTable = "#" + Integer.toHexString(color).toUpperCase();
                        lnTextColorOrderPreview.setBackgroundColor(color);
                    }

                    // Cancelling the picker leaves the previous colour and preview untouched.
                    @Override
                    public void onCancel() {

                    }
                })
                        .setDefaultColorButton(Color.parseColor(textColorOrderTable))
                        .setColors(listColors)
                        .setColumns(5)
                        .setTitle(getResources().getString(R.string.title_dialog_pick_color))
                        .setRoundColorButton(true)
                        .show();
            }
        });

        // Same picker flow as the order colour, but it updates textColorQuickService and its
        // preview.
        lnTextColorQuickService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPicker(BarKitchenSettingActivity.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        // Stored in the same "#" plus upper-case hex form that the save step
                        // writes and onCreate parses back.
                        textColorQuickService = "#" + Integer.toHexString(color).toUpperCase();
                        lnTextColorQuickServicePreview.setBackgroundColor(color);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                        .setDefaultColorButton(Color.parseColor(textColorQuickService))
                        .setColors(listColors)
                        .setColumns(5)
                        .setTitle(getResources().getString(R.string.title_dialog_pick_color))
                        .setRoundColorButton(true)
                        .show();
            }
        });

        // Same picker flow again, for the product colour and its preview strip.
        lnTextColorProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPicker(BarKitchenSettingActivity.this).setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                    @Override
                    public void setOnFastChooseColorListener(int position, int color) {
                        // Replaces the in-memory product colour; it is persisted only if the user
                        // later saves.
                        textColorProduct = "#" + Integer.toHexString(color).toUpperCase();
                        lnTextColorProductPreview.setBackgroundColor(color);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                        .setDefaultColorButton(Color.parseColor(textColorProduct))
                        .setColors(listColors)
                        .setColumns(5)
                        .setTitle(getResources().getString(R.string.title_dialog_pick_color))
                        .setRoundColorButton(true)
                        .show();
            }
        });
        // Keeps the soft keyboard hidden when the screen opens, even though edit texts are
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Save handler. Nothing is written unless all five numeric checks pass. Once they pass,
        // every field and checkbox is written, not just the ones that changed.
        crdAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: query limit, landscape columns, timer,
                // landscape rows, highlight minimum. Only the first failing field gets an error
                // message. Example: if the timer text is "0", parseStringToIntDefaultZero gives 0,
                // so edtTimer shows error_input_repetition_time and the later fields are not
                // checked.
                if (!edtQueryLimitPortrait.getText().toString().equals("") && GetDataToCommunicate.parseStringToIntDefaultZero(edtQueryLimitPortrait.getText().toString()) != 0) {
                    if (!edtOrderLimitLandscapeCol.getText().toString().equals("") && GetDataToCommunicate.parseStringToIntDefaultZero(edtOrderLimitLandscapeCol.getText().toString()) != 0) {
                        if (!edtTimer.getText().toString().equals("") && GetDataToCommunicate.parseStringToIntDefaultZero(edtTimer.getText().toString()) != 0) {
                            if (!edtOrderLimitLandscapeRow.getText().toString().equals("") && GetDataToCommunicate.parseStringToIntDefaultZero(edtOrderLimitLandscapeRow.getText().toString()) != 0) {
                                if (!edtOrderItemQuantityHighLightMin.getText().toString().equals("") && GetDataToCommunicate.parseStringToIntDefaultZero(edtOrderItemQuantityHighLightMin.getText().toString()) != 0) {
                                    // Must be computed before the putBoolean calls below. After
                                    // they run, the stored values equal the checkboxes and the
                                    // comparison would always be false. Example: stored
                                    // quick-service false and the box now ticked gives true.
                                    refreshData = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", false)
                                                    != chkShowFoodPaymented.isChecked()
                                            || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", false) != cbxShowQuickServiceOrder.isChecked();
                                    // Values are stored with Integer.parseInt on the raw field
                                    // text, not on the result of parseStringToIntDefaultZero used
                                    // by the checks.
                                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.bar.kitchen.item.query.limit", Integer.parseInt(edtQueryLimitPortrait.getText().toString()));
                                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.bar.kitchen.item.show.limit", Integer.parseInt(edtOrderLimitLandscapeCol.getText().toString()));
                                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.bar.kitchen.item.show.timer", Integer.parseInt(edtTimer.getText().toString()));
                                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.bar.kitchen.order.show.limit.landscape.row", Integer.parseInt(edtOrderLimitLandscapeRow.getText().toString()));
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.bar.kitchen.item.change.frame", cbxComfirmChange.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED", chkShowFoodPaymented.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING", cbxPrintKitchenCooking.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE", cbxPrintKitchenCookDone.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER", cbxShowQuickServiceOrder.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.BAR_KITCHEN_GROUP_BY_ORDER", cbxGroupByOrder.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.BAR_KITCHEN_BOLD_FIRST_3_CHARACTERS", cbxBoldFirst3Characters.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY", cbxHighLightOrderItemQuantity.isChecked());
                                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.order.BAR_KITCHEN_SHOW_ORDER_QUANTITY_ON_THE_RIGHT", cbxShowQuantityOnTheRight.isChecked());
                                    SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.order.BAR_KITCHEN_HIGH_LIGHT_ORDER_ITEM_QUANTITY_MIN", Integer.parseInt(edtOrderItemQuantityHighLightMin.getText().toString()));
                                    // Each colour is written only when non-empty. Since onCreate
                                    // fills all three from preferences, this skip happens only if
                                    // they were never loaded.
                                    if (!TextUtils.isEmpty(textColorOrderTable)) {
                                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.order.BAR_KITCHEN_TABLE_ORDER_TEXT_COLOR", textColorOrderTable);
                                    }
                                    if (!TextUtils.isEmpty(textColorQuickService)) {
                                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.order.BAR_KITCHEN_QUICK_SERVICE_TEXT_COLOR", textColorQuickService);
                                    }
                                    if (!TextUtils.isEmpty(textColorProduct)) {
                                        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.order.BAR_KITCHEN_PRODUCT_TEXT_COLOR", textColorProduct);
                                    }

                                    // Hides the keyboard again before closing, so it does not stay
                                    // up over the screen underneath.
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    // The caller receives result code 2 with boolean extra
                                    // "MESSAGE" set to refreshData. Any other exit (cancel, back,
                                    // toolbar navigation) sets no result here.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("MESSAGE", refreshData);
                                    setResult(2, returnIntent);
                                    finish();
                                } else {
                                    // The highlight minimum may not be 0 even when the highlight
                                    // checkbox is unticked, because this check runs regardless of
                                    // that box.
                                    edtOrderItemQuantityHighLightMin.setError(getResources().getString(R.string.label_bar_kitchen_please_insert_min_quantity));
                                }
                            } else {
                                // Reached only after query limit, columns and timer have all
                                // passed.
                                edtOrderLimitLandscapeRow.setError(getResources().getString(R.string.error_input_quantity_order_display));
                            }
                        } else {
                            edtTimer.setError(getResources().getString(R.string.error_input_repetition_time));
                        }
                    } else {
                        edtOrderLimitLandscapeCol.setError(getResources().getString(R.string.error_input_display_quantity));
                    }
                } else {
                    // First check in the chain. While this field is invalid, no other field is
                    // checked or marked.
                    edtQueryLimitPortrait.setError(getResources().getString(R.string.error_input_quantity));
                }

            }
        });
        // Closes without writing any preference. Colours picked during this visit are discarded
        // with the activity.
        crdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                finish();
            }
        });
    }

    /**
     * Adds the toolbar menu that holds the save item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_bar_kitchen_setting_menu, menu);
        return true;
    }

    /**
     * Routing the save item through crdAllow.performClick means the menu and the button share one
     * validation-and-save path. Changing the rules in one place changes both.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            crdAllow.performClick();
            return true;
        }
        // Other items fall through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only stores the reference; this class never calls the listener itself.
     */
    public void setDialogBarKitchenListener(DialogBarKitchenListener dialogBarKitchenListener) {
        this.dialogBarKitchenListener = dialogBarKitchenListener;
    }

    /**
     * Called from onCreate after setSupportActionBar. The explicit navigation click listener
     * closes the screen straight away, with no save and no result set.
     */
    protected void setUpToolbar() {
        toolbar.setTitle(R.string.title_setting_bar_kitchen);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
