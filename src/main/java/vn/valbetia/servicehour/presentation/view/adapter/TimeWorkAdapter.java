/*
 * Lists staff work-time entries, each row showing a name, a bracketed list of weekdays, and
 * from/to times. onBindViewHolder hands each StaffWorkTimeModel to TimeWorkHolder.bind. bind
 * formats the texts using TimeWorkUtils and the weekday names held in a static array. Row taps are
 * forwarded with no position or model, so the listener only learns that some row was tapped.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.staff_work_time.TimeWorkUtils;

public class TimeWorkAdapter extends RecyclerView.Adapter<TimeWorkAdapter.TimeWorkHolder> {
    /**
     * Both statics are set when the class is first loaded, so MyApp.getAppContext() must already
     * return a context by then. The weekday names are shared by every instance.
     */
    public static Resources res = MyApp.getAppContext().getResources();
    public static String[] arrStringWeekdays = res.getStringArray(R.array.staff_wt_list_weekdays);

    Context context;

    List<StaffWorkTimeModel> timeModelsCurrent;

    private OnItemClickListener mListener;

    public TimeWorkAdapter(Context context, List<StaffWorkTimeModel> timeModelsCurrent){
        this.context = context;
        this.timeModelsCurrent = timeModelsCurrent;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return timeModelsCurrent == null ? 0 : timeModelsCurrent.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setTimeModelsCurrent(List<StaffWorkTimeModel> timeModels){
        this.timeModelsCurrent = timeModels;
    }

    @Override
    public void onBindViewHolder(TimeWorkHolder holder, int position) {
        StaffWorkTimeModel model = timeModelsCurrent.get(position);
        holder.bind(model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick();
                }
            }
        });
    }

    @Override
    // Chức năng này được sử dụng để nạp giao diện người dùng từ file xml
    // sau đó trả về một đối tượng ViewHolder đại diện cho view recycle của item
    public TimeWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_time_work, parent, false);
        return new TimeWorkHolder(view);
    }

    class TimeWorkHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name_time_work_show)
        TextView tvName;
        @BindView(R.id.tv_weekdays_time_work_show)
        TextView tvWeekdays;
        @BindView(R.id.tv_time_work_start_show)
        TextView tvTimeStart;
        @BindView(R.id.tv_time_work_end_show)
        TextView tvTimeEnd;
        @BindView(R.id.chk_choose_time)
        CheckBox chkChooseTime;

        public TimeWorkHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(StaffWorkTimeModel model) {
            tvName.setText(model.getName());

            // The model's weekday string is turned into an int array, then into names taken from
            // arrStringWeekdays. An empty result clears the text, so a recycled row does not keep
            // a previous entry's days.
            String str = TimeWorkUtils.createStringWeekdays(TimeWorkUtils.getArrayIntFromString(model.getWeekday()), arrStringWeekdays);
            if(!str.equalsIgnoreCase("")){
                str = "(" + str + ")";
                tvWeekdays.setText(str);
            } else {
                tvWeekdays.setText("");
            }

            // getTimeStart and getTimeEnd must be non-null. They are trimmed and appended after
            // the localized from and to labels.
            String strTimeStart = model.getTimeStart().trim();
            String strTimeEnd = model.getTimeEnd().trim();

            String timeStartTxt = res.getString(R.string.title_time_from_1) + strTimeStart;
            String timeEndTxt = res.getString(R.string.title_time_to_1) + strTimeEnd;

            tvTimeStart.setText(timeStartTxt);
            tvTimeEnd.setText(timeEndTxt);

            // The checkbox in the item layout is hidden on every bind, so rows here never show it.
            chkChooseTime.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
