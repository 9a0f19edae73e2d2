/*
 * Runs an ordering screen on a separate Display: it lists menu categories and products from the
 * local database, lets taps on products build an order, and shows the running order list and item
 * count. onCreate reads the sort preferences, setControl builds the lists and adapters,
 * getDataProduct loads favourites and categories on a background thread, and setEvent wires the
 * clicks, so that order is required. A product tap updates the static ProductAmount count, then
 * ChangeItemOrdering updates or inserts a line in listOrdering, and the registered listener gets
 * the resulting OrderItemModel. The host pushes its own changes back through addAllList,
 * addItemOrder, changeItemOrder and the delete methods. Combo choice, child choice and the
 * topping/note editor are panels swapped in and out by visibility.
 */
package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.present;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingUtils;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterCategoryDisplay;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterOrderDualScreen;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterProductDisplay;
import vn.valbetia.servicehour.presentation.view.adapter.ListToppingAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.ModifyProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.ComboDisplayAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print.sunmi_printer.BasePresentation;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * Every adapter and list field is created in setControl, so any public method called before
 * onCreate has run would hit null fields.
 */
public class OrderDisplay extends BasePresentation{

    /**
     * Quantity shown per product, keyed by product id. It is static, so it is shared by every
     * instance. Taps raise and lower it, addAllList rebuilds it from the order lines, and show()
     * empties it. Several paths read it with unboxing arithmetic, so they expect an entry to exist
     * for the product being changed.
     */
    public static Map<Long, Float> ProductAmount = new HashMap<>();
    @BindView(R.id.tv_layout_order_display_total)
    TextView tvTotalPrice;
    @BindView(R.id.ibt_order_display_view_grid)
    ImageButton btnViewGrid;
    @BindView(R.id.ibt_order_display_view_list)
    ImageButton btnViewList;
    @BindView(R.id.ibt_order_display_view_card)
    ImageButton btnViewCard;
    @BindView(R.id.rv_layout_order_display_category)
    RecyclerView rvListCategory;
    @BindView(R.id.rv_layout_order_display_list_product)
    RecyclerView rvListProduct;
    @BindView(R.id.rv_layout_order_display_list_order)
    RecyclerView rvListOrder;
    @BindView(R.id.tv_order_display_no_product)
    TextView tvNoProduct;
    @BindView(R.id.lnl_order_display_list_ordering)
    LinearLayout lnlOrderingManager;
    @BindView(R.id.lnl_order_display_topping_layout)
    LinearLayout lnlToppingManager;
    @BindView(R.id.tv_order_display_total_price)
    TextView tvLabelTotalPrice;
    @BindView(R.id.tv_order_display_number_items)
    TextView tvLabelTotalItems;
    @BindView(R.id.tv_layout_order_display_total_temp)
    TextView tvTotalTemp;
    @BindView(R.id.tv_order_display_label_ordering)
    TextView tvLabelOrdering;
    @BindView(R.id.edt_layout_order_display_order_extra)
    EditText edtNoteSelected;
    @BindView(R.id.btn_layout_order_display_extra_clear)
    ImageButton btnClerExtra;
    @BindView(R.id.btn_layout_order_display_accept_note)
    Button btnAcceptNote;
    @BindView(R.id.btn_layout_order_display_close_dialog)
    Button btnCloseDialogNote;
    @BindView(R.id.rv_layout_order_display_note)
    RecyclerView rvNoteExtra;
    @BindView(R.id.tv_order_display_label_add_topping)
    TextView tvLabelAddTopping;
    @BindView(R.id.rv_layout_order_display_list_combo_item)
    RecyclerView rvListCombo;
    @BindView(R.id.ibt_layout_order_display_close_select_combo)
    ImageButton ibtCloseViewSelectCombo;
    @BindView(R.id.btn_layout_order_display_cancel_select_combo)
    Button btnCloseDialogSelectCombo;
    @BindView(R.id.btn_layout_order_display_done_select_combo)
    Button btnDoneSelectCombo;
    @BindView(R.id.lnl_layout_order_display_area_combo)
    LinearLayout lnlAreaSelectCombo;
    @BindView(R.id.lnl_layout_order_display_area_select_product)
    LinearLayout lnlAreaSelectProducts;
    @BindView(R.id.tv_layout_order_display_notify_combo)
    TextView tvNotifyViewCombo;
    @BindView(R.id.ibt_layout_order_display_close_select_item_child)
    ImageButton ibtCloseViewSelectItemChild;
    @BindView(R.id.btn_layout_order_display_cancel_select_item_child)
    Button btnCloseViewItemChild;
    @BindView(R.id.tv_layout_order_display_notify_item_child)
    TextView tvNotifyItemChild;
    @BindView(R.id.lnl_layout_order_display_area_child)
    LinearLayout lnlAreaItemChild;
    @BindView(R.id.rv_layout_order_display_list_item_child)
    RecyclerView rvListItemChild;
    /**
     * Combo options for the combo currently being chosen; rebuilt with a new adapter each time
     * showViewSelectCombo opens.
     */
    private List<ComboModel> comboModelList;
    private ComboDisplayAdapter comboAdapter;
    /**
     * Child variants of the parent product currently opened; refilled from the database by each
     * showViewSelectItemChild call.
     */
    private List<ProductModel> listProductItemChild;
    private ModifyProductAdapter adapterProductItemChild;
    /**
     * Category server id that lists favourite products instead of running a category query.
     */
    private static final String CATEGORY_POPULAR_SERVER_ID = "1";
    List<CategoryModel> listCategory;
    List<ProductModel> listProduct;

    GridLayoutManager productGridLayoutManager;
    LinearLayoutManager productLayoutManager;
    LinearLayoutManager productCardLayoutManager;
    AdapterProductDisplay adapterProductDisplay;
    AdapterOrderDualScreen adapterOrderScreen;
    AdapterCategoryDisplay adapterCategoryDisplay;

    /**
     * Order lines shown in rvListOrder and backing adapterOrderScreen. uploadTotalProduct sums the
     * quantities of these top-level lines only.
     */
    ArrayList<OrderItemModel> listOrdering;
    /**
     * The click handlers call this listener without a null check, so
     * setOnProductDisplayChangeListener must be called before the user can tap anything.
     */
    private OnProductDisplayChangeListener mListener;
    private DecimalFormat priceFormat;
    /**
     * Current product layout: 0 is card, 1 is grid, 2 is list. Each view button passes the old
     * value to changeStatusButtonChangeView before overwriting it, so the previous button's icon
     * is reset.
     */
    private int TypeView=2;

    /**
     * Callbacks to the host: a new or changed line after an add, and a line after a decrease or
     * removal.
     */
    public interface OnProductDisplayChangeListener{
        void onItemProductClick(OrderItemModel orderItemModel);
        void onItemComboProductClick(OrderItemModel orderItemModel);
        void onButtonDownClick(OrderItemModel orderItemModel);
    }
    private Context context;

    // Note Oder Manager
    ArrayList<ExtraObject> listdata;
    /**
     * Topping editor state for the line being edited. The legacy plain note, the JSON extra and
     * the parsed model are loaded by getDataNote and reset when the editor is accepted or closed.
     */
    private String extraOldFormat = "";
    private String extraJson = "";
    private OrderToppingModel orderToppingModel = new OrderToppingModel();
    private ListToppingAdapter adapterToppingNote;

    /**
     * Topping total when the editor opened. On accept only the difference from it is added to the
     * line price, so toppings already paid for are not counted twice.
     */
    private double oldToppingPrice = 0.0;
    /**
     * Category server id of the product being edited. Shop-level toppings are kept only for this
     * category or for the shop-wide category "0".
     */
    private String categoryId = "0";
    /**
     * Index of the highlighted category, so the old row can be redrawn when another one is tapped.
     */
    private int positionCategorySelect = 0;
    /**
     * Incremented by each getProductByCategory call. An async product load applies its result only
     * if this value has not changed since the load started.
     */
    private int productRequestId = 0;

    CompositeDisposable compositeDisposable;
    /**
     * Both flags are read from preferences in onCreate before any load, and they choose between
     * the sorted and unsorted database queries.
     */
    private boolean isSortedProducts = true;
    private boolean isSortedCategories = true;

    /**
     * Only stores the context. Views are not bound until onCreate, so no view or adapter work
     * belongs here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public OrderDisplay(Context context, Display display) {
        super(context, display);
        this.context = context;
    }

    /**
     * First load: favourite products plus the category bar. The category list is filled on the
     * worker thread and read on the main thread only after onNext has been delivered through
     * observeOn, so the background writes finish before the main-thread read. It takes the current
     * request id without incrementing it, so a category tap made during this load makes the
     * product result be dropped. The categories are still appended.
     */
    private void getDataProduct () {
        List<CategoryModel> loadedCategories = new ArrayList<>();
        // A snapshot, not ++productRequestId, so that a user's category selection started
        // meanwhile wins over this initial load.
        final int requestId = productRequestId;
        Observable<List<ProductModel>> observable = Observable.create(listProductB0Emitter -> {
            try {
                List<ProductModel> listDataProduct = new ArrayList<>();
                listDataProduct.addAll(WorkWithDb.getInstance().getProductByFlagFavoriteSorted("0"));
                // The sort_menu preference chooses between the two category queries.
                if (isSortedCategories) loadedCategories.addAll(WorkWithDb.getInstance().getAllHaveFlagMenus());
                else loadedCategories.addAll(WorkWithDb.getInstance().getAllByFlagMenu());

                listProductB0Emitter.onNext(listDataProduct);
                listProductB0Emitter.onComplete();
            }catch (Exception e) {
                listProductB0Emitter.onError(e);
            }
        });
        // The subscription is added to compositeDisposable so onDisplayRemoved can cancel it if
        // the display goes away mid-load.
        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(productModels -> {
                    List<ProductModel> listProduct = new ArrayList<>();
                    for (ProductModel productModel : productModels) {
                        // Hides child variants: a product with an extra name and no children is
                        // skipped. A parent with children, or a plain product with no extra name,
                        // is kept. For example, extra_name "Large" with child_count 0 is dropped.
                        if (!TextUtils.isEmpty(productModel.getExtra_name()) && productModel.getChild_count() <= 0) continue;
                        listProduct.add(productModel);
                    }
                    return Observable.just(listProduct);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(productModels -> {
            // Both the list branch and the empty-state branch check the request id, so a stale
            // result cannot overwrite the products of a newer category.
            if (requestId == productRequestId && productModels.size() > 0) {
                listProduct.addAll(productModels);
                adapterProductDisplay.notifyDataSetChanged();
                rvListProduct.setVisibility(View.VISIBLE);
                tvNoProduct.setVisibility(View.GONE);
            } else if (requestId == productRequestId) {
                rvListProduct.setVisibility(View.GONE);
                tvNoProduct.setVisibility(View.VISIBLE);
            }

            // Appends rather than replaces. This is safe only because getDataProduct runs once,
            // from onCreate.
            listCategory.addAll(loadedCategories);
            if (listCategory.size() > 0) adapterCategoryDisplay.notifyDataSetChanged();
        }, throwable -> throwable.printStackTrace()));
    }

    /**
     * Replaces the product area with the combo chooser for the tapped product. The list, adapter
     * and all three button listeners are rebuilt on each call so they capture this product and
     * position. Confirming adds one line for the combo; cancelling just swaps the panels back.
     */
    private void showViewSelectCombo(int positionProduct) {
        lnlAreaSelectProducts.setVisibility(View.GONE);
        lnlAreaSelectCombo.setVisibility(View.VISIBLE);
        tvNotifyViewCombo.setVisibility(View.GONE);
        ProductModel mItem = listProduct.get(positionProduct);
        comboModelList = new ArrayList<>();
        comboAdapter = new ComboDisplayAdapter(getContext(),comboModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        rvListCombo.setLayoutManager(layoutManager);
        rvListCombo.setAdapter(comboAdapter);

        // Fills comboModelList from the product's combo definition, then the adapter is told to
        // redraw.
        ComboUtils.setComboList(comboModelList,mItem.getCombo());

        comboAdapter.notifyDataSetChanged();

        ibtCloseViewSelectCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnlAreaSelectProducts.setVisibility(View.VISIBLE);
                lnlAreaSelectCombo.setVisibility(View.GONE);
            }
        });

        btnCloseDialogSelectCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnlAreaSelectProducts.setVisibility(View.VISIBLE);
                lnlAreaSelectCombo.setVisibility(View.GONE);
            }
        });

        btnDoneSelectCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming is allowed only when ComboUtils accepts the current choice. Otherwise
                // the notice is shown and the panel stays open.
                if (ComboUtils.checkSelectComboItemValid(comboModelList)) {
                    List<ProductModel> productModels = ComboUtils.getAllProductFromComboModel(comboModelList);
                    // Raises the combo product's displayed count, for example from 2 to 3, or
                    // starts it at 1 when there is no entry.
                    if (ProductAmount.get(mItem.getId()) != null) {
                        float quantity = ProductAmount.get(mItem.getId()) + 1;
                        ProductAmount.put(mItem.getId(), quantity);
                    }else ProductAmount.put(mItem.getId(), 1f);

                    adapterProductDisplay.notifyItemChanged(positionProduct);
                    // Every confirmed combo becomes its own line, because
                    // ChangeItemOrderingForCombo always appends and never merges with an earlier
                    // line.
                    OrderItemModel model = ChangeItemOrderingForCombo(mItem, productModels);
                    mListener.onItemProductClick(model);
                    lnlAreaSelectProducts.setVisibility(View.VISIBLE);
                    lnlAreaSelectCombo.setVisibility(View.GONE);
                }else {
                    tvNotifyViewCombo.setVisibility(View.VISIBLE);
                    tvNotifyViewCombo.setText(getContext().getResources().getString(R.string.select_item_combo_not_yet_complete));
                }
            }
        });
    }

    /**
     * Shows a three-column grid of the tapped parent's child variants, loaded synchronously from
     * the database by the parent's server id. Tapping a child adds that child, not the parent, to
     * the order. The parent's row position is redrawn so its count display refreshes.
     */
    private void showViewSelectItemChild (int position) {
        lnlAreaSelectProducts.setVisibility(View.GONE);
        lnlAreaItemChild.setVisibility(View.VISIBLE);

        listProductItemChild = new ArrayList<>();

        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(3);
        rvListItemChild.setLayoutManager(layoutManager);
        adapterProductItemChild = new ModifyProductAdapter(getContext(), listProductItemChild);
        rvListItemChild.setAdapter(adapterProductItemChild);

        ProductModel productModel = listProduct.get(position);

        // Runs on the calling main thread, unlike the product loads, which use a background
        // scheduler.
        listProductItemChild.addAll(WorkWithDb.getInstance().getProductParentChild(productModel.getProductServerId() + ""));

        adapterProductItemChild.notifyDataSetChanged();

        ibtCloseViewSelectItemChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnlAreaSelectProducts.setVisibility(View.VISIBLE);
                lnlAreaItemChild.setVisibility(View.GONE);
            }
        });

        btnCloseViewItemChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnlAreaSelectProducts.setVisibility(View.VISIBLE);
                lnlAreaItemChild.setVisibility(View.GONE);
            }
        });

        adapterProductItemChild.setListener(new ModifyProductAdapter.OnModifyProductClickListener() {
            @Override
            public void onModifyProductClick(ProductModel mItems) {
                // When the child already has a count, ChangeItemOrdering may only update an
                // existing line, and that path does not refresh the total. uploadTotalProduct is
                // therefore called here explicitly.
                if (ProductAmount.get(mItems.getId()) != null) {
                    float quantity = ProductAmount.get(mItems.getId()) + 1;
                    ProductAmount.put(mItems.getId(), quantity);
                    adapterProductDisplay.notifyItemChanged(position);
                    OrderItemModel model = ChangeItemOrdering(mItems);
                    mListener.onItemProductClick(model);
                    uploadTotalProduct();
                } else {
                    // First tap for this child. ChangeItemOrdering will insert a new line, and
                    // that insert path already refreshes the total.
                    ProductAmount.put(mItems.getId(), 1f);
                    adapterProductDisplay.notifyItemChanged(position);
                    OrderItemModel model = ChangeItemOrdering(mItems);
                    mListener.onItemProductClick(model);
                }
            }

            @Override
            public void onModifyCurrentPriceProductClick(ProductModel mItems) {

            }

            @Override
            public void onShowProductNoteClicked(ProductModel mItem, String orderNote, Double productAmount, OrderToppingModel toppingModel) {

            }
        });
    }

    /**
     * Builds a combo line. The parent price is the product's regular price plus the extra price
     * ComboUtils derives from the chosen children. Each child becomes a nested line with price 0,
     * so the combo is charged once. The passed product is changed in place to hold its chosen
     * children. Any exception is printed and an empty OrderItemModel is returned instead of null,
     * so callers still get an object.
     */
    private OrderItemModel transferProductToOrderItemForCombo(ProductModel productModel, List<ProductModel> productChild) {
        try {
            OrderItemModel orderItemModel = new OrderItemModel();

            TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);
            // Overwritten with 1 by ChangeItemOrderingForCombo right after this method returns.
            orderItemModel.setQuantity((float) productModel.getQuantity());

            orderItemModel.setNote("");
            orderItemModel.setExtra("");
            orderItemModel.setTimeCreated(new Date());
            orderItemModel.setPrice(productModel.getRegularPrice() + ComboUtils.caculateExtraPriceFromChild(productChild));
            orderItemModel.setCombo("");
            orderItemModel.setProductModel(productModel);
            productModel.setProductChild(productChild);

            for (ProductModel p : productChild) {
                OrderItemModel child = new OrderItemModel();
                // The child is linked to whatever local id the parent line holds at this moment,
                // before either line is stored anywhere.
                child.setParentId(orderItemModel.getLocalId());

                TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(child, p);

                child.setPrice(0);
                child.setNote("");
                child.setExtra("");
                child.setTimeCreated(new Date());
                // Child quantity scales with the combo quantity. For example, 2 of a drink in a
                // combo of quantity 1 gives 2, and in a combo of quantity 3 gives 6.
                child.setQuantity((float) (p.getQuantity() * productModel.getQuantity()));
                CreateEditOrderUtils.transferProductToItemPrint(child, p);
                child.setProductModel(p);
                orderItemModel.addOrderItemChild(child);
            }

            return orderItemModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new OrderItemModel();
    }


    /**
     * Syncs one product's line with its ProductAmount count. The first line with the same product
     * id gets the new quantity. If no line has it, a new line is built whose quantity is also read
     * from ProductAmount, so callers must update the map first. Only the insert path refreshes the
     * total.
     */
    public OrderItemModel ChangeItemOrdering(ProductModel productModel){
        for (int i = 0; i < listOrdering.size(); i++) {
            if (listOrdering.get(i).getProductId() == productModel.getId()){
                listOrdering.get(i).setQuantity(ProductAmount.get(productModel.getId()));
                adapterOrderScreen.notifyItemChanged(i);
                return listOrdering.get(i);
            }
        }

        OrderItemModel model = transferProductToOrderItem(productModel);
        listOrdering.add(model);
        adapterOrderScreen.notifyItemInserted(listOrdering.size() - 1);
        uploadTotalProduct();
        return model;
    }

    /**
     * Always appends a fresh combo line with quantity 1 and refreshes the total. It never looks
     * for an existing combo with the same product id.
     */
    public OrderItemModel ChangeItemOrderingForCombo (ProductModel productModel, List<ProductModel> productChild) {
        OrderItemModel model = transferProductToOrderItemForCombo(productModel, productChild);
        model.setQuantity(1);
        listOrdering.add(model);
        adapterOrderScreen.notifyItemInserted(listOrdering.size() - 1);
        uploadTotalProduct();
        return model;
    }

    /**
     * Replaces the whole order with the host's list and rebuilds every count from it. When two
     * lines share a product id, the later line's quantity overwrites the earlier one in the map.
     * For example, lines of 2 and 1 for the same product leave a count of 1.
     */
    public void addAllList(ArrayList<OrderItemModel> list){
        listOrdering.clear();
        ProductAmount.clear();
        listOrdering.addAll(list);
        for (OrderItemModel model : listOrdering){
            ProductAmount.put(model.getProductId(), model.getQuantity());
        }
        adapterOrderScreen.notifyDataSetChanged();
        adapterProductDisplay.notifyDataSetChanged();
        uploadTotalProduct();
    }

    /**
     * Appends a host-created line and sets its product's count to that line's quantity, replacing
     * any earlier count.
     */
    public void addItemOrder(OrderItemModel model){
        listOrdering.add(model);
        adapterOrderScreen.notifyItemInserted(listOrdering.size()-1);
        ProductAmount.put(model.getProductId(), model.getQuantity());
        uploadTotalProduct();
        adapterProductDisplay.notifyDataSetChanged();

    }

    /**
     * Replaces the first line matching a host-edited line and sets its product's count. Combos
     * (food type 5) and parent or child products use the combo comparison, because several such
     * lines can share a product id. Ordinary products use equalsOrderItem. If nothing matches, no
     * line changes, but the product list is still redrawn.
     */
    public void changeItemOrder(OrderItemModel model){
        if (model.getProductModel() != null && model.getProductModel().getFoodType() == 5) {
            // Combo item
            for (int i = 0; i < listOrdering.size(); i++) {
                if (listOrdering.get(i).equalsOrderItemForCombo(model)) {
                    ProductAmount.put(model.getProductId(), model.getQuantity());
                    listOrdering.set(i, model);
                    adapterOrderScreen.notifyItemChanged(i);
                    break;
                }
            }
        }else if (model.getProductModel() != null && (model.getProductModel().getChild_count() > 0 || (!TextUtils.isEmpty(model.getProductModel().getExtra_name()) && model.getProductModel().getParent_id() != 0))) {
            // Parent or child product
            for (int i = 0; i < listOrdering.size(); i++) {
                if (listOrdering.get(i).equalsOrderItemForCombo(model)) {
                    ProductAmount.put(model.getProductId(), model.getQuantity());
                    listOrdering.set(i, model);
                    adapterOrderScreen.notifyItemChanged(i);
                    break;
                }
            }

        } else {
            // Ordinary product
            for (int i = 0; i < listOrdering.size(); i++) {
                if (listOrdering.get(i).equalsOrderItem(model)) {
                    ProductAmount.put(model.getProductId(), model.getQuantity());
                    listOrdering.set(i, model);
                    adapterOrderScreen.notifyItemChanged(i);
                    break;
                }
            }
        }

        // Counts may have changed for any product, so the whole product list is redrawn instead of
        // one row.
        adapterProductDisplay.notifyDataSetChanged();
    }

    /**
     * Only resets the given type's button to its unselected icon. The caller then sets the new
     * selection's icon. Values other than 0, 1 and 2 do nothing.
     */
    public void changeStatusButtonChangeView(int status){
        switch (status) {
            case 0:
                btnViewCard.setImageResource(R.drawable.ic_btn_order_display_card_not_selected);
                break;
            case 1:
                btnViewGrid.setImageResource(R.drawable.ic_btn_order_display_module_not_selected);
                break;
            case 2:
                btnViewList.setImageResource(R.drawable.ic_button_order_display_list_not_selected);
                break;
        }
    }

    /**
     * Removes the first line with this product id and its whole count entry. Both lists are fully
     * redrawn because indices after the removed line shift. The total is refreshed even when no
     * line matched.
     */
    public void deleteOrderById(Long id){
        for (int i = 0; i < listOrdering.size(); i++){
            if (listOrdering.get(i).getProductId() == id){
                ProductAmount.remove(listOrdering.get(i).getProductId());
                listOrdering.remove(i);
                break;
            }
        }
        adapterProductDisplay.notifyDataSetChanged();
        adapterOrderScreen.notifyDataSetChanged();
        uploadTotalProduct();
    }

    /**
     * Removes the first line whose product id matches and whose creation time, as Date.toString(),
     * equals time ignoring case. This tells apart combo lines that share a product id. An empty
     * time never matches, so nothing is removed then.
     */
    public void deleteOrderByIdAndTime(Long id, String time) {
        for (int i = 0; i < listOrdering.size(); i++) {
            if (listOrdering.get(i).getProductId() == id && listOrdering.get(i).getTimeCreated() != null && !TextUtils.isEmpty(time)) {
                // The caller builds time with the same Date.toString(), so equal creation times
                // give equal strings.
                if (listOrdering.get(i).getTimeCreated().toString().compareToIgnoreCase(time) == 0) {
                    ProductAmount.remove(listOrdering.get(i).getProductId());
                    listOrdering.remove(i);
                    break;
                }
            }
        }

        adapterProductDisplay.notifyDataSetChanged();
        adapterOrderScreen.notifyDataSetChanged();
        uploadTotalProduct();
    }

    /**
     * Removes one line matching a host-supplied line. Combos are searched from the end, so the
     * most recently added matching combo goes first. Other lines are searched from the start with
     * equalsOrderItem. The product's count entry is removed entirely, even if other lines for that
     * product remain.
     */
    public void deleteOrderItem(OrderItemModel model) {
        if (model.getProductModel() != null && model.getProductModel().getFoodType() == 5) {
            // Combo items are searched from the end of the list
            for (int i = listOrdering.size() - 1; i >= 0; i--) {
                OrderItemModel item = listOrdering.get(i);
                if (item.equalsOrderItemForCombo(model)) {
                    listOrdering.remove(item);
                    ProductAmount.remove(model.getProductId());
                    break;
                }
            }
        } else {
            for (int i = 0; i < listOrdering.size(); i++) {
                OrderItemModel item = listOrdering.get(i);
                if (item.equalsOrderItem(model)) {
                    listOrdering.remove(item);
                    ProductAmount.remove(model.getProductId());
                    break;
                }
            }
        }

        uploadTotalProduct();
        adapterProductDisplay.notifyDataSetChanged();
        adapterOrderScreen.notifyDataSetChanged();
    }

    /**
     * Removes the first child item that matches the given product data.
     */
    public void deleteOrderItemChild(long id, int childCount, long parentId, String extraName, String time) {
        // The product id filter runs first. The finer check on child count, parent id, extra name
        // and time separates lines of the same product.
        for (int i = 0; i < listOrdering.size(); i++) {
            if (listOrdering.get(i).getProductId() == id) {
                if (listOrdering.get(i).equalsOrderItemForChildProduct(childCount, parentId, extraName, time)) {
                    // The count entry for this product id is removed entirely, not decreased.
                    ProductAmount.remove(listOrdering.get(i).getProductId());
                    listOrdering.remove(i);
                    break;
                }
            }
        }

        adapterProductDisplay.notifyDataSetChanged();
        adapterOrderScreen.notifyDataSetChanged();
        uploadTotalProduct();
    }

    /**
     * Fills the topping and note editor for the order item at the given position.
     */

    public void getDataNote(int position) {
        // Reloads the line's product by server id to learn its category and its product-level
        // topping definitions. This runs on the main thread.
        rvNoteExtra.setLayoutManager(new DynamicLinearLayoutManager(context));

        ProductModel productModel = WorkWithDb.getInstance().getProduct(listOrdering.get(position).getProductServerId());
        categoryId = String.valueOf(productModel.getCategoryServerId());

        // A null note or extra is treated as empty, so the checks below only need
        // TextUtils.isEmpty.
        extraOldFormat = listOrdering.get(position).getNote() == null ? "" : listOrdering.get(position).getNote();
        extraJson = listOrdering.get(position).getExtra() == null ? "" : listOrdering.get(position).getExtra();

        // JSON extra takes priority. Malformed JSON falls back to an empty model, and a legacy
        // plain note is converted only when there is no JSON at all. When both are empty, the
        // model stays as it was, which after an accept or close is a fresh empty model.
        if (!TextUtils.isEmpty(extraJson)) {
            try {
                orderToppingModel = GsonUtils.getParser().fromJson(extraJson, OrderToppingModel.class);
            } catch (JsonSyntaxException e) {
                orderToppingModel = new OrderToppingModel();
            }
        } else if (!TextUtils.isEmpty(extraOldFormat)) {
            orderToppingModel = ToppingUtils.convertOldNoteToOrderToppingObject(context, extraOldFormat);
        }

        // With no model, the raw legacy note goes into the editor and oldToppingPrice keeps its
        // previous value.
        if (orderToppingModel != null) {
            oldToppingPrice = orderToppingModel.getTotalToppingPrice();
            edtNoteSelected.setText(orderToppingModel.getToppingNormal());
        } else {
            edtNoteSelected.setText(extraOldFormat);
        }
        // The cursor is moved to the end, and a trailing space is added so the next tapped note
        // word is not joined to the existing text.
        edtNoteSelected.setSelection(edtNoteSelected.getText().length());
        if (!TextUtils.isEmpty(edtNoteSelected.getText().toString())) {
            edtNoteSelected.append(" ");
        }

        ShopModel shopProduct = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(context));
        listdata = new ArrayList<>();
        try {
            // Product-level toppings are a JSON object keyed by topping id. Each value is an
            // object whose text, food_id, price, sort and combo keys fill an ExtraObject; other
            // keys are ignored. A parse failure is printed, and entries added before it are kept.
            if (productModel.getExtra() != null || shopProduct.getExtra() != null) {
                rvNoteExtra.setVisibility(View.VISIBLE);
                try{
                    JSONObject jsonObject = new JSONObject(productModel.getExtra());
                    for (int i = 0; i < jsonObject.names().length(); i++) {
                        ExtraObject extra = new ExtraObject();
                        extra.setId(jsonObject.names().getString(i).toString());
                        JSONObject jsonObject2 = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                        for (int j = 0; j < jsonObject2.names().length(); j++) {
                            if (jsonObject2.names().getString(j).equals("text")) {
                                extra.setName(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                            } else if (jsonObject2.names().getString(j).equals("food_id")) {
                                extra.setFood_id(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                            } else if (jsonObject2.names().getString(j).equals("price")) {
                                String key = jsonObject2.names().getString(j);
                                // An empty price string becomes 0, and anything else is parsed as
                                // a double. For example, "5000" gives 5000.0.
                                extra.setPrice(!jsonObject2.get(key.toString()).equals("") && jsonObject2.get(key.toString()) != null ? Double.parseDouble(jsonObject2.get(key.toString()).toString()) : 0);
                            } else if (jsonObject2.names().getString(j).equals("sort")) {
                                extra.setSort(GetDataToCommunicate.parseStringToInt(jsonObject2.get(jsonObject2.names().getString(j)).toString()));
                            } else if (jsonObject2.names().getString(j).equals("combo")) {
                                extra.setCombo(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                            }
                        }

                        // Pre-selects a topping already on this line. The ids must match ignoring
                        // case, and either the food id or the category id must match as well. Then
                        // the stored quantity is copied.
                        for (ToppingModel checkToppingsSelected : orderToppingModel.getToppingWithPrice().getToppings()) {
                            if (checkToppingsSelected.getId() != null && checkToppingsSelected.getId().equalsIgnoreCase(extra.getId())) {
                                if ((checkToppingsSelected.getFood_id() != null && checkToppingsSelected.getFood_id().equalsIgnoreCase(extra.getFood_id()))
                                        || (checkToppingsSelected.getCategoryId() != null && checkToppingsSelected.getCategoryId().equalsIgnoreCase(extra.getCategoryId())) ) {
                                    extra.setQuantity(checkToppingsSelected.getQuantity());
                                }
                            }
                        }
                        listdata.add(extra);
                    }
                    // Sorts by ExtraObject's natural order, applied to the product-level toppings
                    // only. Shop toppings are appended afterwards unsorted.
                    Collections.sort(listdata);
                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            } else rvNoteExtra.setVisibility(View.GONE);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Shop-level toppings use the same JSON shape plus an optional category_id, which defaults
        // to "0". Entries for the edited product's category are pre-selected and added straight
        // away. Entries that are empty or "0" are shop-wide and appended at the end. Entries for
        // any other category are dropped. For example, with categoryId "12", an entry with "12" is
        // shown, one with "7" is not, and one without the key is shown as shop-wide.
        if (shopProduct.getExtra() != null && !shopProduct.getExtra().equals("")) {
            rvNoteExtra.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(shopProduct.getExtra());
                List<ExtraObject> listNoteShop = new ArrayList<>();
                for (int i = 0; i < jsonObject.names().length(); i++) {
                    ExtraObject extra = new ExtraObject();
                    extra.setId(jsonObject.names().getString(i).toString());
                    extra.setCategoryId("0");
                    JSONObject jsonObject2 = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                    for (int j = 0; j < jsonObject2.names().length(); j++) {
                        if (jsonObject2.names().getString(j).equals("text")) extra.setName(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                        else if (jsonObject2.names().getString(j).equals("food_id")) extra.setFood_id(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                        else if (jsonObject2.names().getString(j).equals("category_id")) extra.setCategoryId(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                        else if (jsonObject2.names().getString(j).equals("price")) {
                            String key = jsonObject2.names().getString(j);
                            extra.setPrice(!jsonObject2.get(key.toString()).equals("") && jsonObject2.get(key.toString()) != null ? Double.parseDouble(jsonObject2.get(key.toString()).toString()) : 0);
                        }
                        else if (jsonObject2.names().getString(j).equals("sort")) extra.setSort(GetDataToCommunicate.parseStringToInt(jsonObject2.get(jsonObject2.names().getString(j)).toString()));
                        else if (jsonObject2.names().getString(j).equals("combo")) extra.setCombo(jsonObject2.get(jsonObject2.names().getString(j)).toString());
                    }
                    // A category id read as an empty string is treated as shop-wide, the same as
                    // "0".
                    if (TextUtils.isEmpty(extra.getCategoryId())) listNoteShop.add(extra);
                    else if (extra.getCategoryId().equalsIgnoreCase(categoryId)){
                        for (ToppingModel checkToppingsSelected : orderToppingModel.getToppingWithPrice().getToppings()) {
                            if (checkToppingsSelected.getId() != null && checkToppingsSelected.getId().equalsIgnoreCase(extra.getId())) {
                                if ((checkToppingsSelected.getFood_id() != null && checkToppingsSelected.getFood_id().equalsIgnoreCase(extra.getFood_id()))
                                        || (checkToppingsSelected.getCategoryId() != null && checkToppingsSelected.getCategoryId().equalsIgnoreCase(extra.getCategoryId())) ) {
                                    extra.setQuantity(checkToppingsSelected.getQuantity());
                                }
                            }
                        }
                        listdata.add(extra);
                    }
                    else if (extra.getCategoryId().equalsIgnoreCase("0")) listNoteShop.add(extra);
                }

                // Shop-wide entries get the same pre-selection and are added last, so they appear
                // after the category-specific ones.
                for (ExtraObject shopNote : listNoteShop) {
                    for (ToppingModel checkToppingsSelected : orderToppingModel.getToppingWithPrice().getToppings()) {
                        if (checkToppingsSelected.getId() != null && checkToppingsSelected.getId().equalsIgnoreCase(shopNote.getId())) {
                            if ((checkToppingsSelected.getFood_id() != null && checkToppingsSelected.getFood_id().equalsIgnoreCase(shopNote.getFood_id()))
                                    || (checkToppingsSelected.getCategoryId() != null && checkToppingsSelected.getCategoryId().equalsIgnoreCase(shopNote.getCategoryId()))) {
                                shopNote.setQuantity(checkToppingsSelected.getQuantity());
                            }
                        }
                    }
                    listdata.add(shopNote);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Mode 1 of ListToppingAdapter is used for this editor. Rebuilding the adapter on
            // every open drops the previous line's listener.
            adapterToppingNote = new ListToppingAdapter(context, listdata, 1);
            adapterToppingNote.setOnItemListExtraClickListener(new ListToppingAdapter.OnItemListExtraClickListener() {
                @Override
                public void onItemListExtraClickListener(ExtraObject extra, int positionExtra) {
                    // A tap always registers the entry's combo. Only a free note without a combo
                    // is written into the text field at the cursor and into toppingNormal. Priced
                    // or combo entries are handled by the add and remove callbacks.
                    if (!TextUtils.isEmpty(extra.getCombo())) orderToppingModel.addCombo(extra.getCombo());

                    if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {

                    } else {
                        edtNoteSelected.getText().insert(edtNoteSelected.getSelectionStart(), extra.getName() + " ");
                        orderToppingModel.setToppingNormal(orderToppingModel.getToppingNormal() + extra.getName() + " ");
                    }
                }

                @Override
                public void onItemAddClickListener(ExtraObject extra, int positionExtra) {
                    if (!TextUtils.isEmpty(extra.getCombo())) orderToppingModel.addCombo(extra.getCombo());

                    // Only priced or combo entries go into the priced topping list, where the
                    // total topping price is computed.
                    if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
                        ToppingUtils.addToppingToListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extra);
                    }
                }

                @Override
                public void onRemoveItemListExtraClickListener(ExtraObject extra, int positionExtra) {
                    // Reverses the add: the priced entry is removed from the list, and its combo
                    // is removed from the model.
                    if (extra.getPrice() != 0 || (extra.getCombo() != null && !extra.getCombo().equals(""))) {
                        ToppingUtils.removeToppingInListToppings(orderToppingModel.getToppingWithPrice().getToppings(), extra);
                        if (!TextUtils.isEmpty(extra.getCombo())) orderToppingModel.removeCombo(extra.getCombo());
                    }
                }
            });
            rvNoteExtra.setAdapter(adapterToppingNote);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnClerExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a single space, not empty text. The accept handler trims it away.
                edtNoteSelected.setText(" ");
            }
        });

        btnAcceptNote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The edited text, trimmed, replaces toppingNormal, overriding the words appended
                // by taps. The line then gets the model's display text, combo and JSON form.
                String toppingNormal = edtNoteSelected.getText().toString();
                edtNoteSelected.setText(toppingNormal.trim());
                orderToppingModel.setToppingNormal(toppingNormal.trim());
                String listToppingText = orderToppingModel.getOrderToppingText();
                // Only the change in topping cost is applied to the price. For example, topping
                // totals of 10000 before and 15000 after add 5000 to a line priced 40000, giving
                // 45000.
                Double subPriceTopping = orderToppingModel.getTotalToppingPrice() - oldToppingPrice;

                listOrdering.get(position).setNote(listToppingText);
                listOrdering.get(position).setPrice(listOrdering.get(position).getPrice() + subPriceTopping.floatValue());
                listOrdering.get(position).setCombo(orderToppingModel.getCombo());
                listOrdering.get(position).setExtra(GsonUtils.getParser().toJson(orderToppingModel));
                // Collapses the line's control row before it is redrawn.
                listOrdering.get(position).setStateControl(false);
                adapterOrderScreen.notifyItemChanged(position);

                lnlOrderingManager.setVisibility(View.VISIBLE);
                lnlToppingManager.setVisibility(View.GONE);

                // The host is notified with the updated line, then the editor state is reset so
                // the next open starts clean.
                mListener.onItemProductClick(listOrdering.get(position));
                edtNoteSelected.setText("");
                extraOldFormat = "";
                extraJson = "";
                orderToppingModel = new OrderToppingModel();
                oldToppingPrice = 0.0f;
                categoryId = "0";

            }
        });
    }

    /**
     * Clears the products at once and starts a new numbered request. The query runs on a new
     * thread: the popular category id loads favourites, and other ids load by category server id,
     * sorted or not according to sort_food. Child variants are filtered out as in getDataProduct.
     * Results from a superseded request are discarded, and errors are ignored.
     */
    public void getProductByCategory(CategoryModel category){
        listProduct.clear();
        // Pre-increment, so this request's id differs from every earlier one, including the
        // initial load's snapshot.
        final int requestId = ++productRequestId;
        adapterProductDisplay.notifyDataSetChanged();

        Observable<List<ProductModel>> observable = Observable.create(emitter -> {
            try {
                List<ProductModel> listProduct = new ArrayList<>();

                if (CATEGORY_POPULAR_SERVER_ID.equals(category.getCatagoryServerId())) listProduct.addAll(WorkWithDb.getInstance().getProductByFlagFavoriteSorted("0"));
                else if (isSortedProducts) listProduct.addAll(WorkWithDb.getInstance().getByCategoryServerIdSorted(category.getCatagoryServerId()));
                else listProduct.addAll(WorkWithDb.getInstance().getByCategoryServerId(category.getCatagoryServerId()));

                emitter.onNext(listProduct);
                emitter.onComplete();

            } catch (Exception e) {
                emitter.onError(e);
            }
        });

        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(productModels -> {
                    List<ProductModel> listProduct = new ArrayList<>();
                    for (ProductModel productModel : productModels) {
                        if (!TextUtils.isEmpty(productModel.getExtra_name()) && productModel.getChild_count() <= 0) continue;
                        listProduct.add(productModel);
                    }
                    return Observable.just(listProduct);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productModels -> {
                    // A newer category tap has started since this query began, so its result must
                    // not be shown.
                    if (requestId != productRequestId) return;
                    if (productModels.size() > 0) {
                        listProduct.addAll(productModels);
                        adapterProductDisplay.notifyDataSetChanged();
                        rvListProduct.setVisibility(View.VISIBLE);
                        tvNoProduct.setVisibility(View.GONE);
                    } else {
                        rvListProduct.setVisibility(View.GONE);
                        tvNoProduct.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                }));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_display);
        ButterKnife.bind(this);

        compositeDisposable = new CompositeDisposable();

        // A missing preference defaults to 1, which means sorted.
        isSortedProducts = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1) == 1;
        isSortedCategories = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1) == 1;

        setLanguage();

        setControl();

        getDataProduct();

        setEvent();
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
        compositeDisposable.dispose();
    }

    /**
     * Replaces the matching order item after its note has changed.
     */
    public void onNotifyNoteOderChange(OrderItemModel orderItemModel){
        for (int i = 0; i < listOrdering.size(); i++) {
            if (listOrdering.get(i).equalsOrderItem(orderItemModel)) {
                listOrdering.set(i, orderItemModel);
                adapterOrderScreen.notifyItemChanged(i);
                break;
            }
        }
    }

    public void setControl() {
        // The currency pattern comes from preferences, with a default pattern when unset. It is
        // used by setTotalPriceAndTemp.
        String format = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111");
        priceFormat = GetDataToCommunicate.getFormatCurrency(format);
        // The order list is created here and shared by reference with its adapter, so later
        // methods change it in place instead of reassigning it.
        this.listOrdering = new ArrayList<>();
        this.adapterOrderScreen = new AdapterOrderDualScreen(context, listOrdering);
        LinearLayoutManager orderLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvListOrder.setLayoutManager(orderLayout);
        rvListOrder.setAdapter(adapterOrderScreen);

        this.listProduct = new ArrayList<>();
        // All three layout managers are created once and reused each time the view mode switches.
        this.productLayoutManager= new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.productCardLayoutManager= new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        this.productGridLayoutManager = new GridLayoutManager(context, 3);
        this.productGridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // 0 = card, 1 = grid, 2 = list
        int type = (SharedPreferenceManage.getInstance().getInt("Type_Dual_Screen_View_Product", 2));
        // Restores the last chosen layout. Any stored value other than 0 or 1 falls back to the
        // list layout.
        if (type == 0) {
            TypeView = 0;
            btnViewCard.setImageResource(R.drawable.ic_btn_order_display_card);
            rvListProduct.setLayoutManager(productCardLayoutManager);
            adapterProductDisplay = new AdapterProductDisplay(context, listProduct, 0);
        } else if (type == 1) {
            TypeView = 1;
            btnViewGrid.setImageResource(R.drawable.ic_btn_order_display_module);
            rvListProduct.setLayoutManager(productGridLayoutManager);
            adapterProductDisplay = new AdapterProductDisplay(context, listProduct, 1);
        } else {
            TypeView = 2;
            btnViewList.setImageResource(R.drawable.ic_button_order_display_list);
            rvListProduct.setLayoutManager(productLayoutManager);
            adapterProductDisplay = new AdapterProductDisplay(context, listProduct, 2);
        }
        rvListProduct.setAdapter(adapterProductDisplay);

        this.listCategory = new ArrayList<>();
        LinearLayoutManager categoryLayout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        this.adapterCategoryDisplay = new AdapterCategoryDisplay(context, listCategory);
        rvListCategory.setLayoutManager(categoryLayout);
        rvListCategory.setAdapter(adapterCategoryDisplay);

    }

    public void setEvent(){
         // Redraws the tapped row and the previously selected row, records the new selection, then
         // loads that category's products.
         this.adapterCategoryDisplay.setOnItemClickListener(new AdapterCategoryDisplay.OnCategoryItemsListener() {
            @Override
            public void onItemClickListener(int position) {
                adapterCategoryDisplay.notifyItemChanged(position);
                adapterCategoryDisplay.notifyItemChanged(positionCategorySelect);
                positionCategorySelect = position;
                getProductByCategory(listCategory.get(position));
            }
        });

        btnViewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset the old type's icon before TypeView changes. Calling it after the
                // assignment would reset the new selection instead.
                changeStatusButtonChangeView(TypeView);
                // A new adapter has no item listener, so setProductEvent must run again after the
                // swap. The choice is saved to preferences for the next session.
                adapterProductDisplay = new AdapterProductDisplay(context, listProduct, 0);
                rvListProduct.setLayoutManager(productCardLayoutManager);
                rvListProduct.setAdapter(adapterProductDisplay);
                btnViewCard.setImageResource(R.drawable.ic_btn_order_display_card);
                TypeView = 0;
                setProductEvent();
                SharedPreferenceManage.getInstance().putInt("Type_Dual_Screen_View_Product", TypeView);
            }
        });
        btnViewGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusButtonChangeView(TypeView);
                adapterProductDisplay = new AdapterProductDisplay(context, listProduct, 1);
                rvListProduct.setLayoutManager(productGridLayoutManager);
                rvListProduct.setAdapter(adapterProductDisplay);
                btnViewGrid.setImageResource(R.drawable.ic_btn_order_display_module);
                TypeView = 1;
                setProductEvent();
                SharedPreferenceManage.getInstance().putInt("Type_Dual_Screen_View_Product", TypeView);
            }
        });
        btnViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatusButtonChangeView(TypeView);
                adapterProductDisplay = new AdapterProductDisplay(context, listProduct, 2);
                rvListProduct.setLayoutManager(productLayoutManager);
                rvListProduct.setAdapter(adapterProductDisplay);
                btnViewList.setImageResource(R.drawable.ic_button_order_display_list);
                TypeView = 2;
                setProductEvent();
                SharedPreferenceManage.getInstance().putInt("Type_Dual_Screen_View_Product", TypeView);
            }
        });
        // Attaches listeners to the adapters setControl created.
        setProductEvent();
    }

    /**
     * Sets the label texts from string resources through the stored context.
     */
    public void setLanguage(){
        tvLabelOrdering.setText(context.getResources().getString(R.string.ordering));
        tvLabelTotalItems.setText(context.getResources().getString(R.string.text_order_display_total_product));
        tvLabelTotalPrice.setText(context.getResources().getString(R.string.title_total_amount_due));
        btnAcceptNote.setText(context.getResources().getString(R.string.button_text_allow));
        btnCloseDialogNote.setText(context.getResources().getString(R.string.close));
        tvLabelAddTopping.setText(context.getResources().getString(R.string.title_order_display_add_topping));
    }


    /**
     * Must be called before any tap, because the handlers call the listener directly.
     */
    public void setOnProductDisplayChangeListener(OnProductDisplayChangeListener listener){
        this.mListener = listener;
    }

    public void setProductEvent(){
        // Tap dispatch by product kind. Combos (food type 5) open the combo chooser, parents with
        // children open the child grid, and current-price products do nothing here. Any other
        // product has its count raised by one, or set to 1, before ChangeItemOrdering syncs its
        // line. The total is refreshed on every path.
        this.adapterProductDisplay.setOnProductItemListener(new AdapterProductDisplay.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                ProductModel productModel = listProduct.get(position);
                if (productModel.getFoodType() == 5) showViewSelectCombo(position);
                else if (productModel.getChild_count() > 0) showViewSelectItemChild(position);
                else if (productModel.isCurrentPrice() == 1) {
                } else {
                    if (ProductAmount.get(productModel.getId()) != null) {
                        float quantity = ProductAmount.get(productModel.getId()) + 1;
                        ProductAmount.put(productModel.getId(), quantity);
                        adapterProductDisplay.notifyItemChanged(position);
                        OrderItemModel model = ChangeItemOrdering(productModel);
                        mListener.onItemProductClick(model);
                    } else {
                        ProductAmount.put(productModel.getId(), 1f);
                        adapterProductDisplay.notifyItemChanged(position);
                        OrderItemModel model = ChangeItemOrdering(productModel);
                        mListener.onItemProductClick(model);
                    }
                }

                uploadTotalProduct();
            }
            @Override
            public void onButtonDownClickListener(int position) {
                ProductModel productModel = listProduct.get(position);
                // Expects the product to already have a count. For example, 3 becomes 2: the new
                // count is stored and the line updated. 1 becomes 0, which takes the removal path.
                float quantity = ProductAmount.get(productModel.getId()) - 1;
                if (quantity < 1){
                    // The line is looked up before the count is removed, so it still holds the old
                    // quantity. The host is then told, and the line is deleted by product id.
                    OrderItemModel model = ChangeItemOrdering(productModel);
                    ProductAmount.remove(productModel.getId());
                    mListener.onButtonDownClick(model);
                    deleteOrderById(productModel.getId());
                    adapterProductDisplay.notifyItemChanged(position);
                }else {
                    ProductAmount.put(productModel.getId(), quantity);
                    adapterProductDisplay.notifyItemChanged(position);
                    OrderItemModel model = ChangeItemOrdering(productModel);
                    mListener.onButtonDownClick(model);
                }
                uploadTotalProduct();
            }
        });

        adapterOrderScreen.setOnItemClickedListener(new AdapterOrderDualScreen.OnItemClickedListener() {
            @Override
            public void onItemClick(int position) {
                // Toggles the line's expanded control state and redraws that row.
                if (!listOrdering.get(position).getStateControl()){
                    listOrdering.get(position).setStateControl(true);
                    adapterOrderScreen.notifyItemChanged(position);
                }else {
                    listOrdering.get(position).setStateControl(false);
                    adapterOrderScreen.notifyItemChanged(position);
                }
            }

            @Override
            public void onButtonRemoveClick(int position) {
                // The count is removed and the host told before deletion, so the listener still
                // gets the line. Deletion then uses the matching rule for the kind: id and time
                // for combos, child data for parent or child products, and product id otherwise.
                OrderItemModel model = listOrdering.get(position);
                ProductAmount.remove(model.getProductId());
                mListener.onButtonDownClick(model);
                if (model.getProductModel() != null && model.getProductModel().getFoodType() == 5) {
                    deleteOrderByIdAndTime(model.getProductId(), model.getTimeCreated() != null ? model.getTimeCreated().toString() : "");
                } else if (model.getProductModel() != null && (model.getProductModel().getChild_count() != 0 || (model.getProductModel().getParent_id() != 0 && !TextUtils.isEmpty(model.getProductModel().getExtra_name())))) {
                    deleteOrderItemChild(model.getProductModel().getId(), model.getProductModel().getChild_count(), model.getProductModel().getParent_id(), model.getProductModel().getExtra_name(), model.getTimeCreated().toString());
                } else deleteOrderById(model.getProductId());
            }

            @Override
            public void onButtonAddToppingClick(int position) {
                // Hides the order list, shows the editor, and fills it for this line.
                lnlOrderingManager.setVisibility(View.GONE);
                lnlToppingManager.setVisibility(View.VISIBLE);
                getDataNote(position);
            }
        });



        // Discards edits and resets the same editor state the accept button resets, so the next
        // open starts clean.
        this.btnCloseDialogNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtNoteSelected.setText("");
                extraOldFormat = "";
                extraJson = "";
                orderToppingModel = new OrderToppingModel();
                oldToppingPrice = 0.0f;
                categoryId = "0";

                lnlOrderingManager.setVisibility(View.VISIBLE);
                lnlToppingManager.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Formats with priceFormat from setControl, so it must not be called before onCreate. The
     * value comes from the host.
     */
    public void setTotalPriceAndTemp(float totalPrice){
        tvTotalPrice.setText(priceFormat.format(totalPrice));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void show() {
        // Counts start empty each time the display is shown. listOrdering is not cleared here, so
        // the host's next addAllList or addItemOrder sets the counts again.
        super.show();
        ProductAmount.clear();
    }

    /**
     * Builds a plain line for a product. Its quantity is read from ProductAmount, so the entry
     * must exist. Its price is set through TimeServiceUtils from the product's final price and a
     * group-price JSON built from the product, and print fields are copied before the product is
     * attached.
     */
    public OrderItemModel transferProductToOrderItem(ProductModel productModel) {
        OrderItemModel orderItemModel = new OrderItemModel();

        TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, productModel);
        orderItemModel.setQuantity(ProductAmount.get(productModel.getId()));
        orderItemModel.setTimeCreated(new Date());

        String groupPriceObject = TimeServiceUtils.createToGroupPriceJsonFromProduct(productModel);
        orderItemModel.setTableGroupPriceObject(groupPriceObject);
        TimeServiceUtils.setOrderItemPrice(orderItemModel, productModel.getFinalPrice());

        CreateEditOrderUtils.transferProductToItemPrint(orderItemModel, productModel);

        orderItemModel.setProductModel(productModel);

        return orderItemModel;
    }

    /**
     * Shows the sum of top-level line quantities rounded to an int. Nested combo children are not
     * counted. For example, lines of 1.5 and 2 show 4, since Math.round(3.5f) is 4.
     */
    public void uploadTotalProduct() {
        float totalTemp = 0;
        for (OrderItemModel model : listOrdering) {
            totalTemp+=model.getQuantity();
        }
        tvTotalTemp.setText(Math.round(totalTemp)+"");
    }

    @Override
    public void onSelect(boolean selected) {

    }
}
