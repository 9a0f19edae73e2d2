/*
 * Shows a numeric keypad screen where the user types a deposit amount and picks the wallet it is
 * paid into, then hands both back to the caller as an activity result. onCreate binds the views,
 * seeds the amount with "0", wires the keys to fillData and then sets up the wallet area. fillData
 * keeps the typed text in tvMoney and mirrors it in money. setupViewWallets and the wallet list's
 * click listener keep method_payment, currentWallet and the currency label in step. The save key
 * passes money to returnResult, which sets RESULT_OK and finishes.
 */
package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.TypePaymentAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class InputDepositPaymentActivity extends BaseActivity {

    //region Declare variable Butterknife
    @BindView(R.id.rvWallets)
    RecyclerView rvWallets;
    @BindView(R.id.btn_quick_payment_number_1)
    Button btnNum1;
    @BindView(R.id.btn_quick_payment_number_2)
    Button btnNum2;
    @BindView(R.id.btn_quick_payment_number_3)
    Button btnNum3;
    @BindView(R.id.btn_quick_payment_number_4)
    Button btnNum4;
    @BindView(R.id.btn_quick_payment_number_5)
    Button btnNum5;
    @BindView(R.id.btn_quick_payment_number_6)
    Button btnNum6;
    @BindView(R.id.btn_quick_payment_number_7)
    Button btnNum7;
    @BindView(R.id.btn_quick_payment_number_8)
    Button btnNum8;
    @BindView(R.id.btn_quick_payment_number_9)
    Button btnNum9;
    @BindView(R.id.btn_quick_payment_number_0)
    Button btnNum0;
    @BindView(R.id.btn_quick_payment_number_00)
    Button btnNum00;
    @BindView(R.id.btn_quick_payment_number_comma)
    Button btnComma;
    @BindView(R.id.ivbtn_quick_payment_number_remove)
    ImageButton btnClear;
    @BindView(R.id.btn_quick_payment_number_remove_all)
    Button btnClearAll;
    @BindView(R.id.btn_save_owe_calculator)
    Button btnSave;
    @BindView(R.id.tv_money_owe_calculator)
    TextView tvMoney;
    @BindView(R.id.tvCurrencyUnit)
    TextView tvCurrencyUnit;
    //endregion

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Wallets of the current shop, loaded only when no wallet id was passed in; a null list hides
     * the picker and an empty one leaves it without an adapter.
     */
    List<CardModel> wallets;
    TypePaymentAdapter typeAdapter;
    /**
     * Key under which the caller passes the preselected wallet id as a string; read once in
     * setupViewWallets.
     */
    private static final String EXTRA_ASSET_ID = "EXTRA_ASSET_ID";

    /**
     * Result extra holding the typed amount after it is parsed to a Double.
     */
    public static final String EXTRA_MONEY = "EXTRA_MONEY";
    /**
     * Result extra holding method_payment as an int; the caller reads it back with getInt.
     */
    public static final String EXTRA_WALLET_ID = "EXTRA_WALLET_ID";

    /**
     * Numeric id of the selected wallet. The value 0 means none is chosen yet, and
     * setupViewWallets then falls back to the first wallet.
     */
    int method_payment = 0;
    CardModel currentWallet;

    /**
     * True while the display still shows the starting "0": the next non-zero key replaces it
     * instead of appending, and zero keys add nothing.
     */
    private boolean firstOpen = true;

    /**
     * Last text shown in tvMoney. It starts as "0" in onCreate, so saving without typing passes
     * "0" to returnResult.
     */
    private String money;

    /**
     * Builds the launch intent; a null or empty walletId makes the screen offer the shop's wallet
     * list instead of a fixed wallet.
     */
    public static Intent getCallingIntent(Context context, String walletId) {
        Intent intent = new Intent(context, InputDepositPaymentActivity.class);
        intent.putExtra(EXTRA_ASSET_ID, walletId);
        return intent;
    }

    /**
     * Ends the screen with RESULT_OK carrying the amount, converted by
     * GetDataToCommunicate.parseStringToDouble, and the selected wallet id; the caller gets both
     * in onActivityResult.
     */
    private void returnResult(String money) {
        Double moneyTemp = GetDataToCommunicate.parseStringToDouble(money);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_MONEY, moneyTemp);
        intent.putExtra(EXTRA_WALLET_ID, method_payment);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each key sends a command string to fillData, and that string, not the field name, decides
     * the effect. For example btnNum0 sends ".", btnNum00 sends "0", btnComma sends "000",
     * btnClear sends "clear" and btnClearAll sends "all".
     */
    private void setButtonClick() {
        btnNum0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData(".");
            }
        });
        btnNum00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("0");
            }
        });
        btnNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("1");
            }
        });
        btnNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("2");
            }
        });
        btnNum3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("3");
            }
        });
        btnNum4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("4");
            }
        });
        btnNum5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("5");
            }
        });
        btnNum6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("6");
            }
        });
        btnNum7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("7");
            }
        });
        btnNum8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("8");
            }
        });
        btnNum9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("9");
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("clear");
            }
        });
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("all");
            }
        });
        btnComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillData("000");
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(money);
            }
        });
    }

    /**
     * Works in two modes. With a wallet id in the intent, the list is hidden and that wallet is
     * fixed; the id must be a numeric string, since it goes through Integer.parseInt. Without one,
     * the shop's wallets are loaded and shown in a horizontal list to pick from.
     */
    private void setupViewWallets() {

        String walletId = getIntent().getStringExtra(EXTRA_ASSET_ID);
        if (!TextUtils.isEmpty(walletId)) {

            rvWallets.setVisibility(View.GONE);
            method_payment = Integer.parseInt(walletId);
            currentWallet = WorkWithDb.getInstance().getWalletById(walletId);
            // Concatenating onto an empty string leaves the label blank when the wallet is not
            // found in the database.
            String tempCurrencyUnit = "";
            if (currentWallet != null) {
                tempCurrencyUnit = tempCurrencyUnit + currentWallet.getAsset_currency();
            }
            tvCurrencyUnit.setText(tempCurrencyUnit);
        } else {
            rvWallets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Clears any earlier adapter and creates a placeholder adapter over an empty list; it
            // is replaced below once wallets are known to exist.
            rvWallets.setAdapter(null);
            wallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(this));
            typeAdapter = new TypePaymentAdapter(this, new ArrayList<>(), method_payment, true);
            if (wallets != null) {
                if (wallets.size() > 0) {
                    // Preselects the wallet used in the current shift; the loop does not stop at a
                    // match, so if several ids match, the last one wins.
                    String walletIdInShift = ShiftUtils.getWalletIdInCurrentShift();
                    for (CardModel cardModel : wallets) {
                        if (walletIdInShift.equals(cardModel.getWallet_id())) {
                            method_payment = Integer.parseInt(cardModel.getWallet_id());
                            currentWallet = cardModel;
                        }
                    }

                    // No shift wallet matched, so the first wallet is selected; e.g. wallets "3"
                    // and "7" with shift wallet "9" give method_payment 3.
                    if (method_payment == 0) {
                        method_payment = Integer.parseInt(wallets.get(0).getWallet_id());
                        currentWallet = wallets.get(0);
                    }
                    rvWallets.setVisibility(View.VISIBLE);
                    typeAdapter = new TypePaymentAdapter(this, wallets, method_payment, true);
                    // Tapping a wallet switches the selection and the currency label; the amount
                    // already typed is kept.
                    typeAdapter.setOnItemPrinterClickListener(new TypePaymentAdapter.OnItemPrinterClickListener() {
                        @Override
                        public void onItemClickListener(CardModel cardModel) {
                            method_payment = Integer.parseInt(cardModel.getWallet_id());
                            currentWallet = cardModel;
                            String tempCurrencyUnit = "";
                            if (currentWallet != null) {
                                tempCurrencyUnit = tempCurrencyUnit + currentWallet.getAsset_currency();
                            }
                            tvCurrencyUnit.setText(tempCurrencyUnit);
                        }
                    });
                    String tempCurrencyUnit = "";
                    if (currentWallet != null) {
                        tempCurrencyUnit = tempCurrencyUnit + currentWallet.getAsset_currency();
                    }
                    tvCurrencyUnit.setText(tempCurrencyUnit);
                    rvWallets.setAdapter(typeAdapter);
                    // This layout manager replaces the LinearLayoutManager set at the start of
                    // this branch.
                    rvWallets.setLayoutManager(new HorizontalLayoutManager(this));
                    // Scrolls so the preselected wallet is visible; any failure is only logged, so
                    // the screen still opens.
                    try {
                        rvWallets.smoothScrollToPosition(typeAdapter.getSelected_position());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                rvWallets.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Applies one key to the amount, reading the current text back from tvMoney each time. A
     * second "." is rejected. "clear" drops the last character and falls back to "0" when one is
     * left; "all" resets to "0". Other keys append, except while firstOpen: zero keys then add
     * nothing and any other key replaces the "0". E.g. from "0", key "0" keeps "0", "5" gives "5",
     * "." gives "5.", and another "." is ignored.
     */
    public void fillData(String key) {
        money = tvMoney.getText().toString();
        if (money.contains(".") && key.equalsIgnoreCase(".")) {
            return;
        }
        if (key.equals("clear")) {
            // Going back to "0" also restores firstOpen so the next digit replaces it; e.g. "7"
            // then clear gives "0".
            if (money.length() == 1) {
                money = "0";
                firstOpen = true;
            } else {
                money = money.substring(0, money.length() - 1);
            }
            tvMoney.setText(money);
        } else if (key.equals("all")) {
            money = "0";
            firstOpen = true;
            tvMoney.setText(money);
        } else {

            if (firstOpen) {
                if (key.equals("00") || key.equals("000") || key.equals("0")) {
                    key = "";
                } else {
                    money = "";
                    firstOpen = false;
                }
            }

            money = money + key;
            tvMoney.setText(money);
        }
    }


    /**
     * Order matters: ButterKnife.bind must run before any bound view is touched, and money must be
     * set before the keys are wired so that an immediate save never passes null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_deposit_payment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle(getResources().getString(R.string.deposit_payment));
        // The back arrow finishes without setting a result, so the caller sees RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDepositPaymentActivity.this.finish();
            }
        });
        money = "0";
        tvMoney.setText(money);

        setButtonClick();

        setupViewWallets();
    }


}
