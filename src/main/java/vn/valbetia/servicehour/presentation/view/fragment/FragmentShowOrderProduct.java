/*
 * Shows the products of one category in a grid and records taps in a product-id-to-quantity map
 * that the hosting order activity owns. Lists are loaded from the local database on a background
 * AsyncTask. initialize loads the category from the fragment arguments when the view is created,
 * and changeData reloads for another category with its subcategories listed first. The map is
 * taken from the host activity in onCreateView, before onViewCreated builds the adapter around it,
 * so counts changed here are visible to the activity. Adapter callbacks update that map, refresh
 * rows and cast the current activity to CreateOrderActivity to pass on the chosen products, while
 * generate and set-price taps go to an attached OnProductClick host.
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
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.activity.CreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickCreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceProductDialog;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.dialog.PromotionSurchargeDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.ShowOrderProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogChooseModifyProduct;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.DialogSelectProductCombo;
import vn.valbetia.servicehour.task.GenFeatureInProduct;

public class FragmentShowOrderProduct extends BaseFragment implements ShowOrderProductAdapter.OnItemClickListener {
    /**
     * Sentinel category id: when initialize reads it, it skips the category lookup and loads the
     * favorite-flag product query instead.
     */
    public static final int POPULAR_CATEGORY = -1;

    /**
     * Bundle key that every factory method writes and initialize reads back.
     */
    protected static final String ARGUMENT_KEY_CATEGORY_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";

    private static final String TAG = FragmentShowOrderProduct.class.getSimpleName();

    @BindView(R.id.rv_show_order_product)
    protected RecyclerView rvShowOrderProduct;

    /**
     * Built in onViewCreated, so the quantity and dialog methods below rely on the view already
     * existing before they notify it.
     */
    ShowOrderProductAdapter showOrderProductAdapter;

    /**
     * Product id to selected quantity. It is the same map object held by the host activity, and it
     * stays null when the host is neither CreateOrderActivity nor QuickCreateOrderActivity.
     */
    private Map<Long, Float> mapSelectProductCount;
    /**
     * Tracks the current load from changeData or initialize so the next changeData call can
     * cancel it.
     */
    private AsyncTask< Void, Void, List< Object > > asyncTask;
    /**
     * Set by initialize from the arguments, or set to POPULAR_CATEGORY if reading them throws.
     */
    private long categoryId;
    /**
     * Non-null only when the attached context implements OnProductClick, which is why
     * onGenerateProduct and onSetPriceProduct check it first.
     */
    OnProductClick onProductClickListener;

    /**
     * No-argument factory: opens the fragment on the popular (favorites) list by storing
     * POPULAR_CATEGORY.
     */
    public static FragmentShowOrderProduct getInstance() {
        FragmentShowOrderProduct fragment = new FragmentShowOrderProduct();

        Bundle args = new Bundle();
        args.putLong(ARGUMENT_KEY_CATEGORY_ID, POPULAR_CATEGORY);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores the given category id exactly as newInstance does; the two factories are
     * interchangeable.
     */
    public static FragmentShowOrderProduct getInstance(long categoryId){
        FragmentShowOrderProduct fragment=new FragmentShowOrderProduct();
        Bundle args=new Bundle();
        args.putLong(ARGUMENT_KEY_CATEGORY_ID,categoryId);
        fragment.setArguments(args);
        return fragment;
    }
    public static FragmentShowOrderProduct newInstance(long categoryId) {
        FragmentShowOrderProduct fragment = new FragmentShowOrderProduct();

        Bundle args = new Bundle();
        args.putLong(ARGUMENT_KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements the interface; otherwise
        // generate and set-price taps are ignored.
        if (context instanceof OnProductClick){
            onProductClickListener=(OnProductClick)context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_order_product, container, false);

        // Binding must come before setupUI, which sets the layout manager on rvShowOrderProduct.
        ButterKnife.bind(this, view);

        // The landscape flag decides the grid column count in setupUI and is also passed to the
        // edit dialog in onShowEditClicked.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);

        // The shared map has to be in place before onViewCreated hands it to the adapter.
        setupListSelectProduct();
        setupUI();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Object> data = new ArrayList<>();
        // The adapter starts with an empty list, and initialize fills it once its background load
        // finishes.
        showOrderProductAdapter = new ShowOrderProductAdapter(getActivity(), data, mapSelectProductCount);
        showOrderProductAdapter.setOnItemClickListener(this);
        // The fragment serves as both the item-click listener and the edit listener, so the
        // adapter callbacks all land in this class.
        showOrderProductAdapter.setOnShowEditClicked(this);
        rvShowOrderProduct.setAdapter(showOrderProductAdapter);
        initialize();

    }

    /**
     * The two checks are independent; if the host activity matches neither type, the map is left
     * unchanged.
     */
    private void setupListSelectProduct() {
        if (getActivity() instanceof CreateOrderActivity) {
            mapSelectProductCount = ((CreateOrderActivity) getActivity()).mapSelectProductCount;
        }
        if (getActivity() instanceof QuickCreateOrderActivity) {
            mapSelectProductCount = ((QuickCreateOrderActivity) getActivity()).mapSelectProductCount;
        }
    }

    /**
     * Column count: 4 for a landscape tablet, 3 for a landscape phone, and 2 for any portrait
     * screen.
     */
    private void setupUI() {
        CustomGridLayoutManager customGridLayoutManager;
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
     * Reloads the grid for another category. Any earlier load still tracked in asyncTask is
     * cancelled first, which means a slow older query cannot overwrite the newer list, because a
     * cancelled AsyncTask skips onPostExecute.
     */
    public void changeData(final long categoryId, final String catServerId) {
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
        }
        asyncTask = new AsyncTask< Void, Void, List< Object > >() {
            @Override
            protected List< Object > doInBackground(Void... voids) {
                // Sorted queries are used unless the stored setting is something other than 1;
                // when the key is missing, the default of 1 selects sorting.
                boolean sortFood = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food",1)==1;
                List< Object > data = new ArrayList<>();
                List< ProductModel > productSet = null;
                try {
                    CategoryModel category = CategoryUseCase.getById(getDatabaseHelper().getCategoryDao(), categoryId);
                    if (category != null) {
                        // A category whose server id is "1" is shown as the favorites list, not by
                        // its own server id.
                        if (category.getCatagoryServerId().equals("1")) {
                            productSet = sortFood?ProductUseCase.getProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0"):ProductUseCase.getProductByFlagFavorite(getDatabaseHelper().getProductDao(), "0");
                            // Promotion and generated-feature data is added only to the favorites
                            // list in this branch, not to ordinary category lists.
                            GenFeatureInProduct.addProductGenAndPromotion(productSet);
                        } else {
                            productSet = sortFood?ProductUseCase.getByCategoryServerIdSorted(getDatabaseHelper().getProductDao(), catServerId):ProductUseCase.getByCategoryServerId(getDatabaseHelper().getProductDao(), catServerId);
                        }
                    } else {
                        // Even when no category row matches categoryId, the products are still
                        // queried by catServerId.
                        productSet = sortFood?ProductUseCase.getByCategoryServerIdSorted(getDatabaseHelper().getProductDao(), catServerId):ProductUseCase.getByCategoryServerId(getDatabaseHelper().getProductDao(), catServerId);
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
                List< CategoryModel > categoryModelList = new ArrayList<>();
                // Subcategories of catServerId are added ahead of the products, so in the adapter
                // they appear before any product.
                categoryModelList.addAll(WorkWithDb.getInstance().getCategoryByParentId(catServerId));
                data.addAll(categoryModelList);
                data.addAll(productSet);

                return data;
            }

            @Override
            protected void onPostExecute(List< Object > data) {
                if (data != null) {
                    showOrderProductAdapter.setData(data);
                }
                // Clearing the reference lets the next changeData call skip cancelling a task that
                // has already finished.
                asyncTask = null;
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Refreshes only the tapped row, while the other changeQuantitySelectProduct overloads refresh
     * the whole list.
     */
    public void changeQuantitySelectProduct(long productId, boolean add, int position) {
        OrderUtils.changeQuantitySelectProduct(mapSelectProductCount, productId, add);
        showOrderProductAdapter.notifyItemChanged(position);
    }

    /**
     * Initial load for the category stored in the arguments. If no arguments were set,
     * getArguments() returns null, the resulting exception is caught, and the popular list is
     * loaded.
     */
    public void initialize() {
        try {
            categoryId = getArguments().getLong(ARGUMENT_KEY_CATEGORY_ID);
        } catch (Exception e) {
            categoryId = POPULAR_CATEGORY;
            e.printStackTrace();
        }

        // An effectively final copy for the anonymous task; note that some branches below still
        // read the categoryId field directly.
        final long cateId = categoryId;

        // executeOnExecutor returns the task itself, so asyncTask keeps a reference that a later
        // changeData call can cancel.
        asyncTask = new AsyncTask< Void, Void, List< Object > >() {


            @Override
            protected List< Object > doInBackground(Void... voids) {
                List< ProductModel > productSet = null;
                List<Object> list = new ArrayList();
                boolean sortFood = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food",1)==1;
                try {
                    // Unlike changeData, the non-favorite branches here query by local category id
                    // instead of a server id, and no subcategories are added.
                    if (categoryId != POPULAR_CATEGORY) {
                        CategoryModel category = CategoryUseCase.getById(getDatabaseHelper().getCategoryDao(), cateId);
                        if (category != null) {
                            if (category.getCatagoryServerId().equals("1")) {
                                productSet = sortFood?ProductUseCase.getProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0"):ProductUseCase.getProductByFlagFavorite(getDatabaseHelper().getProductDao(), "0");
                                GenFeatureInProduct.addProductGenAndPromotion(productSet);
                            } else {
                                productSet = sortFood?ProductUseCase.getByCategoryIdSorted(getDatabaseHelper().getProductDao(), categoryId):ProductUseCase.getByCategoryId(getDatabaseHelper().getProductDao(), cateId);
                            }
                        } else {
                            productSet = sortFood?ProductUseCase.getByCategoryIdSorted(getDatabaseHelper().getProductDao(), categoryId):ProductUseCase.getByCategoryId(getDatabaseHelper().getProductDao(), cateId);
                        }
                    } else {
                        productSet = sortFood?ProductUseCase.getProductByFlagFavoriteSorted(getDatabaseHelper().getProductDao(), "0"):ProductUseCase.getProductByFlagFavorite(getDatabaseHelper().getProductDao(), "0");
                        GenFeatureInProduct.addProductGenAndPromotion(productSet);
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Only products go into this list, with no subcategory entries ahead of them.
                list.addAll(productSet);
                return list;
            }

            @Override
            protected void onPostExecute(List< Object > data) {
                // asyncTask is not cleared here, but cancelling a finished task in changeData has
                // no effect.
                showOrderProductAdapter.setData(data);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Adds one to the product's count and refreshes its row, then gives the product to the
     * CreateOrderActivity returned by MyApp.getActivity().
     */
    @Override
    public void onShowProductClicked(ProductModel productModel, int position) {
        changeQuantitySelectProduct(productModel.getId(), true, position);
        ((CreateOrderActivity) MyApp.getActivity()).getPassProduct(productModel);
    }

    /**
     * Opens the promotion and surcharge dialog for the given note and feeds the promotion products
     * the user picks into the order.
     */
    @Override
    public void onShowPromotionAndSurcharge(String note) {
        PromotionSurchargeDialogFragment dialog = PromotionSurchargeDialogFragment.newInstance(note);
        dialog.setListener(new PromotionSurchargeDialogFragment.OnListenerPromotion() {
            @Override
            public void onGetListProductPromotion(List< ProductModel > items) {
                ((CreateOrderActivity) MyApp.getActivity()).getPassListProductPromotion(items);
                for (ProductModel item : items) {
                    // Each promotion product's own quantity is added to the map through the float
                    // overload, which refreshes the whole list for every item.
                    changeQuantitySelectProduct(item.getId(), (float) item.getQuantity(), true);
                }
            }

            // Changing the selected promotion has no effect in this fragment.
            @Override
            public void onChangeSelectPromotion() {

            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "dialog_promotion");
    }

    /**
     * Handled the same way as a product tap: add one, refresh the row, then pass the item to the
     * activity.
     */
    @Override
    public void onShowServiceClicked(ProductModel product, int position) {
        changeQuantitySelectProduct(product.getId(), true, position);
        ((CreateOrderActivity) MyApp.getActivity()).getPassProduct(product);
    }

    /**
     * Opens a dialog for picking the products that make up the combo.
     */
    @Override
    public void onShowComboDialog(final ProductModel productCombo, int position) {
        DialogSelectProductCombo dialog = DialogSelectProductCombo.newInstance(productCombo.getCombo());
        dialog.setListener(new DialogSelectProductCombo.OnComboListener() {
            @Override
            public void onListProductSelect(List< ProductModel > items) {
                // The combo is always passed with a quantity of 1, together with the products
                // chosen for it.
                productCombo.setQuantity(1);
                ((CreateOrderActivity) MyApp.getActivity()).getPassListProductCombo(productCombo, items);
            }
        });
        // Shown with an empty fragment tag.
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * After a price is chosen successfully, the activity is asked to refresh product prices, with
     * true as the argument.
     */
    @Override
    public void onShowChoosePrice() {
        ChoosePriceProductDialog choosePriceProductDialog = new ChoosePriceProductDialog();
        choosePriceProductDialog.setmListener(new ChoosePriceProductDialog.OnChoosePriceListener() {
            @Override
            public void onChoosePriceSuccess() {
                ((CreateOrderActivity) MyApp.getActivity()).refreshPriceProduct(true);
            }
        });
        choosePriceProductDialog.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Applies the change only when the product already has an entry in the map; for an unselected
     * product it does nothing, not even a refresh.
     */
    public void setNewQuantitySelectProduct(long productId, float quantity, boolean addToOrder) {
        if (mapSelectProductCount.get(productId) != null) {
            OrderUtils.setNewQuantitySelectProduct(mapSelectProductCount, productId, quantity, addToOrder);
            showOrderProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes the count by the given quantity instead of by one, then redraws every row.
     */
    public void changeQuantitySelectProduct(long productId, float quantity, boolean add) {
        OrderUtils.changeQuantitySelectProduct(mapSelectProductCount, productId, quantity, add);
        showOrderProductAdapter.notifyDataSetChanged();
    }

    /**
     * Same change as the positional overload, but redraws every row because no position is known.
     */
    public void changeQuantitySelectProduct(long productId, boolean add) {
        OrderUtils.changeQuantitySelectProduct(mapSelectProductCount, productId, add);
        showOrderProductAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the parent and child products for the category server id, converted to a string, and
     * shows a chooser that calls back into this fragment with the row position.
     */
    @Override
    public void onShowEditClicked(int catagoryServerId, int position) {
        DialogChooseModifyProduct dialog = new DialogChooseModifyProduct(getActivity(),WorkWithDb.getInstance().getProductParentChild(catagoryServerId+""),this,position);
        dialog.show(isLandscape);
    }

    /**
     * Adds one to the count and refreshes the row, then passes the note, extra price and topping
     * to the host. This path casts getActivity() instead of MyApp.getActivity().
     */
    @Override
    public void onShowProductNoteClicked(ProductModel productModel, String note,Double extraPrice, OrderToppingModel toppingModel, int position) {
        changeQuantitySelectProduct(productModel.getId(), true, position);
        ((CreateOrderActivity)getActivity()).getPassProductNote(productModel,note,extraPrice,toppingModel);
    }

    /**
     * Same flow as a product note; the only difference is that the extra price here is a primitive
     * double.
     */
    @Override
    public void onSetServiceNote(ProductModel productModel, String note,double extraPrice, OrderToppingModel toppingModel, int position) {
        changeQuantitySelectProduct(productModel.getId(), true, position);
        ((CreateOrderActivity)getActivity()).getPassProductNote(productModel,note,extraPrice,toppingModel);
    }

    /**
     * Tapping "more services" does nothing in this fragment.
     */
    @Override
    public void onShowMoreServiceClicked(int catagoryServerId, int position) {

    }

    /**
     * Forwarded to the host only when one implementing OnProductClick is attached.
     */
    @Override
    public void onGenerateProduct() {
        if (onProductClickListener!=null){
            onProductClickListener.onClickGenerateItem();
        }
    }

    @Override
    public void onSetPriceProduct(ProductModel productModel, int position) {
        if (onProductClickListener!=null){
            onProductClickListener.onClickSetPriceItem(productModel,position);
        }
    }

    /**
     * Implemented by the host context to handle generate and set-price taps that this fragment
     * does not handle itself.
     */
    public interface OnProductClick{
        void onClickGenerateItem();
        void onClickSetPriceItem(ProductModel product, int position);
    }
}
