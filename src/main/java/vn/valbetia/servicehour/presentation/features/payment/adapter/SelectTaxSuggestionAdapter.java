/*
 * Lists tax rate suggestions as tappable rows and highlights the ones marked selected.
 * onCreateViewHolder inflates item_select_tax_suggestions, and the holder binds its label and
 * background through ButterKnife. onBindViewHolder styles each row from the TaxModel's select flag
 * and shows its value with a percent sign. Taps report the row position to an optional listener.
 * The list is read by reference, so after a model's select flag changes the adapter must be
 * notified before the new style appears.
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

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;

public class SelectTaxSuggestionAdapter extends RecyclerView.Adapter<SelectTaxSuggestionAdapter.SelectTaxSuggestionViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<TaxModel> listTaxs;
    private OnItemClickedListener onItemClickedListener;

    public SelectTaxSuggestionAdapter(Context mContext, List<TaxModel> listTaxs) {
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.listTaxs = listTaxs;
    }

    @Override
    public int getItemCount() {
        return listTaxs.size();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTaxSuggestionViewHolder holder, final int position) {
        TaxModel tax = listTaxs.get(position);
        // Selected rows get an orange fill with white text, and other rows get an outline drawable
        // with gray text. The outline is set only on API 16 and up, where View.setBackground
        // exists.
        if(tax.getSelect()){
            holder.lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
            holder.tvTaxValue.setTextColor(Color.WHITE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.lnlBackground.setBackground(mContext.getResources().getDrawable(R.drawable.background_rectangle_outline));
            }
            holder.tvTaxValue.setTextColor(mContext.getResources().getColor(R.color.color_gray));
        }
        // The value is concatenated as it is, so the label is the value's string form followed by
        // a percent sign; for example, a value of 10 shows as 10%.
        holder.tvTaxValue.setText(tax.getValue() + "%");
        // If no listener has been set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickedListener != null)
                onItemClickedListener.onItemClick(position);
        });
    }

    @NonNull
    @Override
    public SelectTaxSuggestionAdapter.SelectTaxSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_select_tax_suggestions, parent, false);
        return new SelectTaxSuggestionViewHolder(view);
    }

    public interface OnItemClickedListener {
        void onItemClick(int position);
    }

    class SelectTaxSuggestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_select_tax_value)
        TextView tvTaxValue;
        @BindView(R.id.lnl_item_select_tax_suggestion_background)
        LinearLayout lnlBackground;

        public SelectTaxSuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
