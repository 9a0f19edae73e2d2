/*
 * Screen that shows the print queue and lets the user cancel, print or reset queued bills.
 * onCreate binds the views, creates a ViewQueuePrintPresenter and places a ViewQueuePrintFragment
 * in the container. The presenter reloads the queue on resume, on pull to refresh, on the refresh
 * menu item and on each queue-printer broadcast, and returns the list through
 * onGetListQueuePrinter into the fragment's adapter. The buttons pass the adapter's current list
 * back to the presenter, and confirmations go through AlertDialogShiftTransferFragment. The
 * receiver registered in onCreate is unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package vn.valbetia.servicehour.presentation.view.activity.queue_print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.adapter.ItemPrintQueueModel;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.round_printer.utils.PrintRoundQueueUtils;

public class ViewQueuePrintActivity extends BaseActivity implements ViewQueuePrintContact.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.btn_print_all)
    Button btnPrintAll;
    @BindView(R.id.progessView)
    ProgressView progressview;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    ViewQueuePrintPresenter mPresenter;
    ViewQueuePrintFragment viewQueuePrintFragment;
    /**
     * Any broadcast matching the filter registered in onCreate reloads the queue; mPresenter is
     * assigned before registration, so it is set whenever this runs.
     */
    BroadcastReceiver receiverQueuePrinter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.start();
        }
    };

    /**
     * Builds the explicit intent that opens this screen; it carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ViewQueuePrintActivity.class);
    }

    /**
     * Asks for confirmation, then removes the stored print bitmaps and shows a success or error
     * toast based on the boolean result. onLoading and onLoaded bracket the removal, which runs
     * inside onAccept on the main thread.
     */
    private void recyclerFolderBitmap() {
        AlertDialogShiftTransferFragment alertDialogShiftTransferFragment = new AlertDialogShiftTransferFragment();
        alertDialogShiftTransferFragment.setmIdMessage(R.string.question_recycle_bitmap_folder);
        alertDialogShiftTransferFragment.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                onLoading();
                if (PrintRoundQueueUtils.recycleBitmapFolder()) {
                    CustomToast.customToast(ViewQueuePrintActivity.this, getResources().getString(R.string.message_success_delete), 1);
                } else{
                    CustomToast.customToast(ViewQueuePrintActivity.this, getResources().getString(R.string.message_error_delete), 1);
                }
                onLoaded();
            }

            @Override
            public void onCancel() {

            }
        });
        alertDialogShiftTransferFragment.show(getSupportFragmentManager(), "fragmentShiftDialog");

    }

    /**
     * Wires the three bottom buttons; it must run after ButterKnife.bind and after the fragment is
     * created, because the handlers use both.
     */
    private void setActionForQueuePrint() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogShiftTransferFragment alertDialogShiftTransferFragment = new AlertDialogShiftTransferFragment();
                alertDialogShiftTransferFragment.setActionMessage(getResources().getString(R.string.cancel_print_bill),
                        getResources().getString(R.string.close));
                alertDialogShiftTransferFragment.setmIdMessage(R.string.question_cancel_print_bill);
                alertDialogShiftTransferFragment.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
                    @Override
                    public void onAccept() {
                        // Passes the adapter's whole current list, which exists only once the
                        // fragment's onCreateView has run.
                        mPresenter.cancelPrintBill(viewQueuePrintFragment.getQueuePrintAdapter().getList());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                alertDialogShiftTransferFragment.show(getSupportFragmentManager(), "fragmentShiftDialog");
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onLoaded is what turns this spinner off again.
                swipeRefresh.setRefreshing(true);
                mPresenter.print(viewQueuePrintFragment.getQueuePrintAdapter().getList());
            }
        });
        btnPrintAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the failed entries and closes the screen at once, without waiting for any
                // result.
                mPresenter.resetPrinterFailedInQueue();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_queue_print);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.title_print_queue));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the receiver and the refresh listener are registered, because both call
        // it.
        mPresenter = new ViewQueuePrintPresenter(this, this);
        registerReceiver(receiverQueuePrinter, new IntentFilter("vn.valbetia.servicehour.SIGNAL_SERVICE_QUEUE_PRINTER"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.start();
            }
        });
        // A column count of 1 makes the fragment use a single-column linear list.
        viewQueuePrintFragment = ViewQueuePrintFragment.newInstance(1);
        replaceFragment(R.id.fragment, viewQueuePrintFragment);
        setActionForQueuePrint();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_status_print, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(receiverQueuePrinter);
    }

    @Override
    public void onGetListQueuePrinter(List<ItemPrintQueueModel> mListData) {
        viewQueuePrintFragment.setAdapter(mListData);
    }

    @Override
    public void onLoaded() {
        progressview.stop();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoading() {
        progressview.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.setting) {
            // Opens the same settings intent that the print-failure dialog uses.
            Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(this, 12);
            startActivity(intent);
        } else if (item.getItemId() == R.id.delete_bitmaps) {
            recyclerFolderBitmap();
        } else if (item.getItemId() == R.id.refresh) {
            mPresenter.start();
        }
        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrintFailed() {
        AlertDialogShiftTransferFragment alertDialogShiftTransferFragment = new AlertDialogShiftTransferFragment();
        alertDialogShiftTransferFragment.setActionMessage(getResources().getString(R.string.title_activity_config_printer),
                getResources().getString(R.string.ok));
        alertDialogShiftTransferFragment.setmIdMessage(R.string.message_print_error);
        alertDialogShiftTransferFragment.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(ViewQueuePrintActivity.this, 12);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        // The fragment manager throws if a dialog is committed after the activity has saved its
        // state; any such exception is swallowed, so the dialog is simply not shown.
        try {
            alertDialogShiftTransferFragment.show(getSupportFragmentManager(), "fragmentShiftDialogPrintFailed");
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from settings or another
        // screen.
        mPresenter.start();
    }

    /**
     * Left empty; the activity keeps its own presenter in mPresenter.
     */
    @Override
    public void setPresenter(ViewQueuePrintContact.Presenter presenter) {

    }
}
