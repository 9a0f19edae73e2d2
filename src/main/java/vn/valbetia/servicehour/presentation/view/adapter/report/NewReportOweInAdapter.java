/*
 * Shows owe-in cash-flow entries as a sectioned list, one header per label followed by that
 * label's entries. labels fixes the order and count of sections, and each label keys a list in
 * maps; the counting and binding methods all go through this pairing, so every label must have a
 * non-null list. onCreateViewHolder picks the holder kind from the boolean view type, and the bind
 * methods cast back to that kind. A row tap passes its entry to the listener set by
 * setReturnListener, if any.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report;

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
import vn.valbetia.servicehour.data.remote.model.owe.CustomerCashFlowModel;
import vn.valbetia.servicehour.presentation.utils.SectionedRecyclerViewAdapter;

public class NewReportOweInAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>
{
    private Context                                context;
    private LayoutInflater                         layoutInflater;
    private Map<String, List<CustomerCashFlowModel>> maps;
    private List<String>                           labels;
    private OnReturnItemClickListener              listener;

    public NewReportOweInAdapter(Context _context, Map<String,List<CustomerCashFlowModel>> _maps, List<String> _labels)
    {
        this.context        = _context;
        this.layoutInflater = LayoutInflater.from(_context);
        this.maps           = _maps;
        this.labels         = _labels;
    }

    @Override
    public int getItemCount(int section)
    {
        // Throws NullPointerException if the label has no entry in maps; an empty list yields a
        // header with no rows.
        return maps.get(labels.get(section)).size();
    }

    @Override
    public int getSectionCount()
    {
        return labels.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section)
    {
        SectionOweInHolder sectionOweInHolder = (SectionOweInHolder) holder;
        sectionOweInHolder.tvDate.setText(labels.get(section));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition)
    {
        SubOweInHolder subOweInHolder = (SubOweInHolder) holder;
        subOweInHolder.tvIdBill.setText(maps.get(labels.get(section)).get(relativePosition).getIdBill());
        subOweInHolder.tvTotal.setText(maps.get(labels.get(section)).get(relativePosition).getTotal());
        subOweInHolder.tvTime.setText(maps.get(labels.get(section)).get(relativePosition).getTime());

        // Hides the divider under the last row of a section: with three entries, position 2 gets
        // GONE and positions 0 and 1 get VISIBLE. Both states are set because holders are reused
        // across positions.
        if (relativePosition == maps.get(labels.get(section)).size() - 1)
        {
            subOweInHolder.vLine.setVisibility(View.GONE);
        }
        else if (relativePosition != maps.get(labels.get(section)).size() - 1)
        {
            subOweInHolder.vLine.setVisibility(View.VISIBLE);
        }

        // The entry is looked up again when clicked, using the section and position captured at
        // bind time, so the maps must not change without rebinding.
        subOweInHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                    listener.onReturnItemClick(maps.get(labels.get(section)).get(relativePosition));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean viewType)
    {
        // true builds a header holder and false an item holder; the bind methods cast to these
        // types, so the flag must match the kind of position.
        if (viewType)
        {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newreport_owein_header,
                    parent, false);
            return new SectionOweInHolder(header);
        }
        else
        {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newreport_owein, parent, false);
            return new SubOweInHolder(item);
        }
    }

    public void setReturnListener(OnReturnItemClickListener _listener)
    {
        this.listener = _listener;
    }

    public class SectionOweInHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_newreport_owein_item_header_date) TextView tvDate;

        public SectionOweInHolder (View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SubOweInHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_newreport_owein_item_id_bill) TextView tvIdBill;
        @BindView(R.id.tv_newreport_owein_item_total) TextView tvTotal;
        @BindView(R.id.tv_newreport_owein_item_time) TextView tvTime;
        @BindView(R.id.v_newreport_owein_item_line) View vLine;

        public SubOweInHolder (View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped entry; nothing is notified while no listener is set.
     */
    public interface OnReturnItemClickListener
    {
        void onReturnItemClick (CustomerCashFlowModel item);
    }
}
