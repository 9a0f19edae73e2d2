package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentShopInfo;

/**
 * Shop information (name, address, logo, ...) on FragmentShopInfo, which saves it and closes this
 * screen when done. Extras: "title" for the toolbar and the settings position the fragment gets.
 */
public class ShopConfigActivity extends BaseActivity {
    public static final String EXTRA_POSITION = "vn.valbetia.servicehour.view.config.shop.position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_config);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, R.string.title_setup_info_shop);
        String title = getIntent().getStringExtra("title");
        if (title != null && getSupportActionBar() != null) getSupportActionBar().setTitle(title);
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_shop_config, FragmentShopInfo.newInstance(getIntent().getIntExtra(EXTRA_POSITION, 3)));
        }
    }
}
