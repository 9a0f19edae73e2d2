/*
 * Edits the free-text note and priced toppings of one order item inside the combo dialog.
 * setDataNote and the listeners must be set before the view is created, since onCreateView binds
 * views and at once runs init, which reads the product and stored note. init rebuilds an
 * OrderToppingModel from stored JSON or the older plain note, lists selectable extras from the
 * product's and shop's extra JSON, and installs button handlers. List callbacks either type a free
 * extra's name into the text box or add and remove priced and combo extras in the model; Allow
 * saves the text, reports the result and dismisses the dialog.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListToppingAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.OnDialogListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ExtraNoteFragment extends Fragment implements ListToppingAdapter.OnItemListExtraClickListener {
    @BindView(R.id.rv_dialog_order_extra)
    RecyclerView rvExtra;
    CustomGridLayoutManager customGridLayoutManager;
    @BindView(R.id.btn_dialog_order_extra_allow)
    Button btnAllow;
    @BindView(R.id.btn_dialog_order_extra_comma)
    Button btnComma;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.btn_dialog_order_extra_clear)
    ImageView btnClear;
    @BindView(R.id.edt_dialog_order_extra)
    EditText edtInput;
    private String foodExtraFirst = "";
    private AutoCompleteTextView autocomplete;
    private ListToppingAdapter adapter;
    /**
     * Replaced in init by the product's category server id as text; shop extras whose category_id
     * equals it are treated as belonging to this product.
     */
    private String categoryId = "0";
    private String extraOldFormat = "";

    private String extraJson = "";

    /**
     * Starts as an empty model so its topping list can be iterated when no stored note exists.
     */
    private OrderToppingModel orderToppingModel = new OrderToppingModel();
    /**
     * Topping total at load time; Allow reports the new total minus this, e.g. loaded 10000 and
     * saved 15000 reports 5000.
     */
    private double oldToppingPrice = 0;
    private OrderItemModel orderItem;
    private long orderItemId;
    /**
     * Passed through unchanged to the listener on Allow.
     */
    private int positionItemCombo;
    private OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener;
    private ProductModel product;
    private OnDialogListener onDialogListener;

    private void init() {
        // Stored JSON wins over the old note; JSON that Gson rejects yields an empty model, and
        // when both strings are empty the initial empty model stays.
        if (!TextUtils.isEmpty(extraJson)){
            try {
                orderToppingModel = GsonUtils.getParser().fromJson(extraJson, OrderToppingModel.class);
            } catch (JsonSyntaxException e) {
                orderToppingModel = new OrderToppingModel();
            }
        } else if (!TextUtils.isEmpty(extraOldFormat)){
            orderToppingModel = ToppingUtils.convertOldNoteToOrderToppingObject(getContext(), extraOldFormat);
        }
        categoryId = String.valueOf(product.getCategoryServerId());
        // A null model puts the old note into the box unchanged and starts a fresh model.
        if (orderToppingModel != null) {
            oldToppingPrice = orderToppingModel.getTotalToppingPrice();
            edtInput.setText(orderToppingModel.getToppingNormal());
        } else {
            edtInput.setText(extraOldFormat);
            orderToppingModel = new OrderToppingModel();
        }
        // The cursor goes to the end and a trailing space is added when text exists, so an extra
        // name inserted at the cursor is separated from the existing note.
        edtInput.setSelection(edtInput.getText().length());
        if (!TextUtils.isEmpty(edtInput.getText().toString())) edtInput.append(" ");
        foodExtraFirst = extraOldFormat;
        WorkWithDb database = WorkWithDb.getInstance();
        ShopModel shopModel = database
                .getShop(GetDataToCommunicate.returnShopId(getContext()));
        ArrayList<ExtraObject> extraObjects = new ArrayList<>();
        try {
            // Hidden only when both extra strings are null; the shop block below can make the list
            // visible again.
            if (product.getExtra() == null && shopModel.getExtra() == null) {
                rvExtra.setVisibility(View.GONE);
            } else {
                rvExtra.setVisibility(View.VISIBLE);
                rvExtra.setLayoutManager(new DynamicLinearLayoutManager(getContext()));
                try {
                    // Product extras are a JSON object keyed by extra id, each value an object
                    // whose text, food_id, price and sort keys fill the ExtraObject; other keys
                    // are ignored.
                    JSONObject jsonObject = new JSONObject(product.getExtra());
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        ExtraObject extraObject = new ExtraObject();
                        extraObject.setId(jsonObject.names().getString(i).toString());
                        JSONObject jsonObjectDetail = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                        for (int j = 0; j < jsonObjectDetail.names().length(); j++) {
                            if (jsonObjectDetail.names().getString(j).equals("text")) {
                                String name = jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString();
                                extraObject.setName(name);
                            } else if (jsonObjectDetail.names().getString(j).equals("food_id")) {
                                String food_id = jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString();
                                extraObject.setFood_id(food_id);
                            } else if (jsonObjectDetail.names().getString(j).equals("price")) {
                                String price = jsonObjectDetail.names().getString(j);
                                Double dPrice = 0d;
                                // An empty price string means 0; any other value is parsed as a
                                // double, and a non-numeric one throws into the catch below,
                                // ending the product scan with the extras read so far kept but
                                // unsorted.
                                if (!jsonObjectDetail.get(price.toString()).equals("") && jsonObjectDetail.get(price.toString()) != null) {
                                    dPrice = Double.parseDouble(jsonObjectDetail.get(price.toString()).toString());
                                }
                                extraObject.setPrice(dPrice);
                            } else if (jsonObjectDetail.names().getString(j).equals("sort")) {
                                int sort = GetDataToCommunicate.parseStringToInt(jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString());
                                extraObject.setSort(sort);
                            }
                        }
                        //check orderToppingModel -> quantity
                        for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                            // A stored topping restores this extra's quantity when the ids match
                            // ignoring case and either the food id or the category id also
                            // matches; if several match, the last one wins.
                            if (toppingModel.getId().equalsIgnoreCase(extraObject.getId()) &&
                                    (toppingModel.getFood_id().equalsIgnoreCase(extraObject.getFood_id()) || toppingModel.getCategoryId().equalsIgnoreCase(extraObject.getCategoryId()))) {
                                extraObject.setQuantity(toppingModel.getQuantity());
                            }
                        }
                        extraObjects.add(extraObject);
                    }
                    // Only the product extras are sorted, by ExtraObject's own ordering; shop
                    // extras are appended afterwards in the order they are read.
                    Collections.sort(extraObjects);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shop extras default to category "0" and may override it with a category_id key.
        if (shopModel.getExtra() != null && !shopModel.getExtra().equals("")) {
            rvExtra.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(shopModel.getExtra());
                List<ExtraObject> extraObjectsShop = new ArrayList<>();
                for (int i = 0; i < jsonObject.names().length(); i++) {
                    ExtraObject extraObject = new ExtraObject();
                    extraObject.setId(jsonObject.names().getString(i).toString());
                    extraObject.setCategoryId("0");
                    JSONObject jsonObjectDetail = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                    for (int j = 0; j < jsonObjectDetail.names().length(); j++) {
                        if (jsonObjectDetail.names().getString(j).equals("text")) {
                            String name = jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString();
                            extraObject.setName(name);
                        } else if (jsonObjectDetail.names().getString(j).equals("food_id")) {
                            String food_id = jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString();
                            extraObject.setFood_id(food_id);
                        } else if (jsonObjectDetail.names().getString(j).equals("category_id")) {
                            String category_id = jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString();
                            extraObject.setCategoryId(category_id);
                        } else if (jsonObjectDetail.names().getString(j).equals("price")) {
                            String price = jsonObjectDetail.names().getString(j);
                            Double dPrice = 0d;
                            if (!jsonObjectDetail.get(price.toString()).equals("") && jsonObjectDetail.get(price.toString()) != null) {
                                dPrice = Double.parseDouble(jsonObjectDetail.get(price.toString()).toString());
                            }
                            extraObject.setPrice(dPrice);
                        } else if (jsonObjectDetail.names().getString(j).equals("sort")) {
                            int sort = GetDataToCommunicate.parseStringToInt(jsonObjectDetail.get(jsonObjectDetail.names().getString(j)).toString());
                            extraObject.setSort(sort);
                        }
                    }
                    // Routing for product category 12: an empty category or "0" goes to the
                    // general shop list appended last, "12" is appended at once after the product
                    // extras with its quantity restored, and any other category such as "7" is
                    // dropped.
                    if (TextUtils.isEmpty(extraObject.getCategoryId())) {
                        extraObjectsShop.add(extraObject);
                    } else if (extraObject.getCategoryId().equalsIgnoreCase(categoryId)) {
                        //check orderToppingModel -> quantity
                        for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                            if (toppingModel.getId().equalsIgnoreCase(extraObject.getId()) &&
                                    (toppingModel.getFood_id().equalsIgnoreCase(extraObject.getFood_id()) || toppingModel.getCategoryId().equalsIgnoreCase(extraObject.getCategoryId()))) {
                                extraObject.setQuantity(toppingModel.getQuantity());
                            }
                        }
                        extraObjects.add(extraObject);
                    } else if (extraObject.getCategoryId().equalsIgnoreCase("0")) {
                        extraObjectsShop.add(extraObject);
                    }
                }

                // General shop extras get the same quantity restore before joining the end of the
                // list.
                for (ExtraObject extraObjectShop:
                        extraObjectsShop) {
                    //check orderToppingModel -> quantity
                    for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                        if (toppingModel.getId().equalsIgnoreCase(extraObjectShop.getId()) &&
                                (toppingModel.getFood_id().equalsIgnoreCase(extraObjectShop.getFood_id()) || toppingModel.getCategoryId().equalsIgnoreCase(extraObjectShop.getCategoryId()))) {
                            extraObjectShop.setQuantity(toppingModel.getQuantity());
                        }
                    }
                    extraObjects.add(extraObjectShop);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            adapter = new ListToppingAdapter(getContext(), extraObjects, 1);
            // The fragment receives add, remove and tap callbacks from each row.
            adapter.setOnItemListExtraClickListener(this);
            rvExtra.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved note is the trimmed box text, replacing whatever the tap handler
                // appended to toppingNormal, so typed edits and clears are what gets stored.
                String edtExtra = edtInput.getText().toString();
                edtInput.setText(edtExtra.trim());
                orderToppingModel.setToppingNormal(edtExtra.trim());
                // Both overloads are called, one with the combo position as int and one with the
                // order item id as long, each getting the display text, the topping price change
                // since load and the model.
                if (onDialogOrderExtraClickListener != null) {
                    onDialogOrderExtraClickListener.onAllowButtonClickListener(
                            orderToppingModel.getOrderToppingText(), positionItemCombo, orderToppingModel.getTotalToppingPrice() - oldToppingPrice, orderToppingModel);
                    onDialogOrderExtraClickListener.onAllowButtonClickListener(
                            orderToppingModel.getOrderToppingText(), orderItemId, orderToppingModel.getTotalToppingPrice() - oldToppingPrice, orderToppingModel);
                }
                // Called without a null check, so setOnDialogListener must have been called before
                // Allow is tapped.
                onDialogListener.onDismisDialog();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inserts at the cursor, unlike the comma button, which always appends at the end.
                edtInput.getText().insert(edtInput.getSelectionStart(), "\n");
            }
        });
        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates so both enter controls behave the same.
                btnEnter.performClick();
            }
        });
        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.append(", ");
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text; priced toppings already in the model stay and are still
                // reported on Allow.
                edtInput.setText("");
            }
        });
    }

    /**
     * Returns the box text as typed, without the trimming Allow applies.
     */
    public String getEditextContent() {
      return edtInput.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extra_note_combo, container, false);
        // Binding must come before init, which uses every bound view.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onItemAddClickListener(ExtraObject extraObject, int position) {
        // Only extras with a non-zero price or a non-empty combo enter the model's topping list;
        // free ones are handled as text in onItemListExtraClickListener, whose guard is the exact
        // opposite.
        if (extraObject.getPrice() != 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))) {
            ArrayList<ToppingModel> toppingModels = orderToppingModel.getToppingWithPrice().getToppings();
            ToppingUtils.addToppingToListToppings(toppingModels, extraObject);
        }
    }

    @Override
    public void onItemListExtraClickListener(ExtraObject extraObject, int position) {
        // Priced and combo extras return here because onItemAddClickListener already handles them.
        if (extraObject.getPrice() != 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))) {
            return;
        }
        // The name goes in at the cursor and is also appended to toppingNormal, though Allow later
        // overwrites toppingNormal with the box text.
        edtInput.getText().insert(edtInput.getSelectionStart(), extraObject.getName() + " ");
        //lay ra chuoi textview noi voi chuoi extra clicked roi setToppingNomarl cua orderToppingModel
        orderToppingModel.setToppingNormal(orderToppingModel.getToppingNormal() + extraObject.getName() + " ");
    }

    @Override
    public void onRemoveItemListExtraClickListener(ExtraObject extraObject, int possition) {
        // Same guard as adding, so free extras never touch the topping list.
        if (extraObject.getPrice() != 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))) {
            ArrayList<ToppingModel> toppingModels = orderToppingModel.getToppingWithPrice().getToppings();
            ToppingUtils.removeToppingInListToppings(toppingModels, extraObject);
        }
    }

    /**
     * Must be called before the view is created, since init reads product without a null check;
     * extraJson takes precedence over extraOldFormat.
     */
    public void setDataNote(String extraJson, String extraOldFormat, ProductModel product, int positionItemCombo) {
        this.extraJson = extraJson;
        this.extraOldFormat = extraOldFormat;
        this.product = product;
        this.positionItemCombo = positionItemCombo;
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public void setOnDialogOrderExtraClickListener(OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener) {
        // Optional: when null, Allow skips reporting but still dismisses.
        this.onDialogOrderExtraClickListener = onDialogOrderExtraClickListener;
    }

    public void setOrderItem(OrderItemModel orderItem) {
        this.orderItem = orderItem;
    }
}
