/*
 * Lists wallets as rows showing name, total assets, order income, other income, expense and debt.
 * Each amount string from the wallet model is turned into a double by parseStringToDouble and
 * formatted with one DecimalFormat, taken from the currency setting at construction. The wallet
 * type picks the thumbnail icon. The edit label reports the wallet and its parsed total to a
 * listener set by setOnEditWalletClickListener. Row views reach the holder through its field
 * bindings.
 */
package vn.valbetia.servicehour.presentation.view.adapter.wallets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.wallets.WalletsServerModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class DetailWalletAdapter extends RecyclerView.Adapter<DetailWalletAdapter.DetailWalletViewHolder> {
    private List<WalletsServerModel> wallets;
    private Context context;
    private OnEditWalletClickListener onEditWalletClickListener;
    private LayoutInflater layoutInflater;
    /**
     * Created once from the currency setting in the constructor, so a later change of that setting
     * does not reach rows of this adapter.
     */
    private DecimalFormat priceFormat;
    public DetailWalletAdapter(Context context, List<WalletsServerModel> wallets) {
        this.context = context;
        this.wallets = wallets;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    @Override
    public DetailWalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailWalletViewHolder(layoutInflater.inflate(R.layout.item_detail_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailWalletViewHolder holder, int position) {
        WalletsServerModel wallet = wallets.get(position);
        // A null name shows as empty text.
        holder.tvName.setText(wallet.getName() == null ? "" : wallet.getName());
        holder.tvTotal.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(wallet.getFinalAssetTotal())));

        holder.tvIncomeOrder.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
        holder.tvIncomeOrder.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(wallet.getTotal_orderincome())));
        holder.tvIncomeAnother.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
        // Other income and expense show a plain "0", unformatted, when the value is null; the
        // other amounts are always passed through parseStringToDouble.
        holder.tvIncomeAnother.setText(wallet.getTotal_otherincome() == null ? "0" : priceFormat.format(GetDataToCommunicate.parseStringToDouble(wallet.getTotal_otherincome())));

        holder.tvExpense.setTextColor(context.getResources().getColor(R.color.red_color));
        holder.tvExpense.setText(wallet.getTotal_expense() == null ? "0" : priceFormat.format(GetDataToCommunicate.parseStringToDouble(wallet.getTotal_expense())));

        holder.tvDebt.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
        holder.tvDebt.setText(priceFormat.format(GetDataToCommunicate.parseStringToDouble(wallet.getTotal_debt())));

        // getType must hold an integer string: 1 shows the money icon, 2 the card icon, and any
        // other number the third icon. A null or non-numeric type makes Integer.parseInt throw
        // NumberFormatException.
        switch (Integer.parseInt(wallet.getType())) {
            case 1:
                Picasso.get().load(R.drawable.ic_money_64px).into(holder.ivThumbnail);
                break;
            case 2:
                Picasso.get().load(R.drawable.ic_card_64px).into(holder.ivThumbnail);
                break;
            default:
                Picasso.get().load(R.drawable.ic_chi_64px).into(holder.ivThumbnail);
                break;
        }

        // A new listener is attached on every bind and captures this row's wallet, so a recycled
        // view reports the wallet bound last. The adapter's listener field is read at tap time, so
        // a listener set after binding still works, and with none set a tap does nothing.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditWalletClickListener != null) {
                    onEditWalletClickListener.onEditWalletListener(wallet, GetDataToCommunicate.parseStringToDouble(wallet.getFinalAssetTotal()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return wallets != null ? wallets.size() : 0;
    }

    public void setOnEditWalletClickListener(OnEditWalletClickListener onEditWalletClickListener) {
        this.onEditWalletClickListener = onEditWalletClickListener;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so those fields cannot be
     * private.
     */
    class DetailWalletViewHolder extends RecyclerView.ViewHolder {
        public DetailWalletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_item_detail_wallet_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_item_detail_wallet_name)
        TextView tvName;
        @BindView(R.id.tv_item_detail_wallet_income_order)
        TextView tvIncomeOrder;
        @BindView(R.id.tv_item_detail_wallet_income_another)
        TextView tvIncomeAnother;
        @BindView(R.id.tv_item_detail_wallet_expense)
        TextView tvExpense;
        @BindView(R.id.tv_item_detail_wallet_debt)
        TextView tvDebt;
        @BindView(R.id.tv_item_detail_wallet_total)
        TextView tvTotal;
        @BindView(R.id.tv_item_detail_wallet_edit)
        TextView tvEdit;
    }

    public interface OnEditWalletClickListener {
        void onEditWalletListener(WalletsServerModel wallet, double totalMoney);
    }
}
