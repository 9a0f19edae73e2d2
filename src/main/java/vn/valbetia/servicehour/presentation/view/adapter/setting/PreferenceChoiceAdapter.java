package vn.valbetia.servicehour.presentation.view.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;

/**
 * One-of-several choice stored in an int preference: each row is a label with its stored value;
 * tapping a row stores its value at once and moves the check to it. The settings dialogs that show
 * these lists read the preference back when closed.
 */
abstract class PreferenceChoiceAdapter extends RecyclerView.Adapter<PreferenceChoiceAdapter.ViewHolder> {
    private final Context context;
    private final String key;
    private final String[] labels;
    private final int[] values;
    private final int defaultValue;

    PreferenceChoiceAdapter(Context context, String key, String[] labels, int[] values, int defaultValue) {
        this.context = context;
        this.key = key;
        this.labels = labels;
        this.values = values;
        this.defaultValue = defaultValue;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int current = SharedPreferenceManage.getInstance().getInt(key, defaultValue);
        holder.text.setText(labels[position]);
        holder.text.setChecked(values[position] == current);
        holder.itemView.setOnClickListener(v -> {
            SharedPreferenceManage.getInstance().putInt(key, values[holder.getAdapterPosition()]);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(labels.length, values.length);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (CheckedTextView) itemView;
        }
    }
}
