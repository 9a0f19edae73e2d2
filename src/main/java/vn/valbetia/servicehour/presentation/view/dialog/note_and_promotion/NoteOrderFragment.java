/*
 * Builds the note editor for one order item: free text in edtInput plus extras read from the
 * product's and the shop's extras JSON, with a tag bar that filters the extras shown. setParams
 * must be called before the view is created, since onViewCreated runs setupUI, which reads
 * product, oldExtra and json at once. orderToppingModel is the shared state: setupUI restores it
 * from the saved note, the adapter callbacks add or remove extras and combos in it, and the allow
 * button passes it to the listener. listdata holds every extra; listDataShow is the filtered list
 * the adapter draws.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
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
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListToppingAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.TagHeaderAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class NoteOrderFragment extends BaseFragment implements
        ListToppingAdapter.OnItemListExtraClickListener {
    @BindView(R.id.edt_dialog_order_extra)
    EditText edtInput;
    @BindView(R.id.btn_dialog_order_extra_allow)
    Button btnAllow;

    @BindView(R.id.btn_dialog_order_extra_comma)
    Button btnComma;


    @BindView(R.id.btn_dialog_order_extra_clear)
    Button btnClear;

    @BindView(R.id.rv_dialog_order_extra)
    RecyclerView rvExtra;

    @BindView(R.id.btn_enter)
    Button btnEnter;

    @BindView(R.id.iv_enter)
    ImageView ivEnter;

    @BindView(R.id.ll_note_topping)
    LinearLayout llNoteTopping;

    @BindView(R.id.ll_dialog_order_main)
    LinearLayout llNoteMain;

    @BindView(R.id.rv_fragment_order_extra_note_list_tags)
    RecyclerView rvListTags;

    /**
     * Note in the old plain-text format, used to rebuild orderToppingModel only when json is
     * empty, and shown as-is when no model could be built.
     */
    String oldExtra;
    /**
     * Server category id of the product as text, set in setupUI and matched case-insensitively
     * against each shop extra's category_id.
     */
    private String categoryId = "0";

    /**
     * Subscription of the latest tag filter, kept so a newer filter or onDestroy can dispose it.
     */
    private Disposable disposable;

    ProductModel product;

    private OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener;
    /**
     * Saved OrderToppingModel as JSON; when not empty it wins over oldExtra in setupUI.
     */
    String json;
    private String extraOldFormat = "";
    private String extraJson = "";
    /**
     * Working selection of the note; setupUI may replace this instance, so callbacks must read the
     * field each time rather than keep a reference.
     */
    private OrderToppingModel orderToppingModel = new OrderToppingModel();

    private ListToppingAdapter adapter;
    /**
     * Every extra for this product, product extras first, then category-matched shop extras, then
     * shop extras for all categories.
     */
    ArrayList<ExtraObject> listdata;
    /**
     * The same list instance is handed to ListToppingAdapter, so it is only cleared and refilled,
     * never reassigned after setControl.
     */
    ArrayList<ExtraObject> listDataShow;

    TagHeaderAdapter tagHeaderAdapter;
    /**
     * Topping total when the note was opened; allow reports the change, e.g. opened at 20000 and
     * now 35000 gives 15000.
     */
    private double oldToppingPrice = 0d;


    private int currentTagSelect = 0;
    /**
     * Shared with TagHeaderAdapter; index 0 is always the "all" entry, which filterDataShowForTag
     * treats as no filter.
     */
    List<String> tags = new ArrayList<>();
    /**
     * 0 when extras show as a vertical list, 1 when shown as a grid; passed to ListToppingAdapter.
     */
    int rotation = 0;
    /**
     * Item position passed back unchanged in the first allow callback.
     */
    int position;
    private long orderItemId;

    public static NoteOrderFragment newInstance() {
        return new NoteOrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_extra_note, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setControl must run first: it creates tags, tagHeaderAdapter and listDataShow, which
        // setupUI fills and setEvents attaches a listener to.
        setControl();
        setupUI();
        setEvents();
    }

    private void setControl() {

        // The new list is given to TagHeaderAdapter right below, so from here on the fragment and
        // the adapter share this one instance.
        tags = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagHeaderAdapter = new TagHeaderAdapter(getContext(), tags);
        rvListTags.setLayoutManager(linearLayoutManager);
        rvListTags.setAdapter(tagHeaderAdapter);
        listDataShow = new ArrayList<>();
    }


    private void setEvents() {
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces toppingNormal, so any name inserted by
                // onItemListExtraClickListener counts only if it is still in the box.
                final String inputText = edtInput.getText().toString();
                edtInput.setText(inputText.trim());
                orderToppingModel.setToppingNormal(inputText.trim());
                if (onDialogOrderExtraClickListener != null) {
                    // Both listener overloads are called, one keyed by position with the combo,
                    // one keyed by orderItemId; each gets the price change since opening, not the
                    // total.
                    onDialogOrderExtraClickListener.onAllowButtonClickListener(orderToppingModel.getOrderToppingText(), position
                            , orderToppingModel.getTotalToppingPrice() - oldToppingPrice, orderToppingModel, orderToppingModel.getCombo());
                    onDialogOrderExtraClickListener.onAllowButtonClickListener(orderToppingModel.getOrderToppingText(), orderItemId
                            , orderToppingModel.getTotalToppingPrice() - oldToppingPrice, orderToppingModel);
                }
            }
        });


        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts at the cursor, not at the end, so a line break can go mid-text.
                edtInput.getText().insert(edtInput.getSelectionStart(), "\n");
            }
        });
        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image reuses the button's click so both insert the same line break.
                btnEnter.performClick();
            }
        });
        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtInput.append(", ");

            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtInput.setText("");

            }
        });


        // A tap on the tag already selected does nothing; otherwise both the old and new positions
        // are redrawn to move the highlight, then the extras are filtered again.
        tagHeaderAdapter.setOnTagHeaderAdapterListener(position -> {
            if (tagHeaderAdapter.getCurrentTagSelected() != position) {
                int tempCurrent = tagHeaderAdapter.getCurrentTagSelected();
                tagHeaderAdapter.setCurrentTagSelected(position);
                tagHeaderAdapter.notifyItemChanged(tempCurrent);
                tagHeaderAdapter.notifyItemChanged(position);
                filterDataShowForTag();
            }
        });
    }

    /**
     * Rebuilds tags in place: the localized "all" entry first, then the names parsed from the tag
     * JSON stored in shared preferences. If that JSON is empty or fails to parse, only "all"
     * remains.
     */
    private void setupTagsData() {
        tags.clear();
        tags.add(getResources().getString(R.string.all));
        String json = SharedPreferenceManage.getInstance().getStringDefault("Key_Data_Tag_Note", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                final List<String> strings = TagNoteActivityPresenter.parseJsonTagToList(json);
                tags.addAll(strings);
                tagHeaderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds listDataShow for the selected tag. Index 0 copies every extra. Any other index
     * keeps extras whose tags JSON lists that exact name, so extras with empty tags show only
     * under index 0. The new list is built on a background thread and swapped into listDataShow
     * on the main thread, where the adapter is told. A parse error shows a toast and leaves the
     * list as it was.
     */
    public void filterDataShowForTag() {
        Single.create(new SingleOnSubscribe<List<ExtraObject>>() {
            @Override
            public void subscribe(SingleEmitter<List<ExtraObject>> emitter) throws Exception {
                try {
                    List<ExtraObject> result = new ArrayList<>();
                    if (tagHeaderAdapter.getCurrentTagSelected() == 0) {
                        result.addAll(listdata);
                    } else {
                        final String tagName = tags.get(tagHeaderAdapter.getCurrentTagSelected());
                        for (ExtraObject item : listdata) {
                            if (!TextUtils.isEmpty(item.getTags())) {
                                final List<String> stringList = TagNoteActivityPresenter.parseJsonTagToList(item.getTags());
                                if (stringList.contains(tagName)) {
                                    // Uses ExtraObject equality, so equal extras appear once in a
                                    // tag's list; the index 0 copy does not drop such duplicates.
                                    if (!result.contains(item)) {
                                        result.add(item);
                                    }
                                }
                            }
                        }
                    }
                    emitter.onSuccess(result);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ExtraObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        CustomToast.customToast(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // A newer filter disposes the one before it, so onDestroy disposes the
                        // only one that can still run.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<ExtraObject> result) {
                        // Refilled in place because the adapter holds this list; this needs
                        // setupUI to have created adapter first.
                        listDataShow.clear();
                        listDataShow.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Priced extras and extras with a combo go into the topping list through ToppingUtils, and a
     * non-empty combo is recorded too. Free extras without a combo are left alone here;
     * onItemListExtraClickListener turns them into text.
     */
    @Override
    public void onItemAddClickListener(ExtraObject extraObject, int position) {
        if (!TextUtils.isEmpty(extraObject.getCombo())) {
            orderToppingModel.addCombo(extraObject.getCombo());
        }
        if (extraObject.getPrice() != 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))) {
            ToppingUtils.addToppingToListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extraObject);
        }
    }

    /**
     * A non-empty combo is recorded. Only an extra with price 0 and no combo becomes text: its
     * name plus a space is inserted at the cursor and appended to toppingNormal, e.g. "Less ice"
     * adds "Less ice ".
     */
    @Override
    public void onItemListExtraClickListener(ExtraObject extraObject, int position) {
        if (!TextUtils.isEmpty(extraObject.getCombo())) {
            orderToppingModel.addCombo(extraObject.getCombo());
        }
        if (extraObject.getPrice() == 0 && (extraObject.getCombo() == null || extraObject.getCombo().equals(""))) {
            edtInput.getText().insert(edtInput.getSelectionStart(), extraObject.getName() + " ");
            orderToppingModel.setToppingNormal(orderToppingModel.getToppingNormal() + extraObject.getName() + " ");
        }
    }

    /**
     * Mirrors onItemAddClickListener for priced or combo extras: removes the topping, then its
     * combo if it has one. Free extras change nothing, so their name stays in the text box.
     */
    @Override
    public void onRemoveItemListExtraClickListener(ExtraObject extraObject, int position) {
        if (extraObject.getPrice() != 0 || (extraObject.getCombo() != null && !extraObject.getCombo().equals(""))) {
            ToppingUtils.removeToppingInListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extraObject);
            if (!TextUtils.isEmpty(extraObject.getCombo())) {
                orderToppingModel.removeCombo(extraObject.getCombo());
            }
        }
    }


    public void setOnDialogOrderExtraClickListener(OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener) {
        this.onDialogOrderExtraClickListener = onDialogOrderExtraClickListener;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * Must be called before the view is created; setupUI dereferences product without a null
     * check.
     */
    public void setParams(ProductModel product, int position, String oldExtra, String json) {
        this.product = product;
        this.position = position;
        this.oldExtra = oldExtra;
        this.json = json;
    }

    /**
     * Sets up the tag bar, picks list or grid layout, restores orderToppingModel, fills the text
     * box, parses product then shop extras into listdata with quantities restored, and binds the
     * adapter.
     */
    public void setupUI() {

        setupTagsData();

        rvExtra.setHasFixedSize(true);
        // Rotation code 1 gives a one-column vertical list; any other value gives a grid sized to
        // the screen width.
        if (GetDataToCommunicate.returnRotationCode(getContext()) == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvExtra.setLayoutManager(linearLayoutManager);
            rotation = 0;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float ydpi = displayMetrics.density;
            // Width in dp: pixels divided by density, e.g. 1280 px at density 1.5 gives about 853
            // dp.
            float width = displayMetrics.widthPixels / ydpi;
            int height = displayMetrics.heightPixels;
            // one column per 120dp of screen width
            int spanCount = ((int) width / 120);
            // Above 6 columns one is dropped, e.g. 853 dp gives 7 columns, cut to 6; 720 dp gives
            // exactly 6 and stays.
            if (spanCount > 6)
                spanCount = spanCount - 1;

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvExtra.setLayoutManager(layoutManager);
            rotation = 1;
        }

        extraOldFormat = oldExtra;
        extraJson = json;


        // Order of sources: the JSON model, falling back to an empty model if the JSON is
        // malformed; else the old note converted by ToppingUtils; else the empty model made at
        // field init.
        if (!TextUtils.isEmpty(extraJson)) {
            try {
                orderToppingModel = GsonUtils.getParser().fromJson(extraJson, OrderToppingModel.class);
            } catch (JsonSyntaxException e) {
                orderToppingModel = new OrderToppingModel();
            }
        } else if (!TextUtils.isEmpty(extraOldFormat)) {
            orderToppingModel = ToppingUtils.convertOldNoteToOrderToppingObject(getActivity(), extraOldFormat);
        }
        categoryId = String.valueOf(product.getCategoryServerId());


        // When the restore yields no model, the raw old note fills the box and oldToppingPrice
        // stays 0.
        if (orderToppingModel != null) {
            oldToppingPrice = orderToppingModel.getTotalToppingPrice();
            edtInput.setText(orderToppingModel.getToppingNormal());
        } else {
            edtInput.setText(extraOldFormat);
        }

        // Cursor goes to the end and a trailing space is added to non-empty text, so an extra name
        // inserted next is kept apart from the last word.
        edtInput.setSelection(edtInput.getText().length());
        if (!TextUtils.isEmpty(edtInput.getText().toString())) {
            edtInput.append(" ");
        }
        ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(getActivity()));


        listdata = new ArrayList<>();
        try {
            // Product extras are a JSON object keyed by extra id, each value an object whose text,
            // food_id, price, sort, combo and tags fields are read; other keys are skipped. An
            // exception stops the rest of this list, keeping extras already added, unsorted.
            if (product.getExtra() != null || shopModel.getExtra() != null) {
                rvExtra.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(product.getExtra());
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        ExtraObject extra = new ExtraObject();
                        extra.setId(jsonObject.names().getString(i).toString());

                        JSONObject jsonObjectChild = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                        for (int j = 0; j < jsonObjectChild.names().length(); j++) {
                            if (jsonObjectChild.names().getString(j).equals("text")) {
                                extra.setName(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                            } else if (jsonObjectChild.names().getString(j).equals("food_id")) {
                                extra.setFood_id(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                            } else if (jsonObjectChild.names().getString(j).equals("price")) {
                                String key = jsonObjectChild.names().getString(j);
                                // An empty price string becomes 0, otherwise it is parsed, e.g.
                                // "15000" gives 15000.0.
                                extra.setPrice(!jsonObjectChild.get(key.toString()).equals("") && jsonObjectChild.get(key.toString()) != null ? Double.parseDouble(jsonObjectChild.get(key.toString()).toString()) : 0);
                            } else if (jsonObjectChild.names().getString(j).equals("sort")) {
                                extra.setSort(GetDataToCommunicate.parseStringToInt(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString()));
                            } else if (jsonObjectChild.names().getString(j).equals("combo")) {
                                extra.setCombo(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                            } else if (jsonObjectChild.names().getString(j).equals("tags")) {
                                extra.setTags(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                            }
                        }
                        // Restores quantity from a saved topping with the same id (ignoring case)
                        // that also matches on food_id or category id.
                        for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                            if (toppingModel.getId() != null && toppingModel.getId().equalsIgnoreCase(extra.getId())) {
                                if (
                                        (toppingModel.getFood_id() != null && toppingModel.getFood_id().equalsIgnoreCase(extra.getFood_id()))
                                                || ((toppingModel.getCategoryId() != null) && toppingModel.getCategoryId().equalsIgnoreCase(extra.getCategoryId()))
                                ) {
                                    extra.setQuantity(toppingModel.getQuantity());
                                }
                            }
                        }
                        listdata.add(extra);
                    }
                    // Only product extras are sorted, using ExtraObject's natural order; shop
                    // extras are appended after in JSON order.
                    Collections.sort(listdata);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                rvExtra.setVisibility(View.GONE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shop extras have the same shape plus category_id, which defaults to "0". With product
        // category 12, an extra for "12" is added after the product extras, one for "0" or empty
        // goes to the end, and one for "7" is dropped. A parse error keeps what was added so far.
        if (shopModel.getExtra() != null && !shopModel.getExtra().equals("")) {
            rvExtra.setVisibility(View.VISIBLE);
            try {
                JSONObject categoryFileJson = new JSONObject(shopModel.getExtra());
                List<ExtraObject> extraAllCategory = new ArrayList<>();

                for (int i = 0; i < categoryFileJson.names().length(); i++) {
                    ExtraObject extra = new ExtraObject();

                    extra.setId(categoryFileJson.names().getString(i).toString());
                    // Default so an extra without category_id counts as one for all categories.
                    extra.setCategoryId("0");

                    JSONObject jsonObjectChild = new JSONObject(categoryFileJson.get(categoryFileJson.names().getString(i)).toString());
                    for (int j = 0; j < jsonObjectChild.names().length(); j++) {
                        if (jsonObjectChild.names().getString(j).equals("text")) {
                            extra.setName(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                        } else if (jsonObjectChild.names().getString(j).equals("food_id")) {
                            extra.setFood_id(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                        } else if (jsonObjectChild.names().getString(j).equals("category_id")) {
                            extra.setCategoryId(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                        } else if (jsonObjectChild.names().getString(j).equals("price")) {
                            String key = jsonObjectChild.names().getString(j);
                            extra.setPrice(!jsonObjectChild.get(key.toString()).equals("") && jsonObjectChild.get(key.toString()) != null ? Double.parseDouble(jsonObjectChild.get(key.toString()).toString()) : 0);
                        } else if (jsonObjectChild.names().getString(j).equals("sort")) {
                            extra.setSort(GetDataToCommunicate.parseStringToInt(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString()));
                        } else if (jsonObjectChild.names().getString(j).equals("combo")) {
                            extra.setCombo(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                        } else if (jsonObjectChild.names().getString(j).equals("tags")) {
                            extra.setTags(jsonObjectChild.get(jsonObjectChild.names().getString(j)).toString());
                        }
                    }

                    if (TextUtils.isEmpty(extra.getCategoryId())) {
                        extraAllCategory.add(extra);
                    } else {
                        if (extra.getCategoryId().equalsIgnoreCase(categoryId)) {
                            for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                                if (toppingModel.getId() != null && toppingModel.getId().equalsIgnoreCase(extra.getId())) {
                                    if (
                                            (toppingModel.getFood_id() != null && toppingModel.getFood_id().equalsIgnoreCase(extra.getFood_id()))
                                                    || ((toppingModel.getCategoryId() != null) && toppingModel.getCategoryId().equalsIgnoreCase(extra.getCategoryId()))
                                    ) {
                                        extra.setQuantity(toppingModel.getQuantity());
                                    }
                                }
                            }
                            listdata.add(extra);
                        } else if (extra.getCategoryId().equalsIgnoreCase("0")) {
                            extraAllCategory.add(extra);
                        }
                    }
                }
                // All-category extras get the same quantity restore, then go after every
                // category-matched extra.
                for (ExtraObject extra : extraAllCategory) {
                    for (ToppingModel toppingModel : orderToppingModel.getToppingWithPrice().getToppings()) {
                        if (toppingModel.getId() != null && toppingModel.getId().equalsIgnoreCase(extra.getId())) {
                            if (
                                    (toppingModel.getFood_id() != null && toppingModel.getFood_id().equalsIgnoreCase(extra.getFood_id()))
                                            || ((toppingModel.getCategoryId() != null) && toppingModel.getCategoryId().equalsIgnoreCase(extra.getCategoryId()))
                            ) {
                                extra.setQuantity(toppingModel.getQuantity());
                            }
                        }
                    }
                    listdata.add(extra);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Shows the full list at first, matching tag index 0, which TagHeaderAdapter starts on
            // unless it says otherwise.
            listDataShow.addAll(listdata);
            adapter = new ListToppingAdapter(getActivity(), listDataShow, 1, rotation);
            adapter.setOnItemListExtraClickListener(this);
            rvExtra.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Disposes a pending tag filter so its result cannot touch the adapter after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
