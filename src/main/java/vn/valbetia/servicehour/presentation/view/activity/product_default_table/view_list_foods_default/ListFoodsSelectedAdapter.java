package vn.valbetia.servicehour.presentation.view.activity.product_default_table.view_list_foods_default;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;

/**
 * Default products per area: each area (RoomModel) row is followed by the products served by
 * default at its tables, with their quantity. Tapping an area row opens its selection.
 */
public class ListFoodsSelectedAdapter extends RecyclerView.Adapter<ListFoodsSelectedAdapter.ViewHolder> {
    private static final int TYPE_AREA = 0;
    private static final int TYPE_PRODUCT = 1;

    public interface OnListFoodsSelectedListener {
        void onClickTable(RoomModel table);
    }

    private final Context context;
    private List<Object> items;
    private OnListFoodsSelectedListener listener;
    private final DecimalFormat quantityFormat = new DecimalFormat("#.##");

    public ListFoodsSelectedAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnListFoodsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof RoomModel ? TYPE_AREA : TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof RoomModel) {
            final RoomModel room = (RoomModel) item;
            holder.text1.setText(room.getName());
            holder.text1.setTypeface(null, Typeface.BOLD);
            holder.text2.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClickTable(room);
                }
            });
        } else {
            ProductModel product = (ProductModel) item;
            holder.text1.setText(product.getName());
            holder.text1.setTypeface(null, Typeface.NORMAL);
            holder.text2.setVisibility(View.VISIBLE);
            holder.text2.setText("x " + quantityFormat.format(product.getQuantity()));
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        ViewHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(android.R.id.text1);
            text2 = itemView.findViewById(android.R.id.text2);
        }
    }
}
