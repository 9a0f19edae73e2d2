/*
 * Shows staff work-time entries in a RecyclerView, one row per StaffWorkTimeModel. Each row prints
 * the entry's name, its weekday codes turned into names in parentheses by TimeWorkUtils, and its
 * start and end times behind resource labels. Taps on a row or on its delete icon go to the
 * listener with the model at the tapped position. The weekday names and the Resources sit in
 * static fields filled from the application context when the class loads.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.content.Context;
import android.content.res.Resources;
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
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.MyApp;

public class StaffSetWorkTimeDetailAdapter extends RecyclerView.Adapter<StaffSetWorkTimeDetailAdapter.SetTimeViewHolder> {
    private OnStaffSetTimeItemClickListener listener;
    Context context;
    List<StaffWorkTimeModel> listData;
    /**
     * Set at class load, so MyApp's application context has to exist before this class is first
     * touched.
     */
    public static Resources res = MyApp.getAppContext().getResources();
    public static String[] arrStringWeekdays = res.getStringArray(R.array.staff_wt_list_weekdays);

    public StaffSetWorkTimeDetailAdapter(@NonNull Context context, @NonNull List<StaffWorkTimeModel> listData) {
        this.context = context;
        this.listData = listData;
        // Re-reads the weekday name array into the shared static field, which every adapter
        // instance and holder reads.
        getArrStringWeekdays();
    }

    public static String[] getArrStringWeekdays() {
        arrStringWeekdays = res.getStringArray(R.array.staff_wt_list_weekdays);
        return arrStringWeekdays;
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    public List<StaffWorkTimeModel> getListData() {
        return listData;
    }

    /**
     * Only replaces the reference; nothing here tells the RecyclerView that rows changed.
     */
    public void setListData(List<StaffWorkTimeModel> listData) {
        this.listData = listData;
    }

    public void setListener(OnStaffSetTimeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SetTimeViewHolder holder, int position) {
        holder.onBind(listData.get(position));
    }

    @Override
    public SetTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_work, parent, false);
        return new SetTimeViewHolder(view);
    }

    /**
     * Inner, not static, so clicks reach the adapter's listener and its current listData.
     */
    public class SetTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name_time_work_show)
        TextView tvName;
        @BindView(R.id.tv_weekdays_time_work_show)
        TextView tvWeekdays;
        @BindView(R.id.tv_time_work_start_show)
        TextView tvTimeStart;
        @BindView(R.id.tv_time_work_end_show)
        TextView tvTimeEnd;
        @BindView(R.id.imgDelete)
        View imgDelete;

        public SetTimeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
        }

        public void onBind(StaffWorkTimeModel model) {
            tvName.setText(model.getName());
            // A code string such as "2,4" becomes indexes 0 and 2, which pick entries 0 and 2 of
            // arrStringWeekdays; a null or empty code string gives an empty result and a blank
            // field.
            String stringWeekdays = TimeWorkUtils.createStringWeekdays(TimeWorkUtils.getArrayIntFromString(model.getWeekday()), arrStringWeekdays);
            if (!stringWeekdays.equalsIgnoreCase("")) {
                stringWeekdays = "(" + stringWeekdays + ")";
                tvWeekdays.setText(stringWeekdays);
            } else {
                tvWeekdays.setText("");
            }
            String timeStart = model.getTimeStart().trim();
            String timeEnd = model.getTimeEnd().trim();
            tvTimeStart.setText(res.getString(R.string.title_time_from_1) + timeStart);
            tvTimeEnd.setText(res.getString(R.string.title_time_to_1) + timeEnd);
        }

        @Override
        public void onClick(View v) {
            // Clicks that come while the holder has no adapter position, or before a listener is
            // set, are dropped.
            if (listener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            } else if (v.getId() == imgDelete.getId()) {
                listener.onDeleteClick(listData.get(getAdapterPosition()));
            } else {
                listener.onChooseItem(listData.get(getAdapterPosition()));
            }
        }
    }

    public interface OnStaffSetTimeItemClickListener {
        void onChooseItem(StaffWorkTimeModel timeModel);

        void onDeleteClick(StaffWorkTimeModel timeModel);
    }
}
