/*
 * Shows rooms as a single-choice list in which one row, at selected_position, is drawn
 * highlighted. Binding paints each row as selected or not, and a tap with a listener set reports
 * the room, highlights the tapped row at once, requests a full redraw and records the new
 * position. The redraw is applied on a later layout pass, so it already sees the updated position.
 * Taps while no listener is set change nothing.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;

public class OrderRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "OrderRoomAdapter";
    private Context context;
    private List<RoomModel> rooms;
    private OnItemClickListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selected_position = 0;
    public OrderRoomAdapter(Context context, List<RoomModel> rooms) {
        this.context = context;
        this.rooms = rooms;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderItem.
        final ViewHolderItem itemHolder = (ViewHolderItem) holder;
        final RoomModel room = rooms.get(position);
        // Both branches set background and text colour, since a recycled view may still show the
        // other state.
        if (selected_position == position) {
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));
            itemHolder.tvRoomName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));
            itemHolder.tvRoomName.setTextColor(context.getResources().getColor(R.color.grey_color));
        }

        // A null or empty name clears whatever text the recycled view last had.
        if (!TextUtils.isEmpty(room.getName())) {
            itemHolder.tvRoomName.setText(room.getName());
        } else {
            itemHolder.tvRoomName.setText("");
        }
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRoomItemClicked(room);
                    // Highlights the tapped row immediately; the redraw requested next removes the
                    // highlight from the previously selected row.
                    itemHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));
                    notifyDataSetChanged();
                    selected_position = position;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderRoomAdapter.ViewHolderItem(layoutInflater.inflate(R.layout.item_create_room, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws, keeping selected_position, so that index is highlighted in
     * the new list too.
     */
    public void setRooms(List<RoomModel> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the caller must trigger a redraw for the highlight to move.
     */
    public void setSelected_position(int selected_position) {
        this.selected_position = selected_position;
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onRoomItemClicked(RoomModel room);
    }
}
