/*
 * Hosts the staff report list for one period and opens a staff member's order history when one is
 * picked. onCreate reads the date range, merge type, serialized report data, report key and an
 * optional shop id from intent extras. It hands these to ListStaffReportFragment and titles the
 * toolbar from the key. The fragment reports picks back through onStaffSelected.
 */
package vn.valbetia.servicehour.presentation.view.activity.report_by_staff;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.config.Constants;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.report.HistoryOrderActivity;
import vn.valbetia.servicehour.presentation.view.adapter.report_v2.ReportSerializableData;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListStaffReportActivity extends BaseActivity implements ListStaffReportFragment.ListStaffReportListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Report period selector from the intent. Only 0 to 3 and 5 map to a title.
     */
    private int KEY = 0;
    private Map<String, String> params = new HashMap<>();
    private String dateFrom = "";
    private String dateTo = "";
    private String typeMergeStaff = "";
    private boolean isMainShop;
    private String header;
    private List<Object> datas;
    private boolean isLastPage;
    private int pageLoaded;
    private String mShopId;
    private ListStaffReportAdapter adapter;
    private ReportSerializableData reportSerializableData;

    /**
     * For example, KEY 2 gives the week title, while 4 or any unlisted value gives an empty title.
     */
    private String setupTitles() {
        switch (KEY) {
            case 0:
                return getResources().getString(R.string.bill_in_day);
            case 1:
                return getResources().getString(R.string.bill_in_yesterday);
            case 2:
                return getResources().getString(R.string.bill_in_week);
            case 3:
                return getResources().getString(R.string.bill_in_month);
            case 5:
                return getResources().getString(R.string.title_history_order_option);
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_staff_report);
        ButterKnife.bind(this);

        // Assumes the intent carries extras; getExtras returning null would throw here.
        dateFrom = getIntent().getExtras().getString("date_from");
        dateTo = getIntent().getExtras().getString("date_to");
        typeMergeStaff = getIntent().getExtras().getString("type_Merge_Staff");
        String strinReportSerializableData = getIntent().getExtras().getString("reportSerializableData");
        // The extra must be present, since a null string would throw on equals. An empty string
        // leaves reportSerializableData null, which later disables staff picks.
        if (!strinReportSerializableData.equals("")) {
            reportSerializableData = GsonUtils.getParser().fromJson(strinReportSerializableData, ReportSerializableData.class);
        }
        // A passed shop id marks the main-shop view. Otherwise the current shop's id is used and
        // isMainShop stays false.
        if (getIntent().hasExtra("shop_id")) {
            mShopId = getIntent().getExtras().getString("shop_id");
            isMainShop = true;
        } else {
            mShopId = GetDataToCommunicate.returnShopId(this);
        }

        // getInt returns 0 when the key is absent, which selects the first title.
        KEY = getIntent().getExtras().getInt(Constants.REPORT_KEY_STAFF);

        replaceFragment(R.id.report_by_staff_fragment, ListStaffReportFragment.newInstance(KEY, dateFrom, dateTo, typeMergeStaff, mShopId, this.isMainShop));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(setupTitles());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onStaffSelected(String staffId, int typeReport, String dateFrom, String dateTo, String productId) {
        // A pick opens history only when report data was passed in. It uses the fragment's report
        // type and dates, the staff id, and empty strings for the other filters. Without data the
        // pick does nothing.
        if (reportSerializableData != null) {
            HistoryOrderActivity activity = new HistoryOrderActivity();
            activity.setMainShop(isMainShop);
            activity.setReportSerializableData(reportSerializableData);
            this.startActivity(HistoryOrderActivity.getCallingIntent(this, typeReport, dateFrom, dateTo, "", "", "", staffId, ""));
        }

    }
}
