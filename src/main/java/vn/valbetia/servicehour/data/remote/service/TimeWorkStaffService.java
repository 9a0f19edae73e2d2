/*
 * Reads, creates, updates and deletes staff working-time records through form-encoded POSTs. Most
 * of the calls parse into ResultTimeWorkStaff.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.get_server.ResultStaff;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTimeWorkStaff;

public interface TimeWorkStaffService {
    @FormUrlEncoded
    @POST("getAllTimeWorkStaff")
    Call<ResultTimeWorkStaff> onGetTimeWork(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createTimeWorkStaff")
    Call<ResultTimeWorkStaff> onCreateTimeWork(@FieldMap Map<String, String> map);

    /**
     * This update posts to updateTimeWorkStaffShop and returns ResultStaff, unlike
     * onUpdateTimeWorkByStaff, which posts to updateTimeWorkStaff and returns ResultTimeWorkStaff.
     */
    @FormUrlEncoded
    @POST("updateTimeWorkStaffShop")
    Call<ResultStaff> onUpdateTimeWork(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateTimeWorkStaff")
    Call<ResultTimeWorkStaff> onUpdateTimeWorkByStaff(@FieldMap Map<String, String> map);

    /**
     * The delete call posts to deleteAllTimeWorkStaff and still parses into ResultTimeWorkStaff.
     */
    @FormUrlEncoded
    @POST("deleteAllTimeWorkStaff")
    Call<ResultTimeWorkStaff> onDeleteTimeWork(@FieldMap Map<String, String> map);
}
