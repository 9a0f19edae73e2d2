/*
 * Shows the rooms followed by one extra add tile: getItemCount is the room count plus one, and
 * onBindViewHolder treats position rooms.size(), or any position when rooms is null, as that tile.
 * selectedPosition lives only in the adapter and starts at 0, so the first room shows as selected
 * before any tap; a tap moves it and reports the room to the listener.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;

/**
 * The areas (rooms) of the table-map editor in a row, the selected one highlighted, followed by
 * an "add area" tile. A tap selects an area, a long press opens its menu.
 */
public class CreateRoomAdapter extends RecyclerView.Adapter<CreateRoomAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onRoomItemClicked(RoomModel selectedRoom);

        void onAddRoomButtonClicked();

        void onLongItemAreaClickListener(RoomModel room, View v);
    }

    private final Context context;
    private final List<RoomModel> rooms;
    private OnItemClickListener listener;
    /**
     * Changed only by a tap; adding or removing rooms does not move it.
     */
    private int selectedPosition = 0;

    public CreateRoomAdapter(Context context, List<RoomModel> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_create_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list still shows the add tile, since getItemCount returns 1 then; with three
        // rooms, positions 0 to 2 are rooms and position 3 is the tile.
        if (rooms == null || position == rooms.size()) {
            holder.tvRoomName.setText("+ " + context.getString(R.string.title_add_new_room));
            holder.tvRoomName.setTextColor(context.getResources().getColor(R.color.grey_color));
            holder.itemView.setBackgroundResource(R.drawable.background_item);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onAddRoomButtonClicked();
            });
            // Holders are recycled, so a long-press listener left over from a room row must be
            // removed from the tile.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        final RoomModel room = rooms.get(position);
        boolean selected = position == selectedPosition;
        // A room with a null name shows an empty label rather than the text "null".
        holder.tvRoomName.setText(room.getName() == null ? "" : room.getName());
        holder.itemView.setBackgroundResource(selected ? R.drawable.background_item_selected : R.drawable.background_item);
        holder.tvRoomName.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.grey_color));
        holder.itemView.setOnClickListener(v -> {
            // Example: with room 0 selected, tapping row 2 sets previous to 0 and selectedPosition
            // to 2, and rows 0 and 2 are redrawn so the highlight moves. The position is read at
            // click time because the one captured at bind time may be stale.
            int previous = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            if (listener != null) listener.onRoomItemClicked(room);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onLongItemAreaClickListener(room, v);
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 1 : rooms.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRoomName;

        ViewHolder(View itemView) {
            super(itemView);
            tvRoomName = itemView.findViewById(R.id.tv_room_name);
        }
    }
}
