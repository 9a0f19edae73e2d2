/*
 * Hosts one table's order list in a fragment, under a toolbar whose back arrow closes the screen.
 * The table's server id from the launching intent is kept in a public static field that other
 * classes can read without an instance. Leaving the screen by the back arrow, or by any pause,
 * writes 1 to a click-status flag in the table preferences file.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentListOrderByTable;

public class ListOrderTableActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Overwritten on every onCreate, and it still holds the last table's id after this screen
     * closes.
     */
    public static String tableServerId = "";

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ListOrderTableActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_order_table);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry extras with tableSvId, because getCallingIntent alone
        // adds none and getExtras would then return null.
        tableServerId = getIntent().getExtras().getString("tableSvId");
        sharedPreferences = getSharedPreferences("vn.mtouch.table", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        setupToolbar();
        setupFragments(savedInstanceState);
    }

    private void setupFragments(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_list_order, FragmentListOrderByTable.newInstance());
        }
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.dialog_sell));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("vn.mtouch.table.click.status", 1);
                // commit writes synchronously, so the flag is saved before finish closes the
                // screen.
                editor.commit();
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        editor.putInt("vn.mtouch.table.click.status", 1);
        editor.commit();
    }
}
