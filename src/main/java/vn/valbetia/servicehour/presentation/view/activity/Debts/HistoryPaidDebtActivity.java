/*
 * Lists the transactions the server returns for one transaction local id, taken from the
 * source_idd extra, grouped under date headers with a per-day sum and a grand total. onCreate
 * wires an adapter over listObject and calls getlistObject, which requests the data through
 * GetTransaction and, in the Retrofit callback, appends a header per day followed by that day's
 * transactions, then refreshes the adapter. The list is typed Object so headers
 * (ReceivableHeaderModel) and rows (DataTransactionServerModel) sit in one sequence. Tapping a row
 * opens ViewTransactionActivity.
 */
package vn.valbetia.servicehour.presentation.view.activity.Debts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.group.debts.ReceivableHeaderModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionServerModel;
import vn.valbetia.servicehour.presentation.server_interface.transaction.GetTransaction;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ViewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.adapter.HistoryPaidDebtAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class HistoryPaidDebtActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rv_act_history_paid_debt)
  RecyclerView rvHistoryPaidDebt;
  @BindView(R.id.tv_msg_act_history_paid_debt)
  TextView tvMsg;
  @BindView(R.id.tv_total_act_history_paid_debt)
  TextView tvTotal;
  @BindView(R.id.pv_fragment_pager)
  ProgressView pvLoading;

  private HistoryPaidDebtAdapter adapter;
  /**
   * Mixed list of header and transaction entries passed to the adapter; each header comes before
   * the rows of its day.
   */
  private List<Object> listObject;
  private DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.#đ");

  private String source_idd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history_paid_debt);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    setTitle(getResources().getString(R.string.title_transaction_history));

    // Requires the launching intent to carry extras; the id is sent to the server as
    // transaction_local_id.
    source_idd = getIntent().getExtras().getString("source_idd");

    listObject = new ArrayList<>();
    adapter = new HistoryPaidDebtAdapter(this, listObject);
    // Two callbacks: one opens the detail screen by local id under local_id, the other passes the
    // whole transaction model.
    adapter.setListener(new HistoryPaidDebtAdapter.OnHistoryPaidDebtAdapterListener() {
      @Override
      public void onItemClick(String transactionId) {
        Intent intent = new Intent(HistoryPaidDebtActivity.this, ViewTransactionActivity.class);
        intent.putExtra("local_id", transactionId);
        intent.putExtra("fromActivity", HistoryPaidDebtActivity.class.getSimpleName());
        startActivity(intent);
      }

      @Override
      public void onItemClick(DataTransactionServerModel dataTransactionServerModel) {
        Intent intent = new Intent(HistoryPaidDebtActivity.this, ViewTransactionActivity.class);
        intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL", dataTransactionServerModel);
        intent.putExtra("fromActivity", HistoryPaidDebtActivity.class.getSimpleName());
        startActivity(intent);
      }
    });
    rvHistoryPaidDebt.setAdapter(adapter);
    rvHistoryPaidDebt.setLayoutManager(new LinearLayoutManager(this));

    getlistObject();
  }

  public void getlistObject() {
    Map<String, String> map = new HashMap<>();
    map.put("token", GetDataToCommunicate.returnToken(this));
    map.put("shop_id", GetDataToCommunicate.returnShopId(this));
    map.put("transaction_local_id", source_idd);
    // Every branch of the callback stops this spinner again.
    pvLoading.start();
    GetTransaction transaction = new GetTransaction();
    transaction.runV3(map);
    transaction.getCallback().enqueue(new Callback<TransactionServerModel>() {
      @Override
      public void onResponse(Call<TransactionServerModel> call, Response<TransactionServerModel> response) {
        if (response.isSuccessful()) {
          // Only the first shop entry's data is read.
          List<ShopTransactionServerModel> listShopData = response.body().getData().getSubData();
          List<DataTransactionServerModel> itemsList = listShopData.get(0).getData();
          if (itemsList != null && itemsList.size() != 0) {
            tvMsg.setVisibility(View.GONE);
            String date = "";
            // position of the current date header in listObject
            int indexPosHeader = 0;
            Double total = 0d, totalPayAllDebt = 0d;
            // i is the index the next appended entry will get, counting each header and each
            // transaction, so indexPosHeader = i++ records where the new header lands.
            int i = 0;
            for (DataTransactionServerModel dataTransactionServerModel : itemsList) {
              String str = GetDataToCommunicate.convertFormatDate(dataTransactionServerModel.getRegdate(),
                      "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
              // Regdate is cut to yyyy-MM-dd, so rows group by day; grouping relies on consecutive
              // order, and a day that reappears after another day gets a second header.
              if (!date.equals(str)) {
                if (i > 0) {
                  // Replaces the previous day's placeholder header with one holding its final sum;
                  // skipped for the first header, which has no earlier day.
                  listObject.set(indexPosHeader, new ReceivableHeaderModel(date, total, HistoryPaidDebtActivity.this));
                }
                indexPosHeader = i++;
                date = str;
                total = 0d;
                // Placeholder with total 0, overwritten once the day's sum is known.
                listObject.add(new ReceivableHeaderModel(date, total, HistoryPaidDebtActivity.this));
              }
              listObject.add(dataTransactionServerModel);
              total+= GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getAmount());
              totalPayAllDebt += GetDataToCommunicate.parseStringToDouble(dataTransactionServerModel.getAmount());
              i++;
            }
            // Finalizes the last day's header, which no date change reaches. Example: amounts 10
            // and 20 on D1, then 5 on D2 give [H(D1,30), t1, t2, H(D2,5), t3] and a shown total of
            // 35.
            listObject.set(indexPosHeader, new ReceivableHeaderModel(date, total, HistoryPaidDebtActivity.this));
            tvTotal.setText(priceFormat.format(totalPayAllDebt));
            adapter.notifyDataSetChanged();
            pvLoading.stop();
          } else {
            // No data: shows the message view and leaves the list empty.
            tvMsg.setVisibility(View.VISIBLE);
            pvLoading.stop();
          }
        } else {
          // Non-2xx responses are handled the same as a network failure.
          uiError();
          return;
        }
      }

      @Override
      public void onFailure(Call<TransactionServerModel> call, Throwable t) {
        uiError();
      }

      // Shared error display: shows the message view and a toast, and stops the spinner.
      private void uiError() {
        tvMsg.setVisibility(View.VISIBLE);
        CustomToast.customToast(getResources().getString(R.string.title_error_input_customer_data), HistoryPaidDebtActivity.this);
        pvLoading.stop();
      }
    });
  }
}
