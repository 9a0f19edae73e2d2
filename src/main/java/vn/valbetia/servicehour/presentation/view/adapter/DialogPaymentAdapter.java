/*
 * Shows one of three kinds of payment adjustment (surcharges, discounts or VAT rates) as tappable
 * rows of name and amount text. Each constructor stores a single data source plus the type code
 * that selects it. onBindViewHolder switches on that code to read the matching list and to route a
 * tap to the matching listener callback. The row count comes from the size argument, not from the
 * list.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;

public class DialogPaymentAdapter extends RecyclerView.Adapter<DialogPaymentAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SurchargeModel> surcharges;
    private List<DiscountModel> discounts;
    /**
     * 0 selects surcharges, 1 discounts and 2 tax. A list that the constructor used does not set
     * stays null, except tax, which starts empty, so type must match the constructor that was
     * used.
     */
    private int type;
    /**
     * Returned as the item count. It must not exceed the length of the chosen list, or binding a
     * row past the list's end throws IndexOutOfBoundsException.
     */
    private int size;
    private OnItemDialogPaymentClickListener onItemDialogPaymentClickListener;
    private ArrayList<Float> tax = new ArrayList<>();


    public DialogPaymentAdapter(Context context, List<SurchargeModel> surcharges, int type, int size) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.surcharges = surcharges;
        this.type = type;
        this.size = size;
    }

    /**
     * The extra String argument gives this overload a signature distinct from the surcharge
     * constructor, since both list parameters erase to List.
     */
    public DialogPaymentAdapter(Context context, List<DiscountModel> discounts, int type, int size, String type2) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.discounts = discounts;
        this.type = type;
        this.size = size;
    }

    public DialogPaymentAdapter(Context context, ArrayList<Float> tax, int type, int size) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tax = tax;
        this.type = type;
        this.size = size;
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public void setOnItemDialogPaymentClickListener(OnItemDialogPaymentClickListener onItemDialogPaymentClickListener) {
        this.onItemDialogPaymentClickListener = onItemDialogPaymentClickListener;
    }

    /**
     * A type outside 0 to 2 matches no case, so a reused holder keeps its previous text and click
     * listener.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // 0 = surcharge, 1 = discount, 2 = tax
        switch (type) {
            case 1:
                // The discount percent is a fraction printed with pattern "#", so 0.15 shows as
                // 15% with no decimals.
                holder.tvName.setText(discounts.get(position).getName() + "\n" + new DecimalFormat("#").format(discounts.get(position).getPercent() * 100) + "%");
                // Each bind installs a new click listener, so a reused holder reports only its
                // current row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemDialogPaymentClickListener != null)
                            onItemDialogPaymentClickListener.onItemDialogPaymentDiscountClickListener(discounts.get(position));
                    }
                });
                break;
            case 0:
                SurchargeModel surcharge = surcharges.get(position);
                // A zero percent or a zero price contributes an empty string. A surcharge with
                // price 0 shows only the percentage, as Float's plain text of the fraction times
                // 100. When both are non-zero, they are joined with no separator.
                holder.tvName.setText(surcharges.get(position).getName() + "\n" + ((surcharge.getPercent() == 0) ? "" : (surcharge.getPercent() * 100) + "%")
                        + "" + ((surcharge.getPrice() == 0) ? "" : surcharge.getPrice()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemDialogPaymentClickListener != null)
                            onItemDialogPaymentClickListener.onItemDialogPaymentSurchargeClickListener(surcharges.get(position));
                    }
                });
                break;
            case 2:
                // Tax values are already percentages, so 10.0 becomes "VAT \n10%". The listener
                // receives the raw float.
                holder.tvName.setText("VAT " + "\n" + new DecimalFormat("#").format(tax.get(position)) + "%");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemDialogPaymentClickListener != null)
                            onItemDialogPaymentClickListener.onItemDialogPaymentTaxClickListener(tax.get(position));
                    }
                });
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type uses the same single-text row layout.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_dialog_payment, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_dialog_payment_name)
         TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemDialogPaymentClickListener {
        void onItemDialogPaymentSurchargeClickListener(SurchargeModel surcharge);

        void onItemDialogPaymentDiscountClickListener(DiscountModel discount);

        void onItemDialogPaymentTaxClickListener(float tax);
    }
}
