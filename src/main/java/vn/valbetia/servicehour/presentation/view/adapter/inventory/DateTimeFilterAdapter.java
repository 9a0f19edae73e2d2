/*
 * Lists date-time filter options, each showing its title and a selection mark when the option is
 * flagged selected. Tapping a title reports the option's type to the listener set with
 * setListener; with no listener the tap does nothing. The adapter keeps no selection state of its
 * own, so a new selection shows only after the items' flags change and the adapter is redrawn.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.filter.ItemFilter;
import vn.valbetia.servicehour.task.it.OnItemDialogDateTimeListener;

/**
 * RecyclerView Adapter for ItemDialogDateTime
 **/
public class DateTimeFilterAdapter extends RecyclerView.Adapter<DateTimeFilterAdapter.DateTimeFilterViewHolder> {

    private final String TAG = DateTimeFilterAdapter.class.getSimpleName();
    private List<ItemFilter> titles;
    private OnItemDialogDateTimeListener listener;

    public DateTimeFilterAdapter(List<ItemFilter> titles) {
        this.titles = titles;
    }

    @Override
    public DateTimeFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateTimeFilterViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datetime_filter, parent, false)
        );
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        return titles == null ? 0 : titles.size();
    }

    public void setListener(OnItemDialogDateTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DateTimeFilterViewHolder holder, final int position) {
        holder.tvTitle.setText(titles.get(position).getTitle());
        // The mark is shown or hidden on every bind, because a recycled holder keeps the previous
        // row's visibility.
        if (titles.get(position).isSelected()) {
            holder.ivSelection.setVisibility(View.VISIBLE);
        } else if (!titles.get(position).isSelected()) {
            holder.ivSelection.setVisibility(View.GONE);
        }
        // Only the title text is clickable; the listener field is read at click time, so setting
        // it after binding still takes effect.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemDialogDateTimeClickListener(titles.get(position).getType());
                }
            }
        });
    }

    class DateTimeFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dialog_datetime_filter_by_day) TextView tvTitle;
        @BindView(R.id.iv_dialog_datetime_filter_by_day) ImageView ivSelection;

        public DateTimeFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
