/*
 * Shows the items of one order as rows on the bar/kitchen screen, after merging identical items
 * with BarKitchenActivity.groupSameOrderItemReturnList. Each row shows a quantity, the name with
 * its unit and a note taken from topping JSON or the plain note. Tapping the cook icon moves the
 * row's underlying items to status 3, and tapping the name moves them to status 9. Both taps
 * reload the order from the database and split the grouped row into its underlying items. They may
 * print a kitchen ticket, then save and send the order through ExecuteSyncOrderTask. When that
 * work ends, the row is restyled and the listener is told. The flags canClickDone and
 * loadingPosition are shared by all rows and allow only one such operation at a time, while the
 * static scroll fields are shared by every instance.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BarKitchenActivity;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

import static android.text.Html.FROM_HTML_MODE_LEGACY;

public class BarKitchenByOrderSubItemAdapter extends RecyclerView.Adapter<BarKitchenByOrderSubItemAdapter.SubBarKitchenByOrderViewHolder> {

    private Context context;
    private List<OrderItemModel> items;
    private LayoutInflater inflater;
    private OnOrderItemListener listener;
    /**
     * Position of this adapter's order in the parent list; it is passed back through every
     * listener callback.
     */
    private int index = 0;
    /**
     * Static, so every instance of this adapter shares it; it holds the row last tapped and is
     * read back through getScrollPos.
     */
    private static int scrollPos;
    /**
     * Static like scrollPos; it records which parent index the last tapped row belonged to.
     */
    private static int scrollParentIndex;
    /**
     * True when either of the two preferences read in the constructor is set; it is passed to
     * isCookDone, isCooking, printKitchen and the "all items" checks.
     */
    boolean isShowPaidItem = false;
    public BarKitchenByOrderSubItemAdapter(Context context, List<OrderItemModel> items, int index) {
        this.context = context;
        // The rows come from the grouped list, not directly from the list passed in, so one row
        // can stand for several stored items.
        this.items = BarKitchenActivity.groupSameOrderItemReturnList(items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.index = index;
        isShowPaidItem = (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.bar.kitchen.SHOW_LIST_FOOD_BY_PAYMENTED",false)
                || SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_SHOW_QUICK_SERVICE_ORDER",false));
    }

    @Override
    public SubBarKitchenByOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.item_bar_kitchen_by_order_item, parent, false);


        return new SubBarKitchenByOrderViewHolder(view);
    }

    /**
     * This flag is adapter-wide, not per row: while any row's sync is running, taps on every row
     * are ignored.
     */
    private boolean canClickDone = true;
    /**
     * Row whose overlay shows during the running operation; it is -1 until the first tap and is
     * only read while canClickDone is false.
     */
    private int loadingPosition = -1;

    /**
     * Re-enables taps and hides the overlay and spinner on the given holder.
     */
    private void onClickDoneProcess(SubBarKitchenByOrderViewHolder holder, int position) {
        canClickDone = true;
        holder.lnColorOverlay.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }
    /**
     * Blocks further taps, remembers which row is busy so a rebind can restore its overlay, and
     * shows the overlay and spinner.
     */
    private void onClickStartProcess(SubBarKitchenByOrderViewHolder holder, int pos) {
        canClickDone = false;
        loadingPosition = pos;
        holder.lnColorOverlay.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(SubBarKitchenByOrderViewHolder holder, int position) {

        // The position is kept in a one-element array so the anonymous click and sync callbacks
        // below can refer to it.
        final int[] pos = {position};
        // An empty unit adds nothing, while a unit "cup" on "Tea" displays as "Tea (cup)".
        String productUnit = TextUtils.isEmpty(items.get(pos[0]).getProductUnit()) ? "" : " (" + items.get(pos[0]).getProductUnit() + ")";
        String quantity = "";
        // When RoundNumber.roundNumber returns true for the quantity, it is shown through
        // Math.round, so 2.0 becomes "2". Otherwise the float's own text is used, such as "1.5".
        if (RoundNumber.roundNumber(items.get(pos[0]).getQuantity())) {
            quantity += Math.round(items.get(pos[0]).getQuantity());
        } else {
            if (!RoundNumber.roundNumber(items.get(pos[0]).getQuantity())) {
                quantity += items.get(pos[0]).getQuantity();
            }

        }
        // Both quantity views get the same text; the block at the end of this method decides which
        // one is visible.
        holder.tvQuantity.setText(quantity);
        holder.tvQuantity2.setText(quantity);
        holder.tvFoodName.setText(items.get(pos[0]).getProductName() + productUnit);
        boolean isShouldFormat = SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_BOLD_FIRST_3_CHARACTERS", false);
        if(isShouldFormat) {
            String txtFood = holder.tvFoodName.getText().toString();
            // A name such as "Coffee (cup)" becomes "<b>Cof</b>fee (cup)", while a name shorter
            // than three characters is bolded whole.
            if(txtFood.length() >= 3) {
                // Html.fromHtml with a flags argument exists only from Android N, so older devices
                // use the one-argument form.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    String txtFormat = txtFood.substring(0,3);
                    String txtRemain = txtFood.substring(3);
                    holder.tvFoodName.setText(Html.fromHtml("<b>"+txtFormat+"</b>"+txtRemain));
                } else {
                    String txtFormat = txtFood.substring(0,3);
                    String txtRemain = txtFood.substring(3);
                    holder.tvFoodName.setText(Html.fromHtml("<b>"+txtFormat+"</b>"+txtRemain, FROM_HTML_MODE_LEGACY));
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    holder.tvFoodName.setText(Html.fromHtml("<b>"+txtFood+"</b>"));
                } else {
                    holder.tvFoodName.setText(Html.fromHtml("<b>"+txtFood+"</b>", FROM_HTML_MODE_LEGACY));
                }
            }
        }
        // The note comes from the extra field parsed as OrderToppingModel JSON. If that parse
        // throws JsonSyntaxException, or the extra is empty, the plain note is used instead. A
        // null note leaves the note empty.
        String note = "";
        if (!TextUtils.isEmpty(items.get(pos[0]).getExtra())) {
            try {
                OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(items.get(pos[0]).getExtra(), OrderToppingModel.class);
                //Nối topping vào text
                note = orderToppingModel.getOrderToppingText();

            } catch (JsonSyntaxException e) {
                if (items.get(pos[0]).getNote() != null) {
                    note = items.get(pos[0]).getNote();
                }
            }
        } else if (items.get(pos[0]).getNote() != null) {
            note = items.get(pos[0]).getNote();
        }

        if (!TextUtils.isEmpty(note)) {

            // Each note line gets a "+ " prefix, so "no ice\nless sugar" becomes "+ no ice\n+ less
            // sugar".
            String ghiChu = "+ " + note;
            ghiChu = ghiChu.replace("\n", "\n+ ");

            holder.iv_arraw.setVisibility(View.VISIBLE);
            holder.tv_note.setVisibility(View.VISIBLE);
            holder.tv_note.setText(ghiChu);
        } else {
            holder.iv_arraw.setVisibility(View.GONE);
            holder.tv_note.setVisibility(View.GONE);
        }
        // Only the last row hides its divider.
        if (pos[0] == items.size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }


        // Holders are recycled, so the overlay state must be set again on every bind. While an
        // operation runs, only the busy row shows the overlay, and the other rows keep the space
        // with INVISIBLE. When idle, the overlay is GONE.
        if (!canClickDone) {
            if (loadingPosition == pos[0]) {
                holder.lnColorOverlay.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }else {
                holder.lnColorOverlay.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.lnColorOverlay.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // Tapping the cook icon moves the row's items to status 3.
        holder.tvCooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClickDone) {
                    AppLog.error(BarKitchenByOrderSubItemAdapter.class.getSimpleName(), "item click: canClickDone: " +canClickDone);
                    return;
                }

                // These static values are recorded before the bounds check, so even a rejected tap
                // updates them.
                scrollPos = position;
                scrollParentIndex = index;
                if (pos[0] < getItemCount()) {
                    onClickStartProcess(holder, pos[0]);
                    List<OrderItemModel> listReturn = new ArrayList<>();
                    List<OrderItemModel> listSync = new ArrayList<>();
                    String productName = items.get(pos[0]).getProductName();
                    // The order is reloaded by its local id. If it is not found, nothing is synced
                    // and the overlay is simply cleared.
                    OrderModel currentOrder = WorkWithDb.getInstance().getOrderByLocalId(items.get(pos[0]).getOrder().getLocalId());
                    if (currentOrder != null) {

                        // splitOrderItemByLocalId is called separately for each list: one is
                        // passed to printing, and the other is changed in execute().
                        listReturn.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, items.get(pos[0])));
                        listSync.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, items.get(pos[0])));
                        // When kitchen printing on cooking is enabled, the click handler waits 200
                        // ms before printKitchen. The final true separates this call from the
                        // cook-done call, which passes false.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOKING", false)) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                            }
                            ((BarKitchenActivity) context).printKitchen((BaseActivity) context, listReturn, 4,currentOrder, isShowPaidItem, true);
                        }

                        // If the split yields nothing, the row is only unlocked and no sync runs.
                        if (listSync.size() > 0) {
                            ExecuteSyncOrderTask.executeOrderAnotherThread(currentOrder, new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel orderModelSync) {

                                    // Each split item gets its version code raised by one and
                                    // status 3, unless it is already at status 4, in which case
                                    // only food_extra_status changes. It is saved with
                                    // updateModified before the whole order is sent to the server.
                                    for (OrderItemModel orderItemModel : listSync) {
                                        orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                                        if (orderItemModel.getStatus() != 4) {
                                            orderItemModel.setFood_extra_status("3");
                                            orderItemModel.setStatus(3);
                                        } else {
                                            orderItemModel.setFood_extra_status("3");
                                        }
                                        WorkWithDb.getInstance().updateModified(orderItemModel);
                                    }

                                    GetDataToCommunicate.sendOrderToServer(orderModelSync);
                                    return false;
                                }

                                @Override
                                public void executeDone(boolean success) {
                                    if (pos[0] < items.size()) {
                                        if (items.get(pos[0]).getStatus() != 4) {
                                            items.get(pos[0]).setFood_extra_status("3");
                                            items.get(pos[0]).setStatus(3);
                                        } else {
                                            items.get(pos[0]).setFood_extra_status("3");
                                        }
                                    }
                                    boolean allItemCooking = BarKitchenActivity.isListItemCookingAll(items,isShowPaidItem);
                                    if (allItemCooking) {
                                        if (listener != null) {
                                            listener.onOrderItemCookingAllListener(index, currentOrder.getLocalId());
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onOrderItemCookingListener(index, currentOrder.getLocalId());
                                        }
                                    }
                                    // The holder is restyled directly, without notifyItemChanged,
                                    // and then unlocked.
                                    holder.tvCooking.setVisibility(View.GONE);
                                    holder.tvFoodName.setTypeface(null, Typeface.ITALIC);
                                    holder.tv_note.setTypeface(null, Typeface.ITALIC);
                                    holder.tvQuantity.setTypeface(null, Typeface.ITALIC);
                                    holder.tvQuantity2.setTypeface(null, Typeface.ITALIC);
                                    CustomToast.customToast(context.getResources().getString(R.string.message_processing_food, productName), context);
                                    onClickDoneProcess(holder, pos[0]);
                                }
                            });
                        }else {
                            onClickDoneProcess(holder, pos[0]);
                        }
                    }else {
                        onClickDoneProcess(holder, pos[0]);
                    }
                }
            }
        });

        // Tapping the name area moves the row's items to status 9. Rows that are already done lose
        // this listener at the end of onBindViewHolder.
        holder.lnFoodName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClickDone) {
                    AppLog.error(BarKitchenByOrderSubItemAdapter.class.getSimpleName(), "item click: canClickDone: " + canClickDone);
                    return;
                } else {
                    AppLog.error(BarKitchenByOrderSubItemAdapter.class.getSimpleName(), "item click: canClickDone: " + canClickDone);
                }

                String productName = "";


                scrollPos = position;
                scrollParentIndex = index;
                int size = items.size();
                if (pos[0] < size) {
                    AppLog.error("Click: ", items.get(pos[0]).getProductName());
                    try {
                        // A row that is already cook-done ignores the tap. If isCookDone throws,
                        // the exception is swallowed and the tap goes ahead.
                        boolean isCookDone = items.get(pos[0]).isCookDone(isShowPaidItem);
                        if (isCookDone) {
                            return;
                        }
                    } catch (Exception e) {

                    }
                    onClickStartProcess(holder, pos[0]);


                    List<OrderItemModel> listReturn = new ArrayList<>();
                    List<OrderItemModel> listSync = new ArrayList<>();
                    // The quantity is read before the sync so it can be passed to
                    // onOrderItemCookDoneListener.
                    float quality = items.get(pos[0]).getQuantity();
                    productName = items.get(pos[0]).getProductName();

                    OrderModel currentOrder = WorkWithDb.getInstance().getOrderByLocalId(items.get(pos[0]).getOrder().getLocalId());
                    if (currentOrder != null) {

                        listReturn.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, items.get(pos[0])));
                        listSync.addAll(BarKitchenActivity.splitOrderItemByLocalId(context, items.get(pos[0])));
                        // This uses a separate preference from the cooking tap, and the last
                        // printKitchen argument is false here.
                        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.BAR_KITCHEN_PRINT_KITCHEN_WHEN_COOK_DONE", false)) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                            }

                            ((BarKitchenActivity) context).printKitchen((BaseActivity) context, listReturn, 4,currentOrder, isShowPaidItem, false);
                        }
                        if (listSync.size() > 0) {
                            // productName is reassigned above, so it cannot be captured directly;
                            // this effectively final copy is what the callback uses.
                            String finalProductName = productName;
                            ExecuteSyncOrderTask.executeOrderAnotherThread(currentOrder, new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel orderModelSync) {

                                    // Null entries are skipped. Otherwise the rules match the
                                    // cooking tap with status 9: a status-4 item only changes
                                    // food_extra_status. The version code is raised and the item
                                    // saved.
                                    for (OrderItemModel orderItemModel : listSync) {
                                        if (orderItemModel != null) {
                                            if (orderItemModel.getStatus() != 4) {
                                                orderItemModel.setFood_extra_status("9");
                                                orderItemModel.setStatus(9);
                                            } else {
                                                orderItemModel.setFood_extra_status("9");

                                            }
                                            orderItemModel.setVersionCode(orderItemModel.getVersionCode() + 1);
                                            WorkWithDb.getInstance().updateModified(orderItemModel);
                                        }

                                    }
                                    GetDataToCommunicate.sendOrderToServer(orderModelSync);


                                    return false;
                                }

                                @Override
                                public void executeDone(boolean success) {
                                    // The grouped row takes the same status 9 change before the
                                    // "all done" check reads items.
                                    if (pos[0] < items.size()) {
                                        if (items.get(pos[0]).getStatus() != 4) {
                                            items.get(pos[0]).setFood_extra_status("9");
                                            items.get(pos[0]).setStatus(9);
                                        } else {
                                            items.get(pos[0]).setFood_extra_status("9");
                                        }

                                    }

                                    // When every row is done, the listener gets the order id.
                                    // Otherwise it gets this row's quantity.
                                    boolean allItemCookDone = BarKitchenActivity.isListItemCookDoneAll(items,isShowPaidItem);
                                    if (allItemCookDone) {
                                        if (listener != null) {
                                            listener.onOrderCookDoneAllListener(index,currentOrder.getLocalId());
                                        }

                                    } else {
                                        if (listener != null) {
                                            listener.onOrderItemCookDoneListener(index,quality);
                                        }

                                    }

                                    // When done items are hidden, the row is removed from items.
                                    // notifyItemRangeChanged rebinds the rows after it so their
                                    // positions and last-row divider refresh; removing row 1 of 4
                                    // rebinds from row 1 on. scrollPos may become -1 here, and
                                    // getScrollPos clamps that to 0.
                                    if (!BarKitchenActivity.isShowCookDoneItem()) {
                                        scrollPos = position - 1;
                                        if (pos[0] < getItemCount()) {
                                            AppLog.error(BarKitchenByOrderSubItemAdapter.class.getSimpleName()
                                                    ,"remove: "+pos[0]+"="+finalProductName);
                                            items.remove(pos[0]);
                                            notifyItemRemoved(pos[0]);
                                            notifyItemRangeChanged(pos[0], getItemCount());
                                        }

                                    } else {
                                        // When done items stay visible, the row only takes the
                                        // done background and hides the cook icon.
                                        holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
                                        holder.tvCooking.setVisibility(View.GONE);
                                    }
                                    CustomToast.customToast(context.getResources().getString(R.string.message_return_food, finalProductName), context);

                                    onClickDoneProcess(holder, pos[0]);
                                }
                            });
                        }else {
                            onClickDoneProcess(holder, pos[0]);
                        }
                    }else {
                        onClickDoneProcess(holder, pos[0]);
                    }


                }
            }
        });

        // A setting decides whether the left or the right quantity view is shown.
        if (BarKitchenActivity.showOrderItemQuantityOnTheRight(context)) {
            holder.tvQuantity.setVisibility(View.GONE);
            holder.tvQuantity2.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuantity.setVisibility(View.VISIBLE);
            holder.tvQuantity2.setVisibility(View.GONE);
        }
        // There are three styles. A done row gets the done background, normal type, no cook icon
        // and no name listener. A cooking row is italic with no cook icon. A not-yet-started row
        // uses normal type and shows the cook icon.
        if (items.get(pos[0]).isCookDone(isShowPaidItem)) {
            holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.bar_kitchen_cook_done_bg));
            holder.tvFoodName.setTypeface(null, Typeface.NORMAL);
            holder.tv_note.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity2.setTypeface(null, Typeface.NORMAL);
            holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
            holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
            holder.tvCooking.setVisibility(View.GONE);
            // This removes the listener set earlier in this method, so a done row cannot be sent
            // again.
            holder.lnFoodName.setOnClickListener(null);
        } else {
            // A threshold of 0 or less turns highlighting off. With a threshold of 5, a quantity
            // of 6 turns red, and a quantity of 5 does not.
            int minQuantityHighLight = BarKitchenActivity.getMinQuantityOrderItemHighLight(context);
            if (items.get(pos[0]).isCooking(isShowPaidItem)) {
                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));

                holder.tvFoodName.setTypeface(null, Typeface.ITALIC);
                holder.tv_note.setTypeface(null, Typeface.ITALIC);
                if (minQuantityHighLight > 0 && items.get(pos[0]).getQuantity() > minQuantityHighLight) {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity.setTypeface(null, Typeface.BOLD_ITALIC);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.BOLD_ITALIC);
                } else {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity.setTypeface(null, Typeface.ITALIC);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.ITALIC);
                }

                holder.tvCooking.setVisibility(View.GONE);
            } else {
                holder.lnContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tvFoodName.setTypeface(null, Typeface.NORMAL);
                holder.tv_note.setTypeface(null, Typeface.NORMAL);
                if (minQuantityHighLight > 0 && items.get(pos[0]).getQuantity() > minQuantityHighLight) {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity.setTypeface(null, Typeface.BOLD);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.red_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.tvQuantity.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity.setTypeface(null, Typeface.NORMAL);
                    holder.tvQuantity2.setTextColor(context.getResources().getColor(R.color.bar_kitchen_cook_text_color));
                    holder.tvQuantity2.setTypeface(null, Typeface.NORMAL);
                }
                holder.tvCooking.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when a row is removed.
        return position;
    }

    /**
     * This value is static, so it reflects the last tap in any instance.
     */
    public int getScrollParentIndex() {
        return scrollParentIndex;
    }

    /**
     * The value is clamped and written back to the shared static field. Below 0 becomes 0, and
     * with 5 rows a stored 7 becomes 5.
     */
    public int getScrollPos() {
        if (scrollPos < 0) {
            scrollPos = 0;
        }
        if (scrollPos >= getItemCount()) {
            scrollPos = getItemCount();
        }

        return scrollPos;
    }

    /**
     * The new index is used by later listener callbacks and later tap records.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    static class SubBarKitchenByOrderViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_item_bar_kitchen_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_item_bar_kitchen_food_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_bar_kitchen_food_quantity2)
        TextView tvQuantity2;
        @BindView(R.id.ln_container_item_bar_kitchen)
        LinearLayout lnContainer;
        @BindView(R.id.iv_item_bar_kitchen_cook)
        ImageView tvCooking;
        @BindView(R.id.cv_bg_item_bar_kitchen)
        LinearLayout cvBg;
        @BindView(R.id.tv_item_bar_kitchen_note)
        TextView tv_note;
        @BindView(R.id.iv_arrow_symbol)
        ImageView iv_arraw;
        @BindView(R.id.ln_food_name_container)
        LinearLayout lnFoodName;
        @BindView(R.id.view_line_divider)
        View dividerLine;
        @BindView(R.id.ln_color_overlay)
        LinearLayout lnColorOverlay;
        @BindView(R.id.pb_loading)
        ProgressBar progressBar;

        public SubBarKitchenByOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * These callbacks are called from executeDone after a sync. The first argument is always this
     * adapter's index.
     */
    public interface OnOrderItemListener {
        void onOrderItemCookingListener(int index, String orderId);

        void onOrderItemCookingAllListener(int index, String orderId);

        void onOrderItemCookDoneListener(int index, float quality);

        void onOrderCookDoneAllListener(int index,String orderId);
    }

    /**
     * With no listener set, sync completions still restyle the rows but notify no one.
     */
    public void setListener(OnOrderItemListener listener) {
        this.listener = listener;
    }


}
