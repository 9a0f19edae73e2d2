/*
 * Shows customer returns as a sectioned RecyclerView list, with one header per date label followed
 * by that label's return records. labels fixes the order of sections and maps supplies each
 * section's records by label, so the two must stay in step. The sectioned base class asks for
 * header or item holders through onCreateViewHolder, then calls the matching bind method with a
 * section index and a position inside that section. Tapping a record forwards it to the listener
 * set through setReturnListener, if one is set.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerReturnServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomerReturnAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Records keyed by section label; every entry of labels must have a list here, or getItemCount
     * fails on a null lookup.
     */
    private Map<String, List<CustomerReturnServerModel>> maps;
    private List<String> labels;
    private OnReturnItemClickListener listener;

    public interface OnReturnItemClickListener {
        void onReturnItemClick(CustomerReturnServerModel returnServerModel);
    }

    public CustomerReturnAdapter(Context context, Map<String, List<CustomerReturnServerModel>> maps, List<String> labels) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.maps = maps;
        this.labels = labels;
    }

    @Override
    public int getItemCount(int section) {
        return maps.get(labels.get(section)).size();
    }

    @Override
    public int getSectionCount() {
        return labels.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // The cast holds because onCreateViewHolder builds a SectionCustomerReturnHolder whenever
        // header is true.
        SectionCustomerReturnHolder sectionHolder = (SectionCustomerReturnHolder) holder;
        sectionHolder.tvDate.setText(labels.get(section));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {
        final SubCustomerReturnHolder subHolder = (SubCustomerReturnHolder) holder;
        subHolder.tvIdBill.setText(maps.get(labels.get(section)).get(relativePosition).getOrderId());

        // The total arrives as text and is parsed to a float before formatting, so a non-numeric
        // total throws NumberFormatException during binding.
        subHolder.tvTotal.setText(
                GetDataToCommunicate.formatMoney(MyApp.getAppContext(),
                        Float.valueOf(Float.parseFloat(maps.get(labels.get(section)).get(relativePosition).getTotal())))
        );
        subHolder.tvTime.setText(maps.get(labels.get(section)).get(relativePosition).getTime());

        // Hides the divider under the last record of a section: with three records, positions 0
        // and 1 show it and position 2 hides it. Both branches set visibility because holders are
        // recycled between rows.
        if (relativePosition == maps.get(labels.get(section)).size() - 1) {
            subHolder.vLine.setVisibility(View.GONE);
        } else if (relativePosition != maps.get(labels.get(section)).size() - 1) {
            subHolder.vLine.setVisibility(View.VISIBLE);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; section and position are fixed when the row is bound.
        subHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReturnItemClick(maps.get(labels.get(section)).get(relativePosition));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean header) {
        if (header) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_return_header, parent, false);
            return new SectionCustomerReturnHolder(layout);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_return, parent, false);
            return new SubCustomerReturnHolder(layout);
        }
    }

    public void setReturnListener(OnReturnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills tvDate through the matching _ViewBinding class by resource id.
     */
    public class SectionCustomerReturnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_return_header_date)
        TextView tvDate;

        public SectionCustomerReturnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SubCustomerReturnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_return_id_bill)
        TextView tvIdBill;
        @BindView(R.id.tv_item_customer_return_total)
        TextView tvTotal;
        @BindView(R.id.tv_item_customer_return_time)
        TextView tvTime;
        @BindView(R.id.v_item_customer_return_line)
        View vLine;

        public SubCustomerReturnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
