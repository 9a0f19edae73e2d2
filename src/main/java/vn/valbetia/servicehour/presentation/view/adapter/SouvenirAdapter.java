/*
 * Shows at most one row for a single ProductModel gift: getItemCount is 1 when a souvenir was
 * passed and 0 for null, so onBindViewHolder only runs with a non-null souvenir. The row uses the
 * platform two-line layout, with the name on text1 and the quantity on text2.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import vn.valbetia.servicehour.data.local.model.ProductModel;

/**
 * The gift (souvenir) that comes with an interior-shop item: its name and how many come with the
 * quantity ordered. No gift, no row.
 */
public class SouvenirAdapter extends RecyclerView.Adapter<SouvenirAdapter.ViewHolder> {
    private final Context context;
    /**
     * Fixed for the adapter's lifetime; showing a different gift needs a new adapter.
     */
    private final ProductModel souvenir;

    public SouvenirAdapter(Context context, ProductModel souvenir) {
        this.context = context;
        this.souvenir = souvenir;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text1.setText(souvenir.getName());
        // The pattern #.## drops trailing zeros and keeps at most two decimals: 2.0 shows "x 2",
        // 1.5 shows "x 1.5" and 1.256 shows "x 1.26".
        holder.text2.setText("x " + new DecimalFormat("#.##").format(souvenir.getSouvenirQuantity()));
    }

    @Override
    public int getItemCount() {
        return souvenir == null ? 0 : 1;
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
