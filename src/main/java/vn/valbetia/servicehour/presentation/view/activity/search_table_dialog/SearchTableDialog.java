/*
 * Lets the user pick a table by typing, by scanning a code or through a name set from outside.
 * Every text change, setCustomerName and a scan result run the adapter's filter. Tapping a result
 * builds an OrderTable from the table plus any customer data the filter cached, passes it to the
 * listener and dismisses the dialog. The dialog sits at the top at full width, opens with the
 * keyboard shown and hides it once the input loses focus.
 */
package vn.valbetia.servicehour.presentation.view.activity.search_table_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;

public class SearchTableDialog extends DialogFragment implements AdapterView.OnItemClickListener, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.actv_search_input)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.listCustomer)
    ListView listCustomer;
    public static final String TAG = SearchTableDialog.class.getSimpleName();
    SearchTableAdapter mAdapter;
    private Context context;
    private boolean dismissWhenScan = false;
    private ProgressDialogCustom progressDialogCustom;
    /**
     * Optional; with no listener, a tapped result only dismisses the dialog.
     */
    public OnSearchTableListener listener;

    private void setEvent() {
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs only when focus is lost, and also switches the host activity's window to
                // keep the keyboard hidden from then on.
                if (!b) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the listener and flags persist, though
        // onCreateDialog runs again and builds a new adapter.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rootView = inflater.inflate(R.layout.dialog_search_table, null, true);
        ButterKnife.bind(this, rootView);
        // A new one is made with each dialog; onDetach dismisses it.
        progressDialogCustom = new ProgressDialogCustom(getActivity());
        context = rootView.getContext();

        // One typed character meets the view's own completion threshold; the search itself is
        // driven by the text watcher.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(this);
        autoCompleteTextView.setOnItemClickListener(this);
        autoCompleteTextView.setHint(R.string.hint_search_table_customer_name);

        // Starts empty, so the list shows nothing until the first filter publishes results.
        mAdapter = new SearchTableAdapter(getActivity(), new ArrayList<>());
        listCustomer.setAdapter(mAdapter);

        // The same handler serves both the list and the text view and reads positions from this
        // adapter.
        listCustomer.setOnItemClickListener(this);
        setEvent();
        builder.setView(rootView);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Opens with the keyboard up so typing can start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (progressDialogCustom != null) progressDialogCustom.dismiss();
    }

    public void setCustomerName(String cusname) {
        // Both edits fire onTextChanged, which filters the empty text and then the name, and the
        // explicit call below filters the trimmed name once more. append leaves the cursor after
        // the name.
        autoCompleteTextView.setText("");
        autoCompleteTextView.append(cusname);
        mAdapter.getFilter().filter(cusname.trim());
    }

    public void setDismissWhenScan(boolean dismissWhenScan) {
        this.dismissWhenScan = dismissWhenScan;
    }


    public void setListener(OnSearchTableListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TableModel tableModel = mAdapter.getItem(i);
        if (listener != null) {
            // A cached OrderTable is changed in place, so the adapter's map entry gets the same
            // table id and name. Example: table server id 12 becomes the string "12".
            OrderTable orderTable = mAdapter.getCustomerTable(i);
            if (orderTable == null) {
                orderTable = new OrderTable();
            }
            orderTable.setTableId(tableModel.getTableServerId() + "");
            orderTable.setTableName(tableModel.getName());
            listener.onSelectTable(orderTable);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimmed, so "  T1 " and "T1" run the same search.
        mAdapter.getFilter().filter(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is null when the request code is not the scanner's, so other results are
        // ignored; a cancelled scan is ignored as well.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (resultCode == Activity.RESULT_OK) {
                String content = result.getContents();
                // setText also triggers onTextChanged, which filters the trimmed content; the next
                // call then filters it untrimmed.
                autoCompleteTextView.setText(content);
                mAdapter.getFilter().filter(content);
            }
        }
    }

    public void show(FragmentManager fragmentManager) throws IllegalStateException {
        // A call while the dialog is shown or still attached does nothing, so only one instance is
        // added under TAG.
        if (isVisible() || isAdded()) {
            return;
        }
        show(fragmentManager, TAG);
    }

    public interface OnSearchTableListener {
        void onSelectTable(OrderTable orderTable);
    }

}
