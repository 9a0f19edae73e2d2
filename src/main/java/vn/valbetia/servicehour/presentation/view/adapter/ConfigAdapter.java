/*
 * Lists configuration items by name and reports a tapped item's id and name to a listener. Rows
 * are created and bound with StringAdapter's holder type, inflated from item_config_adapter, and
 * its tvTitle receives each item's name. The listener, also StringAdapter's type, may be set at
 * any time; until then taps do nothing.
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

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.models.ConfigItem;

public class ConfigAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {
    private List<ConfigItem> listConfig;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int type = 0;

    public ConfigAdapter(Context context, List<ConfigItem> listConfig, int type) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.type = type;
        this.listConfig = listConfig;
    }
    public ConfigAdapter(Context context, List<ConfigItem> listConfig) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listConfig = listConfig;
    }

    @Override
    public int getItemCount() {
        // listConfig must not be null; an empty list shows no rows.
        return listConfig.size();
    }
    private StringAdapter.OnItemPrinterClickListener onItemPrinterClickListener;
    public void setOnItemPrinterClickListener(StringAdapter.OnItemPrinterClickListener onItemPrinterClickListener) {
        this.onItemPrinterClickListener = onItemPrinterClickListener;
    }
    @Override
    public void onBindViewHolder(final StringAdapter.ViewHolder holder, final int position) {
        final ConfigItem item = listConfig.get(position);
        // A null name shows as blank text, while the click below still passes the raw, possibly
        // null, name.
        String name = (item.getNameConfig() != null) ? item.getNameConfig() : "";
        holder.tvTitle.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemPrinterClickListener != null) {
                    // The item is captured per bind, so each row reports its own id even after the
                    // view is recycled and rebound.
                    onItemPrinterClickListener.onItemClickListener(item.getIdConfig(), item.getNameConfig());
                }
            }
        });
    }

    @Override
    public StringAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StringAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_config_adapter, viewGroup, false));
    }

    public interface OnItemPrinterClickListener {
        void onItemClickListener(int id, String value);
    }

    /**
     * Bound by ButterKnife to the title and remove-icon views, the same ids its binding class
     * looks up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_config_printer)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item)
        ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
