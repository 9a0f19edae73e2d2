/*
 * Lists the items of one order, showing each item's name, quantity and line price. Each bind reads
 * the item at that position and fetches its product through the order use case with the supplied
 * DAO. It then formats the price from ProcessOrderUtils with a currency format built at
 * construction. The order id and a click listener are held alongside the list.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

public class PaymentOrderListAdapter extends RecyclerView.Adapter<PaymentOrderListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<OrderItemModel> orderItems;
    private Dao<ProductModel, Long> productDao;
    private long orderId;
    private DecimalFormat priceFormat;
    private OnItemClickListener onItemClickListener;

    public PaymentOrderListAdapter(Context context, long orderId, List<OrderItemModel> orderItems, Dao<ProductModel, Long> productDao) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.orderId = orderId;
        this.orderItems = orderItems;
        this.productDao = productDao;
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItemModel orderItemModel = orderItems.get(position);
        // Starts from an empty ProductModel so a failed lookup still leaves a non-null value. A
        // SQLException is only printed and binding continues.
        ProductModel product = new ProductModel();

        try {
            product = OrderUseCase.getProductInfo(productDao, orderItemModel.getProductId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        holder.tvName.setText(orderItemModel.getProductName());
        // Appending an empty string makes setText receive text; a bare int would be read as a
        // string resource id.
        holder.tvQuantity.setText(orderItemModel.getQuantity() + "");
        // The displayed price is computed by ProcessOrderUtils from the whole order item.
        holder.tvPrice.setText(priceFormat.format(ProcessOrderUtils.calForOneItemTotalToDisplay(orderItemModel)));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_payment_order_list, parent, false));
    }

    /**
     * Static, so the holder keeps no reference to the adapter; the adapter's onBindViewHolder
     * fills its views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_payment_order_quantity)
        TextView tvQuantity;
        @BindView(R.id.tv_item_payment_order_name)
        TextView tvName;
        @BindView(R.id.tv_item_payment_order_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped order item, stored through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemOrderClicked(OrderItemModel item);
    }

}
