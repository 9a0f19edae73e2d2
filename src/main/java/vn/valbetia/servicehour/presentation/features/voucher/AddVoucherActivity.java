/*
 * Lets the user choose vouchers to apply to a card payment and returns them to the caller as an
 * activity result. It has two modes. In one the user picks from vouchers stored locally. In the
 * other the user enters codes by typing, by a camera scan through the ZXing integrator, or with a
 * hardware scanner whose keystrokes are caught in dispatchKeyEvent. The presenter is created in
 * setControl, and the view callbacks useListToSelectVoucher and useSeachToSelectVoucher set
 * isUseListToSelectVoucher, which the Done button reads to pick the presenter call that finishes
 * the flow. Every entered code goes to onEnterCompleteCode, and onActionDone sends the final data
 * back together with the wallet JSON.
 */
package vn.valbetia.servicehour.presentation.features.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.data.remote.model.voucher_detail.Voucher;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.MButtonPurple;
import vn.valbetia.servicehour.presentation.features.voucher.adapter.VoucherListToSlectAdapter;
import vn.valbetia.servicehour.presentation.features.voucher.presenter.AddVoucherActivityPresenter;
import vn.valbetia.servicehour.presentation.features.voucher.presenter.AddVoucherActivityView;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

public class AddVoucherActivity extends BaseActivity implements AddVoucherActivityView {
    /**
     * Key of the extra that holds the card as Gson JSON; onCreate keeps it as a raw string and
     * onActionDone puts it back into the result without parsing it.
     */
    public static final String EXTRA_WALLET_JSON = "EXTRA_WALLET_JSON";
    @BindView(R.id.toolbar_new_design)
    Toolbar toolbar;

    @BindView(R.id.ibt_activity_add_voucher_turn_scan_device)
    ImageButton ibtTurnScanDevice;

    @BindView(R.id.edt_activity_add_voucher_code)
    EditText edtCode;

    @BindView(R.id.rv_activity_add_voucher_list_voucher_apply)
    RecyclerView rvListVoucherApply;

    @BindView(R.id.lnl_activity_add_voucher_area_search)
    LinearLayout lnlAreaSearch;

    @BindView(R.id.tv_activity_add_voucher_notify_list_empty)
    TextView tvNotifyListEmpty;

    @BindView(R.id.btn_activity_add_voucher_done)
    MButtonPurple btnDone;

    @BindView(R.id.pv_activity_add_voucher_loading)
    ProgressView pvLoading;

    @BindView(R.id.ibt_activity_add_voucher_camera)
    ImageButton ibtCamera;

    /**
     * Adapter and list for the search mode; both are built only in useSeachToSelectVoucher, so
     * they stay null while the stored-voucher mode is active.
     */
    VoucherSelectAdpater voucherSelectAdpater;
    List<Voucher> listVoucherApply;

    //Voucher store in the database
    VoucherListToSlectAdapter voucherListToSlectAdapter;

    /**
     * Backing list for the stored-voucher mode, built only in useListToSelectVoucher and handed to
     * the presenter when Done is pressed.
     */
    List<VoucherDB> listVoucherToSelect;
    private AddVoucherActivityPresenter addVoucherActivityPresenter;

    String walletJson;
    double totalPrice;

    /**
     * Set by the two mode callbacks; when true, Done finishes with the stored-voucher list instead
     * of looking up a typed code.
     */
    Boolean isUseListToSelectVoucher = false;
    /**
     * When true, dispatchKeyEvent collects keystrokes into barcode instead of passing them on to
     * the views.
     */
    Boolean useScanDevice = false;
    /**
     * Letters and digits typed by the scanner since the last Enter; reset after each Enter.
     */
    String barcode = "";

    /**
     * The card is serialized with Gson into a string extra; no Total extra is added here, so
     * totalPrice reads 0 unless the caller adds one.
     */
    public static Intent getCallingIntent(Context context, CardModel cardModel) {
        Intent intent = new Intent(context, AddVoucherActivity.class);
        intent.putExtra(EXTRA_WALLET_JSON, GsonUtils.getParser().toJson(cardModel));
        return intent;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_add_voucher));
    }

    private void setControl() {
        initToolbar();

        // The presenter receives this activity both as its Context and as its view; it must exist
        // before setEvent wires the clicks that call it.
        addVoucherActivityPresenter = new AddVoucherActivityPresenter(this, this);
        addVoucherActivityPresenter.useListToSelectVoucher();
    }

    private void setEvent() {
        // Starts the ZXing scanner activity; its answer arrives in onActivityResult.
        ibtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(AddVoucherActivity.this);
                integrator.setOrientationLocked(false);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt(MyApp.getActivity().getResources().getString(R.string.scanning_barcode));
                integrator.initiateScan();
            }
        });

        ibtTurnScanDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVoucherActivityPresenter.processChangeStateButtonScanDevice();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List mode passes the selection and the total straight to the presenter. In
                // search mode a non-empty field means look up that code, and an empty field means
                // finish with the vouchers applied so far, so one button serves both actions.
                if (isUseListToSelectVoucher) {
                    addVoucherActivityPresenter.processFinalWithList(listVoucherToSelect, totalPrice);
                } else {

                    if (edtCode.getText().length() > 0) {
                        hideKeyboard();
                        pvLoading.start();
                        addVoucherActivityPresenter.onEnterCompleteCode(edtCode.getText().toString());

                        // The code was already read into the presenter call, so clearing the field
                        // here readies it for the next code.
                        edtCode.setText("");
                    } else {
                        addVoucherActivityPresenter.processFinalWithSearch(listVoucherApply);
                    }
                }
            }
        });
    }

    @Override
    public void changeStateButtonScanDevice(Boolean newState) {
        // Turning the scanner on empties and disables the field so scanner keystrokes cannot also
        // land in it. Turning it off re-enables the field and attaches an editor listener so the
        // keyboard Done action submits the typed code.
        if (newState) {
            hideKeyboard();
            edtCode.clearFocus();
            edtCode.setCursorVisible(false);
            edtCode.setText("");
            edtCode.setEnabled(false);
            useScanDevice = true;
            ibtTurnScanDevice.setImageResource(R.drawable.ic_qr_code_orange);
            Toast.makeText(this, getString(R.string.text_turn_on_scan_device), Toast.LENGTH_SHORT).show();
        } else {
            edtCode.setEnabled(true);
            edtCode.requestFocus();
            useScanDevice = false;
            ibtTurnScanDevice.setImageResource(R.drawable.ic_qr_code_gray_new_design);
            Toast.makeText(this, getString(R.string.text_turn_off_scan_device), Toast.LENGTH_SHORT).show();
            edtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        addVoucherActivityPresenter.onEnterCompleteCode(edtCode.getText().toString());
                    }
                    // Returning true consumes every editor action, not only Done.
                    return true;
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A hardware scanner types like a keyboard. Each key-down other than Enter or back adds
        // its character only if it is a letter or digit, so scanning A, -, 1, B and then Enter
        // builds "A1B" and submits it. Returning false without calling super keeps those keys from
        // reaching the views, while key-up events, and every key while the scanner is off, fall
        // through to super.
        if (useScanDevice) {

            // return and back button are not included
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getKeyCode() != 4) {
                Character c = (char) event.getUnicodeChar();
                if (Character.isDigit(c) || Character.isLetter(c)) {
                    barcode += c;
                }
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (barcode.trim().length() > 0) {
                    edtCode.setText(barcode);
                    addVoucherActivityPresenter.onEnterCompleteCode(barcode.trim());
                }
                // Cleared even when only spaces were collected, so a stray Enter starts a fresh
                // code.
                barcode = "";
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(edtCode.getWindowToken(), 0);
    }


    @Override
    public void onActionDone(String voucherDatas) {

        // The launching intent is reused as the result, so its extras, including Total, travel
        // back with the voucher data and the wallet JSON; walletJson is null if the launch carried
        // no wallet.
        Intent intent = getIntent();
        intent.putExtra("VOUCHER_DATA", voucherDatas);
        intent.putExtra(EXTRA_WALLET_JSON, walletJson);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for request codes that are not the scanner's, and a
        // cancelled scan does not give RESULT_OK, so only a completed scan with non-empty text is
        // submitted.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null && resultCode == RESULT_OK) {
            String text = result.getContents();
            if (!TextUtils.isEmpty(text)) {
                addVoucherActivityPresenter.onEnterCompleteCode(text);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_voucher);
        ButterKnife.bind(this);

        // Read before setControl so both values are set by the time the mode callbacks build
        // adapters with totalPrice.
        if (getIntent().hasExtra(EXTRA_WALLET_JSON))
            walletJson = getIntent().getExtras().getString(EXTRA_WALLET_JSON);

        totalPrice = getIntent().getDoubleExtra("Total", 0);
        setControl();
        setEvent();
    }

    @Override
    public void onEnterEmptyCode() {
        edtCode.setError(getResources().getString(R.string.text_code_do_not_empty));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSearchHadFound(Voucher voucher) {

        // Hands the found voucher, the list applied so far and the total to the presenter, which
        // decides whether the voucher may be added, then empties the field.
        addVoucherActivityPresenter.processVoucherCode(voucher, listVoucherApply, totalPrice);

        edtCode.setText("");
    }

    @Override
    public void onSearchNotFound() {
        showDialogNotify(getString(R.string.text_can_not_get_infor_voucher));
    }

    @Override
    public void onUploadDatabaseComplete() {
        pvLoading.stop();
        showDialogNotify(getString(R.string.message_success_updated));
    }

    @Override
    public void onUploadFail() {
        pvLoading.stop();
        showDialogNotify(getString(R.string.message_error_update_1));
    }

    @Override
    public void onUploadStart() {
        pvLoading.start();
    }


    @Override
    public void resultProcessVoucherCode(int result, Voucher voucher) {
        // -2 shows the already-used message and -1 appends the voucher, notifying the insert at
        // the new last index, so with two vouchers applied the third goes in at position 2; any
        // other value shows the already-applied message.
        if (result == -2) {
            showDialogNotify(getString(R.string.text_vocher_code_had_used));
        } else if (result == -1) {
            listVoucherApply.add(voucher);
            voucherSelectAdpater.notifyItemInserted(listVoucherApply.size() - 1);
        } else {
            showDialogNotify(getString(R.string.text_voucher_had_apply));
        }
    }

    @Override
    public void setScanDevice(Boolean isEnabled) {
        // Makes the same state change as changeStateButtonScanDevice but silently: no toast, and
        // when turning the scanner on it leaves the field's text and the keyboard as they are.
        if (isEnabled) {
            useScanDevice = true;
            ibtTurnScanDevice.setImageResource(R.drawable.ic_qr_code_orange);
            edtCode.setEnabled(false);
        } else {
            edtCode.setEnabled(true);
            edtCode.requestFocus();
            useScanDevice = false;
            ibtTurnScanDevice.setImageResource(R.drawable.ic_qr_code_gray_new_design);
            edtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        addVoucherActivityPresenter.onEnterCompleteCode(edtCode.getText().toString());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The single button has no listener and only closes the dialog.
     */
    public void showDialogNotify(String strMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(strMessage);
        builder.setNegativeButton(getString(R.string.button_text_allow), null);
        builder.show();
    }

    @Override
    public void showLoading() {
        pvLoading.start();
    }

    @Override
    public void showMessage(String message) {
        showDialogNotify(message);
    }

    @Override
    public void stopLoading() {
        pvLoading.stop();
    }

    @Override
    public void useListToSelectVoucher(List<VoucherDB> listVoucherFromDb) {
        // Each call rebuilds the list and the adapter and hides the code entry area. Rows are
        // added after the adapter is set, and notifyDataSetChanged then redraws it; a null or
        // empty list shows the empty notice instead.
        isUseListToSelectVoucher = true;

        lnlAreaSearch.setVisibility(View.GONE);

        listVoucherToSelect = new ArrayList<>();
        voucherListToSlectAdapter = new VoucherListToSlectAdapter(this, listVoucherToSelect, totalPrice);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvListVoucherApply.setLayoutManager(layoutManager);
        rvListVoucherApply.setAdapter(voucherListToSlectAdapter);

        if (listVoucherFromDb != null && listVoucherFromDb.size() > 0) {
            tvNotifyListEmpty.setVisibility(View.GONE);
            listVoucherToSelect.addAll(listVoucherFromDb);
            voucherListToSlectAdapter.notifyDataSetChanged();
        } else
            tvNotifyListEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void useSeachToSelectVoucher() {
        // Starts with an empty applied list, then asks the presenter to set the scanner state
        // before the entry area is shown.
        isUseListToSelectVoucher = false;
        listVoucherApply = new ArrayList<>();
        voucherSelectAdpater = new VoucherSelectAdpater(this, listVoucherApply);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvListVoucherApply.setLayoutManager(layoutManager);
        rvListVoucherApply.setAdapter(voucherSelectAdpater);

        addVoucherActivityPresenter.setStateScanDevice();
        lnlAreaSearch.setVisibility(View.VISIBLE);
    }
}
