/*
 * Shows a list of TaxModel entries as rows that can be toggled, each painted accent when its
 * autoApply is 1 and white otherwise. A row click flips that model's autoApply in place, sums the
 * value of every model whose autoApply is now 1, and passes the sum to the registered listener.
 * The adapter keeps the caller's list rather than a copy of it, so the caller sees each toggle.
 * setmListModel swaps in a new list and redraws every row.
 */
package vn.valbetia.servicehour.presentation.view.activity.tax_config.ChooseTax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ChooseTaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<TaxModel> mListModel;
    private OnItemTaxDialogClickListener onItemTaxDialogClickListener;

    public ChooseTaxAdapter(Context mContext, List<TaxModel> mListModel){
        this.mContext = mContext;
        this.mListModel = mListModel;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and onBindViewHolder is never reached.
        return mListModel == null ? 0 : mListModel.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TaxViewHolder instances.
        TaxViewHolder myHolder = (TaxViewHolder)holder;
        TaxModel model = mListModel.get(position);
        myHolder.onBind(model);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only to resolve layout params.
        return new TaxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_tax,parent,false));
    }

    public class TaxViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_dialog_payment_name)
        TextView tvName;

        public TaxViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void onBind(TaxModel taxMode){
            // Both branches set a colour because recycled row views would otherwise keep the
            // previous item's background.
            if (taxMode.getAutoApply() == 1){
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            }
            else {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // The text is the name, a line break, then the value formatted by GetDataToCommunicate
            // with a percent sign.
            tvName.setText(taxMode.getName() + " \n" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(taxMode.getValue()) + "%");
            // The listener is replaced on every bind, so it always acts on the model currently
            // bound to this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (taxMode.getAutoApply() == 1){
                        itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        taxMode.setAutoApply(0);
                    }
                    else {
                        itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                        taxMode.setAutoApply(1);
                    }

                    // The sum covers all applied rows, not just the one clicked: with values 10
                    // and 5 both on, the total is 15, and switching the 5 off gives 10.
                    double total = 0;
                    for (TaxModel model: mListModel){
                        if (model.getAutoApply() == 1){
                            total += model.getValue();
                        }
                    }

                    // With no listener set, a click only toggles the model and its colour.
                    if (onItemTaxDialogClickListener != null){
                        onItemTaxDialogClickListener.onItemDialogTaxClickListener(total);
                    }
                }
            });
        }
    }

    public void setOnItemTaxDialogClickListener(OnItemTaxDialogClickListener onItemTaxDialogClickListener){
        this.onItemTaxDialogClickListener = onItemTaxDialogClickListener;
    }

    public void setmListModel(List<TaxModel> mListModel){
        this.mListModel = mListModel;
        // A full refresh is used because the new list may differ in any position or size.
        notifyDataSetChanged();
    }
    public interface OnItemTaxDialogClickListener{
        void onItemDialogTaxClickListener(double totalTax);
    }
}
