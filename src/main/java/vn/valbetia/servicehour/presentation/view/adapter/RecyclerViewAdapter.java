/*
 * Lists plain strings, one per row with a text view and an image view, and reports taps as
 * positions. onBindViewHolder writes groups.get(position) into the text and attaches two click
 * listeners. A row tap calls onItemClick and an image tap calls onItemDeleteClick, each with the
 * position bound at that time. Both listeners are optional and set through their setters.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffModel;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private int selected_position = 0;
    private List<String> groups;
    private OnItemListener mListener;
    private OnItemDeleteListener onItemDeleteListener;
    private OnItemStaffListener onItemStaffListener;
    private Context context;

    /**
     * The list is stored as given and must be non-null, because getItemCount calls size on it.
     */
    public RecyclerViewAdapter(List<String> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnItemListener(OnItemListener mListener) {
        this.mListener = mListener;
    }

    public void setOnItemStaffListener(OnItemStaffListener onItemStaffListener) {
        this.onItemStaffListener = onItemStaffListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The listeners are reattached on every bind and close over that bind's position, so a tap
        // reports the position from the most recent bind of that row.
        holder.tv_item_list_staff_model.setText(groups.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, row taps are ignored; the image tap follows the same rule.
                if (mListener != null)
                    mListener.onItemClick(position);
            }
        });
        holder.imv_item_list_staff_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_staff_model, parent, false);
        return new ViewHolder(itemView);
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    public interface OnItemStaffListener {
        void onItemClicked(StaffModel model);
    }

    public interface OnItemDeleteListener {
        void onItemDeleteClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_list_staff_model;
        ImageView imv_item_list_staff_model;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused by each bind; an id missing from the
            // layout gives null here and fails when onBindViewHolder uses the field.
            tv_item_list_staff_model = (TextView) itemView.findViewById(R.id.tv_item_list_staff_model);
            imv_item_list_staff_model = (ImageView) itemView.findViewById(R.id.imv_item_list_staff_model);
        }
    }
}
