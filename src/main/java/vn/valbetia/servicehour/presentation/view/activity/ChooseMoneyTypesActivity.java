/*
 * Lets the user choose how money amounts are shown: a currency symbol, whether two decimal digits
 * appear, and whether product prices are shortened, with a live preview of a fixed sample number.
 * onCreate restores the saved choices through setupUi and then attaches listeners. These listeners
 * update the isShowOdd and isShowCurrency flags and rebuild the preview through format_money,
 * which also keeps the resulting pattern in mFormat. The user completes with the button in the
 * login flow or with the menu item otherwise; both call comletetask. comletetask saves the pattern
 * and symbol, pushes the symbol to wallet cards and the pattern to the server, and then signals
 * the Handler, which decides where to navigate.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.ChangeLanguageModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForOneWallet;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.ChangeLanguageService;
import vn.valbetia.servicehour.presentation.view.activity.wallets.ChooseCurrencyUnitActivity;
import vn.valbetia.servicehour.presentation.view.adapter.wallets.CurrencyUnitAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.CustomerLoading;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ChooseMoneyTypesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_show_money_type)
    Switch sw_show_currency_unit;
    @BindView(R.id.txt_view_demo)
    TextView txtDemo;
    @BindView(R.id.chk_dont_show_odd)
    CheckBox chkDownShowOdd;
    @BindView(R.id.chk_show_odd)
    CheckBox chkShowOdd;
    @BindView(R.id.btn_complete)
    Button btnComlete;

    @BindView(R.id.tv_currency_code)
    TextView tvCurrencyUnitcode;
    @BindView(R.id.tv_currency_name)
    TextView tvCurrencyUnitName;
    @BindView(R.id.layout_choose_currency_unit)
    RelativeLayout rlChooseCurrencyUnit;
    @BindView(R.id.rl_show_odd)
    RelativeLayout rlShowOdd;
    @BindView(R.id.rl_dont_show_odd)
    RelativeLayout rlDontShowOdd;
    @BindView(R.id.rl_shorten_price)
    RelativeLayout rlShortenPrice;
    @BindView(R.id.chk_shorten_price)
    CheckBox chkShortenPrice;

    private static final int REQUEST_CODE_CURRENCY_UNIT = 37701;
    /**
     * Request code checked in onActivityResult for the currency picker opened from the currency
     * row.
     */
    private static final int REQUEST_CODE_CHOOSE_CURRENCY = 101;

    Resources res = MyApp.getAppContext().getResources();
    /**
     * Set from the changeActivity extra only in the login flow; after a successful sync the
     * Handler opens SplashActivity when it is 0 and DashboardActivity for any other value.
     */
    int type = -1;
    boolean isShowCurrency = false;
    boolean isShowOdd = false;
    /**
     * Sample amount rendered in txtDemo with each pattern, so the user sees grouping, decimals and
     * symbol change.
     */
    double numberDemo = 1999999.9466666;
    int rounding = 0;
    private boolean shortenPrice = false;
    /**
     * Starts as the saved pattern and is replaced by format_money on every change; comletetask
     * saves and syncs whatever it holds at that moment.
     */
    private String mFormat = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.formatcurrency");
    /**
     * True only when the activity_call extra equals LoginActivity, ignoring case; it decides
     * whether the complete button or the toolbar menu is offered.
     */
    boolean isLoginActivityCALL = false;

    /**
     * 0 when completion came from the complete button and 1 when it came from the menu item; the
     * Handler reads it after the asynchronous server reply to choose between navigating and just
     * finishing.
     */
    int typeCall = 0;

    /**
     * Symbols in the same order as the currency_unit_name array, so one index picks matching
     * entries in both; setupUi and comletetask convert between symbol and index through this list.
     */
    List<String> listCurrencySymbol = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_money_types);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();
        // getString with a default keeps a missing activity_call extra from yielding null before
        // equalsIgnoreCase is called.
        if (extras != null && (extras.getString("activity_call", "")).equalsIgnoreCase("LoginActivity")) {
            this.type = extras.getInt("changeActivity");
            isLoginActivityCALL = true;
            btnComlete.setEnabled(true);
            btnComlete.setVisibility(View.VISIBLE);
        } else {
            btnComlete.setEnabled(false);
            btnComlete.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // setupUi runs before any listener is attached, so its setChecked calls neither rebuild
        // the preview nor rewrite the shortened-price preference; that is why it sets
        // isShowCurrency and isShowOdd itself.
        setupUi();
        // The first preview uses the stored pattern as saved, not one rebuilt from the flags.
        txtDemo.setText(GetDataToCommunicate.formatMoneyDemo(ChooseMoneyTypesActivity.this, numberDemo, mFormat));

        // The two odd checkboxes act as a radio pair: each click forces its own box checked and
        // the other unchecked, so exactly one stays checked even when a checked box is clicked
        // again.
        chkDownShowOdd.setOnClickListener(new View.OnClickListener() { // hide odd

            @Override
            public void onClick(View v) {
                isShowOdd = false;
                chkShowOdd.setChecked(false);
                chkDownShowOdd.setChecked(true);
                format_money(numberDemo);
            }
        });
        chkShowOdd.setOnClickListener(new View.OnClickListener() { // show odd

            @Override
            public void onClick(View v) {
                isShowOdd = true;
                chkShowOdd.setChecked(true);
                chkDownShowOdd.setChecked(false);
                format_money(numberDemo);
            }
        });
        sw_show_currency_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isShowCurrency = b;
                format_money(numberDemo);
            }
        });
        rlChooseCurrencyUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseMoneyTypesActivity.this, ChooseCurrencyUnitActivity.class);
                intent.putExtra("type", CurrencyUnitAdapter.EDIT_TYPE);
                // The current symbol is passed to the picker; the chosen one comes back through
                // onActivityResult.
                intent.putExtra("currencySymbol", tvCurrencyUnitcode.getText().toString());
                // open activity for result
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_CURRENCY);
            }
        });
        btnComlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only visible in the login flow, and this check ties comletetask(0)
                // to that flow.
                if (isLoginActivityCALL) {
                    comletetask(0);
                }
            }
        });

        // Each row forwards to its checkbox's performClick, so tapping anywhere on the row runs
        // the same listener as tapping the box.
        rlShortenPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkShortenPrice.performClick();
            }
        });

        chkShortenPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shortenPrice = isChecked;

                // Unlike the other settings, this preference is written at once on every toggle,
                // without waiting for comletetask or the server.
                SharedPreferenceManage.getInstance().putBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", shortenPrice);
            }
        });

        rlShowOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkShowOdd.performClick();
            }
        });
        rlDontShowOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkDownShowOdd.performClick();
            }
        });
    }

    /**
     * format to UI user choose
     *
     * @param numberDemo
     */
    private void format_money(double numberDemo) {
        // Builds the pattern from the flags: #,##0 groups thousands with no decimals, .00 adds two
        // decimal places, and the symbol is appended inside single quotes; with both options on
        // and symbol code S the result is #,##0.00'S'.
        String format = "#,##0";
        if (isShowOdd) {
            format += ".00";
        }
        if (isShowCurrency) {
            format += "'" + tvCurrencyUnitcode.getText().toString() + "'";
        }
        // Kept so that comletetask saves exactly the pattern last previewed.
        mFormat = format;

        txtDemo.setText(GetDataToCommunicate.formatMoneyDemo(ChooseMoneyTypesActivity.this, numberDemo, format));
    }

    /*
     * update the all db
     * */
    private void comletetask(int typeCall) {
        // Stored in a field for the Handler, which runs after the asynchronous reply and needs to
        // know which entry point started completion.
        this.typeCall = typeCall;
        // indexOf gives -1 when the shown symbol is not in the array; setupUi later clamps a
        // negative index to 0.
        SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit", listCurrencySymbol.indexOf(tvCurrencyUnitcode.getText().toString()));
        SharedPreferenceManage.getInstance().add("vn.mobitouch.setting.formatcurrency", mFormat);
        // Cards fetched with flag 1 receive the chosen symbol as asset currency, written to the
        // local database before the same values are sent to the wallet update call.
        List<CardModel> list = WorkWithDb.getInstance().getByFlag(1);
        for (CardModel model : list) {
            model.setAsset_currency(tvCurrencyUnitcode.getText().toString());
            WorkWithDb.getInstance().update(model);
            ApiUtils.getEWalletService().onUpdate(GetDataToCommunicate.returnToken(MyApp.getAppContext()), model.getWallet_id(), "" + model.getDefaultflg(), model.getName(),
                    model.getCurrency_denomination(), model.getAsset_currency(), GetDataToCommunicate.convertObjectToString(model.getEWallet()), "" + model.getType())
                    .enqueue(new Callback<ResultForOneWallet>() {
                        @Override
                        public void onResponse(Call<ResultForOneWallet> call, Response<ResultForOneWallet> response) {
                        }

                        @Override
                        public void onFailure(Call<ResultForOneWallet> call, Throwable t) {
                        }
                    });
            break;
        }


        // The loading dialog is dismissed on both the success and failure paths before the Handler
        // is signalled.
        final CustomerLoading loading = new CustomerLoading(this);
        loading.show();
        String token = GetDataToCommunicate.returnToken(this);
        ChangeLanguageService languageService = new ChangeLanguageService();
        // The call is read from getCallback only after syncFormatCurrency has received the token
        // and pattern.
        languageService.syncFormatCurrency(token, mFormat);
        languageService.getCallback().enqueue(new Callback<ChangeLanguageModel>() {
            private void onFailed(String msg) {
                GetDataToCommunicate.showlog("ChangeLanguageService: " + msg);
                loading.dissmiss();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(Call<ChangeLanguageModel> call, Throwable t) {
                onFailed(t.getMessage());
            }

            @Override
            public void onResponse(Call<ChangeLanguageModel> call, Response<ChangeLanguageModel> response) {
                ChangeLanguageModel changeResult = response.body();
                // A null body or an unsuccessful status is handled like a network failure and ends
                // in message 2.
                if (changeResult != null && response.isSuccessful()) {
                    GetDataToCommunicate.showlog("ChangeLanguageService: " + changeResult.getStatus());
                    loading.dissmiss();
                    handler.sendEmptyMessage(1);
                } else {
                    onFailed(response.message());
                }
            }
        });
    }

    /*
     * Anh xa
     * */
    private void setupUi() {
        // Shortened prices default to on when nothing has been saved yet.
        shortenPrice = SharedPreferenceManage.getInstance().getBoolean("vn.mobitouch.posapp.SHOW_HIDE_PRODUCT_PRICE_SHORTEN", true);
        int indexcurrencyUnit = SharedPreferenceManage.getInstance().getInt("vn.mobitouch.setting.chooseCurrencyUnit", 0);
        // Both arrays are indexed with the same clamped value, so a stored -1 shows the first
        // symbol and its name.
        tvCurrencyUnitcode.setText(res.getStringArray(R.array.currency_unit_symbol)[indexcurrencyUnit < 0 ? 0 : indexcurrencyUnit]);
        tvCurrencyUnitName.setText(res.getStringArray(R.array.currency_unit_name)[indexcurrencyUnit < 0 ? 0 : indexcurrencyUnit]);
        String strFormat = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.formatcurrency");
        // The currency switch is turned on when the saved pattern contains any known symbol;
        // otherwise the switch is left as it was.
        for (String _item : listCurrencySymbol) {
            if (strFormat.contains(_item)) {
                sw_show_currency_unit.setChecked(true);
                isShowCurrency = true;
                break;
            }
        }
        // A saved pattern containing .00 means decimals were shown, which matches what
        // format_money appends.
        if (strFormat.contains(".00")) {
            isShowOdd = true;
            chkShowOdd.setChecked(true);
            chkDownShowOdd.setChecked(false);
        } else {
            isShowOdd = false;
            chkShowOdd.setChecked(false);
            chkDownShowOdd.setChecked(true);
        }
        chkShortenPrice.setChecked(shortenPrice);
    }

    //---------------------Handler-----------------------------------------------
    Handler handler = new Handler() {
        // Message 1 comes from a successful format sync and message 2 from any failure; both are
        // sent by the callback in comletetask.
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    // On failure a dialog appears only when there is no connectivity; otherwise
                    // the screen stays open with no message.
                    if (!CheckingInternet.checkingInternet(MyApp.getAppContext())) {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.attention), getResources().getString(R.string.attention_dialog_title_network));
                    }
                    break;
                case 1:
                    // typeCall 0 (complete button in the login flow): type 0 restarts at
                    // SplashActivity with the task cleared through CLEAR_TASK and NEW_TASK, and
                    // any other type opens DashboardActivity; typeCall 1 (menu) only closes this
                    // screen.
                    if (typeCall == 0) {
                        if (type == 0) {
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(ChooseMoneyTypesActivity.this, DashboardActivity.class));
                        }
                        finish();
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK from the currency picker is handled; its symbol and currencyName
            // extras replace the shown unit, and the preview is rebuilt so a quoted symbol follows
            // the new choice.
            case REQUEST_CODE_CHOOSE_CURRENCY:
                if (resultCode == RESULT_OK) {
                    String symbol = data.getStringExtra("symbol");
                    tvCurrencyUnitcode.setText(symbol);
                    tvCurrencyUnitName.setText(data.getStringExtra("currencyName"));
                    format_money(numberDemo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The finish menu appears only outside the login flow, where the complete button is
        // hidden, so each mode has exactly one way to complete.
        if (!isLoginActivityCALL) {
            MenuInflater defaultMenu = new MenuInflater(this);
            defaultMenu.inflate(R.menu.menu_choose_inventory, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Menu completion passes 1, so a successful sync just finishes this screen without
            // opening another.
            case R.id.finish_menu_choose_inventory:
                comletetask(1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
