/*
 * Shows customers flagged as suppliers in the local database as a vertical list, and passes a
 * tapped row to a listener the host sets. onCreateView inflates the layout, binds the RecyclerView
 * through ButterKnife, loads the suppliers once, and wires the adapter's click callback to the
 * fragment's listener field. The listener may be set before or after the view is created, because
 * it is read only when a row is clicked.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.CustomerTransactionAdapter;
import vn.valbetia.servicehour.presentation.view.list_interface.OnCustomerClickListener;

public class ListSupplierFragment extends Fragment {

    @BindView(R.id.rv_fragment_list_customer)
    RecyclerView rvList;

    private OnCustomerClickListener listener;

    public static ListSupplierFragment newInstance() {
        ListSupplierFragment fragment = new ListSupplierFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_customer, container, false);
        ButterKnife.bind(this, rootView);

        // This LinearLayoutManager is the org.solovyev views one, not the androidx class.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The suppliers are read once for each view creation, so later database changes show only
        // after the view is rebuilt.
        List<CustomerModel> list = WorkWithDb.getInstance().getAllCustomerByFlagSupplier();
        CustomerTransactionAdapter adapter = new CustomerTransactionAdapter(getContext(), list);
        adapter.setListener(new CustomerTransactionAdapter.OnCustomerClickListener() {
            @Override
            public void onClick(CustomerModel customer) {
                // Clicks made before setListSupplierFragmentListener has been called are dropped.
                if (listener != null) {
                    listener.onItemClick(customer);
                }
            }
        });
        rvList.setAdapter(adapter);

        return rootView;
    }

    /**
     * The listener is kept only in a field, so a fragment the framework rebuilds through
     * newInstance-style construction starts with none until the host sets it again.
     */
    public void setListSupplierFragmentListener(OnCustomerClickListener listener) {
        this.listener = listener;
    }
}
