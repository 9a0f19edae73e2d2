/*
 * Shows the locally stored printers in a list and keeps them in step with the server in both
 * directions. A background thread copies each database row into a PrintSetting and posts the list
 * to the adapter on the UI thread. "Load" asks for confirmation, then fetches the server's printer
 * JSON and replaces the whole local table with it before reloading the list. "Upload" serializes
 * the adapter's current list and sends it with the session token. Both network paths need a
 * connection, show the progress dialog, and always close it with a toast.
 */
package vn.valbetia.servicehour.presentation.view.activity.print_setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.RequestRSAModel;
import vn.valbetia.servicehour.data.remote.model.login_2.LoginStatusModel;
import vn.valbetia.servicehour.presentation.customview.MButtonGreen;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;
import vn.valbetia.servicehour.presentation.server_interface.SendFile;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class PrintSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_print_setting_upload)
    MButtonPurple btnUpload;
    @BindView(R.id.btn_print_setting_load)
    MButtonGreen btnLoad;
    @BindView(R.id.rv_print_setting)
    RecyclerView rvPrintSetting;

    /**
     * Holds the displayed list, which is also the data that upload serializes, so upload sends
     * exactly what is on screen.
     */
    private PrintSettingAdapter mAdapterUI;
    private ProgressDialog mProgressDialog;
    /**
     * Raw printer_setting JSON from the most recent sync; it is reset to an empty string at the
     * start of each sync.
     */
    private String jsonLoad;
    private Call<LoginStatusModel> callbackLoginPrinter;

    private void loadPrintSetting() {
        // The database read runs off the UI thread; only the finished list is handed back to the
        // UI.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the activity makes overlapping loads, such as the startup load and
                // the reload after a sync, read the table one after another; each load posts its
                // own snapshot.
                synchronized (PrintSettingActivity.this) {
                    List<PrinterModel> lstPrinFromDB = WorkWithDb.getInstance().getAllListPrinter();
                    PrintSetting temp;
                    final ArrayList<PrintSetting> lstPrint = new ArrayList<>();
                    int sizeList = lstPrinFromDB.size();
                    for (int i = 0; i < sizeList; i++) {
                        // The model's advance config goes into the memo_4 slot, matching the
                        // mapping that synchronizedPrinter uses in reverse.
                        temp = new PrintSetting(lstPrinFromDB.get(i).getName(),
                                lstPrinFromDB.get(i).getMac(),
                                lstPrinFromDB.get(i).getType(),
                                lstPrinFromDB.get(i).getStatus(),
                                lstPrinFromDB.get(i).getPaperSize(),
                                lstPrinFromDB.get(i).getTimeCreated(),
                                lstPrinFromDB.get(i).getTimeModified(),
                                lstPrinFromDB.get(i).getType_connect(),
                                lstPrinFromDB.get(i).getMemo_1(),
                                lstPrinFromDB.get(i).getMemo_2(),
                                lstPrinFromDB.get(i).getMemo_3(),
                                lstPrinFromDB.get(i).getAdvanceConfig());
                        lstPrint.add(temp);
                    }
                    // The adapter must be changed on the UI thread, because setItems calls
                    // notifyDataSetChanged.
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            setUpList(lstPrint);
                        }
                    });
                }
            }
        });
        thread.start();

    }

    /**
     * Swaps in the new list. The adapter clears its previous list first, so any reference to the
     * old list ends up empty.
     */
    private void setUpList(ArrayList<PrintSetting> list) {
        mAdapterUI.setItems(list);
    }

    private void setupUI() {
        toolbar.setTitle(getResources().getString(R.string.title_activity_setting_printer));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //UI
        mAdapterUI = new PrintSettingAdapter(this, new ArrayList<PrintSetting>());
        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // background load posts its data.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvPrintSetting.setLayoutManager(mLayoutManager);
        rvPrintSetting.setHasFixedSize(true);
        rvPrintSetting.setAdapter(mAdapterUI);

        // It must start after mAdapterUI is assigned, because the posted setUpList uses it.
        loadPrintSetting();
        btnLoad.setOnClickListener(this);
        btnUpload.setOnClickListener(this);

        // Clicks are handled only after setupUI returns on the UI thread, so this dialog exists
        // before either click path uses it.
        mProgressDialog = new ProgressDialog(this,getString(R.string.dialog_connection));
    }

    private void synchronizedPrinter() {
        mProgressDialog.showDialog();
        // Resets the field so a failed sync leaves an empty string, not the previous response.
        jsonLoad = "";
        Map<String, Object> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(this));

        // The call is kept in a field, and its response is handled asynchronously in the callback
        // below.
        callbackLoginPrinter = ApiUtils.getLoginService().getLoginReportPrinterSetting(new RequestRSAModel(map));
        callbackLoginPrinter.enqueue(new Callback<LoginStatusModel>() {
            @Override
            public void onResponse(Call<LoginStatusModel> call, Response<LoginStatusModel> response) {
                // This local variable hides the field of the same name, so the field is written
                // through PrintSettingActivity.this.
                LoginStatusModel jsonLoad = response.body();
                if (response.isSuccessful() && jsonLoad != null) {
                    PrintSettingActivity.this.jsonLoad = jsonLoad.getData().getPrinter_setting();
                    List<PrintSetting> lstPrintSetting = new ArrayList<>();
                    Gson gson = new Gson();
                    Type typeOfT = new TypeToken<List<PrintSetting>>() {
                    }.getType();
                    // If parsing throws, the error toast is shown and the local printers are left
                    // untouched.
                    try {
                        lstPrintSetting = gson.fromJson(PrintSettingActivity.this.jsonLoad, typeOfT);
                        // A null result from Gson becomes an empty list, so the sync goes on,
                        // deletes every local printer, and inserts none.
                        if (lstPrintSetting == null)
                            lstPrintSetting = new ArrayList<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.customToast(getResources().getString(R.string.message_error_load),PrintSettingActivity.this);
                        mProgressDialog.cancelDialog();
                        return;
                    }
                    // Deletion happens only after the JSON has parsed. The local table is then
                    // replaced entirely, not merged: printers that exist only on this device are
                    // lost.
                    WorkWithDb.getInstance().deleteAllPrinters(WorkWithDb.getInstance().getAllListPrinter());
                    int sizeListPrint = CollectionUtils.isEmpty(lstPrintSetting) ? 0 : lstPrintSetting.size();
                    for (int i = 0; i < sizeListPrint; i++) {
                        PrinterModel printer = new PrinterModel();
                        printer.setMac(lstPrintSetting.get(i).getMac());
                        printer.setName(lstPrintSetting.get(i).getName());
                        printer.setType(lstPrintSetting.get(i).getType());
                        printer.setPaperSize(lstPrintSetting.get(i).getPaperSize());
                        printer.setStatus(lstPrintSetting.get(i).getStatus());
                        // The server's memo_4 becomes the model's advance config, which reverses
                        // the mapping in loadPrintSetting.
                        printer.setAdvanceConfig(lstPrintSetting.get(i).getMemo_4());
                        printer.setMemo_1(lstPrintSetting.get(i).getMemo_1());
                        printer.setMemo_2(lstPrintSetting.get(i).getMemo_2());
                        printer.setMemo_3(lstPrintSetting.get(i).getMemo_3());
                        printer.setTimeCreated(lstPrintSetting.get(i).getTimeCreated());
                        printer.setTimeModified(lstPrintSetting.get(i).getTimeModified());
                        printer.setType_connect(lstPrintSetting.get(i).getType_connect());
                        WorkWithDb.getInstance().insert(printer);
                    }
                    // Reloads from the database rather than using the parsed list, so the screen
                    // shows what was actually stored.
                    loadPrintSetting();
                    CustomToast.customToast(getResources().getString(R.string.message_success_load),PrintSettingActivity.this);
                    mProgressDialog.cancelDialog();
                } else {
                    // This covers a non-2xx status or an empty body; the local table is left as it
                    // was.
                    CustomToast.customToast(getResources().getString(R.string.message_error_load),PrintSettingActivity.this);
                    mProgressDialog.cancelDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginStatusModel> call, Throwable t) {
                // This covers transport failures, such as no connection or a timeout.
                CustomToast.customToast(getResources().getString(R.string.message_error_load),PrintSettingActivity.this);
                mProgressDialog.cancelDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_print_setting_load:
                if (CheckingInternet.checkingInternet(this)) {
                    // Theme 0 is treated as the light theme and picks the light dialog style; any
                    // other theme uses the default style.
                    boolean isLight = ThemeManager.getInstance().getCurrentTheme() == 0;
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(isLight ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            super.onNegativeActionClicked(fragment);
                        }

                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                            // The sync runs only after the user confirms, because it overwrites
                            // the local printers; the negative action only closes the dialog.
                            synchronizedPrinter();
                        }

                    };
                    builder.message(getResources().getString(R.string.message_question_synchronized))
                            .title(getResources().getString(R.string.title_Synchronized_printer))
                            .positiveAction(getResources().getString(R.string.yes))
                            .negativeAction(getResources().getString(R.string.no));
                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(getSupportFragmentManager(), null);
                } else {
                    CustomToast.customToast(getResources().getString(R.string.message_synchronized_need_connect_network),this);
                }
                break;
            case R.id.btn_print_setting_upload:
                if (CheckingInternet.checkingInternet(this)) {
                    // An empty or null list sends nothing and shows message_print_load_error
                    // instead.
                    if (!CollectionUtils.isEmpty(mAdapterUI.getItems())) {
                        mProgressDialog.showDialog();
                        // The JSON uses the PrintSetting @SerializedName keys, so it has the same
                        // shape that synchronizedPrinter parses on load.
                        String printSettingToJson = new Gson().toJson(mAdapterUI.getItems());
                        SendFile sendFile = new SendFile();
                        Map<String, String> dataMap = new HashMap<>();
                        dataMap.put("token", GetDataToCommunicate.returnToken(this));
                        dataMap.put("printer_setting", printSettingToJson);
                        // The upload is started with the data map first; the callback is then
                        // attached to the call that sendFile returns.
                        sendFile.runUpload(dataMap);
                        sendFile.getCallBackPrinter().enqueue(new Callback<ChangeLanguageModel>() {
                            @Override
                            public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {
                                // Only the HTTP status decides which toast is shown; the response
                                // body is not read.
                                if (response.isSuccessful())
                                    CustomToast.customToast(getResources().getString(R.string.message_success_upload),PrintSettingActivity.this);
                                else
                                    CustomToast.customToast(getResources().getString(R.string.message_error_upload),PrintSettingActivity.this);
                                mProgressDialog.cancelDialog();
                            }

                            @Override
                            public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {
                                CustomToast.customToast(getResources().getString(R.string.message_error_upload),PrintSettingActivity.this);
                                mProgressDialog.cancelDialog();
                            }
                        });
                    } else {
                        CustomToast.customToast(getResources().getString(R.string.message_print_load_error),this);
                    }
                } else {
                    CustomToast.customToast(getResources().getString(R.string.message_upload_need_connect_network),this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must finish before setupUI, which
        // uses the bound toolbar, buttons and RecyclerView.
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);

        setupUI();
    }
}
