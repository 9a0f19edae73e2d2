/*
 * Shows a list of tag names as a row of headers, one of them highlighted. currentTagSelected holds
 * the index of the highlighted tag, and onBindViewHolder compares each position against it. A
 * match gets the orange background with white text; every other row gets the plain background with
 * black text. A click only forwards the row's position to the registered listener. The adapter
 * never changes currentTagSelected itself, so the owner must call setCurrentTagSelected and
 * refresh the list for the highlight to move.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class TagHeaderAdapter extends RecyclerView.Adapter<TagHeaderAdapter.TagHeaderViewHolder> {
    private Context mContext;
    private List<String> listTags;
    private int currentTagSelected;

    private LayoutInflater layoutInflater;
    private TagHeaderAdapterListener mListener;

    public TagHeaderAdapter(Context mContext, List<String> listTags) {
        this.mContext = mContext;
        this.listTags = listTags;
        layoutInflater = LayoutInflater.from(mContext);
        // Starts with the first tag highlighted; with an empty list no row matches.
        currentTagSelected = 0;
    }

    public int getCurrentTagSelected() {
        return currentTagSelected;
    }

    @Override
    public int getItemCount() {
        return listTags.size();
    }

    /**
     * Only stores the index and makes no notify call, so rows already on screen keep their old
     * colours until the caller refreshes them.
     */
    public void setCurrentTagSelected(int currentTagSelected) {
        this.currentTagSelected = currentTagSelected;
    }

    public void setOnTagHeaderAdapterListener(TagHeaderAdapterListener listener){
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TagHeaderViewHolder holder, int position) {
        holder.tvNameTag.setText(listTags.get(position));
        if(currentTagSelected == position){
            holder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
            holder.tvNameTag.setTextColor(Color.WHITE);
        }else {
            holder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_new_design_background));
            holder.tvNameTag.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Passes the position captured when this row was bound, not a value read at
                    // click time.
                    mListener.onItemClickListener(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TagHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_tag_header_adapter, parent, false);
        return new TagHeaderViewHolder(view);
    }

    class TagHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_tag_header_adapter_name_tag)
        TextView tvNameTag;
        @BindView(R.id.bg_item_tag_header_adpater_background)
        LinearLayout lnlBackground;

        public TagHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvNameTag and lnlBackground from itemView, which onBindViewHolder relies on
            // before it touches either field.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface TagHeaderAdapterListener{
        void onItemClickListener(int position);
    }
}
