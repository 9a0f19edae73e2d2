/*
 * Shows the extras already recorded on an order item as read-only rows. Each OrderItemExtraModel
 * supplies its stored name and its price multiplied by quantity, beside a checkbox that is always
 * unchecked and disabled. Binding also queries extraDao through ExtraUseCase by the extra's local
 * id and server id. A SQLException there is printed, and binding continues with the stored values.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ExtraUseCase;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.StatusModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ShowOrderExtraAdapter3 extends RecyclerView.Adapter<ShowOrderExtraAdapter3.ViewHolder> {

    private List<StatusModel> states = new ArrayList<>();
    private Context context;
    private List<OrderItemExtraModel> orderItemExtras;
    private List<OrderItemModel> orders;
    private List<ProductModel> products;
    private Dao<ExtraModel, Long> extraDao;
    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;
    private OnItemClickListener onItemClickListener;
    private static final String TAG = ShowOrderExtraAdapter.class.getSimpleName();
    private Dao<OrderItemExtraModel, Long> orderItemExtraDao;

    public ShowOrderExtraAdapter3(Context context, List<OrderItemExtraModel> orderItemExtras, Dao<OrderItemExtraModel, Long> orderItemExtraDao, Dao<ExtraModel, Long> extraDao, List<OrderItemModel> orders, List<ProductModel> products) {
        this.context = context;
        this.orderItemExtras = orderItemExtras;
        this.orders = orders;
        this.products = products;
        this.extraDao = extraDao;

        layoutInflater = LayoutInflater.from(context);
        // Same currency pattern as ShowOrderExtraAdapter2. The one DecimalFormat serves every row.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("0,000đ");
        this.orderItemExtraDao = orderItemExtraDao;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return orderItemExtras != null ? orderItemExtras.size() : 0;
    }

    public interface OnItemClickListener {
        void onExtraItemClicked(ExtraModel extra, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final OrderItemExtraModel item = orderItemExtras.get(position);

        // These defaults stay in place when a lookup below throws.
        ExtraModel extra = new ExtraModel();
        List<ExtraModel> extraList = new ArrayList<>();

        try {
            extra = ExtraUseCase.getByExtraId(extraDao, item.getExtraId());
            extraList = ExtraUseCase.getExtraByServerId(extraDao, item.getExtraServerId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The row total uses the price stored on the order item extra. Price 15000 with quantity 2
        // shows 30000 in priceFormat.
        holder.tvExtraPrice.setText(priceFormat.format(item.getExtraPrice() * item.getQuantity()));

        holder.cbExtraSelection.setText(item.getExtraName());

        holder.cbExtraSelection.setChecked(false);

        // Disabled so the row cannot be toggled; no change listener is attached to the checkbox.
        holder.cbExtraSelection.setEnabled(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // This layout differs from ShowOrderExtraAdapter2's, and its ids carry the _2 suffix that
        // the ViewHolder binds.
        View view = layoutInflater.inflate(R.layout.item_show_order_product_extra_2, viewGroup, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.range_item_show_order_extra)
        LinearLayout rangeItem;
        @BindView(R.id.tv_create_order_extra_price_2)
        TextView tvExtraPrice;
        @BindView(R.id.cb_create_order_extra_2)
        CheckBox cbExtraSelection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
