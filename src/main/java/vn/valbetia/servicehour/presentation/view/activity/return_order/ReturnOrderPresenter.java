/*
 * Drives the order-return screen: getAdapter loads the order's items from the local database,
 * drops status-5 items and combo children, and wraps each remaining item in an OrderReturnModel
 * for the adapter. onReturnOrder and onReturnAndPrint pass work to ExecuteSyncOrderTask that
 * subtracts each chosen return count from its item, marks fully returned items with status 5, adds
 * return notes to the item and the order, saves each changed item and sends the order to the
 * server. getAdapter must run before either action or onSearchOrder, because they read the lists
 * and adapter it fills. listOrderReturn and listItemModels are paired by index, so both must keep
 * the same order and length.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentRepository;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.print_another_device.PrintAnotherDeviceActivity;
import vn.valbetia.servicehour.presentation.view.activity.return_order.Model.OrderReturnModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;

public class ReturnOrderPresenter {
    private Activity activity;
    private OrderReturnItemAdapter orderReturnItemAdapter;
    private long orderId;
    private String orderLocalId;
    private List<OrderReturnModel> listOrderReturn;
    private List<OrderItemModel> listItemModels;
    /**
     * Shown when a return action starts and dismissed in executeDone.
     */
    ProgressDialogCustom progressDialogCustom;

    public ReturnOrderPresenter(Activity activity, long orderId, String orderLocalId) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderLocalId = orderLocalId;
        this.progressDialogCustom = new ProgressDialogCustom(activity);
    }

    public OrderReturnItemAdapter getAdapter() {
        listItemModels = WorkWithDb.getInstance().getOrderItemByOrderId(orderId, orderLocalId, "");
        // Filtering happens before the return rows are built, so each row lines up by index with
        // the item it came from.
        removeOrderItemStatus5(listItemModels);
        listOrderReturn = ReturnUtils.getReturnOrderFromOrderItem(listItemModels);
        // listOrderReturn is handed over as is; the return actions later read quantityReturn from
        // these same entries by index.
        orderReturnItemAdapter = new OrderReturnItemAdapter(activity, listOrderReturn, orderId, orderLocalId);
        return orderReturnItemAdapter;
    }

    public OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);
        if (orderModel != null) {
            // Replaces the id passed to the constructor with the stored order's id, so later
            // lookups and the order handed to the task use it; if no order is found, orderId is
            // left as it was and null is returned.
            orderId = orderModel.getId();
        }
        return orderModel;
    }

    public void onReturnOrder() {
        progressDialogCustom.show();
        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                StringBuilder noteOrder = new StringBuilder("");
                for (int i = 0; i < listOrderReturn.size(); i++) {
                    OrderReturnModel orderReturnModel = listOrderReturn.get(i);
                    // Rows with nothing to return are skipped, so their items are neither changed,
                    // noted nor saved.
                    if (orderReturnModel.getQuantityReturn() != 0) {
                        // Index i is valid here because getAdapter built listOrderReturn from
                        // listItemModels one for one in the same order.
                        OrderItemModel orderItemModel = listItemModels.get(i);
                        // For example, quantity 5 with 2 returned leaves 3; returning all 5 leaves
                        // 0 and the item gets status 5.
                        int remainQuantity = orderReturnModel.getQuantity() - orderReturnModel.getQuantityReturn();
                        // This note is built from the item before its quantity changes, while the
                        // item note built below sees the new quantity.
                        noteOrder.append(OrderUtils.getNewNoteItemWhenReturn(orderReturnModel.getQuantityReturn(), orderItemModel));
                        if (remainQuantity == 0) {
                            orderItemModel.setQuantity(remainQuantity);
                            orderItemModel.setStatus(5);
                        } else {
                            orderItemModel.setQuantity(remainQuantity);
                        }
                        String note = OrderUtils.getNewNoteItemWhenReturnItem(orderReturnModel.getQuantityReturn(), orderItemModel);
                        orderItemModel.setItemextra_memo2(note);
                        // The version goes up by one on each saved change of the item.
                        orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                        WorkWithDb.getInstance().updateModified(orderItemModel);
                    }
                }
                // The order memo is only touched when at least one item was returned; a header
                // built from the stored login full name is added, after any existing memo and a
                // newline.
                if (noteOrder.length() > 0) {
                    if (TextUtils.isEmpty(orderModel.getMemo_2())) {
                        orderModel.setMemo_2(OrderUtils.getNewNoteOrderWhenReturn(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname")) + noteOrder.toString());
                    } else {
                        String originalNoteOrder = GetDataToCommunicate.convertObjectToString(orderModel.getMemo_2());
                        orderModel.setMemo_2(originalNoteOrder + "\n" + OrderUtils.getNewNoteOrderWhenReturn(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname")) + noteOrder.toString());
                    }
                }
                // The log reset and send to the server run even when no row had a return count.
                OrderUtils.resetLogOrder(orderModel);
                GetDataToCommunicate.sendOrderToServer(orderModel);
                return true;
            }

            @Override
            public void executeDone(boolean success) {
                progressDialogCustom.dismiss();
                // The success flag is not checked; the screen always closes with RESULT_OK.
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }
        });
    }

    public void onReturnAndPrint() {
        // Filled inside execute with each changed item, then read in executeDone to build the
        // return bill.
        List<OrderItemModel> listOrderItemReturn = new ArrayList<>();
        progressDialogCustom.show();
        ExecuteSyncOrderTask.executeOrderAnotherThread(getOrderModel(), new ExecuteSyncOrderTask.ExecuteFunction() {
            @Override
            public boolean execute(OrderModel orderModel) {
                StringBuilder noteOrder = new StringBuilder("");
                for (int i = 0; i < listOrderReturn.size(); i++) {
                    OrderReturnModel orderReturnModel = listOrderReturn.get(i);
                    if (orderReturnModel.getQuantityReturn() != 0) {
                        OrderItemModel orderItemModel = listItemModels.get(i);
                        int remainQuantity = orderReturnModel.getQuantity() - orderReturnModel.getQuantityReturn();
                        // Only this path records the returned amount on the item, for use in the
                        // printed bill.
                        orderItemModel.setAmountReturn(orderReturnModel.getQuantityReturn());
                        noteOrder.append(OrderUtils.getNewNoteItemWhenReturn(orderReturnModel.getQuantityReturn(), orderItemModel));
                        if (remainQuantity == 0) {
                            orderItemModel.setQuantity(remainQuantity);
                            orderItemModel.setStatus(5);
                        } else {
                            orderItemModel.setQuantity(remainQuantity);
                        }
                        String note = OrderUtils.getNewNoteItemWhenReturnItem(orderReturnModel.getQuantityReturn(), orderItemModel);
                        orderItemModel.setItemextra_memo2(note);
                        orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                        listOrderItemReturn.add(orderItemModel);
                        WorkWithDb.getInstance().updateModified(orderItemModel);
                    }
                }
                if (noteOrder.length() > 0) {
                    if (TextUtils.isEmpty(orderModel.getMemo_2())) {
                        orderModel.setMemo_2(OrderUtils.getNewNoteOrderWhenReturn(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname")) + noteOrder.toString());
                    } else {
                        String originalNoteOrder = GetDataToCommunicate.convertObjectToString(orderModel.getMemo_2());
                        orderModel.setMemo_2(originalNoteOrder + "\n" + OrderUtils.getNewNoteOrderWhenReturn(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname")) + noteOrder.toString());
                    }
                }
                OrderUtils.resetLogOrder(orderModel);
                GetDataToCommunicate.sendOrderToServer(orderModel);
                return true;
            }

            @Override
            public void executeDone(boolean success) {
                progressDialogCustom.dismiss();
                // The map step runs on a new thread, and the result is handled on the main thread.
                changeOrderItemObservable(listOrderItemReturn).subscribeOn(Schedulers.newThread())
                        .map(orderItemModels -> {
                            try {
                                // Fetches the order again and attaches only the items returned in
                                // this action as its temporary item list.
                                OrderModel orderChange = getOrderModel();
                                orderChange.setOrderItemTemp(orderItemModels);
                                return PaymentRepository.parseOrderModelToReturnBill(orderChange);
                            } catch (Exception e) {
                                // Any exception, including a missing order, becomes 0, which is
                                // not a PrintBarkitchenReponse and so ends in the error toast.
                                return 0;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> {
                            if (x instanceof PrintBarkitchenReponse) {
                                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                                activity.finish();
                                // The bill response is passed to the print screen as JSON, and
                                // this screen is finished first with RESULT_OK.
                                activity.startActivity(PrintAnotherDeviceActivity.getCallingIntent(activity, GsonUtils.getParser().toJson(x), true));
                            } else {
                                CustomToast.customToast(MyApp.getAppContext().getResources().getString(R.string.occur_error), activity);
                            }
                        });
            }
        });
    }

    private Observable<List<OrderItemModel>> changeOrderItemObservable(List<OrderItemModel> listOrderItemPreferenceListRemove) {
        // defer delays building the Observable until subscription; it emits the same list instance
        // it was given.
        return Observable.defer(() -> Observable.just(listOrderItemPreferenceListRemove));
    }


    public void onSearchOrder(String query) {
        query = GetDataToCommunicate.convertObjectToString(query);
        query = query.trim();
        // getAdapter must have run first, since it creates the adapter filtered here.
        orderReturnItemAdapter.getFilter().filter(query);
    }

    // Drops items with status 5 and items that have a combo parent.
    private void removeOrderItemStatus5(List<OrderItemModel> listItemModels) {
        // Walking from the end keeps removals at index i from shifting items not yet visited.
        for (int i = listItemModels.size() - 1; i >= 0; i--) {
            OrderItemModel itemModel = listItemModels.get(i);
            if (itemModel.getStatus() == 5 || !ComboUtils.parenIdIsEmpty(itemModel.getParentId())) {
                listItemModels.remove(i);
            }
        }
    }
}
