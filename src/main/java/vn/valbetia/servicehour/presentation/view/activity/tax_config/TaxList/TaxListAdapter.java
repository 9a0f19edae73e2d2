/*
 * Shows each tax as a row with its name, value and an auto-apply label, and reports taps through
 * OnTaxListListener. The list is held by reference and replaced wholesale by setmListTax. Row
 * handlers look up the current item by adapter position at tap time instead of keeping the bound
 * object.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList;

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

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TaxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<TaxModel> mListTax;
    OnTaxListListener mListener;

    public TaxListAdapter(Context mContext, List<TaxModel> mListTax) {
        this.mContext = mContext;
        this.mListTax = mListTax;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setmListTax(null) shows no rows.
        return mListTax != null ? mListTax.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TaxViewHolder) holder).onBind(mListTax.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new TaxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_tax, parent, false));
    }

    /**
     * Replaces the reference, not the contents, and redraws every row; the caller's list is used
     * directly, not copied.
     */
    public void setmListTax(List<TaxModel> mListTax) {
        this.mListTax = mListTax;
        notifyDataSetChanged();
    }

    public void setmListener(OnTaxListListener mListener) {
        this.mListener = mListener;
    }

    public interface OnTaxListListener {
        void onClickDetail(TaxModel model);
        void onRemove(TaxModel model);
    }

    public class TaxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvApply)
        TextView tvApply;
        @BindView(R.id.imgRemove)
        ImageView imgRemove;

        public TaxViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. Because the item is resolved at tap time, a recycled holder
            // reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while a row is being removed or before layout after a
                    // data change, and such taps are ignored.
                    if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mListener.onClickDetail(mListTax.get(getAdapterPosition()));
                }
            });
        }

        public void onBind(TaxModel t) {
            // Shows the name, a space and the formatted value in parentheses, for example a name
            // "VAT" with value 10 shows VAT followed by the formatted 10 in brackets.
            tvName.setText(GetDataToCommunicate.convertObjectToString(t.getName()) + " (" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(t.getValue()) + ")");

            // Only the value 1 counts as auto-apply; the else branch clears text left over from a
            // recycled row.
            if (t.getAutoApply() == 1)
                tvApply.setText(mContext.getResources().getString(R.string.label_auto_apply));
            else tvApply.setText("");

            // Reinstalled on every bind, but the item is still looked up by position when clicked.
            imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        mListener.onRemove(mListTax.get(getAdapterPosition()));
                }
            });
        }
    }
}
