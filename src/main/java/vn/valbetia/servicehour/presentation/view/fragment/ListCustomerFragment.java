/*
 * Shows the customers stored locally in a list and passes a tapped customer on to a listener set
 * by the host. onCreateView inflates the layout, binds rvList, loads customers with
 * getAllCustomerByFlagCustomer and attaches an adapter whose clicks are relayed to the stored
 * OnCustomerClickListener.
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

public class ListCustomerFragment extends Fragment {
    @BindView(R.id.rv_fragment_list_customer)
    RecyclerView rvList;
    private OnCustomerClickListener listener;

    public static ListCustomerFragment newInstance() {
        return new ListCustomerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_customer, container, false);
        ButterKnife.bind(this, view);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The query runs on the calling thread each time the view is created, so the list shows
        // the database as it was at that moment and nothing here reloads it later.
        List<CustomerModel> customerModels = WorkWithDb.getInstance().getAllCustomerByFlagCustomer();
        CustomerTransactionAdapter adapter = new CustomerTransactionAdapter(getContext(), customerModels);
        adapter.setListener(new CustomerTransactionAdapter.OnCustomerClickListener() {
            @Override
            public void onClick(CustomerModel customerModel) {
                // The listener is read at click time, so the host may set it before or after the
                // view exists; with none set, taps are dropped.
                if (listener != null) {
                    listener.onItemClick(customerModel);
                }
            }
        });
        rvList.setAdapter(adapter);

        return view;
    }

    public void setListCustomerFragmentListener(OnCustomerClickListener listener) {
        this.listener = listener;
    }
}
