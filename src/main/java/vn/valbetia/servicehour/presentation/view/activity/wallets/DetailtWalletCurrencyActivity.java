/*
 * Lets the user create or edit one wallet: its name, type, currency, default flag, linked e-wallet
 * and a list of cash denominations. onCreate picks edit or add mode by reloading the wallet passed
 * in the "role" extra from the local database, and setupUi then fills the views from cardModel.
 * The grid adapter, the wrapper object and cardModel's JSON field all hold the same denomination
 * list, and each add, edit or delete writes the list back into cardModel as JSON. Saving from the
 * menu sends an insert or update request, stores the server's reply locally, clears other default
 * wallets when this one is default, and closes the screen.
 */
package vn.valbetia.servicehour.presentation.view.activity.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.wallets.OneWalletServerModel;
import vn.valbetia.servicehour.data.remote.model.wallets.ResultForOneWallet;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.EWalletUtils;
import vn.valbetia.servicehour.presentation.view.activity.e_wallet.model.EWalletMomoConfigModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.adapter.wallets.CurrencyUnitAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.EditDenominationDialog;
import vn.valbetia.servicehour.task.AskDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Acts as the denomination grid's click listener, so tapping a denomination chip opens the
 * change/delete popup in onSuggestCashItemClicked.
 */
public class DetailtWalletCurrencyActivity extends BaseActivity implements CreateCurrencyDenominationAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.sp_list_wallet_tpye)
    Spinner spListWalletType;
    @BindView(R.id.edt_currency_name)
    TextView edtCurrencyName;
    @BindView(R.id.edt_symbol)
    TextView edtSymbol;
    @BindView(R.id.edt_currency_denomination)
    EditText edtCurrencyDenomination;
    @BindView(R.id.rv_denomination)
    RecyclerView rvDenomination;
    @BindView(R.id.btn_add_denomination)
    Button btnAddDenomination;
    /**
     * Marks this wallet as the default one; on save, other wallets flagged as default are reset to
     * 0 locally and on the server.
     */
    @BindView(R.id.swich_defaulFlag)
    Switch swDefaultFlag;
    @BindView(R.id.ln_show_currency_default)
    CardView lnShowCurrencyDefault;

    /**
     * Card holding the e-wallet picker, shown only while swUsingEWallet is checked.
     */
    @BindView(R.id.cv_using_e_wallet)
    View lnEWallet;
    @BindView(R.id.swich_e_wallet_payment)
    Switch swUsingEWallet;
    @BindView(R.id.rvEWallets)
    RecyclerView rvEWallets;
    /**
     * Shows the chosen e-wallet's name in parentheses, both at startup and when another e-wallet
     * is picked.
     */
    @BindView(R.id.title_wallet)
    TextView titleWallet;
    private EWalletAdapter eWalletAdapter;
    private CreateCurrencyDenominationAdapter createCurrencyDenominationAdapter;
    /**
     * One list instance, shared with the grid adapter and wrapped by
     * listCurrencyDenominationModel, so changing it in place and notifying the adapter updates the
     * grid.
     */
    private List<CurrencyDenominationModel> currencyDenominationModelList;
    private ProgressDialog pg;
    private static final String TAG = DetailtWalletCurrencyActivity.class.getSimpleName();
    /**
     * The wallet being edited, or a blank instance in add mode; setupUi reads it and the save
     * handler overwrites its fields from the form and then from the server reply.
     */
    private CardModel cardModel = new CardModel();
    /**
     * Starts in edit mode; onCreate switches it to ADD_TYPE when no stored wallet can be loaded,
     * and this choice selects between the insert and update requests on save.
     */
    private int type = CurrencyUnitAdapter.EDIT_TYPE;
    private boolean isLandscape = false;
    /**
     * Wrapper serialized with Gson into cardModel's currency_denomination field.
     */
    private ListCurrencyDenominationModel listCurrencyDenominationModel = new ListCurrencyDenominationModel();
    private String currentInputDenomination = "";
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private EditDenominationDialog editDialog;
    /**
     * Built from the currency format preference in onCreate and used to show a denomination in the
     * delete prompt.
     */
    private DecimalFormat priceFormat;
    private CustomGridLayoutManager gridLayoutManager;

    /**
     * Matches the result from ChooseCurrencyUnitActivity in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_CURRENCY = 101;


    /**
     * Rebuilds the denomination list from cardModel's JSON and binds it to a three-column grid.
     */
    private void initSuggestCash() {
        // An empty string or malformed JSON both lead to an empty list, so the grid starts empty
        // rather than failing.
        if (!TextUtils.isEmpty(cardModel.getCurrency_denomination())) {
            try {
                listCurrencyDenominationModel = GsonUtils.getParser()
                        .fromJson(cardModel.getCurrency_denomination(),
                                ListCurrencyDenominationModel.class);
                currencyDenominationModelList = listCurrencyDenominationModel
                        .getCurrencyDenominationModelList();
                // Sorts in place with the model's own ordering, so the grid shows the entries in
                // that order.
                Collections.sort(currencyDenominationModelList);
            } catch (JsonSyntaxException e) {
                currencyDenominationModelList = new ArrayList<>();
                listCurrencyDenominationModel = new ListCurrencyDenominationModel();
                // The wrapper gets the same list instance, so it stays in step with later in-place
                // changes.
                listCurrencyDenominationModel
                        .setCurrencyDenominationModelList(currencyDenominationModelList);
                Collections.sort(currencyDenominationModelList);
            }
        } else {
            currencyDenominationModelList = new ArrayList<>();
            listCurrencyDenominationModel = new ListCurrencyDenominationModel();
            listCurrencyDenominationModel
                    .setCurrencyDenominationModelList(currencyDenominationModelList);
            Collections.sort(currencyDenominationModelList);
        }
        // The adapter receives the same list, not a copy; the add, edit and delete handlers rely
        // on this when they only call notify after changing the list.
        createCurrencyDenominationAdapter = new CreateCurrencyDenominationAdapter(this, currencyDenominationModelList);
        createCurrencyDenominationAdapter.setListener(this);
        gridLayoutManager = new CustomGridLayoutManager(3);
        rvDenomination.setLayoutManager(gridLayoutManager);
        rvDenomination.setAdapter(createCurrencyDenominationAdapter);
    }

    /**
     * Fills the screen from cardModel; it must run after onCreate has set cardModel and type.
     */
    private void setupUi() {
        setupUiEWallet();
        if (type == CurrencyUnitAdapter.EDIT_TYPE) {
            toolbar.setTitle(MyApp.getAppContext().getResources().getString(R.string.menu_edit) + ": " + cardModel.getName());
            // A wallet that is already default hides the default-flag card, so the flag cannot be
            // turned off here.
            if (cardModel.getDefaultflg() == 1) {
                lnShowCurrencyDefault.setVisibility(View.GONE);
            }
        } else {
            toolbar.setTitle(MyApp.getAppContext().getResources().getString(R.string.add));
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        if (type == CurrencyUnitAdapter.EDIT_TYPE) {
            edtName.setText(cardModel.getName());
        }
        List<String> listName = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_name));
        List<String> listSymbol = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol));
        // The name and symbol arrays are read as parallel lists: the stored symbol's index selects
        // the name. If the symbol is not found, indexOf gives -1 and the first name is shown.
        edtCurrencyName.setText(listName.get(listSymbol.indexOf(cardModel.getAsset_currency()) == -1 ? 0 : listSymbol.indexOf(cardModel.getAsset_currency())));
        // A null or empty stored symbol falls back to the first symbol in the array, which matches
        // the fallback name above.
        edtSymbol.setText(cardModel.getAsset_currency() != null && !cardModel.getAsset_currency().equals("") ? cardModel.getAsset_currency() : listSymbol.get(0));
        swDefaultFlag.setChecked(cardModel.getDefaultflg() == 1);
        // Denominations and the wallet-type spinner are set up last, after the common fields.
        initSuggestCash();
        setupWalletSpriner();
    }

    /**
     * Sets up the e-wallet switch and a horizontal list of selectable e-wallets, with the stored
     * id as the initial choice.
     */
    private void setupUiEWallet() {
        // The listener is attached before setChecked below, so the initial state already shows or
        // hides the e-wallet card.
        swUsingEWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lnEWallet.setVisibility(View.VISIBLE);
                } else {
                    lnEWallet.setVisibility(View.GONE);
                }
            }

        });

        // An e-wallet id of 0 means no e-wallet is linked; a null cardModel is treated the same
        // way.
        int walletId = 0;
        if (cardModel != null) {
            walletId = cardModel.getEWallet();
        }
        if (walletId == 0) {
            swUsingEWallet.setChecked(false);
        } else {
            swUsingEWallet.setChecked(true);
            titleWallet.setText("(" + EWalletUtils.getWalletName(this, walletId) + ")");
        }
        // Offers a fixed set of e-wallet ids in this display order.
        List<EWalletMomoConfigModel> list = new ArrayList<>();
        list.add(new EWalletMomoConfigModel(1, this));
        list.add(new EWalletMomoConfigModel(2, this));
        list.add(new EWalletMomoConfigModel(5, this));
        list.add(new EWalletMomoConfigModel(4, this));
        list.add(new EWalletMomoConfigModel(6, this));
        // The adapter gets the stored id; on save, getIdWalletSelected reads the choice back only
        // when the switch is checked.
        eWalletAdapter = new EWalletAdapter(this, list, walletId);
        eWalletAdapter.setmListener(new EWalletAdapter.OnEWalletListener() {
            @Override
            public void onSelectedEWallet(EWalletMomoConfigModel wallet) {
                titleWallet.setText("(" + wallet.getWalletName() + ")");

            }
        });

        rvEWallets.setLayoutManager(new HorizontalLayoutManager(this));
        rvEWallets.setHasFixedSize(true);
        rvEWallets.setAdapter(eWalletAdapter);
    }

    /**
     * Fills the wallet-type spinner with five options, whose positions are the stored type values.
     */
    private void setupWalletSpriner() {
        List<String> spinnerOptions = new ArrayList<>();
        spinnerOptions.add(getResources().getString(R.string.cash));
        spinnerOptions.add(getResources().getString(R.string.bank_account));
        spinnerOptions.add(getResources().getString(R.string.ewallet));
        spinnerOptions.add(getResources().getString(R.string.scan_card_payment));
        spinnerOptions.add(getResources().getString(R.string.voucher));
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner, spinnerOptions);
        spListWalletType.setAdapter(spinnerAdapter);
        // Types 0 to 4 select the matching position; any other stored type sets no selection, so
        // the spinner keeps its first option.
        switch (cardModel.getType()) {
            case 0:
                spListWalletType.setSelection(0);
                break;
            case 1:
                spListWalletType.setSelection(1);
                break;
            case 2:
                spListWalletType.setSelection(2);
                break;
            case 3:
                spListWalletType.setSelection(3);
                break;
            case 4:
                spListWalletType.setSelection(4);
                break;
        }
        // the e-wallet switch follows the selected wallet type
        spListWalletType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the position into cardModel's type and turns the e-wallet switch on for
                // positions 2 and 3 only, off for the rest; the switch listener then shows or
                // hides the e-wallet card.
                switch (position) {
                    case 0:
                        cardModel.setType(0);
                        swUsingEWallet.setChecked(false);
                        break;
                    case 1:
                        cardModel.setType(1);
                        swUsingEWallet.setChecked(false);
                        break;
                    case 2:
                        cardModel.setType(2);
                        swUsingEWallet.setChecked(true);
                        break;
                    case 3:
                        cardModel.setType(3);
                        swUsingEWallet.setChecked(true);
                        break;
                    case 4:
                        cardModel.setType(4);
                        swUsingEWallet.setChecked(false);
                        break;
                    default:
                        cardModel.setType(position);
                        swUsingEWallet.setChecked(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sends an update with default flag "0" for every listed wallet except currentRoleId, keeping
     * that wallet's other fields as they are stored locally.
     */
    private void updateAllFlagToServer(List<CardModel> list, String currentRoleId) {
        for (int i = 0; i < list.size(); i++) {
            // The saved wallet is skipped so its own request, already completed, is not overridden
            // with flag 0.
            if (!list.get(i).getWallet_id().equals(currentRoleId))
                ApiUtils.getEWalletService().onUpdate(GetDataToCommunicate.returnToken(MyApp.getAppContext()),
                        list.get(i).getWallet_id(),
                        "0",
                        list.get(i).getName(),
                        list.get(i).getCurrency_denomination(),
                        list.get(i).getAsset_currency(),
                        GetDataToCommunicate.convertObjectToString(list.get(i).getEWallet()) ,
                        list.get(i).getType() + "")
                        .enqueue(new Callback<ResultForOneWallet>() {
                            // The replies are ignored; local flags are reset by the caller
                            // whatever the server answers.
                            @Override
                            public void onResponse(Call<ResultForOneWallet> call, Response<ResultForOneWallet> response) {

                            }

                            @Override
                            public void onFailure(Call<ResultForOneWallet> call, Throwable t) {

                            }
                        });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the currency chooser changes the displayed name and symbol;
        // cancelling keeps the old values.
        if (requestCode == REQUEST_CODE_CHOOSE_CURRENCY && resultCode == RESULT_OK) {
            edtCurrencyName.setText(data.getStringExtra("currencyName"));
            edtSymbol.setText(data.getStringExtra("symbol"));
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back, like the toolbar arrow, reports RESULT_CANCELED so the caller does not
        // refresh.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Opens the currency chooser with the current mode and the displayed symbol, which the chooser
     * can use to mark the current choice.
     */
    @OnClick(R.id.ln_select_currency)
    public void onClickEditCurrency() {
        Intent intent = new Intent(this, ChooseCurrencyUnitActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("currencySymbol", edtSymbol.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_CURRENCY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailt_wallet_currency);
        ButterKnife.bind(this);
        // Soft keyboard stays hidden when the screen opens.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Reads the currency format pattern from preferences, with a built-in pattern as default.
        priceFormat = GetDataToCommunicate.getFormatCurrency(SharedPreferenceManage.getInstance().getStringDefault("vn.mobitouch.setting.formatcurrency", "#,###\u0111"));

        listCurrencyDenominationModel.setCurrencyDenominationModelList(currencyDenominationModelList);
        // A wallet passed as JSON in the "role" extra is reloaded from the local database by its
        // id. Any exception, including no extras at all, switches to add mode. In that case
        // cardModel is a fresh default instance.
        try {
            // Any failure here, such as missing extras or unreadable JSON, is caught below and
            // leads to add mode.
            cardModel = MyApp.getInstance().getGson().fromJson(getIntent().getExtras().getString("role", ""), CardModel.class);
            // Only the id from the extra is used; every other field comes from the database copy.
            cardModel = WorkWithDb.getInstance().getWalletById(cardModel.getWallet_id());
            // A wallet id with no local row is treated as a new wallet.
            if (cardModel == null) {
                cardModel = new CardModel();
                type = CurrencyUnitAdapter.ADD_TYPE;
            }
        } catch (Exception e) {
            cardModel = new CardModel();
            type = CurrencyUnitAdapter.ADD_TYPE;
        }
        // setupUi must run after the mode is decided, because it picks the title and fields by
        // type.
        setupUi();
        btnAddDenomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check Edt empty
                if (TextUtils.isEmpty(edtCurrencyDenomination.getText().toString())) {
                    CustomToast.customToast(DetailtWalletCurrencyActivity.this,
                            getResources().getString(R.string.error_empty_currency_denomination),
                            Toast.LENGTH_SHORT);
                } else {
                    try {
                        // Commas are read as decimal points, so "2,5" parses as 2.5 and "1,000"
                        // parses as 1.0 rather than one thousand.
                        double input = Double.parseDouble(edtCurrencyDenomination.getText().toString().replace(",", "."));
                        // Zero and negative values are rejected with the same message as
                        // unparseable text.
                        if (input <= 0) {
                            CustomToast.customToast(DetailtWalletCurrencyActivity.this,
                                    getResources().getString(R.string.error_format_currency_denomination),
                                    Toast.LENGTH_SHORT);
                        } else {
                            //Check if denomination is duplicated
                            CurrencyDenominationModel model = new CurrencyDenominationModel();
                            model.setDenomination(input);
                            // Duplicates are found with the model's equals, comparing a new model
                            // that holds only the parsed value.
                            if (currencyDenominationModelList.contains(model)) {
                                CustomToast.customToast(DetailtWalletCurrencyActivity.this,
                                        getResources().getString(R.string.error_denomination_exist),
                                        Toast.LENGTH_SHORT);
                            } else {
                                currencyDenominationModelList.add(model);
                                // The list is sorted again after adding, so the new value moves to
                                // its ordered place before the grid refreshes.
                                Collections.sort(currencyDenominationModelList);
                                createCurrencyDenominationAdapter.notifyDataSetChanged();
                                //ArrayList to String, set data to Model
                                edtCurrencyDenomination.setText("");
                                listCurrencyDenominationModel.setCurrencyDenominationModelList(currencyDenominationModelList);
                                // The JSON is written to cardModel right away, but it only reaches
                                // the server and database when the user saves.
                                cardModel.setCurrency_denomination(GsonUtils.getParser()
                                        .toJson(listCurrencyDenominationModel));
                            }
                        }
                    } catch (Exception e) {
                        // A NumberFormatException from parseDouble ends up here and is reported as
                        // a format error.
                        CustomToast.customToast(DetailtWalletCurrencyActivity.this,
                                getResources().getString(R.string.error_format_currency_denomination),
                                Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.new_role_activity, menu);
        return true;
    }

    /**
     * Saves the form. It returns false only when the name is empty; all other paths, including no
     * network, return true.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // A name made only of spaces counts as empty because of the trim.
            if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                CustomToast.customToast(
                        this,
                        getResources().getString(R.string.error_input_name_empty),
                        Toast.LENGTH_SHORT);
                return false;
            } else {
                // Without a connection nothing is saved and the screen stays open.
                if (!CheckingInternet.checkingInternet(this)) {
                    CustomToast.customToast(
                            MyApp.getInstance().getResources().getString(R.string.message_execute_need_network),
                            this);
                } else {
                    // Serializes the denominations once more so cardModel carries the current list
                    // even if it was never edited.
                    listCurrencyDenominationModel
                            .setCurrencyDenominationModelList(currencyDenominationModelList);
                    cardModel.setCurrency_denomination(GsonUtils.getParser().toJson(
                            listCurrencyDenominationModel));
                    // The spinner position is stored as the type, matching the mapping in
                    // setupWalletSpriner.
                    cardModel.setType(spListWalletType.getSelectedItemPosition());
                    cardModel.setName(edtName.getText().toString().trim());
                    cardModel.setAsset_currency(edtSymbol.getText().toString());
                    cardModel.setDefaultflg(swDefaultFlag.isChecked() ? 1 : 0);
                    // e-wallet
                    int walletId = 0;
                    if (swUsingEWallet.isChecked()) {
                        walletId = eWalletAdapter.getIdWalletSelected();
                    }
                    cardModel.setEWallet(walletId);
                    pg = new ProgressDialog(
                            this,
                            getResources().getString(R.string.dialog_process_save));
                    pg.showDialog();
                    // ADD_TYPE sends an insert without an id; edit mode sends an update with the
                    // stored wallet_id.
                    Call<ResultForOneWallet> call = type == CurrencyUnitAdapter.ADD_TYPE ?
                            ApiUtils.getEWalletService().onInsert(GetDataToCommunicate.returnToken(MyApp.getAppContext()),
                                    cardModel.getDefaultflg() + "",
                                    cardModel.getName(),
                                    cardModel.getCurrency_denomination(),
                                    cardModel.getAsset_currency(),
                                    GetDataToCommunicate.convertObjectToString(cardModel.getEWallet()),
                                    cardModel.getType() + "") :
                            ApiUtils.getEWalletService().onUpdate(GetDataToCommunicate.returnToken(MyApp.getAppContext()),
                                    cardModel.getWallet_id(),
                                    cardModel.getDefaultflg() + "",
                                    cardModel.getName(),
                                    cardModel.getCurrency_denomination(),
                                    cardModel.getAsset_currency(),
                                    GetDataToCommunicate.convertObjectToString(cardModel.getEWallet()),
                                    cardModel.getType() + "");

                    call.enqueue(new Callback<ResultForOneWallet>() {
                        @Override
                        public void onResponse(Call<ResultForOneWallet> call, Response<ResultForOneWallet> response) {
                            // An HTTP error, a missing body, a non-"success" status or a null data
                            // object each show an error or log, set RESULT_CANCELED and close the
                            // screen through the handler.
                            if (response.isSuccessful() && response.body() != null) {
                                ResultForOneWallet result = response.body();
                                if (result.getStatus().equals("success")) {
                                    OneWalletServerModel data = result.getData();
                                    if (data != null) {
                                        // Server values replace the local ones; missing strings
                                        // become empty, and a missing asset currency gets a fixed
                                        // default symbol.
                                        cardModel.setWallet_id(data.getId() != null && !data.getId().equals("") ? data.getId() : "");
                                        cardModel.setName(data.getName() != null ? data.getName() : "");
                                        cardModel.setCurrency_denomination(data.getCurrency_denomination() != null ? data.getCurrency_denomination() : "");
                                        // Type and e-wallet id are parsed from the server's
                                        // values, and text that cannot be parsed becomes 0.
                                        cardModel.setType(GetDataToCommunicate.parseStringToIntDefaultZero(data.getType().toString()));
                                        cardModel.setAsset_currency(data.getAssetCurrency() != null ? data.getAssetCurrency() : "\u0111");
                                        // Only the string "1" counts as default; any other value
                                        // clears the flag.
                                        cardModel.setDefaultflg(data.getDefaultflg().equals("1") ? 1 : 0);
                                        cardModel.setShop_id(data.getShopId() != null ? data.getShopId() : "");
                                        cardModel.setEWallet(GetDataToCommunicate.parseStringToIntDefaultZero(data.geteWalletType()));
                                        cardModel.seteWalletInfo(GetDataToCommunicate.convertObjectToString(data.geteWalletInfo()));
                                        if (cardModel.getDefaultflg() == 1) {
                                            // update other roles no default , upto server
                                            List<CardModel> roleModels = WorkWithDb.getInstance().getByFlag(1);
                                            updateAllFlagToServer(roleModels, cardModel.getWallet_id());
                                            // This loop can also clear the flag on the saved
                                            // wallet's own local row; the update of cardModel
                                            // below runs after it and writes flag 1 back.
                                            for (CardModel role : roleModels) {
                                                role.setDefaultflg(0);
                                                WorkWithDb.getInstance().update(role);
                                            }
                                            //Save current Wallet Unit
                                            List<String> symbolList = Arrays.asList(MyApp.getAppContext().getResources().getStringArray(R.array.currency_unit_symbol));
                                            // Stores the index of the default wallet's symbol in
                                            // the symbol array, which is -1 when the symbol is not
                                            // in the list.
                                            SharedPreferenceManage.getInstance().putInt("vn.mobitouch.setting.chooseCurrencyUnit",
                                                    symbolList.indexOf(cardModel.getAsset_currency()));
                                            // The app-wide currency format then uses the new
                                            // default wallet's symbol.
                                            GetDataToCommunicate.replaceCurrencySymbolFormat(cardModel.getAsset_currency());
                                        }
                                        // The local row is written only after the server confirms,
                                        // so the database keeps the id the server returned.
                                        if (type == CurrencyUnitAdapter.ADD_TYPE) {
                                            WorkWithDb.getInstance().insert(cardModel);
                                        } else {
                                            WorkWithDb.getInstance().update(cardModel);
                                        }
                                        MyApp.getInstance().showToast(getResources().getString(R.string.message_success_edit_by_name, cardModel.getName()), Toast.LENGTH_SHORT);
                                        setResult(Activity.RESULT_OK);
                                        // Message 1 closes the progress dialog and finishes; it is
                                        // sent on every path after the request so the dialog never
                                        // stays open.
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        Log.e(TAG, "createrole#null");
                                        handler.sendEmptyMessage(1);
                                        setResult(Activity.RESULT_CANCELED);
                                    }
                                } else {
                                    CustomToast.customToast(getResources().getString(R.string.error) + " " + result.getMessage(), DetailtWalletCurrencyActivity.this);
                                    handler.sendEmptyMessage(1);
                                    setResult(Activity.RESULT_CANCELED);
                                }
                            } else {
                                CustomToast.customToast(getResources().getString(R.string.error) + " " + response.message(), DetailtWalletCurrencyActivity.this);
                                handler.sendEmptyMessage(1);
                                setResult(Activity.RESULT_CANCELED);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultForOneWallet> call, Throwable t) {
                            // A network or conversion failure shows a generic error and closes the
                            // screen without saving anything locally.
                            CustomToast
                                    .customToast(getResources().getString(R.string.dialog_error), DetailtWalletCurrencyActivity.this);
                            t.printStackTrace();
                            handler.sendEmptyMessage(1);
                            setResult(Activity.RESULT_CANCELED);
                        }
                    });
                }
            }
        }
        return true;
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there; what 1
     * dismisses pg, which the save handler creates before any request is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                pg.cancelDialog();
                finish();
            }
        }
    };

    /**
     * Shows a popup on the tapped chip to change or delete the denomination at position.
     */
    @Override
    public void onSuggestCashItemClicked(final int position, final CurrencyDenominationModel currencyDenominationModel, View viewAnchor) {
        PopupMenu popup = new PopupMenu(this, viewAnchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_currency_denomination, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.currency_denomination_change:
                        editDialog = new EditDenominationDialog(DetailtWalletCurrencyActivity.this);
                        editDialog.show(getResources().getString(R.string.dialog_update_info),
                                currencyDenominationModel.getDenomination());
                        editDialog.setDialogEditButtonClickListener(new EditDenominationDialog.DialogEditButtonClickListener() {
                            @Override
                            public void onButtonAllowClickListener(String currencyDenomination) {
                                for (CurrencyDenominationModel item :
                                        currencyDenominationModelList) {
                                    // Unlike the add button, the text is parsed without turning
                                    // commas into dots.
                                    if (Double.parseDouble(currencyDenomination) == item.getDenomination()) {
                                        CustomToast.customToast(
                                                DetailtWalletCurrencyActivity.this,
                                                DetailtWalletCurrencyActivity.this.getResources()
                                                        .getString(R.string.error_denomination_exist),
                                                Toast.LENGTH_SHORT);
                                        return;
                                    }
                                }

                                // The value is changed in place at the tapped position, and the
                                // list is then sorted again so the entry moves to its ordered
                                // place.
                                currencyDenominationModelList.get(position).setDenomination(Double.parseDouble(currencyDenomination));
                                Collections.sort(currencyDenominationModelList);
                                createCurrencyDenominationAdapter.notifyDataSetChanged();

                                listCurrencyDenominationModel.setCurrencyDenominationModelList(currencyDenominationModelList);
                                cardModel.setCurrency_denomination(GsonUtils.getParser()
                                        .toJson(listCurrencyDenominationModel));
                                // The dialog is closed only after a successful change; on a
                                // duplicate it stays open so the user can try another value.
                                if (editDialog != null) {
                                    editDialog.dismiss();
                                }
                            }

                            @Override
                            public void onButtonCancelClickListener() {
                                if (editDialog != null) {
                                    editDialog.dismiss();
                                }
                            }
                        });
                        break;
                    case R.id.currency_denomination_delete:
                        final AskDialog askDialog = new AskDialog(DetailtWalletCurrencyActivity.this, getSupportFragmentManager());
                        // The prompt shows the value with the currency format read in onCreate.
                        askDialog.showAsk(getResources().getString(R.string.label_delete_denomination) + " " + priceFormat.format(currencyDenominationModel.getDenomination()));
                        askDialog.setOnAskDialogListener(new AskDialog.OnAskDialogListener() {
                            @Override
                            public void onAcceptClickListener() {
                                // Nothing is removed until the user confirms in the ask dialog.
                                currencyDenominationModelList.remove(position);
                                createCurrencyDenominationAdapter.notifyItemRemoved(position);
                                // Later items move up by one, so their positions are rebound to
                                // keep click positions correct.
                                createCurrencyDenominationAdapter.notifyItemRangeChanged(position, createCurrencyDenominationAdapter.getItemCount());
                                listCurrencyDenominationModel
                                        .setCurrencyDenominationModelList(currencyDenominationModelList);
                                cardModel.setCurrency_denomination(GsonUtils.getParser().toJson(
                                        listCurrencyDenominationModel));
                            }
                        });
                        break;
                    default:
                        // Any other menu id is left unhandled and reported as not consumed.
                        return false;
                }
                return true;
            }
        });
        popup.show();
    }
}
