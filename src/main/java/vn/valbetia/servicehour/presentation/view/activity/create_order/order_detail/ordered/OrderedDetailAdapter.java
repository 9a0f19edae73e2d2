/*
 * Shows the items of one order in a RecyclerView and lets the user change them. Each row uses the
 * same layout, with one of three holder subclasses chosen by the product's food type and the
 * item's group price JSON. The base holder fills in the shared parts of the row: quantity, note,
 * discount, total and background. Each subclass then sets the name, the strike-through and the
 * service icon. A tap opens an option dialog that leads to changing the quantity, editing the
 * note, cancelling, discounting, viewing combo or time-service detail, or starting and stopping a
 * service; a long press goes straight to note editing. Each change runs inside
 * ExecuteSyncOrderTask.executeOrderAnotherThread for the item's order, between
 * mListener.onProcessing and onProcessed, saves through WorkWithDb, usually sends the order to the
 * server, and then redraws the row.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordered;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.DialogForPayment;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPriceGroup;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.presentation.view.dialog.QuantityDialog;
import vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.DialogComboDetail;
import vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion.ExtraOrderDialog;
import vn.valbetia.servicehour.presentation.view.dialog.sale.OptionOrderDialogFragment;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class OrderedDetailAdapter extends RecyclerView.Adapter<OrderedDetailAdapter.AOrderedDetailViewHolder> {
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_SERVICE = 1;
    private static final int TYPE_COMBO = 2;
    private Context mContext;
    private List<OrderItemModel> mItems;
    private FragmentManager mFragmentManager;
    private DecimalFormat priceFormat;
    OrderedDetailFragment.OnFragmentInteractionListener mListener;
    /**
     * Used only by setItems; other reads of mItems do not synchronize on it.
     */
    private Object LOCK = new Object();

    public OrderedDetailAdapter(Context context, List<OrderItemModel> items, FragmentManager fragmentManager, OrderedDetailFragment.OnFragmentInteractionListener mListener) {
        this.mContext = context;
        this.mItems = items;
        this.mFragmentManager = fragmentManager;
        // The currency pattern is read once, when the adapter is built, so a later change to the
        // setting shows only in adapters created after it.
        String format = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ");
        priceFormat = GetDataToCommunicate.getFormatCurrency(format);
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so the other methods are not called for it.
        return CollectionUtils.isEmpty(mItems)?0:mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        ProductModel product = mItems.get(position).getProductModel();
        // && binds tighter than ||, so this means: the product is non-null with food type 4, or
        // the item's group price JSON is a time service. The service check runs even when the
        // product is null. It is tested before the combo case, so a food type 5 item that carries
        // a service price object gets TYPE_SERVICE.
        if (product!=null && product.getFoodType()==4 || TimeServiceUtils.isGroupPriceObjectForService(mItems.get(position).getTableGroupPriceObject())){
            return TYPE_SERVICE;
        }else if (product!=null && product.getFoodType()==5){
            return TYPE_COMBO;
        }else {
            return TYPE_PRODUCT;
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers that change it must notify the
     * adapter themselves.
     */
    public List<OrderItemModel> getItems() {
        return mItems;
    }

    /**
     * Replaces the whole list and redraws every row; no diff is computed.
     */
    public void setItems(List<OrderItemModel> mItems) {
        synchronized (LOCK) {
            this.mItems = mItems;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderedDetailAdapter.AOrderedDetailViewHolder holder, int position) {
        // onBind is overridden by each subclass, and each override calls the base onBind first, so
        // shared fields are set before type-specific ones.
        holder.onBind(position);
    }

    @NonNull
    @Override
    public OrderedDetailAdapter.AOrderedDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three types inflate the same layout and differ only in binding code. An unknown view
        // type falls through to the product holder.
        switch (viewType){
            case TYPE_SERVICE:
                return new ServiceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orded_detail_adapter, parent, false));
            case TYPE_COMBO:
                return new ComboViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orded_detail_adapter, parent, false));
            case TYPE_PRODUCT:
            default:
                return new ProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orded_detail_adapter, parent, false));
        }
    }

    public class ProductViewHolder extends AOrderedDetailViewHolder {
        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // A null name is shown as empty text.
            tvProductName.setText(mItem.getProductName()!=null?mItem.getProductName():"");
            // Statuses 0–4 and 6–10 clear the strike-through flag explicitly because holders are
            // recycled: a row that last showed status 5 would otherwise keep the line. A status
            // outside 0–10 leaves the flags as the previous bind set them.
            switch (mItem.getStatus()){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Replaces the note text that the base onBind wrote into tvExtra with the
                    // bracketed cancel reason. When the reason is empty, the note stays.
                    if (!TextUtils.isEmpty(mItem.getCancelReason())){
                        tvExtra.setVisibility(View.VISIBLE);
                        tvExtra.setText("(" + mItem.getCancelReason() + ")");
                    }
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }
            // Products never show the icon. Hiding it also resets a recycled row that last showed
            // a service.
            ivExpand.setVisibility(View.GONE);
        }
    }

    public class ServiceViewHolder extends AOrderedDetailViewHolder {
        public ServiceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The item's group price JSON is parsed once and used for both the name and the icon.
            // A null result means no running/stopped state is known.
            TableGroupPriceObject tableGroupPriceObject = TimeServiceUtils.getObjectFromJson(mItem.getTableGroupPriceObject());
            tvProductName.setText(TimeServiceUtils.getServiceNameWithTimeByGroupPriceObject(mItem,tableGroupPriceObject));
            // The icon shows the running or stopped drawable only when the JSON parsed. Otherwise
            // it is hidden, so a recycled row does not keep an old icon.
            if (tableGroupPriceObject != null){
                ivExpand.setVisibility(View.VISIBLE);
                if (tableGroupPriceObject.getStatus() == TableGroupPriceObject.STATUS_RUNNING){
                    ivExpand.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_service_running));
                }else {
                    ivExpand.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_service_stopped));
                }
            }else{
                ivExpand.setVisibility(View.GONE);
            }
            switch (mItem.getStatus()){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Same as for products: a non-empty cancel reason replaces the note in
                    // tvExtra.
                    if (!TextUtils.isEmpty(mItem.getCancelReason())){
                        tvExtra.setVisibility(View.VISIBLE);
                        tvExtra.setText("(" + mItem.getCancelReason() + ")");
                    }
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }
        }
    }

    public class ComboViewHolder extends AOrderedDetailViewHolder{

        public ComboViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The name is taken as stored, with no null fallback.
            tvProductName.setText(mItem.getProductName());
            // For status 5, combos show strike-through but no cancel reason.
            switch (mItem.getStatus()){
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 5:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    tvProductName.setPaintFlags(tvProductName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMultiplePrice.setPaintFlags(tvMultiplePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }
        }

    }

    /**
     * Holds the seven views that ButterKnife binds, plus the item last bound. The click handlers
     * set up once in the constructor read mItem at click time, so they always act on whatever item
     * this holder shows now.
     */
    public abstract class AOrderedDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_create_order_product_amount) protected TextView tvProductAmount;
        @BindView(R.id.tv_item_create_order_product_name) protected TextView tvProductName;
        @BindView(R.id.tv_item_create_order_product_amount_multiple_price) protected TextView tvMultiplePrice;
        @BindView(R.id.tv_item_create_order_discount_price) protected TextView tvDiscountPrice;
        @BindView(R.id.iv_expand_extra_list) protected ImageView ivExpand;
        @BindView(R.id.tv_item_order_payment_extra) protected TextView tvExtra;
        @BindView(R.id.ln_item_order_payment) protected LinearLayout lnBackground;
        protected OrderItemModel mItem;
        /**
         * Set in onBind only when the bound item has an order.
         */
        protected long mOrderId;
        protected String mOrderLocalId = "";
        Dialog cancelDialog;
        /**
         * Kept from the last viewTimeServiceDetail call.
         */
        private DialogPriceGroup dialogPriceGroup;

        public AOrderedDetailViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before onBindEvents. Listeners go on itemView once per holder,
            // not once per bind.
            ButterKnife.bind(this, itemView);
            onBindEvents();
        }

        public void onBind(int position){
            // Takes the item from the current list at the position RecyclerView asks for. The
            // fields below are then set from this item.
            mItem = mItems.get(position);
            if (mItem.getOrder() !=null) {
                mOrderId = mItem.getOrder().getId();
                mOrderLocalId = mItem.getOrder().getLocalId();
            }
            // The background is white for statuses 0–3 and 6–9, grey for 4 and 10, and the
            // item_order_item_background drawable for 5. Any other value keeps the previous row's
            // background.
            switch (mItem.getStatus()){
                case 0:
                case 1:
                case 2:
                case 3:
                    lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    break;
                case 4:
                    lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                    break;
                case 5:
                    lnBackground.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_order_item_background));
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    lnBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    break;
                case 10:
                    lnBackground.setBackgroundColor(Color.parseColor("#9E9E9E"));
                    break;

            }

            // When RoundNumber.roundNumber accepts the quantity, it is shown through Math.round,
            // so 2.0f shows as "2". Otherwise the float's own text is used, e.g. "1.5". The
            // else-if is the exact negation, so one branch always runs.
            if (RoundNumber.roundNumber(mItem.getQuantity())){
                tvProductAmount.setText(Math.round(mItem.getQuantity()) + "");
            }else if(!RoundNumber.roundNumber(mItem.getQuantity())) {
                tvProductAmount.setText(mItem.getQuantity() + "");
            }
            String note = "";
            // A non-empty extra is read as an OrderToppingModel JSON, and its topping text becomes
            // the note. Malformed JSON falls back to the plain note. An empty extra goes straight
            // to the plain note.
            if (!TextUtils.isEmpty(mItem.getExtra())){
                try {
                    OrderToppingModel orderToppingModel = GsonUtils.getParser().fromJson(mItem.getExtra(), OrderToppingModel.class);
                    note = orderToppingModel.getOrderToppingText();
                }catch (JsonSyntaxException ex){
                    if (mItem.getNote()!=null)note = mItem.getNote();
                }
            }else if (mItem.getNote()!=null){
                note = mItem.getNote();
            }
            // Hidden when there is no note. The status 5 branches in the subclasses may show it
            // again with the cancel reason.
            if (TextUtils.isEmpty(note))tvExtra.setVisibility(View.GONE);
            else {
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setText(note);
            }

            // The discount line is shown for a positive discount price and hidden for exactly
            // zero. A negative value leaves its visibility as the recycled row had it.
            if (mItem.getDiscountPrice() > 0) {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvDiscountPrice.setText(priceFormat.format(ProcessOrderUtils.calItemDiscount(mItem)));
            }
            if (mItem.getDiscountPrice() == 0) tvDiscountPrice.setVisibility(View.GONE);
            // A non-zero price shows ProcessOrderUtils.calItemTotal. A zero price shows a
            // formatted 0 without calling it.
            if (mItem.getPrice() != 0){
                double multiplePrice = ProcessOrderUtils.calItemTotal(mItem);
                tvMultiplePrice.setText(priceFormat.format(multiplePrice));
            }else if (mItem.getPrice() == 0) tvMultiplePrice.setText(priceFormat.format(0));
        }

        private void onBindEvents() {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition is -1 while the holder has no position, for example
                    // during removal. Checking against the current list size also guards against a
                    // list swapped by setItems.
                    int position = getAdapterPosition();
                    if (position >=0 && position < mItems.size()){
                        // Note editing needs permission "68", checked against the app context.
                        // Without it, a toast is shown.
                        if (AskForPermission.ask(MyApp.getAppContext(),"68")){
                            setNodeForItem();
                        }
                        else CustomToast.customToast(mContext.getResources().getString(R.string.no_permission_adjust_number_order),mContext);
                        // true consumes the long press, so no click follows it. Out of range,
                        // false lets the click run.
                        return true;
                    }else return false;


                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position >=0 && position < mItems.size()) {
                        // Status 4 and 5 items ignore taps. Only statuses 0–3 and 9 open the
                        // option dialog, so 6, 7, 8 and 10 also do nothing.
                        if (mItem.getStatus() == 4
                                || mItem.getStatus() == 5) return;
                        if (mItem.getStatus() == 0
                                || mItem.getStatus() == 1
                                || mItem.getStatus() == 2
                                || mItem.getStatus() == 3
                                || mItem.getStatus() == 9) {
                            if (mItem !=null && mItem.getOrder() !=null) {
                                // Orders whose app identify id is 1 or 3 get a toast, and no
                                // option dialog is shown.
                                if (mItem.getOrder().getAppIdentifyId() == 1 || mItem.getOrder().getAppIdentifyId() == 3)
                                {
                                    CustomToast.customToast(MyApp.getAppContext().getString(R.string.do_not_action_progress),MyApp.getAppContext());
                                    return;
                                }
                            }
                            OptionOrderDialogFragment dialogFragment = OptionOrderDialogFragment.newInstance(mItem);
                            dialogFragment.setListener(new OptionOrderDialogFragment.OnOptionOrderListener() {
                                @Override
                                public void onClickTypeOption(int pTypeCancel) {
                                    // Option codes: 101 quantity/price, 102 note (same permission
                                    // check as the long press), 103 cancel, 104 discount, 105
                                    // start/stop service, 106 detail.
                                    switch (pTypeCancel) {
                                        case 101:
                                            changeNumFood();
                                            break;
                                        case 102:
                                            if (AskForPermission.ask(MyApp.getAppContext(), "68")){
                                                setNodeForItem();
                                            }
                                            else CustomToast.customToast(mContext.getResources().getString(R.string.no_permission_adjust_number_order),mContext);
                                            break;
                                        case 103:
                                            setCancelFoodForItem();
                                            break;
                                        case 104:
                                            showDiscountDialog(1);
                                            break;
                                        case 106:
                                            // Code 106 shows the time-service price breakdown for
                                            // service items, and combo contents otherwise.
                                            boolean isTimeService = TimeServiceUtils.isGroupPriceObjectForService(mItem.getTableGroupPriceObject()); 
                                            if (isTimeService){
                                                viewTimeServiceDetail();
                                            }else {
                                                ArrayList<String> arrComboId = new ArrayList<>();
                                                ArrayList<Integer> arrQuantity = new ArrayList<>();
                                                arrComboId = ComboUtils.getListProductComboItemId(mItem);
                                                arrQuantity = ComboUtils.getListProductComboItemQuantity(mItem);
                                                // The combo dialog needs the product in the local
                                                // database. When it is missing, nothing is shown.
                                                ProductModel productModel = WorkWithDb.getInstance().getProduct(mItem.getProductServerId());
                                                if (productModel !=null){
                                                    DialogComboDetail dialogComboDetail = DialogComboDetail.newInstance(productModel.getProductServerId(),productModel.getCombo(),arrComboId, arrQuantity);
                                                    dialogComboDetail.show(mFragmentManager,"");
                                                }
                                            }
                                            break;
                                        case 105:
                                            // Permission "74" is checked against the item's order
                                            // rather than the app context.
                                            if (AskForPermission.ask("74",mItem!=null ? mItem.getOrder() : null)){
                                                runOrStopStatusService();
                                            }else CustomToast.customToast(mContext.getResources().getString(R.string.no_permision_change_quantity),mContext);
                                            break;
                                    }
                                    // Runs after every code, including unknown ones, so the option
                                    // dialog always closes.
                                    dialogFragment.dismiss();
                                }
                            });
                            dialogFragment.show(mFragmentManager, "optionDialog");
                        }
                    }
                }
            });
        }

        /**
         * Starts a stopped time service or stops a running one, then recalculates the order from
         * its group-priced items. When the JSON does not parse, only the recalculation runs.
         * executeDone redraws the row and ends the processing state opened here.
         */
        private void runOrStopStatusService() {
            mListener.onProcessing();
            ExecuteSyncOrderTask.executeOrderAnotherThread(mItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                @Override
                public boolean execute(OrderModel orderModel) {
                    TableGroupPriceObject timeServiceObject = TimeServiceUtils.getObjectFromJson(mItem.getTableGroupPriceObject());
                    if (timeServiceObject !=null){
                        if (timeServiceObject.getStatus() == TableGroupPriceObject.STATUS_RUNNING){
                            TimeServiceUtils.setStatusAndUpdateService(mItem,TableGroupPriceObject.STATUS_STOPPED);
                        }else {
                            TimeServiceUtils.setStatusAndUpdateService(mItem,TableGroupPriceObject.STATUS_RUNNING);
                            TimeServiceUtils.setOrderItemPrice(mItem,mItem.getPrice());
                            WorkWithDb.getInstance().updateModified(mItem);
                        }
                    }

                    // Uses both the server id and the local id of the order passed to execute, not
                    // of mItem's order reference.
                    TimeServiceUtils.updateOrderAfterCalGroupPriceItems(orderModel.getId(),orderModel.getLocalId());
                    return true;
                }

                @Override
                public void executeDone(boolean isSuccess) {
                    notifyCurrentItemChange();
                    mListener.onProcessed();
                }
            });
        }

        /**
         * Works out the group price breakdown on the calling thread and shows it in a
         * DialogPriceGroup. calculate must run before the three getters, whose lists the dialog
         * displays.
         */
        private void viewTimeServiceDetail(){
            CalPriceGroupTask calPriceGroupTask = new CalPriceGroupTask(mItem,false,true);
            calPriceGroupTask.calculate();
            dialogPriceGroup = new DialogPriceGroup(mContext);
            dialogPriceGroup.setOrderItemAndOrderIteml(mItem,mItem.getOrder());
            dialogPriceGroup.setOnRefreshPriceListener(new DialogPriceGroup.RefreshPriceListener() {
                @Override
                public void onRefreshPriceListener() {
                    // The dialog can trigger a refresh, which redraws this row and reports a total
                    // change.
                    notifyCurrentItemChange();
                }
            });
            dialogPriceGroup.showDetail(TimeServiceUtils.getObjectFromJson(mItem.getTableGroupPriceObject()),calPriceGroupTask.getListPriceGroupModel(),calPriceGroupTask.getListMark(),calPriceGroupTask.getListTotalTemp());
        }

        /**
         * Opens the discount dialog for one item. It needs permission "3" against the app context
         * and "10" against the item's order. Otherwise an AttentionDialog reports that permission
         * is missing.
         */
        protected void showDiscountDialog(final int flagDiscount) {
            if (AskForPermission.ask(mContext,"3")
                    && AskForPermission.ask("10",mItem !=null ?mItem.getOrder():null)) {
                // Both bases are captured when the dialog opens. normalPrice is the per-unit
                // amount that the discount entered later is measured against.
                final double mainPrice = ProcessOrderUtils.calForOneItemNormalTotalExcludeTopping(mItem);
                final double normalPrice = ProcessOrderUtils.calItemTotalForOneItemNormalExcludeTopping(mItem);

                final DialogForPayment dialogForPayment = new DialogForPayment(mContext);
                dialogForPayment.setFragmentManager(mFragmentManager);
                dialogForPayment.setIdCategory(4);
                dialogForPayment.setOnDialogForPaymentClickListener(new DialogForPayment.OnDialogForPaymentClickListener() {
                    @Override
                    public void onDialogForPaymentSurchargeClickListener(String note, float percentSurcharge, float priceSurcharge) {

                    }

                    @Override
                    public void onDialogForPaymentDiscountClickListener(final String note, final float percentDiscount, final float priceDiscount) {
                        try {
                            mListener.onProcessing();
                            ExecuteSyncOrderTask.executeOrderAnotherThread(mItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel orderModel) {
                                    String log_description = "";
                                    // Cash discount: priceDiscount is per unit. With priceDiscount
                                    // 5000, normalPrice 20000 and quantity 3, discount = 0.25,
                                    // discountPercent = 0 and discountPrice = 15000.
                                    if (percentDiscount == 0) { // giam bang tien mat
                                        double discount = priceDiscount / normalPrice;
                                        mItem.setDiscount((float) discount);
                                        mItem.setDiscountPercent(0.0);
                                        mItem.setDiscountPrice(priceDiscount * mItem.getQuantity());
                                        log_description = "" + (TextUtils.isEmpty(mItem.getProductName()) ? "" : mItem.getProductName()) + mItem.getDiscountPrice();
                                    } else { // giam bang %
                                        // Percent discount: percentDiscount 10 gives a fraction of
                                        // 0.1, and with normalPrice 20000 and quantity 3,
                                        // discountPrice = 20000 × 0.1 × 3 = 6000.
                                        double percent = percentDiscount / 100.0;
                                        mItem.setDiscount((float) percent);
                                        mItem.setDiscountPercent(percent);
                                        mItem.setDiscountPrice((normalPrice * percent) * mItem.getQuantity());
                                        log_description = "" + (TextUtils.isEmpty(mItem.getProductName()) ? "" : mItem.getProductName()) + " " + percentDiscount + "%";
                                    }
                                    // The version code is raised before saving, as every edit path
                                    // in this adapter does.
                                    mItem.setVersionCode(mItem.getVersionCode() + 1);
                                    mItem.setDiscountReason(note);
                                    WorkWithDb.getInstance().updateModified(mItem);

                                    // The discount uses log type 9. The result replaces log_order
                                    // before the order is sent.
                                    orderModel.setLog_order(OrderUtils.createLogDescription(orderModel, log_description, "", 9));
                                    GetDataToCommunicate.sendOrderToServer(orderModel);
                                    return true;
                                }

                                @Override
                                public void executeDone(boolean isSuccess) {
                                    mListener.onProcessed();
                                    // Stores the edited item's id under the same preference key
                                    // that the cancel and quantity paths write.
                                    SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", mItem.getId());
                                    notifyCurrentItemChange();
                                }
                            }, 30000L);
                        }catch (Exception e){
                            e.printStackTrace();
                            notifyCurrentItemChange();
                            mListener.onProcessed();
                        }
                    }

                    @Override
                    public void onDialogForPaymentTaxClickListener(float taxPercent, float taxPrice) {

                    }

                    @Override
                    public void onDialogForPaymentNoteClickListener(String note) {

                    }
                });
                // Fractions are stored on the item, but the dialog takes percentages, so each is
                // multiplied by 100: 0.1 is shown as 10.
                dialogForPayment.show((float) mainPrice, flagDiscount
                        , (float) mItem.getSurchargePercent() * 100.0F
                        , (float) mItem.getSurchargePrice()
                        , mItem.getDiscountReason()
                        , (float) mItem.getDiscountPercent() * 100.0F
                        , (float) ProcessOrderUtils.calDiscountPriceForOneItem(mItem)
                        , (float) mItem.getFoodTaxPercent() * 100.0F
                        , (float) mItem.getFoodTaxPrice()
                        , mItem.getNoteNormalWeb()
                        , "");
                dialogForPayment.setTitle(mContext.getResources().getString(R.string.discount));
            }
            else {
                AttentionDialog.show(mFragmentManager
                        ,mContext.getResources().getString(R.string.report)
                        ,mContext.getResources().getString(R.string.no_permission));
            }
        }

        /**
         * Opens the quantity/price dialog. On confirm, the order's memo_2 note and log are
         * updated, the order is sent, and the item and its children are then changed and saved.
         */
        private void changeNumFood() {
            QuantityDialog quantityDialog = new QuantityDialog(mContext,false,true);
            quantityDialog.setOnButtonQuantityDialogClickListener(new QuantityDialog.OnButtonQuantityDialogClickListener() {
                @Override
                public void onAllowButtonQuantityDialogClickListener(int type, final float quantity, final float price, final boolean isPrint) {
                    mListener.onProcessing();
                    ExecuteSyncOrderTask.executeOrderAnotherThread(mItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel orderModel) {
                            // Compared before setQuantity runs, so this sees the old quantity.
                            boolean isChangeQuantity = (mItem.getQuantity() != quantity) ? true : false;
                            String oldNoteOrder = (orderModel.getMemo_2() == null) ? "" : orderModel.getMemo_2();
                            String noteOrder = OrderUtils.getNewNoteOrderWhenChangeQuantityOrPrice(isChangeQuantity, quantity, price, getStaffName(), mItem);
                            // The new note becomes memo_2 when memo_2 is empty. Otherwise it is
                            // appended on its own line.
                            if (TextUtils.isEmpty(oldNoteOrder)) {
                                orderModel.setMemo_2(noteOrder);
                            } else {
                                orderModel.setMemo_2(oldNoteOrder + "\n" + noteOrder);
                            }

                            // Log type 10 records a quantity change, and type 11 a price change
                            // followed by ";". Both can be recorded at once. When neither changed,
                            // log_order is set to an empty string.
                            String logDescription = "";
                            if (mItem.getQuantity() != quantity) {
                                logDescription = logDescription + OrderUtils.createLogDescription(orderModel, "" + (!TextUtils.isEmpty(mItem.getProductName()) ? mItem.getProductName() : "") + " Sl: " + mItem.getQuantity() + " -> " + quantity, "", 10);
                            }
                            if (mItem.getPrice() != price) {
                                logDescription = logDescription + OrderUtils.createLogDescription(orderModel, "" + (!TextUtils.isEmpty(mItem.getProductName()) ? mItem.getProductName() : "") + " Giá: " + mItem.getPrice() + " -> " + price, "", 11) + ";";
                            }
                            orderModel.setLog_order(logDescription);
                            GetDataToCommunicate.sendOrderToServer(orderModel);
                            // The old quantity is kept to rescale child items after the parent
                            // changes.
                            float oldQuantity = mItem.getQuantity();
                            mItem.setItemextra_memo2(OrderUtils.getNewNotItemWhenChange(quantity, price, mItem));
                            mItem.setQuantity(quantity);
                            mItem.setPrice(price);
                            // The discount price is recomputed because it depends on the new
                            // quantity and price.
                            ProcessOrderUtils.calItemDiscountPriceAgain(mItem);
                            mItem.setVersionCode(mItem.getVersionCode() + 1);
                            WorkWithDb.getInstance().updateModified(mItem);

                            if (mItem.getOrderItemChild().size() > 0) {
                                for (OrderItemModel item : mItem.getOrderItemChild()) {

                                    // Children keep their ratio to the parent. A child of 2 under
                                    // a parent going from 1 to 3 becomes 2 / 1 × 3 = 6. Child
                                    // prices are set to 0.
                                    item.setQuantity(((item.getQuantity() / oldQuantity) * mItem.getQuantity()));// khi thay đổi quantity thì quantity của con cũng thay đổi
                                    item.setPrice(0);
                                    WorkWithDb.getInstance().updateModified(item);
                                }
                            }
                            // The print request is passed to the listener with the updated item.
                            if (isPrint) mListener.onChangePriceAndPrintClickListener(mItem);
                            //đánh dấu vào id order item vừa đc sửa đổi
                            SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id",mItem.getId());
                            return false;
                        }

                        @Override
                        public void executeDone(boolean isSuccess) {
                            notifyCurrentItemChange();
                            mListener.onProcessed();
                        }
                    }, 30000L);
                }
            });

            // When the product is missing locally, a server id of "0" gets a ProductModel built
            // from the item. Any other missing id means the dialog is not shown.
            ProductModel productModel = WorkWithDb.getInstance().getProduct(mItem.getProductServerId() + "");
            if (productModel != null) {
                // indexOf finds the item's index in the current list.
                quantityDialog.show(mItem, productModel, mItems.indexOf(mItem));
            } else if (mItem.getProductServerId().equalsIgnoreCase("0")) {
                quantityDialog.show(mItem, getGenerateProduct(mItem), mItems.indexOf(mItem));
            }
        }

        /**
         * Builds a ProductModel with id "0", quantity 1, no extra name, an extra price of "0", and
         * the item's name and price as regular price, so the quantity dialog can open for an item
         * with no local product.
         */
        private ProductModel getGenerateProduct(OrderItemModel itemModel) {
            ProductModel productModel = new ProductModel();
            productModel.setProductServerId("0");
            productModel.setName(itemModel.getProductName());
            productModel.setExtra_name("");
            productModel.setOrderIndexFood(0);
            productModel.setPrice_extra("0");
            productModel.setRegularPrice(itemModel.getPrice());
            productModel.setQuantity(1.0);
            return productModel;
        }

        /**
         * Reads the logged-in user's full name from preferences. It is written into the memo note
         * of a quantity or price change.
         */
        private String getStaffName() {
            SharedPreferenceManage manage = SharedPreferenceManage.getInstance();
            String userName = manage.getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
            return userName;
        }

        private void setCancelFoodForItem(){
            // Cancelling needs permission "9" against the order. When it is refused, the listener
            // shows the error message in an AttentionDialog.
            if (AskForPermission.ask("9", mItem != null ? mItem.getOrder() : null, new AskForPermission.AskListener() {
                @Override
                public void onDontHavePermission(String pErrorMessage) {
                    AttentionDialog.show(mFragmentManager
                            ,mContext.getResources().getString(R.string.report),pErrorMessage);
                }
            })) {
                final DialogSelectSuggestionFragment dialogFragment = DialogSelectSuggestionFragment.newInstance("");
                // The suggestion dialog supplies the cancel reason. Accept and accept-and-print
                // each cancel in a background task.
                dialogFragment.setContext(mContext, 2, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                    @Override
                    public void onSelectedSuggestion(String result) {

                    }

                    @Override
                    public void onButtonAcceptClick(final String names) {
                        try {
                            mListener.onProcessing();
                            ExecuteSyncOrderTask.executeOrderAnotherThread(mItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel orderModel) {
                                    // Status 5 is what the subclasses draw as cancelled, with
                                    // strike-through and the reason shown.
                                    mItem.setStatus(5);
                                    mItem.setVersionCode(mItem.getVersionCode() + 1);
                                    mItem.setCancelReason(names);
                                    WorkWithDb.getInstance().updateModified(mItem);
                                    // Only an item with an empty parent id cascades: its children,
                                    // found by its local id within this order, are also set to
                                    // status 5 and saved.
                                    if (ComboUtils.parenIdIsEmpty(mItem.getParentId())){
                                        List<OrderItemModel> listChill = WorkWithDb.getInstance().getOrderItemByParentId(mItem.getStrLocalId(),orderModel);
                                        if (listChill !=null && listChill.size() >0){
                                            for (OrderItemModel item:listChill){
                                                item.setStatus(5);
                                                item.setVersionCode(item.getVersionCode() + 1);
                                                WorkWithDb.getInstance().updateModified(item);
                                            }
                                        }
                                    }
                                    // Cancellation uses log type 8.
                                    String logDescripton = OrderUtils.createLogDescription(orderModel, "" + (TextUtils.isEmpty(mItem.getProductName()) ? "" : mItem.getProductName()), "", 8);
                                    orderModel.setLog_order(logDescripton);
                                    GetDataToCommunicate.sendOrderToServer(orderModel);
                                    return true;
                                }

                                @Override
                                public void executeDone(boolean isSuccess) {
                                    mListener.onProcessed();
                                    SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", mItem.getId());
                                    notifyCurrentItemChange();
                                }
                            }, 30000L);
                        }catch (Exception e){
                            e.printStackTrace();
                            notifyCurrentItemChange();
                            mListener.onProcessed();
                        }
                    }

                    @Override
                    public void onButtonAcceptAndPrintClick(final String names) {
                        try {
                            mListener.onProcessing();
                            ExecuteSyncOrderTask.executeOrderAnotherThread(mItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                                @Override
                                public boolean execute(OrderModel orderModel) {
                                    // Unlike plain accept, this path does not set child items to
                                    // status 5.
                                    mItem.setStatus(5);
                                    mItem.setVersionCode(mItem.getVersionCode() + 1);
                                    mItem.setCancelReason(names);
                                    WorkWithDb.getInstance().updateModified(mItem);
                                    String logDescripton = OrderUtils.createLogDescription(orderModel, "" + (TextUtils.isEmpty(mItem.getProductName()) ? "" : mItem.getProductName()), "", 8);
                                    orderModel.setLog_order(logDescripton);
                                    GetDataToCommunicate.sendOrderToServer(orderModel);
                                    return true;
                                }

                                @Override
                                public void executeDone(boolean isSuccess) {
                                    mListener.onProcessed();
                                    SharedPreferenceManage.getInstance().putLong("vn.mtouch.sync.disount.order.item.id", mItem.getId());
                                    // Printing is requested only after the task finishes, with the
                                    // item already marked cancelled.
                                    mListener.printCancelItem(mItem);
                                    notifyCurrentItemChange();
                                }
                            }, 30000L);
                        }catch (Exception e){
                            e.printStackTrace();
                            mListener.onProcessed();
                            notifyCurrentItemChange();
                        }
                    }
                });
                dialogFragment.show(mFragmentManager, dialogFragment.getTag());
            }
        }

        /**
         * Opens the note/topping dialog for the item. A product missing from the database is
         * replaced by a quick product built from the item's name, quantity and price.
         */
        private void setNodeForItem() {
            ProductModel productModel = WorkWithDb.getInstance().getProduct(mItem.getProductServerId());
            if (productModel == null) {
                productModel = CreateEditOrderUtils.genAddQuickProduct(mItem.getProductName(), mItem.getQuantity(), mItem.getPrice());
            }
            final ExtraOrderDialog dialog = ExtraOrderDialog.newInstance(0);
            dialog.setOnDialogOrderExtraClickListener(new OrderExtraDialog.OnDialogOrderExtraClickListener() {
                @Override
                public void onAllowButtonClickListener(final String extra,final long idSizeSelected,final Double extraPriceSizeSelected, final OrderToppingModel orderToppingModel) {
                    mListener.onProcessing();
                    ExecuteSyncOrderTask.executeOrderAnotherThread(mItem.getOrder(), new ExecuteSyncOrderTask.ExecuteFunction() {
                        @Override
                        public boolean execute(OrderModel orderModel) {
                            try {
                                // Values that may be missing are read before the item is touched.
                                float extraPrice = extraPriceSizeSelected.floatValue();
                                // Applies the dialog result: combo, note, extra JSON, and the
                                // selected size price added to the current price, e.g. 30000 +
                                // 5000 = 35000.
                                mItem.setCombo(orderToppingModel.getCombo());
                                mItem.setNote(extra);
                                mItem.setPrice(mItem.getPrice() + extraPrice);
                                mItem.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
                                mItem.setVersionCode(mItem.getVersionCode() + 1);
                                WorkWithDb.getInstance().updateModified(mItem);
                                GetDataToCommunicate.sendOrderToServer(orderModel);
                            }catch (NullPointerException ex){
                                ex.printStackTrace();
                                return false;
                            }catch (Exception e){
                                e.printStackTrace();
                                return false;
                            }finally {
                                // onProcessed is called here on every outcome, so executeDone only
                                // redraws the row.
                                mListener.onProcessed();
                            }
                            return true;
                        }

                        @Override
                        public void executeDone(boolean isSuccess) {
                            notifyCurrentItemChange();
                        }
                    }, 30000L);
                }

                @Override
                public void onAllowButtonClickListener(String extra,int position, Double extraPrice, OrderToppingModel orderToppingModel,String comboObject) {

                }
            });
            // When the item has a combo but no extra, the combo is wrapped into an
            // OrderToppingModel JSON and stored as extra. This happens in memory only, so the
            // dialog gets the combo through the extra parameter.
            if ((mItem.getExtra() == null || mItem.getExtra().equals("")) && mItem.getCombo() !=null && !mItem.getCombo().equals("")){
                OrderToppingModel orderToppingModel = new OrderToppingModel();
                orderToppingModel.setCombo(mItem.getCombo());
                mItem.setExtra(GsonUtils.getParser().toJson(orderToppingModel));
            }
            dialog.setOnExtraOrderDialogListener(new ExtraOrderDialog.OnExtraOrderDialogListener() {
                @Override
                public void onSelectPromotionItems(List<ProductModel> combo) {
                }

                });
            // A null note or extra is passed as an empty string. The adapter position is passed as
            // it is now, and may be -1.
            dialog.setParams(productModel, getAdapterPosition(), mItem.getNote() == null ? "" : mItem.getNote(), mItem.getExtra() ==null ? "":mItem.getExtra(),mItem);
            dialog.show(mFragmentManager, null);
        }

        /**
         * Redraws only this holder's row and tells the listener that the order total may have
         * changed. When the holder has no valid position, neither happens.
         */
        private void notifyCurrentItemChange() {
            int position = getAdapterPosition();
            if (position >=0 && position < mItems.size()){
                notifyItemChanged(position);
                mListener.onOrderTotalHasChange(mItem.getOrder());
            }
        }
    }
}
