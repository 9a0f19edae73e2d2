/*
 * Shows the tags that have been chosen, each with a close button that reports its position to a
 * TagSelectedAdapterListener. onBindViewHolder sets the tag text and puts a listener on the close
 * button only, so tapping the rest of the row does nothing here. The list passed in is stored by
 * reference, so the owner removes the tag from it and refreshes the adapter.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;

public class TagSelectedAdapter extends RecyclerView.Adapter<TagSelectedAdapter.TagSelectedViewHolder> {
    private List<String> listTagSelected;
    private Context mContext;

    private LayoutInflater layoutInflater;
    private TagSelectedAdapterListener mListener;

    public TagSelectedAdapter(Context mContext, List<String> listTagSelected) {
        this.mContext = mContext;
        this.listTagSelected = listTagSelected;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list, since the constructor stores it without a check.
        return listTagSelected.size();
    }

    public void setOnTagSelectedAdapterListener(TagSelectedAdapterListener listener){
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TagSelectedViewHolder holder, int position) {
        holder.tvNameTag.setText(listTagSelected.get(position));
        holder.ibtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Reads the position at click time with getAdapterPosition, so it reflects
                    // inserts and removals since binding. It may be NO_POSITION (-1) if the row
                    // has left the adapter.
                    mListener.onItemRemoveClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public TagSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_tag_selected_adapter,parent,false);
        return new TagSelectedViewHolder(view);
    }

    public interface TagSelectedAdapterListener{
        /**
         * Receives the index in listTagSelected of the tag whose close button was tapped.
         */
        void onItemRemoveClick(int position);
    }

    class TagSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_tag_selected_adapter_name_tag)
        TextView tvNameTag;
        @BindView(R.id.ibt_item_tag_selected_adapter_close)
        ImageButton ibtRemove;

        public TagSelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
