/*
 * Shows the menu setup screen: a RecyclerView with a fixed list of four titles, where the clicked
 * row's position decides what opens. Positions 0 and 1 open the settings screen at sections 4 and
 * 5, passing the clicked title as an extra. Position 2 loads permissions, stores a table click
 * status of 1 and opens the table map.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.features.settings.view.SettingsActivityNew;
import vn.valbetia.servicehour.presentation.view.adapter.StringAdapter;

public class MenuConfigActivity extends BaseActivity implements StringAdapter.OnItemPrinterClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_activity_menu_config)
    RecyclerView rvConfig;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MenuConfigActivity.class);
    }

    /**
     * The order of these entries fixes the positions that onItemClickListener switches on, so
     * reordering them changes which screen each row opens.
     */
    private void setupUI() {
        rvConfig.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> listData = new ArrayList<>();
        listData.add(getResources().getString(R.string.title_group_menu));
        listData.add(getResources().getString(R.string.title_food));
        listData.add(getResources().getString(R.string.title_create_table));
        listData.add(getResources().getString(R.string.title_calculate_unit));
        StringAdapter configAdapter = new StringAdapter(this, listData);
        configAdapter.setOnItemPrinterClickListener(this);
        rvConfig.setAdapter(configAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_config);
        ButterKnife.bind(this);
        // The back arrow finishes this activity.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_setup_menu));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after ButterKnife.bind, because setupUI needs rvConfig to be bound.
        setupUI();
    }

    /**
     * The action is chosen by position, not by the label text, so it does not depend on the
     * display language.
     */
    @Override
    public void onItemClickListener(int position, String value) {
        switch (position) {
            case 0: {
                Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(this, 4);
                intent.putExtra("vn.valbetia.servicehour.title.detail.config.menu", value);
                startActivity(intent);
            }
            break;

            case 1: {
                Intent intent = SettingsActivityNew.getCallingIntentGoToSetting(this, 5);
                intent.putExtra("vn.valbetia.servicehour.title.detail.config.menu", value);
                // Only the second entry also passes its position, 1, as the detail id.
                intent.putExtra("vn.valbetia.servicehour.id.detail.config.menu", position);
                startActivity(intent);
            }
            break;

            case 2: {

                // The table map is opened only after the permission lookup and the click status
                // write have been requested.
                WorkWithDb.getInstance().getPermission();
                SharedPreferenceManage.getInstance().putInt("vn.mtouch.table", "vn.mtouch.table.click.status", 1);
                getApplicationContext().getSharedPreferences("vn.valbetia.servicehour.permission.room", Context.MODE_PRIVATE).edit().commit();
                navigator.navigateToTableMap(MenuConfigActivity.this);
            }
            break;
            case 3:
                break;
        }
    }
}
