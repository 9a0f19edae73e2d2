/*
 * Hosts the advanced filter fragment under a toolbar and turns the fragment's filter callback into
 * a report request. When the fragment hands over its parameters, the activity checks connectivity.
 * It then either shows an error dialog or opens GetReportShift with the parameters and an advance
 * flag.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.gcm.ConnectionDetector;
import vn.valbetia.servicehour.presentation.view.fragment.FilterAdvanceFragment;
import vn.valbetia.servicehour.task.AttentionDialog;

public class FilterAdvance extends BaseActivity implements FilterAdvanceFragment.OnButtonFilterClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ConnectionDetector connectionDetector;

    private void setupFragments(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_filter_advance, FilterAdvanceFragment.newInstace());
        }
    }

    @Override
    public void onClickListener(HashMap<String, String> params) {
        // connectionDetector is set in onCreate, so this callback relies on onCreate having run.
        if (!connectionDetector.isConnectingToInternet())
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_error), getResources().getString(R.string.dialog_error_disconnect));
        else {
            Intent intent = new Intent(FilterAdvance.this, GetReportShift.class);
            // params travels as a Serializable HashMap extra, together with the boolean advance
            // extra on the next line.
            intent.putExtra("params", params);
            intent.putExtra("advance", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_advance);
        // Binding must come before setSupportActionBar, because toolbar is null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupFragments(savedInstanceState);
    }
}
