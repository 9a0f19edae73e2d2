/*
 * Closes the current shift. It resolves the shift's local id, loads its per-wallet totals and
 * fills two tabs: a hand-over summary and the transactions in the shift. Data is loaded either
 * through the server-backed repository or by regenerating it locally. Every load path reads the
 * shift from WorkWithDb and ends in updateCloseShift, which derives the sale figures and
 * serialises the per-wallet breakdown. Loading is started by onCallReceiveData with status 0 or by
 * the refresh icon, not by onCreate. Completing the close copies the hand-over tab's edited values
 * into the stored shift and saves it. It then clears the open-shift preference and may open the
 * cash drawer.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftAssetModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter.SectionsPagerAdapter;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.ShiftBodyModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.ShiftHeaderModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.WalletOtherModel;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift.OpenShiftTransferActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer.PrintShiftTransferActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.ReportShiftTransferActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer.ShiftHanoverModel2;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;

/**
 * Man hinh dong ca
 */
public class CloseShiftActivity extends BaseActivity implements
        OnReceiveDataFromActivity {

    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.btn_print_bill)
    Button btnPrintCloseShift;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.progessView)
    ProgressView progressView;
    private static final String EXTRA_SHIFT_ID = "extra_shift_id";

    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Local id of the shift being closed. It is set in onCreate from the intent extra or from the
     * current-open-shift preference.
     */
    private String shiftLocalId = "";

    private TransactionInShiftFragment mTransactionInShiftFragment;
    private ShiftHanoverFragment mShiftHanoverFragment;
    private CheckMoneyFragment mCheckMoneyFragment;

    /**
     * Starts as an empty model so it is non-null before any load. Each load replaces it with the
     * stored row, which is null if no shift has this id.
     */
    private ShiftTransferModel shiftNeedClose = new ShiftTransferModel();
    /**
     * Hand-over figures shown in the first tab. updateUiHanover fills it, and getShiftNeedClose
     * replaces it with the fragment's edited copy.
     */
    private ShiftHanoverModel2 shiftHanoverModel = new ShiftHanoverModel2();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_shift);
        ButterKnife.bind(this);

        // If extras exist but lack the shift id key, the id becomes an empty string rather than
        // falling back to the preference.
        if (getIntent().getExtras() != null) {
            shiftLocalId = getIntent().getExtras().getString(EXTRA_SHIFT_ID, "");
        } else {
            shiftLocalId = SharedPreferenceManage.getInstance().getString("shared_current_shift_open");
        }
        setUpToolbar();
        setupViewPager(savedInstanceState);
        setupEvent();
    }

    public static Intent getCallingIntent(Context context, String id) {
        // The id is read back in onCreate under the same key.
        Intent intent = new Intent(context, CloseShiftActivity.class);
        intent.putExtra(EXTRA_SHIFT_ID, id);
        return intent;
    }

    /*=============================================================== Init ===============================================================*/

    private void initData() {
        // Offline, the shift data is rebuilt from local records. Online, complete and print are
        // disabled until the server request reports back, and both of its callbacks re-enable
        // them.
        if (!CheckingInternet.checkingInternet(CloseShiftActivity.this)) {
            getInfoCloseShiftFromLocal();
        } else {
            setUnable(btnComplete, false);
            setUnable(btnPrintCloseShift, false);
            getInfoCloseShiftFromServer();
        }

    }

    private void refresh(){
        // Unlike initData, the offline path warns twice, with a toast and a caution dialog. The
        // online path leaves the buttons enabled while loading.
        if(!CheckingInternet.checkingInternet(CloseShiftActivity.this)) {
            CustomToast.customToast(CloseShiftActivity.this, getResources().getString(R.string.dialog_no_connect_network), Toast.LENGTH_LONG);
            showDialogCautionNotGetDataFromServer();
            getInfoCloseShiftFromLocal();
        }else {
            getInfoCloseShiftFromServer();
        }
    }

    /*=============================================================== Update UI ===============================================================*/

    private void updateUiTransactionInShift(List<ShiftAssetModel> shiftAssetsList, String saleAssetName) {
        // Builds the flat list for the transactions tab. Each wallet adds a header with its net
        // amount followed by a body with its four figures. One debt header is added at the end
        // only if the debts sum to non-zero; debts of 20 and -20 add up to 0, so no debt header
        // appears.
        double amountAssetDebt = 0;
        double amountSaleAsset = 0;
        List<Object> listObject = new ArrayList<>();
        for (ShiftAssetModel shiftAsset : shiftAssetsList) {
            amountAssetDebt = shiftAsset.getDebtAmount() + amountAssetDebt;
            // Net per wallet is sale + import - export, e.g. 500 + 100 - 50 = 550. Unlike the
            // debt, it is recomputed for each wallet rather than accumulated.
            amountSaleAsset = (shiftAsset.getSaleAmount() + shiftAsset.getImportTransactionAmount()) - shiftAsset.getExportTransactionAmount();
            listObject.add(new ShiftHeaderModel(shiftAsset.getAssetName(), amountSaleAsset));
            listObject.add(new ShiftBodyModel(shiftAsset.getSaleAmount(), shiftAsset.getImportTransactionAmount(), shiftAsset.getExportTransactionAmount(), shiftAsset.getDebtAmount()));
        }
        if (amountAssetDebt != 0) {
            listObject.add(new ShiftHeaderModel(getResources().getString(R.string.debt), amountAssetDebt));
        }
        mTransactionInShiftFragment.setTransactionInShiftModel(listObject);
    }

    private void updateUiHanover(double amountAssetSale, String saleAssetName) {
        // Closing amount = opening amount + the sale wallet's net, e.g. 1000 + 550 = 1550. The
        // real cash and the money handed over both start equal to it, so the difference starts at
        // 0 until the user edits the tab.
        shiftHanoverModel.setAssetName(saleAssetName);
        shiftHanoverModel.setAmountSale(amountAssetSale);
        shiftHanoverModel.setNumOrder(shiftNeedClose.getSaleServedNum());
        shiftHanoverModel.setNumOrderServing(shiftNeedClose.getSaleServeNum());
        shiftHanoverModel.setAssetOpenShift(shiftNeedClose.getPre_amount());
        shiftHanoverModel.setAssetCloseShift(shiftNeedClose.getPre_amount() + amountAssetSale);
        shiftHanoverModel.setRealMoneyInKet(shiftHanoverModel.getAssetCloseShift());
        shiftHanoverModel.setHandoverMoney(shiftHanoverModel.getRealMoneyInKet());
        shiftHanoverModel.setDifferenceAmount(0);
        mShiftHanoverFragment.setShiftHanoverModel(shiftHanoverModel);
    }

    private void updateCloseShift() {
        // Reads the shift's per-wallet rows and its sale wallet, fills both tabs, and stores the
        // wallet breakdown as JSON.
        boolean isAssESameSaleAsset = false;
        List<ShiftAssetModel> shiftAssetModelsList = WorkWithDb.getInstance().getShiftAssetByShiftLocalId(shiftNeedClose.getShiftTransferLocalId());
        List<WalletOtherModel> walletOtherModels = new ArrayList<>();
        CardModel cardModel = WorkWithDb.getInstance().getWalletById("" + shiftNeedClose.getAssetid());
        // Without the sale wallet record, neither tab is updated and the other-wallets JSON is
        // left unchanged.
        if (cardModel == null) {
            return;
        }
        String saleAssetName = cardModel.getName();
        if (shiftAssetModelsList.size() > 0) {
            for (int i = 0; i < shiftAssetModelsList.size(); i++) {
                ShiftAssetModel shiftAsset = shiftAssetModelsList.get(i);
                // Asset ids are compared as strings, so the numeric sale wallet id is turned into
                // text first. Only a matching row drives the hand-over tab; if several rows match,
                // the last one wins.
                if (shiftAsset.getAssetId().equals("" + shiftNeedClose.getAssetid())) {
                    double assetSale = (shiftAsset.getSaleAmount() + shiftAsset.getImportTransactionAmount()) - shiftAsset.getExportTransactionAmount();
                    updateUiHanover(assetSale, saleAssetName);
                    isAssESameSaleAsset = true;
                }
                // Every row, the sale wallet's included, goes into the other-wallets list.
                walletOtherModels.add(new WalletOtherModel(shiftAsset.getAssetId(), shiftAsset.getAssetName(),
                        shiftAsset.getSaleAmount(), shiftAsset.getImportTransactionAmount(), shiftAsset.getExportTransactionAmount(), shiftAsset.getDebtAmount()));
            }
        }
        // With no row for the sale wallet, the hand-over tab is still filled with a zero sale, so
        // the closing amount equals the opening amount.
        if (!isAssESameSaleAsset) {
            updateUiHanover(0, saleAssetName);
        }
        updateUiTransactionInShift(shiftAssetModelsList, saleAssetName);
        Gson gson = new Gson();
        // The same JSON goes on the hand-over model and on the shift. getShiftNeedClose later
        // copies the model's value onto the stored shift.
        String transferOtherWallets = gson.toJson(walletOtherModels);
        shiftHanoverModel.setOtherWallets(transferOtherWallets);
        shiftNeedClose.setOthersWallets(transferOtherWallets);
    }

    /*=============================================================== Get info Close shift ===============================================================*/

    private void getInfoCloseShiftFromServer() {
        progressView.start();
        // The shift is reread from the database on every load, so the earlier in-memory model is
        // discarded.
        shiftNeedClose = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
        if (shiftNeedClose != null) {
            RepositoryShiftTransferLocal.getInstance().getShiftCloseLocal(shiftNeedClose, new DataSourceShiftTransferLocal.OnGetShiftInfo() {
                @Override
                public void onFailed(String errorMessage) {
                    progressView.stop();
                    setUnable(btnComplete,true);
                    setUnable(btnPrintCloseShift,true);
                    CustomToast.customToast(getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
                    // On failure it falls back to rebuilding the data locally, which starts the
                    // progress view again.
                    getInfoCloseShiftFromLocal();
                }

                @Override
                public void onGetShiftSuccess() {
                    // The success callback carries no data. updateCloseShift rereads the
                    // per-wallet rows from the local database.
                    updateCloseShift();
                    progressView.stop();
                    setUnable(btnComplete,true);
                    setUnable(btnPrintCloseShift,true);
                }
            });
        } else {
            // A missing shift opens the not-exists dialog, which also stops the progress view.
            openDialogCloseShiftNotExists();
        }
    }

    private void getInfoCloseShiftFromLocal() {
        progressView.start();
        shiftNeedClose = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
        if (shiftNeedClose != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Generation runs off the main thread. onPostExecute rereads the shift so the
                    // UI shows the row as stored after generation.
                    ShiftUtils.generateShiftData(shiftLocalId);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    shiftNeedClose = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
                    updateCloseShift();
                    progressView.stop();
                    super.onPostExecute(aVoid);
                }
            }.execute();
        } else {
            openDialogCloseShiftNotExists();
        }
    }

    /*=============================================================== Close shift ===============================================================*/

    private void closeShiftTransfer() {
        // Builds the shift from the hand-over tab and saves it locally with its last-update time
        // and server flag. It then clears the open-shift preference so no shift is recorded as
        // open.
        progressView.start();
        shiftNeedClose = getShiftNeedClose();
        if (shiftNeedClose == null) {
            openDialogCloseShiftNotExists();
            progressView.stop();
        } else {
            shiftNeedClose.setLastupdate(GetDataToCommunicate.returnNow());
            shiftNeedClose.setServerFlags(1);
            WorkWithDb.getInstance().updateShiftTransfer(shiftNeedClose);
            SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.config.app", "shared_current_shift_open", "");
            // The cash drawer opens only when the preference is on and the permission check
            // passes. A printer failure only shows a toast and does not undo the close.
            if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.open.cash.drawer.when.colose.shift")) {
                if (!AskForPermission.ask(this, "70")) {
                    CustomToast.customToast(getResources().getString(R.string.no_permission), CloseShiftActivity.this);
                } else {
                    CashDrawerUtil.openCashDrawerByDefaultPrinter(this, WorkWithDb.getInstance().getListPrinter("0"), new CashDrawerUtil.OnCallBackCashDrawer() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            CustomToast.customToast(getResources().getString(R.string.message_error_connect_printer), MyApp.getAppContext());
                        }
                    });
                }
            }
            // The screen is left right after saving, without waiting for the cash drawer result.
            progressView.stop();
            onBackPressed();
        }
    }

    private ShiftTransferModel getShiftNeedClose() {
        // Rereads the stored shift and overlays the hand-over fragment's values, so the user's
        // edits in that tab are what gets saved, printed or reported. As a side effect it replaces
        // both the shiftNeedClose and shiftHanoverModel fields.
        shiftNeedClose = WorkWithDb.getInstance().getShiftTransferByLocalId(shiftLocalId);
        if (shiftNeedClose == null) {
            return null;
        } else {
            shiftHanoverModel = mShiftHanoverFragment.getShiftHanoverModel();
            shiftNeedClose.setSale_amout(shiftHanoverModel.getAmountSale());
            shiftNeedClose.setSale_ordernum(shiftHanoverModel.getNumOrder());
            shiftNeedClose.setTranfer_amount(shiftHanoverModel.getHandoverMoney());
            shiftNeedClose.setAfter_amount(shiftHanoverModel.getHandoverMoney());
            shiftNeedClose.setNote(shiftHanoverModel.getNote());
            shiftNeedClose.setClose_local_regdate(GetDataToCommunicate.returnNow());
            // With no receiving staff chosen, the receiver id is "0" parsed to a number and the
            // name stays empty.
            String staffId = "0";
            String staffName = "";
            if (shiftHanoverModel.getStaffRecevier() != null) {
                staffId = shiftHanoverModel.getStaffRecevier().getStaffServerId();
                staffName = shiftHanoverModel.getStaffRecevier().getFullname();
            }

            shiftNeedClose.setAfter_transfer_account(GetDataToCommunicate.parseStringToLong(staffId));
            shiftNeedClose.setAfter_transfer_account_name(staffName);
            // The closing account is the logged-in user's id and full name, kept in shared
            // preferences.
            shiftNeedClose.setClose_account_id(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id"));
            shiftNeedClose.setClose_account_name(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname"));
            shiftNeedClose.setSaleServeNum(shiftHanoverModel.getNumOrderServing());
            shiftNeedClose.setAfter_inordernum(shiftHanoverModel.getNumOrder());
            shiftNeedClose.setAfter_amount(shiftHanoverModel.getHandoverMoney());
            shiftNeedClose.setInfact_amount(shiftHanoverModel.getRealMoneyInKet());
            shiftNeedClose.setOthersWallets(shiftHanoverModel.getOtherWallets());
            return shiftNeedClose;
        }
    }

    /*=============================================================== Util ===============================================================*/

    private void setUnable(Button mButton, boolean unable) {
        // Despite the name, true enables the button and false disables it. Enabling zeroes the
        // background alpha and then restores the drawable only on API 16 and above, so below that
        // the background stays transparent. Disabling shows gray at alpha 128 of 255, about half
        // transparent.
        if (unable) {
            mButton.setEnabled(true);
            mButton.getBackground().setAlpha(0);
            if (Build.VERSION.SDK_INT >= 16) {
                mButton.setBackground(getResources().getDrawable(R.drawable.button_background));
            }
        } else {
            mButton.setEnabled(false);
            mButton.setBackgroundColor(getResources().getColor(R.color.gray));
            mButton.getBackground().setAlpha(128);
        }
    }

    private void showDialogCautionNotGetDataFromServer() {
        DialogUtils.showDialogAlert(this, getResources().getString(R.string.msg_caution_close_shift_not_get_data_from_server));
    }

    private void openDialogCloseShiftNotExists() {
        // Stops the progress view first because most callers start it before reaching here.
        progressView.stop();
        ShiftUtils.openDialogCloseShiftNotExists(this, new OnSelectShift.OnOpenShift() {
            @Override
            public void onAlreadyOpen() {

            }

            @Override
            public void onOpen() {
                // Choosing to open a shift finishes this screen and starts the open-shift screen;
                // the other callback does nothing.
                finish();
                startActivity(OpenShiftTransferActivity.getCallingIntent(getApplicationContext()));
            }
        });
    }

    /*=============================================================== On receive data from activity ===============================================================*/

    @Override
    public void onCallReceiveData(int statusComminute) {
        // Status 1 reacts only when no shift is loaded. Status 0 starts loading through initData
        // when a model is present, and other values are ignored. Because shiftNeedClose starts as
        // an empty model, the first status 0 call always loads.
        if (statusComminute == 1) {
            if (shiftNeedClose == null) {
                openDialogCloseShiftNotExists();
                return;
            }
        }
        if (statusComminute == 0) {
            if (shiftNeedClose == null) {
                return;
            } else {
                initData();
            }
            return;
        }
    }

    @Override
    public void onClickDetailViewOrderInSale() {
        // Uses the tab's current edits without saving them and opens the report with mode 2; the
        // serving variant below passes 1.
        shiftNeedClose = getShiftNeedClose();
        if (shiftNeedClose == null) {
            openDialogCloseShiftNotExists();
            return;
        } else {
            startActivity(ReportShiftTransferActivity.getCallingIntent(getApplicationContext(), shiftNeedClose, 2));
        }
    }

    @Override
    public void onClickDetailViewOrderServing() {
        shiftNeedClose = getShiftNeedClose();
        if (shiftNeedClose == null) {
            openDialogCloseShiftNotExists();
            return;
        } else {
            startActivity(ReportShiftTransferActivity.getCallingIntent(getApplicationContext(), shiftNeedClose, 1));
        }
    }

    /*=============================================================== View pager ===============================================================*/

    private void setupViewPager(Bundle savedInstance) {
        // On recreation the restored fragments are reused; missing ones are created. The
        // hand-over tab is index 0, the transactions tab index 1.
        if (savedInstance != null) {
            // Only the two pager fragment types are looked up among the restored fragments.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TransactionInShiftFragment) {
                    mTransactionInShiftFragment = (TransactionInShiftFragment) fragment;
                } else if (fragment instanceof ShiftHanoverFragment) {
                    mShiftHanoverFragment = (ShiftHanoverFragment) fragment;
                }
            }
        }
        if (mTransactionInShiftFragment == null) {
            mTransactionInShiftFragment = TransactionInShiftFragment.newInstance();
        }
        if (mShiftHanoverFragment == null) {
            mShiftHanoverFragment = ShiftHanoverFragment.newInstance();
        }
        if (mCheckMoneyFragment == null) {
            mCheckMoneyFragment = CheckMoneyFragment.newInstance("", "");
        }

        List<Fragment> fragmentsList = new ArrayList<>();
        // The list order sets the tab order, so the hand-over tab must stay at index 0 to match
        // the comment above.
        fragmentsList.add(0, mShiftHanoverFragment);
        fragmentsList.add(1, mTransactionInShiftFragment);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentsList);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout.setupWithViewPager(mViewPager);
        // Keeps the tab indicator in step with swipes; setTabsFromPagerAdapter then rebuilds the
        // tabs from the adapter.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabsFromPagerAdapter(mSectionsPagerAdapter);
    }

    /*=============================================================== Setup event ===============================================================*/

    private void setupEvent() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeShiftTransfer();
            }
        });

        btnPrintCloseShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printing uses the same overlay as completing but saves nothing, so the printout
                // shows unsaved tab edits.
                shiftNeedClose = getShiftNeedClose();
                if (shiftNeedClose == null) {
                    openDialogCloseShiftNotExists();
                    return;
                } else {
                    startActivity(PrintShiftTransferActivity.getCallingIntent(getApplicationContext(), shiftNeedClose));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves without saving anything.
                onBackPressed();
            }
        });
    }

    /*=============================================================== Util base activity ===============================================================*/

    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing so it is not left open when the screen goes to
        // the background.
        GetDataToCommunicate.hideKeyBroad(CloseShiftActivity.this);
        super.onPause();
    }

    protected void setUpToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_close_shift);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh icon reloads through refresh, which, unlike initData, leaves the
                // buttons enabled on the online path.
                refresh();
            }
        });
    }
}
