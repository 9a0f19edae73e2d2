/*
 * Shows debts grouped by shop in one flat list, where String entries are shop-name headers and
 * CustomerOweReportModel entries are customer rows. getItemViewType picks each row's kind from the
 * entry's runtime type, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * casts the entry and passes it to that holder's onBind. The caller must order the list so each
 * header comes before its shop's customers, because the adapter does no grouping. Tapping a
 * customer row opens CustomerOweActivity with that customer's id and shop id.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.report.CustomerOweReportModel;
import vn.valbetia.servicehour.presentation.view.activity.CustomerOweActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class GetReportDebtChainStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Any entry that is not a String is treated as a debt row and cast to CustomerOweReportModel,
     * so an entry of another type fails with ClassCastException at bind time.
     */
    private List<Object> data;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");

    public GetReportDebtChainStoreAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.shop_name_list_item, parent, false);
            return new GetReportDebtHeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_get_report_debt, parent, false);
            return new GetReportDebtViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The holder's class matches the view type chosen for this position, so each cast
            // below fits the entry at that position.
            if (holder instanceof GetReportDebtViewHolder) {
                GetReportDebtViewHolder debtViewHolder = (GetReportDebtViewHolder) holder;
                debtViewHolder.onBind((CustomerOweReportModel) this.data.get(position));
            } else if (holder instanceof GetReportDebtHeaderViewHolder) {
                GetReportDebtHeaderViewHolder revenueGoodsHeaderViewHolder = (GetReportDebtHeaderViewHolder) holder;
                revenueGoodsHeaderViewHolder.onBind((String) this.data.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For ["Shop A", debtX, debtY], position 0 is a header and positions 1 and 2 are items.
        if (this.data.get(position) instanceof String) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return data == null ? 0 : data.size();
    }

    class GetReportDebtViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_get_report_debt_customer_name)
        TextView tvName;

        @BindView(R.id.tv_item_get_report_debt_total)
        TextView tvTotal;

        @BindView(R.id.v_item_get_report_debt_line)
        View line;

        public GetReportDebtViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called on every bind. It replaces the click listener so the listener captures this model
         * rather than a position.
         */
        public void onBind(final CustomerOweReportModel customerOweReportModel) {
            tvName.setText(customerOweReportModel.getName());
            // A null or empty debt counts as zero, and other text must parse as a number or
            // parseDouble throws. It is shown with no decimals, e.g. 1500.6 as 1,501đ.
            tvTotal.setText
                    (decimalFormat.format( Double.parseDouble(customerOweReportModel.getDebt() != null && !customerOweReportModel.getDebt().equals("") ? customerOweReportModel.getDebt():"0")));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same extras and literal keys as the single-store debt adapter.
                    Intent intent = new Intent(context, CustomerOweActivity.class);
                    intent.putExtra("vn.valbetia.servicehour.customer.change.activity.id", customerOweReportModel.getId());
                    intent.putExtra("vn.valbetia.servicehour.customer.shop.id", customerOweReportModel.getShopId());
                    context.startActivity(intent);
                }
            });
        }
    }

    class GetReportDebtHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        public GetReportDebtHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Header rows show only the shop name and have no divider or click handling.
         */
        public void onBind(String shopName) {
                tvShopName.setText(shopName);
        }
    }
}
