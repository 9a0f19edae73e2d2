/*
 * Lists setting entries with an icon and name and tracks one selected row. onBindViewHolder draws
 * each row highlighted or plain by comparing its position with currentItemSelect. The click
 * handler it installs moves the selection, redraws the affected rows and then tells the registered
 * listener which position was tapped.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.models.SettingItem;

public class GeneralSettingAdapter extends RecyclerView.Adapter<GeneralSettingAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemSettingClickListener onItemSettingClickListener;
    private List<SettingItem> listSettings;

    /**
     * -1 means no row is selected yet.
     */
    private int currentItemSelect = -1;

    public GeneralSettingAdapter(Context context, List<SettingItem> listSettings) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.listSettings = listSettings;
    }

    @Override
    public GeneralSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_general_setting, parent, false));
    }

    @Override
    public int getItemCount() {
        return listSettings.size();
    }

    /**
     * Does not redraw anything; the caller must notify the adapter for the new highlight to
     * appear.
     */
    public void setCurrentItemSelect(int currentItemSelect) {
        this.currentItemSelect = currentItemSelect;
    }

    public void setOnItemSettingClickListener(OnItemSettingClickListener onItemSettingClickListener) {
        this.onItemSettingClickListener = onItemSettingClickListener;
    }

    @Override
    public void onBindViewHolder(final GeneralSettingAdapter.ViewHolder holder, final int position) {
        final SettingItem settingItem = listSettings.get(position);
        // The selected row gets a colored name and background and hides its separator line; every
        // other row is reset to the plain look, which matters for recycled holders.
        if (position == currentItemSelect) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_purple));
            holder.rlBackground.setBackgroundColor(context.getResources().getColor(R.color.color_line_space));
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_tilte_setting));
            holder.rlBackground.setBackgroundColor(context.getResources().getColor(R.color.color_while));
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(settingItem.getNameSetting());
        holder.ivIcon.setImageResource(settingItem.getIconSetting());
        // A new listener is attached on every bind and captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps neither change the selection nor redraw.
                if (onItemSettingClickListener != null) {
                    // Both the old and the new row are redrawn. For example, with row 2 selected,
                    // a tap on row 4 refreshes rows 2 and 4. With nothing selected, only the
                    // tapped row is refreshed.
                    if (currentItemSelect != -1) {
                        int oldItemSelect = currentItemSelect;
                        currentItemSelect = position;
                        notifyItemChanged(oldItemSelect);
                        notifyItemChanged(position);
                    } else {
                        currentItemSelect = position;
                        notifyItemChanged(position);
                    }
                    onItemSettingClickListener.onItemClicked(position);
                }
            }
        });
    }

    public interface OnItemSettingClickListener {
        void onItemClicked(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_general_setting_background)
        RelativeLayout rlBackground;
        @BindView(R.id.tv_item_general_setting)
        public TextView tvName;
        @BindView(R.id.iv_item_general_setting)
        ImageView ivIcon;
        @BindView(R.id.view_item_general_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
