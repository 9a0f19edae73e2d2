/*
 * Shows a full-screen dialog for typing a product's order note and picking extras from a list that
 * can be filtered by tag. show builds the dialog and finds its views. It parses the product's and
 * the shop's extra JSON into listdata, copies that into listDataShow for a ListToppingAdapter, and
 * wires the buttons. Item taps come back through the listener methods: free extras are typed into
 * the note, while priced and combo extras go into orderToppingModel. Pressing allow stores the
 * trimmed note in the model, passes text, total price and model to OnDialogExtraNoteListener, and
 * dismisses. Tag taps refilter listDataShow on a background thread.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.tag_note.TagNoteActivityPresenter;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListToppingAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.TagHeaderAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Receives the adapter's item callbacks itself. show must have run before any of them fire,
 * because they write to edtInput, which show assigns.
 */
public class ExtraNoteSelectProductDialog implements ListToppingAdapter.OnItemListExtraClickListener {

    private Context context;
    private Dialog dialog;
    private EditText edtInput;
    private RecyclerView rvExtra;
    private Button btnAllow, btnComma, btnClear,btnEnter;
    private ImageView btnCancel,ivEnter;
    private TextView tvTitle;
    private String foodExtraFirst = "";
    private ListToppingAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * listdata holds every extra parsed in show. listDataShow is the list handed to the adapter,
     * and tag filtering refills it from listdata.
     */
    ArrayList<ExtraObject> listdata, listDataShow;
    private OnDialogExtraNoteListener onDialogExtraNoteListener;
    private CustomGridLayoutManager customGridLayoutManager;
    private LinearLayout llNoteTopping,llNoteMain;
    private long orderItemId;
    /**
     * The latest tag-filter subscription. A new filter disposes it, so only the newest result is
     * applied.
     */
    private Disposable disposable;
    /**
     * Both are taken from the product in show. categoryId decides which category-specific shop
     * extras are offered.
     */
    private String producId = "", categoryId = "0";
    RecyclerView rvListTags;
    /**
     * Tag names shown in the header. Index 0 is the localized "all" entry, so a selected position
     * maps straight to an entry of this list.
     */
    List<String> tags = new ArrayList<>();
    TagHeaderAdapter tagHeaderAdapter;
    /**
     * Set to 0 when extras use a vertical list and to 1 for a grid, then passed to
     * ListToppingAdapter.
     */
    int rotation = 0;
    /**
     * Collects chosen combos, priced toppings and plain note text. show replaces it with a fresh
     * model when the product has a combo, and it can also be replaced through
     * setOrderToppingModel.
     */
    private OrderToppingModel orderToppingModel = new OrderToppingModel();

    public ExtraNoteSelectProductDialog(Context context) {
        this.context = context;
    }

    /**
     * Counts non-overlapping matches of foodInNote read as a regular expression, not as literal
     * text. For example, content "a b a" with "a" gives 2.
     */
    private int coundFoodInNoteExtra(String content, String foodInNote) {
        int count = 0;
        Pattern p = Pattern.compile(foodInNote);
        Matcher m = p.matcher(content);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * Must run after rvListTags has been found in show. It gives the tag header a fresh tags list,
     * which setupTagsData then fills in place. It also creates the empty listDataShow that show
     * later adds to.
     */
    private void setControl() {
        tags = new ArrayList<>();
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tagHeaderAdapter = new TagHeaderAdapter(context, tags);
        rvListTags.setLayoutManager(tagLayoutManager);
        rvListTags.setAdapter(tagHeaderAdapter);

        // init
        listDataShow = new ArrayList<>();
    }

    /**
     * Refills tags with "all" first, followed by the tags stored as JSON under Key_Data_Tag_Note.
     * If that string is empty or fails to parse, only "all" remains. The adapter is notified only
     * when parsing succeeds.
     */
    private void setupTagsData() {
        tags.clear();
        tags.add(context.getResources().getString(R.string.all));
        String dataTag = SharedPreferenceManage.getInstance().getStringDefault("Key_Data_Tag_Note", "");
        if (!TextUtils.isEmpty(dataTag)) {
            try {
                tags.addAll(TagNoteActivityPresenter.parseJsonTagToList(dataTag));
                tagHeaderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True while the keyboard margin is applied, so the default margin is restored once after the
     * keyboard closes rather than on every layout pass.
     */
    private boolean isOpened = false;

    // Moves the topping list above the soft keyboard while it is shown
    public void autoKeyBoard(){
        // Keyboard height is the root view height minus the bottom of the visible display frame,
        // and anything above 100 px counts as open. For example, root 1920 and visible bottom 1200
        // give 720, so the topping panel gets a 720 px bottom margin.
        if(llNoteMain.getViewTreeObserver() != null){
            llNoteMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int rootHeight = llNoteMain.getRootView().getHeight();
                    Rect r = new Rect();
                    dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                    int heightKeyboard = rootHeight -  r.bottom;
                    if (heightKeyboard > 100) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(16, 8,16,heightKeyboard);
                        llNoteTopping.setLayoutParams(params);
                        isOpened = true;
                    }else {
                        if (isOpened) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(16, 8,16,8);
                            llNoteTopping.setLayoutParams(params);
                            isOpened = false;
                        }
                    }
                }
            });
        }

    }

    /**
     * Does nothing if show has never built a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The filter builds a new list off the main thread; onSuccess refills listDataShow from it on
     * the main thread and tells the adapter, and a newer tap disposes an older run. Extras with no
     * tags never appear under a specific tag, and the contains check keeps each equal object once.
     */
    public void filterDataShowForTag() {
        Single.create((SingleOnSubscribe<List<ExtraObject>>) emitter -> {
            try {
                List<ExtraObject> result = new ArrayList<>();
                // Selected position 0 is the "all" tag, so every extra is copied without parsing
                // any tags.
                if (tagHeaderAdapter.getCurrentTagSelected() == 0) {
                    result.addAll(listdata);
                } else {
                    // The tag text must equal an entry of the extra's parsed tag list exactly.
                    String tag = tags.get(tagHeaderAdapter.getCurrentTagSelected());
                    for (ExtraObject object : listdata) {
                        if (!TextUtils.isEmpty(object.getTags())) {
                            List<String> objectTags = TagNoteActivityPresenter.parseJsonTagToList(object.getTags());
                            if (objectTags.contains(tag)) {
                                if (!result.contains(object)) {
                                    result.add(object);
                                }
                            }
                        }
                    }
                }
                emitter.onSuccess(result);
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ExtraObject>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure while filtering shows a generic error toast and leaves
                        // listDataShow as it was.
                        CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.occur_error), MyApp.getAppContext());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<ExtraObject> result) {
                        // Clearing and refilling keeps listDataShow the same object that was
                        // handed to the adapter in show.
                        listDataShow.clear();
                        listDataShow.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A non-empty combo is recorded. An extra with a non-zero price or a combo is added to the
     * priced topping list. A free extra without a combo changes nothing here.
     */
    @Override
    public void onItemAddClickListener(ExtraObject obj, int position) {
        if (!TextUtils.isEmpty(obj.getCombo())) {
            orderToppingModel.addCombo(obj.getCombo());
        }
        if (obj.getPrice() != 0.0 || (obj.getCombo() != null && !obj.getCombo().equals(""))) {
            ToppingUtils.addToppingToListToppings(orderToppingModel.getToppingWithPrice().getToppings(), obj);
        }
    }

    @Override
    public void onItemListExtraClickListener(ExtraObject obj, int position) {
        if (!TextUtils.isEmpty(obj.getCombo())) {
            orderToppingModel.addCombo(obj.getCombo());
        }
        if (obj.getPrice() == 0 && (obj.getCombo() == null || obj.getCombo().equals(""))) {
            edtInput.getText().insert(edtInput.getSelectionStart(),obj.getName() + " " );
            orderToppingModel.setToppingNormal(orderToppingModel.getToppingNormal() + obj.getName() + " ");
        }
    }

    @Override
    public void onRemoveItemListExtraClickListener(ExtraObject obj, int position) {
        if (obj.getPrice() != 0 || (obj.getCombo() != null && !obj.getCombo().equals(""))) {
            ToppingUtils.removeToppingInListToppings(orderToppingModel.getToppingWithPrice().getToppings(), obj);
            if (!TextUtils.isEmpty(obj.getCombo())) {
                orderToppingModel.removeCombo(obj.getCombo());
            }
        }
    }

    public void setOnDialogExtraNoteListener(OnDialogExtraNoteListener onDialogExtraNoteListener) {
        this.onDialogExtraNoteListener = onDialogExtraNoteListener;
    }

    /**
     * Replaces the model that item taps and the allow button write to. show still swaps in a new
     * model whenever the product has a combo.
     */
    public void setOrderToppingModel(OrderToppingModel orderToppingModel) {
        this.orderToppingModel = orderToppingModel;
    }

    /**
     * Each call builds a new Dialog. When the rotation code is not 1, context is cast to Activity
     * to read the screen metrics, so it must be an Activity in that case.
     */
    public void show(ProductModel productModel, boolean isNoteOnly) {
        // A combo product starts from a fresh model holding only its combo, which replaces any
        // model set earlier.
        if (productModel.getCombo() != null && !productModel.getCombo().equals("")) {
            OrderToppingModel orderToppingModel = new OrderToppingModel();
            orderToppingModel.setCombo(productModel.getCombo());
            setOrderToppingModel(orderToppingModel);
        }

        dialog = new Dialog(context, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_extra);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        edtInput = dialog.findViewById(R.id.edt_dialog_order_extra);
        tvTitle = dialog.findViewById(R.id.tv_dialog_order_extra_title);
        btnAllow = dialog.findViewById(R.id.btn_dialog_order_extra_allow);
        btnCancel = dialog.findViewById(R.id.btn_dialog_order_extra_cancel);
        btnComma = dialog.findViewById(R.id.btn_dialog_order_extra_comma);
        btnClear = dialog.findViewById(R.id.btn_dialog_order_extra_clear);
        rvExtra = dialog.findViewById(R.id.rv_dialog_order_extra);

        // Keeps the keyboard hidden when the dialog opens. autoKeyBoard handles layout once the
        // note field is tapped.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        llNoteTopping = dialog.findViewById(R.id.ll_note_topping);
        llNoteMain = dialog.findViewById(R.id.ll_dialog_order_main);
        btnEnter = dialog.findViewById(R.id.btn_enter);
        ivEnter = dialog.findViewById(R.id.iv_enter);

        rvListTags = dialog.findViewById(R.id.rv_fragment_order_extra_note_list_tags);

        // Must come before the extras are parsed, because setControl creates the tags list, the
        // tag adapter and listDataShow that later steps fill.
        setControl();
        setupTagsData();

        // Each tap on the note field calls autoKeyBoard, which adds a global layout listener to
        // llNoteMain.
        edtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoKeyBoard();
            }
        });
        // The title is the product name, followed by its extra name when that is non-empty. A null
        // pointer while building it leaves the title empty.
        try {
            tvTitle.setText(productModel.getName() + "");
            if (!TextUtils.isEmpty(productModel.getExtra_name())){
                tvTitle.setText(productModel.getName() + " " + productModel.getExtra_name());
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            tvTitle.setText("");
        }
        // categoryId is kept as a string so it can be compared case-insensitively with each shop
        // extra's category_id below.
        producId = productModel.getProductServerId();
        categoryId = productModel.getCategoryServerId() + "";
        edtInput.setText("");
        edtInput.setSelection(edtInput.getText().length());
        foodExtraFirst = "";
        ShopModel model = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));
        listdata = new ArrayList<>();
        rvExtra.setHasFixedSize(true);
        // Rotation code 1 shows a single vertical list. Any other code uses a grid with (screen
        // width in dp) / 120 columns, minus one when that exceeds 6. For example, 1280 px at
        // density 1.5 gives 853 dp, 853 / 120 = 7, reduced to 6.
        if (GetDataToCommunicate.returnRotationCode(context) == 1) {
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvExtra.setLayoutManager(manager);
            rotation = 0;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float dpWidth = displayMetrics.density;
            int widthDB = (int) (displayMetrics.widthPixels / dpWidth);
            int column = widthDB / 120;
            if (column > 6) {
                column = column - 1;
            }
            LinearLayoutManager manager = new GridLayoutManager(context, column);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvExtra.setLayoutManager(manager);
            rotation = 1;
        }
        try {
            // The list is hidden only when neither the product nor the shop has extras, and the
            // shop block below may show it again.
            if (productModel.getExtra() == null && model.getExtra() == null) {
                rvExtra.setVisibility(View.GONE);
            } else {
                rvExtra.setVisibility(View.VISIBLE);
                try {
                    // Product extras are a JSON object keyed by extra id. Each value's text,
                    // food_id, price, sort, combo and tags keys fill an ExtraObject, and other
                    // keys are ignored. An empty price string becomes 0.0. Any failure stops
                    // parsing and skips the sort, keeping the extras already added.
                    JSONObject jsonObject = new JSONObject(productModel.getExtra());
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        ExtraObject extraObject = new ExtraObject();
                        extraObject.setId(jsonObject.names().getString(i).toString());
                        JSONObject data = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                        for (int j = 0; j < data.names().length(); j++) {
                            if (data.names().getString(j).equals("text")) {
                                extraObject.setName(data.get(data.names().getString(j)).toString());
                            } else if (data.names().getString(j).equals("food_id")) {
                                extraObject.setFood_id(data.get(data.names().getString(j)).toString());
                            } else if (data.names().getString(j).equals("price")) {
                                String key = data.names().getString(j);
                                if (data.get(key.toString()).equals("") || data.get(key.toString()) == null) {
                                    extraObject.setPrice(0.0);
                                } else {
                                    extraObject.setPrice(Double.parseDouble(data.get(key.toString()).toString()));
                                }
                            } else if (data.names().getString(j).equals("sort")) {
                                extraObject.setSort(GetDataToCommunicate.parseStringToInt(data.get(data.names().getString(j)).toString()));
                            } else if (data.names().getString(j).equals("combo")) {
                                extraObject.setCombo(data.get(data.names().getString(j)).toString());
                            } else if (data.names().getString(j).equals("tags")) {
                                extraObject.setTags(data.get(data.names().getString(j)).toString());
                            }
                        }
                        listdata.add(extraObject);
                    }
                    // Only product extras are sorted, using ExtraObject's natural ordering; shop
                    // extras are appended afterwards unsorted.
                    Collections.sort(listdata);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shop extras default to category "0". One whose category_id matches this product's
        // category is appended right after the product extras. General ones, with category "0" or
        // an empty category_id, are collected and appended last. Extras for any other category are
        // dropped.
        if (model.getExtra() != null && !model.getExtra().equals("")) {
            rvExtra.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(model.getExtra());
                List<ExtraObject> lstCategoryExtra = new ArrayList<>();
                for (int i = 0; i < jsonObject.names().length(); i++) {
                    ExtraObject extraObject = new ExtraObject();
                    extraObject.setId(jsonObject.names().getString(i).toString());
                    extraObject.setCategoryId("0");
                    JSONObject data = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                    for (int j = 0; j < data.names().length(); j++) {
                        if (data.names().getString(j).equals("text")) {
                            extraObject.setName(data.get(data.names().getString(j)).toString());
                        } else if (data.names().getString(j).equals("food_id")) {
                            extraObject.setFood_id(data.get(data.names().getString(j)).toString());
                        } else if (data.names().getString(j).equals("category_id")) {
                            extraObject.setCategoryId(data.get(data.names().getString(j)).toString());
                        } else if (data.names().getString(j).equals("price")) {
                            String key = data.names().getString(j);
                            if (data.get(key.toString()).equals("") || data.get(key.toString()) == null) {
                                extraObject.setPrice(0.0);
                            } else {
                                extraObject.setPrice(Double.parseDouble(data.get(key.toString()).toString()));
                            }
                        } else if (data.names().getString(j).equals("sort")) {
                            extraObject.setSort(GetDataToCommunicate.parseStringToInt(data.get(data.names().getString(j)).toString()));
                        }else if (data.names().getString(j).equals("combo")) {
                            extraObject.setCombo(data.get(data.names().getString(j)).toString());
                        }else if (data.names().getString(j).equals("tags")) {
                            extraObject.setTags(data.get(data.names().getString(j)).toString());
                        }
                    }
                    if (TextUtils.isEmpty(extraObject.getCategoryId())) {
                        lstCategoryExtra.add(extraObject);
                    } else {
                        if (extraObject.getCategoryId().equalsIgnoreCase(categoryId)) {
                            listdata.add(extraObject);
                        }else if(extraObject.getCategoryId().equalsIgnoreCase("0")){
                            lstCategoryExtra.add(extraObject);
                        }
                    }
                }

                for (ExtraObject object : lstCategoryExtra) {
                    listdata.add(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The shown list starts with every parsed extra, which matches the default "all" tag. The
        // adapter is created here with the rotation chosen above.
        try {
            listDataShow.addAll(listdata);
            adapter = new ListToppingAdapter(context, listDataShow, 1, rotation);
            adapter.setOnItemListExtraClickListener(this);
            rvExtra.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // setToppingNormal replaces any plain text built up by item taps with the edited note, so
        // the note field's content is what gets reported.
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = edtInput.getText().toString();
                edtInput.setText(note.trim());
                orderToppingModel.setToppingNormal(note.trim());
                if (onDialogExtraNoteListener != null) {
                    onDialogExtraNoteListener.getExtraNoteListener(
                            orderToppingModel.getOrderToppingText(),
                            orderToppingModel.getTotalToppingPrice(),
                            orderToppingModel);
                }
                dismiss();
            }
        });
        // The comma goes at the end of the note, not at the cursor.
        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.append(", ");
            }
        });
        // Inserts a line break at the cursor. ivEnter forwards its tap here, so both controls
        // behave the same.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.getText().insert(edtInput.getSelectionStart(),"\n" );
            }
        });
        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnEnter.performClick();
            }
        });
        // Closes without calling the listener, so no note or price is reported.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clears only the typed note; toppings already recorded in orderToppingModel stay.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtInput.setText("");
            }
        });

        // Tapping the tag that is already selected does nothing. Otherwise both the old and new
        // tag cells are redrawn before the extras are refiltered.
        tagHeaderAdapter.setOnTagHeaderAdapterListener(new TagHeaderAdapter.TagHeaderAdapterListener() {
            @Override
            public void onItemClickListener(int position) {
                if (position != tagHeaderAdapter.getCurrentTagSelected()) {
                    int oldPos = tagHeaderAdapter.getCurrentTagSelected();
                    tagHeaderAdapter.setCurrentTagSelected(position);
                    tagHeaderAdapter.notifyItemChanged(oldPos);
                    tagHeaderAdapter.notifyItemChanged(position);

                    filterDataShowForTag();
                }
            }
        });

        dialog.show();
    }

    /**
     * Receives the note text, the total topping price and the model itself when allow is pressed.
     */
    public interface OnDialogExtraNoteListener {
        void getExtraNoteListener(String note, Double totalPrice, OrderToppingModel orderToppingModel);
    }
}
