/*
 * Contract for fetching point settings: the caller passes request parameters and a listener that
 * receives either the server result or a failure message.
 */
package vn.valbetia.servicehour.data.repository.point_customer;

import java.util.Map;

import vn.valbetia.servicehour.data.remote.model.point.PointInformationServer;

public interface DataSourcePoint {
    interface OnGetPointListener {
        void onGetSuccess(PointInformationServer pointInformation);

        void onFailed(String message);
    }

    void getPointSetting(Map<String, String> requestBody, OnGetPointListener listener);
}
