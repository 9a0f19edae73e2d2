/*
 * Lists payment methods as cards and tracks the current wallet by its wallet id. A tap on a card
 * of type 4, 5, 6 or 7 leaves the current wallet as it is. A tap on any other type makes that
 * card's wallet current and redraws the list. Every tap is then sent to the listener method that
 * matches its type. During binding, a card is highlighted when its wallet id equals the current
 * id, ignoring case, or when the model's selected flag is set. setData, setItems and
 * setWalletIdCurrent all end in notifyDataSetChanged, so callers do not need to refresh.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;

public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.PayMethodViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickedListener onItemClickedListener;
    private List<CardModel> listMethods;
    /**
     * Starts empty, so no card matches by id until a wallet is chosen, unless that card's wallet
     * id is itself empty.
     */
    private String walletIdCurrent = "";

    public PayMethodAdapter(Context mContext, List<CardModel> listMethods) {
        this.mContext = mContext;
        this.listMethods = listMethods;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns null when no card carries the current wallet id, for example before any selection or
     * after setData with a list that lacks that id.
     */
    public CardModel getCurrentWallet(){
        int index = indexOf(walletIdCurrent);
        if(index>=0 && index<listMethods.size()){
            return listMethods.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return listMethods.size();
    }

    public int indexOf(String idWalletNow){
        int findIndex = -1;
        int size = listMethods.size();
        // The loop does not stop at the first match, so with duplicate ids the last one wins. For
        // wallet ids A, B, a and the target a, it returns 2.
        for (int i=0;i<size;i++){
            if(idWalletNow.equalsIgnoreCase(listMethods.get(i).getWallet_id())){
                findIndex = i;
            }
        }
        return findIndex;
    }

    /**
     * Replaces the list and the current id together. The redraw comes from setWalletIdCurrent.
     */
    public void setData(List<CardModel> listMethods,String idWalletSelect){
        this.listMethods = listMethods;
        setWalletIdCurrent(idWalletSelect);
    }


    public void setEvent(PayMethodViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and checked against the current list size.
            // getAdapterPosition returns -1 for a holder with no position, and the list may have
            // been replaced since binding.
            int position = viewHolder.getAdapterPosition();
            if(position>=0 &&position<listMethods.size()){
                CardModel model = listMethods.get(position);
                int type = model.getType();
                // add, voucher, debt and point items don't become the current wallet
                if(type != 6 && type != 4
                        && type != 5 && type != 7){
                    // A null wallet id is stored as an empty string, so later calls on
                    // walletIdCurrent still have an object to work with.
                    walletIdCurrent = model.getWallet_id() != null ? model.getWallet_id() : "";
                    // A full redraw is needed so the previously current card loses its highlight
                    // while this card gains it.
                    notifyDataSetChanged();
                }
                // Each tap triggers exactly one callback, and only when a listener is set. Every
                // type other than 4, 5, 6 and 7 reports its position through onItemClick.
                if (onItemClickedListener != null)
                    if (type == 4)
                        onItemClickedListener.onVoucherClick(model); // for voucher
                    else if (type == 6) {
                        onItemClickedListener.onAddClick();          // for option payment
                    }else if(type == 5){
                        onItemClickedListener.onDebtClick();
                    }else if(type == 7){
                        onItemClickedListener.onPointClick();
                    }else onItemClickedListener.onItemClick(position);
            }
        });
    }

    /**
     * isSelect chooses the white icon for the orange selected background, or the orange or gray
     * icon otherwise. The add type uses one icon for both states. Types not listed here leave
     * whatever icon the holder already shows.
     */
    public void setIcon(PayMethodViewHolder holder, int type, Boolean isSelect) {
        switch (type) {
            case CardModel.CASH_TYPE:
                if (isSelect)
                    holder.ivIcon.setImageResource(R.drawable.ic_cash_white);
                else
                    holder.ivIcon.setImageResource(R.drawable.ic_cash_orange_new);
                break;
            case CardModel.BANK_TRANSFER_TYPE:
            case CardModel.E_WALLET_TYPE:
                if (isSelect)
                    holder.ivIcon.setImageResource(R.drawable.ic_credit_white);
                else
                    holder.ivIcon.setImageResource(R.drawable.ic_credit_gray);
                break;
            case CardModel.VOUCHER_TYPE:
                if (isSelect)
                    holder.ivIcon.setImageResource(R.drawable.ic_voucher_white);
                else
                    holder.ivIcon.setImageResource(R.drawable.ic_voucher_gray);
                break;
            case CardModel.ADD_METHOD:
                holder.ivIcon.setImageResource(R.drawable.ic_add_purple_new);
                break;
            case CardModel.DEBT_TYPE:
                if(isSelect)
                    holder.ivIcon.setImageResource(R.drawable.ic_assignment_white);
                else
                    holder.ivIcon.setImageResource(R.drawable.ic_assignment_gray);
                break;
            case CardModel.POINT_TYPE:
                if(isSelect)
                    holder.ivIcon.setImageResource(R.drawable.ic_point_white_24);
                else
                    holder.ivIcon.setImageResource(R.drawable.ic_point_gray_24);
                break;
        }
    }

    /**
     * Replaces the list but keeps walletIdCurrent, so the highlight follows that id into the new
     * list.
     */
    public void setItems(List<CardModel> listMethods){
        this.listMethods = listMethods;
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public void setWalletIdCurrent(String walletIdCurrent) {
        this.walletIdCurrent = walletIdCurrent;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PayMethodViewHolder holder, int position) {
        CardModel model = listMethods.get(position);
        //Set background for item methods
        if ((model.getWallet_id() != null && walletIdCurrent.equalsIgnoreCase(model.getWallet_id())) || model.getSelected()) {
            holder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
            holder.tvName.setTextColor(Color.WHITE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.lnlBackground.setBackground(mContext.getDrawable(R.drawable.background_rectangle_outline));
            } else {
                holder.lnlBackground.setBackgroundColor(Color.WHITE);
            }
            holder.tvName.setTextColor(Color.BLACK);
        }
        //Set icons for item methods
        setIcon(holder, model.getType(), model.getSelected() || walletIdCurrent.equalsIgnoreCase(model.getWallet_id()));
        holder.tvName.setText(model.getName());
    }

    @NonNull
    @Override
    public PayMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_pay_method_new_design, parent, false);
        return new PayMethodViewHolder(view);
    }


    public interface OnItemClickedListener {
        void onItemClick(int position);

        void onAddClick();

        void onVoucherClick(CardModel model);

        void onDebtClick();

        void onPointClick();
    }


    class PayMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_pay_method_new_design_name)
        TextView tvName;

        @BindView(R.id.lnl_item_pay_method_new_design_background)
        LinearLayout lnlBackground;

        @BindView(R.id.lnl_item_pay_method_new_design_icon)
        ImageView ivIcon;

        public PayMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is attached once for each holder, not on every bind. This works
            // because the handler looks up the model by the holder's current position.
            setEvent(this);
        }

    }
}
