/*
 * Shows a scrollable report of shop transactions for one day, week, month or year around a given
 * date, with a totals row and per-date headers. generateData fixes the date range and then takes
 * one of two paths: refreshDataFromServer when online, or loadDataFromLocal against the local
 * database when offline. Both paths fill shopTransac, add a TransactionCalculatorModel, and call
 * updateTransactionToUI, which appends headers and rows to objects before the list is handed to
 * the adapter. The paging state (page, posSumByDate, hashTransactionId, headersSumByDate,
 * isLoading) is reset on each full reload and advanced when the list is scrolled to the bottom.
 * EventBus messages either trigger a local reload or update the flag of one listed transaction.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.AssetAmountLog;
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
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.ViewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.DetailInventoryTransactionMasterActivityV2;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.TransactionPagerAdapter2;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.GetShiftTransactionLimit;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.OnScrolledViewInventoryListener;
import vn.valbetia.servicehour.presentation.view.list_interface.OnTransactionAdapterItemClickListener;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.eventbus.MessageEvent;

public class TransactionPagerFragment extends Fragment {

    /**
     * Fields are assigned directly on the instance and also kept in the arguments, so they are
     * restored in onCreate when the system recreates the fragment. date must not be null, because
     * calendar.setTime is called with it. The shift model is looked up once here and handed to the
     * adapter in initialize.
     */
    public static TransactionPagerFragment newInstance(
            int showInPrice,
            String categoryOption,
            int transactionType,
            int isGroup,
            int typeFilter,
            String walletId, Date date,
            String shiftLocalId
    ) {
        TransactionPagerFragment f = new TransactionPagerFragment();
        Bundle args = new Bundle();
        args.putInt("typeFilter", typeFilter);
        args.putString("walletId", walletId);
        args.putInt("showInPrice", showInPrice);
        args.putString("categoryOption", categoryOption);
        args.putInt("transactionType", transactionType);
        args.putInt("isGroup", isGroup);
        args.putSerializable("date", date);
        args.putString("shiftLocalId", shiftLocalId);
        f.setArguments(args);
        f.typeFilter = typeFilter;
        f.walletId = walletId;
        f.showInPrice = showInPrice;
        f.categoryOption = categoryOption;
        f.transactionType = transactionType;
        f.isGroup = isGroup;
        f.date = date;
        f.calendar = Calendar.getInstance();
        f.calendar.setTime(date);
        f.shiftLocalId = shiftLocalId;
        // The same lookup runs again in onCreate when the fragment is recreated from its
        // arguments.
        f.shiftTransferModel = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
        return f;
    }

    /**
     * Set in onCreateView and used for the inventory detail request, so that request needs the
     * view to have been created first.
     */
    private InventoryTransactionService mTransactionService;
    @BindView(R.id.rv_fragment_transaction_pager) RecyclerView rvTransaction;
    @BindView(R.id.swipe_fragment_transaction_pager_refresh) SwipeRefreshLayout swRefresh;
    @BindView(R.id.progress_dialog_fragment_transaction_pager) ProgressView pvLoading;
    // Control UI to action shop
    private OnScrolledViewInventoryListener onScrolledViewInventoryListener;

    /**
     * Holds the totals for the current range. Each full reload replaces it:
     * getShopTransactionServer does so online and loadDataFromLocal does so offline.
     */
    private ShopTransactionModel shopTransac;
    private TransactionPagerAdapter2 adapter;
    private LinearLayoutManager linearLayoutManager;


    private int typeFilter;
    private int showInPrice = 0;
    private int transactionType = 0;
    private int isGroup = 0;
    private int posSumByDate = 0;//position for accessing to the List sumByDate
    private Calendar calendar;
    private String dateFrom = "";
    private String dateTo = "";
    private String dateFromLocal = "";
    private String dateToLocal = "";
    private Date date;
    private String categoryOption = "";
    private String walletId;
    private String shiftLocalId = "";
    /**
     * One-based page counter. Page 1 means a full reload, while any higher value appends results.
     * updateTransactionToUI increments it after each batch, so it always names the next page to
     * fetch.
     */
    private int page;
    /**
     * All four are filled by caculateAsset from shopTransac. total leaves out preAsset.
     */
    private Double income, expense, preAsset, total;
    private double ajustMoney;

    /**
     * True between onResume/onActivityCreated and onPause. generateData and setUserVisibleHint do
     * nothing while it is false.
     */
    private boolean isShowView = false;
    /**
     * Blocks a second bottom-of-list load until the current one finishes. updateTransactionToUI or
     * the server onFailed callback resets it.
     */
    private boolean isLoading = false;

    private ShiftTransferModel shiftTransferModel;
    /**
     * Mixed adapter rows: one TransactionCalculatorModel first, then GeneralTransactionModel date
     * headers, each followed by the TransactionModel rows of its date group. generateData replaces
     * the list, so the adapter only sees it through setData.
     */
    private List<Object> objects = new ArrayList<>();
    //Makesure in current RecyclerView does not contain the same Item
    private HashSet<String> hashTransactionId = new HashSet<>();
    //the list contain date and its total
    private List<SumByDate> headersSumByDate;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before initialize so that generateData, called at its end, is allowed to
        // run.
        isShowView = true;
        initialize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A null date means the fields set by newInstance were lost, as happens after the system
        // recreates the fragment, so they are read back from the arguments. date must be present
        // there, because calendar.setTime uses it.
        if (date == null && args != null) {
            typeFilter = args.getInt("typeFilter");
            walletId = args.getString("walletId");
            showInPrice = args.getInt("showInPrice");
            categoryOption = args.getString("categoryOption");
            transactionType = args.getInt("transactionType");
            isGroup = args.getInt("isGroup");
            date = (Date) args.getSerializable("date");
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            shiftLocalId = args.getString("shiftLocalId");
            shiftTransferModel = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with unregistration in onDetach, so onEvent only fires while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_pager, container, false);
        ButterKnife.bind(this, view);
        mTransactionService = ApiUtils.getTransaction();
        swRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh reruns the full reload, so page and headers restart from the first
            // page.
            @Override
            public void onRefresh() {
                generateData();
                GetShiftTransactionLimit.getInstance().execute();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GetShiftTransactionLimit.getInstance().execute();
    }

    /**
     * Builds a fresh adapter over the current objects list, replaces any earlier scroll listener,
     * and then loads data. It runs again each time setUserVisibleHint reports the page as visible.
     */
    private void initialize() {
        pvLoading.start();
        adapter = new TransactionPagerAdapter2(getActivity(), objects, isGroup);
        adapter.setShiftTransferModel(shiftTransferModel);
        adapter.setmOnItemClickListener(new OnTransactionAdapterItemClickListener() {
            @Override
            public void onItemClick(TransactionModel item) {
                // Source type 4 items are opened through a server lookup in
                // getInventoryTransactionDetail. Every other item opens ViewTransactionActivity,
                // and the host activity is finished.
                if (item.getSourceType() != 4) {
                    Intent intent = new Intent(getContext(), ViewTransactionActivity.class);
                    intent.putExtra("extra_transaction_id", item.getLocalId());
                    intent.putExtra("vn.valbetia.servicehour.EXTRA_DATA_TRANSACTION_SERVER_MODEL", item);
                    intent.putExtra("typeFilter", typeFilter);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else if (item.getSourceType() == 4) {
                    getInventoryTransactionDetail(item);
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvTransaction.setLayoutManager(linearLayoutManager);
        rvTransaction.setNestedScrollingEnabled(false);
        rvTransaction.setAdapter(adapter);
        // Clearing the listeners first stops a repeated initialize from stacking several load-more
        // listeners on the same RecyclerView.
        rvTransaction.clearOnScrollListeners();
        rvTransaction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, which is
                // the trigger to fetch the next page.
                if (!recyclerView.canScrollVertically(1)) {
                    //Move to the last of list. Loading more site
                    if (isLoading) {
                        return;
                    }
                    isLoading = true;
                    if (!CheckingInternet.checkingInternet(getActivity())) {
                        //Get more data from local
                        updateTransactionToUI(getNext10Transaction());
                        adapter.setData(objects);
                    } else {
                        // Online, the request uses the current page. Because page is above 1 here,
                        // the callback appends rows instead of rebuilding the list.
                        refreshDataFromServer();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Control ui InventoryActivity
                if (onScrolledViewInventoryListener != null) {
                    // Scrolling down (dy > 0) hides the host's buttons. Scrolling up or a zero
                    // delta shows them.
                    if (dy > 0) {
                        onScrolledViewInventoryListener.onHideButton();
                    } else {
                        onScrolledViewInventoryListener.onShowButton();
                    }
                }
            }
        });
        // generateData returns without loading unless the page is both user-visible and shown.
        generateData();
    }

    /**
     * Sum total for a current Date
     */
    private void caculateSumByDate(List<SumByDate> listOut, List<TransactionModel> transactionModels) {
        // Walks the list in order and closes a group whenever a transaction's update value falls
        // outside the current group's date group. Groups are therefore only correct if the list
        // arrives ordered by date. Example: (type 1, 100), (type 2, 30) in one group, then (type
        // 1, 50) in the next, gives entries "70.0" and "50.0".
        double sum = 0;
        int size = transactionModels.size();
        String sDate = "";
        for (int i = 0; i < size; i++) {
            TransactionModel transc = transactionModels.get(i);

            // An empty sDate marks that no group has started yet. The first transaction opens the
            // first group.
            if (sDate.equals("")) {
                sDate = transactionModels.get(i).getUpdate();
            } else {
                String tmpDate = transactionModels.get(i).getUpdate();
                boolean isSame = TransactionUtils.isSameDateGroup(isGroup, tmpDate, sDate);
                if (!isSame) {
                    SumByDate s = new SumByDate("" + sum, sDate);
                    listOut.add(s);
                    sum = 0;
                    sDate = tmpDate;
                }
            }

            // Type 2 counts as money out and any other type as money in, the same split that
            // getShopTransactionLocal uses for expense and revenue.
            if (transc.getType() == 2) {
                sum -= transc.getTotalReal();
            } else {
                sum += transc.getTotalReal();
            }
        }

        // Closes the last open group. An empty input list leaves sDate empty, so nothing is added.
        if (!TextUtils.isEmpty(sDate)) {
            SumByDate s = new SumByDate("" + sum, sDate);
            listOut.add(s);
        }
    }

    /**
     * Appends the totals row to objects. Callers run it before updateTransactionToUI so that this
     * row comes first. Example: adjust 10, revenue 500, expense 200 gives total 310.
     */
    private void caculateAsset() {
        income = Double.parseDouble("" + shopTransac.getTotalRev());
        expense = Double.parseDouble("" + shopTransac.getTotalExp());
        preAsset = Double.parseDouble("" + shopTransac.getPreAssetTotal());
        ajustMoney = shopTransac.getTotalAjust();
        total = ajustMoney + income - expense;

        TransactionCalculatorModel calculator = new TransactionCalculatorModel();
        calculator.setTotal(total);
        calculator.setExpense(expense);
        calculator.setIncome(income);
        calculator.setPreAsset(preAsset);
        calculator.setAjustMoney(ajustMoney);

        objects.add(calculator);
    }

    /**
     * Shifts the range to the configured start-of-day time, which defaults to "00:00:01". The
     * local window runs from that time on dateFrom to the same time on the day after dateTo.
     * dateFrom and dateTo must already be set by getDateFromAndDateTo.
     */
    private void caculaterDateFromDateToLocal() {
        String time = SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "00:00:01");
        dateFromLocal = dateFrom + " " + time;
        dateToLocal = GetDataToCommunicate.getStringFromDateYYYMMDD(GetDataToCommunicate.addDay(dateTo, 1)) + " " + time;
    }

    private void getDateFromAndDateTo() {
        // typeFilter 0 is the single day of date, 1 its week, 2 its month, and 3 its year. Any
        // other value leaves dateFrom and dateTo unchanged.
        switch (typeFilter) {
            case 0:
                dateFrom = GetDataToCommunicate.getStringFromDateYYYMMDD(date);
                dateTo = dateFrom;
                break;
            case 1:
                Calendar cloneCal = (Calendar) calendar.clone();
                // Setting DAY_OF_WEEK to Monday moves within the calendar's current week, which
                // follows its first-day-of-week setting. The week end is then Monday plus 6 days.
                cloneCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                dateFrom = GetDataToCommunicate.getStringFromDateYYYMMDD(cloneCal.getTime());

                Calendar cloneCal2 = (Calendar) cloneCal.clone();
                cloneCal2.add(Calendar.DAY_OF_WEEK, 6);
                dateTo = GetDataToCommunicate.getStringFromDateYYYMMDD(cloneCal2.getTime());
                break;
            case 2:
                try {
                    Calendar cloneCal4 = (Calendar) calendar.clone();
                    // The actual minimum and maximum of DAY_OF_MONTH give the month's real first
                    // and last day, for example the 1st to the 28th, 29th, 30th or 31st.
                    cloneCal4.set(Calendar.DAY_OF_MONTH, cloneCal4.getActualMinimum(Calendar.DAY_OF_MONTH));
                    dateFrom = GetDataToCommunicate.getStringFromDateYYYMMDD(cloneCal4.getTime());

                    Calendar cloneCal3 = (Calendar) calendar.clone();
                    cloneCal3.set(Calendar.DAY_OF_MONTH, cloneCal3.getActualMaximum(Calendar.DAY_OF_MONTH));
                    dateTo = GetDataToCommunicate.getStringFromDateYYYMMDD(cloneCal3.getTime());

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                Calendar cloneCal6 = (Calendar) calendar.clone();
                // Same approach over DAY_OF_YEAR: day 1 through 365 or 366.
                cloneCal6.set(Calendar.DAY_OF_YEAR, cloneCal6.getActualMinimum(Calendar.DAY_OF_YEAR));
                dateFrom = GetDataToCommunicate.getStringFromDateYYYMMDD(cloneCal6.getTime());
                Calendar cloneCal5 = (Calendar) calendar.clone();
                cloneCal5.set(Calendar.DAY_OF_YEAR, cloneCal5.getActualMaximum(Calendar.DAY_OF_YEAR));
                dateTo = GetDataToCommunicate.getStringFromDateYYYMMDD(cloneCal5.getTime());
                break;
        }
    }

    /**
     * Builds the offline totals from every transaction in the local window, while the list rows
     * themselves are loaded in pages later. shopTransac must already exist, because
     * loadDataFromLocal creates it first.
     */
    private void getShopTransactionLocal() {
        List<TransactionModel> transactionList = WorkWithDb.getInstance().getTransactionBetweenDay(walletId, dateFromLocal, dateToLocal, shiftLocalId);

        //Sum by date
        ArrayList<SumByDate> sumByDateList = new ArrayList<>();
        caculateSumByDate(sumByDateList, transactionList);

        double totalReal22 = 0, totalReal33 = 0;
        if (transactionList != null && transactionList.size() > 0) {
            for (TransactionModel item : transactionList) {
                if (item.getType() == 2) {
                    totalReal33 += item.getTotalReal();
                } else {
                    totalReal22 += item.getTotalReal();
                }
            }
        }
        // The asset log is keyed by the date part of dateFromLocal, the text before the first
        // space. A default log is generated for date when none is stored.
        AssetAmountLog assetAmountLog = WorkWithDb.getInstance().getAssetAmountLogByDate(dateFromLocal.split(" ")[0]);
        if (assetAmountLog == null) {
            assetAmountLog = new AssetAmountLog();
            TransactionUtils.generateAssetAmountLog(assetAmountLog, date);
        }

        //ui--------------------
        if (TextUtils.isEmpty(shiftLocalId)) {
            shopTransac.setPreAssetTotal(assetAmountLog.getPre_asset_total());
        }
        shopTransac.setTotalRev(totalReal22);
        shopTransac.setTotalExp(totalReal33);
        shopTransac.setSumByDate(sumByDateList);
        shopTransac.setTotalDebt(0.0d);
    }

    private void getShopTransactionServer(ShopTransactionServerModel shopTransactionServerModel) {
        shopTransac = new ShopTransactionModel();
        shopTransac.setPreAssetTotal(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getPre_asset_total()));
        shopTransac.setTotalRev(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotal_rev()));
        shopTransac.setTotalExp(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotal_exp()));
        shopTransac.setSumByDate(shopTransactionServerModel.getSum_by_date());
        shopTransac.setTotalDebt(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotal_debt()));
        shopTransac.setTotalAjust(GetDataToCommunicate.parseStringToDouble(shopTransactionServerModel.getTotalAjust()));
    }

    /**
     * Add transactions into the List objects, with date headers
     */
    private void updateTransactionToUI(List<TransactionModel> transactionModels) {
        for (int i = 0; i < transactionModels.size(); i++) {
            TransactionModel transactionOfSeldorm = transactionModels.get(i);

            // insert Header and header's total
            // @posSumByDate <= headersSumByDate.size() - 1: There is for checking index out of array headersSumByDate
            if (headersSumByDate.size() > posSumByDate && TransactionUtils.isSameDateGroup(isGroup, headersSumByDate.get(posSumByDate).getRegdate_local(), transactionOfSeldorm.getTransactionBusinessDateGroup())) {
                GeneralTransactionModel modelDate = new GeneralTransactionModel();
                // A header needs the transaction's business date group. Without it, no header is
                // added and posSumByDate does not advance.
                if (transactionOfSeldorm.getTransactionBusinessDateGroup() != null) {
                    modelDate.setDate(new CustomDate(transactionOfSeldorm.getTransactionBusinessDateGroup()));
                    modelDate.setTotal(Double.parseDouble(headersSumByDate.get(posSumByDate).getTotal_by_date()));
                    objects.add(modelDate);
                    posSumByDate++;
                }
            }

            //Category Name
            Long id = Long.valueOf(transactionOfSeldorm.getCategory());
            TransactionCategoryModel category = WorkWithDb.getInstance().getCategoryName(id);
            if (category != null) {
                transactionOfSeldorm.setCategoryName(category.getNameCategoryByLocale());
            }

            //Actual UI--------------
            if (!hashTransactionId.contains(transactionOfSeldorm.getLocalId())) {
                objects.add(transactionOfSeldorm);
                hashTransactionId.add(transactionOfSeldorm.getLocalId());
            }


        }

        // Advancing page and clearing isLoading here finishes every load, whether the first page,
        // a later server page or a local batch.
        page++;
        isLoading = false;
    }

    /**
     * Call request
     */
    public void generateData() {
        //Check UI is shown on the screen
        if (getUserVisibleHint() && isShowView) {

            // Paging state is reset before the range is recomputed, so the first response rebuilds
            // the list rather than appending to it.
            page = 1;//@page must be set to 1 or GetMore more data will be triggered
            posSumByDate = 0;

            hashTransactionId.clear();

            // A new list is used instead of clearing the old one. The adapter keeps its previous
            // rows until setData is called with this list.
            objects = new ArrayList<>();

            //Define dateFrom and dateTo
            headersSumByDate = new ArrayList<>();
            getDateFromAndDateTo();
            // Offline, a one-time notice is shown and the local database supplies the data.
            // Online, page 1 is requested from the server.
            if (!CheckingInternet.checkingInternet(getActivity())) {
                //Storage data
                AttentionDialog.showOnlyOne(getFragmentManager(), getResources().getString(R.string.title_report), getResources().getString(R.string.annouce_no_netword_in_transaction));
                loadDataFromLocal();
            } else {
                //get data http
                refreshDataFromServer();
            }
        }
    }

    /**
     * Fetches the inventory document behind a source type 4 item, using its source id, and opens
     * the detail screen with request code 1001. A non-successful response or a failure only shows
     * a toast.
     */
    public void getInventoryTransactionDetail(TransactionModel dataTransactionServerModel) {
        Map<String, String> param = new HashMap<>();
        param.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        param.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
        param.put("source_id", dataTransactionServerModel.getSourceIdd());
        mTransactionService.getTransactionModel(param).enqueue(new Callback<DataTransactionServer>() {
            @Override
            public void onResponse(Call<DataTransactionServer> call, Response<DataTransactionServer> response) {
                if (response.isSuccessful()) {
                    GetInventoryTransactionMasterModel getInventoryTransactionMasterModel = response.body().getData();
                    Bundle b = new Bundle();
                    Intent i = new Intent(getActivity(), DetailInventoryTransactionMasterActivityV2.class);
                    b.putParcelable("vn.valbetia.servicehour.EXTRA_MASTER_INVENTORY_TRANSACTION", getInventoryTransactionMasterModel);
                    i.putExtras(b);
                    startActivityForResult(i, 1001);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.text_error_show_details_in_report), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataTransactionServer> call, Throwable t) {
                Toast.makeText(getActivity(), getResources().getString(R.string.text_error_show_details_in_report), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * headersSumByDate is null until generateData has run once, so a reload event that arrives
     * earlier does nothing. The order matters: local bounds, then totals, then headers, then the
     * totals row, then the first batch of rows.
     */
    private void loadDataFromLocal() {
        //Storage data
        if (headersSumByDate != null) {
            page = 1;
            shopTransac = new ShopTransactionModel();
            objects.clear();
            headersSumByDate.clear();
            posSumByDate = 0;
            hashTransactionId.clear();
            caculaterDateFromDateToLocal();
            getShopTransactionLocal();
            headersSumByDate.addAll(shopTransac.getSumByDate());
            caculateAsset();
            updateTransactionToUI(getNext10Transaction());

            adapter.setData(objects);
            disableProgressUi();
        }
    }

    /**
     * Reads one batch from the local window at offset (page - 1) * 50, restricted by wallet and
     * shift. For example, page 3 starts at row 100.
     */
    private List<TransactionModel> getNext10Transaction() {
        return WorkWithDb.getInstance().getTransactionBetweenDayLimit(walletId, dateFromLocal, dateToLocal, (page - 1) * 50, shiftLocalId);
    }

    /**
     * Request from server
     */
    public void refreshDataFromServer() {
        // Sends the range, page, filters and shift to the server. walletId is omitted when it is
        // empty or the literal text "null".
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        params.put("date_from", dateFrom);
        params.put("date_to", dateTo);
        params.put("page", page + "");
        params.put("transaction_type", transactionType + "");
        params.put("category", categoryOption + "");
        params.put("is_group", isGroup + "");
        params.put("show_inprice_export_trans_flag", "0");
        params.put("shift_local_id", shiftLocalId);

        if (!TextUtils.isEmpty(walletId) && !walletId.equalsIgnoreCase("null")) {
            params.put("walletId", walletId);
        }
        // When AskForPermission.ask(…, "65") returns false, the logged-in account id is added to
        // the request. Otherwise it is left out.
        if (AskForPermission.ask(MyApp.getAppContext(), "65")) {
            //skip
        } else {
            params.put("account_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
        }
        // The first argument is true for every page after the first.
        RepositoryTransaction.getInstance().getTransactionV6(page != 1, params, new DataSourceTransaction.OnTransactionListener.OnGetTransaction() {
            @Override
            public void onGetSuccess(ShopTransactionServerModel shopTransactService) {
                // Page 1 rebuilds totals, headers and rows through loadDataFromServe. Later pages
                // only convert and append their rows.
                if (page == 1) {
                    loadDataFromServe(shopTransactService);
                } else {
                    //Tranform from shopTransac ==> UI
                    List<TransactionModel> transacs = RepositoryTransaction.getInstance().getListTransactionFromServer(shopTransactService.getData());
                    updateTransactionToUI(transacs);
                    adapter.setData(objects);
                }
                disableProgressUi();
            }

            @Override
            public void onFailed(String e) {
                // Failure clears isLoading without advancing page, so the next scroll to the
                // bottom retries the same page.
                isLoading = false;
                disableProgressUi();
            }
        });
    }

    /**
     * Mirrors loadDataFromLocal for the first server page. The server's sum-by-date list becomes
     * the header source, and the totals row goes in before the rows.
     */
    private void loadDataFromServe(ShopTransactionServerModel shopTransactService) {
        getShopTransactionServer(shopTransactService);

        headersSumByDate.addAll(shopTransac.getSumByDate());
        caculateAsset();
        //Convert ShopTransactionServer into TransactionModel
        List<TransactionModel> transacs = RepositoryTransaction.getInstance().getListTransactionFromServer(shopTransactService.getData());
        updateTransactionToUI(transacs);
        adapter.setData(objects);

        disableProgressUi();
    }

    /**
     * swRefresh is null-checked because this can be called from a network callback. pvLoading is
     * stopped unconditionally.
     */
    private void disableProgressUi() {
        if (swRefresh != null) {
            swRefresh.setRefreshing(false);
        }
        pvLoading.stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible again after its view is ready, initialize runs in full,
        // rebuilding the adapter and reloading the data.
        if (isVisibleToUser && isShowView) {
            initialize();
        }
    }

    /**
     * Handles events posted on EventBus
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Event type 0 reloads from the local database. Type 1 carries a transaction localId whose
        // item gets server flag 2.
        if (event.getTypeEvent() == 0) {
            loadDataFromLocal();
        } else if (event.getTypeEvent() == 1) {
            String localId = (String) event.getData();
            int i = 0;
            for (int index = 0; index < objects.size(); index++) {
                Object object = objects.get(index);
                // Header and totals rows are skipped. Only TransactionModel rows count toward the
                // search limit.
                if (object instanceof TransactionModel) {
                    TransactionModel transc = (TransactionModel) object;
                    if (transc.getLocalId().equals(localId)) {
                        transc.setServerFlags(2);
                        final int finalI = index;
                        // The item is refreshed through the UI handler, because EventBus by
                        // default delivers on the thread that posted the event.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(finalI);
                            }
                        });
                        return;
                    }

                    // The search stops after four non-matching transaction rows, so only an item
                    // near the top of the list is updated.
                    if (++i > 3) {
                        return;
                    }

                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops generateData and setUserVisibleHint from loading while the
        // fragment is paused.
        isShowView = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowView = true;
    }

    public void setOnScrolledViewInventoryListener(OnScrolledViewInventoryListener onScrolledViewInventoryListener) {
        this.onScrolledViewInventoryListener = onScrolledViewInventoryListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The new filter is also written to the arguments, so a fragment recreated later restores it
     * in onCreate. It takes effect on the next generateData.
     */
    public void setTypeFilter(int typeFilter) {
        this.typeFilter = typeFilter;
        if (getArguments() != null) {
            getArguments().putInt("typeFilter", typeFilter);
        }
    }
}
