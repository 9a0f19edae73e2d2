package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.config_printer.DetailConfigPrinterFragment;

/**
 * Settings of one printer role (bill, kitchen 1-6, stickers, ... by its type code) on
 * DetailConfigPrinterFragment, which reads the type from here and asks for a reload after a
 * printer is added or removed. Extra: "type".
 */
public class DetailConfigPrinterActivity extends BaseActivity {
    public static int type = 0;

    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, DetailConfigPrinterActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_config_printer);
        type = getIntent().getIntExtra("type", type);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, R.string.title_activity_setting_printer);
        setupFragment(savedInstanceState);
    }

    protected void setupFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_detail_config_printer, DetailConfigPrinterFragment.newInstance(type));
        }
    }

    /**
     * Rebuilds the fragment so it reads the printers of this type again.
     */
    public void reloadFragment() {
        replaceFragment(R.id.fragment_detail_config_printer, DetailConfigPrinterFragment.newInstance(type));
    }
}
