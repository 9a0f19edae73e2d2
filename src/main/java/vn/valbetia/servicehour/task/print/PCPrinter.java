/*
 * Sends HTTP requests through Retrofit to a print service running on a PC. One method opens a cash
 * drawer and the other uploads a bill image to print. Both methods build their request on a new
 * background thread, derive the base URL from a host and an optional port, and convert the device
 * type into the value the service expects. They report the outcome only through the
 * OnPrinterListener. A call succeeds only when the HTTP response is successful, has a body, and
 * that body's status is exactly "success".
 */
package vn.valbetia.servicehour.task.print;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.RetrofitClient;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.data.remote.model.print.ResultPrintPCModel;
import vn.valbetia.servicehour.data.remote.service.LocalPCService;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.task.round_printer.print_task.OnPrinterListener;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;

public class PCPrinter {
    private static final String TAG = PCPrinter.class.getSimpleName();

    /**
     * Asks the PC service to open the cash drawer of the device described by the printer's memo
     * fields. The work happens off the calling thread, so the method returns before any listener
     * callback runs.
     */
    public static void openCashDrawer(PrinterModel printer, OnPrinterListener listener){
        // With no printer, onFailed runs at once on the caller's thread and no thread is started.
        if(printer == null){
            listener.onFailed("open cash drawer failed (printer == null)");
            return;
        }
        // The value returned by getMac is used as the host part of the URL, not as a hardware
        // address.
        String host = printer.getMac();
        // The device data and the port come from the printer's memo fields. They are read here,
        // before the thread starts, so the thread uses these captured values.
        DeviceDataModel deviceDataModel = new DeviceDataModel(printer.getMemo_1(), printer.getMemo_2());

        String memo_3 = printer.getMemo_3();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBody deviceType;
                    // Device type "3" is sent as "2" and "4" is sent as "1"; any other value is
                    // sent unchanged. A null device type makes the string switch throw
                    // NullPointerException, which the catch below reports as a failure.
                    switch (deviceDataModel.getDeviceType()){
                        case "3":
                            deviceType = RequestBody.create(MediaType.parse("text/plain"), "2");
                            break;
                        case "4":
                            deviceType = RequestBody.create(MediaType.parse("text/plain"), "1");
                            break;
                        default:
                            deviceType = RequestBody.create(MediaType.parse("text/plain"), "" + deviceDataModel.getDeviceType());
                            break;
                    }
                    RequestBody id = RequestBody.create(MediaType.parse("text/plain"), deviceDataModel.getDeviceId());
                    String baseUrl = "http://" + host + "/";
                    if(!TextUtils.isEmpty(memo_3)){
                        baseUrl = "http://" + host + ":" + memo_3 + "/";
                    }
                    Retrofit retrofit = RetrofitClient.getClient(baseUrl);
                    LocalPCService printService = retrofit.create(LocalPCService.class);
                    // enqueue returns at once. The result arrives later in onResponse or
                    // onFailure, which Retrofit on Android delivers on the main thread.
                    printService.openCashDrawer(deviceType, id).enqueue(new Callback<ResultPrintPCModel>() {
                        @Override
                        public void onResponse(Call<ResultPrintPCModel> call, Response<ResultPrintPCModel> response) {
                            // A non-2xx status reports the HTTP status message, even if the
                            // service sent a body.
                            if(!response.isSuccessful()){
                                listener.onFailed("" + response.message());
                                return;
                            }
                            ResultPrintPCModel resultPrintPCModel = response.body();
                            if(resultPrintPCModel == null){
                                listener.onFailed("" + response.message());
                                return;
                            }
                            // The comparison is case-sensitive, and a null status counts as a
                            // failure; the failure carries the service's message.
                            if("success".equals(resultPrintPCModel.getStatus())){
                                listener.onSuccess();
                            }else{
                                listener.onFailed("" + resultPrintPCModel.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPrintPCModel> call, Throwable t) {
                            // Reached when the request cannot complete, for example an unreachable
                            // host or a body that cannot be converted.
                            listener.onFailed("" + t.getMessage());
                            AppLog.error(TAG, "" + t.getMessage());
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(e != null){
                                listener.onFailed("" + e.getMessage());
                                AppLog.error(TAG,  e.getMessage());
                            }else{
                                listener.onFailed("open cash drawer failed");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Saves the bitmap to a file and uploads it as a multipart "img" part, together with the
     * device type and id, to the PC service at host and the optional port memo_3. The outcome is
     * reported to the listener in the same way as openCashDrawer.
     */
    public static void print(String memo_3, String host, DeviceDataModel deviceDataModel, Bitmap bitmap, OnPrinterListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is held only while the request is built and enqueued. It is released
                // before the response arrives.
                synchronized (String.valueOf(host)) {
                    try {
                        // If the returned path is null, the File constructor throws
                        // NullPointerException, which the catch below reports as "print failed" or
                        // as the exception message.
                        String path = PrintRoundQueueUtils.saveImageBill(bitmap, MyApp.getAppContext(), "tmp");
                        File file = new File(path);
                        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The form field is named "img" and carries the saved file's own name.
                        MultipartBody.Part img = MultipartBody.Part.createFormData("img", file.getName(), reqFile);
                        RequestBody deviceType;
                        // This is the same device type conversion as in openCashDrawer: "3"
                        // becomes "2", "4" becomes "1", and any other value passes through
                        // unchanged.
                        switch (deviceDataModel.getDeviceType()){
                            case "3":
                                deviceType = RequestBody.create(MediaType.parse("text/plain"), "2");
                                break;
                            case "4":
                                deviceType = RequestBody.create(MediaType.parse("text/plain"), "1");
                                break;
                            default:
                                deviceType = RequestBody.create(MediaType.parse("text/plain"), "" + deviceDataModel.getDeviceType());
                                break;
                        }
                        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), deviceDataModel.getDeviceId());
                        // The URL is built as for the cash drawer: the host alone, or host and
                        // memo_3 as the port when memo_3 is not empty.
                        String baseUrl = "http://" + host + "/";
                        if(!TextUtils.isEmpty(memo_3)){
                            baseUrl = "http://" + host + ":" + memo_3 + "/";
                        }
                        Retrofit retrofit = RetrofitClient.getClient(baseUrl);
                        LocalPCService printService = retrofit.create(LocalPCService.class);
                        printService.sendBitmap(img, deviceType, id).enqueue(new Callback<ResultPrintPCModel>() {
                            @Override
                            public void onResponse(Call<ResultPrintPCModel> call, Response<ResultPrintPCModel> response) {
                                if(!response.isSuccessful()){
                                    listener.onFailed("" + response.message());
                                    return;
                                }
                                ResultPrintPCModel resultPrintPCModel = response.body();
                                if(resultPrintPCModel == null){
                                    listener.onFailed("" + response.message());
                                    return;
                                }
                                if("success".equals(resultPrintPCModel.getStatus())){
                                    listener.onSuccess();
                                }else{
                                    listener.onFailed("" + resultPrintPCModel.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultPrintPCModel> call, Throwable t) {
                                listener.onFailed("" + t.getMessage());
                                AppLog.error(TAG, "" + t.getMessage());
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if(e != null){
                                    listener.onFailed("" + e.getMessage());
                                    AppLog.error(TAG,  e.getMessage());
                                }else{
                                    listener.onFailed("print failed");
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }
}
