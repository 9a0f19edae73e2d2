/*
 * Lists rooms in a RecyclerView, one row per RoomModel, with a single highlighted row. The row at
 * selected_position gets the selected background and every other row gets the plain one. When a
 * listener is set, a tap reports the room to OnItemMergeClickListener and then moves the highlight
 * to the tapped row. Without a listener, taps neither report nor change the highlight.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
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

public class RoomMergeAdapter extends RecyclerView.Adapter<RoomMergeAdapter.ViewHolder> {
    private List<RoomModel> rooms;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemMergeClickListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first room is highlighted before any
     * tap, and setRooms does not reset it.
     */
    private int selected_position = 0;

    public RoomMergeAdapter(Context context, List<RoomModel> rooms) {
        this.rooms = rooms;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any rooms are set.
        return rooms != null ? rooms.size() : 0;
    }

    public void setListener(OnItemMergeClickListener listener) {
        this.listener = listener;

    }

    public void setRooms(List<RoomModel> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_room_name)
        TextView tvRoomName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RoomModel room = rooms.get(position);
        // Both branches set a background, so a recycled row never keeps the highlight from its
        // previous position.
        if (selected_position == position) {
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));

        } else {
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));
        }
        holder.tvRoomName.setText(room.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRoomMergeItemClicked(room);
                    // The old index is notified before it changes and the new one after, so both
                    // rows rebind. For example, moving from 0 to 3 redraws row 0 plain and row 3
                    // selected. Tapping the row that is already selected rebinds it twice.
                    notifyItemChanged(selected_position);
                    selected_position = position;
                    notifyItemChanged(selected_position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_create_room, parent, false));
    }

    public interface OnItemMergeClickListener {
        void onRoomMergeItemClicked(RoomModel room);
    }
}
