/*
 * RecyclerView adapter that shows one row per SettingStatusModel, with the stage name as the row
 * title colored by the model's stage color. A tap on a row sends the status id to the color
 * callback and then the whole model to the select listener; either can be left unset. The list
 * passed to the constructor is kept as given and indexed directly by position.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialogSettingStatus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.SettingStatusModel;

public class ShowingAdapter extends RecyclerView.Adapter<ShowingAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stored by reference; the adapter only reads it by position and by size.
     */
    private List<SettingStatusModel> settingStatusModels;
    private OnStatusSelectListener listener;

    public ShowingAdapter(Context context, List<SettingStatusModel> settingStatusModels) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.settingStatusModels = settingStatusModels;
    }

    @Override
    public int getItemCount() {
        return settingStatusModels.size();
    }

    public interface OnItemPrinterClickListener {
        void onItemClickListener(int position, String value);
    }

    private CallBackColor callBackColor;

    public interface CallBackColor {
        void onCallBack(int color);
    }

    public void setCallBackColor(CallBackColor callBackColor) {
        this.callBackColor = callBackColor;
    }

    public interface OnStatusSelectListener {
        void onSelect(SettingStatusModel settingStatusModel);
    }

    public void setListener(OnStatusSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Holders are reused, so each bind first resets the title to the holder's original text
     * colors; otherwise a color parsed for an earlier row would carry over.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows whose stage color is null are left with no title and no click listener.
        holder.tvTitle.setTextColor(holder.defaultTextColors);
        if (settingStatusModels.get(position).getStage_color() != null) {
            holder.tvTitle.setText(settingStatusModels.get(position).getOrder_stage_name());
            // An empty color string keeps the default color. A string Color.parseColor rejects,
            // such as "#12", throws, is caught and logged, and also leaves the default color.
            if (!TextUtils.isEmpty(settingStatusModels.get(position).getStage_color()))
                try {
                    holder.tvTitle.setTextColor(Color.parseColor(settingStatusModels.get(position).getStage_color()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            // The listener captures the position at bind time. The status id is cast to int for
            // the color callback, which runs before the select listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBackColor != null) {
                        callBackColor.onCallBack((int) settingStatusModels.get(position).getStaus_id());
                    }
                    if (listener != null) {
                        listener.onSelect(settingStatusModels.get(position));
                    }
                }
            });
        } else {
            holder.tvTitle.setText(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_show_status, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_config_printer)
        TextView tvTitle;

        /**
         * Captured once when the holder is created, before any row color is applied, so it holds
         * the layout's own colors for later resets.
         */
        final ColorStateList defaultTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to come first, because tvTitle is null until ButterKnife assigns it.
            ButterKnife.bind(this, itemView);
            defaultTextColors = tvTitle.getTextColors();
        }
    }
}
