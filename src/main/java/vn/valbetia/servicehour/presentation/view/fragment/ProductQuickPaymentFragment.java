/*
 * Shows a grid of subcategories and products for one category, or the favourite-flag products when
 * the id is -1, so the user can add items to the order that the host activity is building. Loading
 * runs on a background AsyncTask started from onViewCreated, which queries the database and then
 * installs a ShowOrderProductAdapter on the bound RecyclerView. Selected quantities live in a map
 * borrowed from the host activity in onCreateView, which must happen before loading, because the
 * adapter is built from that map. Click handlers raise a product's count in that shared map,
 * refresh the adapter and forward the product to the listener the host supplied through onAttach.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickCreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.promotion.dialog.PromotionSurchargeDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.ShowOrderProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogChooseModifyProduct;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.DialogSelectProductCombo;
import vn.valbetia.servicehour.task.GenFeatureInProduct;
import vn.valbetia.servicehour.task.CustomToast;

/**
 * A fragment for showing the category's products.
 */
public class ProductQuickPaymentFragment extends BaseFragment implements ShowOrderProductAdapter.OnItemClickListener {

    private static final String TAG = FragmentShowOrderProduct.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the category id for initialize to read back.
     */
    private static final String ARGUMENT_KEY_CATEGORY_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";

    @BindView(R.id.rv_show_order_product)
    RecyclerView rvShowOrderProduct;

    private ShowOrderProductAdapter showOrderProductAdapter;
    /**
     * Assigned by the background load on the worker thread and only read there within this class.
     */
    private List<ProductModel> products;
    private long categoryId;
    /**
     * Product id to selected quantity. It is the host activity's own map, so counts changed here
     * are seen by the activity and by the adapter, which receives the same reference.
     */
    private Map<Long, Float> mapSelectProductCount;
    private CategoryModel category;
    private CustomGridLayoutManager customGridLayoutManager;

    /**
     * The load in progress, or null once it has finished; kept so that a new initialize call can
     * cancel an older load.
     */
    private AsyncTask<Void, Void, Void> asyncTask;
    private List<ProductModel> productsSend;
    private ProductModel productModel;

    // call back when click generate item
    OnProductClick onProductClickListener;

    // call back when set current price product
    OnSetCurrentPriceProductClick onSetCurrentPriceProductClickListener;

    private OnProductQuickPaymentClickListener onProductQuickPaymentClickListener;

    /**
     * Create a new fragment instance of {@link ProductQuickPaymentFragment}.
     *
     * @param categoryId the category's id. Use -1 if you want to get all the products with flag
     *                   favorite.
     * @return the new fragment instance
     */
    public static ProductQuickPaymentFragment newInstance(long categoryId) {
        ProductQuickPaymentFragment productFragment = new ProductQuickPaymentFragment();
        Bundle args = new Bundle();
        // Storing the id in the arguments lets it survive fragment recreation; initialize reads it
        // back from there, so it relies on the fragment having been created through this method.
        args.putLong(ARGUMENT_KEY_CATEGORY_ID, categoryId);
        productFragment.setArguments(args);
        return productFragment;
    }

    /**
     * Set up for access list products selected.
     */
    private void setupListSelectProduct() {
        // Only CreateOrderActivity and QuickCreateOrderActivity supply the map; under any other
        // host it stays null and the quantity methods below cannot work.
        if (getActivity() instanceof CreateOrderActivity) {
            mapSelectProductCount = ((CreateOrderActivity) getActivity()).mapSelectProductCount;
        }
        if (getActivity() instanceof QuickCreateOrderActivity) {
            mapSelectProductCount = ((QuickCreateOrderActivity) getActivity()).mapSelectProductCount;
        }
    }

    private void setupUI() {
        // Landscape tablets get 4 columns, landscape phones 3, and portrait always 2, whatever the
        // device.
        if (isLandscape) {
            if (Utils.isTablet(getActivity())) {
                customGridLayoutManager = new CustomGridLayoutManager(4);
            } else {
                customGridLayoutManager = new CustomGridLayoutManager(3);
            }
        } else {
            customGridLayoutManager = new CustomGridLayoutManager(2);
        }
        rvShowOrderProduct.setLayoutManager(customGridLayoutManager);
    }

    /**
     * Method changeQuantitySelectProduct called when we change quantity a product.
     *
     * @param idProduct id produc need to be change quantity.
     * @param isAdd     add or minus product quantity.
     */
    public void changeQuantitySelectProduct(long idProduct, boolean isAdd, int position) {

        // An existing entry moves by one in either direction, so 2 becomes 3 or 1; an absent entry
        // is created with 1 only when adding, so a subtract on an unselected product changes
        // nothing.
        if (mapSelectProductCount.get(idProduct) != null) {
            float count = mapSelectProductCount.get(idProduct);
            if (isAdd) {
                count++;
            } else {
                count--;
            }
            mapSelectProductCount.put(idProduct, count);

        } else {
            if (isAdd) {
                mapSelectProductCount.put(idProduct, 1f);
            }
        }
        // Only the clicked row is redrawn, unlike the overloads without a position, which refresh
        // the whole list.
        showOrderProductAdapter.notifyItemChanged(position);

    }

    /**
     * Initialize the fragment.
     */
    public void initialize() {
        // A load still running from an earlier call is cancelled; a cancelled AsyncTask skips
        // onPostExecute, so the older load cannot replace the adapter built by this one.
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
        categoryId = getArguments().getLong(ARGUMENT_KEY_CATEGORY_ID);
        asyncTask = new AsyncTask<Void, Void, Void>() {

            // Subcategories first, then products; the adapter receives this mixed list of
            // CategoryModel and ProductModel items.
            List<Object> listObject = new ArrayList<>();
            boolean loadFailed = false;

            @Override
            protected Void doInBackground(Void... params) {
                // The sort setting defaults to 1, so products come in sorted order unless the
                // stored preference holds another value.
                try {

                    // Check config sort product by position
                    boolean isSort = SharedPreferenceManage.getInstance()
                            .getInt("vn.valbetia.servicehour.config.sort_food", 1) == 1;

                    // Stays empty unless a stored category is found, so only that branch
                    // contributes subcategories.
                    List<CategoryModel> cateList = new ArrayList<>();
                    // Id -1 and a found category whose server id is "1" both load the
                    // favourite-flag products; any other found category loads its products by
                    // server id plus its child categories; an id with no stored category still
                    // tries products by local category id.
                    if (categoryId != -1) {
                        category = CategoryUseCase
                                .getById(getDatabaseHelper().getCategoryDao(), categoryId);
                        if (category != null) {

                            if (category.getCatagoryServerId().equals("1")) {
                                products = isSort ? ProductUseCase
                                        .getProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0")
                                        : ProductUseCase
                                                .getProductByFlagFavorite(
                                                        getDatabaseHelper().getProductDao(), "0");

                                // Only the favourite lists go through
                                // GenFeatureInProduct.addProductGenAndPromotion before display;
                                // the per-category lists do not.
                                GenFeatureInProduct.addProductGenAndPromotion(products);


                            } else {
                                products = isSort ? ProductUseCase
                                        .getByCategoryServerIdSorted(getDatabaseHelper().getProductDao(),
                                                category.getCatagoryServerId())
                                        : ProductUseCase
                                                .getByCategoryServerId(getDatabaseHelper().getProductDao(),
                                                        category.getCatagoryServerId());
                            }

                            // Child categories are looked up by the parent's server id, not by its
                            // local id.
                            cateList = WorkWithDb.getInstance().getCategoryByParentId(category.getCatagoryServerId());

                        } else {
                            products = isSort ? ProductUseCase.getByCategoryIdSorted(getDatabaseHelper().getProductDao(), categoryId)
                                    : ProductUseCase.getByCategoryId(getDatabaseHelper().getProductDao(), categoryId);
                        }
                    } else {
                        products = isSort ? ProductUseCase
                                .getProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0")
                                : ProductUseCase.getProductByFlagFavorite(getDatabaseHelper().getProductDao(), "0");

                        GenFeatureInProduct.addProductGenAndPromotion(products);
                    }

                    // Both lists are added only after every query has returned; if one throws,
                    // listObject stays empty and the adapter is built with no items.
                    listObject.addAll(cateList);
                    listObject.addAll(products);

                } catch (SQLException e) {
                    // The failure is only recorded here; the toast has to wait for onPostExecute,
                    // which runs on the UI thread.
                    e.printStackTrace();
                    loadFailed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Even after a failure the adapter is still created, so the grid is replaced by an
                // empty one rather than left showing older items.
                if (loadFailed) {
                    CustomToast.customToast(MyApp.getAppContext().getString(R.string.message_error_load), MyApp.getActivity());
                }
                // The adapter gets the shared count map, so later quantity changes only need a
                // notify call to appear.
                showOrderProductAdapter = new ShowOrderProductAdapter(MyApp.getActivity(), listObject, mapSelectProductCount);

                // The fragment itself handles both the item callbacks and the edit callback of the
                // adapter.
                showOrderProductAdapter.setOnItemClickListener(ProductQuickPaymentFragment.this);

                showOrderProductAdapter.setOnShowEditClicked(ProductQuickPaymentFragment.this);

                rvShowOrderProduct.setAdapter(showOrderProductAdapter);
                // Clearing the reference marks the load as finished, so the next initialize has
                // nothing to cancel.
                asyncTask = null;
            }
        };
        // The thread pool executor lets this load run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the quick-payment listener only when it implements the interface;
        // otherwise the handlers that check for null ignore product clicks entirely, including the
        // count change.
        if (context instanceof OnProductQuickPaymentClickListener) {
            onProductQuickPaymentClickListener = (OnProductQuickPaymentClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_show_order_product, container, false);
        ButterKnife.bind(this, view);

        productsSend = new ArrayList<>();
        // isLandscape must be set before setupUI, which picks the column count from it;
        // productsSend starts empty for each new view.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);

        // The count map must be in place before onViewCreated starts the load, because the adapter
        // is built from it.
        setupListSelectProduct();
        setupUI();
        return view;
    }

    @Override
    public void onGenerateProduct() {
        // Forwarded only when a listener was set through setOnProductClickListener.
        if (onProductClickListener != null) {
            onProductClickListener.onClickGenerateItem();
        }
    }

    @Override
    public void onSetPriceProduct(ProductModel productModel, int posProduct) {
        // posProduct is not used here; only the product goes to the listener, and no count
        // changes.
        if (onSetCurrentPriceProductClickListener != null) {
            onSetCurrentPriceProductClickListener.onClickSetCurrentPrice(productModel);
        }

    }

    @Override
    public void onSetServiceNote(ProductModel productModel, String serviceNote, double extraPrice, OrderToppingModel orderToppingModel, int posProduct) {
        // The count rises by one before the listener receives the note, extra price and topping,
        // so the grid already shows the new quantity.
        if (onProductQuickPaymentClickListener != null) {
            changeQuantitySelectProduct(productModel.getId(), true, posProduct);
            onProductQuickPaymentClickListener.onItemProductNoteClickListener(productModel, serviceNote, extraPrice, orderToppingModel);
        }
    }

    @Override
    public void onShowChoosePrice() {
        // Once a price is chosen, the host is asked to refresh product prices; the dialog itself
        // reports only success.
        ChoosePriceProductDialog choosePriceProductDialog = new ChoosePriceProductDialog();
        choosePriceProductDialog.setmListener(new ChoosePriceProductDialog.OnChoosePriceListener() {
            @Override
            public void onChoosePriceSuccess() {
                onProductQuickPaymentClickListener.refreshPriceProduct();

            }
        });

        choosePriceProductDialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onShowComboDialog(final ProductModel productModel, final int pos) {
        // The product's combo is handed to the dialog; when the user confirms, the combo product's
        // quantity is set to 1, its count rises by one at that row and the chosen items go to the
        // host together with it.
        DialogSelectProductCombo dialogSelectProductCombo =
                DialogSelectProductCombo.newInstance(productModel.getCombo());
        dialogSelectProductCombo.setListener(new DialogSelectProductCombo.OnComboListener() {
            @Override
            public void onListProductSelect(List<ProductModel> listProductSelect) {
                productModel.setQuantity(1.0);
                changeQuantitySelectProduct(productModel.getId(), true, pos);
                onProductQuickPaymentClickListener.onItemComboClickListener(productModel, listProductSelect);
            }
        });
        dialogSelectProductCombo.show(getActivity().getSupportFragmentManager(), "");
    }


    @Override
    public void onShowEditClicked(int id, int pos) {
        // The id is turned into a string to fetch the product's parent-child variants; this
        // fragment is passed as the dialog's listener together with the row position.
        List<ProductModel> productModels = WorkWithDb.getInstance().getProductParentChild("" + id);
        DialogChooseModifyProduct dialogChooseModifyProduct = new DialogChooseModifyProduct(getActivity(), productModels, this, pos);
        dialogChooseModifyProduct.show(isLandscape);
    }

    @Override
    public void onShowMoreServiceClicked(int id, int pos) {

    }

    @Override
    public void onShowProductClicked(ProductModel productModel, int pos) {

        // Same order as the other click handlers: raise the count at the clicked row first, then
        // forward the product to the host.
        if (onProductQuickPaymentClickListener != null) {
            changeQuantitySelectProduct(productModel.getId(), true, pos);

            onProductQuickPaymentClickListener.onItemProductClickListener(productModel);
        }


    }

    @Override
    public void onShowProductNoteClicked(ProductModel productModel, String serviceNote, Double extraPrice, OrderToppingModel orderToppingModel, int pos) {

        // Same as onSetServiceNote, reached from the adapter's note callback instead.
        if (onProductQuickPaymentClickListener != null) {
            changeQuantitySelectProduct(productModel.getId(), true, pos);
            onProductQuickPaymentClickListener.onItemProductNoteClickListener(productModel, serviceNote, extraPrice, orderToppingModel);
        }
    }

    @Override
    public void onShowServiceClicked(ProductModel productModel, int pos) {

        if (onProductQuickPaymentClickListener != null) {
            changeQuantitySelectProduct(productModel.getId(), true, pos);
            onProductQuickPaymentClickListener.onItemProductClickListener(productModel);
        }
    }

    @Override
    public void onShowPromotionAndSurcharge(String nameProduct) {

        PromotionSurchargeDialogFragment promotionSurchargeDialogFragment = PromotionSurchargeDialogFragment
                .newInstance(nameProduct);
        promotionSurchargeDialogFragment
                .setListener(new PromotionSurchargeDialogFragment.OnListenerPromotion() {
                    @Override
                    public void onGetListProductPromotion(List<ProductModel> listProductPromotion) {
                        // The host gets the promotion list first, then each listed product's count
                        // rises by one; the overload used has no position, so the whole list
                        // refreshes once per product.
                        onProductQuickPaymentClickListener.onItemPassListProductPromotion(listProductPromotion);
                        for (ProductModel productModel : listProductPromotion) {
                            changeQuantitySelectProduct(productModel.getId(), true);
                        }
                    }

                    @Override
                    public void onChangeSelectPromotion() {

                    }

                });
        promotionSurchargeDialogFragment
                .show(getActivity().getSupportFragmentManager(), "dialog_promotion");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, since onPostExecute sets the adapter on the
        // RecyclerView bound in onCreateView.
        initialize();
    }


    /**
     * Method setNewQuantitySelectProduct called when we change quantity a product.
     *
     * @param idProduct id produc need to be change quantity.
     * @param quantity  amount to add to or subtract from the product quantity.
     * @param isAdd     add or minus product quantity.
     */
    public void setNewQuantitySelectProduct(long idProduct, float quantity, boolean isAdd) {
        // Unlike changeQuantitySelectProduct, only products already in the map are changed; an
        // absent id is ignored even when adding. Example: count 3 with quantity 1.5 and isAdd
        // false becomes 1.5.
        if (mapSelectProductCount.get(idProduct) != null) {
            float count = mapSelectProductCount.get(idProduct);
            if (isAdd) {
                count += quantity;
            } else {
                count -= quantity;
            }

            mapSelectProductCount.put(idProduct, count);
            showOrderProductAdapter.notifyDataSetChanged();
        }
    }


    public void setOnProductClickListener(OnProductClick onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public void setOnSetCurrentPriceProductClickListener(OnSetCurrentPriceProductClick onSetCurrentPriceProductClickListener) {
        this.onSetCurrentPriceProductClickListener = onSetCurrentPriceProductClickListener;
    }

    /**
     * Method changeQuantitySelectProduct called when we change quantity a product.
     *
     * @param idProduct id produc need to be change quantity.
     * @param isAdd     add or minus product quantity.
     */
    public void changeQuantitySelectProduct(long idProduct, boolean isAdd) {

        // Same step of one as the positional overload, but with no row known it refreshes the
        // whole list.
        if (mapSelectProductCount.get(idProduct) != null) {


            float count = mapSelectProductCount.get(idProduct);
            if (isAdd) {
                count++;
            } else {
                count--;
            }

            mapSelectProductCount.put(idProduct, count);

        } else {
            if (isAdd) {
                mapSelectProductCount.put(idProduct, 1f);
            }
        }
        showOrderProductAdapter.notifyDataSetChanged();

    }

    /**
     * Method changeQuantitySelectProduct called when we change quantity a product.
     *
     * @param idProduct id produc need to be change quantity.
     * @param quantity  quantity product.
     * @param isAdd     whether the quantity is added; otherwise the count stays unchanged.
     */
    public void changeQuantitySelectProduct(long idProduct, float quantity, boolean isAdd) {

        // When isAdd is false an existing count stays as it is, though it is written back and the
        // list still refreshes. Example: count 1 plus quantity 2.5 gives 3.5; an absent id with
        // quantity 2.5 starts at 2.5.
        if (mapSelectProductCount.get(idProduct) != null) {


            float count = mapSelectProductCount.get(idProduct);
            if (isAdd) {
                count += quantity;
            }

            mapSelectProductCount.put(idProduct, count);

        } else {
            if (isAdd) {
                mapSelectProductCount.put(idProduct, quantity);
            }
        }
        showOrderProductAdapter.notifyDataSetChanged();
    }


    /**
     * Set through setOnProductClickListener and called from onGenerateProduct.
     */
    public interface OnProductClick {
        void onClickGenerateItem();
    }

    /**
     * Interface call back when set current price product
     */
    public interface OnSetCurrentPriceProductClick {
        void onClickSetCurrentPrice(ProductModel productModel);
    }

    /**
     * Clicking a product.
     */
    public interface OnProductQuickPaymentClickListener {
        void onItemProductClickListener(ProductModel productModel);

        void onItemProductNoteClickListener(ProductModel productModel, String serviceNote,
                                            Double extraPrice, OrderToppingModel orderToppingModel);

        void onItemComboClickListener(ProductModel productModel, List<ProductModel> list);

        void onItemPassListProductPromotion(List<ProductModel> listProductPromotion);

        /**
         * Called after the price dialog reports success.
         */
        void refreshPriceProduct();
    }
}
