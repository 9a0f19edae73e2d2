/*
 * Shows a grid of products whose prices reflect the promotions currently in force, and reports
 * loads, refreshes and item changes to the host activity through a listener interface. onAttach
 * casts the host to that interface, onCreateView creates empty lists and the adapter, and
 * onViewCreated starts the first load. The load fetches promotions and products in parallel,
 * combines them off the main thread, and hands the result to the adapter and listener on the main
 * thread. The data, quantity and listPromotion lists are shared by the adapter, the load
 * callbacks, clearData and refreshData, with quantity holding one counter per product index.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.PromotionInteriorShop;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDataModel;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDetailDataModel;
import vn.valbetia.servicehour.data.remote.service.InteriorShopProductService;
import vn.valbetia.servicehour.data.repository.interior_shop.InteriorShopRepository;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.view.adapter.FragmentInteriorShopAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class FragmentListItemInteriorShop extends Fragment {
    /**
     * Callbacks implemented by the hosting activity; the same listener is also handed to the
     * adapter.
     */
    public interface OnFragmentInteriroShopInteractionListener{
        void OnAddItem(OrderItemModel orderItem);
        void OnMinusItem(OrderItemModel orderItem);
        void OnDataLoaded(List<ProductModel> listData, List<PromotionDataModel> listPromotion);
        void OnDataRefresh();
        void OnchangeNumberItem(List<OrderItemModel> products,boolean isAdd);
    }

    private OnFragmentInteriroShopInteractionListener listener;

    @BindView(R.id.rc_fragment_interior_shop) RecyclerView recyclerView;
    @BindView(R.id.frame_rp_interiror_shop_error)FrameLayout frmError;

    FragmentInteriorShopAdapter adapter;
    List<ProductModel> data;
    /**
     * Per-row counters indexed like data; a load fills the list with zeros when it is empty, and
     * clearData sets it back to zeros.
     */
    private ArrayList<Integer> quantity;
    private List<PromotionDataModel> listPromotion;
    /**
     * Set by refreshData so the next load first empties data and quantity; reset right after that
     * clearing.
     */
    private boolean isRefresh = false;

    private ConnectionDetector connectionDetector;
    private InteriorShopProductService mService;
    /**
     * Holds the load subscription so onDestroyView can dispose of it before the views are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs in onCreateView before setUpUi, which hands these lists to the adapter.
     */
    private void initializeData() {
        listPromotion = new ArrayList<>();
        mService = ApiUtils.onGetCategoryInteriorShop();
        data = new ArrayList<>();
        quantity = new ArrayList<>();
    }

    private void loadPromotionAndData() {
        // Emptying quantity here makes onNext refill it with zeros for the new product set.
        if(isRefresh){
            data.clear();
            quantity.clear();
            if(listener != null) listener.OnDataRefresh();
            isRefresh = false;
        }
        // zip pairs one promotion result with one product map and waits for both; if either source
        // fails, the stream ends in onError.
        Observable.zip(InteriorShopRepository.getInstance().getPromotionFromServer(),
                InteriorShopRepository.getInstance().getListProductsInteriorShop(), new io.reactivex.functions.BiFunction<PromotionInteriorShop, LinkedHashMap<String, ProductModel>, List<ProductModel>>() {
                    @Override
                    public List<ProductModel> apply(PromotionInteriorShop promotionInteriorShop, LinkedHashMap<String, ProductModel> stringProductModelLinkedHashMap) throws Exception {
                        List<ProductModel> beans = new ArrayList<>();
                        // Promotions are applied only when both the product map and the promotion
                        // list are non-empty; otherwise products come back with no promotion
                        // applied, and listPromotion keeps its earlier value.
                        if(stringProductModelLinkedHashMap.size() > 0 && promotionInteriorShop.getData().size() > 0) {
                            listPromotion = promotionInteriorShop.getData();
                            for (PromotionDataModel promotionDataModel : listPromotion) {
                                // Promotions outside their time window are skipped; for the rest,
                                // each detail row is matched to a product by food id, and rows
                                // with no matching product are ignored.
                                if (InteriorShopRepository.isInTimePromotionOrSurcharge(promotionDataModel)) {
                                    for (PromotionDetailDataModel promotionDetailDataModel : promotionDataModel.getPromotionDetail()) {
                                        ProductModel productModel = stringProductModelLinkedHashMap.get(promotionDetailDataModel.getFoodId());
                                        if (productModel == null) continue;
                                        // Example with a regular price of 50000 and changePrice
                                        // "5000": type "4" gives 55000, type "2" gives 45000, and
                                        // type "0" with sub type "0" makes the item free. Products
                                        // are changed in place, so the final price set last wins.
                                        float productPrice = productModel.getRegularPrice();
                                        if (promotionDataModel.getPromotionType().equals("0") && promotionDataModel.getPromotionSubType2().equals("0"))
                                            productModel.setFinalPrice(0);
                                        else if (promotionDataModel.getPromotionType().equals("4"))
                                            productModel.setFinalPrice(productPrice + Float.parseFloat(promotionDetailDataModel.getChangePrice()));
                                        else if (promotionDataModel.getPromotionType().equals("2"))
                                            productModel.setFinalPrice((productPrice - Float.parseFloat(promotionDetailDataModel.getChangePrice())));
                                        else if (promotionDataModel.getPromotionType().equals("0") && promotionDataModel.getPromotionSubType2().equals("1")) {
                                            // Type "0" with sub type "1" attaches the food2Id
                                            // product as a souvenir, carrying the required amount,
                                            // the souvenir amount and both promotion ids; the main
                                            // product's price stays unchanged.
                                            ProductModel productsouvenirs = stringProductModelLinkedHashMap.get(promotionDetailDataModel.getFood2Id());
                                            productsouvenirs.setProductQuantity(Double.parseDouble(promotionDetailDataModel.getAmount()));
                                            productsouvenirs.setSouvenirQuantity(Double.parseDouble(promotionDetailDataModel.getAmount2()));
                                            productsouvenirs.setPromotiondetail_id(Long.parseLong(promotionDetailDataModel.getId()));
                                            productsouvenirs.setIdPromotionMaster(Long.parseLong(promotionDataModel.getId()));
                                            productModel.setSouvenir(productsouvenirs);
                                        }
                                    }
                                }
                            }
                        }
                        // Values come out in the map's insertion order, which sets the order of
                        // the grid.
                        beans.addAll(stringProductModelLinkedHashMap.values());
                        return beans;
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProductModel>>() {
                    @Override public void onSubscribe(Disposable d) { disposables.add(d); }
                    @Override public void onNext(List<ProductModel> beans) {
                        // data is replaced by the new list rather than refilled, and the adapter
                        // gets it through setData below.
                        data = beans;
                        // An empty quantity list, as on the first load or after a refresh, gets
                        // one zero per product; otherwise the existing counts are passed back to
                        // the adapter unchanged.
                        if(quantity.size() == 0){
                            for(int i = 0; i < data.size();i++){
                                quantity.add(0);
                            }
                        }
                        else {
                            adapter.setQuantity(quantity);
                        }
                        if(listener != null) listener.OnDataLoaded(data,listPromotion);
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }
                    // A failure in either source or in the combining step only shows the error
                    // frame, whose click handler retries.
                    @Override public void onError(Throwable e) { frmError.setVisibility(View.VISIBLE); }

                    @Override public void onComplete() { }
                });
    }

    private void setUpData() {
        // The detector is kept for the retry handler and for refreshData, so refreshData works
        // only after onViewCreated has run.
        connectionDetector = new ConnectionDetector(getActivity());
        if (connectionDetector.isConnectingToInternet()) {
            loadPromotionAndData();
        } else {
            CustomToast.customToast(getString(R.string.dialog_error_disconnect), getActivity());
            frmError.setVisibility(View.VISIBLE);
        }
        // When online, tapping the error frame hides it and loads again; when offline, it shows
        // the toast and the frame stays visible.
        frmError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectionDetector.isConnectingToInternet()) {
                    view.setVisibility(View.GONE);
                    loadPromotionAndData();
                } else {
                    CustomToast.customToast(getString(R.string.dialog_error_disconnect), getActivity());
                }
            }
        });
    }


    private void setUpUi() {
        // The column count comes from GetDataToCommunicate for the current activity.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), GetDataToCommunicate.getColumnProductByLandscape(getActivity())));
        recyclerView.setHasFixedSize(true);
        // Up to 20 off-screen rows are kept bound before their views return to the recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideSoftkeyborad(v);
                // Returning false lets the RecyclerView still scroll and handle taps, so the
                // keyboard is hidden on any touch without blocking it.
                return false;
            }
        });
        // The adapter gets the same data, listener and quantity objects the fragment keeps, and
        // both lists are still empty at this point.
        adapter = new FragmentInteriorShopAdapter(getActivity(),data,listener,quantity);
        recyclerView.setAdapter(adapter);
    }

    private void HideSoftkeyborad(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window's soft input state stops the keyboard from reopening on its own, and
        // hideSoftInputFromWindow closes one already open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Resets each non-zero counter to zero and redraws only those rows, then tells the listener
     * the selection was cleared.
     */
    public void clearData(){
        for(int i = 0; i < quantity.size();i++){
            if(quantity.get(i)!=0)
            {
                quantity.set(i,0);
                adapter.notifyItemChanged(i);
            }
        }
        if(listener != null) listener.OnDataRefresh();
    }

    @BindView(R.id.progress_frag_interior_shop) ProgressView progressView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement the listener
        // interface.
        listener  = (OnFragmentInteriroShopInteractionListener)context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_item_interior_shop, container, false);
        ButterKnife.bind(this, view);
        initializeData();
        setUpUi();
        HideSoftkeyborad(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear disposes of a running load so onNext and onError cannot touch destroyed views, and
        // the composite stays usable for the next view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Load callbacks and clearData check for null, so once the host is gone they skip
        // notifying it.
        listener = null;
    }

    public void onNotifyOrderingItemChangeToProductList(String productId, float minusOrAdd){
        // Delegates to the adapter, passing productId and minusOrAdd through unchanged.
        adapter.notifyItemChangeByProductId(productId,minusOrAdd);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because the load callbacks use frmError and
        // adapter.
        setUpData();
    }

    public void refreshData() {
        // When online, isRefresh makes the load start from empty lists and fresh zero counts; when
        // offline, only the toast is shown and the current data stays.
        if (connectionDetector.isConnectingToInternet()) {
            isRefresh = true;
            loadPromotionAndData();
        } else {
            CustomToast.customToast(getString(R.string.dialog_error_disconnect), getActivity());
        }
    }

}
