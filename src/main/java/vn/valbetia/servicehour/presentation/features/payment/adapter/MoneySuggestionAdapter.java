/*
 * Shows cash denominations as tappable chips and reports each tap to one listener by adapter
 * position. On every bind the chip is colored by the model's selected flag, and its text is either
 * an add label or an amount. The amount is shortened or written in full, depending on a stored
 * setting that is read once when the adapter is created. The list is kept by reference, so the
 * owner's changes to it appear only after the owner calls a notify method.
 */
package vn.valbetia.servicehour.presentation.features.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.wallets.CurrencyDenominationModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class MoneySuggestionAdapter extends RecyclerView.Adapter<MoneySuggestionAdapter.MoneySuggestionHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    List<CurrencyDenominationModel> listSuggestions;
    private OnItemClickedListener onItemClickedListener;
    private DecimalFormat priceFormat;
    /**
     * Read from shared preferences once per adapter, defaulting to true. Changing the setting
     * afterwards does not affect an adapter that already exists.
     */
    private boolean isShortenPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN",true);

    public MoneySuggestionAdapter(Context mContext, List<CurrencyDenominationModel> listSuggestions) {
        this.mContext = mContext;
        this.listSuggestions = listSuggestions;
        this.inflater = LayoutInflater.from(this.mContext);
        // The currency pattern is read once from stored settings and reused for every amount this
        // adapter writes.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###đ"));
    }

    @Override
    public int getItemCount() {
        return listSuggestions.size();
    }


    public boolean isShortenPrice() {
        return isShortenPrice;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener){
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MoneySuggestionHolder holder, int position) {
        CurrencyDenominationModel model = listSuggestions.get(position);
        // Both branches set the background and the text color, because a recycled holder may still
        // carry the colors of the other state.
        if (!model.getSelect()) {
            // Context.getDrawable needs API 21, so older devices get a plain white background
            // instead of the outline drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.lnlBackground.setBackground(mContext.getDrawable(R.drawable.background_rectangle_outline));
            } else {
                holder.lnlBackground.setBackgroundColor(Color.WHITE);
            }
            holder.tvValue.setTextColor(Color.BLACK);
        } else {
            holder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
            holder.tvValue.setTextColor(Color.WHITE);
        }
        // A denomination of -1 marks the add entry. It shows "+ " followed by the add string
        // instead of an amount.
        if (model.getDenomination() == -1) {
            holder.tvValue.setText(String.format("+ %s", mContext.getResources().getString(R.string.add)));
        } else {
            // With shortening on, the value goes through shortenFormatByK; otherwise priceFormat
            // writes the full amount.
            if (isShortenPrice) {
                holder.tvValue.setText(GetDataToCommunicate.shortenFormatByK(model.getDenomination()));
            } else {
                holder.tvValue.setText(priceFormat.format(model.getDenomination()));
            }
        }
    }

    @NonNull
    @Override
    public MoneySuggestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_money_suggestion_layout, parent, false);
        return new MoneySuggestionHolder(view);
    }


    public interface OnItemClickedListener {
        void onItemClick(int position);
    }

    class MoneySuggestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lnl_item_money_suggestion_layout_background)
        LinearLayout lnlBackground;

        @BindView(R.id.tv_item_money_suggestion_layout_value)
        TextView tvValue;

        public MoneySuggestionHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read when the tap happens, not when the holder is bound, so it
            // reflects inserts and moves made after binding.
            itemView.setOnClickListener(v -> {
                onItemClickedListener.onItemClick(getAdapterPosition());
            });
        }
    }

}
