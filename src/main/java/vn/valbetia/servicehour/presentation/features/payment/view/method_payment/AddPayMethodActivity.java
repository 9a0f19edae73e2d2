/*
 * Lets the user pick a payment method from a horizontal list and enter an amount on an embedded
 * numeric keypad, then returns the chosen wallet as JSON to the caller. onCreate binds the views,
 * then setControl wires the list, toolbar and keypad fragment. getData then loads the payment
 * methods on an io thread and hands them to the adapter on the main thread. The keypad callbacks
 * edit the text of the amount field. The done key takes the adapter's current wallet, attaches a
 * split payment holding the entered amount, and finishes with RESULT_OK and the extra "WALLET".
 * onDestroy clears the pending load.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.method_payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.customview.MCurrencyEditText;
import vn.valbetia.servicehour.presentation.features.payment.adapter.PayMethodAdapter;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentRepository;
import vn.valbetia.servicehour.presentation.features.payment.view.input.KeyboardPaymentScreenFragment;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class AddPayMethodActivity extends BaseActivity {
    /**
     * Created with an empty list in setControl and filled only when the subscription in getData
     * delivers.
     */
    PayMethodAdapter adapterPayMethod;
    @BindView(R.id.rv_activity_add_pay_method_list_method)
    RecyclerView rvListPayMethod;
    @BindView(R.id.edt_activity_add_payment_method_value)
    MCurrencyEditText edtKeyDown;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    FragmentTransaction fragmentTransaction;
    /**
     * Holds the payment-method load so onDestroy can drop it if the activity ends before the
     * result arrives.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Carries no extras. The answer comes back through setResult, so callers start it for a
     * result.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AddPayMethodActivity.class);
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.text_add_payment_method));
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound recycler view, toolbar
     * and amount field.
     */
    private void setControl() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false);
        rvListPayMethod.setLayoutManager(layoutManager);
        adapterPayMethod = new PayMethodAdapter(this, new ArrayList<CardModel>());
        rvListPayMethod.setAdapter(adapterPayMethod);
        initToolBar();
        // One transaction adds the keypad into the keyboard container and is committed at the end
        // of this method.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        KeyboardPaymentScreenFragment keyboardPaymentScreenFragment =
                new KeyboardPaymentScreenFragment(GetDataToCommunicate.isFormatCurrencyOdd(),
                new KeyboardPaymentScreenFragment.OnKeyboardListener() {
                    @Override
                    public void onButtonClick(String str) {
                        // Appends the key's text to the current field text, so "12" followed by
                        // "00" becomes "1200".
                        edtKeyDown.setText(edtKeyDown.getText() + str);
                    }

                    @Override
                    public void onClearAllClick() {
                        edtKeyDown.setText("");
                    }

                    @Override
                    public void onDeleteButtonClick() {
                        // Drops the last character. An empty field is left unchanged, which keeps
                        // substring from being called with end -1.
                        int lengthValueCurrent = edtKeyDown.getText().toString().length();
                        if (lengthValueCurrent > 0) {
                            edtKeyDown.setText(edtKeyDown.getText().toString().substring(0, lengthValueCurrent - 1));
                        }
                    }

                    @Override
                    public void onDoneButtonClick() {
                        // Reuses the launching intent as the result, so its original extras are
                        // returned along with "WALLET".
                        Intent intent = getIntent();
                        CardModel currentWallet = adapterPayMethod.getCurrentWallet();
                        // The amount comes from getCurrencyDouble on the field, not from parsing
                        // the raw text here.
                        currentWallet.setSplitPaymentChildModel(new SplitPaymentChildModel(currentWallet)
                                .setPayMoney(edtKeyDown.getCurrencyDouble()));
                        intent.putExtra("WALLET", GsonUtils.getParser().toJson(currentWallet));
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onDotClick() {
                        // Permits a single decimal point: a dot press is ignored once the text
                        // already contains ".".
                        if (!edtKeyDown.getText().toString().contains(".")) {
                            edtKeyDown.setText(edtKeyDown.getText() + ".");
                        }
                    }
                });
        fragmentTransaction.add(R.id.fl_activity_add_pay_method_keyboard, keyboardPaymentScreenFragment);
        fragmentTransaction.commit();
    }

    /**
     * Requests the methods with the flag false and passes them to the adapter together with the
     * wallet id of the current shift. Errors are only printed, so the list stays empty on failure.
     */
    public void getData() {
        compositeDisposable.add(PaymentRepository.getAllPaymentMethod(false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentMethods -> adapterPayMethod.setData(paymentMethods, ShiftUtils.getWalletIdInCurrentShift()),
                        Throwable::printStackTrace));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pay_method);
        ButterKnife.bind(this);
        setControl();
        getData();
        GetDataToCommunicate.hideKeyBroad(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending load so its callback cannot reach the adapter after the activity is
        // gone.
        compositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back key, and no result is set on this path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
