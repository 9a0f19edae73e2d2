/*
 * Lists surcharges. Each row shows the name and a value built from a fixed price in the currency
 * format and a percentage, with the date container hidden. Tapping the row reports the surcharge
 * and its position to the listener. Tapping the remove button reports only the surcharge. Without
 * a listener both taps do nothing.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SurchargeAdapter extends RecyclerView.Adapter<SurchargeAdapter.ViewHolder> {

    private List<SurchargeModel> surcharges;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnSurchargeClickListener onSurchargeClickListener;
    private String priceText = "";
    private String percentText = "";

    /**
     * Built once in the constructor from the currency setting, given the pattern "#,###đ", and
     * reused for every row's price.
     */
    private DecimalFormat numberFormat;


    public SurchargeAdapter(Context context, List<SurchargeModel> surcharges) {
        this.context = context;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.surcharges = surcharges;
        this.numberFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    @Override
    public int getItemCount() {
        return surcharges.size();
    }

    /**
     * Replaces the list and rebinds every row; row positions then refer to the new list.
     */
    public void setDataAdapter(List<SurchargeModel> surcharges) {
        this.surcharges = surcharges;
        notifyDataSetChanged();
    }

    public void setOnSurchargeClickListener(OnSurchargeClickListener onSurchargeClickListener) {
        this.onSurchargeClickListener = onSurchargeClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SurchargeAdapter.ViewHolder holder, final int position) {
        // Final so the click handlers below report the surcharge bound to this row, not a later
        // one.
        final SurchargeModel surcharge = surcharges.get(position);
        holder.tvName.setText(surcharge.getName());
        // Hidden on every bind, so the start and end date views are not shown in this list.
        holder.container.setVisibility(View.GONE);

        if(surcharge.getPrice() == 0) {
            priceText = priceText + "";
        }else if(surcharge.getPrice() > 0) {
            priceText = priceText + numberFormat.format(surcharge.getPrice());
        }

        if(surcharge.getPercent() == 0) {
            percentText = percentText + "";
        }else if(surcharge.getPercent() > 0) {
            percentText = percentText + (surcharge.getPercent() * 100) + "%";
        }

        // A non-zero price is formatted; a non-zero percent is multiplied by 100 and followed by
        // "%". Both are joined with no separator, and if both are zero the text is empty.
        holder.tvPercent.setText((surcharge.getPrice() == 0 ? "" : numberFormat.format(surcharge.getPrice())) + ""
                + (surcharge.getPercent() == 0 ? "" : (surcharge.getPercent() * 100) + "%"));

        // position is the value at bind time; it stays correct only while the list is not changed
        // without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSurchargeClickListener != null)
                    onSurchargeClickListener.onItemSurchargeClickListener(surcharge,position);
            }
        });

        // Reports only the surcharge, without a position; the listener has to find it in its own
        // data.
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSurchargeClickListener!=null) {
                    onSurchargeClickListener.onItemSurchargeRemoveClickListener(surcharge);
                }
            }
        });


    }

    @NonNull
    @Override
    public SurchargeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_discount_surcharge, parent, false));
    }

    /**
     * Static, so it holds no reference to the adapter; the views come from the generated binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_discount_surcharge_name) TextView tvName;
        @BindView(R.id.tv_item_discount_surcharge_percent) TextView tvPercent;
        @BindView(R.id.tv_item_discount_surcharge_start) TextView tvStartDate;
        @BindView(R.id.tv_item_discount_surcharge_end) TextView tvEndDate;
        @BindView(R.id.container_item_discount_surcharge_date)
        LinearLayout container;
        @BindView(R.id.iv_item_discount_surcharge_remove)
        ImageButton ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A row tap gives the surcharge and its bind-time position, and a remove tap gives only the
     * surcharge.
     */
    public interface OnSurchargeClickListener {
        public void onItemSurchargeClickListener(SurchargeModel surcharge,int position);
        public void onItemSurchargeRemoveClickListener(SurchargeModel surcharge);
    }
}
