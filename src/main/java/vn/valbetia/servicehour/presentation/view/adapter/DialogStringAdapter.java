/*
 * Lists plain strings as tappable rows and reports the tapped row's position and text to an
 * optional listener. onCreateViewHolder inflates a one-text row, and onBindViewHolder sets the
 * text and installs a new click handler on every bind, so a reused row reports only its current
 * position.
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

public class DialogStringAdapter extends RecyclerView.Adapter<DialogStringAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<String> stringResources;
    private OnItemPrinterClickListener onItemPrinterClickListener;


    public DialogStringAdapter(Context context, ArrayList<String> stringResources) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.stringResources = stringResources;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes made to it elsewhere show only after the
        // caller notifies the adapter.
        return stringResources.size();
    }

    public void setOnItemPrinterClickListener(OnItemPrinterClickListener onItemPrinterClickListener) {
        this.onItemPrinterClickListener = onItemPrinterClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
       holder.tvTitle.setText(stringResources.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is read from the list at click time, using the position captured at
                // bind time, so the listener receives whatever that slot holds when the tap
                // happens.
                if(onItemPrinterClickListener != null) onItemPrinterClickListener.onItemClickListener(position
                        ,stringResources.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_dialog_string, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_dialog_string)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound position and the string at that index.
     */
    public interface OnItemPrinterClickListener{
        void onItemClickListener(int i, String name);
    }
}
