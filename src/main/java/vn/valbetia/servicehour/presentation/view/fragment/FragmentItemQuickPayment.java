/*
 * Builds the line items of a quick order from products picked elsewhere, shows them in a
 * RecyclerView through OrderItemAdapter, and keeps the total-price and total-quantity labels in
 * step after every change. Products enter through the fillData family of methods. Edits come back
 * through the adapter's row callbacks and through the extra, combo and quantity dialogs, and each
 * of these ends by refreshing the adapter and calling calculateTotal. When the host activity is
 * created, the order gets a table name and order code, typed in or generated, which are saved
 * through WorkWithDb. State is shared through static fields: the label views and price format
 * here, and the order id, customer and price policy held on QuickCreateOrderActivity.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.QuickCreateOrderActivity;
import vn.valbetia.servicehour.presentation.view.activity.QuickOrderInSell.QuickCreateOrderInSellActivity;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.QuickPaymentAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.order_item.OrderItemAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.order_item.OrderItemClickListener;
import vn.valbetia.servicehour.presentation.view.dialog.DialogInputText;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.QuantityDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.DialogComboDetail;
import vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.ExtraOrderDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * Implements the adapter's row callbacks and the progress, extra-order and quantity dialog
 * callbacks, so edits made in any of those return to this fragment, which keeps the two lists and
 * the totals consistent.
 */
public class FragmentItemQuickPayment extends BaseFragment implements OrderItemClickListener,
        ProgressDialog.DialogButtonClickListener, OrderExtraDialog.OnDialogOrderExtraClickListener,
        QuantityDialog.OnButtonQuantityDialogClickListener {

    @BindView(R.id.btn_create_order_update_datmon)
    Button btnPayment;
    private ProgressDialog progressDialog;
    private OrderItemAdapter adapter;
    @BindView(R.id.rv_create_new_order_product_datmon)
    RecyclerView rvCreateOrder;
    /**
     * Static list that is reset to empty in onCreateView and replaced by the adapter's item list
     * when payment is pressed; that list is what the host receives.
     */
    private static List<OrderItemModel> orderItemsLarge;
    @BindView(R.id.btn_create_order_update_print_kitchen)
    Button containers;
    @BindView(R.id.button_save_print_container)
    LinearLayout llButtonSaveAndPrintContainer;
    @BindView(R.id.button_payment_container)
    LinearLayout llButtonPaymentContainer;
    @BindView(R.id.ll_button_save_container)
    LinearLayout llButtonSaveContainer;
    /**
     * Maps a product id to that product's row index in orderItems, stored as a float and read back
     * with intValue(). Only fillData and fillDataWithChild add entries, so only those rows are
     * merged when the same product is added again.
     */
    private Map<Long, Float> mapOrderItemsPos = new HashMap<>();
    private static DecimalFormat priceFormat;
    @BindView(R.id.tv_fragment_order_item_table_name)
    TextView txtTableName;
    @BindView(R.id.tv_fragment_order_item_surcharge)
    TextView txtBill;
    /**
     * Static label views assigned in onCreateView; the static totalPayment and totalQuantity
     * methods, and calculateTotal, can only run after that assignment.
     */
    public static TextView tvTotalPayment;
    static TextView tvProductTotalQuantity;
    private ActivityManager am;
    private List<ActivityManager.RunningTaskInfo> taskInfo;
    private ComponentName componentInfo;
    /**
     * Taken from the host context in onAttach and null when the host does not implement the
     * interface; the payment button checks for null before calling it.
     */
    private OnButtonQuickPaymentClickListener onButtonQuickPaymentClickListener;
    public interface OnButtonQuickPaymentClickListener {
        void onButtonQuickPaymentClickListener(List<OrderItemModel> orderItemList, String cusId, String cusName);
    }
    /**
     * Names the current order's table automatically: on a background call from
     * ExecuteSyncOrderTask it generates a table name and an order code, saves them on the order,
     * and shows them in the two header labels. Nothing happens when getOrderModel finds no order.
     */
    private void createTableAuto() {
        OrderModel orderModel = getOrderModel();
        if (orderModel != null) {
            ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                @Override
                public boolean execute(OrderModel order) {
                    // The generated name uses the activity context while the order code needs
                    // none; both are written to the order before WorkWithDb.update so the saved
                    // row and the labels match.
                    String tableName = GetDataToCommunicate.generateNameFastTable(getActivity());
                    String orderCode = GetDataToCommunicate.generateFastOrderCode();
                    order.setTableName(tableName);
                    order.setOrderCode(orderCode);
                    WorkWithDb.getInstance().update(order);
                    txtTableName.setText(tableName);
                    txtBill.setText(orderCode);
                    return true;
                }
                @Override
                public void executeDone(boolean success) {

                }
            }, 30000);
        }
    }

    /**
     * Asks the user for a table name in a DialogInputText; once it is confirmed, the typed name
     * and a newly generated order code are saved on the order and shown in the header, the same
     * way as the automatic path.
     */
    private void createTableManual() {
        DialogInputText dialogInputText = new DialogInputText(MyApp.getActivity(), MyApp.getAppContext().getResources().getString(R.string.input_table_name));
        dialogInputText.setOnClickComplete(new DialogInputText.onClickComplete() {
            @Override
            public void onClick(final String name) {
                OrderModel orderModel = getOrderModel();
                ExecuteSyncOrderTask.executeOrderAnotherThread(orderModel, new ExecuteSyncOrderTask.ExecuteFunction() {
                    @Override
                    public boolean execute(OrderModel order) {
                        String orderCode = GetDataToCommunicate.generateFastOrderCode();
                        order.setTableName(name);
                        order.setOrderCode(orderCode);
                        WorkWithDb.getInstance().update(order);
                        txtTableName.setText(name);
                        txtBill.setText(orderCode);
                        return true;
                    }
                    @Override
                    public void executeDone(boolean success) {

                    }
                }, 30000);

            }
        });
        dialogInputText.show();
    }

    /**
     * Looks up the order by server id or local id through the static fields of
     * QuickCreateOrderActivity. When the order is found, its id is written back to
     * QuickCreateOrderActivity.orderID, so later lookups and other screens use the stored id.
     * Returns null when neither id matches.
     */
    private OrderModel getOrderModel() {
        OrderModel orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(QuickCreateOrderActivity.orderID, QuickCreateOrderActivity.mOrderLocalId);
        if (orderModel != null) {
            QuickCreateOrderActivity.orderID = orderModel.getId();
        }
        return orderModel;
    }

    /**
     * Host callback that receives product quantity changes; it is set in onAttach only when the
     * host implements it. The quantity and removal callbacks call it directly, so hosts of this
     * fragment must implement the interface.
     */
    private FragmentOrderItem.OnChangeQuantitySelectProduct onChangeQuantitySelectProduct;

    /**
     * Dispatches UI work from messages whose bundle holds an integer code under "message", in text
     * form. 2 shows the network dialog, 3 and 5 show and hide the progress dialog, 6 warns that
     * the table has no products, 7 shows a success toast, 9 closes the host, and 10 and 11 show
     * update results. Unknown codes are ignored.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String message = msg.getData().getString("message");
            if (message != null) {
                try {
                    switch (Integer.parseInt(message)) {
                        case 2: //thông báo lỗi kết nối mạng
                            // The dialog style follows the current ThemeManager theme: theme 0
                            // selects SimpleDialogLight and any other theme selects SimpleDialog.
                            // showDialogAttention uses the same rule.
                            int themeType = ThemeManager.getInstance().getCurrentTheme();
                            final boolean darkTheme = themeType == 0;
                            final int style = darkTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog;
                            SimpleDialog.Builder builder = new SimpleDialog.Builder(style) {
                                @Override
                                public void onPositiveActionClicked(DialogFragment fragment) {
                                    super.onPositiveActionClicked(fragment);
                                }

                                @Override
                                public void onNegativeActionClicked(DialogFragment fragment) {
                                    super.onNegativeActionClicked(fragment);
                                }
                            };
                            builder.message(getResources().getString(R.string.message_setting_save_local_data))
                                    .title(getResources().getString(R.string.message_question_connection_network))
                                    .positiveAction(getResources().getString(R.string.button_text_allow));
                            DialogFragment fragment = DialogFragment.newInstance(builder);
                            fragment.show(getFragmentManager(), null);
                            break;
                        case 3: // hiển thị progressdialog
                            progressDialog.showDialog();
                            break;
                        case 5:  //hủy progressdialog
                            // The progress dialog may not have been created yet, so a
                            // NullPointerException here is logged instead of thrown.
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException e) {
                                Log.e("ERROR", "NullPointerException: " + e);
                            }
                            break;
                        case 6: //thông báo bàn chưa có sản phẩm
                            showDialogAttention();
                            break;
                        case 7: //cập nhật thành công
                            CustomToast.customToast(getResources().getString(R.string.message_success_update_order), getActivity());
                            break;
                        // Code 9 casts the host to QuickCreateOrderActivity, so it only applies
                        // when this fragment sits in that activity.
                        case 9:
                            ((QuickCreateOrderActivity) getActivity()).finish();
                            break;
                        case 10:
                            AttentionDialog.show(getFragmentManager(),
                                    getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.message_success_update_data_on_server));
                            break;
                        case 11:
                            AttentionDialog.show(getFragmentManager(),
                                    getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.dialog_error_disconnect));
                            break;
                        default:
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }

            }
        }
    };

    /**
     * Returns the adapter's product list, or null before onCreateView has created the adapter.
     */
    private List<ProductModel> getDataProduct() {
        if (adapter != null) {
            return adapter.getProducts();
        }
        return null;
    }

    /**
     * Hides any progress dialog first, so the no-order message is not left underneath it, then
     * shows a single-button dialog titled with the no-order text.
     */
    private void showDialogAttention() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException e) {
            Log.e("ERROR", "NullPointerException" + e);
        }
        int themeType = ThemeManager.getInstance().getCurrentTheme();
        final boolean darkTheme = themeType == 0;
        final int style = darkTheme ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        SimpleDialog.Builder builder = new SimpleDialog.Builder(style) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.title(getResources().getString(R.string.title_no_order))
                .positiveAction(getResources().getString(R.string.ok));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

    /**
     * Resets the stored total price in shared preferences to 0 when the fragment leaves its host;
     * onCreateView does the same reset, so a new screen never starts with an old total.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        SharedPreferenceManage.getInstance().putFloat("vn.mobitouch.login.order", "vn.mtouch.order.total.price", 0);
    }

    /**
     * The progress dialog's button only closes the dialog.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    /**
     * Formats the amount with the shared priceFormat, for example 125000 shown in the configured
     * currency pattern. It needs onCreateView to have set both static fields.
     */
    public static void totalPayment(float total) {
        tvTotalPayment.setText(priceFormat.format(total));
    }

    /**
     * Writes the raw float, so 3 items appear as "3.0"; calculateTotal later replaces this with
     * the rounded form when the sum is whole.
     */
    public static void totalQuantity(float total) {
        tvProductTotalQuantity.setText(total + "");
    }

    /**
     * Sums ProcessOrderUtils.calItemTotalNormal over every item to get the amount shown, and sums
     * getQuantity for the count shown. The products argument is not read.
     */
    public void calculateTotal(final List<OrderItemModel> orderItems, List<ProductModel> products) {
        float total = 0;
        float totalQuantity = 0;
        try {
            // On a null list the zero is shown first; the loop then throws a NullPointerException,
            // and the catch block shows zero again.
            if (orderItems == null) {
                tvTotalPayment.setText(priceFormat.format(0));
            }

            for (int i = 0; i < orderItems.size(); i++) {
                OrderItemModel item = orderItems.get(i);

                // calItemTotalNormal supplies each row's amount, for example 2 × 30000 giving
                // 60000, and the float total accumulates these amounts.
                double price_quantity = ProcessOrderUtils.calItemTotalNormal(item);

                total += price_quantity;
                totalQuantity += item.getQuantity();
            }

            tvTotalPayment.setText(priceFormat.format(total));

            // When RoundNumber.roundNumber accepts the sum, the count is shown through Math.round,
            // for example 3.0 shown as "3"; otherwise the float is shown as it is, for example
            // "2.5".
            if (RoundNumber.roundNumber(totalQuantity)) {
                tvProductTotalQuantity.setText(Math.round(totalQuantity) + "");
            } else if (!RoundNumber.roundNumber(totalQuantity)) {
                tvProductTotalQuantity.setText(totalQuantity + "");
            }

        } catch (NullPointerException e) {
            // Any NullPointerException in the loop, such as a null item, leaves the amount label
            // at zero instead of a partial sum.
            tvTotalPayment.setText(priceFormat.format(0));
            e.printStackTrace();
        }
    }

    /**
     * Row-aligned lists: index i of products is the product behind index i of orderItems. Every
     * add and remove in this class changes both lists together.
     */
    private List<ProductModel> products = new ArrayList<>();
    private List<OrderItemModel> orderItems = new ArrayList<>();

    /**
     * Adds one unit of the product, or merges it into an existing row.
     */
    public void fillData(ProductModel model) {
        fillData(model, 1);
    }

    /**
     * Copies the product's identifying and display fields onto the order item through
     * TransferOrderItem, before the callers set quantity and price.
     */
    public void transferFillData(OrderItemModel orderItemModel, ProductModel model) {
        TransferOrderItem.updateOrderItemFromClickProductToCreateNewOrder(orderItemModel, model);
    }

    /**
     * Adds the product as a new row, or bumps the existing row for that product. A new row takes
     * the given quantity, the time-based group price JSON and the product's final price, and is
     * announced with notifyItemInserted. A product already in mapOrderItemsPos only gains 1,
     * whatever quantity is passed: fillData(p, 3) twice gives a quantity of 4, not 6. Errors are
     * printed and swallowed.
     */
    public void fillData(ProductModel model, float quantity) {
        try {
            // The index recorded here is the list size before the add, so the first product maps
            // to 0 and the second to 1.
            if (mapOrderItemsPos.get(model.getId()) == null) {
                mapOrderItemsPos.put(model.getId(), (float) orderItems.size());
                products.add(model);
                // This local shadows the orderItems field, which is why the list itself is reached
                // through this.orderItems in this branch.
                OrderItemModel orderItems = new OrderItemModel();
                transferFillData(orderItems, model);
                orderItems.setQuantity(quantity);
                orderItems.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(model));
                TimeServiceUtils.setOrderItemPrice(orderItems, model.getFinalPrice());
                this.orderItems.add(orderItems);
                if (adapter != null) {
                    adapter.notifyItemInserted(this.orderItems.size() - 1);
                }
            } else {
                // Reads the row's current quantity through the map and adds 1; the product list is
                // not touched because the product is already present.
                float quantity1 = orderItems.get(mapOrderItemsPos.get(model.getId()).intValue()).getQuantity() + 1;
                int pos = mapOrderItemsPos.get(model.getId()).intValue();
                orderItems.get(pos).setQuantity(quantity1);
                adapter.notifyItemChanged(pos);
            }

            // Scrolls toward the end of the list, where new rows are appended.
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(this.orderItems.size());
            }
            // The summed quantity is shown raw first; calculateTotal then rewrites both labels
            // from the same list.
            float total = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                total += orderItems.get(i).getQuantity();
            }

            totalQuantity(total);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends every product as its own row, without merging and without map entries. Each row
     * takes the product's quantity and final price, empty note and extra, and the product's food
     * order index. The whole adapter data is then reset, and both totals are refreshed.
     * ExtraOrderDialog uses this method to add selected promotion items.
     */
    public void fillListData(List<ProductModel> productModelList) {
        try {
            for (ProductModel product : productModelList) {
                products.add(product);
                OrderItemModel orderItems = new OrderItemModel();
                // The quantity and price are set before transferFillData, so if the transfer
                // writes either field, its value wins.
                orderItems.setQuantity((float) product.getQuantity());
                orderItems.setPrice((float) (product.getFinalPrice()));
                orderItems.setNote("");
                orderItems.setExtra("");
                orderItems.setIndex(product.getOrderIndexFood());
                transferFillData(orderItems, product);
                this.orderItems.add(orderItems);
            }

            if (adapter != null) {
                adapter.setData(this.orderItems, products);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float total = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                total += orderItems.get(i).getQuantity();
            }
            totalQuantity(total);
            calculateTotal(orderItems, products);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a combo as a single parent row at quantity 1 that holds one child item per component.
     * The parent position is recorded in mapOrderItemsPos, so adding the same parent product later
     * through fillData bumps this row.
     */
    public void fillDataWithChild(ProductModel parentProduct, List<ProductModel> childs) {
        try {
            //Set parent
            int position = Integer.valueOf(orderItems.size());
            mapOrderItemsPos.put(parentProduct.getId(), (float) position);
            OrderItemModel parentOrderItem = new OrderItemModel();
            transferFillData(parentOrderItem, parentProduct);
            // The parent price is the product's regular price plus the extra that ComboUtils
            // computes from the children, for example 50000 + 10000 = 60000, while every child is
            // priced at 0 so the combo is charged once.
            parentOrderItem.setPrice(parentProduct.getRegularPrice() + ComboUtils.caculateExtraPriceFromChild(childs));
            parentOrderItem.setQuantity(1);
            parentOrderItem.setCombo("");
            parentProduct.setProductChild(childs);
            //Set child
            for (ProductModel childProduct : childs) {
                OrderItemModel childOrderItem = new OrderItemModel();
                childOrderItem.setParentId(parentOrderItem.getLocalId());
                transferFillData(childOrderItem, childProduct);
                childOrderItem.setPrice(0);
                childOrderItem.setNote("");
                childOrderItem.setExtra("");
                // A child's quantity is its own quantity times the parent product's quantity; with
                // 2 per combo and a parent quantity of 1, the child carries 2.
                childOrderItem.setQuantity((float) (childProduct.getQuantity() * parentProduct.getQuantity()));
                parentOrderItem.addOrderItemChild(childOrderItem);
            }

            products.add(parentProduct);
            orderItems.add(parentOrderItem);
            if (adapter != null) {
                adapter.notifyItemInserted(orderItems.size() - 1);
            }
            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(orderItems.size());
            }
            float total = 0;
            for (int i = 0; i < orderItems.size(); i++) {
                total += orderItems.get(i).getQuantity();
            }

            totalQuantity(total);
            calculateTotal(orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always adds a separate row for one unit carrying a note and toppings; the topping model is
     * stored as JSON in the extra field. The price is the final product price plus the topping
     * sum, for example 30000 + 5000 = 35000, set together with the time-based group price. The row
     * is not put in mapOrderItemsPos, so it never merges.
     */
    public void fillDataWithNote(ProductModel model, String note, Double price, OrderToppingModel lstToppingNew) {
        try {
            products.add(model);
            OrderItemModel orderItems = new OrderItemModel();
            transferFillData(orderItems, model);
            orderItems.setQuantity(1);
            orderItems.setNote(note);
            orderItems.setExtra(GsonUtils.getParser().toJson(lstToppingNew));
            orderItems.setTableGroupPriceObject(TimeServiceUtils.createToGroupPriceJsonFromProduct(model));
            // price is unboxed with floatValue, so a null topping price throws here, and the catch
            // block then leaves the product added without its row.
            TimeServiceUtils.setOrderItemPrice(orderItems, model.getFinalPrice() + price.floatValue());
            this.orderItems.add(orderItems);
            if (adapter != null) {
                adapter.setData(this.orderItems, products);
            }

            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(this.orderItems.size());
            }
            float total = 0;
            for (int i = 0; i < this.orderItems.size(); i++) {
                total += this.orderItems.get(i).getQuantity();
            }

            totalQuantity(total);
            calculateTotal(this.orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a separate row with a quantity and price chosen by the caller; no group price object is
     * attached, and the row is not put in mapOrderItemsPos.
     */
    public void fillDataWithPrice(ProductModel model, float quantity, float price) {
        try {
            products.add(model);
            OrderItemModel orderItems = new OrderItemModel();
            transferFillData(orderItems, model);
            orderItems.setQuantity(quantity);
            orderItems.setPrice(price);
            this.orderItems.add(orderItems);
            if (adapter != null) {
                adapter.setData(this.orderItems, products);
            }

            if (rvCreateOrder != null) {
                rvCreateOrder.smoothScrollToPosition(this.orderItems.size());
            }
            float total = 0;
            for (int i = 0; i < this.orderItems.size(); i++) {

                total += this.orderItems.get(i).getQuantity();
            }

            totalQuantity(total);
            calculateTotal(this.orderItems, products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter's current items, which is what the dialogs edit, or null before the
     * adapter exists.
     */
    public List<OrderItemModel> getData() {
        if (adapter != null) {
            return adapter.getOrderItems();
        }
        return null;
    }

    /**
     * Returns this fragment's own list, which is replaced with a new empty list in onCreateView.
     */
    public List<OrderItemModel> getOrderItems() {
        return orderItems;
    }

    /**
     * Inflates the order layout and hides its save-and-print and payment containers, leaving the
     * update button for payment. It then resets the stored total, stores the static label views
     * and price format, and creates fresh lists and the adapter, so the previous rows and map
     * positions are not kept. The payment button passes the current items and the customer to the
     * host.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_item, container, false);
        ButterKnife.bind(this, view);
        llButtonSaveAndPrintContainer.setVisibility(View.GONE);
        llButtonPaymentContainer.setVisibility(View.GONE);
        // The stored total is zeroed here as well as in onDetach.
        SharedPreferenceManage.getInstance().putFloat("vn.mobitouch.login.order", "vn.mtouch.order.total.price", 0);
        tvProductTotalQuantity = (TextView) view.findViewById(R.id.tv_create_order_product_total_quantity_datmon);
        tvTotalPayment = (TextView) view.findViewById(R.id.tv_create_order_total_payment_datamon);
        // The currency format comes from the app settings, with the given pattern passed to
        // GetDataToCommunicate; totalPayment and calculateTotal depend on it.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        tvTotalPayment.setText(priceFormat.format(0));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvCreateOrder.setLayoutManager(manager);
        orderItems = new ArrayList<>();
        products = new ArrayList<>();
        adapter = new OrderItemAdapter(getActivity(), orderItems, products);
        adapter.setOrderItemClickListener(this);
        rvCreateOrder.setAdapter(adapter);
        orderItemsLarge = new ArrayList<>();
        // Reads the activity currently on top of the running task through
        // ActivityManager.getRunningTasks(1) and keeps it in componentInfo.
        am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        taskInfo = am.getRunningTasks(1);
        componentInfo = taskInfo.get(0).topActivity;

        btnPayment.setText(getResources().getString(R.string.title_activity_payment));
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the currently chosen price policy on the activity before the items are
                // handed over, so payment uses the same policy as the listed prices.
                QuickCreateOrderActivity.pricePolicy = ChoosePriceUtils.getTypePrice();
                try {
                    if (adapter != null) {
                        orderItemsLarge = adapter.getOrderItems();
                    }
                    String cusId = QuickCreateOrderActivity.cusId;
                    String cusName = QuickCreateOrderActivity.cusName;
                    if (onButtonQuickPaymentClickListener != null) {
                        onButtonQuickPaymentClickListener.onButtonQuickPaymentClickListener(orderItemsLarge, cusId, cusName);
                    }
                } catch (Exception e) {
                    // Any failure while collecting or handing over the items appears in an
                    // attention dialog, with the exception message appended to the error text.
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.title_activity_payment),
                            getResources().getString(R.string.message_error_process_execute) + e.getMessage());
                }
            }
        });
        return view;
    }

    /**
     * After the adapter lowers a row's quantity, the totals are recomputed and the host is told
     * that the product lost one step; the up callback does the same with true.
     */
    @Override
    public void onDownQuantityClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> products) {
        calculateTotal(orderItems, products);
        onChangeQuantitySelectProduct.changeQuantitySelectProduct(orderItems.get(position).getProductId(), false);
    }

    @Override
    public void onUpQuantityClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> products) {
        calculateTotal(orderItems, products);
        onChangeQuantitySelectProduct.changeQuantitySelectProduct(orderItems.get(position).getProductId(), true);
    }

    /**
     * Opens the combo detail dialog for a row. A null extra or note is sent as an empty string,
     * and ComboUtils supplies the component ids and base quantities. The dialog reports back
     * through the OrderExtraDialog listener that this fragment implements.
     */
    @Override
    public void onComboClickListener(final int position, final List<OrderItemModel> orderItems, final List<ProductModel> products) {

        String productExtra, productNote;
        if (orderItems.get(position).getExtra() == null) {
            productExtra = "";
        } else {
            productExtra = orderItems.get(position).getExtra();
        }

        if (orderItems.get(position).getNote() == null) {
            productNote = "";
        } else {
            productNote = orderItems.get(position).getNote();
        }

        ArrayList<String> listComboItemTitle = new ArrayList<>();
        ArrayList<Integer> listComboItemQuantity = new ArrayList<>();

        // These two lists replace the empty ones created above; ComboUtils builds them from the
        // selected order item.
        listComboItemTitle = ComboUtils.getListProductComboItemId(orderItems.get(position));
        listComboItemQuantity = ComboUtils.getListProductComboItemQuantityBase(orderItems.get(position));


        DialogComboDetail comboDetail = DialogComboDetail.newInstance(productExtra, productNote,
                products.get(position).getProductServerId(),
                position,
                products.get(position).getCombo(),
                listComboItemTitle, listComboItemQuantity);
        comboDetail.setOnDialogOrderExtraClickListener(this);
        comboDetail.show(getFragmentManager(), "");
    }


    /**
     * Relabels the payment button, whose default text is set in onCreateView.
     */
    public void setText(String name) {
        btnPayment.setText(name);
    }

    /**
     * Opens the note and topping dialog for a row, passing empty strings for a null note or extra
     * so that the dialog always gets text.
     */
    @Override
    public void onExtraNoteClickListener(int position, List<OrderItemModel> orderItems, List<ProductModel> products, int extra) {
        ExtraOrderDialog dialog = ExtraOrderDialog.newInstance(extra);
        dialog.setOnDialogOrderExtraClickListener(this);

        // Promotion items picked in the dialog are appended through fillListData as separate rows.
        dialog.setOnExtraOrderDialogListener(new ExtraOrderDialog.OnExtraOrderDialogListener() {
            @Override
            public void onSelectPromotionItems(List<ProductModel> productModels) {
                fillListData(productModels);
            }
        });
        dialog.setParams(products.get(position),
                position,
                orderItems.get(position).getNote() == null ? "" : orderItems.get(position).getNote(),
                orderItems.get(position).getExtra() == null ? "" : orderItems.get(position).getExtra(),
                orderItems.get(position));
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Applies the dialog result to the adapter's row: the note is replaced, the topping model is
     * stored as JSON, and the topping sum is added to the existing price, for example 35000 + 5000
     * = 40000. The adapter is then reloaded and the totals are recomputed.
     */
    @Override
    public void onAllowButtonClickListener(String note, int position, Double sumPriceTopping, OrderToppingModel lstToppingNew, String numberPersons) {
        if (adapter != null) {
            List<OrderItemModel> orderItemModels = adapter.getOrderItems();
            List<ProductModel> productModels = adapter.getProducts();
            if (orderItemModels != null) {
                OrderItemModel orderItemModel = orderItemModels.get(position);
                orderItemModel.setNote(note);
                orderItemModel.setExtra(GsonUtils.getParser().toJson(lstToppingNew));
                orderItemModel.setPrice(orderItemModel.getPrice() + sumPriceTopping.floatValue());
                orderItemModels.set(position, orderItemModel);

                adapter.setData(orderItemModels, productModels);
                calculateTotal(orderItemModels, productModels);
            }
        }
    }

    /**
     * This form of the callback, which passes the position as a long, takes no action here.
     */
    @Override
    public void onAllowButtonClickListener(String note, long position, Double priceOrderItem, OrderToppingModel orderToppingModelNew) {
    }

    /**
     * Applies the quantity dialog to the adapter's row. A quantity above zero sets the new
     * quantity and price, recomputes the discount, raises the version codes of the order and the
     * item, saves both, and tells the host the size of the change, for example 2 to 5 is +3. A
     * quantity of zero or less removes the row at that position from this fragment's lists and
     * drops its map entry.
     */
    @Override
    public void onAllowButtonQuantityDialogClickListener(int position, float quantity, float changePrice, boolean canCheckValue) {
        List<OrderItemModel> orderItemModels = getData();
        List<ProductModel> productModels = getDataProduct();
        if (orderItemModels != null && productModels != null) {
            OrderItemModel orderItemModel = orderItemModels.get(position);
            float oldQuantity = orderItemModel.getQuantity();
            boolean increase = false;
            if (quantity > 0) {
                orderItemModel.setQuantity(quantity);
                orderItemModel.setPrice(changePrice);
                ProcessOrderUtils.calItemDiscountPriceAgain(orderItemModel);
                // increase is true whenever the new quantity is not below the old one, so 5 from 5
                // still counts as an increase with a difference of 0.
                increase = !(oldQuantity > quantity);
                if (oldQuantity == quantity || oldQuantity < quantity) {
                    increase = true;
                }
                // The order's version code and modified time are raised together with the item's,
                // so both saved records show the change.
                OrderModel orderModel = getOrderModel();
                orderModel.setVersionCode(orderModel.getVersionCode() + 1);
                orderModel.setTimeModified(GetDataToCommunicate.returnNow());
                WorkWithDb.getInstance().update(orderModel);    //update order

                orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                WorkWithDb.getInstance().updateModified(orderItemModel);  // update order item
                orderItemModels.set(position, orderItemModel);
                setAdapter(orderItemModels, productModels);
                calculateTotal(orderItemModels, productModels);
                onChangeQuantitySelectProduct.setQuantitySelectProduct(orderItemModel.getProductId(),
                        Math.abs(oldQuantity - quantity), increase);
            } else {
                // The product id is read before the row is removed, because it is needed for the
                // host callback and for removing the map entry.
                long productId = orderItemModel.getProductId();
                orderItems.remove(position);
                products.remove(position);
                // In this branch increase is still false, and the difference is the full old
                // quantity when 0 is entered, for example 2 to 0 reports a decrease of 2.
                onChangeQuantitySelectProduct.setQuantitySelectProduct(productId, Math.max(oldQuantity, quantity) - Math.min(oldQuantity, quantity), increase);
                mapOrderItemsPos.remove(productId);
                setAdapter(orderItemModels, productModels);
                calculateTotal(orderItemModels, productModels);
            }
        }
    }

    /**
     * Takes the payment listener and the quantity listener from the host context; a host that
     * implements neither leaves both fields null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnButtonQuickPaymentClickListener) {
            onButtonQuickPaymentClickListener = (OnButtonQuickPaymentClickListener) context;
        }

        if (context instanceof FragmentOrderItem.OnChangeQuantitySelectProduct) {
            onChangeQuantitySelectProduct = (FragmentOrderItem.OnChangeQuantitySelectProduct) context;
        }
    }

    /**
     * Assigns the table as soon as the host is ready. The preference key depends on whether the
     * current activity is QuickCreateOrderInSellActivity, and each key defaults to 1, which
     * selects manual naming, while any other value selects automatic naming.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (MyApp.getActivity() instanceof QuickCreateOrderInSellActivity) {
            int value = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_DELIVER_AUTO_OR_INPUT", 1);
            if (value == 1) {// Tạo bàn thủ công
                createTableManual();
            } else {
                createTableAuto();
            }
        } else {
            int value = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.inventory.CREATE_TABLE_FAST_AUTO_OR_INPUT", 1);
            if (value == 1) {// Tạo bàn thủ công
                createTableManual();
            } else {
                createTableAuto();
            }
        }
    }

    /**
     * Reloads the adapter with the given lists when the adapter exists; callers recompute the
     * totals afterwards.
     */
    private void setAdapter(List<OrderItemModel> orderItemModels, List<ProductModel> productModels) {
        if (adapter != null) {
            adapter.setData(orderItemModels, productModels);
        }
    }

    /**
     * Opens the quantity dialog for one row; its confirm button returns to
     * onAllowButtonQuantityDialogClickListener with the same position.
     */
    @Override
    public void onQuantityClickListener(int position, List<OrderItemModel> orderItemModels, List<ProductModel> productModels) {
        QuantityDialog dialog = new QuantityDialog(getActivity(), true, false);
        dialog.setOnButtonQuantityDialogClickListener(this);
        dialog.show(orderItemModels.get(position), productModels.get(position), position);
    }

    /**
     * Clears the lists kept in QuickPaymentAdapter when this screen is destroyed; a
     * NullPointerException from that call is printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            QuickPaymentAdapter.clearAllList();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the adapter removes a row, the host is told that the product went down, the product's
     * map entry is dropped so a later fillData creates a new row, and the adapter and totals are
     * refreshed.
     */
    @Override
    public void onRemoveItemListener(long productId, List<OrderItemModel> orderItemModels, List<ProductModel> productModels) {
        onChangeQuantitySelectProduct.changeQuantitySelectProduct(productId, false);
        mapOrderItemsPos.remove(productId);
        setAdapter(orderItemModels, productModels);
        calculateTotal(orderItemModels, productModels);
    }

    /**
     * Reprices every row after a new price policy is chosen and then refreshes the list and the
     * amount label; the quantity label stays unchanged because quantities do not change. Nothing
     * happens before the adapter exists.
     */
    public void onChoosePriceSuccess() {
        if (adapter != null) {
            float total = 0;

            if (orderItems != null) {
                for (OrderItemModel orderItem : orderItems) {
                    // The chosen policy id is stored on each item before its price is
                    // recalculated.
                    orderItem.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
                    //Tinhs lai gia cho orderItem,
                    double price = orderItem.getOrderToppingModel().getTotalToppingPrice();
                    if (price > 0) {
                        // Toppings are taken out before repricing and added back afterwards, so
                        // only the product part follows the policy: with 40000 including 10000 of
                        // toppings, 30000 goes to getFinalPrice, and its result plus 10000 becomes
                        // the new price.
                        price = (float) PriceCalculateUtils.getFinalPrice(getActivity(), orderItem.getProductServerId(), (orderItem.getPrice() - (float) price)) + (float) price;
                        orderItem.setPrice((float) price);
                    } else {
                        orderItem.setPrice((float) PriceCalculateUtils.getFinalPrice(getActivity(), orderItem.getProductServerId(), orderItem.getPrice()));

                    }
                    total += ProcessOrderUtils.calItemTotalNormal(orderItem);
                }

            }
            // All rows may have changed price, so the whole list is redrawn instead of single
            // rows.
            adapter.notifyDataSetChanged();
            tvTotalPayment.setText(priceFormat.format(total));
        }
    }
}
