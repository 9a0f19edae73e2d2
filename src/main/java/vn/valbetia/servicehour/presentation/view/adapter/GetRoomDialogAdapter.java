/*
 * Shows a list of rooms by name, keeps one row highlighted as selected, and passes the clicked
 * room to a registered listener. The highlight lives in selected_position, which starts at 0, so
 * the first row is drawn selected before any click. Each bind picks the row's background from it,
 * and a click moves it and redraws both the old and the new row. setRooms swaps the list and
 * redraws everything without touching selected_position.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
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
import vn.valbetia.servicehour.data.local.model.RoomModel;

public class GetRoomDialogAdapter extends RecyclerView.Adapter<GetRoomDialogAdapter.ViewHolder>{

    private Context context;

    private LayoutInflater layoutInflater;

    private OnItemClickListener listener;

    private List<RoomModel> rooms;

    private int selected_position = 0;

    public GetRoomDialogAdapter(Context context, List<RoomModel> roomModels) {
        this.context = context;
        this.rooms = roomModels;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_create_room, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final RoomModel room = rooms.get(i);
        if(selected_position == i) {
            viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));
        }
        else {
            viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));
        }
        viewHolder.tvRoomName.setText(room.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click does nothing at all, not even move the highlight.
                if(listener != null) {
                    listener.onRoomItemClicked(room);
                    // Example: row 0 is selected and the user taps row 3. Row 0 is redrawn with
                    // the plain background, the position becomes 3, then row 3 is redrawn
                    // highlighted, so only one row carries the selected drawable.
                    notifyItemChanged(selected_position);
                    selected_position = i;
                    notifyItemChanged(selected_position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the rooms are known.
        return rooms != null ? rooms.size() : 0;
    }

    public void setRooms(List<RoomModel> roomModels) {
        this.rooms = roomModels;
        notifyDataSetChanged();
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onRoomItemClicked(RoomModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
