/*
 * Shows a dialog of actions for one order line and forwards the chosen action's code to a
 * listener. newInstance stores the product name as the title argument and keeps the line and its
 * promotion id in fields. onCreate reads the title back. onCreateDialog then binds the layout,
 * builds the adapter and fills it with a menu that depends on whether the line has a promotion, is
 * a timed service or is a combo. The listener must be set before the dialog is created, because
 * the adapter copies it only once.
 */
package vn.valbetia.servicehour.presentation.view.dialog.sale;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;

public class OptionOrderDialogFragment extends DialogFragment {
    /**
     * Codes are offsets from 100, giving 101 to 106 for the six actions; these are the values
     * passed to onClickTypeOption.
     */
    public static final int TYPE_BASE_ACTION = 100;
    public static final int TYPE_EDIT_QUANTITY_PRICE = TYPE_BASE_ACTION + 1;
    public static final int TYPE_EDIT_NOTE = TYPE_BASE_ACTION + 2;
    public static final int TYPE_CANCEL_FOOD = TYPE_BASE_ACTION + 3;
    public static final int TYPE_DISCOUNT_FOOD = TYPE_BASE_ACTION + 4;
    public static final int TYPE_START_STOP_SERVICE = TYPE_BASE_ACTION + 5;
    public static final int TYPE_VIEW_DETAIL_SERVICE = TYPE_BASE_ACTION + 6;

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_FOOD_TYPE = "extra_combo";
    @BindView(R.id.tvTitle)
    TextView mTextTitle;
    /**
     * Stays empty if the fragment has no arguments.
     */
    private String mTitle = "";

    @BindView(R.id.imgClose)
    View imgClose;

    @BindView(R.id.rvOptionOrder)
    RecyclerView rvOptionOrder;

    private OptionOrderAdapter mAdapter;
    /**
     * Read once in setupRecyclerView, so a later setListener call does not reach an adapter that
     * already exists.
     */
    OnOptionOrderListener mListener;

    /**
     * Holds the promotion id of the order line this instance was created for.
     */
    private long idPromotion;

    private OrderItemModel mOrderItemModel;

    /**
     * Only the title goes into the argument bundle; the order line and promotion id are assigned
     * straight to fields of the new instance. The empty-string concatenation turns a null product
     * name into "null".
     */
    public static OptionOrderDialogFragment newInstance(OrderItemModel orderItemModel) {
        OptionOrderDialogFragment e = new OptionOrderDialogFragment();
        Bundle b = new Bundle();
        b.putString(EXTRA_TITLE, ""+orderItemModel.getProductName());
        e.setArguments(b);
        e.setmOrderItemModel(orderItemModel);
        e.idPromotion = orderItemModel.getPromotiondetail_id();
        return e;
    }

    private void setEvent() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds the options for the current line and hands them to the adapter, which must already
     * exist. Promotion lines (nonzero id) never get quantity/price editing or discount: a service
     * line gives play or stop, view detail, extra, delete, and any other line gives extra and
     * delete. Without a promotion, a service gives play or stop, view detail, extra, delete,
     * discount; a combo gives edit amount and price, view detail, extra, delete; anything else
     * gives edit amount and price, extra, delete, discount.
     */
    private void setupDataByType() {
        List<OptionOrderModel> list = new ArrayList<>();
        if (mOrderItemModel == null) {
            // With no line the adapter keeps the empty list it was created with.
            return;
        }
        if(idPromotion != 0){
            if (TimeServiceUtils.isGroupPriceObjectForService(mOrderItemModel.getTableGroupPriceObject())) {
                list.add(new OptionOrderModel(getResources().getString(R.string.play), TYPE_START_STOP_SERVICE));
                if(mOrderItemModel != null){
                    TableGroupPriceObject groupPriceObjectsService = TimeServiceUtils.getObjectFromJson(mOrderItemModel.getTableGroupPriceObject());
                    if(groupPriceObjectsService != null){
                        // Status 0 swaps entry 0, which at this point is the play row, for a stop
                        // row with the same code, so one code serves both labels. A null parse
                        // result leaves play in place.
                        if (groupPriceObjectsService.getStatus() == 0) {
                            list.set(0, new OptionOrderModel(getResources().getString(R.string.stop), TYPE_START_STOP_SERVICE));
                        }
                    }
                }
                list.add(new OptionOrderModel(getResources().getString(R.string.title_view_detail), TYPE_VIEW_DETAIL_SERVICE));
            }
            list.add(new OptionOrderModel(getResources().getString(R.string.title_topping_extra), TYPE_EDIT_NOTE));
            list.add(new OptionOrderModel(getResources().getString(R.string.menu_delete_food), TYPE_CANCEL_FOOD));
        }else {
            if (TimeServiceUtils.isGroupPriceObjectForService(mOrderItemModel.getTableGroupPriceObject())) {
                list.add(new OptionOrderModel(getResources().getString(R.string.play), TYPE_START_STOP_SERVICE));
                if(mOrderItemModel != null){
                    TableGroupPriceObject groupPriceObjectsService = TimeServiceUtils.getObjectFromJson(mOrderItemModel.getTableGroupPriceObject());
                    if(groupPriceObjectsService != null){
                        if (groupPriceObjectsService.getStatus() == 0) {
                            list.set(0, new OptionOrderModel(getResources().getString(R.string.stop), TYPE_START_STOP_SERVICE));
                        }
                    }
                }
                list.add(new OptionOrderModel(getResources().getString(R.string.title_view_detail), TYPE_VIEW_DETAIL_SERVICE));
                list.add(new OptionOrderModel(getResources().getString(R.string.title_topping_extra), TYPE_EDIT_NOTE));
                list.add(new OptionOrderModel(getResources().getString(R.string.menu_delete_food), TYPE_CANCEL_FOOD));
                list.add(new OptionOrderModel(getResources().getString(R.string.discount), TYPE_DISCOUNT_FOOD));
            } else if (ComboUtils.checkIsCombo(mOrderItemModel)) {
                list.add(new OptionOrderModel(getResources().getString(R.string.change_amount_and_price), TYPE_EDIT_QUANTITY_PRICE));
                list.add(new OptionOrderModel(getResources().getString(R.string.title_view_detail), TYPE_VIEW_DETAIL_SERVICE));
                list.add(new OptionOrderModel(getResources().getString(R.string.title_topping_extra), TYPE_EDIT_NOTE));
                list.add(new OptionOrderModel(getResources().getString(R.string.menu_delete_food), TYPE_CANCEL_FOOD));
            } else {
                list.add(new OptionOrderModel(getResources().getString(R.string.change_amount_and_price), TYPE_EDIT_QUANTITY_PRICE));
                list.add(new OptionOrderModel(getResources().getString(R.string.title_topping_extra), TYPE_EDIT_NOTE));
                list.add(new OptionOrderModel(getResources().getString(R.string.menu_delete_food), TYPE_CANCEL_FOOD));
                list.add(new OptionOrderModel(getResources().getString(R.string.discount), TYPE_DISCOUNT_FOOD));
            }
        }
        mAdapter.setmItems(list);
    }

    private void setupRecyclerView() {
        // Starts empty so the RecyclerView has an adapter before setupDataByType fills it.
        mAdapter = new OptionOrderAdapter(getActivity(), new ArrayList<>());
        mAdapter.setmListener(mListener);
        rvOptionOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOptionOrder.setAdapter(mAdapter);
        setupDataByType();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(EXTRA_TITLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_option_order, null, true);
        // mTextTitle, imgClose and rvOptionOrder stay null until this binding, so it must come
        // before the setup calls below.
        ButterKnife.bind(this, view);
        mTextTitle.setText(mTitle);
        setupRecyclerView();
        setEvent();
        builder.setView(view);
        return builder.create();
    }

    public void setListener(OnOptionOrderListener mListener) {
        this.mListener = mListener;
    }

    public void setmOrderItemModel(OrderItemModel mOrderItemModel) {
        this.mOrderItemModel = mOrderItemModel;
    }

    public interface OnOptionOrderListener {
        void onClickTypeOption(int type);
    }
}
