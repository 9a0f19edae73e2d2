/*
 * Lists the gift products that the donate promotions of one order line grant, and returns the ones
 * the user keeps. The host sets the order line, a group quantity and a listener before the view
 * exists. onCreateView builds the adapter and button handlers, then onViewCreated runs loadData,
 * which asks PromotionPriceUtils for the matching promotions, scales their gift amounts and
 * preloads single-product gifts. Choosing a promotion in the list opens SearchFoodDialog to add
 * gift products to it, and OK sends the products of checked promotions to the listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.presentation.customview.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.search_food.SearchFoodDialog;
import vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.adapter.PromotionDonateItemAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DonateItemsFragment extends BaseFragment {
    PromotionDonateItemAdapter mAdapter;
    SearchFoodDialog searchFoodDialog;
    @BindView(R.id.rv_donate_products)
    RecyclerView rvDonateProducts;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Maps each donate promotion to the gift products shown under it; loadData fills it and hands
     * it to the adapter.
     */
    HashMap<PromotionDetailModel, List<ProductModel>> itemsPromotion = new HashMap<>();
    /**
     * Muc dich thong tin quy vi du khuyen mai chi sau 1 mon hang ==> Tim mon hang do khuyen mai gi
     *
     */
    OrderItemModel orderItemModel;

    private PromotionDetailModel promotionDetailModelSelected;

    OnDonateItemsFragmentListener listener;
    /**
     * Quantity used instead of the line's own quantity when a promotion applies to a category; set
     * by the host through setQuantityGroup.
     */
    private double quantityGroup = 0;

    /**
     * Does nothing unless orderItemModel is set and its product is found in the local database; in
     * that case the adapter keeps the empty map from setupUI.
     */
    private void loadData () {
        if (orderItemModel != null) {
            ProductModel currentProduct = WorkWithDb.getInstance().getProduct(orderItemModel.getProductServerId());
            if (currentProduct != null) {
                List<PromotionDetailModel> list = PromotionPriceUtils.getCurrentDonatePromotions(orderItemModel, currentProduct, PromotionPriceUtils.getListDonateProduct());
                boolean isFirst = true;
                for (PromotionDetailModel model : list) {
                    // With option 0, the gift amount is multiplied by the number of whole
                    // multiples of the required amount. Example: amount 3, quantity 7 and amount2
                    // 1 give (int)(7/3) = 2, so amount2 becomes 2.
                    if (model.getPromotionSubType2Option() == 0) {
                        // A zero or negative required amount is treated as 1, which avoids
                        // dividing by zero.
                        double div = model.getAmount() <= 0 ? 1 : model.getAmount();
                        if (model.getIsCategory() == 1) {
                            model.setAmount2(((int)(quantityGroup/div)) * model.getAmount2());
                        } else {
                            model.setAmount2(((int)(orderItemModel.getQuantity() / div)) * model.getAmount2());
                        }
                    }

                    // Only the first promotion is pre-checked, so OK has a selection without any
                    // user action.
                    if (isFirst) {
                        isFirst = false;
                        model.setChecked(true);
                    }

                    List<ProductModel> productModelList = new ArrayList<>();
                    // A gift product is preloaded only when the promotion names one product; for
                    // all-product or category promotions the list starts empty and is filled
                    // through the search dialog.
                    if (!(model.getIsAll2() == 1 || model.getIsCategory2() == 1)) {
                        // The numeric food id is turned into a String key for getProduct.
                        ProductModel promotionProduct =  WorkWithDb.getInstance().getProduct("" + model.getFood2Id());
                        if (promotionProduct != null) {
                            promotionProduct.setQuantity(model.getAmount2());
                            setupProductDonate(promotionProduct, model);
                            productModelList.add(promotionProduct);
                        }
                    }
                    itemsPromotion.put(model, productModelList);
                }
                mAdapter.loadData(itemsPromotion);
            }
        }
    }

    public static DonateItemsFragment newInstance() {
        DonateItemsFragment fragment = new DonateItemsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Products picked in the dialog get quantity 1 and are tagged with
     * promotionDetailModelSelected, which the adapter listener sets before the dialog opens.
     */
    private void setUpDialogSearchFood (){
        searchFoodDialog = new SearchFoodDialog();
        searchFoodDialog.setOnSearchCustomerListener(new SearchFoodDialog.OnSearchProductListener() {
            @Override
            public void onProductsScanBarcode(List<ProductModel> productModels) {
                for( ProductModel product : productModels){
                    product.setQuantity(1);
                    setupProductDonate(product, promotionDetailModelSelected);
                }
                // Expects the adapter's map to already hold a list for the selected promotion;
                // loadData puts one for each promotion it loads.
                mAdapter.getItems().get(promotionDetailModelSelected).addAll(productModels);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectedProduct(ProductModel product) {
                product.setQuantity(1);
                setupProductDonate(product, promotionDetailModelSelected);
                mAdapter.getItems().get(promotionDetailModelSelected).add(product);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupEvent () {
        btnOk.setOnClickListener( view -> {
            if (listener != null) {
                // Only checked promotions are read, and only their products with quantity above 0
                // are returned; HashMap iteration means the returned order follows hash order, not
                // screen order.
                HashMap<PromotionDetailModel, List<ProductModel>>  dataPromotions = mAdapter.getItems();
                List<ProductModel> itemDones = new ArrayList<>();
                for (PromotionDetailModel promotionDetailModel : dataPromotions.keySet()) {
                    if (promotionDetailModel.isChecked()) {
                        for (ProductModel productModel : dataPromotions.get(promotionDetailModel)) {
                            if (productModel.getQuantity() > 0) itemDones.add(productModel);
                        }
                    }
                }

                if (itemDones.size() > 0) {
                    listener.onDone(itemDones);
                } else {
                    // If nothing qualifies, a toast is shown and the listener is not called.
                    CustomToast.customToast(getResources().getString(R.string.not_select_promotion), getActivity());
                }
            }
        });

        btnClose.setOnClickListener(view -> {
           if (listener != null) {
               listener.onClose();
           }
        });
    }

    /**
     * Makes the product a free gift linked to the promotion: price 0, the promotion detail's
     * server id parsed to long, and the master promotion id. If either argument is null, nothing
     * changes.
     */
    private void setupProductDonate (ProductModel promotionProduct, PromotionDetailModel model) {
        if (model != null && promotionProduct != null) {
            promotionProduct.setRegularPrice(0);
            promotionProduct.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(model.getServerId()));
            promotionProduct.setIdPromotionMaster(model.getRomotionId());
        }
    }


    private void setupUI() {
        setUpDialogSearchFood();
        rvDonateProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDonateProducts.addItemDecoration(new DividerItemDecoration(getActivity()));
        // The adapter starts with an empty map, because loadData runs later, in onViewCreated.
        mAdapter = new PromotionDonateItemAdapter(getActivity(), new HashMap<>());
        mAdapter.setListener(promotionDetailModel -> {
            promotionDetailModelSelected = promotionDetailModel;
            // For an all-product promotion the dialog gets 0L; otherwise food2Id is passed as the
            // category server id.
            if (promotionDetailModel.getIsAll2() == 1) {
                showProductByCategory(0L);
            } else {
                showProductByCategory(promotionDetailModel.getFood2Id());
            }
        });

        rvDonateProducts.setAdapter(mAdapter);
    }

    private void showProductByCategory(long categoryServerId) {
        synchronized (this) {
            searchFoodDialog.setCategoryServerId(categoryServerId);
            searchFoodDialog.show(getFragmentManager());
        }
    }

    public double getQuantityGroup() {
        return quantityGroup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupUI must run here, before onViewCreated, because loadData writes into mAdapter.
        View view = inflater.inflate(R.layout.fragment_donate_items, container, false);
        ButterKnife.bind(this, view);
        setupUI();
        setupEvent();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public void setListener(OnDonateItemsFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * This setter and setQuantityGroup must be called before the view is created, since loadData
     * reads both values only once.
     */
    public void setOrderItemModel(OrderItemModel orderItemModel) {
        this.orderItemModel = orderItemModel;
    }

    public void setQuantityGroup(double quantityGroup) {
        this.quantityGroup = quantityGroup;
    }

    /**
     * onDone gets the gift products collected by the OK button; onClose is sent when Close is
     * tapped.
     */
    public interface OnDonateItemsFragmentListener {
        void onDone (List<ProductModel> donetiems);
        void onClose();
    }
}
