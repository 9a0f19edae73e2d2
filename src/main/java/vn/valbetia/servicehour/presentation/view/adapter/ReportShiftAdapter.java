/*
 * Shows one row per shift with a color swatch, a name and a formatted money amount. A tap reports
 * the shift's id and raw money string to OnItemReportShiftClick. Each holder inflates its row
 * once, and each bind reads the shift at that position in the shifts list.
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
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.shift.ShiftModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ReportShiftAdapter extends RecyclerView.Adapter<ReportShiftAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    List<ShiftModel> shifts;
    public OnItemReportShiftClick itemClick;
    /**
     * Created once in the constructor and reused for every bind.
     */
    DecimalFormat priceFormat;

    public ReportShiftAdapter(Context context, List<ShiftModel> shifts) {
        this.context = context;
        this.shifts = shifts;
        this.layoutInflater = LayoutInflater.from(context);
        this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    }

    public void setOnItemReportShiftClick(OnItemReportShiftClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemReportShiftClick {
        void OnItemReportShiftlistener(String idShift, String total);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return shifts != null ? shifts.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShiftModel shift = shifts.get(position);

        // getImage supplies a color int that is painted as the swatch background.
        holder.imgRpTodayColor.setBackgroundColor(shift.getImage());
        holder.tvRpTodayName.setText(shift.getName());
        // Money is stored as a string, so Double.parseDouble throws NumberFormatException if it is
        // not numeric and NullPointerException if it is null.
        holder.tvRpTodayMoney.setText(priceFormat.format(Double.parseDouble(shift.getMoney())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Passes the unformatted money string, e.g. "150000" rather than its formatted
                    // text, together with the shift id.
                    itemClick.OnItemReportShiftlistener(shift.getId(), shift.getMoney());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_rp_today_chart, viewGroup, false));
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills the three fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view_rp_today_color)
        View imgRpTodayColor;
        @BindView(R.id.item_tv_rp_today_name)
        TextView tvRpTodayName;
        @BindView(R.id.item_tv_rp_today_money)
        TextView tvRpTodayMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
