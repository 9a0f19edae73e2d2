/*
 * Fetches point settings from the remote point service asynchronously and reports the outcome to a
 * DataSourcePoint listener. Success requires an HTTP success code and a body whose data is
 * non-null. Every other case, including network errors, reports the fixed message "error".
 */
package vn.valbetia.servicehour.data.repository.point_customer;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.point.PointInformationServer;

public class ReposityPointSetting implements DataSourcePoint {

    /**
     * Builds a new, stateless repository on every call rather than caching one.
     */
    public static ReposityPointSetting getInstance() {
        return new ReposityPointSetting();
    }

    @Override
    public void getPointSetting(Map<String, String> requestBody, OnGetPointListener listener) {
        ApiUtils.getPointService().getPointSetting(requestBody).enqueue(new Callback<PointInformationServer>() {
            @Override
            public void onResponse(Call<PointInformationServer> call, Response<PointInformationServer> response) {
                if (response.isSuccessful()) {
                    PointInformationServer data = response.body();
                    // A successful HTTP response with an empty body or null data is still reported
                    // as a failure.
                    if (data != null && data.getData() != null)
                        listener.onGetSuccess(data);
                    else listener.onFailed("error");

                } else listener.onFailed("error");
            }

            @Override
            public void onFailure(Call<PointInformationServer> call, Throwable t) {
                listener.onFailed("error");
            }
        });
    }
}
