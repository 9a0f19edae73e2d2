/*
 * Shows a full-screen dialog where the user picks extras for one product, types a free-text note,
 * and switches the product on or off on the server. The caller must pass a product through
 * setProduct or setProductNow before the view is created, because the view setup reads it and
 * dismisses the dialog when it is null. Extras from the product's JSON and the shop's JSON are
 * merged into listdata. listDataShow is the filtered copy bound to the list adapter, and tag taps
 * refill it. Taps on extras build up an OrderToppingModel, which goes back to the listener
 * together with the trimmed note when the confirm button is pressed.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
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
import vn.valbetia.servicehour.data.remote.model.product_server.ProductStateData;
import vn.valbetia.servicehour.data.repository.state_product.DataSourceProductService;
import vn.valbetia.servicehour.data.repository.state_product.ReposityProductService;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.features.tag_note.TagNoteActivityPresenter;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingUtils;
import vn.valbetia.servicehour.presentation.view.adapter.ListToppingAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.TagHeaderAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Registers itself with ListToppingAdapter so the extras list reports add, select and remove taps
 * here, where they are turned into changes on orderToppingModel and the note box.
 */
public class ExtraNoteProductDialog extends FullDialogFragment implements ListToppingAdapter.OnItemListExtraClickListener {

    @BindView(R.id.edt_dialog_order_extra)
    EditText edtInput;
    @BindView(R.id.rv_dialog_order_extra)
    RecyclerView rvExtra;
    @BindView(R.id.btn_dialog_order_extra_cancel)
    ImageView btnCancel;
    @BindView(R.id.btn_dialog_order_extra_clear)
    Button btnClear;
    @BindView(R.id.tv_dialog_order_extra_title)
    TextView tvTitle;
    @BindView(R.id.btn_dialog_order_extra_allow)
    Button btnAllow;
    @BindView(R.id.btn_dialog_order_extra_comma)
    Button btnComma;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.ll_note_topping)
    LinearLayout llNoteTopping;
    @BindView(R.id.rv_fragment_order_extra_note_list_tags)
    RecyclerView rvListTags;
    @BindView(R.id.sw_dialog_fragment_extra_note_product_product_state)
    ToggleSwitch swProductState;
    @BindView(R.id.pv_loading)
    ProgressView pvLoading;

    /**
     * Holds the product's category server id as a string once loaded, and each shop extra's
     * category_id is compared against it case-insensitively; the starting "0" matches the
     * shop-wide category marker.
     */
    private String categoryId = "0";
    private String foodExtraFirst = "";
    /**
     * Server id of the product, handed back as the last argument of getExtraNoteListener and
     * reused as food_id in the state upload.
     */
    private String producId = "";
    private LinearLayoutManager linearLayoutManager;
    private ListToppingAdapter adapter;
    /**
     * Full merged list of product extras followed by shop extras; tag filtering always starts from
     * this list and never changes it.
     */
    ArrayList<ExtraObject> listdata;
    /**
     * The same list instance is given to ListToppingAdapter, so filtering must clear and refill it
     * in place rather than assign a new list.
     */
    ArrayList<ExtraObject> listDataShow;
    /**
     * Index 0 always holds the localized "all" label; the tags read from preferences follow from
     * index 1, which is why selection 0 means no filter.
     */
    List<String> tags = new ArrayList<>();
    /**
     * 0 when the extras use a vertical list and 1 when they use a grid; it is passed to the
     * adapter so it can pick a matching item layout.
     */
    int rotation = 0;
    /**
     * Đối tượng Disposable
     */
    private Disposable disposable;

    ProgressDialog progressDialog;

    /**
     * Read only after the view exists; a null value makes getDataAndSetView dismiss the dialog
     * straight away.
     */
    private ProductModel product;

    private OnDialogExtraNoteListener onDialogExtraNoteListener;

    /**
     * Gathers priced and combo toppings, combos and the plain note across all taps, and is sent as
     * the result when the user confirms.
     */
    private OrderToppingModel orderToppingModel = new OrderToppingModel();

    TagHeaderAdapter tagHeaderAdapter;

    /**
     * The argument bundle stays empty, so the product is held only in a field and reaches the
     * dialog only through setProduct or setProductNow.
     */
    public static ExtraNoteProductDialog newInstance() {
        Bundle args = new Bundle();
        ExtraNoteProductDialog fragment = new ExtraNoteProductDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_extra_note_product, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The call order matters. setControl creates tags, tagHeaderAdapter and listDataShow, which
     * the next two steps fill. getDataAndSetView builds the extras adapter that filtering later
     * notifies. setEvent comes last, so that setting the toggle's starting position does not
     * trigger a server upload.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setControl();

        setupTagsData();

        getDataAndSetView();

        setEvent();

    }

    private void setControl() {
        progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_updating));
        // The fresh list is created before the tag adapter so both share one instance;
        // setupTagsData then changes that list in place and only needs to notify.
        tags = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagHeaderAdapter = new TagHeaderAdapter(getContext(), tags);
        rvListTags.setLayoutManager(manager);
        rvListTags.setAdapter(tagHeaderAdapter);
        listDataShow = new ArrayList<>();
    }

    private void setupTagsData() {
        tags.clear();
        // The "all" entry is added first so it sits at position 0, the position that
        // filterDataShowForTag treats as showing every extra.
        tags.add(getContext().getResources().getString(R.string.all));
        // An empty stored value leaves only the "all" tab; a value that fails to parse is logged
        // and likewise leaves only "all", because addAll never runs.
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
     * Builds the title, the product state toggle, the layout manager and the merged extras list
     * from product and the current shop, then attaches the adapter.
     */
    private void getDataAndSetView() {
        if (product == null) {
            dismiss();
            return;
        }

        // State 0 maps to toggle position 1 and any other state to position 0; the listener in
        // setEvent maps them back, with position 0 uploading 1 and position 1 uploading 0.
        if (product.getProductState() == 0) {
            // dang tat
            swProductState.setCheckedTogglePosition(1);
        } else {
            //dang mo
            swProductState.setCheckedTogglePosition(0);
        }

        // The title is the name, plus a space and extra_name when that is not empty; a
        // NullPointerException while building it leaves the title blank.
        try {
            tvTitle.setText("" + product.getName());

            if (!TextUtils.isEmpty(product.getExtra_name())) {

                tvTitle.setText(product.getName() + " " + product.getExtra_name());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            tvTitle.setText("");
        }


        producId = product.getProductServerId();
        categoryId = String.valueOf(product.getCategoryServerId());


        edtInput.setText("");
        edtInput.setSelection(edtInput.getText().length());
        foodExtraFirst = "";

        // The shop is loaded from the local database by the current shop id, and its extra JSON
        // supplies the shop-wide extras merged below.
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(getContext()));
        listdata = new ArrayList<>();

        rvExtra.setHasFixedSize(true);

        // Rotation code 1 gives a one-column vertical list; any other code gives a grid with one
        // column per 120 dp of screen width.
        if (GetDataToCommunicate.returnRotationCode(getContext()) == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvExtra.setLayoutManager(layoutManager);
            rotation = 0;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            // Worked example: 1280 px wide at density 1.5 is about 853 dp, which gives 7 columns,
            // and the check below lowers it to 6; at 800 dp the result is 6 and stays 6.
            int column = (int) dpWidth / 120;
            if (column > 6) {
                column -= 1;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), column);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvExtra.setLayoutManager(gridLayoutManager);
            rotation = 1;
        }


        try {

            // The list is hidden only when both the product and the shop lack extra JSON; the shop
            // block below can make it visible again.
            if (product.getExtra() == null && shop.getExtra() == null) {
                rvExtra.setVisibility(View.GONE);
            } else {
                rvExtra.setVisibility(View.VISIBLE);
                try {
                    // The expected shape is an object keyed by extra id, each value an object
                    // whose text, food_id, price, sort, combo and tags keys fill the ExtraObject;
                    // any other key is ignored. Product extras get no category id.
                    JSONObject data = new JSONObject(product.getExtra());

                    for (int i = 0; i < data.names().length(); i++) {
                        ExtraObject productExtra = new ExtraObject();
                        productExtra.setId(data.names().getString(i).toString());

                        JSONObject childData = new JSONObject(data.get(data.names().getString(i)).toString());
                        for (int j = 0; j < childData.names().length(); j++) {
                            if (childData.names().getString(j).equals("text")) {
                                productExtra.setName(childData.get(childData.names().getString(j)).toString());
                            } else if (childData.names().getString(j).equals("food_id")) {
                                productExtra.setFood_id(childData.get(childData.names().getString(j)).toString());
                            } else if (childData.names().getString(j).equals("price")) {
                                String key = childData.names().getString(j);
                                double price = 0;
                                // An empty price string gives 0; any other value must parse as a
                                // double, or the exception ends parsing for the remaining product
                                // extras.
                                if (!childData.get(key.toString()).equals("") && childData.get(key.toString()) != null) {
                                    price = Double.parseDouble(childData.get(key.toString()).toString());
                                }
                                productExtra.setPrice(price);
                            } else if (childData.names().getString(j).equals("sort")) {
                                productExtra.setSort(GetDataToCommunicate.parseStringToInt(childData.get(childData.names().getString(j)).toString()));
                            } else if (childData.names().getString(j).equals("combo")) {
                                productExtra.setCombo(childData.get(childData.names().getString(j)).toString());
                            } else if (childData.names().getString(j).equals("tags")) {
                                productExtra.setTags(childData.get(childData.names().getString(j)).toString());
                            }

                        }

                        listdata.add(productExtra);
                    }
                    // Only product extras are sorted, using ExtraObject's own ordering, so the
                    // shop extras added later keep their JSON order after them. A failure part-way
                    // keeps the extras already added but skips this sort.
                    Collections.sort(listdata);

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

        // Shop extras use the same per-key shape, plus an optional category_id that overrides the
        // default "0".
        if (shop.getExtra() != null && !shop.getExtra().equals("")) {
            rvExtra.setVisibility(View.VISIBLE);
            try {
                JSONObject data = new JSONObject(shop.getExtra());
                List<ExtraObject> listExtraNoOneCategory = new ArrayList<>();
                for (int i = 0; i < data.names().length(); i++) {

                    ExtraObject extrahop = new ExtraObject();
                    extrahop.setId(data.names().getString(i).toString());
                    extrahop.setCategoryId("0");
                    JSONObject childData = new JSONObject(data.get(data.names().getString(i)).toString());

                    for (int j = 0; j < childData.names().length(); j++) {

                        if (childData.names().getString(j).equals("text")) {
                            extrahop.setName(childData.get(childData.names().getString(j)).toString());
                        } else if (childData.names().getString(j).equals("food_id")) {
                            extrahop.setFood_id(childData.get(childData.names().getString(j)).toString());
                        } else if (childData.names().getString(j).equals("category_id")) {
                            extrahop.setCategoryId(childData.get(childData.names().getString(j)).toString());
                        } else if (childData.names().getString(j).equals("price")) {
                            String key = childData.names().getString(j);
                            Double price = 0.0;
                            if (!childData.get(key.toString()).equals("") && childData.get(key.toString()) != null) {
                                price = Double.parseDouble(childData.get(key.toString()).toString());
                            }
                            extrahop.setPrice(price);
                        } else if (childData.names().getString(j).equals("sort")) {
                            extrahop.setSort(GetDataToCommunicate.parseStringToInt(childData.get(childData.names().getString(j)).toString()));
                        } else if (childData.names().getString(j).equals("combo")) {
                            extrahop.setCombo(childData.get(childData.names().getString(j)).toString());
                        } else if (childData.names().getString(j).equals("tags")) {
                            extrahop.setTags(childData.get(childData.names().getString(j)).toString());
                        }

                    }

                    // Routing example for a product in category "5": shop extras tagged "5" are
                    // added at once, extras tagged "0" or with an empty id are held for later, and
                    // extras tagged "7" are dropped.
                    if (TextUtils.isEmpty(extrahop.getCategoryId())) {
                        listExtraNoOneCategory.add(extrahop);
                    } else {
                        if (extrahop.getCategoryId().equalsIgnoreCase(categoryId)) {
                            listdata.add(extrahop);
                        } else if (extrahop.getCategoryId().equalsIgnoreCase("0")) {
                            listExtraNoOneCategory.add(extrahop);
                        }
                    }
                }

                // The held shop-wide extras go after every category-matched one, so
                // category-specific shop extras come before general ones.
                for (ExtraObject extraObject : listExtraNoOneCategory) {
                    listdata.add(extraObject);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        try {
            // The adapter is given the full merged list at first, matching the "all" tag that
            // TagHeaderAdapter presumably starts on.
            listDataShow.addAll(listdata);
            // Mode 1 and the rotation value pick how the adapter draws items; this dialog
            // registers itself to receive the item taps.
            adapter = new ListToppingAdapter(getContext(), listDataShow, 1, rotation);
            adapter.setOnItemListExtraClickListener(this);
            rvExtra.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setEvent() {

        // Each toggle change sends the new state straight to the server; nothing is sent unless
        // the user moves the switch.
        swProductState.setOnToggleSwitchChangeListener((position, isChecked) -> {
            if (position == 0) {
                //bật
                uploadStateProduct(1);
            } else {
                // tắt
                uploadStateProduct(0);
            }
        });

        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed box text replaces toppingNormal outright, replacing whatever the
                // extra taps had appended, so what the user finally sees in the box is the note
                // that is sent.
                String note = edtInput.getText().toString();
                edtInput.setText(note.trim());

                orderToppingModel.setToppingNormal(note.trim());

                if (onDialogExtraNoteListener != null) {
                    // The listener receives the model's combined topping text, total
                    // priced-topping amount, the model itself and the product's server id; the
                    // dialog closes even when no listener is set.
                    onDialogExtraNoteListener.getExtraNoteListener(orderToppingModel.getOrderToppingText(), orderToppingModel.getTotalToppingPrice(), orderToppingModel, producId);
                }
                dismiss();
            }
        });

        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The separator always goes at the end of the text, whatever the cursor position.
                edtInput.append(", ");

            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the comma button, the line break goes in at the cursor position.
                edtInput.getText().insert(edtInput.getSelectionStart(), "\n");

            }
        });

        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEnter.performClick();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the note box is emptied; priced toppings and combos already added to
                // orderToppingModel stay.
                edtInput.setText("");
            }
        });

        tagHeaderAdapter.setOnTagHeaderAdapterListener(position -> {
            // A tap on the tag already selected does nothing. Otherwise both the old and new
            // positions are redrawn so the highlight moves, and the extras are filtered again.
            if (position != tagHeaderAdapter.getCurrentTagSelected()) {
                int lastSelected = tagHeaderAdapter.getCurrentTagSelected();

                tagHeaderAdapter.setCurrentTagSelected(position);
                tagHeaderAdapter.notifyItemChanged(lastSelected);
                tagHeaderAdapter.notifyItemChanged(position);

                filterDataShowForTag();

            }
        });
    }

    /**
     * Filtering reads listdata, tags and the current tag index from an io thread, and only the UI
     * update happens on the main thread.
     */
    public void filterDataShowForTag() {
        // The adapter holds listDataShow itself, so the filter builds a new list off the main
        // thread and onSuccess refills listDataShow from it on the main thread and notifies.

        // The filter result is reported through the emitter. Failures surface as a generic error
        // toast, and the subscription is kept in disposable; a newer tap disposes an older run.
        Single.<List<ExtraObject>>create((emitter) -> {
            try {
                List<ExtraObject> result = new ArrayList<>();
                // Selection 0 is the "all" tab, so the result is a plain copy of the merged list.
                if (tagHeaderAdapter.getCurrentTagSelected() == 0) {
                    result.addAll(listdata);
                } else {
                    // The selected label is matched against each extra's own tags JSON; an extra
                    // with no tags never matches a specific tag.
                    String currentTagSelect = tags.get(tagHeaderAdapter.getCurrentTagSelected());
                    for (ExtraObject extraObject : listdata) {
                        if (!TextUtils.isEmpty(extraObject.getTags())) {
                            if (TagNoteActivityPresenter.parseJsonTagToList(extraObject.getTags()).contains(currentTagSelect)) {
                                // The contains check uses ExtraObject equality, so an extra that
                                // occurs twice in listdata appears once in the filtered result.
                                if (!result.contains(extraObject)) {
                                    result.add(extraObject);
                                }
                            }
                        }
                    }
                }

                emitter.onSuccess(result);
            } catch (Exception ex) {
                // Any exception, including one from parsing an extra's tags, ends the whole filter
                // run, and the displayed list is left as it was.
                emitter.onError(ex);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ExtraObject>>() {
                    @Override
                    public void onError(Throwable e) {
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
                        // Clearing and refilling in place keeps the adapter's reference valid
                        // before the full redraw.
                        listDataShow.clear();
                        listDataShow.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Has to be called before the dialog is shown, because the product is not saved in the
     * arguments.
     */
    public void setProduct(ProductModel product) {
        this.product = product;
    }


    /**
     * Any combo is registered, and then an extra that has a price or a combo goes into the priced
     * topping list; free extras with no combo are ignored here and handled as note text instead.
     */
    @Override
    public void onItemAddClickListener(ExtraObject extra, int position) {
        if (!TextUtils.isEmpty(extra.getCombo())) {
            orderToppingModel.addCombo(extra.getCombo());
        }
        if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
            ToppingUtils.addToppingToListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extra);
        }
    }

    /**
     * A free extra with no combo is inserted at the cursor as its name plus a space and also
     * appended to toppingNormal; for example, tapping a zero-priced "Less ice" adds "Less ice " in
     * both places.
     */
    @Override
    public void onItemListExtraClickListener(ExtraObject extra, int position) {
        if (!TextUtils.isEmpty(extra.getCombo())) {
            orderToppingModel.addCombo(extra.getCombo());
        }

        if (extra.getPrice() == 0 && (extra.getCombo() == null || extra.getCombo().equals(""))) {
            edtInput.getText().insert(edtInput.getSelectionStart(), extra.getName() + " ");
            orderToppingModel.setToppingNormal(orderToppingModel.getToppingNormal() + extra.getName() + " ");
        }
    }

    /**
     * Only extras that have a price or a combo are taken out, and the combo is removed only in
     * that case; text already inserted for free extras stays in the note box.
     */
    @Override
    public void onRemoveItemListExtraClickListener(ExtraObject extra, int position) {
        if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
            ToppingUtils.removeToppingInListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extra);

            if (!TextUtils.isEmpty(extra.getCombo())) {
                orderToppingModel.removeCombo(extra.getCombo());
            }
        }
    }

    public void setOnDialogExtraNoteListener(OnDialogExtraNoteListener onDialogExtraNoteListener) {
        this.onDialogExtraNoteListener = onDialogExtraNoteListener;
    }

    /**
     * Has the same effect as setProduct but returns the dialog so creation and setup can be
     * chained.
     */
    public ExtraNoteProductDialog setProductNow(ProductModel product) {
        this.product = product;
        return this;
    }

    /**
     * stateUpload is 1 to switch the product on and 0 to switch it off, as chosen by the toggle
     * listener. Without a product nothing happens, and without a connection only an error toast is
     * shown.
     */
    public void uploadStateProduct(int stateUpload) {

        if (product == null) {
            return;
        }

        if (CheckingInternet.checkingInternet(getContext())) {
            progressDialog.showDialog();
            Map<String, String> map = new HashMap<>();
            map.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            // The shop id comes from a different preference store than the one the dialog uses to
            // load the shop, and the product is identified by its server id.
            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            map.put("food_id", product.getProductServerId());
            map.put("status", "" + stateUpload);

            ReposityProductService.getInstance().uploadProductState(map, new DataSourceProductService.OnUpdateProductListener() {
                @Override
                public void onFailed(String message) {
                    progressDialog.cancelDialog();
                    CustomToast.showToastError(getContext(), getResources().getString(R.string.message_error_update_1), Toast.LENGTH_SHORT);
                }

                @Override
                public void onGetSuccess(ProductStateData productStateData) {
                    progressDialog.cancelDialog();

                    // The local record is looked up by server id when there is one, or by local id
                    // otherwise. The database record and the in-memory product get the new state
                    // only when that record is found.
                    ProductModel productOld;
                    if (!TextUtils.isEmpty(product.getProductServerId())) {
                        productOld = WorkWithDb.getInstance().getProductByServerId(product.getProductServerId());
                    } else {
                        productOld = WorkWithDb.getInstance().getProduct(product.getId());
                    }

                    if (productOld != null) {
                        productOld.setProductState(stateUpload);
                        product.setProductState(stateUpload);
                        WorkWithDb.getInstance().update(productOld);
                    }

                    CustomToast.showToastSuccesstion(getContext(), getResources().getString(R.string.message_success_update_info_shop), Toast.LENGTH_SHORT);

                    // Called only after a successful upload, so the host can refresh its product
                    // display.
                    if (onDialogExtraNoteListener != null)
                        onDialogExtraNoteListener.onStateProductChange();
                }
            });
        } else {
            CustomToast.showToastError(getContext(), getResources().getString(R.string.message_connect_network_to_update), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Implemented by the host to receive the confirmed note and toppings, and to be told when the
     * product's on/off state has been saved.
     */
    public interface OnDialogExtraNoteListener {
        void getExtraNoteListener(String toppingResult, Double priceTopping, OrderToppingModel orderToppingModel, String idProduct);

        void onStateProductChange();
    }
}
