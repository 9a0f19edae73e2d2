/*
 * Full-screen editor for one order item's note and toppings: show() turns the saved note (JSON or
 * the older plain format) into an OrderToppingModel, builds a list of extras from the product's
 * and the shop's extra JSON, and restores earlier quantities onto them. Taps on the list come back
 * through the three ListToppingAdapter callbacks, which either type free extras into the note or
 * add and remove priced or combo toppings in the model. Allow writes the trimmed text into the
 * model, hands text, model and price change to the registered listener, then closes. A keyboard
 * watcher, installed when the note field is tapped, lifts the note area above the soft keyboard.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListToppingAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OrderExtraDialog implements ListToppingAdapter.OnItemListExtraClickListener {
    private Context context;
    private EditText edtInput;
    private ImageView btnCancel, btnClear;
    private Button btnAllow, btnComma;
    private Dialog dialog;
    private OnDialogOrderExtraClickListener onDialogOrderExtraClickListener;
    private TextView tvTitle;
    private RecyclerView rvExtra;
    private CustomGridLayoutManager customGridLayoutManager;
    private ListToppingAdapter adapter;
    private LinearLayout llNoteMain;
    private LinearLayout llNoteTopping;
    private String foodExtraFirst = "";
    private String categoryId = "0";
    private String extraOldFormat = "";
    private String extraJson = "";
    /**
     * Shared by show(), the list callbacks and Allow; it is kept between show() calls, so when
     * neither note argument is given the previous model is reused.
     */
    private OrderToppingModel orderToppingModel = new OrderToppingModel();
    private Button btnEnter;
    private ImageView ivEnter;
    /**
     * Topping total at the moment show() read the note; Allow reports only the change from it,
     * e.g. 20000 before and 35000 after gives a priceAdd of 15000.
     */
    private double oldToppingPrice = 0;
    /**
     * Returned to the caller through the second callback overload, so set it before Allow is
     * tapped.
     */
    private long orderItemId; //id order
    /**
     * True while the note area is lifted, so the margin is put back once when the keyboard closes,
     * not on every layout pass.
     */
    private boolean isOpened = false;
    /**
     * Kept so autoKeyBoard() can unregister the old listener before adding a new one, since each
     * tap on the note field calls it again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;


    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    /**
     * Both overloads are called one after the other on every Allow tap, the first with the list
     * position and the model as JSON, the second with orderItemId.
     */
    public interface OnDialogOrderExtraClickListener {
        void onAllowButtonClickListener(String text, int position, Double priceAdd, OrderToppingModel orderToppingModel, String textToppingJson);

        void onAllowButtonClickListener(String extraString, long idItemOrder, Double priceAdd, OrderToppingModel orderToppingModel);
    }

    public OrderExtraDialog(final Context context) {
        this.context = context;
    }

    /**
     * Needs show() to have run first, since it reads llNoteMain, llNoteTopping and dialog.
     */
    public void autoKeyBoard() {
        if (llNoteMain.getViewTreeObserver() != null) {
            // Removing the previous listener keeps repeated taps from stacking several watchers on
            // the same view tree.
            if (keyboardLayoutListener != null)
                llNoteMain.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int heightDiff = llNoteMain.getRootView().getHeight();
                    Rect windowVisibleDisplayFrame = new Rect();
                    dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                    // Root height minus the bottom of the visible frame is the space covered at
                    // the bottom; a root of 1920 px with a visible bottom of 1200 gives 720, above
                    // the 100 px threshold, so the note area gets a 720 px bottom margin.
                    heightDiff -= windowVisibleDisplayFrame.bottom;
                    // keyboard shown: lift the note area above it
                    if (heightDiff > 100) {
                        isOpened = true;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(16, 8, 16, heightDiff);
                        llNoteTopping.setLayoutParams(params);
                    } else if (isOpened) {
                        // Covered space at or below 100 px after a lift means the keyboard closed,
                        // so the normal 8 px bottom margin is restored.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(16, 8, 16, 8);
                        llNoteTopping.setLayoutParams(params);

                        isOpened = false;
                    }
                }
            };
            llNoteMain.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    /**
     * Does nothing before show() has created the dialog.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * position is only echoed back through the first callback; product supplies the title, the
     * category and its own extras. The note model must be built before the list, because the list
     * reads its topping quantities.
     */
    public void show(final ProductModel product, boolean isFromOldOrder, final int position, String noteOldFormat, String noteJSON) {
        this.extraOldFormat = noteOldFormat;
        this.extraJson = noteJSON;
        // A JSON note wins over the old format; unparsable JSON starts from an empty model instead
        // of failing.
        if (!TextUtils.isEmpty(extraJson)) {
            try {
                orderToppingModel = GsonUtils.getParser().fromJson(extraJson, OrderToppingModel.class);
            } catch (JsonSyntaxException e) {
                orderToppingModel = new OrderToppingModel();
            }
        } else if (!TextUtils.isEmpty(extraOldFormat)) {
            orderToppingModel = ToppingUtils.convertOldNoteToOrderToppingObject(context, extraOldFormat);
        }


        // A new Dialog and fresh view references are made on each call, so the fields always point
        // at the latest dialog.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_extra);
        edtInput = (EditText) dialog.findViewById(R.id.edt_dialog_order_extra);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_order_extra_title);
        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_order_extra_allow);
        btnCancel = (ImageView) dialog.findViewById(R.id.btn_dialog_order_extra_cancel);
        btnComma = (Button) dialog.findViewById(R.id.btn_dialog_order_extra_comma);
        btnClear = (ImageView) dialog.findViewById(R.id.btn_dialog_order_extra_clear);
        rvExtra = (RecyclerView) dialog.findViewById(R.id.rv_dialog_order_extra);
        llNoteTopping = (LinearLayout) dialog.findViewById(R.id.ll_note_topping);
        llNoteMain = (LinearLayout) dialog.findViewById(R.id.ll_dialog_order_main);
        btnEnter = (Button) dialog.findViewById(R.id.btn_enter);
        ivEnter = (ImageView) dialog.findViewById(R.id.iv_enter);

        // Compared later with each shop extra's category_id to choose which category-specific
        // extras apply to this product.
        categoryId = String.valueOf(product.getCategoryServerId());
        edtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoKeyBoard();
            }
        });
        // The keyboard stays hidden when the dialog opens and appears only once the user taps the
        // note field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Title is the name, or name plus extra name when that is not empty; a null in this step
        // leaves the title blank.
        try {
            tvTitle.setText("" + product.getName());
            if (!TextUtils.isEmpty(product.getExtra_name()))
                tvTitle.setText(product.getName() + " " + product.getExtra_name());
        } catch (NullPointerException e) {
            e.printStackTrace();
            tvTitle.setText("");
        }

        // Only the free-text part goes into the field, while priced toppings stay in the model's
        // topping list; a null model shows the raw old-format note instead.
        if (orderToppingModel != null) {
            oldToppingPrice = orderToppingModel.getTotalToppingPrice();
            edtInput.setText(orderToppingModel.getToppingNormal());

        } else
            edtInput.setText(extraOldFormat);

        // The cursor moves to the end and non-empty text gets a trailing space, so a tapped extra
        // name is inserted after it as a new word.
        edtInput.setSelection(edtInput.getText().length());
        if (!TextUtils.isEmpty(edtInput.getText().toString())) {
            edtInput.append(" ");
        }

        foodExtraFirst = extraOldFormat;

        // Shop record for the current shop id; its extra JSON feeds the second half of the list.
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));
        final ArrayList<ExtraObject> datas = new ArrayList<>();
        //products extra
        try {
            // The list shows when either source has extras; product extras are read here, and any
            // parsing failure is printed and swallowed, leaving datas with the items added so far.
            if (product.getExtra() != null || shop.getExtra() != null) {
                rvExtra.setVisibility(View.VISIBLE);
                rvExtra.setLayoutManager(new DynamicLinearLayoutManager(context));
                try {
                    // Product extras are a JSON object mapping each id to an object with text,
                    // food_id, price and sort keys; other keys are ignored.
                    JSONObject jsonObject = new JSONObject(product.getExtra());
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        ExtraObject eObj = new ExtraObject();
                        eObj.setId(jsonObject.names().getString(i).toString());
                        JSONObject eJson = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                        for (int j = 0; j < eJson.names().length(); j++) {
                            if (eJson.names().getString(j).equals("text"))
                                eObj.setName(eJson.get(eJson.names().getString(j)).toString());
                            else if (eJson.names().getString(j).equals("food_id"))
                                eObj.setFood_id(eJson.get(eJson.names().getString(j)).toString());
                            else if (eJson.names().getString(j).equals("price")) {
                                String tmp = eJson.names().getString(j);
                                double price = 0;
                                // An empty price string stays 0; any other value goes through
                                // Double.parseDouble on its string form, e.g. "12000" becomes
                                // 12000.0.
                                if (!eJson.get(tmp.toString()).equals(""))
                                    if (eJson.get(tmp.toString()) != null)
                                        price = Double.parseDouble(eJson.get(tmp.toString()).toString());
                                eObj.setPrice(price);
                            } else if (eJson.names().getString(j).equals("sort"))
                                eObj.setSort(GetDataToCommunicate.parseStringToInt(eJson.get(eJson.names().getString(j)).toString()));
                        }
                        //check topping then add
                        for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                            // Restores a saved quantity: a topping matches when the ids are equal
                            // ignoring case and either food_id or category id also match; a later
                            // match overwrites an earlier one.
                            if (toppingModel.getId().equalsIgnoreCase(eObj.getId()) &&
                                    (toppingModel.getFood_id().equalsIgnoreCase(eObj.getFood_id()) || toppingModel.getCategoryId().equalsIgnoreCase(eObj.getCategoryId()))) {
                                eObj.setQuantity(toppingModel.getQuantity());
                            }
                        }
                        datas.add(eObj);
                    }
                    // Only product extras are in datas at this point, so only they are sorted, by
                    // ExtraObject's own ordering; shop extras are appended after, unsorted.
                    Collections.sort(datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rvExtra.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //shop extra
        if (shop.getExtra() != null && !shop.getExtra().equals("")) {
            // Shop extras come after product extras in datas; a bad price or JSON error ends this
            // loop in a catch, keeping the items already added.
            rvExtra.setVisibility(View.VISIBLE);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(shop.getExtra());
                List<ExtraObject> listExtraInCategory = new ArrayList<>();
                for (int i = 0; i < jsonObject.names().length(); i++) {
                    ExtraObject eObj = new ExtraObject();
                    eObj.setId(jsonObject.names().getString(i).toString());
                    // Default category is "0", so an entry without category_id counts as a general
                    // extra.
                    eObj.setCategoryId("0");
                    JSONObject eJson = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                    for (int j = 0; j < eJson.names().length(); j++) {
                        if (eJson.names().getString(j).equals("text"))
                            eObj.setName(eJson.get(eJson.names().getString(j)).toString());
                        else if (eJson.names().getString(j).equals("food_id"))
                            eObj.setFood_id(eJson.get(eJson.names().getString(j)).toString());
                        else if (eJson.names().getString(j).equals("category_id"))
                            eObj.setCategoryId(eJson.get(eJson.names().getString(j)).toString());
                        else if (eJson.names().getString(j).equals("price")) {
                            String tmp = eJson.names().getString(j);
                            double price = 0;
                            if (!eJson.get(tmp.toString()).equals(""))
                                if (eJson.get(tmp.toString()) != null)
                                    price = Double.parseDouble(eJson.get(tmp.toString()).toString());
                            eObj.setPrice(price);
                        } else if (eJson.names().getString(j).equals("sort"))
                            eObj.setSort(GetDataToCommunicate.parseStringToInt(eJson.get(eJson.names().getString(j)).toString()));
                    }

                    // An empty or "0" category marks a general extra held back to the end, a
                    // category equal to this product's is added right away, and any other category
                    // is left out. Example: with categoryId "5", entries for "5" come first, then
                    // general ones, and "7" is dropped.
                    if (TextUtils.isEmpty(eObj.getCategoryId())) {
                        listExtraInCategory.add(eObj);
                    } else if (eObj.getCategoryId().equalsIgnoreCase(categoryId)) {
                        for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                            if (toppingModel.getId().equalsIgnoreCase(eObj.getId()) &&
                                    (toppingModel.getFood_id().equalsIgnoreCase(eObj.getFood_id()) || toppingModel.getCategoryId().equalsIgnoreCase(eObj.getCategoryId()))) {
                                eObj.setQuantity(toppingModel.getQuantity());
                            }
                        }
                        datas.add(eObj);
                    } else if (eObj.getCategoryId().equalsIgnoreCase("0")) {
                        listExtraInCategory.add(eObj);
                    }
                }

                // General shop extras get their saved quantities by the same matching rule and are
                // appended last.
                for (ExtraObject extra : listExtraInCategory) {
                    //check topping then add
                    for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                        if (toppingModel.getId().equalsIgnoreCase(extra.getId()) &&
                                (toppingModel.getFood_id().equalsIgnoreCase(extra.getFood_id()) || toppingModel.getCategoryId().equalsIgnoreCase(extra.getCategoryId()))) {
                            extra.setQuantity(toppingModel.getQuantity());
                        }
                    }
                    datas.add(extra);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        try {
            // Taps on list rows call back into this dialog's onItemListExtraClickListener,
            // onItemAddClickListener and onRemoveItemListExtraClickListener.
            adapter = new ListToppingAdapter(context, datas, 1);
            adapter.setOnItemListExtraClickListener(this);
            rvExtra.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text replaces the model's free-text note, overwriting what list taps
                // appended, so the field's content is what gets saved.
                String text = edtInput.getText().toString();
                edtInput.setText(text.trim());

                //set text
                orderToppingModel.setToppingNormal(text.trim());
                // priceAdd is the current topping total minus oldToppingPrice, so it is negative
                // when toppings were removed.
                if (onDialogOrderExtraClickListener != null) {
                    //callback
                    onDialogOrderExtraClickListener.onAllowButtonClickListener(orderToppingModel.getOrderToppingText(), position, (orderToppingModel.getTotalToppingPrice() - oldToppingPrice),
                            orderToppingModel, GsonUtils.getParser().toJson(orderToppingModel));

                    onDialogOrderExtraClickListener.onAllowButtonClickListener(orderToppingModel.getOrderToppingText(), orderItemId, (orderToppingModel.getTotalToppingPrice() - oldToppingPrice), orderToppingModel);
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The newline goes in at the cursor rather than at the end, unlike the comma
                // button.
                edtInput.getText().insert(edtInput.getSelectionStart(), "\n");
            }
        });

        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and the button share one action.
                btnEnter.performClick();
            }
        });

        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comma is always appended at the end of the text, not at the cursor.
                edtInput.append(", ");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the field; the model's priced toppings remain, and Allow then saves
                // an empty free-text note.
                edtInput.setText("");
            }
        });

        dialog.show();
    }


    //list extra
    @Override
    public void onItemListExtraClickListener(ExtraObject extraObject, int position) {
        // Only free extras that are not combos are typed into the note: the name is inserted at
        // the cursor and also appended to the model's free text.
        if (extraObject.getPrice() == 0 && (extraObject.getCombo() == null || extraObject.getCombo().equals(""))) {
            edtInput.getText().insert(edtInput.getSelectionStart(), extraObject.getName() + " ");
            orderToppingModel.setToppingNormal(orderToppingModel.getToppingNormal() + extraObject.getName() + " ");
        }
    }

    //add/remove item
    @Override
    public void onItemAddClickListener(ExtraObject extraObject, int position) {
        //topping manager
        if (extraObject.getPrice() != 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))) {
            // Priced or combo extras are kept as topping entries in the model, whose total drives
            // priceAdd on Allow; how a repeated add changes the list is decided by ToppingUtils.
            ToppingUtils.addToppingToListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extraObject);
        }
    }

    @Override
    public void onRemoveItemListExtraClickListener(ExtraObject extra, int position) {
        //topping manager
        if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
            // Mirrors the add rule, so free non-combo extras never touch the topping list.
            ToppingUtils.removeToppingInListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extra);
        }
    }

    /**
     * Set before Allow is tapped; with no listener, Allow just closes the dialog.
     */
    public void setOnDialogOrderExtraClickListener(OnDialogOrderExtraClickListener onDialogOrderExtraClickListener) {
        this.onDialogOrderExtraClickListener = onDialogOrderExtraClickListener;
    }
}
