/*
 * A print variant of RevenueFoodAdapter: rows bind exactly as in the parent, but each new row's
 * viewOfFoodAdapter container loses its padding.
 */
package vn.valbetia.servicehour.presentation.view.adapter.report_v2.revenue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_report_revenue_mathang.ReportRevenueMathangFood;

public class RevenueFoodAdapterForPrinting extends RevenueFoodAdapter {
    /**
     * Overwritten on every onCreateViewHolder call, so it points only at the container of the most
     * recently created row.
     */
    LinearLayout linearLayout;

    public RevenueFoodAdapterForPrinting(Context context, List<ReportRevenueMathangFood> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_newreport_revenue_food, parent, false);
        linearLayout = (LinearLayout) view.findViewById(R.id.viewOfFoodAdapter);
        // Padding is cleared only when a row is created; recycled rows keep zero padding because
        // nothing sets it back.
        linearLayout.setPadding(0, 0, 0, 0);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

}
