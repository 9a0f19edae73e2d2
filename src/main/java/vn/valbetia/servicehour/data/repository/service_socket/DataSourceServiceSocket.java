/*
 * Contract for reading a shop's socket server address from the backend and for uploading one. Both
 * calls are asynchronous and report back through their own listener, with a success method and a
 * failure method that takes a message.
 */
package vn.valbetia.servicehour.data.repository.service_socket;

import java.util.Map;

import vn.valbetia.servicehour.service.socket.SocketServerInfo;

public interface DataSourceServiceSocket {

    interface OnGetIpSocketServiceListener{
        void onGetSuccess(SocketServerInfo socketServerInfo);
        void onFailded(String msg);
    }
    /**
     * The parameter map is passed straight through as the request's fields, so the caller supplies
     * every field the request needs.
     */
    void getIpSocketService(Map<String,String> param, OnGetIpSocketServiceListener onGetIpSocketServiceListener);

    interface OnUploadIpSocketServiceListener{
        void onUploadSuccess();
        void onFailed(String msg);
    }
    void uploadIpSocketService(Map<String,String> param, OnUploadIpSocketServiceListener onGetIpSocketServiceListener);
}
