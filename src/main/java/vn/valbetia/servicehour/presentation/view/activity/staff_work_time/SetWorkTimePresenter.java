/*
 * Keeps the staff work-time entries in the local database in step with the server and reports each
 * outcome to the view. getAllTimeWork downloads every entry and rebuilds the local table, while
 * sendDataToServer, editDataToServer and deleteDataToServer each post one entry as form fields
 * keyed "data[0][...]" and copy the server's reply into the database. Each request builds a fresh
 * RegisterTimeWorkServer, calls one of its run methods, then enqueues the call returned by
 * getTimeWorkCallBack. Each callback path ends in attentionSuccess, which hides the loader and
 * reloads the list through start(), or in attentionFailed, which hides the loader and shows a
 * message.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTimeWorkStaff;
import vn.valbetia.servicehour.presentation.base_mvp.BasePresenterDefaults;
import vn.valbetia.servicehour.presentation.server_interface.RegisterTimeWorkServer;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Presenter for the work-time screen; it holds no list of its own and treats the local database as
 * the source the view is redrawn from.
 */
public class SetWorkTimePresenter implements SetWorkTimeContact.Presenter {
    /**
     * The view gets loader, message and list callbacks from every request path.
     */
    private SetWorkTimeContact.View mView;
    /**
     * Used for the connectivity check, login values, shared preferences and string resources.
     */
    private Context mContext;

    /**
     * Registers itself with the view right away, so the view can reach the presenter as soon as
     * construction ends.
     */
    public SetWorkTimePresenter(Context context, SetWorkTimeContact.View view) {
        this.mView = view;
        this.mContext = context;
        view.setPresenter(this);
    }

    @Override
    public void getAllTimeWork() {
        // With no connection no request is made, and the network warning is shown instead.
        if (CheckingInternet.checkingInternet(this.mContext)) {
            // The loader opened here is closed on every outcome, because both attentionSuccess and
            // attentionFailed call onEndLoad.
            this.mView.onStartLoad();
            Map<String, String> map = new HashMap<>();
            map.put("shop_id", GetDataToCommunicate.returnShopId(this.mContext));
            map.put("token", GetDataToCommunicate.returnToken(this.mContext));
            RegisterTimeWorkServer registerTimeWorkServer = new RegisterTimeWorkServer();
            registerTimeWorkServer.runGetTimeWork(map);
            // The request is queued asynchronously, so this method returns before the local table
            // changes.
            registerTimeWorkServer.getTimeWorkCallBack().enqueue(new Callback<ResultTimeWorkStaff>() {
                @Override // retrofit2.Callback
                public void onFailure(Call<ResultTimeWorkStaff> call, Throwable th) {
                    th.printStackTrace();
                    // Concatenating with "" turns a null exception message into the text "null"
                    // rather than passing null to the view.
                    SetWorkTimePresenter.this.attentionFailed("" + th.getMessage());
                }

                @Override // retrofit2.Callback
                public void onResponse(Call<ResultTimeWorkStaff> call, Response<ResultTimeWorkStaff> response) {
                    ResultTimeWorkStaff body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // This check is case-sensitive, unlike the other requests: a status of
                        // "SUCCESS" falls through to the server-message failure below.
                        if (body.getStatus().equals("success")) {
                            // A success reply with no data still reports success, but leaves the
                            // local table untouched rather than emptying it.
                            if (body.getData() != null) {
                                // The table is cleared before inserting, so after a refresh it
                                // holds exactly the server's rows and repeated refreshes do not
                                // pile up duplicates.
                                WorkWithDb.getInstance().clearData(StaffWorkTimeModel.class);
                                // Each server row becomes a new local row that keeps the server
                                // id, which later edit and delete requests send back.
                                for (StaffWorkTimeModel.StaffWorkTimeServerModel staffWorkTimeServerModel : body.getData()) {
                                    StaffWorkTimeModel staffWorkTimeModel = new StaffWorkTimeModel();
                                    staffWorkTimeModel.setIdSv(staffWorkTimeServerModel.getIdSv());
                                    staffWorkTimeModel.setName(staffWorkTimeServerModel.getName());
                                    staffWorkTimeModel.setTimeStart(staffWorkTimeServerModel.getTimeStart());
                                    staffWorkTimeModel.setTimeEnd(staffWorkTimeServerModel.getTimeEnd());
                                    staffWorkTimeModel.setWeekday(staffWorkTimeServerModel.getWeekday());
                                    WorkWithDb.getInstance().insert(staffWorkTimeModel);
                                }
                            }
                            SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                            setWorkTimePresenter.attentionSuccess(setWorkTimePresenter.mContext.getResources().getString(R.string.message_success_saved));
                            return;
                        }
                        // The HTTP call worked but the server refused it, so its own message is
                        // shown.
                        SetWorkTimePresenter.this.attentionFailed("" + body.getMessage());
                        return;
                    }
                    // Covers an HTTP error code or an empty body, showing the HTTP reason text.
                    SetWorkTimePresenter.this.attentionFailed("" + response.message());
                }
            });
            return;
        }
        // Shown when the connectivity check fails.
        attentionFailed(this.mContext.getString(R.string.attention_dialog_title_network));
    }

    /**
     * Common failure ending: closes the loader, then shows the message in the view's attention
     * dialog.
     */
    private void attentionFailed(String str) {
        this.mView.onEndLoad();
        this.mView.showAttention(str);
    }

    /**
     * Common success ending: closes the loader and redraws the list from the database through
     * start(); the text passed in is not shown.
     */
    private void attentionSuccess(String str) {
        this.mView.onEndLoad();
        start();
    }

    @Override
    public void sendDataToServer(StaffWorkTimeModel staffWorkTimeModel) throws Exception {
        // The loader is shown before the request and closed by whichever callback runs.
        this.mView.onStartLoad();
        // The shop id is read straight from shared preferences, and the value is null when nothing
        // is stored under that key.
        String string = this.mContext.getSharedPreferences("vn.mobitouch.login", 0).getString("vn.mobitouch.login.shop_id", null);
        Map map = new HashMap();
        map.put("shop_id", string);
        map.put("token", GetDataToCommunicate.returnToken(this.mContext));
        // A null model sends only the shop id and token.
        if (staffWorkTimeModel != null) {
            // The "" prefix turns each field into text, so a weekday of 2 is sent as "2" and a
            // null name as "null".
            map.put("data[0][name]", "" + staffWorkTimeModel.getName());
            map.put("data[0][weekday]", "" + staffWorkTimeModel.getWeekday());
            map.put("data[0][timeStart]", "" + staffWorkTimeModel.getTimeStart());
            map.put("data[0][timeEnd]", "" + staffWorkTimeModel.getTimeEnd());
        }
        RegisterTimeWorkServer registerTimeWorkServer = new RegisterTimeWorkServer();
        registerTimeWorkServer.runCreateWorkTime(map);
        registerTimeWorkServer.getTimeWorkCallBack().enqueue(new Callback<ResultTimeWorkStaff>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<ResultTimeWorkStaff> call, Throwable th) {
                th.printStackTrace();
                SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                setWorkTimePresenter.attentionFailed(setWorkTimePresenter.mContext.getResources().getString(R.string.message_error_add_new));
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<ResultTimeWorkStaff> call, Response<ResultTimeWorkStaff> response) {
                ResultTimeWorkStaff body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Success requires both status "success" in any letter case and a non-null
                    // data list; otherwise the add-failed message is shown.
                    if (body.getStatus().equalsIgnoreCase("success") && body.getData() != null) {
                        // The rows the server returns are inserted, carrying their server ids,
                        // rather than the model that was passed in.
                        for (StaffWorkTimeModel.StaffWorkTimeServerModel next : body.getData()) {
                            StaffWorkTimeModel staffWorkTimeModel2 = new StaffWorkTimeModel();
                            staffWorkTimeModel2.setIdSv(next.getIdSv());
                            staffWorkTimeModel2.setName(next.getName());
                            staffWorkTimeModel2.setWeekday(next.getWeekday());
                            staffWorkTimeModel2.setTimeStart(next.getTimeStart());
                            staffWorkTimeModel2.setTimeEnd(next.getTimeEnd());
                            WorkWithDb.getInstance().insert(staffWorkTimeModel2);
                        }
                        SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                        setWorkTimePresenter.attentionSuccess(setWorkTimePresenter.mContext.getResources().getString(R.string.message_success_saved));
                        return;
                    }
                    SetWorkTimePresenter setWorkTimePresenter2 = SetWorkTimePresenter.this;
                    setWorkTimePresenter2.attentionFailed(setWorkTimePresenter2.mContext.getResources().getString(R.string.message_error_add_new));
                    return;
                }
                SetWorkTimePresenter setWorkTimePresenter3 = SetWorkTimePresenter.this;
                // An HTTP-level failure shows the add-failed text followed by a space and the HTTP
                // reason.
                setWorkTimePresenter3.attentionFailed(setWorkTimePresenter3.mContext.getResources().getString(R.string.message_error_add_new) + " " + response.message());
            }
        });
    }

    @Override
    public void editDataToServer(StaffWorkTimeModel staffWorkTimeModel) throws Exception {
        this.mView.onStartLoad();
        String string = this.mContext.getSharedPreferences("vn.mobitouch.login", 0).getString("vn.mobitouch.login.shop_id", null);
        Map map = new HashMap();
        map.put("shop_id", string);
        map.put("token", GetDataToCommunicate.returnToken(this.mContext));
        if (staffWorkTimeModel != null) {
            // The server id picks which entry the server updates; the other fields match the
            // create request.
            map.put("data[0][id]", "" + staffWorkTimeModel.getIdSv());
            map.put("data[0][name]", "" + staffWorkTimeModel.getName());
            map.put("data[0][weekday]", "" + staffWorkTimeModel.getWeekday());
            map.put("data[0][timeStart]", "" + staffWorkTimeModel.getTimeStart());
            map.put("data[0][timeEnd]", "" + staffWorkTimeModel.getTimeEnd());
        }
        RegisterTimeWorkServer registerTimeWorkServer = new RegisterTimeWorkServer();
        registerTimeWorkServer.runUpdateTimeWork(map);
        registerTimeWorkServer.getTimeWorkCallBack().enqueue(new Callback<ResultTimeWorkStaff>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<ResultTimeWorkStaff> call, Throwable th) {
                th.printStackTrace();
                SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                setWorkTimePresenter.attentionFailed(setWorkTimePresenter.mContext.getResources().getString(R.string.message_error_update_room_type));
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<ResultTimeWorkStaff> call, Response<ResultTimeWorkStaff> response) {
                ResultTimeWorkStaff body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body.getStatus().equalsIgnoreCase("success") && body.getData() != null) {
                        for (StaffWorkTimeModel.StaffWorkTimeServerModel next : body.getData()) {
                            // The local row is found by server id and updated in place, so its
                            // local identity is kept.
                            StaffWorkTimeModel staffWorkTimeModel = WorkWithDb.getInstance().getStaffWorkTimeByIdSever(next.getIdSv());
                            staffWorkTimeModel.setIdSv(next.getIdSv());
                            staffWorkTimeModel.setName(next.getName());
                            staffWorkTimeModel.setWeekday(next.getWeekday());
                            staffWorkTimeModel.setTimeStart(next.getTimeStart());
                            staffWorkTimeModel.setTimeEnd(next.getTimeEnd());
                            WorkWithDb.getInstance().update(staffWorkTimeModel);
                        }
                        SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                        setWorkTimePresenter.attentionSuccess(setWorkTimePresenter.mContext.getResources().getString(R.string.message_success_saved));
                        return;
                    }
                    SetWorkTimePresenter setWorkTimePresenter2 = SetWorkTimePresenter.this;
                    // A reply that is not "success" or that has no data shows the update-failed
                    // message.
                    setWorkTimePresenter2.attentionFailed(setWorkTimePresenter2.mContext.getResources().getString(R.string.message_error_update_room_type));
                    return;
                }
                SetWorkTimePresenter setWorkTimePresenter3 = SetWorkTimePresenter.this;
                setWorkTimePresenter3.attentionFailed(setWorkTimePresenter3.mContext.getResources().getString(R.string.message_error_update_room_type));
            }
        });
    }

    @Override
    public void deleteDataToServer(StaffWorkTimeModel staffWorkTimeModel) throws Exception {
        this.mView.onStartLoad();
        // Unlike the other requests, the shop id is later prefixed with "", so a missing value is
        // sent as the text "null".
        String string = this.mContext.getSharedPreferences("vn.mobitouch.login", 0).getString("vn.mobitouch.login.shop_id", null);
        Map map = new HashMap();
        map.put("token", GetDataToCommunicate.returnToken(this.mContext));
        map.put("shop_id", "" + string);
        // The model must not be null, because its server id is read here before any request is
        // made.
        map.put("data[0][id]", "" + staffWorkTimeModel.getIdSv());
        RegisterTimeWorkServer registerTimeWorkServer = new RegisterTimeWorkServer();
        registerTimeWorkServer.runDeleteTimeWork(map);
        registerTimeWorkServer.getTimeWorkCallBack().enqueue(new Callback<ResultTimeWorkStaff>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<ResultTimeWorkStaff> call, Throwable th) {
                th.printStackTrace();
                SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                setWorkTimePresenter.attentionFailed(setWorkTimePresenter.mContext.getResources().getString(R.string.delete_failed));
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<ResultTimeWorkStaff> call, Response<ResultTimeWorkStaff> response) {
                ResultTimeWorkStaff body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Deletion needs only the status, not a data list, to count as success.
                    if (body.getStatus().equalsIgnoreCase("success")) {
                        // The argument itself is removed from the local database; the callback
                        // keeps the reference from the outer call.
                        WorkWithDb.getInstance().delete(staffWorkTimeModel);
                        SetWorkTimePresenter setWorkTimePresenter = SetWorkTimePresenter.this;
                        setWorkTimePresenter.attentionSuccess(setWorkTimePresenter.mContext.getResources().getString(R.string.message_success_saved));
                        return;
                    }
                    SetWorkTimePresenter setWorkTimePresenter2 = SetWorkTimePresenter.this;
                    setWorkTimePresenter2.attentionFailed(setWorkTimePresenter2.mContext.getString(R.string.delete_failed));
                    return;
                }
                SetWorkTimePresenter setWorkTimePresenter3 = SetWorkTimePresenter.this;
                setWorkTimePresenter3.attentionFailed(setWorkTimePresenter3.mContext.getResources().getString(R.string.delete_failed));
            }
        });
    }

    @Override
    public void start() {
        // Sends the whole local work-time table to the view; every successful request ends here.
        this.mView.onLoaded(WorkWithDb.getInstance().getAllStaffWorkTime());
    }

    @Override
    public void onDispose() {
        // Falls back to the base presenter's default dispose behaviour.
        BasePresenterDefaults.$default$onDispose(this);
    }
}
