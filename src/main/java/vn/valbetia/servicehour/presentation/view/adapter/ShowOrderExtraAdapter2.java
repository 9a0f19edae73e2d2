/*
 * Lists the extras offered for an order item, one checkbox row per ExtraModel with its formatted
 * regular price, and reports a newly checked extra with its row position to the registered
 * listener. The adapter keeps no checked state of its own. Each bind scans the nested StatusModel
 * lists for an entry with this adapter's index, the row's position and status "check". Two of
 * those lists live in static fields, so each new instance replaces what the static getters return
 * to every caller.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class ShowOrderExtraAdapter2 extends RecyclerView.Adapter<ShowOrderExtraAdapter2.ViewHolder> {

    private List<StatusModel> states = new ArrayList<>();
    private Context context;
    private List<ExtraModel> extras;
    private List<OrderItemModel> orders;
    private List<ProductModel> products;
    private OrderItemModel order;
    private LayoutInflater layoutInflater;
    private DecimalFormat priceFormat;
    private OnItemClickListener onItemClickListener;
    private static final String TAG = ShowOrderExtraAdapter.class.getSimpleName();
    private Dao<OrderItemExtraModel, Long> orderItemExtraDao;
    /**
     * Compared with StatusModel.getIndex so that entries belonging to other adapters that share
     * the same lists are ignored when binding and removing.
     */
    private int index;
    /**
     * Shared by all instances. Each constructor points it at its statusModelList argument, so it
     * is the same outer list as the instance field until resetList replaces that field.
     */
    private static List<List<StatusModel>> statusModelList2;
    private List<List<StatusModel>> statusModelList;
    /**
     * Static even though the constructor assigns it through this, so removeAt or resetList on any
     * instance changes what getStatusSize returns.
     */
    private static List<StatusModel> statusModels;

    public ShowOrderExtraAdapter2(Context context, List<ExtraModel> extras, Dao<OrderItemExtraModel, Long> orderItemExtraDao, List<OrderItemModel> orders, List<ProductModel> products, OrderItemModel order, int index, List<List<StatusModel>> statusModelList, List<StatusModel> statusModels) {
        this.context = context;
        this.extras = extras;
        this.orders = orders;
        this.products = products;
        this.order = order;
        this.index = index;
        this.statusModelList = statusModelList;
        this.statusModels = statusModels;
        this.statusModelList2 = statusModelList;

        layoutInflater = LayoutInflater.from(context);
        // The currency pattern is resolved by GetDataToCommunicate once, and the resulting
        // DecimalFormat is reused for every row.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("0,000đ");
        this.orderItemExtraDao = orderItemExtraDao;
    }

    /**
     * Returns the outer list given to the most recently constructed adapter, or null before any
     * construction.
     */
    public static List<List<StatusModel>>  getListOrderExtraItem() {
        return statusModelList2;
    }

    public static List<StatusModel> getStatusSize() {
        return statusModels;
    }

    @Override
    public int getItemCount() {
        // A null extras list yields zero rows instead of failing.
        return extras != null ? extras.size() : 0;
    }

    /**
     * Removes the flat status at position, then removes every outer group holding an entry for
     * this index and position, notifying from that group's index. Finally it refreshes the rows
     * from position onward. A position outside statusModels makes remove throw
     * IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        statusModels.remove(position);
        for(int i = 0; i < statusModelList.size(); i++) {
            for(int j =0; j < statusModelList.get(i).size(); j++) {
                if(statusModelList.get(i).get(j).getIndex() == index && statusModelList.get(i).get(j).getPosition() == position) {
                    statusModelList.remove(i);
                    notifyItemRangeChanged(i, statusModelList.size());
                }
            }
        }
        notifyItemRangeChanged(position, statusModels.size());
    }

    /**
     * Swaps in fresh empty lists without notifying. The static statusModelList2 still holds the
     * old outer list, and rows on screen keep their checkboxes until they are rebound.
     */
    public void resetList() {
        statusModelList = new ArrayList<>();
        statusModels = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onExtraItemClicked(ExtraModel extra, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ExtraModel extra = extras.get(position);

        // A recycled holder starts unchecked, with the previous row's listener removed first so
        // the reset reports nothing. Entries from other adapters' indexes are skipped. An empty or
        // null statusModelList leaves the checkbox unchecked.
        holder.cbExtraSelection.setOnCheckedChangeListener(null);
        holder.cbExtraSelection.setChecked(false);
        if(statusModelList !=null && statusModelList.size()!=0){
            for (int i = 0; i < statusModelList.size(); i++) {
                for (int j = 0; j < statusModelList.get(i).size(); j++) {
                    // Example: for an adapter with index 1, an entry {index 1, position 3,
                    // "check"} checks row 3. The same entry with index 2 is skipped.
                    if (statusModelList.get(i).get(j).getIndex() == index&& statusModelList.get(i).get(j).getPosition() == position && statusModelList.get(i).get(j).getStatus().equals("check")) {
                        holder.cbExtraSelection.setChecked(true);
                    }
                }
            }
        }
        
        holder.tvExtraPrice.setText(priceFormat.format(extra.getRegularPrice()));

        holder.cbExtraSelection.setText(extra.getName());
        
        // Only changes to checked are reported; unchecking calls nothing. The position passed is
        // the one captured when this row was bound.
        holder.cbExtraSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    if(onItemClickListener != null) {
                        onItemClickListener.onExtraItemClicked(extra, position);
                    }
                }
            }
        });

        holder.rangeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = layoutInflater.inflate(R.layout.item_show_order_product_extra, viewGroup, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.range_item_show_order_extra)
        LinearLayout rangeItem;
        @BindView(R.id.tv_create_order_extra_price)
        TextView tvExtraPrice;
        @BindView(R.id.cb_create_order_extra)
        CheckBox cbExtraSelection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
