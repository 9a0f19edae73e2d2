/*
 * Shows a paged list of in-price transactions for a chosen date range, with a totals item and
 * per-date headers, fetched through RepositoryTransaction. onCreate binds the views, builds the
 * adapter and the scroll and date listeners, sets both dates to today and requests page 1. The
 * first response fills the totals item and the list of date headers. Later pages are requested
 * when the list is scrolled to its end, and they are appended to the same objects list that feeds
 * the adapter. Changing a date calls cleanData, which resets paging and bumps requestGeneration so
 * that answers to earlier requests are ignored. Tapping a transaction opens its detail screen; for
 * source type 4 the inventory master record is fetched first.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.DataTransactionServer;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.transaction.GeneralTransactionModel;
import vn.valbetia.servicehour.data.local.model.group.transaction.TransactionCalculatorModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionMasterModel;
import vn.valbetia.servicehour.data.local.model.transaction.CustomDate;
import vn.valbetia.servicehour.data.local.model.transaction.ShopTransactionModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.transaction.ShopTransactionServerModel;
import vn.valbetia.servicehour.data.remote.model.transaction.SumByDate;
import vn.valbetia.servicehour.data.remote.service.InventoryTransactionService;
import vn.valbetia.servicehour.data.repository.transaction.DataSourceTransaction;
import vn.valbetia.servicehour.data.repository.transaction.RepositoryTransaction;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.inventory.DetailInventoryTransactionMasterActivityV2;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.TransactionPagerAdapter2;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionUtils;
import vn.valbetia.servicehour.presentation.view.list_interface.OnTransactionAdapterItemClickListener;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class CostSalesActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_activity_cost_sales_day_from)
	TextView tvDateFrom;
	@BindView(R.id.tv_activity_cost_sales_todate)
	TextView tvDateToday;
	@BindView(R.id.rv_activity_cost_sales_list_transaction)
	RecyclerView rvListTransaction;
	@BindView(R.id.pg_activity_cost_sales_loading)
	ProgressView pgLoading;

	/**
	 * Totals parsed from the latest page-1 response, rebuilt on each first-page load.
	 */
	private ShopTransactionModel shopTransac;
	private Double preAsset;
	private Double income;
	private Double expense;
	private Double total;
	private String dateFrom;
	private String dateTo;
	private TransactionPagerAdapter2 adapter;
	/**
	 * Flat list shown by the adapter: the totals item first, then date headers interleaved with
	 * transactions; it is passed to the adapter at construction and again through setData after
	 * each load.
	 */
	private List<Object> objects = new ArrayList<>();
	/**
	 * Next page to request; 1 means a fresh load, and it is incremented after each successful
	 * response.
	 */
	private int page = 1;
	/**
	 * Set while a load-more request is running so repeated scroll events do not send another;
	 * cleared on success or failure.
	 */
	private boolean isLoading = false;
	/**
	 * Index into headersSumByDate of the next header not yet inserted; headers are consumed in
	 * order as matching rows arrive, across pages.
	 */
	private int posSumByDate = 0;
	private List<SumByDate> headersSumByDate;
	/**
	 * Grouping mode passed to TransactionUtils.isSameDateGroup; it stays 0 here, matching the
	 * is_group value sent.
	 */
	private int isGroup = 0;
	/**
	 * Server ids already added, as strings, so a transaction returned on two pages is listed once.
	 */
	private HashSet<String> hashTransactionId = new HashSet<>();
	private InventoryTransactionService mTransactionService;
	/**
	 * Incremented by cleanData; each request keeps the value it was sent with, and its callbacks
	 * return early if the value has changed, dropping responses for an old date range.
	 */
	private int requestGeneration = 0;

	/**
	 * Builds the intent that opens this screen; no extras are needed.
	 */
	public static Intent getCallingIntent(Context context) {
		return new Intent(context, CostSalesActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setControl must run before setEvent, which registers a listener on the adapter created
		// there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cost_sales);
		ButterKnife.bind(this);
		initToolbar();
		setControl();
		setEvent();
		// The same instant is used for both ends, so the first request covers a single day.
		Calendar calendar = Calendar.getInstance();
		tvDateFrom.setText(StringDateFormat.formatDateBySetting(calendar.getTime()));
		dateFrom = GetDataToCommunicate.getStringFromDateTime(calendar.getTime());
		tvDateToday.setText(StringDateFormat.formatDateBySetting(calendar.getTime()));
		dateTo = GetDataToCommunicate.getStringFromDateTime(calendar.getTime());
		refreshDataFromServer();
	}

	public void initToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.activity_cost_sales));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * region refresh data to  server
	 */
	public void refreshDataFromServer() {
		// Builds the request for the current page; when dateFrom is empty the range collapses to
		// dateTo alone. Results arrive asynchronously in the listener below.
		Map<String, String> params = new HashMap<>();
		params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
		params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
		if (!TextUtils.isEmpty(dateFrom)) {
			params.put("date_from", dateFrom);
		} else {
			params.put("date_from", dateTo);
		}
		params.put("date_to", dateTo);
		params.put("page", page + "");
		params.put("transaction_type", "0");
		params.put("is_group", 0 + "");
		params.put("show_inprice_export_trans_flag", 1 + "");
		// When this check returns false, the query is narrowed to the logged-in account id read
		// from shared preferences.
		if (!AskForPermission.ask(MyApp.getAppContext(), "65")) {
			params.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
		}
		// A page above 1 tells the repository that this is a load-more request.
		final boolean loadmore = page != 1;
		final int generation = requestGeneration;
		RepositoryTransaction.getInstance().getInPriceTransaction(loadmore, params, new DataSourceTransaction.OnTransactionListener.OnGetTransaction() {
			@Override
			public void onFailed(String message) {
				if (generation != requestGeneration) {
					return;
				}
				// page is not advanced, so the next scroll to the end requests the same page
				// again.
				isLoading = false;
				pgLoading.stop();
			}

			@Override
			public void onGetSuccess(ShopTransactionServerModel transactionServerModel) {
				if (generation != requestGeneration) {
					return;
				}
				// Page 1 rebuilds the totals and headers; later pages only append rows and reuse
				// the headers from page 1.
				if (page == 1) {
					loadDataFromServe(transactionServerModel);
				} else {
					List<TransactionModel> transactionModels = RepositoryTransaction.getInstance()
							.getListTransactionFromServer(transactionServerModel.getData());
					updateTransactionToUI(transactionModels);
					adapter.setData(objects);
				}
			}
		});


	}

	/**
	 * endregion
	 */

	/**
	 * Fill the first page: totals header plus the transactions returned by the server
	 *
	 * @param shopTransactionServerModel {@link ShopTransactionServerModel}
	 */
	private void loadDataFromServe(ShopTransactionServerModel shopTransactionServerModel) {
		// shopTransac must be built first because the header list is read from it, and
		// caculateAsset runs before the rows so the totals item sits at index 0 of objects.
		getShopTransactionServer(shopTransactionServerModel);
		headersSumByDate.addAll(shopTransac.getSumByDate());
		caculateAsset();
		updateTransactionToUI(RepositoryTransaction.getInstance().getListTransactionFromServer(shopTransactionServerModel.getData()));
		adapter.setData(objects);
		pgLoading.stop();
	}


	private void getShopTransactionServer(ShopTransactionServerModel shopTransactionServerModel) {
		// Converts the response's string totals with parseStringToDouble; sum_by_date is kept as
		// the server's list.
		shopTransac = new ShopTransactionModel();
		shopTransac.setPreAssetTotal(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getPre_asset_total()));
		shopTransac.setTotalRev(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotal_rev()));
		shopTransac.setTotalExp(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotal_exp()));
		shopTransac.setSumByDate(shopTransactionServerModel.getSum_by_date());
		shopTransac.setTotalDebt(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotal_debt()));
	}

	/**
	 * reference data to UI
	 *
	 * @param transactionModels list transaction get to server
	 */
	private void updateTransactionToUI(List<TransactionModel> transactionModels) {
		// A date header goes before a row when the next unused header matches the row's date
		// group. For example, headers [D1, D2] and rows dated D1, D1, D2 give D1 header, row, row,
		// D2 header, row.
		for (int i = 0; i < transactionModels.size(); i++) {
			TransactionModel transactionModel = transactionModels.get(i);
			if (headersSumByDate.size() > posSumByDate && TransactionUtils.isSameDateGroup(isGroup, headersSumByDate.get(posSumByDate).getRegdate_local(), transactionModel.getTransactionBusinessDateGroup())) {
				GeneralTransactionModel generalTransactionModel = new GeneralTransactionModel();
				// The header is inserted, and posSumByDate advanced, only when the row's date
				// group is non-null.
				if (transactionModel.getTransactionBusinessDateGroup() != null) {
					generalTransactionModel.setDate(new CustomDate(transactionModel.getTransactionBusinessDateGroup()));
					// total_by_date is parsed with Double.parseDouble, so it must be a plain
					// numeric string.
					generalTransactionModel.setTotal(Double.parseDouble(headersSumByDate.get(posSumByDate).getTotal_by_date()));
					objects.add(generalTransactionModel);
					posSumByDate += 1;
				}
			}
			//SET CATEGORY NAME
			TransactionCategoryModel transactionCategoryModel = WorkWithDb
					.getInstance().getCategoryName(Long.valueOf(transactionModel.getCategory()));
			// The category name comes from the local database by category id; when no row is
			// found, the name is left as received.
			if (transactionCategoryModel != null) {
				transactionModel.setCategoryName(transactionCategoryModel.getNameCategoryByLocale());
			}

			if (!hashTransactionId.contains(transactionModel.getServerId() + "")) {
				objects.add(transactionModel);
				hashTransactionId.add(transactionModel.getServerId() + "");
			}
		}
		// Advances once per successful response, however many rows it held.
		page++;
		isLoading = false;
	}

	/**
	 * total value Asset
	 */
	private void caculateAsset() {
		// The totals are round-tripped through strings to get Doubles. total ignores preAsset:
		// income 500, expense 200 and preAsset 1000 give total 300. The item is appended, so it is
		// first only when objects is empty.
		income = Double.parseDouble(shopTransac.getTotalRev() + "");
		expense = Double.parseDouble(shopTransac.getTotalExp() + "");
		preAsset = Double.parseDouble(shopTransac.getPreAssetTotal() + "");
		total = income - expense;
		TransactionCalculatorModel transactionCalculatorModel = new TransactionCalculatorModel();
		transactionCalculatorModel.setTotal(total);
		transactionCalculatorModel.setExpense(expense);
		transactionCalculatorModel.setIncome(income);
		transactionCalculatorModel.setPreAsset(preAsset);
		objects.add(transactionCalculatorModel);
	}

	/**
	 * Reset the list and paging state before reloading
	 */
	public void cleanData() {
		// Must run before refreshDataFromServer so the new request goes out as page 1 of a new
		// generation; the headers are cleared because only a page-1 response refills them.
		objects.clear();
		headersSumByDate.clear();
		hashTransactionId.clear();
		page = 1;
		posSumByDate = 0;
		isLoading = false;
		requestGeneration++;
	}

	public void getInventoryTransactionDetail(TransactionModel transactionModel) {
		// Fetches the inventory master record by source id, then opens
		// DetailInventoryTransactionMasterActivityV2 with it as a parcelable extra and request
		// code 1001. The shop id here is read directly from shared preferences, unlike
		// refreshDataFromServer.
		Map<String, String> params = new HashMap<>();
		params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
		params.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
		params.put("source_id", transactionModel.getSourceIdd());

		mTransactionService.getTransactionModel(params).enqueue(new Callback<DataTransactionServer>() {
			@Override
			public void onResponse(Call<DataTransactionServer> call, Response<DataTransactionServer> response) {
				if (response.isSuccessful()) {
					GetInventoryTransactionMasterModel masterModel = response.body().getData();
					Bundle args = new Bundle();
					Intent intent = new Intent(CostSalesActivity.this, DetailInventoryTransactionMasterActivityV2.class);
					args.putParcelable("vn.valbetia.servicehour.EXTRA_MASTER_INVENTORY_TRANSACTION", masterModel);
					intent.putExtras(args);
					startActivityForResult(intent, 1001);
				} else {
					// An error status and a network failure show the same toast.
					Toast.makeText(CostSalesActivity.this, getResources().getString(R.string.text_error_show_details_in_report), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<DataTransactionServer> call, Throwable t) {
				Toast.makeText(CostSalesActivity.this, getResources().getString(R.string.text_error_show_details_in_report), Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void setControl() {
		// Creates the adapter over objects, the empty header list and the API service; later calls
		// use all three, so this runs before setEvent and the first request.
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(CostSalesActivity.this, LinearLayoutManager.VERTICAL, false);
		rvListTransaction.setLayoutManager(mLinearLayoutManager);
		adapter = new TransactionPagerAdapter2(CostSalesActivity.this, objects, 0);
		rvListTransaction.setAdapter(adapter);
		headersSumByDate = new ArrayList<>();
		mTransactionService = ApiUtils.getTransaction();
	}

	public void setEvent() {
		tvDateFrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the currently selected start date.
				Calendar calendar = StringDateFormat.convertToCalendarStandardFormatDate(dateFrom);
				DatePickerDialog datePickerDialog = new DatePickerDialog(CostSalesActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Starts from now and overwrites year, month and day, so the current time
						// of day is kept; picker months are zero-based, like Calendar.MONTH.
						Calendar newdate = Calendar.getInstance();
						newdate.set(Calendar.YEAR, year);
						newdate.set(Calendar.MONTH, monthOfYear);
						newdate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						tvDateFrom.setText(StringDateFormat.formatDateBySetting(newdate.getTime()));
						dateFrom = GetDataToCommunicate.getStringFromDateTime(newdate.getTime());
						// Reloads only when both ends are set; cleanData comes before the request
						// so it carries the new generation and page 1.
						if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
							cleanData();
							pgLoading.start();
							refreshDataFromServer();
						}
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


				datePickerDialog.show();
			}
		});
		tvDateToday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = StringDateFormat.convertToCalendarStandardFormatDate(dateTo);
				DatePickerDialog datePickerDialog = new DatePickerDialog(CostSalesActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar newdate = Calendar.getInstance();
						newdate.set(Calendar.YEAR, year);
						newdate.set(Calendar.MONTH, monthOfYear);
						newdate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						tvDateToday.setText(StringDateFormat.formatDateBySetting(newdate.getTime()));
						dateTo = GetDataToCommunicate.getStringFromDateTime(newdate.getTime());
						// Reloads every time; if dateFrom were empty, the request would use dateTo
						// for both ends.
						pgLoading.start();
						cleanData();
						refreshDataFromServer();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
			}
		});
		adapter.setmOnItemClickListener(new OnTransactionAdapterItemClickListener() {
			@Override
			public void onItemClick(TransactionModel transactionModel) {
				// Rows of source type 4 need the inventory master fetched before their detail
				// screen opens; every other type opens ViewTransactionActivity with the local id
				// and the model itself.
				if (transactionModel.getSourceType() != 4) {
					Intent intent = new Intent(CostSalesActivity.this, ViewTransactionActivity.class);
					intent.putExtra("extra_transaction_id", transactionModel.getLocalId());
					intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL", transactionModel);
					intent.putExtra("typeFilter", 0);
					startActivity(intent);
				} else if (transactionModel.getSourceType() == 4) {
					getInventoryTransactionDetail(transactionModel);
				}
			}
		});
		rvListTransaction.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// canScrollVertically(1) being false means the list cannot move further down, so
				// its end is reached.
				if (!recyclerView.canScrollVertically(1)) {
					if (isLoading) {
						return;
					}
					// Without a connection nothing is requested and isLoading stays false, so the
					// next scroll to the end tries again.
					if (CheckingInternet.checkingInternet(CostSalesActivity.this)) {
						isLoading = true;
						refreshDataFromServer();
					}
				}
			}
		});

	}
}
