/*
 * Lists strings as printer configuration rows and reports a tapped row's position and text to an
 * optional OnItemPrinterClickListener. The type chosen at construction decides whether each row
 * shows its remove icon. ButterKnife fills the ViewHolder fields when a holder is created.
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

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {

    /**
     * Read by position in both binding and clicks, so its size is the row count.
     */
    private ArrayList<String> stringResources;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemPrinterClickListener onItemPrinterClickListener;
    /**
     * 0 hides the remove icon and 1 shows it; the two-argument constructor keeps 0.
     */
    private int type = 0;

    public StringAdapter(Context context, ArrayList<String> stringResources) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.stringResources = stringResources;
    }

    public StringAdapter(Context context, ArrayList<String> stringResources, int type) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.stringResources = stringResources;
        this.type = type;
    }

    @Override
    public StringAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_config_printer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(stringResources.get(position));
        // The position is captured when the row is bound, and nothing is reported while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPrinterClickListener != null) {
                    onItemPrinterClickListener.onItemClickListener(position, stringResources.get(position));
                }
            }
        });
        // Any type other than 0 or 1 leaves the icon's visibility as the recycled row last had it.
        if (type == 0) {
            holder.ivRemove.setVisibility(View.GONE);
        } else if (type == 1) {
            holder.ivRemove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return stringResources.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_config_printer) TextView tvTitle;
        @BindView(R.id.iv_remove_item) ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills tvTitle and ivRemove before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemPrinterClickListener(OnItemPrinterClickListener onItemPrinterClickListener) {
        this.onItemPrinterClickListener = onItemPrinterClickListener;
    }

    /**
     * namePrinter receives the string at the tapped position.
     */
    public interface OnItemPrinterClickListener {
        void onItemClickListener(int position, String namePrinter);
    }

}
