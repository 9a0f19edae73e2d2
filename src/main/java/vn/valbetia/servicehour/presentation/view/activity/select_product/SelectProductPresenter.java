/*
 * Loads the data behind the product-picking dialog: top-level menu categories, the favourite
 * product grid, the children and products of a chosen category, a table's default products, and
 * repriced order items. Each load runs as an RxJava Observable whose work is done on the io
 * scheduler, with its result delivered to the view on the Android main thread. Every subscription
 * is collected in one CompositeDisposable. start must come first, because it reads the sort
 * preferences that decide which database queries are used. Grid lists begin with generated tiles
 * (a new product, a price policy and, when the promotion repository reports one, a promotion or
 * surcharge tile) ahead of the favourite products.
 */
package vn.valbetia.servicehour.presentation.view.activity.select_product;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DisposableObserver;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.GenerateProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PromotionModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultOfTableModel;

public class SelectProductPresenter implements SelectProductContact.Presenter {
    /**
     * A category whose server id equals this value is treated as the favourites view, and
     * selecting it shows the same list as loadProducts.
     */
    private static final String CATEGORY_POPULAR_SERVER_ID = "1";

    private Activity mActivity;
    private SelectProductContact.View mView;
    /**
     * Collects every subscription made by the load methods.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Both sort flags default to sorted and are overwritten from preferences in start.
     */
    private boolean isSortedProducts = true;
    private boolean isSortedCategories = true;

    /**
     * Returned by getOrderTempNotImportantToUse, which the view uses as the order for its total
     * when it has none of its own.
     */
    private OrderModel orderTempNotImportantToUse;

    public SelectProductPresenter(Activity activity, SelectProductContact.View view) {
        mActivity = activity;
        mView = view;
        compositeDisposable = new CompositeDisposable();
    }


    @Override
    public void loadCategories() {
        // On the io thread, the sort flag chooses between the sorted and the unsorted
        // menu-category query, child categories are removed so that only top-level ones remain,
        // and the list is delivered on the main thread.
        Observable<List<CategoryModel>> observer = Observable.create(new ObservableOnSubscribe<List<CategoryModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CategoryModel>> e) throws Exception {
                List<CategoryModel> categorysResult = new ArrayList<>();
                categorysResult.addAll(isSortedCategories ? WorkWithDb.getInstance().getAllHaveFlagMenus() : WorkWithDb.getInstance().getAllByFlagMenu());
                List<CategoryModel> categorysChild = new ArrayList<>();
                for (CategoryModel category : categorysResult) {
                    if (category.isChild()) {
                        categorysChild.add(category);
                    }
                }
                // removeAll relies on CategoryModel equality to drop exactly the child entries
                // collected above.
                categorysResult.removeAll(categorysChild);
                e.onNext(categorysResult);
                e.onComplete();
            }
        });
        DisposableObserver<List<CategoryModel>> subscriber = new DisposableObserver<List<CategoryModel>>() {

            @Override
            public void onNext(List<CategoryModel> value) {
                mView.onLoadCategoriesDone(value);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError("" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        compositeDisposable.add(observer.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(subscriber));
    }

    private List<ProductModel> getFavoriteProducts() {
        // The sort flag only decides between the sorted and the unsorted query; the filter
        // argument is the same in both.
        return isSortedProducts ? WorkWithDb.getInstance().getProductByFlagFavoriteSorted("0") : WorkWithDb.getInstance().getProductByFlagFavorite("0");
    }

    @Override
    public void loadProducts() {
        // Loads the favourite grid without showing progress.
        loadProducts(false);
    }


    private List<ProductModel> getProductsByCategory(String categoryServerId) {
        return isSortedProducts ? WorkWithDb.getInstance().getByCategoryServerIdSorted(categoryServerId) : WorkWithDb.getInstance().getByCategoryServerId(categoryServerId);
    }

    @Override
    public void loadProductsByCategory(final CategoryModel category) {
        Observable<List<Object>> observer = Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) throws Exception {
                List<Object> objects = new ArrayList<>();
                // The popular category yields the generated tiles followed by favourite products.
                // Any other category yields its subcategories first and then its own products.
                // Because the list mixes category, product and tile models, it is typed as
                // List<Object>.
                if (CATEGORY_POPULAR_SERVER_ID.equals(category.getCatagoryServerId())) {
                    objects.addAll(getDefaultShowInFavoriteProducts());
                    objects.addAll(getFavoriteProducts());
                } else {
                    objects.addAll(WorkWithDb.getInstance().getCategoryByParentId(category.getCatagoryServerId()));
                    objects.addAll(getProductsByCategory(category.getCatagoryServerId()));
                }
                e.onNext(objects);
                e.onComplete();
            }
        });
        DisposableObserver<List<Object>> subscriber = new DisposableObserver<List<Object>>() {

            @Override
            public void onNext(List<Object> value) {
                mView.onLoadProductsDone(value);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError("" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        compositeDisposable.add(observer.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(subscriber));
    }

    @Override
    public void refreshPricePolicy(boolean isShowProcess) {
        // The product list is reloaded, with progress shown, even when isShowProcess is false;
        // the flag only decides whether the price refresh of both item lists shows progress. With
        // true, onProcessing is called twice and onProcessed once from each chain.
        loadProducts(true);
        if (isShowProcess) {
            mView.onProcessing();
        }
        Observable<Boolean> observer = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Both repricing calls run on the io thread and work directly on the view's live
                // lists, not on copies.
                CreateEditOrderUtils.refreshPolicyPriceOrdering(mView.onGetOrderingItem(), mActivity);
                CreateEditOrderUtils.refreshPolicyPriceOrdered(mView.onGetOrdedItem(), mActivity);
                e.onNext(true);
                e.onComplete();
            }
        });
        DisposableObserver<Boolean> subscriber = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                mView.onProcessed();
            }

            @Override
            public void onError(Throwable e) {
                // Progress is closed before the error message is shown, whether or not progress
                // was opened.
                mView.onProcessed();
                mView.onError("" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        compositeDisposable.add(observer.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(subscriber));
    }

    /*
     * Product default khi khoi tao ban
     * */
    @Override
    public void setProductSelected(OrderModel orderModel) {
        Observable<List<ProductModel>> observer = Observable.create(new ObservableOnSubscribe<List<ProductModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProductModel>> e) throws Exception {
                List<ProductModel> productModelResults = new ArrayList<>();
                // With no order, or with a table id of 0, an empty list is emitted, and the view
                // ignores it.
                if (orderModel != null && orderModel.getTableId() != 0) {
                    TableModel table = WorkWithDb.getInstance().getTableByTableServerId("" + orderModel.getTableId());
                    if (table == null || table.getRoom() == null) {
                        // Returning here emits nothing and never completes, so when the table or
                        // its room is missing the view gets no callback at all.
                        return;
                    }
                    List<ProductDefaultOfTableModel> productDefaultOfTableModels = new ArrayList<>();
                    if (table.getRoom().getProductsSelected() != null) {
                        try {
                            // The room's default products are stored as JSON text. A parse failure
                            // is printed and leaves the empty list, and a null parse result is
                            // replaced by an empty list in both places, so the loop below never
                            // sees null.
                            productDefaultOfTableModels = GsonUtils.getParser().fromJson(table.getRoom().getProductsSelected(), new TypeToken<List<ProductDefaultOfTableModel>>() {
                            }.getType());

                            productDefaultOfTableModels = productDefaultOfTableModels == null ? new ArrayList<>() : productDefaultOfTableModels;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            productDefaultOfTableModels = productDefaultOfTableModels == null ? new ArrayList<>() : productDefaultOfTableModels;
                        }
                    }
                    for (ProductDefaultOfTableModel productDefaultOfTableModel : productDefaultOfTableModels) {
                        // Defaults whose product is no longer in the database are skipped; for the
                        // rest, the stored quantity overrides the quantity on the loaded product
                        // instance.
                        ProductModel productModel = WorkWithDb.getInstance().getProduct(productDefaultOfTableModel.getProductServerId());
                        if (productModel != null) {
                            productModel.setQuantity(productDefaultOfTableModel.getQuantity());
                            productModelResults.add(productModel);
                        }
                    }
                }
                e.onNext(productModelResults);
                e.onComplete();
            }
        });
        DisposableObserver<List<ProductModel>> subscriber = new DisposableObserver<List<ProductModel>>() {

            @Override
            public void onNext(List<ProductModel> value) {
                mView.onLoadProductsDefault(value);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError("" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        compositeDisposable.add(observer.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(subscriber));
    }

    @Override
    public void start() {
        // A stored value of 1, which is also the default when nothing is stored, selects the
        // sorted queries; any other value selects the unsorted ones.
        isSortedProducts = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1) == 1;
        isSortedCategories = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1) == 1;
        // Both loads run concurrently, so products and categories may reach the view in either
        // order.
        loadProducts();
        loadCategories();
    }

    public OrderModel getOrderTempNotImportantToUse() {
        return orderTempNotImportantToUse;
    }

    /**
     * With isShowProcessView true, onProcessing is called here and matched by exactly one
     * onProcessed through stopLoading, on success or on error.
     */
    public void loadProducts(boolean isShowProcessView) {
        if (isShowProcessView) {
            mView.onProcessing();
        }
        Observable<List<Object>> observer = Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) throws Exception {
                List<Object> objects = new ArrayList<>();
                objects.addAll(getDefaultShowInFavoriteProducts());
                objects.addAll(getFavoriteProducts());
                e.onNext(objects);
                e.onComplete();
            }
        });
        DisposableObserver<List<Object>> subscriber = new DisposableObserver<List<Object>>() {

            @Override
            public void onNext(List<Object> value) {
                mView.onLoadProductsDone(value);
                stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.onError("" + e.getMessage());
                stopLoading();
            }

            @Override
            public void onComplete() {
            }

            public void stopLoading() {
                if (isShowProcessView) {
                    mView.onProcessed();
                }
            }
        };
        compositeDisposable.add(observer.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(subscriber));
    }

    /**
     * Builds the leading tiles: the generated product at index 0 and the price policy at index 1.
     * A promotion or surcharge tile, when reported, is inserted at index 1 and pushes the price
     * policy to index 2. Example: both present gives [generated product, promotion-surcharge tile,
     * price policy]. A tile appears only if the repository calls back before
     * hasPromotionOrSurcharge returns.
     */
    private List<Object> getDefaultShowInFavoriteProducts() {
        List<Object> objects = new ArrayList<>();
        objects.add(0, new GenerateProductModel());
        objects.add(1, new PricePolicyModel());
        RepositoryPromotion.getInstance().hasPromotionOrSurcharge(new DataSourcePromotion.OnPromotionListener.OnCheckHasPromotionOrSurcharge() {
            @Override
            public void hasPromotion() {
                objects.add(1, getGenProductPromotion(0));
            }

            @Override
            public void hasNotPromotionAndSurcharge() {
            }

            @Override
            public void hasSurcharge() {
                objects.add(1, getGenProductPromotion(1));
            }

            @Override
            public void hasPromotionAndSurcharge() {
                objects.add(1, getGenProductPromotion(2));
            }

            @Override
            public void onFailed(String message) {
            }
        });
        return objects;
    }

    /**
     * Type 0 names the tile with the promotion string, 1 with the surcharge string and 2 with the
     * combined string; any other type leaves the name empty.
     */
    private static PromotionModel getGenProductPromotion(int type) {
        PromotionModel model = new PromotionModel();
        model.setName(type == 0 ? MyApp.getAppContext().getResources().getString(R.string.promotion) : type == 1 ?
                MyApp.getAppContext().getResources().getString(R.string.surcharge) :
                type == 2 ? MyApp.getAppContext().getResources().getString(R.string.promotion_surcharge) : "");
        return model;
    }
}
