/*
 * Shows staff work-time entries as checkable rows and turns the checked ones back into a
 * comma-separated id string. The constructor parses idTimeWorkOfStaff once into checkChoose, one
 * Boolean per listTime entry. Checkbox clicks flip those flags, binding reads them to set each
 * checkbox, and getIdTimeWorkOfStaff rebuilds the string from them. Because checkChoose is filled
 * only in the constructor, its indexes match listTime as it stood then.
 */
package vn.valbetia.servicehour.presentation.view.adapter.setting;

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

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.staff_work_time.TimeWorkUtils;

public class TimeWorkCheckAdapter extends RecyclerView.Adapter<TimeWorkCheckAdapter.TimeWorkCheckViewHolder> {

    List<StaffWorkTimeModel> listTime = new ArrayList<>();
    String idTimeWorkOfStaff = "";
    List<Boolean> checkChoose = new ArrayList<>();
    Context context;

    /**
     * Both statics are read when the class first loads, so MyApp.getAppContext() must already
     * return a context by then; every row shares the same weekday labels.
     */
    public static Resources res = MyApp.getAppContext().getResources();
    public static String[] arrStringWeekdays = res.getStringArray(R.array.staff_wt_list_weekdays);

    public TimeWorkCheckAdapter(Context context, List<StaffWorkTimeModel> listTime, String idTimeWorkOfStaff) {
        this.context = context;
        this.listTime = listTime;
        this.idTimeWorkOfStaff = idTimeWorkOfStaff;

        for (int i = 0; i < listTime.size(); i++) {
            Boolean check = CheckChooseOrNo(listTime.get(i).getIdSv());
            checkChoose.add(check);
            String temp = "" + listTime.get(i).getIdSv();
        }

    }

    /**
     * Returns true when id equals, case-sensitively, one trimmed entry of the comma list. For "3,
     * 7,,12" and id "7", the entries "3", " 7", "" and "12" are tested, the empty one is skipped,
     * and " 7" trims to a match. A null or empty list, or a null id, gives false.
     */
    public boolean CheckChooseOrNo(String id) {
        if (idTimeWorkOfStaff == null || idTimeWorkOfStaff.equalsIgnoreCase("") || id == null)
            return false;

        String[] arrIds = idTimeWorkOfStaff.split(",");
        for (String item : arrIds) {
            if (item == null || item.equalsIgnoreCase("")) continue;
            item = item.trim();
            if (!id.equals(item)) continue;

            return true;
        }

        return false;
    }

    /**
     * Joins the ids of checked rows in list order with commas, then drops the trailing comma.
     * Checks true, false, true over ids A, B, C give "A,C", and no checks give "".
     */
    public String createStringID() {
        String result = "";

        for (int i = 0; i < listTime.size(); i++) {
            if (checkChoose.get(i)) {
                result += listTime.get(i).getIdSv() + ",";
            }
        }

        if (!result.equalsIgnoreCase(""))
            result = result.substring(0, result.length() - 1);

        return result;
    }

    public String getIdTimeWorkOfStaff() {

        // The rebuilt string also replaces the stored one, so later CheckChooseOrNo calls test
        // against the current selection.
        idTimeWorkOfStaff = createStringID();

        return idTimeWorkOfStaff;
    }

    @Override
    public int getItemCount() {
        return listTime == null ? 0 : listTime.size();
    }

    @Override
    public void onBindViewHolder(TimeWorkCheckViewHolder holder, final int position) {
        holder.bind(listTime.get(position), position);

        holder.chkChooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the flag is toggled here; the CheckBox shows its own new state, and bind
                // reapplies the flag when the row is rebound.
                if (checkChoose.get(position)) {
                    checkChoose.set(position, false);
                } else {
                    checkChoose.set(position, true);
                }

            }
        });

    }

    @Override
    public TimeWorkCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_time_work, parent, false);
        return new TimeWorkCheckViewHolder(view);
    }

    class TimeWorkCheckViewHolder extends RecyclerView.ViewHolder {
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

        public TimeWorkCheckViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void bind(StaffWorkTimeModel model, int position) {
            tvName.setText(model.getName());

            // Labels come from arrStringWeekdays; an empty result still clears the text, so a
            // recycled row shows no old weekdays.
            List<Integer> arrWeekday = TimeWorkUtils.getArrayIntFromString(model.getWeekday());
            String strWeekday = TimeWorkUtils.createStringWeekdays(arrWeekday, arrStringWeekdays);
            if (!strWeekday.equalsIgnoreCase("")) {
                strWeekday = "(" + strWeekday + ")"; //ngay trong tuan dc de trong dau ()
                tvWeekdays.setText(strWeekday);
            } else {
                tvWeekdays.setText("");
            }


            // getTimeStart and getTimeEnd must not return null, since trim is called on them.
            String timeStart = model.getTimeStart().trim();
            String timeEnd = model.getTimeEnd().trim();

            tvTimeStart.setText(res.getString(R.string.title_time_from_1) + timeStart);
            tvTimeEnd.setText(res.getString(R.string.title_time_to_1) + timeEnd);

            chkChooseTime.setChecked(checkChoose.get(position));

        }
    }
}
