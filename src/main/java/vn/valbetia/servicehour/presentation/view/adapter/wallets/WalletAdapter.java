/*
 * Lists wallet cards, with each row showing the wallet name, its currency name and symbol, and
 * either a default marker or a delete button. A tap on a row or on its delete button goes to the
 * listener set by setListener, with the row's adapter position. changeData swaps in a new list and
 * redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.adapter.wallets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.MyApp;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    private List<CardModel> mWallets;
    private OnWalletItemClickListener mListener;
    /**
     * Both lists are read from resources once per adapter and matched by index: the name for a
     * symbol is the name at that symbol's position.
     */
    List <String> lstCurrencyName = Arrays.asList (MyApp.getAppContext ().getResources ().getStringArray ( R.array.currency_unit_name));
    List <String> lstCurrencySymbol = Arrays.asList (MyApp.getAppContext ().getResources ().getStringArray ( R.array.currency_unit_symbol));

    public WalletAdapter(List<CardModel> wallets) {
        this.mWallets = wallets;
    }

    public void changeData(List<CardModel> wallets) {
        this.mWallets = wallets;
        this.notifyDataSetChanged();
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WalletViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        holder.onBind(mWallets.get(position));
    }

    @Override
    public int getItemCount() {
        return mWallets.size();
    }

    public void setListener(OnWalletItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnWalletItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wallet_name)
        TextView tvWalletName;
        @BindView(R.id.tv_currency_name)
        TextView currencyName;
        @BindView(R.id.tv_currency_symbol)
        TextView currencySymbol;
        @BindView(R.id.img_default_wallet)
        TextView imgDefaultWallet;
        @BindView(R.id.iv_item_currency_delete)
        ImageView imgDelete;

        public WalletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called with no null check, so setListener must run before
                    // the first tap. getAdapterPosition can return NO_POSITION (-1) while the row
                    // is being removed.
                    mListener.onItemClick(getAdapterPosition());
                }
            });
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDeleteClick(getAdapterPosition());
                }
            });
        }

        public void onBind(CardModel model) {
            String walletName = model.getName() == null ? "" : model.getName();
            tvWalletName.setText(walletName);
            // Only defaultflg 1 marks the default wallet, and it hides the delete button for that
            // row; any other value shows the delete button.
            if(model.getDefaultflg() == 1) {
                imgDefaultWallet.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
            } else {
                imgDefaultWallet.setVisibility(View.GONE);
                imgDelete.setVisibility(View.VISIBLE);
            }
            // indexOf needs an exact string match. For example, a currency equal to the symbol at
            // index 2 shows name 2, while one matching no symbol, including null, falls back to
            // index 0.
            currencyName.setText(lstCurrencyName.get(lstCurrencySymbol.indexOf(model.getAsset_currency ()) != -1 ? lstCurrencySymbol.indexOf(model.getAsset_currency ()) : 0));
            // Shows the stored currency itself, or empty text when it is null.
            currencySymbol.setText(model.getAsset_currency() != null ? model.getAsset_currency() : "");
        }
    }
}
