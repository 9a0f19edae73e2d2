/*
 * Lists the customers stored in the local database. On every resume it shows a progress dialog,
 * reads all customers on a background thread, then builds a new adapter on the main thread and
 * dismisses the dialog. Tapping a customer opens the owe screen, and the remove action shows a
 * themed confirmation dialog. Leaving the screen resets a stored "customer selected" preference.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.widget.ProgressView;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CustomerUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.activity.CustomerOweActivity;
import vn.valbetia.servicehour.presentation.view.adapter.CustomerAdapter;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CustomerFragment extends BaseFragment implements CustomerAdapter.OnCustomerItemClickListener, ProgressDialog.DialogButtonClickListener {
    private CustomerAdapter customerAdapter;//dapter cho user
    private List<CustomerModel> customers;//danh sách user
    /**
     * Created before each load, and cancelled once the list is set or when its button is pressed.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.rv_fragment_customers)
    RecyclerView rvCustomers;

    @BindView(R.id.fragment_customer_progress_pv_circular_inout)
    ProgressView mProgressView;

    public CustomerFragment() {
    }

    public static CustomerFragment newInstance() {
        CustomerFragment fragment = new CustomerFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        ButterKnife.bind(this, view);
        rvCustomers.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }


     @Override
     public void onResume() {
         super.onResume();
         //lấy danh sách user vào trong client
         loadDataCustomer();
     }

    /**
     * Leaving the screen sets the stored customer-selected flag back to false.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.customer.selected",false);
    }

    /**
     * onPreExecute builds the dialog, doInBackground runs the database query, and onPostExecute
     * sets the adapter on the main thread. Each call replaces the previous adapter with a new one.
     */
    private void loadDataCustomer(){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(getActivity(), getResources().getString(R.string.dialog_process_downloading));
                progressDialog.setDialogButtonClickListener(CustomerFragment.this);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    customers = CustomerUseCase.getAll(getDatabaseHelper().getCustomerDao());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                customerAdapter = new CustomerAdapter(getActivity(), customers);
                customerAdapter.setOnCustomerItemClickListener(CustomerFragment.this);
                rvCustomers.setAdapter(customerAdapter);

                if (progressDialog != null)
                    progressDialog.cancelDialog();
            }
        }.execute();
    }


    @Override
    public void onClickListener(CustomerModel model) {
        Intent intent = new Intent(getActivity(), CustomerOweActivity.class);
        startActivity(intent);
    }

    @Override
    public void onButtonClickListener() {
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }

    @Override
    public void onCustomerRemoveClickListener(CustomerModel model) {
        // Uses the light dialog style when the current theme index is 0, otherwise the default
        // one.
        final boolean updateStyles = ThemeManager.getInstance().getCurrentTheme() == 0;
        final int themeId = updateStyles ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        // Both action handlers only run the base builder's behaviour, so neither button removes
        // the customer here.
        Dialog.Builder builder = new SimpleDialog.Builder(themeId) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

        };
        ((SimpleDialog.Builder) builder).title(getResources().getString(R.string.title_question_delete_customer, model.getName()))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow));
        // Shown through the parent fragment manager with no tag.
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getFragmentManager(), null);
    }

}
