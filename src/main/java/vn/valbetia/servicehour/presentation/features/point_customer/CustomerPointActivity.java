/*
 * Lets the user choose how many of a customer's points to spend against the amount still owed, and
 * hands that choice back to the screen that launched it. onCreate binds the views, builds the
 * presenter and an on-screen numeric keyboard, copies the launch extras into the presenter, then
 * asks it to load the customer and the point settings. Each key press edits the point field,
 * stores the parsed number in the presenter's pointEnter and calls changePointToValue, which
 * either accepts it or restores the previous text. The Done key puts the customer id, the points
 * and their cash value on the launching intent and finishes with RESULT_OK.
 */
package vn.valbetia.servicehour.presentation.features.point_customer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.payment.view.input.KeyboardPaymentScreenFragment;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CustomerPointActivity extends BaseActivity implements CustomerPointContract.CustomerPointView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_activity_customer_point_name_customer)
    TextView tvNameCustomer;
    @BindView(R.id.tv_activity_customer_point_total_point)
    TextView tvCurrentPoint;
    @BindView(R.id.tv_activity_customer_point_total_point_use)
    TextView tvPointUsed;
    @BindView(R.id.tv_activity_customer_point_point_title)
    TextView tvTitlePoint;
    @BindView(R.id.edt_activity_customer_point_point)
    EditText edtPoint;
    @BindView(R.id.tv_activity_customer_point_value_change)
    EditText edtValueChange;
    @BindView(R.id.pv_activity_customer_point_loading)
    ProgressView mLoading;
    @BindView(R.id.tv_activity_customer_point_information_point_settings)
    TextView tvInformationPointSettings;
    private CustomerPointPresenter mPresenter;

    /**
     * The returned intent has no extras, but getData expects ID_CUSTOMER, AMOUNT_TO_PAY and
     * AMOUNT_HAVE_PAID on it. Missing keys fall back to an empty id or zero amounts, which
     * getDataToShow rejects.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CustomerPointActivity.class);
    }

    /**
     * Runs after setControl because it writes into mPresenter. finish() does not end onCreate, so
     * without extras setDataToView still runs, and the unset customerId makes getDataToShow finish
     * as well.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            mPresenter.customerId = intent.getExtras().getString("ID_CUSTOMER", "");
            mPresenter.amountToPay = intent.getExtras().getDouble("AMOUNT_TO_PAY", 0);
            mPresenter.amountHavePaid = intent.getExtras().getDouble("AMOUNT_HAVE_PAID", 0);
        } else {
            showToastAlert(getResources().getString(R.string.message_error_data));
            finish();
        }
    }

    private void setControl() {
        mPresenter = new CustomerPointPresenter(this, getSupportFragmentManager(), this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.point_customer));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps the system soft keyboard from opening on focus, so the point field is edited
            // only through the keyboard fragment added below.
            edtPoint.setShowSoftInputOnFocus(false);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rl_activity_customer_point_keyboard, new KeyboardPaymentScreenFragment(GetDataToCommunicate.isFormatCurrencyOdd(),
                new KeyboardPaymentScreenFragment.OnKeyboardListener() {
                    @Override
                    public void onButtonClick(String name) {
                        // Saves the text before the edit so changePointToValue can put it back
                        // when the new number is refused.
                        mPresenter.bakupPoint = edtPoint.getText().toString();
                        // A lone "0" is replaced by any non-zero key and kept by 0, 00 and 000, so
                        // the field never gets leading zeros; "0" then "5" gives "5".
                        if (edtPoint.length() == 1 && edtPoint.getText().toString().equals("0")) {
                            if (!name.equals("0") && !name.equals("00") && !name.equals("000")) {
                                edtPoint.setText(name);
                                mPresenter.firstInput = false;
                            }
                        } else {
                            // firstInput stays true until the first edit, so the first key
                            // overwrites the suggested amount instead of appending to it. After
                            // that, "12" then "00" gives "1200".
                            if (mPresenter.firstInput) {
                                edtPoint.setText(name);
                                mPresenter.firstInput = false;
                            } else {
                                edtPoint.setText(edtPoint.getText() + name);
                            }
                        }
                        // Text that does not parse as an int, such as a number past
                        // Integer.MAX_VALUE, counts as 0 points.
                        try {
                            mPresenter.pointEnter = Integer.parseInt(edtPoint.getText().toString());
                        } catch (Exception e) {
                            mPresenter.pointEnter = 0;
                        }
                        mPresenter.changePointToValue();
                    }

                    @Override
                    public void onDoneButtonClick() {
                        // Reuses the launching intent as the result. pointEnter and priceChange
                        // hold the last values changePointToValue accepted.
                        Intent intent = getIntent();
                        intent.putExtra("CUSTOMER_ID", mPresenter.customerId);
                        intent.putExtra("CUSTOMER_USED_POINT", mPresenter.pointEnter);
                        intent.putExtra("VALUE_CHANGE", mPresenter.priceChange);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onDeleteButtonClick() {
                        mPresenter.bakupPoint = edtPoint.getText().toString();
                        // Deleting also ends firstInput, so the next digit appends to the
                        // shortened suggestion rather than replacing it.
                        if (mPresenter.firstInput) {
                            mPresenter.firstInput = false;
                        }
                        int lenght = edtPoint.getText().toString().length();
                        // A single digit becomes "0" rather than empty text, so the parse below
                        // still yields a number; "123" becomes "12".
                        if (lenght == 1) {
                            edtPoint.setText("0");
                        } else {
                            if (lenght > 0) {
                                String valueAmountFirst = edtPoint.getText().toString().substring(0, lenght - 1);
                                edtPoint.setText(valueAmountFirst);
                            }
                        }
                        try {
                            mPresenter.pointEnter = Integer.parseInt(edtPoint.getText().toString());
                        } catch (Exception e) {
                            mPresenter.pointEnter = 0;
                        }
                        mPresenter.changePointToValue();
                    }

                    @Override
                    public void onClearAllClick() {
                        // The backup is reset to "0" as well, so a later refusal rolls back to
                        // zero.
                        mPresenter.bakupPoint = "0";
                        edtPoint.setText("0");
                        if (mPresenter.firstInput) {
                            mPresenter.firstInput = false;
                        }
                        try {
                            mPresenter.pointEnter = Integer.parseInt(edtPoint.getText().toString());
                        } catch (Exception e) {
                            mPresenter.pointEnter = 0;
                        }
                        mPresenter.changePointToValue();
                    }

                    @Override
                    public void onDotClick() {

                    }
                }));
        transaction.commit();
    }

    private void setDataToView() {
        mPresenter.getDataToShow();
    }

    @Override
    public void showAmountNeedPay(String value) {
        tvPointUsed.setText(value);
    }

    @Override
    public void showCurrentCustomerPoint(String value) {
        tvCurrentPoint.setText(value);
    }

    @Override
    public void changeValuePoint(String value) {
        edtPoint.setText(value);
    }

    @Override
    public void changeValueChange(String value) {
        edtValueChange.setText(value);
    }

    @Override
    public void showNameCustomer() {
        // Reads mPresenter.customerSelected, which the presenter sets before it calls this from
        // countSuggestionPoint.
        tvNameCustomer.setText(mPresenter.customerSelected.getName());
    }

    @Override
    public void showInformationPointSetting(String value) {
        tvInformationPointSettings.setText(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_point);
        ButterKnife.bind(this);
        // setControl must come first because it creates the presenter that getData fills, and both
        // must finish before setDataToView starts loading.
        setControl();
        getData();
        setDataToView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow acts like Back and leaves without calling setResult.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        mLoading.start();
    }

    @Override
    public void stopLoading() {
        mLoading.stop();
    }

    @Override
    public void showDialogNotifyError(String notify) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can't be cancelled, so its button is the only way out, and that button
        // finishes the screen. Every error shown this way ends the flow.
        builder.setCancelable(false);
        builder.setMessage(notify);
        builder.setPositiveButton(getResources().getString(R.string.button_text_allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void showToastAlert(String msg) {
        CustomToast.customToast(msg, getApplicationContext());
    }
}
