/*
 * Shows each log line from a shared list in a RecyclerView row, colored by an embedded category
 * tag. The adapter keeps the caller's list reference, not a copy, so the activity changes that
 * list and then notifies the adapter. For each row, onBindViewHolder resets the text color to the
 * holder's saved default, strips the first matching tag and applies its color, then drops any
 * prefix up to the first "###".
 */
package vn.valbetia.servicehour.presentation.history_app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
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

public class HistoryLogAdapter extends RecyclerView.Adapter<HistoryLogAdapter.HistoryLogViewHolder> {
    private Context mContext;
    private List<String> listLogs;
    private LayoutInflater layoutInflater;

    public HistoryLogAdapter(Context mContext, List<String> listLogs) {
        this.mContext = mContext;
        this.listLogs = listLogs;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the count follows in-place changes.
        return listLogs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryLogViewHolder historyLogViewHolder, int position) {
        String itemContentLog = listLogs.get(position);
        // Reset first because a recycled holder keeps the color of the row it showed before.
        historyLogViewHolder.tvLogContent.setTextColor(historyLogViewHolder.defaultTextColors);
        // Empty entries show as blank rows in the default color.
        if (TextUtils.isEmpty(itemContentLog)) {
            historyLogViewHolder.tvLogContent.setText(itemContentLog);
            return;
        }

        // Only the first matching tag is removed and sets the color. Untagged lines use the
        // layout's default color.
        if (itemContentLog.contains("##LOG_FILE_NORMAL##")) {
            // String.replace removes every occurrence of this tag; for example,
            // "##LOG_FILE_NORMAL##x##LOG_FILE_NORMAL##" becomes "x".
            itemContentLog = itemContentLog.replace("##LOG_FILE_NORMAL##", "");
            historyLogViewHolder.tvLogContent.setTextColor(Color.GRAY);
        } else if (itemContentLog.contains("##LOG_FILE_ORDER##")) {
            itemContentLog = itemContentLog.replace("##LOG_FILE_ORDER##", "");
            historyLogViewHolder.tvLogContent.setTextColor(Color.GREEN);
        } else if (itemContentLog.contains("##LOG_FILE_PAYMENT##")) {
            itemContentLog = itemContentLog.replace("##LOG_FILE_PAYMENT##", "");
            historyLogViewHolder.tvLogContent.setTextColor(Color.BLUE);
        } else if (itemContentLog.contains("##LOG_FILE_ERROR##")) {
            itemContentLog = itemContentLog.replace("##LOG_FILE_ERROR##", "");
            historyLogViewHolder.tvLogContent.setTextColor(Color.RED);
        }
        // Drops everything up to and including the first "###", so "a###b" shows "b". Without
        // "###", the line is shown whole.
        int separatorIndex = itemContentLog.indexOf("###");
        // Tags are removed before this step, so "##LOG_FILE_ERROR##12:00###failed" becomes
        // "12:00###failed" and then shows "failed" in red; the 3 is the length of "###".
        if (separatorIndex >= 0)
            itemContentLog = itemContentLog.substring(separatorIndex + 3);
        if (itemContentLog != null) {
            historyLogViewHolder.tvLogContent.setText(itemContentLog);
        } else {
            historyLogViewHolder.tvLogContent.setText(listLogs.get(position));
        }
    }

    @NonNull
    @Override
    public HistoryLogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView attaches the row itself; passing the
        // parent still gives the row its layout params.
        View itemView = layoutInflater.inflate(R.layout.item_history_log_adapter, viewGroup, false);
        return new HistoryLogViewHolder(itemView);
    }

    public class HistoryLogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content_log)
        TextView tvLogContent;
        /**
         * Captured once per holder from the inflated layout and used to undo tag colors when the
         * holder is rebound.
         */
        ColorStateList defaultTextColors;

        public HistoryLogViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTextColors = tvLogContent.getTextColors();
        }
    }
}
