/*
 * Hosts the paid order history screen. onCreate sets the layout, binds the toolbar through
 * ButterKnife, gives it a back arrow that calls onBackPressed and the history title, and then
 * places a FragmentPayOrderHistory into the fragmentPaidOrder container.
 */
package vn.valbetia.servicehour.presentation.view.activity.PaidOrderHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class PaidOrderActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PaidOrderActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_order);
        // Binding has to follow setContentView, because the toolbar is looked up in the layout
        // that was just set; until then the toolbar field is null.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_history_order));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        replaceFragment(R.id.fragmentPaidOrder, FragmentPayOrderHistory.newInstance());
    }
}
