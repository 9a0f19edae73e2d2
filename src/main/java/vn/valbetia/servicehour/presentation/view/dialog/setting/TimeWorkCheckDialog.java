/*
 * Shows a list of staff work times with one entry preselected by id and tracks the id the user
 * ends up choosing. show() seeds a TimeWorkCheckAdapter with the current id. The caller then calls
 * setIdTimeWorkOfStaff() to copy the adapter's selection into this object and reads it back with
 * getIdTimeWorkOfStaff(). A separate OnClickEventAddTimeWork callback fires from the add-work-time
 * view.
 */
package vn.valbetia.servicehour.presentation.view.dialog.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.view.adapter.setting.TimeWorkCheckAdapter;

public class TimeWorkCheckDialog {

    public interface OnClickEventAddTimeWork {
        void onStartActivityCreateTime();
    }

    private Context context;
    private Dialog dialog;
    private List<StaffWorkTimeModel> modelTimes = new ArrayList<>();

    /**
     * Holds the constructor's id until setIdTimeWorkOfStaff() copies the adapter's choice, and
     * every show() seeds the new adapter from this value.
     */
    private String idTimeWorkOfStaff = "";
    private TimeWorkCheckAdapter adapter;
    private OnClickEventAddTimeWork listener;

    /*
       Constructor
    */
    public TimeWorkCheckDialog(Context context,
                               List<StaffWorkTimeModel> modelTimes,
                               String idTimeWorkSelected) {
        this.context = context;
        this.modelTimes = modelTimes;
        this.idTimeWorkOfStaff = idTimeWorkSelected;
    }

    public void dismis() {
        dialog.dismiss();
    }


    public String getIdTimeWorkOfStaff() {
        return idTimeWorkOfStaff;
    }

    /**
     * Does nothing before show(), when no adapter exists yet, so the constructor's id stays.
     */
    public void setIdTimeWorkOfStaff() {
        if (adapter != null)
            idTimeWorkOfStaff = adapter.getIdTimeWorkOfStaff();
    }

    public void setListener(OnClickEventAddTimeWork listener) {
        this.listener = listener;
    }

    public void show(View.OnClickListener listener) {

        dialog = new Dialog(context, R.style.ThemeForAlertDialog);

        dialog.setContentView(R.layout.dialog_show_time_work);
        RecyclerView rv = dialog.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TimeWorkCheckAdapter(context, modelTimes, idTimeWorkOfStaff);
        rv.setAdapter(adapter);

        Button button = dialog.findViewById(R.id.btnOk);
        // OK and Cancel share one listener, which has to tell them apart by the clicked view;
        // neither button closes the dialog by itself.
        button.setOnClickListener(listener);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(listener);

        View tv_add_worktime = dialog.findViewById(R.id.tv_add_worktime);
        // Taps are ignored when no OnClickEventAddTimeWork listener is set, and the dialog stays
        // open either way.
        tv_add_worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TimeWorkCheckDialog.this.listener != null)
                    TimeWorkCheckDialog.this.listener.onStartActivityCreateTime();
            }
        });

        dialog.show();
    }
}
