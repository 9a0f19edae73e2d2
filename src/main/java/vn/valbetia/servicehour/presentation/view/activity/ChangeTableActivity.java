/*
 * Moves an open order to another table. onCreate reads the order id from the intent into a static
 * field, loads the order's current table as the "from" table, and shows a ChangeTableFragment for
 * room 0; picking a room swaps in a fragment for that room. Pressing OK checks for a typed name
 * and a network connection, then asks for confirmation. After that, PingTask shows the progress
 * dialog and calls updateTableToServer, which posts the token, server order id, both table names
 * and the device id. On a "success" status the local order is renamed, a finish flag is committed
 * to shared preferences and the activity closes.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.OrderUseCase;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultUpdateOrderTable;
import vn.valbetia.servicehour.presentation.server_interface.PostOrder;
import vn.valbetia.servicehour.presentation.view.fragment.ChangeTableFragment;
import vn.valbetia.servicehour.presentation.view.fragment.RoomDefaultFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class ChangeTableActivity extends BaseActivity implements
    RoomDefaultFragment.OnRoomClickListener {

  @BindView(R.id.pv_activity_change_table_progress_pv_circular_inout)
  ProgressView mProgressView;
  @BindView(R.id.edt_activity_change_table_input_table_name)
  EditText edtInputTableName;
  @BindView(R.id.btn_activity_change_table_ok)
  Button btnOk;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Table id of the order before the move. Every ChangeTableFragment created here receives it.
   */
  private long tableId;
  /**
   * Current table name of the order. It is sent as from_table and shown in the confirmation text,
   * and it becomes the new name after a successful move. It stays empty if initialize finds no
   * order.
   */
  private String tableNameDefault = "";
  private SharedPreferences sharedPreferences;
  private SharedPreferences.Editor editor;
  /**
   * This field is static, so it holds the value last set by any instance. onCreate sets it from
   * the "orderId" extra before initialize and setupFragments read it.
   */
  public static long orderId;
  /**
   * A single progress dialog serves the whole transfer. PingTask.onPreExecute shows it, it is
   * retitled before the request, and the outcome branches cancel it.
   */
  private ProgressDialog dialog;
  /**
   * Loads the order's current table name and id, which become the "from" table. A missing order
   * shows an error and finishes. A SQLException is logged and handled the same way.
   */
  private void initialize() {
    try {
      OrderModel orderModel = OrderUseCase.getOrderInforByID(getDatabaseHelper().getOrderDao(), ChangeTableActivity.orderId);
      if (orderModel != null) {
        tableNameDefault = orderModel.getTableName();
        tableId = orderModel.getTableId();
      } else {
        CustomToast.showToastError(this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
        finish();
      }
    } catch (SQLException e) {
      e.printStackTrace();
      CustomToast.showToastError(this, getResources().getString(R.string.occur_error), Toast.LENGTH_SHORT);
      finish();
    }
  }

  private void setupFragments(Bundle savedInstanceState) {
    // After recreation the fragment manager restores the fragment that was already there, so
    // adding one only on a fresh start keeps a single copy in the container.
    if (savedInstanceState == null) {
      // The first screen uses room id 0, which is the same value onRoomClicked uses when no room
      // is given.
      addFragment(R.id.fragment_change_table, ChangeTableFragment.newInstance(0, orderId, tableId));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_table);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    // The editor is kept so that the success path can write the finish flag into this preferences
    // file.
    sharedPreferences = getSharedPreferences("vn.mobitouch.login.order", MODE_PRIVATE);
    editor = sharedPreferences.edit();
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // getLong returns 0 when "orderId" is absent, but getExtras() must not be null here. This line
    // has to run before initialize, which reads orderId.
    orderId = getIntent().getExtras().getLong("orderId");
    dialog = new ProgressDialog(ChangeTableActivity.this, getResources().
        getString(R.string.dialog_process_connection_network));

    // initialize may call finish(). onCreate still goes on to add the fragment and wire the OK
    // button.
    initialize();
    setupFragments(savedInstanceState);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Disabled to stop double submits. It is re-enabled by the empty-name dialog's OK, by
        // cancelling the transfer and by a failed request.
        btnOk.setEnabled(false);
        // Only an exactly empty string is refused. A name made only of spaces passes this check.
        if (edtInputTableName.getText().toString().equals("")) {
          int currentTheme = ThemeManager.getInstance().getCurrentTheme();
          // The current theme picks the dialog style. For example, theme 2 gives defaultTheme 0
          // and so R.style.SimpleDialog, while theme 0 gives defaultTheme 1 and so
          // R.style.SimpleDialogLight.
          int defaultTheme = currentTheme != 0 ? 0 : 1;
          SimpleDialog.Builder builder = new SimpleDialog.Builder(defaultTheme == 0 ? R.style.SimpleDialog : R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
              btnOk.setEnabled(true);
              super.onPositiveActionClicked(fragment);
            }
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
              super.onNegativeActionClicked(fragment);
            }
          };
          builder.message(getResources().getString(R.string.message_invalid_name_table))
              .title(getResources().getString(R.string.error) + " :(")
              .positiveAction(getResources().getString(R.string.ok));
          DialogFragment fragment = DialogFragment.newInstance(builder);
          fragment.show(getSupportFragmentManager(), null);
        } else if (CheckingInternet.checkingInternet(ChangeTableActivity.this)) {
          int currentTheme = ThemeManager.getInstance().getCurrentTheme();
          int defaultTheme = currentTheme != 0 ? 0 : 1;
          SimpleDialog.Builder builder = new SimpleDialog.Builder(defaultTheme == 0 ? R.style.SimpleDialog : R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
              // The name is read again at confirmation and kept in the tableName field, which
              // PingTask passes to updateTableToServer.
              tableName = edtInputTableName.getText().toString();
              if (CheckingInternet.checkingInternet(ChangeTableActivity.this)) {
                new PingTask().execute();
              } else {
                AttentionDialog.show(getSupportFragmentManager(),
                    getResources().getString(R.string.dialog_error), getResources().
                        getString(R.string.attention_dialog_title_network));
              }
              super.onPositiveActionClicked(fragment);
            }
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
              btnOk.setEnabled(true);
              super.onNegativeActionClicked(fragment);
            }
          };
          // The two placeholders in the question are filled with the current table name and the
          // name typed when the dialog was built.
          builder.message(getResources().getString(R.string.message_question_transfer_table, tableNameDefault, edtInputTableName.getText().toString()))
              .title(getResources().getString(R.string.title_transfer_table))
              .positiveAction(getResources().getString(R.string.yes))
              .negativeAction(getResources().getString(R.string.no));
          DialogFragment fragment = DialogFragment.newInstance(builder);
          fragment.show(getSupportFragmentManager(), null);
        } else {
          AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_transfer_table),
              getResources().getString(R.string.attention_dialog_title_network));
        }
      }
    });
  }

  @Override
  public void onRoomClicked(RoomModel room) {
    // A null room falls back to room id 0, the same as the first fragment. Each pick replaces the
    // fragment but keeps orderId and the original tableId.
    if (room != null) {
      replaceFragment(R.id.fragment_change_table, ChangeTableFragment.newInstance(room.getId(), orderId, tableId));
    } else {
      replaceFragment(R.id.fragment_change_table, ChangeTableFragment.newInstance(0, orderId, tableId));
    }
  }

  /**
   * The transfer starts on the UI thread. onPreExecute shows the progress dialog, and because
   * doInBackground returns true, onPostExecute retitles the dialog and sends the request with the
   * confirmed name.
   */
  private class PingTask extends AsyncTask<Void, Void, Boolean> {
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      dialog.showDialog();
    }
    @Override
    protected Boolean doInBackground(Void... params) {
      return true;
    }
    @Override
    protected void onPostExecute(Boolean aBoolean) {
      super.onPostExecute(aBoolean);
      if (!aBoolean) {
        AttentionDialog.show(getSupportFragmentManager(),
            getResources().getString(R.string.dialog_error), getResources().
                getString(R.string.attention_dialog_title));
        dialog.cancelDialog();
      } else {
        dialog.setTitle(getResources().
            getString(R.string.dialog_process_transfer_table));
        updateTableToServer(tableName);
      }
    }
  }

  /**
   * This is set in the confirmation handler and read by PingTask.onPostExecute.
   */
  String tableName;

  private void updateTableToServer(final String tablename) {
    Callback<ResultUpdateOrderTable> tableCallback  = null;
    // The network is checked once more just before the request is built.
    if (CheckingInternet.checkingInternet(getApplicationContext())) {
      OrderModel order = new OrderModel();
      try {
        // If the lookup throws or finds no order, no request is sent.
        order = OrderUseCase.getOrderInforByID(getDatabaseHelper()
            .getOrderDao(), orderId);
      } catch (SQLException e) {
        e.printStackTrace();
        order = null;
      }
      if (order == null) {
        CustomToast.customToast(getResources().getString(R.string.occur_error), getApplicationContext());
        dialog.cancelDialog();
        btnOk.setEnabled(true);
        return;
      }

      // The request body holds the server-side id from the local order record. For example, moving
      // from "T1" to "T5" sends from_table=T1 and to_table=T5.
      Map<String, String> hashMap = new HashMap<>();
      hashMap.put("token", GetDataToCommunicate.returnToken(getApplicationContext()));
      hashMap.put("order_id", order.getOrderServerId());
      hashMap.put("from_table", tableNameDefault);
      hashMap.put("to_table", tablename);
      hashMap.put("device_id", GetDataToCommunicate.returnDeviceId(ChangeTableActivity.this));

      PostOrder postOrderTable = new PostOrder();

      // This callback is attached to postOrderTable before runChangeTable sends the request.
      tableCallback = new Callback<ResultUpdateOrderTable>() {
        @Override
        public void failure(RetrofitError error) {
          CustomToast.customToast(getResources().getString(R.string.message_error_send_to_server), getApplicationContext());
          btnOk.setEnabled(true);
          try {
            // The error text is matched by substring in two separate checks. An HTTP 500 error
            // shows the transfer-failed dialog, and a failure to resolve the host shows the
            // disconnect dialog. Any other error gets only the toast.
            if (error.toString().contains("500 Internal Server Error")) {
              AttentionDialog.show(getSupportFragmentManager(), getResources().
                  getString(R.string.dialog_update),
                  getResources().getString(R.string.message_error_transfer_table));
            }
            if (error.toString().contains("Unable to resolve host")) {
              AttentionDialog.show(getSupportFragmentManager(), getResources().
                      getString(R.string.dialog_update),
                  getResources().getString(R.string.dialog_error_disconnect));
            }
            dialog.cancelDialog();
          } catch (NullPointerException e) {
            Log.e("ERROR", "NullPointerException when dismiss dialog: " + e);
          }
          Log.e("ERROR", "updateOrderTable error: " + error);
        }

        @Override
        public void success(ResultUpdateOrderTable resultUpdateOrderTable, Response response) {
          if (resultUpdateOrderTable != null) {
            // Only a status equal to "success" counts as a completed move. Every other status
            // takes the error branch.
            if (resultUpdateOrderTable.getStatus().equals("success")) {
              try {
                // The local order row is renamed only after the server accepts the move, so a
                // server refusal leaves the stored table name as it was.
                OrderUseCase.updateTableName(getDatabaseHelper().getOrderDao(), edtInputTableName.getText().toString(), orderId);
              } catch (SQLException e) {
                e.printStackTrace();
                dialog.cancelDialog();
                CustomToast.customToast(getResources().getString(R.string.occur_error), getApplicationContext());
                return;
              }
              tableNameDefault = tablename;
              CustomToast.customToast(getResources().getString(R.string.message_success_update_table), getApplicationContext());
              try {
                dialog.cancelDialog();
              } catch (NullPointerException e) {
                Log.e("ERROR", "NullPointerException when dismiss dialog: " + e);
              }
              editor.putBoolean("vn.mtouch.order.flag.finish", true);
              // commit writes the flag synchronously, so it is stored before finish() closes the
              // screen.
              editor.commit();
              finish();
            } else {
              dialog.cancelDialog();
              btnOk.setEnabled(true);
              // The server's message is added after the transfer-error text, and the button is
              // enabled again so the user can retry.
              AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_transfer_table),
                  getResources().getString(R.string.message_error_transfer_table) + " "
                      + getResources().getString(R.string.error) + ": " + resultUpdateOrderTable.getMessage());
            }
          } else {
            dialog.cancelDialog();
          }
        }
      };
      postOrderTable.setTableCallback(tableCallback);

      postOrderTable.runChangeTable(hashMap);
    } else {
      // If the network is down when the request would be sent, the dialog closes, the button is
      // enabled again, and GetDataToCommunicate handles the failed check.
      CustomToast.customToast(getResources().getString(R.string.message_error_network), getApplicationContext());
      dialog.cancelDialog();
      btnOk.setEnabled(true);
      GetDataToCommunicate.resultCheckingInternetFailed(ChangeTableActivity.this);
    }
  }
}
