/*
 * Hosts the screen where the user enters the server IP and port for the print client and sees the
 * device's own IP. onCreate binds views, builds the presenter, asks it to fill the fields and then
 * wires the buttons, in that order. On Save, the field text is copied into the presenter's public
 * ipServer and portServer before onSave runs. The presenter calls back into this activity to show
 * values, toasts, dialogs, loading and the Save button label.
 */
package vn.valbetia.servicehour.presentation.view.activity.setup_print_client;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CustomToast;

public class PrintClientSetting extends BaseActivity implements PrintClientContracts.PrintClientSettingView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_activity_socket_settings_ip_server)
    EditText edtIpServer;
    @BindView(R.id.ibt_activity_socket_settings_sync)
    ImageButton ibtSync;
    @BindView(R.id.tv_activity_socket_settings_ip_device)
    TextView tvIpDevice;
    @BindView(R.id.edt_activity_socket_settings_port)
    EditText edtPort;
    /**
     * Not bound by ButterKnife; it is created in setControl and must exist before getDataView or
     * any click handler runs.
     */
    PrintClientSettingPresenter mPresenter;
    @BindView(R.id.pv_activity_print_client_setting_loading)
    ProgressView pvLoading;
    @BindView(R.id.btn_activity_print_client_setting_save)
    Button btnSave;


    /**
     * Trả về 1 intent để chuyển màn
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, PrintClientSetting.class);
    }

    //region METHOD OF ACTIVITY
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_client_setting);
        // Must precede setControl, because setSupportActionBar needs the bound toolbar.
        ButterKnife.bind(this);
        // setControl creates the presenter that getDataView and setEvent both use, so this order
        // cannot be swapped.
        setControl();
        getDataView();
        setEvent();
    }
    //endregion

    //region INIT COMPONENT
    private void getDataView() {
        // The presenter loads saved IP and port and may start a server fetch when either is
        // missing.
        mPresenter.setDataToView();
    }
    //endregion

    //region INIT VIEW
    private void setControl() {
        mPresenter = new PrintClientSettingPresenter(this, getSupportFragmentManager(), this);
        // init toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.setup_adress_print_local));
    }
    //endregion


    //region INIT EVENT
    private void setEvent() {

        ibtSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.syncData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads these public fields in onSave, so they must be set first.
                mPresenter.ipServer = edtIpServer.getText().toString();
                try {
                    // An empty field becomes 0. A non-numeric entry such as "abc" throws and also
                    // becomes 0, which the presenter's range check then rejects. "70000" parses,
                    // but is rejected there too.
                    mPresenter.portServer = TextUtils.isEmpty(edtPort.getText().toString()) ? 0 : Integer.parseInt(edtPort.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    mPresenter.portServer = 0;
                }


                mPresenter.onSave();
            }
        });

    }
    //endregion


    //region METHOD OF PARENT
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion


    @Override
    public void setIpServer(String ip) {
        // Null and empty both clear the field, so a blank server IP never leaves stale text.
        if (!TextUtils.isEmpty(ip)) {
            edtIpServer.setText(ip);
        } else {
            edtIpServer.setText("");
        }

    }

    @Override
    public void setIpDevice(String ipAddress) {
        if (!TextUtils.isEmpty(ipAddress)) {
            tvIpDevice.setText(ipAddress);
        } else {
            tvIpDevice.setText("");
        }
    }

    @Override
    public void setPort(int port) {
        // Port 0, the unset value, is shown as "0".
        edtPort.setText("" + port);
    }

    @Override
    public void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        // The button only dismisses the dialog; the screen stays open.
        builder.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.show();
    }

    @Override
    public void showAlertDialogError(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, and its only button closes the activity. The presenter uses this when
        // the initial server fetch cannot run or fails.
        builder.setCancelable(false);
        builder.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });

        builder.show();
    }

    @Override
    public void showLoading() {
        pvLoading.start();
    }

    @Override
    public void stopLoading() {
        // Failures while stopping the progress view are printed and swallowed, so a stop call from
        // a server callback cannot crash the screen.
        try {
            pvLoading.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String message) {
        CustomToast.customToast(message, this);
    }

    @Override
    public void changeStateButtonSave(int currentButtonState) {
        // The state is stored in the presenter even for values other than 0 or 1, but only those
        // two change the label.
        mPresenter.currentButtonSaveState = currentButtonState;
        // 0: nút kiểm tra, 1: nút đóng
        switch (currentButtonState) {
            case 0:
                btnSave.setText("Kiểm tra");
                break;

            case 1:
                btnSave.setText("Đóng");
                break;

        }
    }
}
