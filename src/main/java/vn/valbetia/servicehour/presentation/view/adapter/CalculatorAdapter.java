/*
 * Shows a grid of calculator keys, one cell per string in stringResource, each built from the
 * item_calculator layout. When a cell's text view is tapped, it reports its position to the
 * OnItemCalculatorClickListener, so the listener decides what each key does by its index. The cell
 * at position 16 hides its text and shows the clear icon instead.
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

public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Key labels in display order. A label's index is the position passed to the listener, and the
     * list's size is the item count.
     */
    private ArrayList<String> stringResource;


    public CalculatorAdapter(Context context, ArrayList<String> stringResource) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.stringResource = stringResource;
    }

    @Override
    public int getItemCount() {
        return stringResource.size();
    }

    public void setOnItemCalculatorClickListener(OnItemCalculatorClickListener onItemCalculatorClickListener) {
        this.onItemCalculatorClickListener = onItemCalculatorClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //xuất ra view ở vị trí position
        holder.btnNumber.setText(stringResource.get(position));
        // The anonymous listener captures the final position, so each cell reports the index it
        // was bound at. Taps are ignored until a listener is set.
        holder.btnNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCalculatorClickListener != null) {
                    onItemCalculatorClickListener.onItemCalculatorClickListener(position);
                }
            }
        });

        // Position 16 shows the clear icon instead of a text button
        switch (position){
            case 16:
                holder.btnNumber.setVisibility(View.GONE);
                holder.ivClear.setVisibility(View.VISIBLE);
                break;
            // Every other position sets both visibilities again because holders are recycled. A
            // holder last bound at position 16 would otherwise keep its text hidden.
            default:
                holder.btnNumber.setVisibility(View.VISIBLE);
                holder.ivClear.setVisibility(View.GONE);

        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_calculator, parent, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.boom_circle)
        TextView btnNumber;
        @BindView(R.id.iv_calculator_clear)
        ImageView ivClear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemCalculatorClickListener onItemCalculatorClickListener;

    public interface OnItemCalculatorClickListener {
        void onItemCalculatorClickListener(int integer);
    }


}
