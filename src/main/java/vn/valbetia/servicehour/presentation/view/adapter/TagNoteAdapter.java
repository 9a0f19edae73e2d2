/*
 * Lists tag names where each row can be tapped, or removed through its own button.
 * onBindViewHolder sets the text and installs two click listeners, one on the whole row and one on
 * the remove button. Both forward the row's position to a TagNoteAdapterListener. The adapter
 * never changes tagLists itself, so removing or editing a tag is left to the listener and whoever
 * owns the list.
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

public class TagNoteAdapter extends RecyclerView.Adapter<TagNoteAdapter.TagNoteViewHolder> {
    private List<String> tagLists;
    private Context mContext;

    private LayoutInflater layoutInflater;
    private TagNoteAdapterListener mListener;

    public TagNoteAdapter(Context mContext, List<String> tagLists) {
        this.mContext = mContext;
        this.tagLists = tagLists;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return tagLists.size();
    }

    public void setOnTagNoteAdapterListener(TagNoteAdapterListener listener){
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TagNoteViewHolder holder, int position) {
        holder.tvNameTag.setText(tagLists.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Reads the position at click time through getAdapterPosition, so it stays
                    // right after earlier rows are inserted or removed. It can be
                    // RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.ibtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The remove button has its own listener, so a tap on it goes to onItemRemove
                    // and not to the row's onItemClick.
                    mListener.onItemRemove(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public TagNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_tag_note_adapter,parent,false);
        return new TagNoteViewHolder(view);
    }

    class TagNoteViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_tag_note_adapter_name_tag)
        TextView tvNameTag;
        @BindView(R.id.ibt_item_tag_note_adapter_remove)
        ImageButton ibtRemove;

        public TagNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface TagNoteAdapterListener{
        void onItemClick(int position);
        void onItemRemove(int position);
    }
}
