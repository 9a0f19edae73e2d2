/*
 * Shows a list of currency units and returns the user's choice to the calling activity as an
 * activity result. onCreate reads the "type" and optional "currencySymbol" extras and passes them
 * to a CurrencyUnitAdapter, which then calls back through the listener methods below. Picking an
 * existing unit ends with RESULT_OK and an empty intent. Picking a new one ends with RESULT_OK
 * plus "currencyName" and "symbol" extras. The back key and the toolbar arrow end with
 * RESULT_CANCELED, the default result.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.wallets.CurrencyUnitAdapter;

public class ChooseCurrencyUnitActivity extends BaseActivity implements CurrencyUnitAdapter.OnItemCurrencyListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_currency_unit)
    RecyclerView rvCurrencyUnit;
    private CurrencyUnitAdapter mAdapter;
    int type;
   /**
    * Hold the last unit picked through OnClickItemNew; they are set just before the activity
    * finishes.
    */
   String nameCurrency = "";
   String symbol = "";

    @Override
    public void OnClickCurrency() {
        Intent output = new Intent();
        // No extras are attached, so the caller gets RESULT_OK without a name or symbol to read.
        setResult(RESULT_OK, output);
        finish();
    }

    @Override
    public void OnClickItemNew(String nameCurrency, String symbol) {
        this.nameCurrency = nameCurrency;
        this.symbol = symbol;
        Intent output = new Intent();
        output.putExtra("currencyName", nameCurrency);
        output.putExtra("symbol", symbol);
        setResult(RESULT_OK, output);
        finish();
    }

    @Override
    public void onBackPressed() {

        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_currency_unit);
        // Binding has to come after setContentView, because ButterKnife looks the views up in the
        // window; before it, toolbar and rvCurrencyUnit would still be null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar was called on the line
        // above.
        getSupportActionBar().setTitle(MyApp.getAppContext().getResources().getString(R.string.title_currency_unit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the default RESULT_CANCELED, the same outcome
                // as onBackPressed.
                finish();
            }
        });
        Intent intent = getIntent();
        // Without a "type" extra the adapter runs in SETTING_TYPE mode.
        type = intent.getIntExtra("type", CurrencyUnitAdapter.SETTING_TYPE);
        String currencysymbol = getIntent().getStringExtra("currencySymbol");
        rvCurrencyUnit.setHasFixedSize(true);
        rvCurrencyUnit.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CurrencyUnitAdapter(this);
        mAdapter.setType(type);
        // The symbol reaches the adapter only when the caller supplied one, so the adapter keeps
        // its own value otherwise.
        if(currencysymbol!=null)mAdapter.setCurrencysymbol(currencysymbol);
        rvCurrencyUnit.setAdapter(mAdapter);
    }
    @Override
    public void setImgCheckViewOldPosition(int position) {
        // findViewByPosition looks up the row by adapter position, so a row scrolled off screen
        // gives null and nothing is hidden.
        View itemView =  rvCurrencyUnit.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            View imgCheckViewOld = itemView.findViewById(R.id.img_checked_currency_unit);
            imgCheckViewOld.setVisibility(View.GONE);
        }
    }
}
