/*
 * A print variant of RevenueMenuAdapter: binding is inherited unchanged, and each newly inflated
 * row has the padding of its viewOfMenuAdapter container set to zero.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangMenu;

public class RevenueMenuAdapterForPrinting extends RevenueMenuAdapter {
    /**
     * Replaced on every onCreateViewHolder call, so it holds only the container of the last row
     * created.
     */
    LinearLayout linearLayout;

    public RevenueMenuAdapterForPrinting(Context context, List<ReportRevenueMathangMenu> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_newreport_revenue_menu, parent, false);
        linearLayout = (LinearLayout) view.findViewById(R.id.viewOfMenuAdapter);
        // Done only at creation; recycled rows keep zero padding because nothing restores it.
        linearLayout.setPadding(0, 0, 0, 0);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


}
