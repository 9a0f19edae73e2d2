/*
 * Shows a RecyclerView list of ItemListSuggestion entries as header rows and item rows mixed in
 * one list, chosen by each entry's type. Header rows show a title with a quick-add button, and
 * item rows show the suggestion text with a remove icon. Each button reports an action code and
 * its row position to the listener stored by setOnItemClickedListener, which has to be set before
 * any button is tapped. The adapter keeps the list passed to its constructor and reads from it on
 * every call.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ItemListSuggestion;

public class AdapterNoteSuggestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The first two are view types, and the last two are action codes sent to the listener. The
     * two sets share the values 0 and 1 but are compared separately, so a view-type value is never
     * read as an action.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    public static int TYPE_BUTTON_ADD = 1;
    public static int TYPE_BUTTON_REMOVE = 0;

    private ArrayList<ItemListSuggestion> listSuggestion;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickedListener onItemClickedListener;

    public AdapterNoteSuggestion(Context context, ArrayList<ItemListSuggestion> listSuggestions) {
        this.context = context;
        this.listSuggestion = listSuggestions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listSuggestion.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = listSuggestion.get(position).getType();
        // Model type 1 becomes the header view type 0, and every other model type becomes an item
        // row, so the numbers are swapped between model and view.
        if (type == 1) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemListSuggestion item = listSuggestion.get(position);
        // A header shows the entry's text as its title, and only its quick-add button is
        // clickable.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvTitle.setText(item.getContentSuggest());
            ((HeaderViewHolder) holder).btnQuickAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports TYPE_BUTTON_ADD (1) with the header's position at bind time.
                    onItemClickedListener.onItemClick(TYPE_BUTTON_ADD, position);
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tvSuggestion.setText(item.getContentSuggest());
            ((ItemViewHolder) holder).btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports TYPE_BUTTON_REMOVE (0) with the position this row was bound at; the
                    // adapter itself does not remove anything from the list.
                    onItemClickedListener.onItemClick(TYPE_BUTTON_REMOVE, position);
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.header_layout_list_notesuggestion, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            return holder;
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_list_note_suggestion, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnRemoveSuggest)
        ImageView btnRemove;
        @BindView(R.id.tvContentNoteSuggest)
        TextView tvSuggestion;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeaderNoteSuggest)
        TextView tvTitle;
        @BindView(R.id.btnQuickAdd)
        ImageButton btnQuickAdd;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    /**
     * type is TYPE_BUTTON_ADD or TYPE_BUTTON_REMOVE, and pos is the adapter position of the tapped
     * row.
     */
    public interface OnItemClickedListener {
        void onItemClick(int type, int pos);
    }
}
