/*
 * Lists every wallet from the local database by name and currency, and opens
 * DetailtWalletCurrencyActivity either for a tapped wallet or, from the add item, with no wallet.
 * onResume reloads the wallets list and builds the row labels in the same order, so a row position
 * maps straight to a CardModel in that list.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

/**
 * The shop's wallets (cash, bank, e-wallets). A row opens the wallet's settings (name, currency,
 * denominations); the toolbar's add item creates a wallet on the same screen. The list is read
 * again each time the screen comes back.
 */
public class WalletConfigActivity extends BaseActivity {
    /**
     * Menu.FIRST is the lowest id for app-defined menu items; onOptionsItemSelected matches on
     * this same id.
     */
    private static final int MENU_ADD = Menu.FIRST;

    private ListView lvWallets;
    /**
     * Final and refilled in place, so the click listener set once in onCreate always reads the
     * current list.
     */
    private final List<CardModel> wallets = new ArrayList<>();

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WalletConfigActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_config);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, R.string.title_wallet_config);
        lvWallets = findViewById(R.id.lv_activity_wallet_config);
        lvWallets.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(WalletConfigActivity.this, DetailtWalletCurrencyActivity.class);
            // The wallet is sent as Gson JSON under the key "role"; the receiving screen has to
            // read that key to get the wallet.
            intent.putExtra("role", MyApp.getInstance().getGson().toJson(wallets.get(position)));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps wallets from being listed twice when the screen comes back, and
        // picks up wallets edited or added on the detail screen.
        wallets.clear();
        wallets.addAll(WorkWithDb.getInstance().getAllWallets());
        List<String> names = new ArrayList<>();
        for (CardModel wallet : wallets) {
            // A null currency adds no suffix: a wallet named Cash with currency VND shows "Cash
            // (VND)"; without a currency it shows just "Cash".
            String currency = wallet.getAsset_currency() == null ? "" : " (" + wallet.getAsset_currency() + ")";
            names.add(wallet.getName() + currency);
        }
        // A new adapter replaces the old rows each time; names follows the wallets order, so row
        // positions line up with the click listener's lookup.
        lvWallets.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD, 0, R.string.title_add_wallet).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // Starts the detail screen without the "role" extra that a row tap supplies.
            startActivity(new Intent(this, DetailtWalletCurrencyActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
