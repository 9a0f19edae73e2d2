/*
 * Shows one inventory transaction master passed in the launching intent and lets the user cancel
 * it. onCreate reads the parcelable master and picks the list mode from its type. setupView then
 * wires the click listeners and the RecyclerView adapter and posts "done" to a Handler, which
 * fills the header views from master. Cancelling asks for confirmation, starts an AsyncTask that
 * enqueues a remove request, and finishes the activity. A receiver on SIGNAL_REMOVE_TRANSACTION,
 * registered in onResume and unregistered in onStop, shows a toast, sets result
 * CODE_REMOVE_TRANSACTION and finishes.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.victor.loading.rotate.RotateLoading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.server_interface.inventory.OnTransactionInventory;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.presentation.view.activity.PrintOrderActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.DetailCheckingInventoryAdapterV2;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.DetailInventoryMasterAdapterV2;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.convert.ConvertInventoryTransactionSubType;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;

public class DetailInventoryTransactionMasterActivityV2 extends BaseActivity {

  /**
   * Passed to setResult when the remove broadcast arrives, which lets the launching screen see
   * that the transaction was removed.
   */
  private static final int CODE_REMOVE_TRANSACTION = 1010111;
  /**
   * Broadcast action the receiver filters on, so a sender must use exactly this string to close
   * the screen.
   */
  private static final String SIGNAL_REMOVE_TRANSACTION =
      "vn.valbetia.servicehour.inventory.SIGNAL_REMOVE_INVENTORY_TRANSACTION";

  @BindView(R.id.tv_detail_master_type_sub_type) TextView tvType;
  @BindView(R.id.tv_detail_master_type_code) TextView tvCode;
  @BindView(R.id.tv_detail_master_type_source_id) TextView tvSourceId;
  @BindView(R.id.tv_detail_master_type_regdate_local) TextView tvRegdateLocal;
  @BindView(R.id.rv__detail_master) RecyclerView rvDetail;
  @BindView(R.id.iv_toolbar_master_back) ImageView toolbar;
  @BindView(R.id.tv_toolbar_master_cancel) TextView tvCancel;
  @BindView(R.id.tv_toolbar_master_copy) TextView tvCopy;
  @BindView(R.id.edt_new_transaction_total) EditText edtTotal;
  @BindView(R.id.edt_new_transaction_total_thu_chi) EditText edtTotalThuChi;
  @BindView(R.id.edt_new_transaction_total_remain) EditText edtRemain;
  @BindView(R.id.edt_new_transaction_discount_price) EditText edtDiscountPrice;
  @BindView(R.id.edt_new_transaction_discount_percent) EditText edtDiscountPercent;
  @BindView(R.id.edt_new_transaction_group) EditText edtGroup;
  @BindView(R.id.cbx_new_transaction) CheckBox cbxCreate;
  @BindView(R.id.tv_new_transaction_who) TextView tvWho;
  @BindView(R.id.tv_new_transaction_asset) TextView tvWallet;
  @BindView(R.id.edt_new_transaction_total_was_payment) TextView edtPayment;
  @BindView(R.id.tv_new_transaction_date) TextView tvDate;
  @BindView(R.id.rotate_detail_master) RotateLoading loading;
  @BindView(R.id.lnl_activity_detail_inventory_area_note) LinearLayout lnlAreaNote;
  @BindView(R.id.tv_activity_detail_inventory_note) TextView tvNote;

  /**
   * Parcelable read in onCreate and the source of every header field and of the item list, so it
   * must be present before setupView or the handler run.
   */
  private GetInventoryTransactionMasterModel master;
  private List<GetInventoryTransactionModel> transactions;
  private DetailInventoryMasterAdapterV2 adapter;
  private DetailCheckingInventoryAdapterV2 checkingInventoryAdapter;
  private Context context;

  // 0: regular transaction list, 1: inventory checking list
  private int type = 0;

  /**
   * Stops the rotating loader, and it is guarded against a null view because the handler calls it
   * on every message.
   */
  private void dismiss() {
    if (loading != null) {
      loading.stop();
    }
  }

  /**
   * Depends on context, master, transactions and type, which are all set in onCreate before this
   * method is called.
   */
  private void setupView() {

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AttentionDialog dialog =
            new AttentionDialog(context, getSupportFragmentManager());
        dialog.setListener(new ConfirmDialogListener() {
          @Override public void onConfirmClickListener() {
            // The token, shop_id and id entries become the parameters of the remove request, with
            // id taken from the master shown on screen.
            Map<String, String> params = new HashMap<>();
            params.put("token",
                GetDataToCommunicate.returnToken(DetailInventoryTransactionMasterActivityV2.this));
            params.put("shop_id",
                GetDataToCommunicate.returnShopId(DetailInventoryTransactionMasterActivityV2.this));
            params.put("id", master.getId());
            new TaskRemoveInventoryTransaction().execute(params);
            // The activity finishes right after the task starts, so the screen closes without
            // waiting for the server's reply.
            finish();
          }
        });
        dialog.showConfirm(
            getResources().getString(R.string.title_cancel_inventory_transaction_vote), "");
      }
    });

    tvCopy.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });

    // Looks up a locally stored order by the master's server source id and opens it for printing.
    // If no local order matches, it opens the detail report for that id with send type 0.
    tvSourceId.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (master != null) {
          OrderModel model = WorkWithDb.getInstance().getOrderBySvId(master.getSourceId());
          if (model != null) {
            Intent intent = PrintOrderActivity.getCallingIntent(context);
            // Both ids are passed as strings, using id + "".
            intent.putExtra("orderID", model.getId() + "");
            intent.putExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", model.getLocalId() + "");
            context.startActivity(intent);
          } else {
            Intent intent = new Intent(context, DetailReportActivity.class);
            intent.putExtra("orderId", master.getSourceId());
            intent.putExtra("vn.valbetia.servicehour.DETAIL_REPORT_SEND_TYPE", 0);
            startActivity(intent);
          }
        }
      }
    });

    rvDetail.setLayoutManager(new LinearLayoutManager(context));
    rvDetail.setNestedScrollingEnabled(false);
    // Type 0 uses the regular master adapter and type 1 the checking adapter. Both receive the
    // same transactions list, and only the adapter matching the type is created.
    if (type == 0) {
      adapter = new DetailInventoryMasterAdapterV2(context, transactions);
      rvDetail.setAdapter(adapter);
    } else if (type == 1) {
      checkingInventoryAdapter = new DetailCheckingInventoryAdapterV2(context, transactions);
      rvDetail.setAdapter(checkingInventoryAdapter);
    }

    // Posting through the handler defers the header fill to a later pass of the main looper, after
    // onCreate has returned.
    threadMsg("done");
  }

  /**
   * Reads the "message" entry from the Bundle. "done" fills the header and list, and any other
   * non-null text shows the error dialog.
   */
  private final Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      String aResponse = msg.getData().getString("message");

      if ((null != aResponse)) {
        try {
          // The loader stops whether the message signals success or an error.
          dismiss();
          if (aResponse.equals("done")) {
            if (tvType != null) {
              tvType.setText("" + ConvertInventoryTransactionSubType.convertToName(
                  GetDataToCommunicate.parseStringToIntDefaultZero(master.getSubType()),
                  GetDataToCommunicate.parseStringToIntDefaultZero(master.getType()), context));
            }
            if (tvCode != null) {
              tvCode.setText((master.getCode() != null && !master.getCode().equals(""))
                  ? master.getCode() + "" : "");
            }
            if (tvSourceId != null) {
              // A null or empty source id counts as 0 and hides the source row. A value such as
              // "1234" parses to 1234 and is shown.
              long sourceId = (master.getSourceId() != null && !master.getSourceId().equals(""))
                  ? Long.parseLong(master.getSourceId()) : 0;
              if (sourceId > 0) {
                findViewById(R.id.ll_detail_master_type_source_id).setVisibility(View.VISIBLE);
                tvSourceId.setText(sourceId + "");
              } else {
                findViewById(R.id.ll_detail_master_type_source_id).setVisibility(View.GONE);
              }
            }
            // The note area is only made visible here and never hidden, so its hidden state comes
            // from the layout.
            if (!TextUtils.isEmpty(master.getNote())) {
              lnlAreaNote.setVisibility(View.VISIBLE);
              tvNote.setText(master.getNote());
            }
            if (type == 0) {
              if (adapter != null) {
                // The adapters already got this list in setupView, and the list is handed over
                // again here.
                adapter.setTransactions(transactions);
              }
            } else if (type == 1) {
              if (checkingInventoryAdapter != null) {
                checkingInventoryAdapter.setTransactions(transactions);
              }
            }
            if (tvRegdateLocal != null) {
              // Reformats the created date from yyyy-MM-dd HH:mm:ss to the shorter dd-MM-yy form.
              tvRegdateLocal.setText("" + StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss",
                  "dd-MM-yy", master.getDateCreated()));
            }

            // The create checkbox is hidden on every "done" pass, whatever the master holds.
            cbxCreate.setVisibility(View.GONE);

          } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_detail),
                getResources().getString(R.string.message_error_get_info_vote_detail));
          }
        } catch (NullPointerException e) {
          // Only null-pointer failures are caught and logged, so any views after the failing one
          // stay unfilled.
          Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
        }
      }
    }
  };

  /**
   * Wraps the text under the key "message", which is the key handleMessage reads, and skips empty
   * text.
   */
  private void threadMsg(String msg) {

    if (!msg.equals(null) && !msg.equals("")) {
      Message msgObj = handler.obtainMessage();
      Bundle b = new Bundle();
      b.putString("message", msg);
      msgObj.setData(b);
      handler.sendMessage(msgObj);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_inventory_transaction_master);
    ButterKnife.bind(this);
    context = this;
    // The launching intent must carry this extra, because its items and type are dereferenced
    // right below.
    master = getIntent().getExtras().getParcelable("vn.valbetia.servicehour.EXTRA_MASTER_INVENTORY_TRANSACTION");

    transactions = master.getItems();

    // Type "3" selects checking mode. A null or empty type falls back to mode 0.
    if (master.getType() != null && !master.getType().equals("")
        && Integer.parseInt(master.getType()) == 3) {
      type = 1;
    } else {
      type = 0;
    }

    // The toolbar back icon simply closes the screen.
    toolbar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    setupView();
  }

  /**
   * The menu is inflated from a resource, and item selection is left to the superclass.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_detail_master, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /**
   * On the remove signal it shows the success toast, reports CODE_REMOVE_TRANSACTION to the caller
   * and closes.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      CustomToast.customToast(getResources().getString(R.string.message_success_cancel), context);
      DetailInventoryTransactionMasterActivityV2.this.setResult(CODE_REMOVE_TRANSACTION);
      finish();
    }
  };

  @Override protected void onResume() {
    super.onResume();
    // Registration happens on every resume, and the matching unregister is in onStop.
    registerReceiver(receiver, new IntentFilter(SIGNAL_REMOVE_TRANSACTION));
  }

  @Override protected void onStop() {
    super.onStop();
    unregisterReceiver(receiver);
  }

  /**
   * Runs the remove call off the main thread. The Map parameter is the one built in the cancel
   * confirmation.
   */
  private class TaskRemoveInventoryTransaction extends AsyncTask<Map<String, String>, Void, Void> {

    @Override protected Void doInBackground(Map<String, String>... params) {
      OnTransactionInventory onTransactionInventory = new OnTransactionInventory();
      onTransactionInventory.executeRemove(params[0]);
      // enqueue returns at once, so doInBackground ends before any reply, and neither callback
      // touches the UI.
      onTransactionInventory.getRemoveCallback()
          .enqueue(new Callback<ResultNoDataModel>() {
            @Override
            public void onResponse(Call<ResultNoDataModel> call, Response<ResultNoDataModel> response) {

            }

            @Override public void onFailure(Call<ResultNoDataModel> call, Throwable t) {
            }
          });
      return null;
    }
  }
}
