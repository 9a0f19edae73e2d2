/*
 * Lists payment cards by name and highlights one of them. selected_position is the index into
 * wallets of the highlighted card. It is found by matching a numeric payment type against each
 * card's wallet id, and it moves when a row is tapped while a listener is set. A tap reports the
 * tapped CardModel to the listener, then redraws all rows so the old and new selections repaint. A
 * constructor flag picks between two row layouts.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;

public class TypePaymentAdapter extends RecyclerView.Adapter<TypePaymentAdapter.ViewHolder> {
    private List<CardModel> wallets;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stays 0 if no wallet id matches, so the first card is highlighted by default.
     */
    private int selected_position = 0;
    private OnItemPrinterClickListener onItemPrinterClickListener;
    private boolean portialItemLayout = false;
    private CardModel cardModel;

    /**
     * Shared by both constructors. Compares each wallet id with the decimal text of
     * currenPaymentType and keeps the first match. For example, with ids "2", "5", "5" and type 5,
     * selected_position becomes 1.
     */
    private void init(Context context, List<CardModel> wallets, int currenPaymentType) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.wallets = wallets;

        for (int i = 0; i < wallets.size(); i++) {
            if (wallets.get(i).getWallet_id().equalsIgnoreCase("" + currenPaymentType)) {
                selected_position = i;
                break;
            }
        }
    }

    public TypePaymentAdapter(Context context, List<CardModel> wallets, int currenPaymentType, boolean portialItemLayout) {
        this.portialItemLayout = portialItemLayout;
        // portialItemLayout is set here; onCreateViewHolder reads it later to choose the row
        // layout.
        init(context, wallets, currenPaymentType);
    }

    public TypePaymentAdapter(Context context, List<CardModel> wallets, int currenPaymentType) {
        init(context, wallets, currenPaymentType);
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    public int getSelected_position() {
        return selected_position;
    }

    /**
     * Replaces the list but leaves selected_position unchanged as an index, so it now refers to
     * whatever card sits at that index in the new list.
     */
    public void setData(List<CardModel> cards) {
        this.wallets = cards;

        notifyDataSetChanged();
    }

    public void setOnItemPrinterClickListener(OnItemPrinterClickListener onItemPrinterClickListener) {
        this.onItemPrinterClickListener = onItemPrinterClickListener;
    }

    /**
     * Uses the same matching as init. If nothing matches, the previous selection is kept rather
     * than reset to 0.
     */
    public void setSelectedWallet(int currenPaymentType) {
        for (int i = 0; i < wallets.size(); i++) {
            if (wallets.get(i).getWallet_id().equalsIgnoreCase("" + currenPaymentType)) {
                selected_position = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_type_payment_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (selected_position == position) {
            holder.tvTitle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));
            holder.tvTitle.setTextColor(Color.WHITE);
        } else {
            holder.tvTitle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));
            holder.tvTitle.setTextColor(Color.BLACK);
        }

        holder.tvTitle.setText(wallets.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPrinterClickListener != null) {
                    onItemPrinterClickListener.onItemClickListener(wallets.get(position));
                    // The selection moves only when a listener is set, and the listener sees the
                    // tapped card before the highlight changes.
                    selected_position = position;
                    // Does a full refresh, since both the previously selected row and the tapped
                    // row need their colours changed.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (portialItemLayout) {
            view = layoutInflater.inflate(R.layout.item_type_payment_portrial, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.item_type_payment, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public interface OnItemPrinterClickListener {
        void onItemClickListener(CardModel walletModel);
    }
}
