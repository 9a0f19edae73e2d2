/*
 * A full-screen dialog lets the user find a customer by typing a query, or scan, create or
 * quick-add one. Each action goes to SearchCustomerPresenter, which calls back into the view
 * methods here to show results, the empty notice, progress, errors and toasts. setControl builds
 * the presenter with a shared CompositeDisposable and puts the presenter's own list and adapter
 * into the RecyclerView, so setEvent has to run after it. Picking a result passes it to the
 * listener set with setListener and closes the dialog. In online search mode the customer is first
 * inserted or updated in the local database on a background thread.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_customer;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.attention.ShakeAnimator;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SearchCustomerNewDialog extends FullDialogFragment implements SearchCustomerContracts.SearchCustomerView {
    /**
     * Receives the customer the user picks or creates; the dialog dismisses itself right after
     * calling it.
     */
    public interface OnSearchCustomerNewListener {
        public void onSelectedCustomer(CustomerModel customer);
    }
    private OnSearchCustomerNewListener mListener;
    /**
     * Shared by this dialog and the presenter, created in setControl and disposed in onDismiss, so
     * work still pending at dismissal is cancelled instead of calling back into a closed dialog.
     */
    private CompositeDisposable compositeDisposable;
    private SearchCustomerPresenter mPresenter;

    @BindView(R.id.edt_dialog_seach_customer_new_textbox_search)
    EditText edtTextBoxSeach;
    @BindView(R.id.btn_dialog_seach_customer_search)
    ImageButton btnSeach;
    @BindView(R.id.btn_dialog_seach_customer_new_scan)
    ImageView btnScan;
    @BindView(R.id.btn_dialog_seach_customer_new_create_new)
    ImageView btnCreateNewCustomer;
    @BindView(R.id.ibt_dialog_seach_customer_new_clear)
    TextView ibtClear;
    @BindView(R.id.btn_dialog_search_customer_new_quick_add)
    Button btnQuickAdd;
    @BindView(R.id.lnl_dialog_seach_customer_new_dialog_area_text_box)
    LinearLayout lnlAreaSeachBox;
    @BindView(R.id.pv_dialog_search_customer_new_loading)
    ProgressView pvLoading;
    @BindView(R.id.lnl_dialog_search_customer_new_notify_emplty)
    RelativeLayout lnlAreaNotifyEmplty;
    @BindView(R.id.rv_dialog_search_customer_new_list_result)
    RecyclerView rvListResult;
    @BindView(R.id.lnl_dialog_search_customer_list_result)
    LinearLayout lnlAreaViewResult;
    @BindView(R.id.iv_dialog_search_customer_new_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_dialog_search_customer_new_quick_add)
    TextView tvQuickAdd;
    @BindView(R.id.iv_dialog_search_customer_new_back)
    ImageView ivBack;


    /**
     * Tracks whether pvLoading is running, so repeated startProgress or stopProgress calls start
     * or stop it only once.
     */
    boolean isStartProcess = false;
    /**
     * The arguments bundle is empty, so the dialog carries no arguments; the listener has to be
     * set separately with setListener and is not kept in the arguments.
     */
    public static SearchCustomerNewDialog newInstance(){
        Bundle bundle = new Bundle();
        SearchCustomerNewDialog customerNewDialog = new SearchCustomerNewDialog();
        customerNewDialog.setArguments(bundle);
        return customerNewDialog;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_seach_customer_new,container,false);
        // Fills the @BindView fields from the inflated view; until this runs they are null, and
        // setControl and setEvent depend on them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setControl must come first, because setEvent uses mPresenter and mPresenter.adapter,
        // which setControl creates.
        setControl();
        setEvent();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the database save started from a result tap and any presenter work added to the
        // same container, so their results never reach a dismissed dialog.
        compositeDisposable.dispose();
    }

    private void setControl(){
        compositeDisposable = new CompositeDisposable();
        mPresenter = new SearchCustomerPresenter(getContext(),getActivity(),this,compositeDisposable);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        // The list and adapter are stored on the presenter, so the list the presenter fills is the
        // one the RecyclerView shows.
        mPresenter.listCustomers =  new ArrayList<>();
        mPresenter.adapter = new ResultSearchCustomerAdapter(getContext(), mPresenter.listCustomers);
        rvListResult.setLayoutManager(linearLayoutManager);
        rvListResult.setAdapter(mPresenter.adapter);
        mPresenter.checkSearchMode();

        // Posting defers showing the keyboard until the text box has been attached and laid out;
        // asking for it while the view is still being set up may have no effect.
        edtTextBoxSeach.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtTextBoxSeach, InputMethodManager.SHOW_IMPLICIT);
            }
        });


    }

    @Override
    public void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        // A null click listener means OK only closes the alert.
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void showToastError(String message) {
        CustomToast.showToastError(getContext(), message,Toast.LENGTH_SHORT);
    }

    @Override
    public void showToastSuccess(String message) {
        CustomToast.showToastSuccesstion(getContext(), message,Toast.LENGTH_SHORT);
    }

    private void setEvent(){
        // Focus is requested here so the posted showSoftInput call from setControl targets a
        // focused field.
        edtTextBoxSeach.requestFocus();
        ivBack.setOnClickListener(v->{
            dismiss();
        });

        // Empties the query, hides both the result list and the not-found notice, and restores the
        // gray default hint in case setError turned it red.
        ibtClear.setOnClickListener(v->{
            clearSeachTextBox();
            hideAllViewContent();
            setNormalSeachBox();
        });
        btnCreateNewCustomer.setOnClickListener(v->{
            mPresenter.createCustomer(edtTextBoxSeach.getText().toString());
        });
        btnScan.setOnClickListener(v->{
            mPresenter.scanCustomer();
        });
        btnQuickAdd.setOnClickListener(v->{
            // This button trims surrounding spaces from the query before passing it, while the
            // other actions pass the text as typed.
            mPresenter.quickAddCustomer(edtTextBoxSeach.getText().toString().trim());
        });
        btnSeach.setOnClickListener(v->{
            mPresenter.searchCustomer(edtTextBoxSeach.getText().toString());
        });

        // In online mode the tapped item is looked up in the local database by its server customer
        // id. If it is absent it is inserted, otherwise its server fields are copied onto the
        // stored row and that row is updated. The boolean from insert or update is emitted. Only
        // true notifies the listener and dismisses; false or an exception shows the generic error
        // toast. In offline mode the item goes straight to the listener.
        mPresenter.adapter.setListenr(item->{
            if(mPresenter.isOnlineSearch){
                // Save the online result into the local database before returning it
                Observable<Boolean> observable = Observable.create(observableEmitter->{
                    CustomerModel customerOdl = WorkWithDb.getInstance().getCustomerBySvId(item.getCustomerId());
                    if(customerOdl == null){
                        observableEmitter.onNext(WorkWithDb.getInstance().insert(item));
                    }else {
                        customerOdl.setDebt(item.getDebt());
                        // A null name or phone from the server is stored as an empty string.
                        customerOdl.setName(item.getName()==null?"":item.getName());
                        customerOdl.setNumberPhone(item.getNumberPhone()!=null?item.getNumberPhone():"");
                        customerOdl.setPaymentMethod(item.getPaymentMethod());
                        customerOdl.setCustomerOrderCount(item.getCustomerOrderCount());
                        customerOdl.setTotal_point(item.getTotal_point());
                        customerOdl.setTotal_earn_point(item.getTotal_earn_point());
                        customerOdl.setTotal_buy_amount_fix(item.getTotal_buy_amount_fix());
                        customerOdl.setTotal_remain_amount(item.getTotal_remain_amount());
                        // These four values are stored as strings converted with
                        // GetDataToCommunicate.convertObjectToString.
                        customerOdl.setMember_card_type(GetDataToCommunicate.convertObjectToString(item.getMember_card_type()));
                        customerOdl.setRank_card_start_date(GetDataToCommunicate.convertObjectToString(item.getRank_card_start_date()));
                        customerOdl.setRank_card_expire_date(GetDataToCommunicate.convertObjectToString(item.getRank_card_expire_date()));
                        customerOdl.setCustomerGroupId(GetDataToCommunicate.convertObjectToString(item.getCustomerGroupId()));
                        observableEmitter.onNext(WorkWithDb.getInstance().update(customerOdl));
                    }
                    observableEmitter.onComplete();
                });
                // Database work runs on a new thread, and the result comes back on the main thread
                // so the listener, dismiss and toasts touch views safely; adding it to
                // compositeDisposable lets onDismiss cancel it.
                compositeDisposable.add(observable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultSave->{
                            if(resultSave){
                                // With no listener set, a successful save does nothing and the
                                // dialog stays open.
                                if(mListener!=null){
                                        mListener.onSelectedCustomer(item);
                                        dismiss();
                                }
                            }else {
                                showToastError(getResources().getString(R.string.occur_error));
                            }
                        },error->{
                            showToastError(getResources().getString(R.string.occur_error));
                        }));
            }else {
                if(mListener!=null){
                    mListener.onSelectedCustomer(item);
                    dismiss();
                }
            }
        });
        edtTextBoxSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns false after handling the keyboard's search action and true for any other
                // action, which marks that action as consumed.
                boolean handler = true;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.searchCustomer(edtTextBoxSeach.getText().toString());
                    handler = false;
                } else {
                    handler = true;
                }
                return handler;
            }
        });

        tvQuickAdd.setOnClickListener(v->{
            mPresenter.quickAddCustomer(edtTextBoxSeach.getText().toString());
        });

    }


    @Override
    public void setNormalSeachBox() {
        edtTextBoxSeach.setHintTextColor(Color.GRAY);
        edtTextBoxSeach.setHint(getResources().getString(R.string.hint_search_combo_customer));
    }

    @Override
    public void clearSeachTextBox() {
        edtTextBoxSeach.setText("");
    }

    @Override
    public void hideAllViewContent() {
        lnlAreaViewResult.setVisibility(View.GONE);
        lnlAreaNotifyEmplty.setVisibility(View.GONE);
    }

    @Override
    public void showViewResult() {
        lnlAreaNotifyEmplty.setVisibility(View.GONE);
        lnlAreaViewResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewNotifyNotFound() {
        lnlAreaNotifyEmplty.setVisibility(View.VISIBLE);
        lnlAreaViewResult.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The always-hidden mode is set on the host activity's window, not the dialog's, and the
        // keyboard is also hidden right away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm.hideSoftInputFromWindow(edtTextBoxSeach.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void startProgress() {
        // A second startProgress call while running is ignored; stopProgress resets the flag so
        // the next start works.
        if(!isStartProcess){
            pvLoading.start();
            isStartProcess = true;
        }

    }

    @Override
    public void stopProgress() {
        if(isStartProcess){
            pvLoading.stop();
            isStartProcess = false;
        }
    }

    @Override
    public void setError(String notify) {
        // Shakes the search box for 700 ms and shows notify as a red hint; the hint is visible
        // only while the text box is empty.
        ShakeAnimator animator = new ShakeAnimator();
        animator.setDuration(700).setTarget(lnlAreaSeachBox).start();
        edtTextBoxSeach.setHintTextColor(Color.RED);
        edtTextBoxSeach.setHint(notify);
        edtTextBoxSeach.requestFocus();
    }

    @Override
    public void cancelDialog() {
        dismiss();
    }

    @Override
    public void returnCustomerSelectAfterCreate(CustomerModel customer) {
        if(mListener!=null){
            mListener.onSelectedCustomer(customer);
            dismiss();
        }
    }

    /**
     * Must be called before the user picks a customer, since every selection path checks mListener
     * and does nothing when it is null.
     */
    public void setListener(OnSearchCustomerNewListener listener) {
        this.mListener = listener;
    }
}
