/*
 * Presents a product search as a full-width dialog fragment anchored at the top of the screen.
 * Typing in the search box runs ProductAdapter's filter, the matching products fill the list
 * below, and tapping one hands that ProductModel to the OnSearchProductListener. Views are bound
 * through ButterKnife inside onCreateDialog, so every view field is null until that method has
 * run, and setupListView and setEvent rely on that order. The fragment is retained across
 * configuration changes, and show(FragmentManager) guards against adding it twice.
 */
package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.search_customer.SearchCustomerDialog;

public class DialogSearchItem extends DialogFragment implements AdapterView.OnItemClickListener, TextWatcher {
    /**
     * The tag is the simple name of SearchCustomerDialog, and show passes it to the fragment
     * manager when adding this fragment.
     */
    public static final String TAG = SearchCustomerDialog.class.getSimpleName();
    @BindView(R.id.listCustomer)
    protected ListView listCustomer;
    @BindView(R.id.actv_search_input)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    private OnSearchProductListener onSearchProductListener;
    private ProductAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated with its activity on a configuration change, so the
        // listener and adapter fields survive a rotation.
        setRetainInstance(true);
    }

    private void setEvent() {
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the search box loses focus, the keyboard is hidden and the activity window
                // is told to keep it hidden.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    getActivity().getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_item, null, true);
        // Binding fills autoCompleteTextView, listCustomer and ivBack, and every call below that
        // touches them depends on it happening first.
        ButterKnife.bind(this, view);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(this);
        autoCompleteTextView.setOnItemClickListener(this);
        autoCompleteTextView.setHint(R.string.error_input_name_food);
        setupListView();
        setEvent();
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The keyboard is requested as the dialog opens, and the window background is cleared to
        // transparent, first by drawable and then by resource.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Both the list and the search box send clicks here, and i is always looked up in
        // mAdapter; without a listener the lookup is all that happens.
        ProductModel productModel = mAdapter.getItem(i);
        if (onSearchProductListener != null) {
            onSearchProductListener.onSelectedProduct(productModel);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every keystroke starts a new filter pass with surrounding spaces trimmed; Filter runs
        // the search off the UI thread and posts the result back to it.
        mAdapter.getFilter().filter(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setOnSearchCustomerListener(OnSearchProductListener onSearchCustomerListener) {
        this.onSearchProductListener = onSearchCustomerListener;
    }

    protected void setupListView() {
        mAdapter = new ProductAdapter(getActivity(), new ArrayList<>());
        listCustomer.setAdapter(mAdapter);
        // Filtering with an empty string fills the list right away with what the database search
        // returns for an empty query, before anything is typed.
        mAdapter.getFilter().filter("");
        listCustomer.setOnItemClickListener(this);
    }

    public void show(FragmentManager fragmentManager) {
        // Adding the same fragment instance twice throws, so the call is skipped while the dialog
        // is already added or showing.
        if (!this.isVisible() && !this.isAdded())
            this.show(fragmentManager, TAG);
    }

    public interface OnSearchProductListener {
        void onSelectedProduct(ProductModel productModel);
    }
}
