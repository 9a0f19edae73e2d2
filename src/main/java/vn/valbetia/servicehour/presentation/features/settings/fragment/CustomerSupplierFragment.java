/*
 * Lists either customers or suppliers from the local database, chosen by an int argument where 0
 * means customers and any other value means suppliers. Each resume reads the first page from the
 * database, load-more appends later pages, and swipe-to-refresh downloads the server list,
 * rewrites the local table and reads the first page again. Deleting goes to the server first and
 * removes the local row only after a success status. Search, barcode scan results and item taps
 * all open the same detail screen. Errors and toasts go through the presenter given to
 * setPresenter, so it must be set before any refresh, delete or offline check can report.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CustomerUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.remote.model.customer.ResultServerCustomer;
import vn.valbetia.servicehour.data.remote.model.customer.ServerCustomerModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.CustomerData;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewCustomer;
import vn.valbetia.servicehour.presentation.view.activity.CustomerOweActivity;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;
import vn.valbetia.servicehour.presentation.view.adapter.CustomerAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.CustomerFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Serves as its own listener for the progress dialog's button, the adapter's item, remove and
 * load-more events, and SearchView queries.
 */
public class CustomerSupplierFragment extends BaseFragment implements ProgressDialog.DialogButtonClickListener,
        CustomerAdapter.OnCustomerItemClickListener, SearchView.OnQueryTextListener,
        CustomerAdapter.OnLoadMoreListener {
    private CustomerAdapter customerAdapter;
    @BindView(R.id.rv_fragment_customers)
    RecyclerView rvCustomers;
    @BindView(R.id.btn_activity_customer_new)
    FloatingActionButton btnNew;
    @BindView(R.id.swipe_activity_customer_refresh)
    SwipeRefreshLayout mSwipe;
    /**
     * Bound to the adapter; database reloads replace it with a new list, while onLoadMore appends
     * to whatever list it currently holds.
     */
    private List<CustomerModel> customers;
    /**
     * Static and overwritten each time a view is created; sent as "shop_id" with the refresh
     * request.
     */
    public static String shopId = "";
    private ProgressDialog progressDialog;
    /**
     * 0 selects customers and any other value selects suppliers; it is read from the arguments set
     * by newInstance.
     */
    private int flag;
    /**
     * Localized word for customer or supplier, inserted into dialog titles and error messages.
     */
    String msgFlag;
    private SettingPresenter mPresenter;
    public static String token = "";
    /**
     * Page counter for onLoadMore; refresh, reload and delete reset it to 0.
     */
    int offset=0;
    /**
     * 1 for customers and 2 for suppliers, passed to SearchCustomerDialog.
     */
    int typeSearch=1;
    private CustomerFragment customerFragment;



    /**
     * Stores the flag under "flag", the key onViewCreated reads; for example newInstance(0) builds
     * the customer list.
     */
    public static CustomerSupplierFragment newInstance(int selectedFlag) {
        Bundle args = new Bundle();
        args.putInt("flag",selectedFlag);
        CustomerSupplierFragment fragment=new CustomerSupplierFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates the layout and binds the annotated views, which stay null until this runs.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_customer_supplier,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the search item.
        setHasOptionsMenu(true);

        token = GetDataToCommunicate.returnToken(getContext());
        customers = new ArrayList<>();
        shopId = GetDataToCommunicate.returnShopId(getContext());

        rvCustomers.setLayoutManager(new LinearLayoutManager(getContext()));
        flag=0;

        // Reads arguments without a null check, so the fragment must be created through
        // newInstance.
        flag=getArguments().getInt("flag");


        msgFlag = "";
        // Any non-zero flag counts as supplier; for example flag 3 gives the supplier label and
        // typeSearch 2.
        if (flag == 0) {
            msgFlag = getResources().getString(R.string.customer);
        } else {
            msgFlag = getResources().getString(R.string.supplier);
            typeSearch=2;
        }

        // The adapter starts with the empty list; each later reload hands it a new list through
        // setAdapter.
        customerAdapter = new CustomerAdapter(getContext(), customers, rvCustomers, flag);
        customerAdapter.setOnCustomerItemClickListener(this);
        rvCustomers.setAdapter(customerAdapter);
        customerAdapter.setOnLoadMoreListener(this);
        eventScrollRecyclerview();

        mSwipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        // Closes any open progress dialog first, because refreshCustomers opens a new one and
        // keeps only that one in progressDialog.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cancelDialog();
                refreshCustomers();
            }
        });

        // Opens the creation screen with the same flag; when the user comes back, onResume reloads
        // from the database so the new record can appear.
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), CreateNewCustomer.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
            }
        });
    }


    /**
     * Hides the add button while the user drags the list. When scrolling stops, it shows the
     * button again only if the last onScrolled dy was 0 or negative. Example: the last dy was 12,
     * so the button stays hidden and y resets to 0, and a later idle event with no scroll shows it
     * again.
     */
    private void eventScrollRecyclerview() {
        rvCustomers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    btnNew.setVisibility(View.GONE);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (y <= 0) {
                        btnNew.setVisibility(View.VISIBLE);
                    } else {
                        y = 0;
                        btnNew.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps only the most recent vertical delta, not a running total.
                y = dy;
            }
        });
    }
    /**
     * Static, so every instance of this fragment shares the same value.
     */
    static int y = 0;

    /**
     * Posts token and shop_id and shows a progress dialog with a button. On a response, database
     * work runs in an AsyncTask. The whole CustomerModel table is cleared and each server record
     * is inserted unless a row with its server id already exists. Two entries with the same id in
     * one response are therefore stored once, and the first one wins. The method then reads the
     * first page for the current flag.
     */
    public void refreshCustomers() {
        offset=0;
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("shop_id", shopId);

        progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.connection));
        progressDialog.showDialogWithButton();
        // The button only hides the dialog and the spinner; the request keeps running, and its
        // result is still applied when it arrives.
        progressDialog.setDialogButtonClickListener(this::onButtonClickListener);
        progressDialog.setTitle(getResources().getString(R.string.dialog_process_downloading_list_customer,msgFlag));


        CustomerData customerData = new CustomerData();
        customerData.runGetList(data);
        customerData.getServerCustomerCallback().enqueue(new Callback<ResultServerCustomer>() {
            @Override
            public void onResponse(Call<ResultServerCustomer> call, Response<ResultServerCustomer> response) {
                // Retrofit returns a null body for non-2xx responses and empty bodies, which leads
                // to false and the "NULL OBJECT" error dialog.
                final ResultServerCustomer cus = response.body();

                // Database writes and reads run on a background thread; the adapter and dialogs
                // are updated in onPostExecute on the UI thread.
                AsyncTask<Void, Void, Boolean> event = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        if (cus != null) {
                            try {
                                // Any status other than "success" returns false and shows the
                                // generic update error.
                                if (cus.getStatus().equals("success")) {
                                    // Removes every stored row, whatever its customer or supplier
                                    // flag, because the flag filter is applied only when reading
                                    // back.
                                    WorkWithDb.getInstance().clearData(CustomerModel.class);
                                    for (int i = 0; i < cus.getData().size(); i++) {
                                        ServerCustomerModel model = cus.getData().get(i);
                                        // After the clear, this lookup only finds a row when the
                                        // same server id appeared earlier in this response.
                                        CustomerModel customer = CustomerUseCase.getCustomerBySvId(getDatabaseHelper().getCustomerDao(), model.getId());
                                        if (customer == null) {
                                            customer = new CustomerModel();
                                            customer.setCustomerId(model.getId());
                                            customer.setFeeShip(GetDataToCommunicate.parseStringToDouble(model.getFeeShip()));
                                            customer.setNumberPhone(model.getTel());
                                            customer.setName(model.getName());
                                            customer.setBirthday(model.getBirthday());
                                            customer.setAddress(model.getAddress());
                                            customer.setEmail(model.getEmail());
                                            customer.setExtraInfo1(model.getExtraInfo1());
                                            customer.setExtraInfo2(model.getExtraInfo2());
                                            customer.setCode(model.getCode());
                                            // A null, empty or non-numeric price plan, customer flag
                                            // or supplier flag is stored as 0.
                                            customer.setPrice(model.getPriceplan() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(model.getPriceplan()));
                                            customer.setFlag_customer(model.getCustomerflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(model.getCustomerflg()));
                                            customer.setSupplier_customer(model.getSupplierflg() == null ? 0 : GetDataToCommunicate.parseStringToIntDefaultZero(model.getSupplierflg()));

                                            // Object-typed server fields are turned into strings
                                            // or ints by GetDataToCommunicate helpers rather than
                                            // cast.
                                            customer.setPricePolicyId(GetDataToCommunicate.convertObjectToString(model.getPricePolicyId()));
                                            customer.setSex(GetDataToCommunicate.parseStringToInt(model.getCustomerSex()));

                                            customer.setPaymentMethod(GetDataToCommunicate.parseStringToIntDefaultZero(model.getPaymentMethod()));
                                            customer.setExtraProperties(GetDataToCommunicate.convertObjectToString(model.getExtraProperties()));
                                            customer.setCustomerOrderCount(GetDataToCommunicate.parseStringToIntDefaultZero(model.getCustomerOrderCount()));
                                            customer.setAutoDebtFlg(GetDataToCommunicate.convertObjectToInt(model.getAutoDebtFlg()));
                                            // Null numeric totals are stored as 0; the buy amount
                                            // keeps its double value, while the other totals go
                                            // through intValue.
                                            customer.setTotal_point(model.getTotalPoint()!=null?model.getTotalPoint().intValue():0);
                                            customer.setTotal_earn_point(model.getTotalEarnPoint()!=null?model.getTotalEarnPoint().intValue():0);
                                            customer.setTotal_buy_amount_fix(model.getTotalBuyAmount()!=null?model.getTotalBuyAmount().doubleValue():0);
                                            customer.setTotal_remain_amount(model.getTotalRemainAmount()!=null?model.getTotalRemainAmount().intValue():0);
                                            customer.setMember_card_type(GetDataToCommunicate.convertObjectToString(model.getMemberCardType()));
                                            customer.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(model.getRankCardStartDate()));
                                            customer.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(model.getRankCardExpireDate()));

                                            customer.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(model.getCustomerGroupId()));
                                            CustomerUseCase.create(getDatabaseHelper().getCustomerDao(), customer);
                                        }

                                    }
                                    // The second argument 0 asks for the first page, matching the
                                    // offset reset at the start of refresh.
                                    if (flag == 0) {
                                        customers = CustomerUseCase.getAllByFlagCustomer(getDatabaseHelper().getCustomerDao(), 0);
                                    } else {
                                        customers = CustomerUseCase.getAllByFlagSupplier(getDatabaseHelper().getCustomerDao(), 0);
                                    }

                                    return true;
                                }
                            } catch (SQLException | NullPointerException e) {
                            }
                        }
                        return false;
                    }

                    @Override
                    protected void onPostExecute(Boolean aBoolean) {
                        super.onPostExecute(aBoolean);
                        // Both branches stop the dialog and the spinner; only the failure branch
                        // also shows an attention dialog.
                        if (aBoolean) {
                            customerAdapter.setAdapter(customers);

                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            if (mSwipe != null)
                                mSwipe.setRefreshing(false);

                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            if (mSwipe != null)
                                mSwipe.setRefreshing(false);

                            // Reached on a null body, a non-success status, or a caught
                            // SQLException or NullPointerException, all reported with the text
                            // "NULL OBJECT".
                            mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update) + " " + msgFlag,
                                    getResources().getString(R.string.message_error_update_customer,msgFlag,"NULL OBJECT"));
                        }
                    }
                };
                event.execute();
            }

            @Override
            public void onFailure(Call<ResultServerCustomer> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.cancelDialog();
                }
                if (mSwipe != null)
                    mSwipe.setRefreshing(false);
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update) + " " + msgFlag,
                        getResources().getString(R.string.message_error_update_customer,msgFlag,t.getMessage()));
            }
        });
    }

    /**
     * Only closes the dialog; it does not stop the swipe spinner.
     */
    private void cancelDialog() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    /**
     * Reads the first page for the current flag in the background and hands it to the adapter; it
     * runs on every resume. A SQLException leaves customers unchanged and only prints the trace.
     */
    private void loadDataCustomer() {
        offset=0;
        AsyncTask<Void, Void, Void> event = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    if (flag == 0) {
                        customers = CustomerUseCase.getAllByFlagCustomer(getDatabaseHelper().getCustomerDao(), 0);
                    } else {
                        customers = CustomerUseCase.getAllByFlagSupplier(getDatabaseHelper().getCustomerDao(), 0);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Guards the case where the adapter was never created.
                if (customerAdapter != null) {
                    customerAdapter.setAdapter(customers);
                }
                // Also closes any progress dialog left open by a refresh or delete.
                if (progressDialog != null) {
                    progressDialog.cancelDialog();
                }


            }
        };
        event.execute();
    }


    /**
     * Only hides the dialog and the swipe spinner; any pending request still completes.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }

    }

    /**
     * Opens the detail screen with the flag and the server customer id under the two extra keys.
     * Search and barcode results reuse this path.
     */
    @Override
    public void onClickListener(CustomerModel customerModel) {
        Intent intent = new Intent(getContext(), CustomerOweActivity.class);
        intent.putExtra("vn.valbetia.servicehour.customer.change.activity.flag", flag);
        intent.putExtra("vn.valbetia.servicehour.customer.change.activity.id", customerModel.getCustomerId());
        startActivity(intent);
    }

    /**
     * Sends a freshly read token and the record's server id. On a "success" status it deletes the
     * local row, shows a toast and reloads the first page inside the callback. Any other status
     * shows the server's message, and a null body shows "NULL OBJECT".
     */
    private void deleteCustomer(CustomerModel model) {
        offset=0;
        Map<String, String> data = new HashMap<>();
        data.put("token", GetDataToCommunicate.returnToken(getContext()));
        data.put("id", model.getCustomerId());

        progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.connection));
        progressDialog.showDialogWithButton();
        progressDialog.setDialogButtonClickListener(this);
        progressDialog.setTitle(getResources().getString(R.string.dialog_process_delete));

        DeleteData deleteData = new DeleteData();
        deleteData.runDeleteCustomer(data);
        deleteData.getDeleteCallback().enqueue(new Callback<ResultDelete>() {
            @Override
            public void onResponse(Call<ResultDelete> call, Response<ResultDelete> response) {
                ResultDelete values = response.body();
                if (values != null) {
                    if (values.getStatus().equals("success")) {
                        // The local row is removed only after the server confirms, so a failed
                        // request leaves both copies in place.
                        WorkWithDb.getInstance().delete(model);
                        mPresenter.showToastAlert(getResources().getString(R.string.message_success_delete));
                        cancelDialog();
                        try {
                            if (flag == 0) {
                                customers = CustomerUseCase.getAllByFlagCustomer(getDatabaseHelper().getCustomerDao(), 0);
                            } else {
                                customers = CustomerUseCase.getAllByFlagSupplier(getDatabaseHelper().getCustomerDao(), 0);
                            }
                            customerAdapter.setAdapter(customers);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }


                    } else {
                        cancelDialog();
                        mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_delete) + " " + msgFlag,
                                getResources().getString(R.string.message_error_delete_customer,msgFlag,values.getMessage()));
                    }

                } else {
                   cancelDialog();
                   mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_delete) + " " + msgFlag,
                            getResources().getString(R.string.message_error_delete_customer,msgFlag,"NULL OBJECT"));
                }
            }

            @Override
            public void onFailure(Call<ResultDelete> call, Throwable t) {
                CustomerSupplierFragment.this.cancelDialog();
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_delete) + " " + msgFlag,
                        getResources().getString(R.string.message_error_delete_customer,msgFlag,t.getMessage()));
            }
        });
    }

    /**
     * Asks for confirmation before deleting. The positive button is labelled cancel and only
     * dismisses the dialog. The negative button is labelled allow and starts the delete. Theme 0
     * selects the light dialog style.
     */
    @Override
    public void onCustomerRemoveClickListener(CustomerModel customerModel) {
        boolean isLight = ((ThemeManager.getInstance().getCurrentTheme() == 0));
        Dialog.Builder builder = new SimpleDialog.Builder(isLight ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // When there is no connection, nothing is sent and an attention dialog is shown
                // instead.
                if(CheckingInternet.checkingInternet(getContext())){
                    deleteCustomer(customerModel);
                }else {
                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_error)+" "+msgFlag,
                            getResources().getString(R.string.attention_dialog_title_network));
                }

                // Calling super dismisses the dialog after the delete has been started or refused.
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }
        };

        ((SimpleDialog.Builder) builder).title(getResources().getString(R.string.message_question_delete_customer,msgFlag,customerModel.getName()))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getChildFragmentManager(), null);

    }


    /**
     * Both query callbacks return false and do nothing, because searching goes through
     * SearchCustomerDialog from the menu.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu that holds the search item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_customer_supplier, menu);
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Opens the search dialog for the search item and still passes every item on to super.
        if(item.getItemId()==R.id.mn_customer_supplier_search){
            showSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the shared preference "vn.valbetia.servicehour.customer.selected" to false each
        // time the fragment pauses.
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.customer.selected",false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database so changes made on other screens show up when the fragment
        // returns.
        loadDataCustomer();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CustomerSupplierFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;

        return this;
    }


    /**
     * Increments the offset before querying, so the first call passes 50 and the second passes
     * 100. A non-empty result is appended and the whole list is given back to the adapter. An
     * empty result changes no list, but the offset stays incremented, so the next call passes 50
     * more. The query runs on the calling thread.
     */
    @Override
    public void onLoadMore() {
        offset++;
        List<CustomerModel> customersMore=new ArrayList<>();
        try {
            if (flag == 0) {
                customersMore = CustomerUseCase.getAllByFlagCustomer(getDatabaseHelper().getCustomerDao(), offset*50);
            } else {
                customersMore = CustomerUseCase.getAllByFlagSupplier(getDatabaseHelper().getCustomerDao(),offset*50);
            }
        } catch (SQLException e) {
           e.printStackTrace();
        }
        // Guards against both the initial empty list and a null return, so an empty page never
        // resets the adapter.
        if(customersMore!=null&&customersMore.size()>0){
            customers.addAll(customersMore);
            customerAdapter.setAdapter(customers);
        }
    }

    /**
     * Passes typeSearch so the dialog searches customers or suppliers. Picking a record opens it
     * like a tap in the list, and a null selection is ignored.
     */
    public void showSearch() {

        SearchCustomerDialog dialog=new SearchCustomerDialog(typeSearch);
        dialog.setOnSearchCustomerListener(new SearchCustomerDialog.OnSearchCustomerListener() {
            @Override
            public void onSelectedCustomer(CustomerModel customer) {
                if(customer!=null){
                    onClickListener(customer);
                }
            }
        });
        // Quick-add callbacks are left empty, so a quick-added record appears only after the next
        // reload.
        dialog.setOnQuickAddListener(new SearchCustomerDialog.OnQuickAddListener() {
            @Override
            public void onQuickAddSuccess(String id) {
            }

            @Override
            public void onQuickAddFailure() {

            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Parses a ZXing scan result. The parser returns null for request codes that are not its own,
     * so other results are ignored. On RESULT_OK it looks up a local record by the scanned code
     * and opens it if one is found. With no match, nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if( result != null && resultCode == Activity.RESULT_OK) {
            String scanResult = result.getContents();
            CustomerModel customer = WorkWithDb.getInstance().getCustomerByCode(scanResult);
            if (customer != null) {
                    onClickListener(customer);

            }
        }

    }


}
