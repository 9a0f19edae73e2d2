/*
 * Shows a list of cards as selectable rows: one row gets the primary color with white text, and
 * the rest are white with black text. The selected index is kept in the adapter. A row click
 * rebinds the old row and the new row so both repaint, then passes the position and card to an
 * optional WalletClickListener. The divider under each row is hidden only on the last row.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;

public class SimpleWalletAdapter extends RecyclerView.Adapter<SimpleWalletAdapter.SimpleWalletHolder> {
    private Context context;
    private List<CardModel> cards;
    /**
     * Index of the highlighted row; the constructor value replaces this 0, and a value outside
     * 0..size-1 leaves no row highlighted.
     */
    private int selected = 0;
    private WalletClickListener listener;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public SimpleWalletAdapter(Context context, List<CardModel> cards, int selected) {
        this.context = context;
        this.cards = cards;
        this.selected = selected;
    }


    public void setWalletClickListener(WalletClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull SimpleWalletHolder holder, int position) {
        // Colors are set in both branches because recycled holders keep the previous row's colors;
        // the divider below is handled the same way.
        if (position == selected) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvName.setTextColor(Color.WHITE);
        } else if (position != selected) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.tvName.setTextColor(Color.BLACK);
        }
        holder.tvName.setText(cards.get(position).getName());
        // Only the final row hides its divider, so the list ends without a trailing line.
        if (position == cards.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else if (position != cards.size() - 1) {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is refreshed before selected changes and the new row after it, so
                // the highlight moves without a full refresh; e.g. tapping row 3 while 1 is
                // selected rebinds rows 1 and 3.
                notifyItemChanged(selected);
                selected = position;
                notifyItemChanged(selected);
                if (listener != null) {
                    listener.onWalletClick(position, cards.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public SimpleWalletHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false resolves the row's layout params against the
        // RecyclerView and leaves attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_wallet, parent, false);
        return new SimpleWalletHolder(view);
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; ButterKnife.bind fills vLine
     * and tvName from the inflated row.
     */
    public class SimpleWalletHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_select_wallet_name)
        View vLine;
        @BindView(R.id.tv_select_wallet_name)
        TextView tvName;

        public SimpleWalletHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface WalletClickListener {
        void onWalletClick(int position, CardModel model);
    }
}
