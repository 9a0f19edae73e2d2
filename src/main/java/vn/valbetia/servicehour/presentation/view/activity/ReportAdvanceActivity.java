/*
 * Shows a layout-only screen: it inflates activity_report_advance and adds no behavior or data.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.os.Bundle;

import vn.valbetia.servicehour.R;

public class ReportAdvanceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_advance);
    }
}
