/*
 * Sends a one-off Retrofit 1 POST to a host given by IP, building a fresh RestAdapter on each run.
 * The response arrives asynchronously through the Callback the caller passes in.
 */
package vn.valbetia.servicehour.presentation.server_interface;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.Response;
import retrofit.http.POST;
import retrofit.http.Path;

public class ResetPrinter {
    public void run(String ip, String fileToday, Callback<Response> callback) {
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint("http://" + ip).setLog(new AndroidLog("ResetPrinter")).setLogLevel(RestAdapter.LogLevel.BASIC).build();
        OnReset onReset = adapter.create(OnReset.class);
        onReset.onReset(fileToday, callback);
    }

    public interface OnReset {
        /**
         * With encode = false the script name goes into the path as given, so characters such as
         * slashes are not escaped.
         */
        @POST("/{script}")
        void onReset(@Path(value = "script", encode = false) String script, Callback<Response> callback);
    }
}
