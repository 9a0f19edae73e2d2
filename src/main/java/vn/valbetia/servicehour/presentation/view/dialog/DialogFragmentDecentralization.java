/*
 * Shows every staff member in a checkable list so the user can choose which of them hold rights
 * for one room, and writes that choice back to the room record. onViewCreated reads the room id
 * from the arguments. setControl then builds the staff list, the selected-id set and the adapter,
 * getData fills them from the local database off the main thread, and setEvent wires the close,
 * row, save and select-all handlers. The selection is a set of staff server ids, stored on the
 * room as a JSON array string. Saving checks connectivity, then updates the room through the
 * repository on a worker thread and dismisses on success.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.widget.ProgressView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.utils.AppUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterEmployeeRights;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;

public class DialogFragmentDecentralization extends FullDialogFragment {

    @BindView(R.id.ibt_dialog_decentralization_close)
    ImageButton ibtClose;
    @BindView(R.id.btn_dialog_decentralization_accept)
    Button btnSave;
    @BindView(R.id.rv_dialog_decentralization_list)
    RecyclerView rvListStafts;
    @BindView(R.id.tv_dialog_decentralization_select_all)
    TextView tvSelectAll;
    @BindView(R.id.pv_dialog_decentralization_loading)
    ProgressView pvLoading;

    /**
     * Argument key under which newInstance stores the room id and onViewCreated reads it back.
     */
    public static final String KEY_GET_ROOM_ID = "KEY_GET_ROOM_ID";

    /**
     * True while the select-all label reads as deselect all; it is set on load when the counts
     * match and flipped by the select-all handler, but single row toggles leave it unchanged.
     */
    private Boolean stateButtonSelectAl = false;
    AdapterEmployeeRights adapterEmployeeRights;
    private String idRoom;
    List<StaffModel> listStafts;
    RoomModel roomSlected;
    /**
     * Server ids of the staff currently checked; being a set, adding the same id twice keeps one
     * entry.
     */
    Set<String> listIdStaftSelected;


    //region Converter Json
    public static Set<String> convertJsonStaftSelectToList(String listIdStaff){
        // Parses the room's stored rights, a JSON array such as ["s1","s2"], into the set {s1,
        // s2}; a null result from Gson or any parse exception yields an empty set, so callers
        // never receive null.
        try {
            // The anonymous TypeToken subclass captures the generic Set<String> type, which Gson
            // needs to build a typed collection.
            Type type = new TypeToken<Set<String>>() {}.getType();
            Set<String> list = GsonUtils.getParser().fromJson(listIdStaff,type);
            if (list == null){
                list = new HashSet<>();
            }
            return list;
        }catch (Exception e){
            e.printStackTrace();
            return new HashSet<>();
        }

    }

    /**
     * Inverse of the parser above: {s1, s2} becomes ["s1","s2"] and an empty set becomes [];
     * element order follows the set's iteration order.
     */
    public static String convertListIdStaftToJson(Set<String> listIdStaf){
        Gson gson = new Gson();
        return gson.toJson(listIdStaf);
    }
    //endregion

    public static DialogFragmentDecentralization newInstance(String idRoom) {
        // The room id travels in the fragment arguments; onViewCreated falls back to an empty id
        // when the key is absent.
        DialogFragmentDecentralization dialogDecentralization = new DialogFragmentDecentralization();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GET_ROOM_ID,idRoom);
        dialogDecentralization.setArguments(bundle);
        return dialogDecentralization;
    }
    private void setControl() {
        // setControl must run before getData and setEvent, which fill these collections and attach
        // listeners to the adapter created here.
        listStafts = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        rvListStafts.setLayoutManager(linearLayoutManager);
        listIdStaftSelected = new HashSet<>();
        // The adapter is given the same list and set objects that getData and the click handlers
        // later fill and clear in place; neither field is reassigned after this method.
        adapterEmployeeRights = new AdapterEmployeeRights(getContext(),listStafts,listIdStaftSelected);
    }

    public void getData(){
        // The database reads run in doInBackground, while parsing and view updates happen in
        // onPostExecute back on the main thread.
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected void onPreExecute() {
                pvLoading.start();
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Appends to the list object the adapter already holds instead of replacing it.
                listStafts.addAll(WorkWithDb.getInstance().getAllStaff());
                roomSlected = WorkWithDb.getInstance().getRoom(idRoom);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // A room with no stored rights (null or empty string) starts with nothing
                // selected.
                if (!TextUtils.isEmpty(roomSlected.getStaff_rights())) {
                    String staftList = roomSlected.getStaff_rights();
                    try {
                        listIdStaftSelected.addAll(convertJsonStaftSelectToList(staftList));
                    }catch (Exception e){
                        CustomToast.customToast(AppUtils.getStringResource(getContext(), R.string.occur_error), getContext());
                    }
                }
                // The adapter is attached only once the selection is known, so rows first draw
                // with their check state.
                rvListStafts.setAdapter(adapterEmployeeRights);

                // Compares counts only; with zero staff and no stored ids both sides are 0, so the
                // label still switches to deselect all.
                if (listIdStaftSelected.size() == listStafts.size()) {
                    stateButtonSelectAl = true;
                    tvSelectAll.setText(getString(R.string.deselect_all));
                }
                pvLoading.stop();
            }
        }.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_decentralization,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before setControl and getData, since the background load looks up the room by this
        // id.
        this.idRoom = getArguments().getString(KEY_GET_ROOM_ID,"");

        setControl();
        getData();
        setEvent();
    }


    public void saveData(){

        // Serialized on the main thread before the worker starts, so taps made during the save do
        // not change what is sent.
        String jsonData = convertListIdStaftToJson(listIdStaftSelected);

        // When offline nothing is written and an attention dialog is shown instead.
        if (CheckingInternet.checkingInternet(getActivity())) {

            pvLoading.start();

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Reads the room record again and changes only its staff rights field before
                    // handing it to the repository.
                    RoomModel mRoom = WorkWithDb.getInstance().getRoom(idRoom);
                    mRoom.setStaff_rights(jsonData);
                    RepositoryTable.getInstance().updateStaffRightsIntoArea(mRoom, new DataSourceTable.OnUpdate() {
                        @Override
                        public void onFailed(final String errorMessage) {
                            pvLoading.stop();
                            // Dialogs, toasts and dismiss are posted back with runOnUiThread
                            // rather than assuming the callback runs on the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(getContext())
                                            .setMessage(getString(R.string.message_error_update_1))
                                            .setPositiveButton(getString(R.string.button_text_allow), null).show();
                                }
                            });
                        }

                        @Override
                        public void onUpdateSuccess() {
                            pvLoading.stop();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.customToast(getString(R.string.message_saved), getActivity());
                                    dismiss();
                                }
                            });
                        }
                    });

                }
            }).start();




        }else {
            AttentionDialog.show(getFragmentManager(), getString(R.string.employee_delegation), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    public void setEvent() {
        ibtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapterEmployeeRights.setOnSelectChangeListener(new AdapterEmployeeRights.AdapterEmployeeRightsListener() {
            @Override
            public void OnSelectChangeListener(int position, Boolean state) {
                // Keeps the selected-id set in step with single row toggles reported by the
                // adapter; position indexes listStafts.
                if (state) {
                    if (!listIdStaftSelected.contains(listStafts.get(position))) {
                        listIdStaftSelected.add(listStafts.get(position).getStaffServerId());
                    }
                } else {
                    listIdStaftSelected.remove(listStafts.get(position).getStaffServerId());
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!stateButtonSelectAl) {

                    // Cleared before refilling, so afterwards the set holds exactly the listed
                    // staff ids, with any other stored ids dropped.
                    listIdStaftSelected.clear();

                    for (StaffModel staffModel : listStafts) {
                        listIdStaftSelected.add(staffModel.getStaffServerId());
                    }

                    // Redraws every row so the check marks match the rewritten set.
                    adapterEmployeeRights.notifyDataSetChanged();

                    tvSelectAll.setText(getString(R.string.deselect_all));
                    stateButtonSelectAl = true;
                } else {
                    listIdStaftSelected.clear();
                    adapterEmployeeRights.notifyDataSetChanged();
                    tvSelectAll.setText(getString(R.string.label_select_all));
                    stateButtonSelectAl = false;
                }

            }
        });
    }

}
