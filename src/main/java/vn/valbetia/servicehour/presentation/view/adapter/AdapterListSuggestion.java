/*
 * Shows a RecyclerView list of SuggestionItemSelect entries, where each entry's type picks one of
 * two row layouts: a text row or a button row. getItemViewType maps the model type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and attaches
 * a click handler. That handler reports the view type and position to the listener stored by
 * setOnItemClickedListener, so the listener has to be set before any row is tapped. The adapter
 * keeps the list passed to its constructor and reads from it on every call.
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

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.SuggestionItemSelect;

public class AdapterListSuggestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SuggestionItemSelect> listSuggestion;
    /**
     * View-type codes, also sent as the first argument of onItemClick so the listener can tell a
     * button tap (1) from an item tap (0).
     */
    public static int TYPE_ITEM = 0;
    public static int TYPE_ITEM_BUTTON = 1;
    private OnItemClickedListener onItemClickedListener;

    public AdapterListSuggestion(Context context, ArrayList<SuggestionItemSelect> listSuggestion) {
        this.context = context;
        this.listSuggestion = listSuggestion;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listSuggestion.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Model type 1 selects the button row; any other value, such as 0 or 2, falls back to the
        // text row.
        if (listSuggestion.get(position).getType() == 1) {
            return TYPE_ITEM_BUTTON;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionItemSelect item = listSuggestion.get(position);
        // Button rows show no model data, so only the click handler is attached.
        if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position passed on is the one this row was bound at, captured by the
                    // anonymous listener.
                    onItemClickedListener.onItemClick(TYPE_ITEM_BUTTON, position);
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tvContent.setText(item.getContent());
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickedListener.onItemClick(TYPE_ITEM, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_BUTTON) {
            View view = inflater.inflate(R.layout.item_select_suggestion_add_new, parent, false);
            ButtonViewHolder holder = new ButtonViewHolder(view);
            return holder;
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_list_select_suggestion, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    /**
     * ButterKnife.bind fills tvContent from the row view, so the item layout must contain
     * tvContentNoteSuggest.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContentNoteSuggest)
        TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public ButtonViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    /**
     * type is TYPE_ITEM or TYPE_ITEM_BUTTON, and pos is the adapter position the tapped row was
     * bound at.
     */
    public interface OnItemClickedListener {
        void onItemClick(int type, int pos);
    }
}
