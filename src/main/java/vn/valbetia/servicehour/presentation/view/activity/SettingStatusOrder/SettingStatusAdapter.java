/*
 * Shows a list of order statuses; each row has the status name, a colour swatch, a delete button
 * and a label marking the default status. Row taps and delete taps go to an OnStatusListener as
 * the adapter position, so the host looks that position up in its own list. The adapter keeps the
 * host's list by reference, so changes the host makes to that list show once it notifies the
 * adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.SettingStatusOrder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;

public class SettingStatusAdapter extends RecyclerView.Adapter<SettingStatusAdapter.ViewHolder> {

    /**
     * Must be set before rows are tapped, because both click handlers call it without checking for
     * null.
     */
    OnStatusListener onStatusListener;
    private LayoutInflater layoutInflater;
    private String[] color;
    private ProgressDialogCustom progressDialogCustom;
    private Context mContext;
    private List<SettingStatusModel> settingModels;

    public SettingStatusAdapter(Context context, List<SettingStatusModel> settingStatusModelList) {
        mContext = context;
        settingModels = settingStatusModelList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return settingModels.size();
    }

    /**
     * Both callbacks receive the position the row had when it was last bound.
     */
    public interface OnStatusListener {
        void deleteStatus(int position);

        void onItemClick(int position);
    }

    public void setOnStatusListener(OnStatusListener mOnStatusListener) {
        this.onStatusListener = mOnStatusListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SettingStatusModel currentStatus = settingModels.get(position);
        // A null entry clears the row's text, label and click handlers before returning.
        if (currentStatus == null) {
            holder.txtStatus.setText("");
            holder.txtIsDefault.setVisibility(View.GONE);
            holder.btnDelete.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.txtStatus.setText(currentStatus.getOrder_stage_name());
        // An empty or null colour string leaves the swatch background as it is.
        if (!TextUtils.isEmpty(currentStatus.getStage_color())) {
            // The cast needs the swatch background from item_dialog_setting_status to be a
            // GradientDrawable shape.
            GradientDrawable background = (GradientDrawable) holder.txtSettingColor.getBackground();
            try {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000"
                // paints red; a string it cannot parse throws, and the swatch falls back to black.
                background.setColor(Color.parseColor(currentStatus.getStage_color()));
            } catch (Exception e) {
                background.setColor(Color.BLACK);
                e.printStackTrace();
            }
        }
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatusListener.deleteStatus(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatusListener.onItemClick(position);
            }
        });
        // The label is hidden first and shown only when default_status is 1, so a recycled row
        // never keeps it from an earlier default item.
        holder.txtIsDefault.setVisibility(View.GONE);
        if (currentStatus.getDefault_status() == 1) {
            holder.txtIsDefault.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_dialog_setting_status, viewGroup, false);
        color = MyApp.getAppContext().getResources().getStringArray(R.array.text_color_bar_kitchen);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.btn_setting_color)
        TextView txtSettingColor;
        @BindView(R.id.edt_status)
        TextView txtStatus;
        @BindView(R.id.txt_is_default)
        TextView txtIsDefault;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
