/*
 * Opens a screen with only a toolbar that shows an up arrow. getCallingIntent builds its launch
 * intent with no extras, and onCreate inflates the layout, binds the toolbar through ButterKnife
 * and installs it as the action bar.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.logging.AppLog;

public class HomeActivity extends BaseActivity {
    private static final String TAG = HomeActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent getCallingIntent(final Context context) {
        AppLog.info(TAG, "getCallingIntent");
        Intent intent = new Intent(context, HomeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The toolbar must be bound before it is installed as the action bar, or
        // getSupportActionBar would return null on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
