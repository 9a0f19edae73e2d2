/*
 * Lists work shifts, each row showing the shift name, a remove icon and a divider line. Three
 * flags decide, at each bind, whether the row adds the shift's time range, shows the remove icon
 * and shows the line. The change methods only set the flags, so rows already on screen keep their
 * look until they are bound again. Taps on the row and on the icon go to one OnClickListener,
 * which receives the bound WorkShiftModel.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;

public class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.ShiftViewHolder> {

    List<WorkShiftModel> shifts;
    /**
     * Defaults: remove icon shown, time range hidden, line shown.
     */
    boolean deletable = true;
    boolean show_time = false;
    boolean show_line = true;
    Context context;

    public ShiftAdapter(Context context, List<WorkShiftModel> shifts) {
        this.context = context;
        this.shifts = shifts;
    }

    public void changeDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void changeShowLine(boolean show_line) {
        this.show_line = show_line;
    }
    public void changeShowTime(boolean show_time) {
        this.show_time = show_time;
    }
    @Override
    public int getItemCount() {
        return shifts.size();
    }

    /**
     * Replaces the list and redraws every row; unlike the change methods, this refreshes the views
     * at once.
     */
    public void setData(List<WorkShiftModel> shifts) {
        this.shifts = shifts;
        notifyDataSetChanged();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when none is set, taps do nothing.
     */
    OnClickListener listener;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShiftViewHolder holder, int position) {

        final WorkShiftModel model = shifts.get(position);
        if (show_time) {
            // For example, name "Morning", from "08:00" and to "12:00" give "Morning :", a tab,
            // then "08:00 ~ 12:00", centered.
            holder.tvShiftName.setText(model.getName() + " :\t" + model.getFromTime() + " ~ " + model.getToTime());
            holder.tvShiftName.setGravity(Gravity.CENTER);
        } else {
            holder.tvShiftName.setText(model.getName());
        }
        if (deletable) {
            holder.ivRemove.setVisibility(View.VISIBLE);
        } else {
            holder.ivRemove.setVisibility(View.GONE);
        }
        if (show_line)
            holder.vLine.setVisibility(View.VISIBLE);
        else
            holder.vLine.setVisibility(View.GONE);
        // Both handlers capture the model of this bind, so a tap reports the shift that the row
        // showed when it was last bound.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRemoveItemClick(model);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(model);
                }
            }
        });
    }

    @NonNull
    @Override
    public ShiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ShiftViewHolder holder = new ShiftViewHolder(inflater.inflate(R.layout.item_shift, parent, false));
        return holder;
    }

    public class ShiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvShiftName)
        TextView tvShiftName;
        @BindView(R.id.ivRemove)
        ImageView ivRemove;
        @BindView(R.id.line)
        View vLine;
        public ShiftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onItemClick(WorkShiftModel shift);
        void onRemoveItemClick(WorkShiftModel shift);
    }
}
