/*
 * Provides the socket settings screen, where the user picks a role from a spinner, edits the
 * server IP and port, watches a state text and a list of connected devices, and runs one
 * multi-purpose button. The activity is a passive view: it forwards user actions to
 * SocketSettingsPresenter, and the presenter pushes values, visibility and the button mode back
 * through the SocketSettingsView methods. onCreate binds views, builds the toolbar, adapter and
 * presenter, then loads the saved role and starts a timer that asks the presenter to refresh. The
 * button's behaviour depends on currentStateSaveButton, which only changeStateButtonSave updates.
 */
package vn.valbetia.servicehour.presentation.features.socket_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.Timer;
import java.util.TimerTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.service.socket.IpAddressHelper;

public class SocketSettingsActivity extends AppCompatActivity implements SocketSettingContract.SocketSettingsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_activity_socket_settings_ip_device)
    TextView tvIpDevice;
    @BindView(R.id.sp_activity_socket_settings_role)
    Spinner spRole;
    @BindView(R.id.edt_activity_socket_settings_ip_server)
    EditText edtIpServer;
    @BindView(R.id.ibt_activity_socket_settings_sync)
    ImageButton ibtSync;
    @BindView(R.id.tv_activity_socket_settings_state)
    TextView tvState;
    @BindView(R.id.edt_activity_socket_settings_port)
    EditText edtPort;
    @BindView(R.id.lnl_activity_socket_settings_area_statistic)
    LinearLayout lnlAreaStatistic;
    @BindView(R.id.tv_activity_socket_settings_num_device_connect)
    TextView tvNumDeviceConnect;
    @BindView(R.id.lnl_activity_socket_settings_list_device_connect)
    LinearLayout lnlAreaListDeviceConnect;
    @BindView(R.id.rv_activity_socket_settings_list_device)
    RecyclerView rvListDevice;
    @BindView(R.id.lnl_activity_socket_settings_area_general_information)
    LinearLayout lnlAreaInformation;
    @BindView(R.id.lnl_activity_socket_settings_area_port)
    LinearLayout lnlAreaPort;
    @BindView(R.id.pv_activity_socket_settings_loading)
    ProgressView pvLoading;
    @BindView(R.id.btn_activity_socket_settings_save)
    Button btnSave;

    private SocketSettingsPresenter mPresenter;

    private Timer timerRefresh;

    /**
     * Until the presenter calls changeStateButtonSave, a click on btnSave takes the CLOSE branch
     * and leaves the screen.
     */
    private int currentStateSaveButton = STATE_BUTTON_CLOSE;

    // ================== Constant ==================
    public static final int STATE_BUTTON_SAVE = 0;
    public static final int STATE_BUTTON_START = 1;
    public static final int STATE_BUTTON_STOP = 2;
    public static final int STATE_BUTTON_CLOSE = 3;
    public static final int STATE_BUTTON_CHECK = 4;

    SocketDeviceAdapter socketDeviceAdapter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SocketSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_settings);
        // Must run before setControl, which uses the bound toolbar and rvListDevice; the Unbinder
        // it returns is not kept.
        ButterKnife.bind(this);
        // Order matters: setControl creates mPresenter, which setData and the refresh timer both
        // dereference.
        setControl();
        setData();
        setEvent();
        refreshData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.socket_settings));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the background timer, which would otherwise keep posting presenter
        // refreshes after the activity is gone; any exception here, such as a null timer, is
        // swallowed.
        try {
            timerRefresh.cancel();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshData() {
        timerRefresh = new Timer();
        TimerTask timerTaskRefresh = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the presenter call is posted to the
                // main thread, where views may be touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.refreshData();
                    }
                });
            }
        };
        // First refresh after 3000 ms, then repeated with a 2000 ms delay between runs, e.g. at
        // about 3 s, 5 s, 7 s.
        timerRefresh.schedule(timerTaskRefresh, 3000, 2000);
    }

    private void setControl() {
        initToolbar();
        // The adapter is given the static IpAddressHelper.listDeviceConnect; refreshListDevice
        // never passes a new list and only calls notifyDataSetChanged.
        socketDeviceAdapter = new SocketDeviceAdapter(this, IpAddressHelper.listDeviceConnect);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvListDevice.setLayoutManager(layoutManager);
        rvListDevice.setAdapter(socketDeviceAdapter);

        mPresenter = new SocketSettingsPresenter(this, this);
    }

    private void setData() {
        // Falls back to role 0 when no role has been saved; the same value is used to restore the
        // spinner when an unsupported role is picked.
        mPresenter.currentRole = SharedPreferenceManage.getInstance()
                .getInt(Constants.KEY_CURRENT_ROLE_SOCKET, 0);
        mPresenter.setDataView(mPresenter.currentRole);
        mPresenter.checkStateButtonSave(mPresenter.currentRole);
    }

    private void setEvent() {
        // Returning false lets the touch still reach the EditText for focus and typing; the
        // presenter is only consulted.
        edtPort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPresenter.checkStateToEdit();
                return false;
            }
        });
        edtIpServer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPresenter.checkStateToEdit();
                return false;
            }
        });
        spRole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions 2 and 3 are rejected with a not-supported toast and the spinner is set
                // back to the presenter's current role; positions 0 and 1 go to onChangeRole.
                if (position == 2 || position == 3) {
                    showToastAlert("Phiên bản này chưa hỗ trợ!");
                    spRole.setSelection(mPresenter.currentRole);
                } else {
                    mPresenter.onChangeRole(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Dispatches on the current mode, e.g. after changeStateButtonSave(STATE_BUTTON_START) a
        // click calls startSocketService with the spinner's selected position.
        btnSave.setOnClickListener(view -> {
            if (currentStateSaveButton == STATE_BUTTON_SAVE) {
                // Passes the raw field text; validation and error display are left to the
                // presenter through showAlertIpServerError and showAlertPortServerError.
                mPresenter.saveDataConfig(edtIpServer.getText().toString(), edtPort.getText().toString(),
                        spRole.getSelectedItemPosition());
            } else if (currentStateSaveButton == STATE_BUTTON_START) {
                mPresenter.startSocketService(spRole.getSelectedItemPosition());
            } else if (currentStateSaveButton == STATE_BUTTON_STOP) {
                mPresenter.stopServiceSocket(spRole.getSelectedItemPosition());
            } else if (currentStateSaveButton == STATE_BUTTON_CLOSE) {
                onBackPressed();
            } else {
                // Reached for STATE_BUTTON_CHECK and for any unmatched mode value.
                mPresenter.checkConnectWithServer();
            }
        });
        ibtSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.syncDataFromServer();
            }
        });
    }

    @Override
    public void setIpDevice(String ip) {
        // TextUtils.isEmpty is true for both null and "", so either clears the label.
        if (!TextUtils.isEmpty(ip)) {
            tvIpDevice.setText(ip);
        } else {
            tvIpDevice.setText("");
        }
    }

    @Override
    public void setSpinerRole(int position) {
        spRole.setSelection(position);
    }

    @Override
    public void setIpServer(String ip, boolean isEnabled) {
        // A null or empty ip keeps the text already in the field, but the enabled flag is always
        // applied.
        if (!TextUtils.isEmpty(ip)) {
            edtIpServer.setText(ip);
        }
        edtIpServer.setEnabled(isEnabled);
    }

    @Override
    public void showAlertIpServerError(String alert) {
        edtIpServer.setError(alert);
    }

    @Override
    public void setValueState(String state) {
        if (!TextUtils.isEmpty(state)) {
            tvState.setText(state);
        } else {
            tvState.setText("");
        }
    }

    @Override
    public void setPort(int port) {
        // The int is shown as-is, so 0 appears as "0".
        edtPort.setText(port + "");
    }

    @Override
    public void showAlertPortServerError(String alert) {
        edtPort.setError(alert);
    }

    @Override
    public void setAmountDeviceConnect(int amount) {
        tvNumDeviceConnect.setText(amount + "");
    }

    @Override
    public void startLoading() {
        pvLoading.start();
    }

    @Override
    public void stopLoading() {
        pvLoading.stop();
    }

    @Override
    public void showToastAlert(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogAlert(String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        // A null listener means the positive button only dismisses the dialog.
        builder.setPositiveButton("Đồng ý", null);
        builder.show();
    }

    @Override
    public void showAreaStatistic(Boolean isShow) {
        // The Boolean is unboxed, so a null argument throws NullPointerException; the same holds
        // for the three show methods below.
        if (isShow)
            lnlAreaStatistic.setVisibility(View.VISIBLE);
        else
            lnlAreaStatistic.setVisibility(View.GONE);
    }

    @Override
    public void showAreaDeviceConnect(Boolean isShow) {
        if (isShow)
            lnlAreaListDeviceConnect.setVisibility(View.VISIBLE);
        else
            lnlAreaListDeviceConnect.setVisibility(View.GONE);
    }

    @Override
    public void showAreaGenaralInformation(Boolean isShow) {
        if (isShow)
            lnlAreaInformation.setVisibility(View.VISIBLE);
        else
            lnlAreaInformation.setVisibility(View.GONE);
    }

    @Override
    public void showPort(Boolean isShow) {
        // GONE removes the port area from layout, not just from view.
        if (isShow)
            lnlAreaPort.setVisibility(View.VISIBLE);
        else
            lnlAreaPort.setVisibility(View.GONE);
    }

    @Override
    public void refreshListDevice() {
        // The adapter is created in setControl during onCreate; the null check covers calls made
        // before that.
        if (socketDeviceAdapter != null) {
            socketDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeStateButtonSave(int state) {
        // An unknown state leaves both the label and currentStateSaveButton unchanged.
        if (state == STATE_BUTTON_SAVE) {
            btnSave.setText("Lưu");
            currentStateSaveButton = STATE_BUTTON_SAVE;
        } else if (state == STATE_BUTTON_START) {
            btnSave.setText("Khởi động");
            currentStateSaveButton = STATE_BUTTON_START;
        } else if (state == STATE_BUTTON_STOP) {
            btnSave.setText("Dừng dịch vụ");
            currentStateSaveButton = STATE_BUTTON_STOP;
        } else if (state == STATE_BUTTON_CLOSE) {
            btnSave.setText("Đóng");
            currentStateSaveButton = STATE_BUTTON_CLOSE;
        } else if (state == STATE_BUTTON_CHECK) {
            btnSave.setText("Kiểm tra");
            currentStateSaveButton = STATE_BUTTON_CHECK;
        }
    }
}
