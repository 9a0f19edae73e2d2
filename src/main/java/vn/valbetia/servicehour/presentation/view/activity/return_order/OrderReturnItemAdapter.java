/*
 * Shows the products of one order as rows where the user picks how many units of each to return,
 * and narrows those rows by a name search. The full list of return models is kept beside a
 * displayed list. Binding reads the displayed list, and the search filter replaces it with
 * database results mapped back onto the full list's model objects, so return amounts already
 * entered survive a new search. Row buttons and a calculator dialog change the return amount
 * directly on the model shown in that row.
 */
package vn.valbetia.servicehour.presentation.view.activity.return_order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.activity.return_order.Model.OrderReturnModel;
import vn.valbetia.servicehour.presentation.view.dialog.calculator.DialogCalculator;

public class OrderReturnItemAdapter extends RecyclerView.Adapter<OrderReturnItemAdapter.ReturnHolder> implements Filterable {

    /**
     * Models passed in by the caller; filtering never replaces this list, and matchExisting looks
     * models up here by order item id.
     */
    private List<OrderReturnModel> listOrder;
    /**
     * Rows currently shown; starts as a copy of listOrder and is swapped for each filter result in
     * publishResults.
     */
    private List<OrderReturnModel> orderFilters;
    OrderItemFilter mFilter;
    private long orderId;
    private String orderLocalId;
    String mSearchTag = "";
    private Context mContext;


    public OrderReturnItemAdapter(Context mContext, List<OrderReturnModel> listOrder, long orderId, String localId) {
        this.listOrder = listOrder;
        this.orderId = orderId;
        this.orderLocalId = localId;
        orderFilters = new ArrayList<>();
        orderFilters.addAll(listOrder);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created once and reused, so every getFilter call returns the same filter instance.
        if (mFilter == null)
            mFilter = new OrderItemFilter();
        return mFilter;
    }

    @Override
    public int getItemCount() {
        return orderFilters.size();
    }

    @Override
    public void onBindViewHolder(final ReturnHolder holder, int position) {
        // The listeners below are set again on every bind because holders are recycled; each
        // captures this position's model, so a tap changes that model and redraws only this row's
        // count.
        final OrderReturnModel itemModel = orderFilters.get(position);
        holder.txtTitle.setText(itemModel.getProductName());
        holder.txtQuantity.setText(itemModel.getQuantity() + " " + itemModel.getUnit());
        holder.tvProductQuantity.setText(itemModel.getQuantityReturn() + "");

        holder.ivAddProductReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemModel.reduceReturn();
                holder.tvProductQuantity.setText(itemModel.getQuantityReturn() + "");
            }
        });

        holder.ivAddProductIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemModel.increaseReturn();
                holder.tvProductQuantity.setText(itemModel.getQuantityReturn() + "");
            }
        });

        holder.tvProductQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogCalculator calculator = new DialogCalculator(mContext);

                calculator.setListener(new DialogCalculator.OnNumberClickListener() {
                    @Override
                    public void onDoneClickListener(float number) {
                        // Clamp the entered amount to the ordered quantity
                        if(number > itemModel.getQuantity()) {
                            itemModel.setQuantityReturn(itemModel.getQuantity());
                        } else {
                            // The float is truncated toward zero, so an entry of 2.7 is stored as
                            // 2.
                            itemModel.setQuantityReturn((int) number);
                        }
                        holder.tvProductQuantity.setText(itemModel.getQuantityReturn() + "");
                    }
                });

                calculator.show(holder.tvProductQuantity.getText().toString());
            }
        });

        // Only the final row shows the bottom spacer; the else branch is needed because a recycled
        // holder may have been the last row before. With 5 rows, only position 4 shows it.
        if(position == orderFilters.size() - 1) {
            holder.viewSpaceLast.setVisibility(View.VISIBLE);
        } else {
            holder.viewSpaceLast.setVisibility(View.GONE);
        }
    }

    @Override
    public ReturnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReturnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_order, parent, false));
    }

    public class OrderItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread, while publishResults runs on the main thread.
            FilterResults filterResults = new FilterResults();

            // A null or empty constraint becomes an empty search string, which is still sent to
            // the database query rather than restoring listOrder directly.
            if (TextUtils.isEmpty(constraint))
                constraint = "";
            String content_search = constraint.toString().toLowerCase();

            mSearchTag = content_search;


            // Results come from a database query and are mapped back onto the models in listOrder;
            // a null result counts as no matches.
            List<OrderItemModel> list = WorkWithDb.getInstance().searchOrderItemByName(orderId, mSearchTag, orderLocalId);
            if(list == null) {
                list = new ArrayList<>();
            }
            filterResults.values = matchExisting(ReturnUtils.getReturnOrderFromOrderItem(list));
            // Uses the raw query size, which equals the mapped list's size because matchExisting
            // keeps one entry per found item.
            filterResults.count = list.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast relies on values being the list built in performFiltering; the
            // whole list is then redrawn.
            orderFilters = (List<OrderReturnModel>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * For each found model, substitutes the first model in listOrder with the same order item id,
     * or keeps the found model when none matches; order and length follow found. If found holds
     * ids 7 and 9 and listOrder holds only 7, the result is listOrder's 7 object followed by the
     * new 9 object. Each found item scans listOrder linearly.
     */
    private List<OrderReturnModel> matchExisting(List<OrderReturnModel> found) {
        List<OrderReturnModel> result = new ArrayList<>();
        for (OrderReturnModel model : found) {
            OrderReturnModel match = model;
            for (OrderReturnModel existing : listOrder) {
                if (existing.getOrderItemId() == model.getOrderItemId()) {
                    match = existing;
                    break;
                }
            }
            result.add(match);
        }
        return result;
    }

    /**
     * Row holder whose fields ButterKnife fills in the constructor, using the ids in the
     * annotations.
     */
    public class ReturnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_add_product)
        TextView txtQuantity;
        @BindView(R.id.iv_add_product_reduce)
        ImageView ivAddProductReduce;
        @BindView(R.id.iv_add_product_increase)
        ImageView ivAddProductIncrease;
        @BindView(R.id.tv_add_product_quantity)
        TextView tvProductQuantity;
        @BindView(R.id.view_space_below)
        View viewSpaceLast;

        public ReturnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
