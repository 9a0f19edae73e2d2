/*
 * Lists text labels, each beside a colored swatch, taken from two parallel lists at the same
 * position. Rows are inflated from item_chart and filled once per bind; there is no click handling
 * or shared state beyond the two lists.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;

public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ViewHolder> {
    private ArrayList<String> arrayList;
    private ArrayList<Integer> colorArray;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * colorArray must hold at least as many entries as arrayList, since the row count comes from
     * arrayList alone and each bind reads both lists at the same index.
     */
    public ChartAdapter(Context context, ArrayList<String> arrayList, ArrayList<Integer> colorArray) {
        this.context = context;
        this.arrayList = arrayList;
        this.colorArray = colorArray;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        // arrayList must not be null; an empty list shows no rows.
        return arrayList.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(arrayList.get(position));
        // The value is used as a packed ARGB color int, not a resource id.
        holder.ivColor.setBackgroundColor(colorArray.get(position));
    }

    @Override
    public ChartAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChartAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_chart, viewGroup, false));
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_chart)
        TextView tvName;
        @BindView(R.id.iv_item_chart)
        ImageView ivColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
