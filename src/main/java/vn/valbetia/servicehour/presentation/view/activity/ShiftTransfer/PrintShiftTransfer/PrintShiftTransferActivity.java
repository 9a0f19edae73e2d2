/*
 * Shows a shift-transfer printout in a fragment, draws the fragment's scroll content into a bitmap
 * and sends it to the first stored printer, closing the screen when the print completes. The
 * ShiftTransferModel arrives as JSON in the intent extra "object". That JSON builds the fragment
 * and is parsed again for the report screen. A BlueToothService reports to mhandler, and on
 * connection the handler writes heightMeasure, a printer value and the base64 bitmap to shared
 * preferences before starting PrintServiceCustom. LAN results come through handlerLanPrinter:
 * signal 0 shows an error, 1 finishes the activity.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.customview.SettingTextPrintUtil;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.ReportShiftTransferActivity;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentChooseDevice;
import vn.valbetia.servicehour.service.PrintServiceCustom;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.BlueToothService;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.EncodeDecode;
import vn.valbetia.servicehour.task.ServiceRunning;
import vn.valbetia.servicehour.task.print.LanPrinter;
import vn.valbetia.servicehour.task.round_printer.model.PrintTaskModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

/**
 * Acts as the device chooser's close listener; onClickListener removes that fragment.
 */
public class PrintShiftTransferActivity extends BaseActivity implements FragmentChooseDevice.OnCloseChooseDeviceClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    PrintShiftTransferFragment fragment;

    /**
     * Message codes for mhandler; it acts only on MESSAGE_STATE_CHANGE, with the Bluetooth state
     * in arg1.
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;

    private BlueToothService mBTService = null;
    /**
     * Assigned in processHandlerMessage: what 1 stops the Bluetooth scan and what 0 does nothing.
     */
    public Handler handler = null;
    public Handler mhandler;

    /**
     * Both values are written to shared preferences when the Bluetooth service reports CONNECTED.
     */
    public int heightMeasure;
    public Bitmap bitmap;

    /**
     * JSON form of the ShiftTransferModel, read from the intent in onCreate and passed to the
     * fragment and the report screen.
     */
    protected String objectJson = "";

    /**
     * Message obj must be a LanPrinter.ResultPrinter; any signal other than 0 or 1 is ignored.
     */
    final Handler handlerLanPrinter = new Handler(msg -> {
        LanPrinter.ResultPrinter rs = (LanPrinter.ResultPrinter) msg.obj;
        switch (rs.signal) {
            case 0: {
                CustomToast.customToast(PrintShiftTransferActivity.this, getResources().getString(R.string.message_error_print), Toast.LENGTH_LONG);
                printFailed();
                break;
            }
            case 1: {
                printBillSuccess();
                break;
            }
        }
        return false;
    });

    /**
     * Serializes the model with Gson under "object", the key onCreate reads back.
     */
    public static Intent getCallingIntent(Context context, ShiftTransferModel shiftTransferModel) {
        Intent intent = new Intent(context, PrintShiftTransferActivity.class);
        intent.putExtra("object", new Gson().toJson(shiftTransferModel));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingTextPrintUtil.checkSunmiPrinter57("0");
        setContentViewLayout();
        // Must come before setupFragmentContentPrint, which hands objectJson to the new fragment.
        objectJson = getIntent().getStringExtra("object");
        setupFragmentContentPrint(savedInstanceState);
        setupToolbar();
        // mhandler has to exist before the next line passes it to BlueToothService, or the service
        // would get null.
        setHandler();
        mBTService = new BlueToothService(this, mhandler);
        processHandlerMessage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_print_shift_transfer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.print_order) {
            // print(7) runs inside the callback given to the fragment, so printing starts only
            // when the fragment invokes it.
            fragment.setShowMoreInvisible(() -> {
                print(7);
            });
        } else if (R.id.listOrdersInSale == item.getItemId()) {
            // The model is rebuilt from the stored JSON each time rather than kept as a field.
            ShiftTransferModel shiftTransferModel = new Gson().fromJson(objectJson, ShiftTransferModel.class);
            startActivity(ReportShiftTransferActivity.getCallingIntent(getApplicationContext(), shiftTransferModel, 2));
        }
        return super.onOptionsItemSelected(item);
    }

    private void processHandlerMessage() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        mBTService.StopScan();
                        break;
                }
            }
        };
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fragment under "fragmentSaved" so that setupFragmentContentPrint can restore
        // the same instance with that key.
        getSupportFragmentManager().putFragment(outState, "fragmentSaved", fragment);
    }

    /**
     * Only the first printer stored under "0" is used. Status 1 queues the print, another status
     * or an empty list opens a setup dialog, and a null list does nothing. Any
     * NullPointerException in the block shows the "Bluetooth not supported" dialog.
     */
    protected void print(final int typeBill) {
        try {
            SettingTextPrintUtil.setIsSunmiPrinter57(false);
            List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter("0");
            if (listPrinter != null) {
                if (listPrinter.size() > 0) {
                    // Keeps one capture in the bitmap field for the Bluetooth path; printImmediate
                    // below is given a second, separate capture.
                    this.bitmap = screenCapture();
                    PrinterModel printer = listPrinter.get(0);
                    if (printer.getStatus() == 1) {
                        PrintTaskModel printTaskModel = new PrintTaskModel();
                        printTaskModel.setTypePrintTask(0);
                        printTaskModel.setTypePrinter(0);
                        printTaskModel.setTimesPrint(1);
                        printTaskModel.setKindOfBillPrint(typeBill);
                        printTaskModel.setTimestampPrint(Calendar.getInstance().getTimeInMillis());
                        // Both callbacks call printBillSuccess, so the activity finishes whether
                        // the queued print succeeds or fails.
                        PrintRoundQueue.printImmediate(screenCapture(), PrintShiftTransferActivity.this, printTaskModel, new PrintRoundQueue.OnPrintCommandListener() {
                            @Override
                            public void printSuccess() {
                                printBillSuccess();
                            }

                            @Override
                            public void printFailed() {
                                printBillSuccess();
                            }
                        });
                    } else {
                        AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_block_print_machine));
                    }
                } else {
                    AttentionDialog.showAndSetupPrinter(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_setting_print_machine));
                }
            }
        } catch (NullPointerException e) {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_device_not_support_bluetooth));
        }
    }

    /**
     * Empty hook called on a LAN failure; subclasses can override it.
     */
    protected void printFailed() {
    }

    /**
     * Closing the activity is the success action for both the LAN and queue paths.
     */
    protected void printBillSuccess() {
        finish();
    }

    /**
     * Draws the scroll view's first child into an ARGB_8888 bitmap of its size, using 4 bytes per
     * pixel, so a 384×1200 child takes 1,843,200 bytes. The child must already be laid out,
     * because a zero width or height makes createBitmap throw IllegalArgumentException.
     */
    protected Bitmap screenCapture() {
        Bitmap b = Bitmap.createBitmap(fragment.sclPrintShiftTransfer.getChildAt(0).getWidth(), fragment.sclPrintShiftTransfer.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        fragment.sclPrintShiftTransfer.getChildAt(0).draw(c);
        return b;
    }

    private void setHandler() {
        mhandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MESSAGE_STATE_CHANGE) {
                    switch (msg.arg1) {
                        case BlueToothService.CONNECTED:

                            CustomToast.customToast(PrintShiftTransferActivity.this, getResources().getString(R.string.message_success_connection), Toast.LENGTH_LONG);
                            // The height, printer value and PNG bitmap are stored before the
                            // service starts. The quality of 100 does not matter for PNG, which is
                            // lossless.
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.detail.height", heightMeasure);
                            SharedPreferenceManage.getInstance().putInt("vn.valbetia.servicehour.print.PRINTER", 0);
                            String base64 = EncodeDecode.encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
                            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.print.detail.bitmap", base64);
                            Intent serviceIntent2 = new Intent(PrintShiftTransferActivity.this, PrintServiceCustom.class);
                            ServiceRunning.startServiceMainOrBackgroundThread(PrintShiftTransferActivity.this, serviceIntent2);
                            break;
                        case BlueToothService.CONNECTION_LOST:
                            // Only arg2 -1 shows the closed-connection toast; other values stay
                            // silent.
                            switch (msg.arg2) {
                                case -1:
                                    CustomToast.customToast(PrintShiftTransferActivity.this, getResources().getString(R.string.message_close_connect), Toast.LENGTH_LONG);
                                    break;
                            }
                            break;
                        case BlueToothService.CONNECT_FAILED:
                            CustomToast.customToast(PrintShiftTransferActivity.this, getResources().getString(R.string.message_error_connection), Toast.LENGTH_LONG);
                            break;
                    }
                }
            }
        };

    }
    @Override
    public void onClickListener() {
        // Removes the device chooser with custom animations only if it is present; otherwise
        // nothing happens.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_bluetooth_device) != null) {
            // Get the support fragment manager
            FragmentManager fragmentManager = getSupportFragmentManager();
            // This local variable hides the fragment field; it refers to the Bluetooth device
            // fragment, not the print fragment.
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_bluetooth_device);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit_close, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Reads the same first child that screenCapture draws, so it returns 0 before layout.
     */
    protected int getHeightFragment() {
        View child = fragment.sclPrintShiftTransfer.getChildAt(0);
        return child.getHeight();
    }

    protected void setContentViewLayout() {
        setContentView(R.layout.activity_print_shift_transfer);
        // Binding must follow setContentView, because the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    protected void setupFragmentContentPrint(@Nullable Bundle savedInstanceState) {
        // On a first launch it builds a new fragment from the JSON with an empty second argument.
        // After recreation it takes the instance saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            fragment = PrintShiftTransferFragment.newInstance(objectJson, "");
            replaceFragment(R.id.fragment, fragment);
        } else {
            fragment = (PrintShiftTransferFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragmentSaved");
        }
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setTitle(R.string.title_print_shift_transfer);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow closes the activity instead of using the default up navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
