/*
 * Starts an activity that hosts HistoryOrderFragment. The static getCallingIntent builders pack
 * the report type, date range, order code and the area, table, staff and wallet ids into intent
 * extras under the EXTRA_ keys, and one overload also adds a staff name. onCreate reads these
 * extras back and places the fragment in the container. The main-shop flag and
 * ReportSerializableData do not travel in the intent. They reach the fragment only if their
 * setters run before onCreate builds it.
 */
package vn.valbetia.servicehour.presentation.view.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;

public class HistoryOrderActivity extends BaseActivity {

    /**
     * Extra keys shared by both builders and onCreate; if one is renamed on only one side,
     * onCreate reads null or the default for that value.
     */
    public static final String EXTRA_TYPE_REPORT = "EXTRA_TYPE_REPORT";
    public static final String EXTRA_DATE_FROM = "EXTRA_DATE_FROM";
    public static final String EXTRA_DATE_TO = "EXTRA_DATE_TO";
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_AREA_ID = "EXTRA_AREA_ID";
    public static final String EXTRA_TABLE_ID = "EXTRA_TABLE_ID";
    public static final String EXTRA_STAFF_ID = "EXTRA_STAFF_ID";
    public static final String EXTRA_WALLET_ID = "EXTRA_WALLET_ID";
    public static final String EXTRA_STAFF_NAME = "EXTRA_STAFF_NAME";

    Toolbar mToolbar;

    /**
     * Copies of the intent extras, read only in onCreate to build the fragment.
     */
    String mDateFrom, mDateTo, mOrderCode, mAreaId, mTableId, mStaffId, mWalletId;
    int mTypeReport;
    /**
     * Passed to the fragment with whatever values they hold when onCreate runs; they stay null and
     * false unless the setters are called before that.
     */
    ReportSerializableData reportSerializableData;
    boolean isMainShop;
    String mStaffName;

    /**
     * Puts no EXTRA_STAFF_NAME, so for intents built here onCreate reads mStaffName as null.
     */
    public static Intent getCallingIntent(Context context, int typeReport, String dateFrom, String dateTo,
                                          String orderCode, String areaId, String tableId, String staffId, String walletId) {
        Intent intent = new Intent(context, HistoryOrderActivity.class);
        intent.putExtra(EXTRA_TYPE_REPORT, typeReport);
        intent.putExtra(EXTRA_DATE_FROM, dateFrom);
        intent.putExtra(EXTRA_DATE_TO, dateTo);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        intent.putExtra(EXTRA_AREA_ID, areaId);
        intent.putExtra(EXTRA_TABLE_ID, tableId);
        intent.putExtra(EXTRA_STAFF_ID, staffId);
        intent.putExtra(EXTRA_WALLET_ID, walletId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(mToolbar, R.string.title_history_order);
        // The fragment is placed only when the intent carries a report type; otherwise onCreate
        // sets up the toolbar and nothing else.
        if (getIntent().getExtras().containsKey(EXTRA_TYPE_REPORT)) {
            // Since the key is known to be present, the fallback 4 is used only if the stored
            // value is not an int.
            mTypeReport = getIntent().getIntExtra(EXTRA_TYPE_REPORT, 4);
            mDateFrom = getIntent().getStringExtra(EXTRA_DATE_FROM);
            mDateTo = getIntent().getStringExtra(EXTRA_DATE_TO);
            mOrderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            mAreaId = getIntent().getStringExtra(EXTRA_AREA_ID);
            mTableId = getIntent().getStringExtra(EXTRA_TABLE_ID);
            mStaffId = getIntent().getStringExtra(EXTRA_STAFF_ID);
            mWalletId = getIntent().getStringExtra(EXTRA_WALLET_ID);
            mStaffName = getIntent().getStringExtra(EXTRA_STAFF_NAME);
            // Calls the newInstance overload that also takes the staff name; the fragment keeps
            // the passed dates only for types 4 and 5.
            replaceFragment(R.id.fragment, HistoryOrderFragment.newInstance(mTypeReport,
                    mDateFrom, mDateTo, mOrderCode, mAreaId, mTableId, mStaffId, mWalletId, mStaffName,isMainShop,reportSerializableData));
        }
    }

    public void setMainShop(boolean isMainShop) {
        this.isMainShop = isMainShop;
    }

    public void setReportSerializableData(ReportSerializableData reportSerializableData) {
        this.reportSerializableData = reportSerializableData;
    }

    /**
     * Same extras as the other overload plus EXTRA_STAFF_NAME, which the fragment appends to its
     * filter label.
     */
    public static Intent getCallingIntent(Context context, int typeReport, String dateFrom, String dateTo,
                                          String orderCode, String areaId, String tableId, String staffId, String walletId, String staffName) {
        Intent intent = new Intent(context, HistoryOrderActivity.class);
        intent.putExtra(EXTRA_TYPE_REPORT, typeReport);
        intent.putExtra(EXTRA_DATE_FROM, dateFrom);
        intent.putExtra(EXTRA_DATE_TO, dateTo);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        intent.putExtra(EXTRA_AREA_ID, areaId);
        intent.putExtra(EXTRA_TABLE_ID, tableId);
        intent.putExtra(EXTRA_STAFF_ID, staffId);
        intent.putExtra(EXTRA_WALLET_ID, walletId);
        intent.putExtra(EXTRA_STAFF_NAME, staffName);
        return intent;
    }
}
