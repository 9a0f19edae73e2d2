/*
 * Hosts a Flutter screen in its own new engine, opened on the report or share route, and answers
 * Dart calls on one method channel. Dart can close the activity, fetch shop info or lists of shop
 * data as JSON, or send a base64 image to print. The channel is registered in onCreate after
 * super.onCreate, because only then does the engine exist. Print outcomes come back through a
 * listener and are shown as toasts.
 */
package vn.valbetia.servicehour.presentation.flutter_master;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import io.flutter.embedding.android.FlutterActivity;

import java.util.Calendar;
import java.util.List;

import io.flutter.plugin.common.MethodChannel;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.flutter_master.model.ItemModel3;
import vn.valbetia.servicehour.presentation.flutter_master.model.ShopInfoEmbedModel;
import vn.valbetia.servicehour.presentation.navigation.Navigator;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPrintOrder;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

public class FlutterReportActivity extends FlutterActivity implements FragmentPrintOrder.OnResultPrinterListener {

    /**
     * Must match the channel name the Dart code opens, or Dart calls never reach this handler.
     */
    final String METHOD_CHANNEL_NAME = "posapp_channel";

    static final String ROUTER_REPORT = "report";
    static final String ROUTER_SHARE = "share";
    static final String ROUTER_EXPENDITURE_REVENUE = "revenue";
    private ProgressDialog dialogLoading;


    /**
     * Each launch gets a fresh engine rather than a cached one.
     */
    public static Intent getCallingReport(Context context) {
        return new ReportNewEngineIntentBuilder(FlutterReportActivity.class)
                .initialRoute(ROUTER_REPORT)
                .build(context);
    }

    public static Intent getCallingShare(Context context) {
        return new ReportNewEngineIntentBuilder(FlutterReportActivity.class)
                .initialRoute(ROUTER_SHARE)
                .build(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including one from super.onCreate, is swallowed and the user
        // is sent through Navigator.navigateToReportApp instead.
        try {
            super.onCreate(savedInstanceState);
            initMethodChannel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            GetDataToCommunicate.askEmbedFlutterPermission(this);
        } catch (Exception ex) {
            Navigator.navigateToReportApp();
        }
    }

    private void initMethodChannel() {
        // Each call is answered once through result; unknown method names get notImplemented, so
        // Dart sees a missing-method error.
        new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), METHOD_CHANNEL_NAME).setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case ChannelConstant.SIGNAL_DESTROY_ACTIVITY:
                    finish();
                    result.success(true);
                    break;
                case ChannelConstant.SIGNAL_GET_SHOP_ID:
                    // Shop info is built from this context and returned as a JSON string rather
                    // than a map.
                    ShopInfoEmbedModel shopInfoEmbedModel = new ShopInfoEmbedModel(this);
                    result.success(GsonUtils.getParser().toJson(shopInfoEmbedModel));
                    break;
                case ChannelConstant.SIGNAL_GET_SHOP_DATA:
                    // The argument selects which list to return, e.g. "table" yields id/name pairs
                    // for every table.
                    String typeShopData = (String) call.argument(ChannelConstant.SHOP_DATA_PARAM);
                    List<ItemModel3> list = ShopDataEmbedUtils.getInstance().getShopDataByType(typeShopData);
                    result.success(GsonUtils.getParser().toJson(list));
                    break;
                case ChannelConstant.SIGNAL_BASE64_IMAGE_PRINT:
                    String imageBase64 = (String) call.argument(ChannelConstant.PRINT_PARAM_IMAGE);
                    // When no printer is found for this key, nothing is printed and a toast asks
                    // the user to set one up.
                    if (CollectionUtils.isEmpty(WorkWithDb.getInstance().getListPrinter("0"))) {
                        AndroidUtilities.getsUIHandler().post(() -> CustomToast.customToast(getActivity().getResources().getString(R.string.message_setting_print_machine), getActivity()));
                    } else {
                        // The image arrives base64-encoded and is decoded first to bytes, then to
                        // a Bitmap for the print queue.
                        byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        PrintTaskModel printTaskModel = new PrintTaskModel();
                        // The task is stamped with the current time and set to one copy.
                        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                        printTaskModel.setTypePrinter(0);
                        printTaskModel.setTimesPrint(1);
                        PrintRoundQueue.printImmediate(decodedByte, getActivity(), printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                            @Override
                            public void printFailed() {
                                AndroidUtilities.getsUIHandler().post(() -> CustomToast.customToast(getActivity().getResources().getString(R.string.failed), getActivity()));
                            }

                            @Override
                            public void printSuccess() {
                                AndroidUtilities.getsUIHandler().post(() -> CustomToast.customToast(getActivity().getResources().getString(R.string.message_success), getActivity()));
                            }
                        });
                    }
                    // Dart receives true once printing is handed off or the missing-printer toast
                    // is queued, not when printing finishes.
                    result.success(true);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        });
    }

    /**
     * Required by OnResultPrinterListener; this activity does nothing with the LAN result.
     */
    @Override
    public void onResultLan(boolean isLan) {

    }



    /**
     * Lets the static factories build intents, because the parent builder's constructor is
     * protected.
     */
    public static class ReportNewEngineIntentBuilder extends FlutterActivity.NewEngineIntentBuilder {

        protected ReportNewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            super(activityClass);
        }
    }
}
