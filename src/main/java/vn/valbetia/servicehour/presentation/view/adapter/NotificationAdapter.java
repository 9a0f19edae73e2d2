/*
 * Shows stored notifications as clickable rows, each with the body text and a formatted creation
 * time. Rows whose type is 100 are drawn in black and all others in a divider color. A click
 * passes the row position to an optional listener. Binding a row also sets that model's status to
 * 1, so items are marked once they have been bound.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.NotificationModel;
import vn.valbetia.servicehour.task.StringDateFormat;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final String TAG = NotificationAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private List<NotificationModel> listData;
    private OnNotificationItemClickListener listener;

    public interface OnNotificationItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Its fields are filled by the ButterKnife bind call in the constructor, through the binding
     * class for this holder.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notification_title) TextView tvTitle;
        @BindView(R.id.tv_notification_time) TextView tvTime;
        @BindView(R.id.ln_notification_parent) LinearLayout llNotificationParent;

        public NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public NotificationAdapter(List<NotificationModel> listData, Context context) {
        this.listData = listData;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the list reference is swapped, and the adapter is not notified, so visible rows change
     * after the caller notifies it.
     */
    public void changeData(List<NotificationModel> data) {
        this.listData = data;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setListener(OnNotificationItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        // A null body shows as an empty title rather than the text "null".
        holder.tvTitle.setText(listData.get(position).getBody() != null ? listData.get(position).getBody() : "");
        // createdTime is passed to Date, so it is read as milliseconds since the epoch.
        holder.tvTime.setText(StringDateFormat.formatDateTimeBySetting(new Date(listData.get(position).getCreatedTime())));


        if(listData.get(position).getTypeOfNotification() == 100) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_color));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.black_color));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.et_divider_not_focused));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.et_divider_not_focused));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // The status is written to the list's own model each time the row is bound, including when
        // it scrolls back into view.
        listData.get(position).setStatus(1);
    }
}
