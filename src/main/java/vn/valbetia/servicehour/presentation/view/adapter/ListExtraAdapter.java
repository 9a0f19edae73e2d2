/*
 * Shows a list of ExtraObject entries in a RecyclerView, one text row per entry with a remove
 * icon. The caller gives the list through the constructor or setData and registers one
 * OnItemListExtraClickListener. A tap on a row goes to onItemListExtraClicListener, and a tap on
 * its icon goes to onRemoveItemListExtraClickListener; each call passes that row's entry and
 * position. Nothing is reported until a listener is set.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ExtraObject;

public class ListExtraAdapter extends RecyclerView.Adapter<ListExtraAdapter.ViewHolder> {
    private ArrayList<ExtraObject> extraObjects;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Optional; while it is null, row and icon taps are ignored.
     */
    private OnItemListExtraClickListener onItemListExtraClickListener;

    public ListExtraAdapter(Context context, ArrayList<ExtraObject> extraObjects) {
        this.context = context;
        this.extraObjects = extraObjects;
        // The inflater is fetched once here and reused by every onCreateViewHolder call.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ListExtraAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_config_printer, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListExtraAdapter.ViewHolder viewHolder, int position) {
        // Builds a two-line label of the form id, newline, name, tab and space, then food id. A
        // null food id becomes an empty string instead of the text "null". For example, id 5, name
        // Cheese and no food id give "5", a line break, then "Cheese" and a tab and a space.
        viewHolder.tvTitle.setText(extraObjects.get(position).getId()
                + "\n" + extraObjects.get(position).getName() + "\t " +
                (extraObjects.get
                        (position).getFood_id() == null ? "" : extraObjects.get
                        (position).getFood_id()));
        // Both listeners keep the position this bind received and read extraObjects at that index
        // when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListExtraClickListener != null) {
                    onItemListExtraClickListener.onItemListExtraClicListener(extraObjects.get(position), position);
                }
            }
        });
        viewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListExtraClickListener != null) {
                    onItemListExtraClickListener.onRemoveItemListExtraClickListener(extraObjects.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return extraObjects.size();
    }

    /**
     * Replaces the whole list and redraws every row. Any change that skips this call is not shown
     * until the next notify.
     */
    public void setData(ArrayList<ExtraObject> extraObjects) {
        this.extraObjects = extraObjects;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_config_printer)
        TextView tvTitle;
        @BindView(R.id.iv_remove_item)
        ImageView ivRemove;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and ivRemove from the annotated ids, so they can be used as soon as
            // the constructor returns.
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnItemListExtraClickListener(OnItemListExtraClickListener onItemListExtraClickListener) {
        this.onItemListExtraClickListener = onItemListExtraClickListener;
    }

    public interface OnItemListExtraClickListener {
        void onItemListExtraClicListener(ExtraObject extraObjects, int position);

        void onRemoveItemListExtraClickListener(ExtraObject extraObjects, int position);
    }
}
