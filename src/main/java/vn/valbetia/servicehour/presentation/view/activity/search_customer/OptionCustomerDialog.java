/*
 * Shows a top-anchored dialog with one customer's name, code, phone and balance, and refreshes
 * that data from the server each time it starts. onStart first draws the fields from the customer
 * it was given, then starts a background task that sends the token, shop id and customer id in a
 * debt request. A success response updates or inserts the local customer row and, if the dialog is
 * still attached, redraws the fields. Buttons open the transaction history or a debt screen,
 * toggle a submenu, or report removal to a listener and close. The customer must be set before
 * onStart, because setupUI reads it.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.model.owe.CustomerDebt;
import vn.valbetia.servicehour.data.remote.model.owe.ResultDebtModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.owe.GetDebtByCustomerId;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.CustomerOweActivity;
import vn.valbetia.servicehour.presentation.view.activity.Debts.DebtsActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OptionCustomerDialog extends DialogFragment {

    /**
     * Used both as the fragment tag in show and as the log tag for request failures.
     */
    public static final String TAG = OptionCustomerDialog.class.getSimpleName();


    /**
     * Shared by setupUI, the click listeners and the response callback; LoadDebt may replace it
     * with the stored row or with a newly built one.
     */
    CustomerModel customer;

    @BindView(R.id.ll_customer_info)
    LinearLayout llCustomerInfo;

    @BindView(R.id.iv_customer_avatar)
    ImageView ivCustomerAvatar;

    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.viewMore)
    View viewMore;

    @BindView(R.id.btn_option1)
    Button btnDetailTransaction;

    @BindView(R.id.btn_option2)
    Button btnRemove;

    @BindView(R.id.ll_sub_menu)
    LinearLayout llSubMenu;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.viewDetail)
    View viewDetail;

    /**
     * Kept across requests; each put overwrites the same three keys, so every request sends the
     * latest token, shop and customer.
     */
    private Map<String, String> params = new HashMap<>();


    /**
     * Builds the request parameters, enqueues the call and, on a success status, copies the
     * returned fields into the local customer row before asking the UI to redraw.
     */
    private void LoadDebt() {
        String shopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
        String customerId = customer.getCustomerId();

        params.put("token", GetDataToCommunicate.returnToken(getContext()));
        // A null or empty shop id triggers a second read of the stored shop id.
        if (shopId != null && !shopId.equals(""))
            params.put("shop_id", shopId);
        else
            params.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));

        params.put("customer_id", customerId);
        // run(params) prepares the call and enqueue sends it asynchronously, so this method
        // returns before any response arrives.
        GetDebtByCustomerId register = new GetDebtByCustomerId();
        register.run(params);
        register.getCallback().enqueue(new Callback<ResultDebtModel>() {
            @Override
            public void onFailure(Call<ResultDebtModel> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, t.getMessage() + "===========");
            }

            @Override
            public void onResponse(Call<ResultDebtModel> call, Response<ResultDebtModel> response) {

                // A non-2xx response is dropped, and the dialog keeps the values drawn by onStart.
                if (!response.isSuccessful()) {
                    return;
                }
                ResultDebtModel resultDebtModel = response.body();
                // Only a "success" status goes on; any other status leaves both the stored row and
                // the screen as they are.
                if (resultDebtModel.getStatus().equals("success")) {
                    CustomerDebt customerDebt = resultDebtModel.getCustomerDebt();
                    if (customerDebt != null) {
                        // The row is looked up by server id: an existing row has its fields
                        // overwritten and is updated, while a missing one may be inserted below.
                        customer = WorkWithDb.getInstance().getCustomerBySvId(customerId);
                        if (customer != null) {
                            // The debt string is parsed as a float and null becomes 0, so "1500.5"
                            // is stored as 1500.5.
                            customer.setDebt(resultDebtModel.getCustomerDebt().getDebt() != null ? Float.parseFloat(
                                    resultDebtModel.getCustomerDebt().getDebt()) : 0);
                            customer.setName(resultDebtModel.getCustomerDebt().getName() == null ? "" : resultDebtModel.getCustomerDebt().getName());
                            customer.setNumberPhone(resultDebtModel.getCustomerDebt().getTel() != null ? resultDebtModel.getCustomerDebt().getTel() : "");

                            customer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebt.getPaymentMethod()));
                            customer.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebt.getCustomerOrderCount()));
                            // A null total becomes 0, and intValue drops any fraction, so a point
                            // total of 12.7 is stored as 12.
                            customer.setTotal_point(customerDebt.getTotalPoint() != null ? customerDebt.getTotalPoint().intValue() : 0);
                            customer.setTotal_earn_point(customerDebt.getTotalEarnPoint() != null ? customerDebt.getTotalEarnPoint().intValue() : 0);
                            customer.setTotal_buy_amount_fix(customerDebt.getTotalBuyAmount() != null ? customerDebt.getTotalBuyAmount().doubleValue() : 0);
                            customer.setTotal_remain_amount(customerDebt.getTotalRemainAmount() != null ? customerDebt.getTotalRemainAmount().intValue() : 0);

                            customer.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerDebt.getMemberCardType()));
                            customer.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerDebt.getRankCardStartDate()));
                            customer.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerDebt.getRankCardExpireDate()));
                            customer.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerDebt.getCustomerGroupId()));
                            WorkWithDb.getInstance().update(customer);
                        } else {
                            // A new row is stored only while the current shop id still equals the
                            // one sent with the request, so a response that arrives after a shop
                            // change is not saved under the other shop.
                            if(GetDataToCommunicate.returnShopId(MyApp.getAppContext()).equals(shopId)){
                                customer = new CustomerModel();
                                customer.setDebt(customerDebt.getDebt() != null ? Float.parseFloat(customerDebt.getDebt()) : 0);
                                customer.setName(customerDebt.getName() == null ? "" : customerDebt.getName());
                                customer.setNumberPhone(customerDebt.getTel() != null ? customerDebt.getTel() : "");
                                customer.setCustomerId(customerId);

                                customer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(customerDebt.getPaymentMethod()));
                                customer.setCustomerOrderCount(GetDataToCommunicate.parseStringToInt(customerDebt.getCustomerOrderCount()));
                                customer.setTotal_point(customerDebt.getTotalPoint() != null ? customerDebt.getTotalPoint().intValue() : 0);
                                customer.setTotal_earn_point(customerDebt.getTotalEarnPoint() != null ? customerDebt.getTotalEarnPoint().intValue() : 0);
                                customer.setTotal_buy_amount_fix(customerDebt.getTotalBuyAmount() != null ? customerDebt.getTotalBuyAmount().doubleValue() : 0);
                                customer.setTotal_remain_amount(customerDebt.getTotalRemainAmount() != null ? customerDebt.getTotalRemainAmount().intValue() :  0);

                                customer.setMember_card_type(GetDataToCommunicate.convertObjectToString(customerDebt.getMemberCardType()));
                                customer.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(customerDebt.getRankCardStartDate()));
                                customer.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(customerDebt.getRankCardExpireDate()));
                                customer.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(customerDebt.getCustomerGroupId()));
                                WorkWithDb.getInstance().insert(customer);
                            }
                        }
                    }

                    // Posting to the UI handler keeps view changes on the main thread whichever
                    // thread delivers the callback. It runs on any "success" status, even when no
                    // debt data came back. A dialog closed while the request ran has no activity to
                    // draw in, so only the stored row is refreshed.
                    AndroidUtilities.getsUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            setupUI();
                        }
                    });


                }
            }
        });


    }

    /**
     * Sets no arguments; the customer must come through show(FragmentManager, CustomerModel) or
     * setCustomerModel.
     */
    public static OptionCustomerDialog newInstance() {
        OptionCustomerDialog optionCustomerDialog = new OptionCustomerDialog();
        return optionCustomerDialog;
    }

    /**
     * May be null; the remove button checks it before calling.
     */
    OnOptionCustomerListener onOptionCustomerListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the customer is read back from the arguments stored by
        // show(FragmentManager, CustomerModel); on first creation the field set before showing is
        // kept.
        if (savedInstanceState != null)
            customer = (CustomerModel) getArguments().getSerializable("customer");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_option_detail_customer, null, true);
        // Binding must come before setEvent, because the listeners are attached to the bound
        // views.
        ButterKnife.bind(this, view);
        setEvent();
        builder.setView(view);
        // Create the AlertDialog object and return it
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Pins the window to the top, full width and only as tall as its content.
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Replaces the drawable set on the line above with the transparent color resource.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }


    private void setEvent() {
        btnDetailTransaction.setOnClickListener(new View.OnClickListener() {//lịch sử
            @Override
            public void onClick(View v) {
                // Reads the customer field at click time, so it passes whatever the latest refresh
                // stored.
                getActivity().startActivity(DebtsActivity.getCallingIntent(getActivity(), 0, customer));
        }
    });

    btnRemove.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
        if(onOptionCustomerListener!=null){
            onOptionCustomerListener.onRemoveCustomer();
        }
        // The listener is told before the dialog is dismissed.
        dismiss();
    }
});

    viewMore.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
        // setupUI sets the submenu back to GONE on every draw, so a refresh that arrives while it
        // is open collapses it.
        if(llSubMenu.getVisibility()==View.VISIBLE){
            llSubMenu.setVisibility(View.GONE);
        }else{
            llSubMenu.setVisibility(View.VISIBLE);
        }
    }
});

    viewDetail.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
            Intent intent = new Intent(
                    getActivity(),
                    CustomerOweActivity.class
            );
            // Only the customer id is passed, under this extra key.
            intent.putExtra("vn.valbetia.servicehour.customer.change.activity.id",customer.getCustomerId());
            startActivity(intent);
        }
    });

}

    /**
     * Picks the balance label from the two flags. With both flags set to 1, the customer-debt
     * label is used with the signed value. With only the customer flag, a negative debt is shown
     * under the residual-money label with its sign flipped, so -50000 is shown as residual money
     * of 50000. In every other case, including when neither flag is set, the supplier-debt label
     * is used.
     */
    private void setTitleDebt(double debt) {
        DecimalFormat mFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###\u0111");
        boolean isCustomer = false;
        boolean isSupplier = false;
        if(customer.getFlag_customer() == 1){
            isCustomer = true;
        }

        if(customer.getSupplier_customer() == 1){
            isSupplier = true;
        }
        if(isCustomer && isSupplier){
            tvBalance.setText(getActivity().getResources().getString(R.string.title_customer_debt) + " " + mFormat.format(debt));
        }else if(isCustomer){
            String title;
            if(debt < 0){
                title = getActivity().getResources().getString(R.string.residual_money);
                debt = debt * -1;
            }else{
                title = getActivity().getResources().getString(R.string.title_customer_debt);
            }
            tvBalance.setText(title + " " + mFormat.format(debt));
        }else{
            tvBalance.setText(getActivity().getResources().getString(R.string.title_supplier_debt) + " " + mFormat.format(debt));
        }
    }

    /**
     * Runs from onStart with the values given to the dialog and again after a successful refresh
     * with the stored row.
     */
    private void setupUI() {

        tvCustomerName.setText(customer.getName());
        if (TextUtils.isEmpty(customer.getCode())) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(customer.getCode());
        }
        tvPhoneNumber.setText(customer.getNumberPhone());

        llSubMenu.setVisibility(View.GONE);

        // The float debt is widened to double for formatting.
        setTitleDebt(customer.getDebt());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cached values are shown at once, before the request below can replace them.
        setupUI();
        // A new task is created on every start, so each time the dialog becomes visible again it
        // sends another request.
        GetData getData = new GetData();
        getData.execute();
    }


    private class GetData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // LoadDebt only enqueues the call, so this returns at once with null and the response
            // is handled later by the Retrofit callback.
            LoadDebt();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Unlike show(FragmentManager, CustomerModel), this stores nothing in the arguments, so a
     * customer set only here is not restored on recreation.
     */
    public void setCustomerModel(CustomerModel customerModel) {
        customer = customerModel;
    }

    public void setOnOptionCustomerListener(OnOptionCustomerListener onOptionCustomerListener) {
        this.onOptionCustomerListener = onOptionCustomerListener;

    }

    /**
     * Lets the host act on a removal request; the dialog itself only closes.
     */
    public interface OnOptionCustomerListener {
        void onRemoveCustomer();
    }

    /**
     * Dismisses a visible instance first, so the same fragment can be shown again under TAG for a
     * different customer. The customer goes in the arguments, so a recreated dialog has it too.
     */
    public void show(FragmentManager fragmentManager, CustomerModel customerModel) {
        if (isVisible())
            dismiss();
        customer = customerModel;
        Bundle args = new Bundle();
        args.putSerializable("customer", customerModel);
        setArguments(args);
        show(fragmentManager, TAG);
    }
}
