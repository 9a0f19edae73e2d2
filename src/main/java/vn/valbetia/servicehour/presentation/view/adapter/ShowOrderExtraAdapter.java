/*
 * Shows the extras already on an order item as a read-only list. Each row shows the extra's name
 * on a checkbox that is checked and disabled. It also shows a line price: the unit price
 * multiplied by the quantity, formatted with the currency format obtained in the constructor.
 * onBindViewHolder sets no click handler on the rows.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemExtraModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.StatusModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ShowOrderExtraAdapter extends RecyclerView.Adapter<ShowOrderExtraAdapter.ViewHolder> {

    private static final String TAG = "ShowOrderExtraAdapter";
    private Context context;
    /**
     * Source of the rows; a null list counts as empty in getItemCount.
     */
    private List<OrderItemExtraModel> orderItemExtras;
    private List<StatusModel> states = new ArrayList<>();
    private List<ProductModel> products;
    private List<OrderItemModel> orders;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private Dao<ExtraModel, Long> extraDao;
    private Dao<OrderItemExtraModel, Long> orderItemExtraDao;
    private DecimalFormat priceFormat;

    public ShowOrderExtraAdapter(Context context, List<OrderItemExtraModel> orderItemExtras,
                                 List<OrderItemModel> orders) {
        this.context = context;
        this.orderItemExtras = orderItemExtras;
        this.orders = orders;
        this.extraDao = extraDao;
        this.layoutInflater = LayoutInflater.from(context);
        // The format is returned by GetDataToCommunicate.getFormatCurrencyBySetting for the
        // pattern given, and every price on the list goes through it.
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("0,000\u0111");
    }

    @Override
    public int getItemCount() {
        return orderItemExtras != null ? orderItemExtras.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderItemExtraModel orderItemExtra = orderItemExtras.get(position);

        // Line total: for example, an extra price of 5000 and a quantity of 3 format the value
        // 15000.
        holder.tvExtraPrice.setText(priceFormat.format(
                orderItemExtra.getExtraPrice() * orderItemExtra.getQuantity()));
        holder.cbExtraSelection.setText(orderItemExtra.getExtraName());
        // Checked and disabled, so the row only shows that the extra is on the order and the user
        // cannot untick it.
        holder.cbExtraSelection.setChecked(true);
        holder.cbExtraSelection.setEnabled(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_show_order_product_extra, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_create_order_extra)
        CheckBox cbExtraSelection;
        @BindView(R.id.tv_create_order_extra_price)
        TextView tvExtraPrice;
        @BindView(R.id.range_item_show_order_extra)
        LinearLayout rangeItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onExtraItemClicked(ExtraModel extra, int position);
    }
}
