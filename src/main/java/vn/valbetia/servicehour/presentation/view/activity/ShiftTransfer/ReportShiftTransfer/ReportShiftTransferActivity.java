/*
 * Hosts one report fragment, chosen by an integer report type carried in the launching intent.
 * Type 0 shows the shift transfer history, and types 1 and 2 show the order list for a shift
 * passed as JSON. The toolbar title follows the same type. Any other value shows no fragment and
 * sets no title.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class ReportShiftTransferActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private static final String EXTRA_OBJECT = "object";
    private static final String EXTRA_REPORT_TYPE = "reportType";

    /**
     * Carries only the type, which is all the history view (type 0) needs.
     */
    public static Intent getCallingIntent(Context context, int reportType) {
        Intent intent = new Intent(context, ReportShiftTransferActivity.class);
        intent.putExtra(EXTRA_REPORT_TYPE, reportType);
        return intent;
    }

    /**
     * The model travels as a Gson JSON string, which ListOrderServingFragment parses back in
     * onCreate.
     */
    public static Intent getCallingIntent(Context context, ShiftTransferModel model, int reportType) {
        Intent intent = new Intent(context, ReportShiftTransferActivity.class);
        intent.putExtra(EXTRA_OBJECT, new Gson().toJson(model));
        intent.putExtra(EXTRA_REPORT_TYPE, reportType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_shift_transfer);
        // Binding needs the layout set first, so the toolbar can be found.
        ButterKnife.bind(this);

        // A missing extra reads as 0, which selects the history view.
        int reportType = getIntent().getIntExtra(EXTRA_REPORT_TYPE, 0);

        if (reportType == 0)
            replaceFragment(R.id.fragment, HistoryShiftTransferFragment.newInstance());
        else if (reportType == ListOrderServingFragment.TYPE_ORDER_SERVING || reportType == ListOrderServingFragment.TYPE_ORDER_IN_SALE)
            replaceFragment(R.id.fragment, ListOrderServingFragment.newInstance(getIntent().getStringExtra(EXTRA_OBJECT), reportType));

        setToolbar(reportType);
    }

    protected void setToolbar(int reportType) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (reportType == 0)
            getSupportActionBar().setTitle(R.string.title_history_shift_transfer);
        else if (reportType == ListOrderServingFragment.TYPE_ORDER_SERVING)
            getSupportActionBar().setTitle(R.string.title_list_order_serving);
        else if (reportType == ListOrderServingFragment.TYPE_ORDER_IN_SALE)
            getSupportActionBar().setTitle(R.string.title_history_order);

        // Replaces the up icon with a white back arrow that simply triggers normal back handling.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
