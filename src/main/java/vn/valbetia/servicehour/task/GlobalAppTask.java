/*
 * Static helpers that turn server-side signals into user-facing dialogs. checkVersionApp fetches
 * the latest app version asynchronously and compares it with a skipped-version baseline kept in
 * SharedPreferenceManage. It records whether an update exists and may show an update dialog, and
 * that dialog's buttons write or clear the same preference keys the next check reads. Emergency
 * push payloads are parsed into EmergencyModel by convertJsonObjectToEmergencyModel.
 * notifyEmergency or notifyEmergencyRequireLogOut then switch autosync and show a non-cancelable
 * dialog via the UI handler. startDashboardToNotify hands a raw emergency JSON string to
 * DashboardActivity through two intent extras.
 */
package vn.valbetia.servicehour.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CheckNewVersionModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.server_interface.CheckNewVersionService;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;

public class GlobalAppTask {
    /**
     * Intent extra keys written by startDashboardToNotify; any receiver has to use these same
     * names to read the values back.
     */
    public static final String EXTRA_NOTITY_EMERGENCY = "notify_emergency";
    public static final String EXTRA_OBJECT_EMERGENCY = "object_emergency";


    /**
     * Returns immediately and delivers its result later on Retrofit's callback. getCallback() is
     * read only after sync() has run on the same service instance. The listener argument may be
     * null. It hears success only when the server version exceeds the baseline, and fail only when
     * it does not.
     */
    public static void checkVersionApp(final Context context, final checkVersionCallBack mcheckVerisonCallBack) {
        CheckNewVersionService checkNewVersionService = new CheckNewVersionService();
        checkNewVersionService.sync();
        Call<CheckNewVersionModel> callback = checkNewVersionService.getCallback();
        callback.enqueue(new Callback<CheckNewVersionModel>() {
            @Override
            public void onResponse(Call<CheckNewVersionModel> call, Response<CheckNewVersionModel> response) {

                // Non-2xx responses end here without invoking either listener method or touching
                // preferences.
                if (!response.isSuccessful()) {
                    return;
                }

                final CheckNewVersionModel checkNewVersionModel = response.body();
                // Only a status of "success", in any letter case, leads to the comparison; any
                // other status is dropped without a listener call.
                if (checkNewVersionModel.getStatus().equalsIgnoreCase("success")) {
                    String ignoreVerison = SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.versionupdate");
                    // The skipped version is stored as a string. When that string is empty the
                    // baseline stays 13; otherwise it is parsed as an int.
                    int ignoreVersionInt = 13;
                    if (!ignoreVerison.equalsIgnoreCase("")) {
                        ignoreVersionInt = Integer.parseInt(ignoreVerison);
                    }
                    int serverVerson = Integer.parseInt(checkNewVersionModel.getData().getVersion());
                    // Strict comparison: a stored "20" against a server "21" gives 20 < 21, so the
                    // update path runs. A server "20" takes the else branch instead, so an equal
                    // version never prompts once skipped.
                    if (ignoreVersionInt < serverVerson) {
                        // The flag is set before the listener is called, so code inside
                        // onCheckVersionSuccess that reads it already sees true.
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE", true);
                        if (mcheckVerisonCallBack != null)
                            mcheckVerisonCallBack.onCheckVersionSuccess();
                        // The download link is saved before the dialog is built, so it is stored
                        // even when the popup flag keeps the dialog hidden.
                        SharedPreferenceManage.getInstance().putString("vn.mobitouch.posapp.software.URL_DOWNLOAD_POSAPP", checkNewVersionModel.getData().getLink());
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Not cancelable: back press and outside taps cannot close it, only its
                        // buttons can.
                        builder.setCancelable(false);
                        builder.setTitle(checkNewVersionModel.getData().getTitle());
                        builder.setMessage("" + checkNewVersionModel.getData().getMessage());

                        // Only the exact string "1" marks a forced update. A forced dialog gets no
                        // remind-later or skip button and is kept open by the show listener below.
                        final boolean isForcedUpdate = checkNewVersionModel.getData().getUpdateflg().equals("1");

                        // Shared by the positive button and, for forced updates, by the show
                        // listener. It clears the store-update flag and opens the link with
                        // ACTION_VIEW. It then removes both the remind-later date and the skipped
                        // version, so the next check compares against the default baseline again.
                        final DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Forced dialogs are not cancelled here, so they remain on screen
                                // after the link has been opened.
                                if (!isForcedUpdate) {
                                    dialog.cancel();
                                }

                                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE", false);
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("" + checkNewVersionModel.getData().getLink()));
                                context.startActivity(intent);
                                SharedPreferenceManage.getInstance().remove("vn.valbetia.servicehour.versionupdate_date");
                                SharedPreferenceManage.getInstance().remove("vn.valbetia.servicehour.versionupdate");

                            }
                        };
                        builder.setPositiveButton(context.getResources().getString(R.string.dialog_update), updateListener);
                        if (!isForcedUpdate) {
                            // Remind later stores the date from GetDataToCommunicate.getDate and
                            // forgets any skipped version, so this same version can be offered
                            // again.
                            builder.setNegativeButton(context.getResources().getString(R.string.button_text_remind_later), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.versionupdate_date", GetDataToCommunicate.getDate(context));
                                    SharedPreferenceManage.getInstance().remove("vn.valbetia.servicehour.versionupdate");
                                    dialog.cancel();
                                }
                            });

                            // Skip stores this server version as the new baseline. Because the
                            // comparison is strict, this version is not offered again, while a
                            // higher one still is; the remind-later date is cleared too.
                            builder.setNeutralButton(context.getResources().getString(R.string.button_text_skip), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    SharedPreferenceManage.getInstance().add("vn.valbetia.servicehour.versionupdate", checkNewVersionModel.getData().getVersion());
                                    SharedPreferenceManage.getInstance().remove("vn.valbetia.servicehour.versionupdate_date");
                                    dialog.cancel();
                                }
                            });
                        }

                        // The dialog is only created here, because the show listener must be
                        // attached before show() is called.
                        final Dialog dialog = builder.create();
                        if (isForcedUpdate) {
                            // A forced update keeps the dialog open after Update is tapped.
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                // getButton returns the button only once the dialog has been
                                // shown, which is why the click override is installed from onShow.
                                @Override
                                public void onShow(final DialogInterface d) {
                                    ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateListener.onClick(d, DialogInterface.BUTTON_POSITIVE);
                                        }
                                    });
                                }
                            });
                        }
                        try {
                            // The dialog appears only when the popup flag parses to exactly 1. Any
                            // other value, or an exception while parsing or showing, leaves it
                            // hidden while the preferences written above stay written.
                            int showpoup = GetDataToCommunicate.parseStringToInt(checkNewVersionModel.getData().getPopupflg());

                            if (showpoup == 1) dialog.show();
                        } catch (Exception ex) {

                        }


                    } else {
                        // Server version not newer than the baseline: the flag is cleared and the
                        // fail method fires, with no dialog.
                        SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE", false);
                        if (mcheckVerisonCallBack != null)
                            mcheckVerisonCallBack.onCheckVerisonFail();

                    }

                }


            }

            // Network or conversion failures do nothing here: no listener method runs and no
            // preference changes.
            @Override
            public void onFailure(Call<CheckNewVersionModel> call, Throwable t) {
            }
        });
    }

    /**
     * Uses optString, so absent keys read as empty strings instead of throwing. Each flag is true
     * only when its field parses to 1; is_update_app goes through the default-zero parser. On any
     * exception the error is logged and the partly filled model is still returned. Fields not yet
     * set keep their constructor defaults, with autosync on.
     */
    public static EmergencyModel convertJsonObjectToEmergencyModel(JSONObject jsonObject) {
        EmergencyModel emergencyModel = new EmergencyModel();
        try {
            emergencyModel.setStartAutosync(GetDataToCommunicate.parseStringToInt(jsonObject.optString("is_start_autosync")) == 1);
            emergencyModel.setMessage(jsonObject.optString("msg"));
            emergencyModel.setTitle(jsonObject.optString("title"));
            emergencyModel.setUpdate(GetDataToCommunicate.parseStringToIntDefaultZero(jsonObject.optString("is_update_app")) == 1);
            emergencyModel.setUrlDownloadApp(jsonObject.optString("url_update_app"));
            emergencyModel.setUrlGuide(jsonObject.optString("url_guide"));
            // Logs the filled model as JSON for tracing the received push.
            AppLog.error("LogAutosync object push", new Gson().toJson(emergencyModel));
        } catch (Exception e) {
            AppLog.error("LogAutosync object push failed", "" + e.getMessage());
            e.printStackTrace();
        }
        return emergencyModel;
    }

    /**
     * All work goes into a Runnable posted on the handler from getsUIHandler, so the caller
     * returns at once. Autosync is switched on every run, before the context and message checks. A
     * non-cancelable dialog follows only with a non-null context and a non-empty message.
     */
    public static void notifyEmergency(final Context context, final EmergencyModel emergencyModel) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                // This runs even when no dialog follows, so a payload with an empty message still
                // starts or stops autosync.
                if (emergencyModel.isStartAutosync()) {
                    ProcessEmergencyAutosync.startAutosync(context);
                } else {
                    ProcessEmergencyAutosync.stopAutosyncService();
                }
                if (context != null && !TextUtils.isEmpty(emergencyModel.getMessage())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setTitle(emergencyModel.getTitle());
                    builder.setMessage("" + emergencyModel.getMessage());


                    // The Update button exists only for update payloads. Like the version dialog's
                    // update action, it clears the store-update flag and both version-check keys,
                    // and it opens the download URL.
                    if (emergencyModel.isUpdate()) {
                        builder.setPositiveButton(context.getResources().getString(R.string.dialog_update), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.software.HAS_UPDATE_FROM_STORE", false);
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("" + emergencyModel.getUrlDownloadApp()));
                                context.startActivity(intent);
                                SharedPreferenceManage.getInstance().remove("vn.valbetia.servicehour.versionupdate_date");
                                SharedPreferenceManage.getInstance().remove("vn.valbetia.servicehour.versionupdate");
                                dialog.cancel();
                            }
                        });

                    }


                    // The acknowledge button is always added, so this non-cancelable dialog always
                    // has a way to close.
                    builder.setNegativeButton(context.getResources().getString(R.string.title_i_know), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    // The guide button is added only when a guide URL is present. Its handler
                    // opens the URL and does not cancel the dialog itself.
                    if (!TextUtils.isEmpty(emergencyModel.getUrlGuide())) {
                        builder.setNeutralButton(context.getResources().getString(R.string.title_guide), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("" + emergencyModel.getUrlGuide()));
                                context.startActivity(intent);
                            }
                        });
                    }

                    final AlertDialog dialog = builder.create();
                    dialog.show();


                }
            }
        });
    }

    /**
     * Same flow as notifyEmergency, including the autosync switch and the guards. The dialog's
     * buttons are only Log out and, when a guide URL exists, Guide; there is no acknowledge or
     * update button.
     */
    public static void notifyEmergencyRequireLogOut(final Context context, final EmergencyModel emergencyModel) {
        AndroidUtilities.getsUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (emergencyModel.isStartAutosync()) {
                    ProcessEmergencyAutosync.startAutosync(context);
                } else {
                    ProcessEmergencyAutosync.stopAutosyncService();
                }
                if (context != null && !TextUtils.isEmpty(emergencyModel.getMessage())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setTitle(emergencyModel.getTitle());
                    builder.setMessage("" + emergencyModel.getMessage());


                    builder.setNegativeButton(context.getResources().getString(R.string.button_text_log_out), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Logout is built from the same context passed in, and logOut() runs
                            // before the dialog is cancelled.
                            Logout logout = new Logout(context);
                            logout.logOut();
                            dialog.cancel();
                        }
                    });

                    if (!TextUtils.isEmpty(emergencyModel.getUrlGuide())) {
                        builder.setNeutralButton(context.getResources().getString(R.string.title_guide), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("" + emergencyModel.getUrlGuide()));
                                context.startActivity(intent);
                            }
                        });
                    }

                    final AlertDialog dialog = builder.create();
                    dialog.show();


                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as a service or receiver start the
     * activity. The extras carry a marker of 1 and the JSON text unchanged.
     */
    public static void startDashboardToNotify(Context context, String jsonObjectEmergency) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_NOTITY_EMERGENCY, 1);
        intent.putExtra(EXTRA_OBJECT_EMERGENCY, jsonObjectEmergency);
        context.startActivity(intent);
    }


    /**
     * Holder for one emergency notice. The constructor sets empty strings and isStartAutosync
     * true. A model that was never filled therefore still starts autosync in notifyEmergency, yet
     * shows no dialog because its message is empty.
     */
    public static class EmergencyModel {
        private String title;
        private String message;
        private boolean isUpdate;
        private boolean isStartAutosync;
        private String urlDownloadApp;
        private String urlGuide;


        public EmergencyModel() {
            this.title = "";
            this.message = "";
            this.isUpdate = false;
            this.isStartAutosync = true;
            this.urlDownloadApp = "";
            this.urlGuide = "";

        }

        public String getMessage() {
            return message;
        }



        public String getTitle() {
            return title;
        }



        public String getUrlDownloadApp() {
            return urlDownloadApp;
        }



        public String getUrlGuide() {
            return urlGuide;
        }



        public boolean isStartAutosync() {
            return isStartAutosync;
        }


        public boolean isUpdate() {
            return isUpdate;
        }


        public void setMessage(String message) {
            this.message = message;
        }

        public void setStartAutosync(boolean startAutosync) {
            isStartAutosync = startAutosync;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        public void setUrlDownloadApp(String urlDownloadApp) {
            this.urlDownloadApp = urlDownloadApp;
        }

        public void setUrlGuide(String urlGuide) {
            this.urlGuide = urlGuide;
        }
    }


    /**
     * Result of checkVersionApp. Success means a version newer than the baseline was found, fail
     * means it was not. Neither fires on HTTP errors, a non-success status or network failure.
     */
    public interface checkVersionCallBack {
        void onCheckVersionSuccess();

        void onCheckVerisonFail();
    }

}
