/*
 * Lets the user set up an advanced report filter and hands the chosen values to the host activity.
 * Three spinners and two date-picker buttons write into string fields of the fragment as the user
 * changes them. The send button copies those fields, plus a token, into a map and passes it to the
 * OnButtonFilterClickListener taken from the host in onAttach. The shift spinner is filled from
 * the local work-shift table, and each shift choice is turned back into a shift id by a second
 * lookup by name. A nested AsyncTask builds its own request map from four positional arguments and
 * runs a FilterReport with it.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.ShiftUseCase;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.remote.model.filter.FilterAdvanceServerModel;
import vn.valbetia.servicehour.data.remote.model.filter.FilterResult;
import vn.valbetia.servicehour.presentation.server_interface.FilterReport;
import vn.valbetia.servicehour.presentation.view.adapter.FilterAdvanceAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class FilterAdvanceFragment extends BaseFragment implements FilterAdvanceAdapter.OnItemFilterClickListener {


    @BindView(R.id.btn_fragment_filter_advance_from_date)
    Button btnFromDate;
    @BindView(R.id.btn_fragment_filter_advance_to_date)
    Button btnToDate;
    @BindView(R.id.btn_fragment_filter_advance_send)
    Button btnSend;
    @BindView(R.id.spinner_fragment_filter_choose_kind_report)
    com.rey.material.widget.Spinner spnReport;
    @BindView(R.id.spinner_fragment_filter_choose_kind_shift)
    com.rey.material.widget.Spinner spnShift;
    @BindView(R.id.spn_fragment_filter_advance_order_type)
    Spinner spnOrderType;
    @BindView(R.id.rv_filter_list_advance)
    RecyclerView rvFilter;

    private FilterAdvanceAdapter filterAdvanceAdapter;

    /**
     * Picked dates as year-month-day text. They stay empty until a picker is confirmed, and
     * whether they are empty decides how send formats them.
     */
    private String fromDate = "" , toDate = "" ,fromTime = "" , toTime= "";

    /**
     * Request values. type_report starts at "0", the code the report listener gives the first
     * report type. type_shift holds whatever returnShiftId returned, which is empty when no shift
     * matched. An empty order_type stands for the first order-type entry.
     */
    private String type_report = "0" , type_shift = "" , order_type = "";

    /**
     * Set only when the host activity implements the interface. While it is null, send still
     * builds the map but delivers it nowhere.
     */
    private OnButtonFilterClickListener onButtonFilterClickListener;

    /**
     * Fragments are recreated through a public no-argument constructor, so this constructor must
     * stay.
     */
    public FilterAdvanceFragment(){

    }

    @Override
    public void onItemFilterClickListener(FilterAdvanceServerModel model) {

    }

    /**
     * Callback for the host. It receives the map built on send, with the keys token, type_report,
     * shift_id, order_type, date_from and date_to.
     */
    public interface OnButtonFilterClickListener{
        void onClickListener(HashMap<String, String> inputDataFilter);
    }

    /**
     * Builds the order-type spinner adapter from a string-array resource. The order of that array
     * fixes the codes sent, because the listener maps positions to numbers.
     */
    private ArrayAdapter<String> orderType(){
        List<String> lstOrderType = new ArrayList<>();
        String[] lst = getResources().getStringArray(R.array.lst_title_order_type);
        lstOrderType.addAll(Arrays.asList(lst));
        ArrayAdapter spnAdapter = new ArrayAdapter(getActivity(),R.layout.row_spn,lstOrderType);
        spnAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        return spnAdapter;
    }

    /**
     * Creates a fragment with no arguments, so all state starts at the field defaults.
     */
    public static FilterAdvanceFragment newInstace() {
        FilterAdvanceFragment filterAdvanceFragment = new FilterAdvanceFragment();
        return filterAdvanceFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnButtonFilterClickListener) {
            this.onButtonFilterClickListener = (OnButtonFilterClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_filter_advance,container,false);
        // Binding must come first, because every line below uses the bound views.
        ButterKnife.bind(this,view);
        rvFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
        spnReport.setAdapter(typeReport());
        spnOrderType.setAdapter(orderType());
        spnShift.setAdapter(adapterShift());
        spnReport.setOnItemSelectedListener(new com.rey.material.widget.Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(com.rey.material.widget.Spinner spinner , View view, int position, long id) {
                // Compares the shown text rather than the position. The first entry's label gives
                // "0"; anything else, here the second entry, gives "1".
                if (spinner.getSelectedItem().toString().equals(getResources().getString(R.string.by_bill)))
                    type_report = "0";
                else
                    type_report = "1";
            }
        });

        spnShift.setOnItemSelectedListener(new com.rey.material.widget.Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(com.rey.material.widget.Spinner spinner, View view, int position, long id) {
                // The leading all entry is looked up under an empty name. It yields a shift id
                // only if a shift with that name exists, and otherwise empty.
                if (spinner.getSelectedItem().toString().equals(getResources().getString(R.string.title_all)))
                    type_shift = returnShiftId("");
                else
                type_shift = returnShiftId(spinner.getSelectedItem().toString());
            }
        });

        spnOrderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sends empty, and later positions send one less than their index:
                // position 1 gives "0" and position 3 gives "2".
                order_type = position == 0 ? "" : (position - 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Theme 0 is treated as light and picks the light picker style.
                boolean lightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                Dialog.Builder builder = new DatePickerDialog.Builder(lightTheme? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // The pattern yields zero-padded year-month-day text, which send later
                        // joins with a time of day.
                        String date = ((DatePickerDialog)fragment.getDialog()).getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                        fromDate = date;
                        btnFromDate.setText(date);
                        // Calling through lets the builder finish its default confirm handling
                        // after the date is stored.
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        // Cancel changes nothing, so an earlier pick stays in place.
                        super.onNegativeActionClicked(fragment);
                    }

                };
                ((DatePickerDialog.Builder) builder).positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getFragmentManager(), null);
            }
        });

        btnToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean lightTheme = ThemeManager.getInstance().getCurrentTheme() == 0;
                Dialog.Builder builder = new DatePickerDialog.Builder(lightTheme? R.style.Material_App_Dialog_DatePicker_Light : R.style.Material_App_Dialog_DatePicker) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // Same handling as the from-date picker, but it writes toDate and its own
                        // button.
                        String date = ((DatePickerDialog)fragment.getDialog()).getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
                        toDate = date;
                        btnToDate.setText(date);
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                };
                ((DatePickerDialog.Builder) builder).positiveAction(getResources().getString(R.string.ok))
                        .negativeAction(getResources().getString(R.string.button_text_cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getFragmentManager(), null);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hs = new HashMap<>();
                hs.put("token", GetDataToCommunicate.returnToken(getActivity()));
                hs.put("type_report", type_report);
                hs.put("shift_id", type_shift);
                hs.put("order_type",order_type);
                // If either date is still empty, both are sent as they stand with no time added,
                // so one side may go out empty.
                if (fromDate.equals("") || toDate.equals("")) {
                    hs.put("date_from" ,""+ fromDate);
                    hs.put("date_to" ,""+ toDate);
                    if (onButtonFilterClickListener != null) {
                        onButtonFilterClickListener.onClickListener(hs);
                    }
                } else {
                    // With both dates set, the range is widened to whole days, from the start of
                    // the from date to the last minute of the to date.
                    hs.put("date_from" , fromDate + " 00:00");
                    hs.put("date_to" , toDate + " 23:59");
                    if (onButtonFilterClickListener != null) {
                        onButtonFilterClickListener.onClickListener(hs);
                    }
                }
            }
        });

        return view;
    }

    private ArrayAdapter<String> typeReport(){
        // Order matters here: index 0 must be the label the report listener compares against to
        // produce "0".
        String[] listStringTypeReport = {getResources().getString(R.string.by_bill), getResources().getString(R.string.by_food)};
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row_spn, listStringTypeReport);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);

        return adapter;
    }

    private ArrayAdapter<String> adapterShift() {
        List<WorkShiftModel> listShift = new ArrayList<>();
        try {
            // On a database error the list stays empty, and the spinner then holds only the all
            // entry.
            listShift = ShiftUseCase.getAll(getDatabaseHelper().getWorkShiftDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The array has one slot more than the shift count, for the all entry at index 0. Shift i
        // goes to index i + 1, so two shifts give an array of three.
        String[] listShiftName = new String[listShift.size() + 1];
        listShiftName[0] = getResources().getString(R.string.title_all);
        for (int i = 0; i < listShift.size(); i++) {
            listShiftName[i + 1] = listShift.get(i).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row_spn, listShiftName);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        return adapter;

    }

    private String returnShiftId(String name_shift){
        WorkShiftModel workShiftModel = null;
        try {
            // Any SQL error is logged and then treated like no match.
            workShiftModel = ShiftUseCase.getShiftByName(getDatabaseHelper().getWorkShiftDao(), name_shift);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns the matched row's shift id, or empty when nothing matched.
        if (workShiftModel != null)
            return workShiftModel.getWorkShiftId();
        else
            return "";
    }

    private class SendFilter extends AsyncTask<String , Void , String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Expects at least four arguments in this order: from date, to date, report type,
            // shift id. Fewer arguments make this line throw.
            String date_from = params[0] , date_to = params[1] , report_type = params[2] , shift_id = params[3];

            Map<String, Object> inputDataFilter = new HashMap<>();
            inputDataFilter.put("token", GetDataToCommunicate.returnToken(getActivity()));
            inputDataFilter.put("type_report", report_type);
            // Each date gets a fixed time so that the range covers whole days.
            inputDataFilter.put("date_from", date_from + " 00:00");
            inputDataFilter.put("date_to", date_to + " 23:59");
            inputDataFilter.put("shift_id", shift_id);

            FilterReport filterReport = new FilterReport();
            filterReport.setCallback(new Callback<FilterResult>() {
                @Override
                public void success(FilterResult filterResult, Response response) {
                    // A new adapter is built only for a non-null result whose status is success.
                    // Otherwise the field keeps whatever adapter it held before.
                    if (filterResult != null) {
                        if (filterResult.getStatus().equals("success")) {
                            filterAdvanceAdapter = new FilterAdvanceAdapter(getActivity(), filterResult.getData());
                            filterAdvanceAdapter.setOnItemFilterClickListener(FilterAdvanceFragment.this);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
            filterReport.run(inputDataFilter);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rvFilter.setAdapter(filterAdvanceAdapter);
        }
    }
}
