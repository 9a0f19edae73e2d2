/*
 * Drives the order create and edit screen: it loads menu categories and product lists, loads the
 * current order and its items, saves newly selected items to the local database (optionally
 * printing them), cancels orders through the server, and makes sure the order's customer exists
 * locally. Nearly every action builds an RxJava Observable that does database or network work on a
 * background scheduler and reports back to the view on the Android main thread. Each subscription
 * is collected in one CompositeDisposable that onViewDestroy clears. Shared mutable state links
 * the steps: a shift chosen in the shift picker is stored in shiftLocalId just before a save reads
 * it, two running flags stop a second save from starting while one is in flight, and start() must
 * run first so the sort flags are set before anything is loaded.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.LogFile;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerDebt;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetDebtByCustomerId;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.GenerateProductModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product.model.PromotionModel;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.InfoOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.ParamOrderModel;
import vn.valbetia.servicehour.presentation.view.activity.product_default_table.ProductDefaultOfTableModel;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrintUtils;
import vn.valbetia.servicehour.task.refresh_order.RefreshAllOrder;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.DeleteOrderAdvance;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Presenter half of the create and edit order contract; it keeps the host Activity for resources,
 * toasts, permission checks and the shift picker, and calls back into the view for ids, staff
 * details, progress indicators and navigation.
 */
public class CreateAndEditOrderPresenter implements CreateAndEditOrderContact.Presenter {
    /**
     * A category whose server id equals this value is treated as the popular list:
     * loadProductsByCategory shows the leading placeholder entries and favorite products for it
     * instead of its sub categories and products.
     */
    private static final String CATEGORY_POPULAR_SERVER_ID = "1";
    private Activity mActivity;
    private CreateAndEditOrderContact.View mView;
    private CompositeDisposable compositeDisposable;
    /**
     * Re-entry guard for saveOrderProcess; it is set just before the background save starts and
     * cleared again in onNext, onError and onComplete, so a second tap during a save returns at
     * once.
     */
    boolean isRunningOnSaveProcess = false;
    /**
     * Last order read through getOrderModel or loadOrderInfo; it is written from background
     * threads and exposed through getOrderTempNotImportantToUse.
     */
    private OrderModel orderTempNotImportantToUse;

    /**
     * Re-entry guard for saveOrderAndPrintProcess, set before the background work and cleared in
     * each observer callback.
     */
    boolean isRunningOnSaveAndPrintProcess = false;

    /**
     * Both sort flags default to true and are overwritten in start() from preferences, so loads
     * made before start() use the sorted queries.
     */
    private boolean isSortedProducts = true;
    private boolean isSortedCategories = true;
    /**
     * Shift id handed to the order during a save; each save path first runs the shift picker,
     * whose callback stores the chosen id here before the save process starts.
     */
    private String shiftLocalId = "";
    /**
     * Chooses which order code generator saveOrderOnly uses for a new order when codes are
     * generated locally.
     */
    private boolean orderAtTheCounter = false;

    public CreateAndEditOrderPresenter(Activity mActivity, CreateAndEditOrderContact.View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        // One CompositeDisposable for the presenter's lifetime; clear() in onViewDestroy disposes
        // what it holds but still accepts new subscriptions afterwards.
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Builds the placeholder entries that lead the favorites list. With the hide quick add
     * preference set the list is [PricePolicyModel], otherwise [GenerateProductModel,
     * PricePolicyModel]. A promotion entry is then inserted at index 1, giving for example
     * [GenerateProductModel, PromotionModel, PricePolicyModel], or [PricePolicyModel,
     * PromotionModel] when quick add is hidden. The list is returned right after the check, so a
     * promotion entry is included only if the listener has been called by then.
     */
    private List<Object> getDefaultShowInFavoriteProducts() {
        final List results = new ArrayList<>();
        if (SharedPreferenceManage.getInstance().getBoolean("Key_Hide_Quick_Add_Product", false)) {
            results.add(0, new PricePolicyModel());
        } else {
            results.add(0, new GenerateProductModel());
            results.add(1, new PricePolicyModel());
        }

        // Each positive callback inserts one PromotionModel at index 1, named by type 0, 1 or 2;
        // the no promotion and failure callbacks leave the list unchanged.
        RepositoryPromotion.getInstance().hasPromotionOrSurcharge(new DataSourcePromotion.OnPromotionListener.OnCheckHasPromotionOrSurcharge() {
            @Override
            public void hasPromotion() {
                results.add(1, getGenProductPromotion(0));
            }

            @Override
            public void hasSurcharge() {
                results.add(1, getGenProductPromotion(1));
            }

            @Override
            public void hasPromotionAndSurcharge() {
                results.add(1, getGenProductPromotion(2));
            }

            @Override
            public void hasNotPromotionAndSurcharge() {

            }

            @Override
            public void onFailed(String message) {

            }
        });


        return results;
    }

    /**
     * Favorite products are read with the flag argument "0", through the sorted query when
     * isSortedProducts is set.
     */
    private List<ProductModel> getFavoriteProducts() {
        return isSortedProducts ? WorkWithDb.getInstance().getProductByFlagFavoriteSorted("0") :
                WorkWithDb.getInstance().getProductByFlagFavorite("0");
    }

    /**
     * Creates a placeholder PromotionModel whose only field set here is its display name: type 0
     * takes the promotion string, 1 the surcharge string and 2 the combined string; the
     * application context is used, so no Activity is needed.
     */
    private static PromotionModel getGenProductPromotion(int type) {
        PromotionModel promotionModel = new PromotionModel();
        String name = "";
        switch (type) {
            case 0:
                name = MyApp.getAppContext().getResources().getString(R.string.promotion);
                break;
            case 1:
                name = MyApp.getAppContext().getResources().getString(R.string.surcharge);
                break;
            case 2:
                name = MyApp.getAppContext().getResources().getString(R.string.promotion_surcharge);
                break;
        }
        promotionModel.setName(name);
        return promotionModel;
    }


    /**
     * Products of one category by its server id, sorted or not according to isSortedProducts.
     */
    private List<ProductModel> getProductsByCategory(String strIdCategory) {
        return isSortedProducts ? WorkWithDb.getInstance().getByCategoryServerIdSorted(strIdCategory) :
                WorkWithDb.getInstance().getByCategoryServerId(strIdCategory);
    }

    /**
     * Staff id and name are read from the view on every call, including from the background save
     * threads, so they reflect the view's values at save time.
     */
    private String getStaffId() {
        return mView.getStaffId();
    }

    private String getStaffName() {
        return mView.getStaffName();
    }

    /**
     * Recomputes the order total from the stored data; the save paths call this after inserting
     * the new items so the total includes them.
     */
    private float updateTotalDataFull(final long oder_id, final String strLocalOrderId) {
        return GetDataToCommunicate.returnOrderTotalFull(oder_id, strLocalOrderId);
    }


    /**
     * Cancels an order only when a connection is present. The order and its items are first
     * changed in memory: status 5, the reason, the cashier name and id from the login preferences,
     * a log entry and version codes raised by one. The server cancel call then runs, and only when
     * it reports true are the items and then the order written to the local database. On a server
     * failure nothing is persisted, although the in-memory objects have already been changed.
     */
    @Override
    public void cancelOrder(final boolean print, final OrderModel order, final String reason) {
        if (CheckingInternet.checkingInternet(MyApp.getAppContext()) == true) {
            if (order == null) {
                CustomToast.showToastError(mActivity, mActivity.getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                return;
            }
            order.setStatus(5);
            order.setTimeModified(GetDataToCommunicate.returnNow());
            order.setCancelReason(reason);
            order.setCashier(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
            order.setCashier_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
            order.setLog_order(OrderUtils.createLogDescription(order, "", "", 2));
            order.setVersionCode(order.getVersionCode() + 1);
            order.setTimeModified(GetDataToCommunicate.returnNow());
            // Items are loaded before the server call so that the same objects can be written
            // afterwards; a null list is tolerated in both places.
            final List<OrderItemModel> orderItemModels = WorkWithDb.getInstance().getOrderItemByOrderIdWithStatus(order);
            if (orderItemModels != null) {
                for (OrderItemModel orderItemModel : orderItemModels) {
                    orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                    orderItemModel.setStatus(5);
                }
            }

            // The server call runs on a new thread and its boolean is handled on the main thread,
            // where the local writes are started as a second chain.
            compositeDisposable.add(GetDataToCommunicate.processCancelOrder(order.getOrderServerId(), reason)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                    boolean isSuccess = true;
                                    // A null item list is replaced by an empty one, so isSuccess
                                    // stays true and the order itself is still updated.
                                    for (OrderItemModel orderItem : orderItemModels != null ? orderItemModels : new ArrayList<OrderItemModel>()) {
                                        boolean success = WorkWithDb.getInstance().updateModified(orderItem);
                                        if (!success) {
                                            isSuccess = false;
                                        }
                                    }
                                    e.onNext(isSuccess);
                                    e.onComplete();
                                }
                            });

                            compositeDisposable.add(observable
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                    .flatMap(itemsUpdated -> {
                                        if (itemsUpdated) {
                                            boolean isSuccess = WorkWithDb.getInstance().update(order);
                                            return Observable.just(isSuccess);
                                        } else {
                                            return Observable.just(false);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(orderUpdated -> {
                                        if (orderUpdated) {
                                            CustomToast.showToastSuccesstion(MyApp.getAppContext(), MyApp.getAppContext().getResources().getString(R.string.message_success), Toast.LENGTH_SHORT);
                                            if (print) {
                                                // Sets the same shared flag that the successful save
                                                // paths set, then re-reads every item of the order
                                                // from the database so the printed tickets carry the
                                                // stored cancel status; passing 5 to printBarKitchen
                                                // matches the status written above.
                                                SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                                                List<OrderItemModel> printItems = WorkWithDb.getInstance().getAllOrderItemByIdOrOrderServerId(order);
                                                mView.printBarKitchen(printItems, true, false, 5);
                                            } else {
                                                mView.closeActivity();
                                            }
                                        } else {
                                            CustomToast.showToastError(mActivity, mActivity.getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                                        }
                                    }, throwable -> {
                                        CustomToast.showToastError(mActivity, mActivity.getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                                    }));
                        } else {
                            CustomToast.showToastError(mActivity, mActivity.getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                        }
                    }, throwable -> {
                        // The server's error message is shown when it has text; a null or empty
                        // message falls back to the generic error string.
                        if (throwable.getMessage() != null && !TextUtils.isEmpty(throwable.getMessage())) {
                            CustomToast.showToastError(mActivity, throwable.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            CustomToast.showToastError(mActivity, mActivity.getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
                        }
                    }))
            ;
        } else {
            CustomToast.showToastError(MyApp.getAppContext(), mActivity.getResources().getString(R.string.title_not_connected), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Ensures the order's customer is stored locally. Nothing happens for a null order or an empty
     * customer id. Otherwise the view gets lockButtonAction(false), the local table is checked on
     * a new thread, and lockButtonAction(true) follows once the customer is found, or once the
     * server lookup and insert complete or fail. When the customer is missing, it is fetched from
     * the debt endpoint and inserted.
     */
    public void checkInforCustomer(final OrderModel order) {
        if (order == null) return;
        if (!TextUtils.isEmpty(order.getCustomer_id())) {
            if (mView != null) mView.lockButtonAction(false);

            final String customer_id = order.getCustomer_id();
            Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    CustomerModel customerOld = WorkWithDb.getInstance().getCustomerBySvId(customer_id);
                    if (customerOld == null) {
                        e.onNext(false);
                    } else {
                        e.onNext(true);
                    }
                    e.onComplete();
                }
            });

            compositeDisposable.add(observable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(hasVerify -> {
                        if (hasVerify == true) {
                            if (mView != null) mView.lockButtonAction(true);
                        } else {
                            // Wraps the Retrofit enqueue callback in an Observable: a network
                            // failure becomes onError, while any non-successful response,
                            // non-success status or missing customer emits false and completes, so
                            // the completion handler still runs.
                            Observable<Boolean> debtObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                                    // Request parameters are the stored token, the shop id and the
                                    // customer's server id.
                                    Map<String, String> data = new HashMap<>();
                                    String shop = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
                                    data.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
                                    data.put("shop_id", shop);
                                    data.put("customer_id", customer_id);

                                    GetDebtByCustomerId request = new GetDebtByCustomerId();
                                    request.run(data);
                                    request.getCallback().enqueue(new Callback<ResultDebtModel>() {
                                        @Override
                                        public void onFailure(Call<ResultDebtModel> call, Throwable t) {
                                            e.onError(t);
                                        }

                                        @Override
                                        public void onResponse(Call<ResultDebtModel> call, Response<ResultDebtModel> response) {
                                            if (!response.isSuccessful()) {
                                                e.onNext(false);
                                                e.onComplete();
                                                return;
                                            }
                                            ResultDebtModel bodyDebt = response.body();
                                            // Only a body whose status equals "success" is turned
                                            // into a customer; the comparison is exact, so any
                                            // other casing counts as a failure.
                                            if (bodyDebt.getStatus().equals("success")) {
                                                CustomerDebt customerDebt = bodyDebt.getCustomerDebt();
                                                if (customerDebt != null) {
                                                    CustomerModel customerModel = new CustomerModel();
                                                    customerModel.setCustomerId(GetDataToCommunicate.convertObjectToString(customerDebt.getId()));
                                                    customerModel.setAddress(GetDataToCommunicate.convertObjectToString(customerDebt.getAddress()));
                                                    // Missing numeric fields default to zero and missing
                                                    // text fields to an empty string; the debt string is
                                                    // parsed as a float, so "12.5" becomes 12.5f.
                                                    customerModel.setDebt(customerDebt.getDebt() == null ? 0 : Float.parseFloat(bodyDebt.getCustomerDebt().getDebt()));
                                                    customerModel.setName(customerDebt.getName() == null ? "" : bodyDebt.getCustomerDebt().getName());
                                                    customerModel.setNumberPhone(customerDebt.getTel() == null ? "" : bodyDebt.getCustomerDebt().getTel());
                                                    customerModel.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebt.getPaymentMethod()));
                                                    customerModel.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebt.getCustomerOrderCount()));
                                                    customerModel.setTotal_point(customerDebt.getTotalPoint() == null ? 0 : customerDebt.getTotalPoint().intValue());
                                                    customerModel.setTotal_earn_point(customerDebt.getTotalEarnPoint() == null ? 0 : customerDebt.getTotalEarnPoint().intValue());
                                                    customerModel.setTotal_buy_amount_fix(customerDebt.getTotalBuyAmount() == null ? 0.0 : customerDebt.getTotalBuyAmount().doubleValue());
                                                    customerModel.setTotal_remain_amount(customerDebt.getTotalRemainAmount() == null ? 0 : customerDebt.getTotalRemainAmount().intValue());
                                                    customerModel.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerDebt.getMemberCardType()));
                                                    customerModel.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerDebt.getRankCardStartDate()));
                                                    customerModel.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerDebt.getRankCardExpireDate()));
                                                    customerModel.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerDebt.getCustomerGroupId()));

                                                    // Insert
                                                    boolean isInsert = WorkWithDb.getInstance().insert(customerModel);

                                                    // The insert result is emitted, but the subscriber
                                                    // below ignores the value and only reacts to
                                                    // completion or error.
                                                    e.onNext(isInsert);
                                                    e.onComplete();
                                                } else {
                                                    e.onNext(false);
                                                    e.onComplete();
                                                }
                                            } else {
                                                e.onNext(false);
                                                e.onComplete();
                                            }
                                        }
                                    });
                                }
                            });

                            compositeDisposable.add(debtObservable
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(isInserted -> {

                                    }, throwable -> {
                                        mView.showAttention("Khách hàng", "Lỗi khi cập nhật thông tin khách hàng");
                                        if (mView != null) mView.lockButtonAction(true);
                                    }, () -> {
                                        if (mView != null) mView.lockButtonAction(true);
                                    }));
                        }
                    }, throwable -> {

                    }));
        }

    }

    /**
     * Decides how to leave the order screen for payment. If both lists are empty an attention
     * message is shown and the buttons are unlocked. Otherwise it saves with isUpdateForBack true,
     * using the save and print path when the save print button preference is on (its default) and
     * the plain save path when it is off. Only itemsOrdered is passed on; itemsOrdering only
     * counts toward the emptiness check.
     */
    @Override
    public void checkoutOrderGoToPaymentScreen(final long oder_id, final String strLocalOrderId,
                                               final List<OrderItemModel> itemsOrdered, final List<OrderItemModel> itemsOrdering) {
        boolean isOrderNeedSave = !CollectionUtils.isEmpty(itemsOrdered) || !CollectionUtils.isEmpty(itemsOrdering);
        if (!isOrderNeedSave) {
            mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.title_no_order));
            mView.lockButtonAction(true);
        } else {
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.show.SAVE_PRINT_BUTTON", true)) {
                saveOrderAndPrint(oder_id, strLocalOrderId, itemsOrdered, true);
            } else {
                saveOrder(oder_id, strLocalOrderId, itemsOrdered, true);
            }
        }
    }

    /**
     * Deletes the order and its items through DeleteOrderAdvance when the order is found by server
     * id or local id; an unknown order is ignored.
     */
    public void deleteOrder(long orderId, String strLocalOrderId) {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, strLocalOrderId);
        if (orderModel != null) {
            DeleteOrderAdvance.deleteOrderAndItems(MyApp.getAppContext(), orderModel);
        }
    }

    /**
     * Reads the order by server id or local id and caches the result, which may be null, in
     * orderTempNotImportantToUse before returning it.
     */
    @Override
    public OrderModel getOrderModel(long oder_id, String strLocalOrderId) {
        synchronized (String.valueOf(strLocalOrderId)) {
            return orderTempNotImportantToUse = WorkWithDb.getInstance().getOrderByIdOrLocalId(oder_id, strLocalOrderId);
        }
    }

    /**
     * Loads the current order on a new thread and hands it to the listener on the main thread. The
     * varargs only decide the progress dialog: with no extra argument it is shown, while any extra
     * argument, even false, suppresses it; for example getOrderModelInBackground(l) shows it and
     * getOrderModelInBackground(l, false) does not. onProcessed is called either way, and on error
     * the listener receives null.
     */
    @Override
    public void getOrderModelInBackground(final CreateAndEditOrderContact.OnGetOrderListener listener, boolean... runInBackground) {
        boolean isShowDialog = false;
        if (runInBackground == null || runInBackground.length <= 0) {
            isShowDialog = true;
        }
        if (isShowDialog) mView.onProcessing();
        Observable<OrderModel> observable = Observable.create(new ObservableOnSubscribe<OrderModel>() {

            @Override
            public void subscribe(ObservableEmitter<OrderModel> e) throws Exception {
                // The order ids are read from the view when the subscription runs on the
                // background thread, not when this method is called.
                OrderModel orderModel = getOrderModel(mView.getmOrderId(), mView.getmLocalOrderId());
                e.onNext(orderModel);
                e.onComplete();
            }
        });
        compositeDisposable.add(observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderModel -> {
                    mView.onProcessed();
                    if (listener != null) {
                        listener.onGetSuccess(orderModel);
                    }
                }, throwable -> {
                    mView.onProcessed();
                    mView.onError(throwable.getMessage() + "");
                    if (listener != null) {
                        listener.onGetSuccess(null);
                    }
                }, () -> {

                }));
    }

    public OrderModel getOrderTempNotImportantToUse() {
        return orderTempNotImportantToUse;
    }

    /**
     * Loads menu categories on the io scheduler and passes only top level ones to the view;
     * categories flagged as children are dropped.
     */
    @Override
    public void loadCategories() {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<CategoryModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CategoryModel>> e) throws Exception {
                List<CategoryModel> categoryModels = new ArrayList<CategoryModel>();
                List<CategoryModel> childs = new ArrayList<>();
                categoryModels.addAll(isSortedCategories ? WorkWithDb.getInstance().getAllHaveFlagMenus()
                        : WorkWithDb.getInstance().getAllByFlagMenu());
                // Children are collected first and removed afterwards, because removing from
                // categoryModels inside the for-each loop would throw a
                // ConcurrentModificationException.
                for (CategoryModel cate : categoryModels) {
                    if (cate.isChild()) {
                        childs.add(cate);
                    }
                }
                categoryModels.removeAll(childs);
                e.onNext(categoryModels);
                e.onComplete();
            }
        });
        DisposableObserver<List<CategoryModel>> observer = new DisposableObserver<List<CategoryModel>>() {
            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage() + "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CategoryModel> categoryModels) {
                mView.onLoadCategoriesDone(categoryModels);
            }
        };
        // The raw Observable makes subscribeWith return Object, hence the cast; the result is the
        // observer itself, which is a Disposable.
        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Loads the order and its items for display. The flag picks both the progress style and the
     * view callback: true uses onProcessing and onInitDataNotChangeOrderedItems, false uses
     * onLoading and onInitDataDone. The work runs inside ExecuteSyncOrderTask.executeOrder with
     * the view's order id, local id and server id, and the result also refreshes
     * orderTempNotImportantToUse.
     */
    @Override
    public void loadOrderInfo(final boolean notAddNewOrderedItems) {
        if (notAddNewOrderedItems) {
            mView.onProcessing();
        } else {
            mView.onLoading();
        }
        Observable observable = Observable.create(new ObservableOnSubscribe<InfoOrderModel>() {
            @Override
            public void subscribe(final ObservableEmitter<InfoOrderModel> e) throws Exception {
                ExecuteSyncOrderTask.executeOrder(mView.getmOrderId(), mView.getmLocalOrderId(),
                        mView.getOrderServerId(),
                        new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {

                                // B1: get all items of the order
                                List<OrderItemModel> items = WorkWithDb.getInstance().getAllOrderItems(orderModel);

                                // B2: Conver to info Model
                                InfoOrderModel infoOrderModel = CreateEditOrderUtils.convertItemsToInfoModel(items, orderModel);

                                // B3: Set to order tem not important to use
                                orderTempNotImportantToUse = infoOrderModel.getOrderModel();

                                // B4: Sending order tab back
                                e.onNext(infoOrderModel);
                                // The emitter is completed from inside execute, so the observer's
                                // onComplete hides the progress indicator.
                                e.onComplete();

                                return true;
                            }

                            @Override
                            public void executeDone(boolean hasMovedTable) {

                            }
                        });
            }
        });

        DisposableObserver<InfoOrderModel> observer = new DisposableObserver<InfoOrderModel>() {

            @Override
            public void onError(Throwable e) {
                LogFile.addLogError("Lỗi lấy thông tin order " + e.getMessage());
                mView.onError(e.getMessage() + "");
                // onComplete is called by hand because RxJava does not call it after onError, and
                // this is what hides the progress indicator.
                onComplete();
            }

            @Override
            public void onComplete() {
                if (notAddNewOrderedItems) {
                    mView.onProcessed();
                } else {
                    mView.onLoaded();
                }
            }

            @Override
            public void onNext(InfoOrderModel model) {
                // A converted model without an order closes the screen; otherwise the view is
                // initialised first and the customer check runs afterwards, so its button lock
                // follows the initial display.
                if (model.getOrderModel() == null) {
                    mView.closeActivity();
                } else {
                    if (notAddNewOrderedItems) {
                        mView.onInitDataNotChangeOrderedItems(model);
                    } else {
                        mView.onInitDataDone(model);
                    }

                    checkInforCustomer(model.getOrderModel());
                }
            }
        };
        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void loadProducts() {
        // Loads the default product list without a progress indicator.
        loadProducts(false);
    }

    /**
     * Loads the grid for one category on the io scheduler as a mixed list. For the popular
     * category it is the placeholder entries followed by favorite products; for any other it is
     * its sub categories followed by its products, so a category with two sub categories and three
     * products yields five entries, categories first.
     */
    @Override
    public void loadProductsByCategory(final CategoryModel categoryModel) {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) throws Exception {
                List<Object> objects = new ArrayList<Object>();
                if (CATEGORY_POPULAR_SERVER_ID.equals(categoryModel.getCatagoryServerId())) {
                    objects.addAll(getDefaultShowInFavoriteProducts());
                    objects.addAll(getFavoriteProducts());
                } else {
                    objects.addAll(WorkWithDb.getInstance().getCategoryByParentId(categoryModel.getCatagoryServerId()));
                    objects.addAll(getProductsByCategory(categoryModel.getCatagoryServerId()));
                }
                e.onNext(objects);
                e.onComplete();
            }
        });
        DisposableObserver<List<Object>> observer = new DisposableObserver<List<Object>>() {
            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage() + "");
                LogFile.addLogError("Lỗi chọn danh mục món " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<Object> objects) {
                mView.onLoadProductsDone(objects);
            }
        };
        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));

    }

    @Override
    public void onViewDestroy() {
        // Disposes every pending subscription, so no callback reaches a destroyed view; the
        // disposable stays usable if the presenter is reused.
        compositeDisposable.clear();
    }

    /**
     * Always reloads the product list with a progress indicator, because prices shown there depend
     * on the price policy. When the flag is false it stops there; when true it also re-prices the
     * ordering and ordered items held by the view, sends the order to the server for an order that
     * is not new, and then tells the view to redraw the items and the changed total.
     */
    @Override
    public void refreshPricePolicy(final boolean hasNotInitAllOrdeItems) {
        loadProducts(true);
        if (!hasNotInitAllOrdeItems) {
            return;
        }
        mView.onProcessing();
        Observable observable = Observable.create(new ObservableOnSubscribe<OrderModel>() {
            @Override
            public void subscribe(ObservableEmitter<OrderModel> e) throws Exception {
                // The order model is read before the items are re-priced, so the model sent and
                // emitted is the one loaded at that moment.
                synchronized (String.valueOf(mView.getmLocalOrderId())) {
                    synchronized (Long.valueOf(mView.getmOrderId())) {
                        OrderModel orderModel = getOrderModel(mView.getmOrderId(), mView.getmLocalOrderId());
                        CreateEditOrderUtils.refreshPolicyPriceOrdering(mView.onGetOrderingItem(), mActivity);
                        CreateEditOrderUtils.refreshPolicyPriceOrdered(mView.onGetOrdedItem(), mActivity);
                        if (!mView.isNewOrder()) {
                            GetDataToCommunicate.sendOrderToServer(orderModel);
                        }
                        e.onNext(orderModel);
                        e.onComplete();
                    }
                }
            }
        });

        DisposableObserver<OrderModel> observer = new DisposableObserver<OrderModel>() {
            @Override
            public void onError(Throwable e) {
                mView.onProcessed();
                mView.onError(e.getMessage() + "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(OrderModel orderModel) {
                mView.refreshAllOrdeItemsPolicyPriceDone();
                mView.onOrderTotalHasChange(orderModel);
                mView.onProcessed();
            }
        };
        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Saves without printing. A save is needed when there are items to print or the order is new;
     * when leaving for payment with nothing to save, the view goes straight to payment. Otherwise
     * the shift picker runs and its callback stores the shift before saveOrderProcess starts.
     */
    @Override
    public void saveOrder(final long order, final String localId, final List<OrderItemModel> orderItemPrints, final boolean isUpdateForBack) {
        boolean isOrderNeedSave = !CollectionUtils.isEmpty(orderItemPrints) || mView.isNewOrder();
        if (isUpdateForBack == true && !isOrderNeedSave) {
            mView.goToPayment();
        } else {
            // Chọn ca trước khi lưu order
            ShiftUtils.onSelectShift(mActivity, new OnSelectShift() {
                @Override
                public void onSelected(String shiftId) {
                    shiftLocalId = shiftId;
                    saveOrderProcess(order, localId, orderItemPrints, isUpdateForBack);
                }
            });
        }

    }

    /**
     * Same entry rule as saveOrder, but the shift picker's callback starts
     * saveOrderAndPrintProcess, which also decides whether and what to print.
     */
    @Override
    public void saveOrderAndPrint(final long order, final String localId, final List<OrderItemModel> orderItemPrints, final boolean isUpdateForBack) {
        boolean isOrderNeedSave = !CollectionUtils.isEmpty(orderItemPrints) || mView.isNewOrder();

        if (isUpdateForBack == true && !isOrderNeedSave) {
            mView.goToPayment();
        } else {
            // Chọn ca trước khi lưu order
            ShiftUtils.onSelectShift(mActivity, new OnSelectShift() {
                @Override
                public void onSelected(String shiftId) {
                    shiftLocalId = shiftId;
                    saveOrderAndPrintProcess(order, localId, orderItemPrints, isUpdateForBack);
                }
            });
        }
    }


    /**
     * Saves the given items and decides what to print. It returns at once while another save and
     * print is running, shows a message when the permission check with "2" fails, and with no
     * items either goes to payment or shows a message. Otherwise it runs inside
     * ExecuteSyncOrderTask.executeOrder with the timeout argument 30000 and emits one result code
     * that the observer below turns into printing or navigation.
     */
    public void saveOrderAndPrintProcess(final long order, final String localId, final List<OrderItemModel> orderItemPrints, final boolean isUpdateForBack) {

        if (isRunningOnSaveAndPrintProcess) return;

        if (AskForPermission.ask(mActivity, "2") == false) {
            mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.no_permission));
            mView.lockButtonAction(true);
            return;
        }

        if (orderItemPrints == null || orderItemPrints.size() == 0) {
            if (isUpdateForBack)
                mView.goToPayment();
            else {
                mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.title_no_order));
                mView.lockButtonAction(true);
            }
            return;
        }
        isRunningOnSaveAndPrintProcess = true;
        mView.onProcessing();

        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // 0: print temp bill, 1: print kitchen, 2: no printer available, 3: save failed, 4: print kitchen then continue with template
                final int[] ketqua = {1};

                ExecuteSyncOrderTask.executeOrder(order, localId, "",
                        new ExecuteSyncOrderTask.ExecuteFunction() {

                            @Override
                            public boolean execute(OrderModel orderModel) {
                                if (orderModel != null) {
                                    // When a default setting status exists for group 0, its id
                                    // becomes the order's table status.
                                    SettingStatusModel statusDefault = WorkWithDb.getInstance().getSettingStatusDefaultByGroupId(0);
                                    if (statusDefault != null) {
                                        orderModel.setTable_status((int) statusDefault.getStaus_id());
                                    }
                                }
                                // Template preference: 1 maps to result 0 and 2 maps to result 4;
                                // the default 0 or any other value maps to result 1 once a printer
                                // is available.
                                int typeTempplatePrint = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.posapp.TEMPPLATE_PRINT_OF_SAVE_AND_PRINT", 0);

                                List<String> listLogOrderItem = new ArrayList<>();

                                // One timestamp string, formatted in the device's default time
                                // zone, is shared by the order and all of its new items so they
                                // carry the same time.
                                String orderDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                                try {
                                    boolean isSaveOk = true;
                                    // B1: save order
                                    OrderUtils.saveOrderInformation(orderModel, orderDate, getStaffName(), getStaffId());


                                    // B2: Save order items
                                    for (int i = 0; i < orderItemPrints.size(); i++) {
                                        // Unlike saveOrderOnly, the caller's own item objects are
                                        // filled and inserted, so the same objects are later
                                        // expanded and printed.
                                        TransferOrderItem.transferNewOrderItemFromItemSelectedPrint2(orderItemPrints.get(i), orderModel, orderDate);

                                        String strLocalIdOrderItem = orderItemPrints.get(i).getLocalId();
                                        ProcessOrderUtils.saveOrderItemCombo(orderItemPrints.get(i), orderModel, strLocalIdOrderItem, getStaffId(), getStaffName());
                                        listLogOrderItem.add(OrderUtils.createLogOrderItem(orderModel, orderItemPrints.get(i), 0));

                                        // Insert
                                        boolean hasSaved = WorkWithDb.getInstance().insert(orderItemPrints.get(i));
                                        // The loop stops at the first failed insert; items
                                        // inserted before it stay in the database, the order row
                                        // is not updated, and the result becomes 3.
                                        if (hasSaved == false) {
                                            isSaveOk = false;
                                            break;
                                        }
                                    }

                                    // The version before the increment picks the log entry type:
                                    // an order at version 1 is logged with type 0 and saved as
                                    // version 2, while an order at version 3 is logged with type 1
                                    // and saved as version 4.
                                    int versionCode = orderModel.getVersionCode();

                                    // Update order


                                    orderModel.setVersionCode(versionCode + 1);

                                    // Setting the server flag to 1 marks the order for syncing,
                                    // and the total is recomputed only after the items have been
                                    // inserted.
                                    orderModel.setServerFlags(1);
                                    orderModel.setTotal(updateTotalDataFull(order, localId));


                                    orderModel.setShiftLocalId(shiftLocalId);

                                    // For a new order, when local code generation is enabled, a
                                    // code already stored for this local id is reused; otherwise a
                                    // new code is generated and stored against the local id.
                                    if (mView.isNewOrder() && SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.format.GEN_ORDER_CODE_BY_LOCAL")) {
                                        // gen order code
                                        String strCheck = GetDataToCommunicate.getStateIdOrderLocal(orderModel.getLocalId(), "");
                                        if (!TextUtils.isEmpty(strCheck)) {
                                            orderModel.setOrderCode(strCheck);
                                        } else {
                                            String orderCode = GetDataToCommunicate.generateAutoIncreseOrderCode();
                                            orderModel.setOrderCode(orderCode);
                                            GetDataToCommunicate.saveStateOrderCodeState(orderModel.getLocalId(), "", orderCode);
                                        }
                                    }

                                    String strOrderItemLog = OrderUtils.parseListLogOrderItemToString(listLogOrderItem);
                                    if (versionCode == 1) {
                                        orderModel.setLog_order(OrderUtils.createLogDescription(orderModel, "", strOrderItemLog, 0));
                                    } else {
                                        orderModel.setLog_order(OrderUtils.createLogDescription(orderModel, "", strOrderItemLog, 1));
                                    }


                                    if (isSaveOk) {
                                        boolean updateHasSucess = WorkWithDb.getInstance().update(orderModel);
                                        if (updateHasSucess == true) {
                                            SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                                            // The result is decided only after both the item
                                            // inserts and the order update succeed: with a printer
                                            // available it follows the template preference,
                                            // without one it is 2, and any failure or exception
                                            // yields 3.
                                            boolean isPrinterHavingAnyQueue = PrintRoundQueueUtils.isAnyPrinterAvailable(false);
                                            if (isPrinterHavingAnyQueue == true) {
                                                if (typeTempplatePrint == 1) {
                                                    ketqua[0] = 0;
                                                } else if (typeTempplatePrint == 2) {
                                                    ketqua[0] = 4;
                                                } else {
                                                    ketqua[0] = 1;
                                                }
                                            } else ketqua[0] = 2;
                                        } else ketqua[0] = 3;
                                    } else ketqua[0] = 3;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ketqua[0] = 3;
                                }

                                return true;
                            }

                            @Override
                            public void executeDone(boolean hasMovedTable) {

                            }
                        }, 30000);
                // executeOrder has returned by this point, so whatever value ketqua holds is
                // emitted once.
                e.onNext(ketqua[0]);
                e.onComplete();
            }
        });

        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            public void onError(Throwable e) {
                // On an error the table of the affected order, if it has a name, is refreshed
                // through RefreshAllOrder, and the guard and buttons are released.
                LogFile.addLogError("Lỗi lưu order " + e.getMessage());
                mView.onError(e.getMessage() + "");
                mView.onProcessed();
                OrderModel orderModel = getOrderModel(order, localId);
                if (orderModel != null) {
                    if (!TextUtils.isEmpty(orderModel.getTableName())) {
                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), order);
                    }
                }
                isRunningOnSaveAndPrintProcess = false;
                mView.lockButtonAction(true);
            }

            @Override
            public void onComplete() {
                isRunningOnSaveAndPrintProcess = false;
                mView.lockButtonAction(true);
            }

            @Override
            public void onNext(final Integer aBoolean) {
                // With the combo detail print preference on, the children of each combo are
                // appended to the print list with their parent id set to the parent's local id
                // when it has one. The size is read once before the loop, so appended children are
                // not expanded again. For a parent with quantity above 1 each child quantity is
                // multiplied by it: a parent of 3 with a child of 2 prints the child as 6. The
                // child objects themselves are changed.
                if (SharedPreferenceManage.getInstance().getBoolean("print_combo_detail", false)) {
                    int sizeOrderItemprints = orderItemPrints.size();
                    for (int index = 0; index < sizeOrderItemprints; index++) {
                        if (orderItemPrints.get(index).getOrderItemChild().size() > 0) {
                            if (orderItemPrints.get(index).getQuantity() > 1) {
                                String strLocalIdOrderItemParent = null;
                                if (!TextUtils.isEmpty(orderItemPrints.get(index).getStrLocalId())) {
                                    strLocalIdOrderItemParent = orderItemPrints.get(index).getStrLocalId();
                                }
                                for (OrderItemModel itemModelChild : orderItemPrints.get(index).getOrderItemChild()) {
                                    if (strLocalIdOrderItemParent != null) {
                                        itemModelChild.setParentId(strLocalIdOrderItemParent);
                                    }
                                    itemModelChild.setQuantity(itemModelChild.getQuantity() * orderItemPrints.get(index).getQuantity());
                                    orderItemPrints.add(itemModelChild);
                                }
                            } else {
                                String strLocalIdOrderItemParent = null;
                                if (!TextUtils.isEmpty(orderItemPrints.get(index).getStrLocalId())) {
                                    strLocalIdOrderItemParent = orderItemPrints.get(index).getStrLocalId();
                                }
                                for (OrderItemModel itemModelChild : orderItemPrints.get(index).getOrderItemChild()) {
                                    if (strLocalIdOrderItemParent != null) {
                                        itemModelChild.setParentId(strLocalIdOrderItemParent);
                                    }
                                    orderItemPrints.add(itemModelChild);
                                }
                            }
                        }
                    }
                }

                mView.onProcessed();
                isRunningOnSaveAndPrintProcess = false;

                // Acts on the result code produced in the background step.
                switch (aBoolean) {
                    case 0:
                        // Result 0: the order is reloaded without a dialog and a temporary bill is
                        // printed; a null order prints nothing.
                        getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                            @Override
                            public void onGetSuccess(OrderModel orderModel) {
                                if (orderModel != null) {
                                    mView.printTempBill(orderModel, isUpdateForBack);
                                }
                            }
                        });
                        break;
                    case 1:
                        // Result 1 when leaving for payment: the order is reloaded first, and if
                        // its type and the matching payment preference (type 2 with the quick
                        // payment switch, type 1 with the payment switch) are both set, the view
                        // goes to payment without printing here; otherwise the sorted items are
                        // printed.
                        if (isUpdateForBack) {
                            getOrderModelInBackground(new CreateAndEditOrderContact.OnGetOrderListener() {
                                @Override
                                public void onGetSuccess(OrderModel orderModel) {
                                    if (orderModel == null) return;
                                    if (orderModel.getType() == 2 && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT_QUICK")) {

                                        mView.goToPayment();
                                    } else if (orderModel.getType() == 1 && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.switch.print.SWITCH_PRINT_KITCHEN_WHEN_PAYMENT")) {

                                        mView.goToPayment();
                                    } else {
                                        PrintUtils.sortItemsToPrintBySetting(orderItemPrints);
                                        mView.printBarKitchen(orderItemPrints, true, isUpdateForBack, 4);
                                    }
                                }
                            });
                        } else {
                            PrintUtils.sortItemsToPrintBySetting(orderItemPrints);
                            mView.printBarKitchen(orderItemPrints, true, isUpdateForBack, 4);
                        }

                        break;
                    // Result 2, no printer available: the view goes to payment or closes, with
                    // nothing printed.
                    case 2:
                        if (isUpdateForBack)
                            mView.goToPayment();
                        else mView.closeActivity();
                        break;
                    case 3:
                        // Result 3, save failed: the order's table is refreshed when the order
                        // exists and has a table name.
                        OrderModel saveOrderFail = getOrderModel(order, localId);
                        if (saveOrderFail != null) {
                            if (!TextUtils.isEmpty(saveOrderFail.getTableName())) {
                                RefreshAllOrder.annoucedMessageAndRefresh(getOrderModel(order, localId).getTableName(), order);
                            }
                        }
                        break;
                    case 4: {
                        // Result 4 prints the kitchen tickets like result 1 and then sets
                        // needContinuePrintTemplate; nothing in this class reads or resets that
                        // flag.
                        PrintUtils.sortItemsToPrintBySetting(orderItemPrints);
                        mView.printBarKitchen(orderItemPrints, true, isUpdateForBack, 4);
                        needContinuePrintTemplate = true;
                    }
                    break;
                }
            }
        };

        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Public flag set by result 4 of saveOrderAndPrintProcess.
     */
    public boolean needContinuePrintTemplate = false;

    /**
     * Saves the given items without printing. It shares the guard rules of
     * saveOrderAndPrintProcess: return if already running, stop on a failed permission check, and
     * go to payment or warn when there are no items. The save itself is saveOrderOnly with isSync
     * true, run on a new thread; success closes the screen or opens payment, and failure refreshes
     * the order's table.
     */
    public void saveOrderProcess(final long order, final String localId, final List<OrderItemModel> orderItemPrints, final boolean isUpdateForBack) {
        if (isRunningOnSaveProcess) return;

        if (AskForPermission.ask(mActivity, "2") == false) {
            mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.no_permission));
            mView.lockButtonAction(true);
            return;
        }

        if (orderItemPrints == null || orderItemPrints.size() == 0) {
            if (isUpdateForBack)
                mView.goToPayment();
            else {
                mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.title_no_order));
                mView.lockButtonAction(true);
            }
            return;
        }
        isRunningOnSaveProcess = true;
        mView.onProcessing();
        Observable observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean saveOk = saveOrderOnly(order, localId, orderItemPrints, true);
                e.onNext(saveOk);
                e.onComplete();
            }
        });

        DisposableObserver<Boolean> observer = new DisposableObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                LogFile.addLogError("Lỗi lưu order " + e.getMessage());
                mView.onError(e.getMessage() + "");
                mView.onProcessed();
                // The error path clears the guard and unlocks the buttons before refreshing the
                // table, so a new save can start even if that refresh fails.
                isRunningOnSaveProcess = false;
                mView.lockButtonAction(true);

                OrderModel orderModel = getOrderModel(order, localId);
                if (orderModel != null) {
                    if (orderModel.getTableName() != null) {
                        RefreshAllOrder.annoucedMessageAndRefresh(orderModel.getTableName(), order);
                    }
                }
            }

            @Override
            public void onComplete() {
                // The guard is cleared in both onNext and onComplete; onComplete also hides the
                // progress indicator, which onNext does not.
                mView.onProcessed();
                isRunningOnSaveProcess = false;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                isRunningOnSaveProcess = false;
                mView.lockButtonAction(true);

                if (aBoolean == true) {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.runiniti.flags", true);
                    if (isUpdateForBack) {
                        mView.goToPayment();
                    } else {
                        mView.closeActivity();
                    }

                } else {
                    // Khôi phục tất cả về ban đầu

                    try {
                        // If the order can no longer be found, getLocalId throws on the null
                        // model, and the catch logs it, shows a toast and closes the screen.
                        OrderModel orderModel = getOrderModel(order, localId);
                        LogFile.addLogError("Lỗi lưu order " + orderModel.getLocalId());
                        String strTableName = "";
                        if (orderModel.getTableName() != null) {
                            strTableName = orderModel.getTableName();
                        }
                        RefreshAllOrder.annoucedMessageAndRefresh(strTableName, order);
                    } catch (Exception ex) {
                        LogFile.addLogError("Lỗi khi khôi phục order " + ex.getMessage());
                        CustomToast.showToastError(MyApp.getAppContext(), "Xảy ra lỗi với order", Toast.LENGTH_SHORT);

                        mView.closeActivity();
                    }
                }
            }
        };
        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Saves the view's ordering items without marking the order for syncing, after the permission
     * check and the shift picker. A new order with no items is refused, but an existing order with
     * none still goes through. The save runs on the io scheduler; a false result is turned into an
     * exception so the view's error path runs, and the listener is called only on success.
     */
    @Override
    public void saveOrderNotSync(final List<OrderItemModel> itemOrdering, final CreateAndEditOrderContact.OnOrderListener listener) {
        if (AskForPermission.ask(mActivity, "2") == false) {
            mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.no_permission));
            return;
        }

        if (CollectionUtils.isEmpty(itemOrdering) && mView.isNewOrder()) {
            mView.showAttention(mActivity.getResources().getString(R.string.report), mActivity.getResources().getString(R.string.title_no_order));
            return;
        }
        ShiftUtils.onSelectShift(mActivity, new OnSelectShift() {
            @Override
            public void onSelected(String shiftId) {
                shiftLocalId = shiftId;

                mView.onProcessing();
                Observable observable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // The listener is told of success only when the save returns true.
                        // Otherwise the error path runs.
                        if (!saveOrderOnly(mView.getmOrderId(), mView.getmLocalOrderId(), itemOrdering, false)) {
                            throw new Exception(mActivity.getResources().getString(R.string.occur_error));
                        }
                        e.onNext("success");
                        e.onComplete();
                    }
                });

                DisposableObserver<String> observer = new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onProcessed();
                        mView.onError(e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                        mView.onProcessed();
                    }

                    @Override
                    public void onNext(String aBoolean) {

                        // The listener receives null rather than the saved order.
                        listener.onSaveSuccess(null);
                    }
                };

                compositeDisposable.add((Disposable) observable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(observer));
            }
        });

    }

    /**
     * Synchronous save, run on the calling thread and returning whatever
     * ExecuteSyncOrderTask.executeOrder returns for the execute below, which is true only when
     * every item insert and the order update succeed. Compared with the print variant, it copies
     * each selected item into a fresh OrderItemModel, sets the server flag only when isSync is
     * true, and has a separate code generator for counter orders.
     */
    @Override
    public boolean saveOrderOnly(final long order, final String localId, final List<OrderItemModel> itemsOrdering, final boolean isSync) {
        return ExecuteSyncOrderTask.executeOrder(order, localId, "",
                new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel orderModel) {
                        // Without an order there is nothing to attach items to, so the save
                        // reports false at once.
                        if (orderModel == null) return false;
                        try {
                            SettingStatusModel statusDefault = WorkWithDb.getInstance().getSettingStatusDefaultByGroupId(0);
                            if (statusDefault != null) {
                                orderModel.setTable_status((int) statusDefault.getStaus_id());
                            }

                            List<String> listLogOrderItem = new ArrayList<>();
                            boolean isSaveOk = true;
                            String orderDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                            // B1: save order
                            OrderUtils.saveOrderInformation(orderModel, orderDate, getStaffName(), getStaffId());

                            // B2: Save order items
                            for (int i = 0; i < itemsOrdering.size(); i++) {
                                // The new row's local id is passed to the combo saver so that
                                // combo child rows are linked to the row actually inserted.
                                OrderItemModel orderItemModel = new OrderItemModel();
                                TransferOrderItem.transferNewOrderItemFromItemSelected(orderItemModel, itemsOrdering.get(i), orderModel,
                                        getStaffId(), getStaffName());
                                String strLocalIdOrderItem = orderItemModel.getLocalId();
                                ProcessOrderUtils.saveOrderItemCombo(itemsOrdering.get(i), orderModel, strLocalIdOrderItem,
                                        getStaffId(), getStaffName());
                                listLogOrderItem.add(OrderUtils.createLogOrderItem(orderModel, itemsOrdering.get(i), 0));

                                // Insert
                                boolean hasSaved = WorkWithDb.getInstance().insert(orderItemModel);
                                if (hasSaved == false) {
                                    isSaveOk = false;
                                    break;
                                }
                            }

                            // As in the print path, the version before the increment decides the
                            // log type, and the total is recomputed after the inserts.
                            int versionCode = orderModel.getVersionCode();

                            // Update order

                            orderModel.setVersionCode(versionCode + 1);
                            orderModel.setTotal(updateTotalDataFull(order, localId));

                            if (isSync) orderModel.setServerFlags(1);

                            orderModel.setShiftLocalId(shiftLocalId);

                            //kiểm tra nếu chỉ lưu order và đơn hàng mới thì gen order code theo local id
                            if (mView.isNewOrder() && SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.format.GEN_ORDER_CODE_BY_LOCAL")) {
                                // Counter orders get a fresh code from one of two generators,
                                // chosen by the Key_Control_Count_At_Counter preference, and the
                                // code is not recorded against the local id; other new orders
                                // reuse or record a code per local id.
                                if (orderAtTheCounter) {
                                    // Gen order code
                                    boolean isTimeOut = SharedPreferenceManage.getInstance().getBoolean("Key_Control_Count_At_Counter", false);
                                    if (isTimeOut) {
                                        String orderCode = GetDataToCommunicate.generateAutoIncreseOrderCodeAtTheCounter();
                                        orderModel.setOrderCode(orderCode);
                                    } else {
                                        String orderCode = GetDataToCommunicate.generateAutoIncreseOrderCode();
                                        orderModel.setOrderCode(orderCode);
                                    }

                                } else {
                                    // Gen order code
                                    String strCheck = GetDataToCommunicate.getStateIdOrderLocal(orderModel.getLocalId(), "");
                                    if (!TextUtils.isEmpty(strCheck)) {
                                        orderModel.setOrderCode(strCheck);
                                    } else {
                                        String orderCode = GetDataToCommunicate.generateAutoIncreseOrderCode();
                                        orderModel.setOrderCode(orderCode);
                                        GetDataToCommunicate.saveStateOrderCodeState(orderModel.getLocalId(), "", orderCode);
                                    }
                                }
                            }

                            String strOrderItemLog = OrderUtils.parseListLogOrderItemToString(listLogOrderItem);
                            if (versionCode == 1) {
                                orderModel.setLog_order(OrderUtils.createLogDescription(orderModel, "", strOrderItemLog, 0));
                            } else {
                                orderModel.setLog_order(OrderUtils.createLogDescription(orderModel, "", strOrderItemLog, 1));
                            }


                            // Any exception above is logged and leads to false, as does a failed
                            // insert or a failed order update.
                            if (isSaveOk) {
                                boolean updateHasSucess = WorkWithDb.getInstance().update(orderModel);
                                if (updateHasSucess == true) {
                                    return true;
                                }
                            }
                        } catch (Exception ex) {
                            LogFile.addLogError("Lỗi lưu order " + ex.getMessage());
                            ex.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public void executeDone(boolean hasMovedTable) {

                    }
                }, 30000);
    }

    /**
     * Runs OrderUtils.quickPaymentOrder on a new thread for the view's current order and hands the
     * result to the listener on the main thread; a null order is passed through unchanged.
     */
    @Override
    public void saveOrderQuickPayment(final CreateAndEditOrderContact.OnOrderListener listener) {
        mView.onProcessing();
        Observable observable = Observable.create(new ObservableOnSubscribe<OrderModel>() {
            @Override
            public void subscribe(ObservableEmitter<OrderModel> e) throws Exception {
                ParamOrderModel paramOrderModel = new ParamOrderModel();
                OrderModel orderModel = getOrderModel(mView.getmOrderId(), mView.getmLocalOrderId());

                paramOrderModel.setOrderModel(orderModel);

                OrderUtils.quickPaymentOrder(paramOrderModel);
                // The emitted model is read back from the parameter object, so the listener gets
                // whatever model it holds after quickPaymentOrder returns.
                e.onNext(paramOrderModel.getOrderModel());
                e.onComplete();
            }
        });

        DisposableObserver<OrderModel> observer = new DisposableObserver<OrderModel>() {
            @Override
            public void onError(Throwable e) {
                mView.onProcessed();
                mView.onError(e.getMessage() + "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(OrderModel orderModel) {
                mView.onProcessed();
                listener.onSaveSuccess(orderModel);
            }
        };

        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Pushes the given order out from another thread through ExecuteSyncOrderTask; a new order
     * goes through updateOrderNotSync and an existing one through sendOrderToServer. The passed
     * model is used, not the one handed to execute.
     */
    @Override
    public void sendOrderToServer(final OrderModel orderModelNeedUpdate) {
        ExecuteSyncOrderTask.executeOrderAnotherThread(orderModelNeedUpdate, new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                if (mView.isNewOrder()) {
                    GetDataToCommunicate.updateOrderNotSync(orderModelNeedUpdate);
                } else {
                    GetDataToCommunicate.sendOrderToServer(orderModelNeedUpdate);
                }
                return true;
            }

            @Override
            public void executeDone(boolean hasMovedTable) {

            }
        });
    }

    /**
     * When true, start() skips the initial product and category loads; it must be set before
     * start() to take effect.
     */
    private boolean isAnotherApp = false;

    public void setAnotherApp(boolean anotherApp) {
        isAnotherApp = anotherApp;
    }

    @Override
    public void setOrderAtTheCounter(boolean orderAtTheCounter) {
        this.orderAtTheCounter = orderAtTheCounter;
    }

    /**
     * Collects the default products for the order's table and sends them to onLoadProductsDefault.
     * Entries stored on the table's room come first, then the table's own defaults; for example
     * room [A×1] with table [B×2] yields A with quantity 1, then B with quantity 2. A null order
     * or table id 0 emits an empty list. A missing table, or one with neither a room nor defaults,
     * returns without emitting, so the view is not called at all.
     */
    @Override
    public void setProductSelected(final OrderModel orderModel) {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<ProductModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProductModel>> e) throws Exception {
                List<ProductModel> productModels = new ArrayList<>();
                if (orderModel != null && orderModel.getTableId() != 0) {

                    // Tables are looked up by server id as a string, so the numeric table id is
                    // turned into text first.
                    TableModel table = WorkWithDb.getInstance().getTableByTableServerId("" + orderModel.getTableId());
                    if (table == null || (table.getRoom() == null && TextUtils.isEmpty(table.getProductDefaults()))) {
                        return;
                    }
                    List<ProductDefaultOfTableModel> listProductSelected = new ArrayList<>();

                    if (table.getRoom() != null && table.getRoom().getProductsSelected() != null) {
                        try {
                            // A room entry that fails to parse is only logged, and the list stays
                            // empty so the table defaults can still be added.
                            listProductSelected = GsonUtils.getParser().fromJson(table.getRoom().getProductsSelected(),
                                    new TypeToken<List<ProductDefaultOfTableModel>>() {
                                    }.getType());
                            if (listProductSelected == null) {
                                listProductSelected = new ArrayList<>();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    List<ProductDefaultOfTableModel> listTableProductSelected = new ArrayList<>();

                    if (!TextUtils.isEmpty(table.getProductDefaults())) {
                        try {
                            // Parse errors in the table defaults are ignored, keeping whatever the
                            // room supplied.
                            listTableProductSelected = GsonUtils.getParser().fromJson(table.getProductDefaults(),
                                    new TypeToken<List<ProductDefaultOfTableModel>>() {
                                    }.getType());
                            if (listTableProductSelected != null) {
                                if (listProductSelected != null) {
                                    listProductSelected.addAll(listTableProductSelected);
                                } else {
                                    listProductSelected = new ArrayList<>();
                                    listProductSelected.addAll(listTableProductSelected);
                                }
                            }
                        } catch (Exception ex) {

                        }

                    }

                    if (listProductSelected != null) {
                        for (ProductDefaultOfTableModel model : listProductSelected) {
                            // Product ids that are not found locally are skipped, and each found
                            // product takes the quantity from its default entry.
                            ProductModel productModel = WorkWithDb.getInstance().getProduct(model.getProductServerId());
                            if (productModel != null) {
                                productModel.setQuantity(model.getQuantity());
                                productModels.add(productModel);
                            }
                        }
                    }
                }
                e.onNext(productModels);
                e.onComplete();
            }
        });

        DisposableObserver<List<ProductModel>> observer = new DisposableObserver<List<ProductModel>>() {
            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage() + "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<ProductModel> productModels) {
                mView.onLoadProductsDefault(productModels);
            }
        };

        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Lets callers set the shift without going through the shift picker; the next save writes
     * whatever value is stored here.
     */
    public void setShiftLocalId(String shiftLocalId) {
        this.shiftLocalId = shiftLocalId;
    }

    @Override
    public void start() {
        // Danh mục, lấy tất sản phẩm mặc định của menu
        isSortedProducts = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_food", 1) == 1;
        isSortedCategories = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1) == 1;
        // The loads run only after the sort flags are set, so the first product and category lists
        // already use the configured order.
        if (!isAnotherApp) {
            loadProducts();
            loadCategories();
        }
    }


    /**
     * Loads the default product list (placeholder entries followed by favorites) on the io
     * scheduler. When isShowProcessView is true the progress indicator is shown before the load
     * and hidden in onNext or onError; onComplete does nothing.
     */
    public void loadProducts(final boolean isShowProcessView) {
        if (isShowProcessView) mView.onProcessing();
        Observable observable = Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) throws Exception {
                List<Object> objects = new ArrayList<Object>();
                objects.addAll(getDefaultShowInFavoriteProducts());
                objects.addAll(getFavoriteProducts());
                e.onNext(objects);
                e.onComplete();
            }
        });
        DisposableObserver<List<Object>> observer = new DisposableObserver<List<Object>>() {
            @Override
            public void onError(Throwable e) {
                mView.onError(e.getMessage() + "");
                stopLoading();
                LogFile.addLogError("Lỗi khi lấy danh sách sản phẩm " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void stopLoading() {
                if (isShowProcessView) mView.onProcessed();
            }

            @Override
            public void onNext(List<Object> objects) {
                mView.onLoadProductsDone(objects);
                stopLoading();
            }
        };
        compositeDisposable.add((Disposable) observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
