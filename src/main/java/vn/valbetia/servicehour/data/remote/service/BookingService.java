/*
 * Both requests are form-encoded POSTs to paths under the Retrofit base URL, and each entry of the
 * caller's map becomes one form field. Nothing is sent until the returned Call is executed or
 * enqueued.
 */
package vn.valbetia.servicehour.data.remote.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import vn.valbetia.servicehour.data.remote.model.booking.ResultBooking;
import vn.valbetia.servicehour.data.remote.model.booking.ResultCheckStatusBooking;

/**
 * Table reservations of the shop: the list, and the confirmation of one reservation.
 */
public interface BookingService {
    /**
     * Retrofit rejects a null map, null key or null value here when it builds the request.
     */
    @FormUrlEncoded
    @POST("getListReservation")
    Call<ResultBooking> getListReservation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("confirmReservation")
    Call<ResultCheckStatusBooking> confirmReservation(@FieldMap Map<String, String> map);
}
