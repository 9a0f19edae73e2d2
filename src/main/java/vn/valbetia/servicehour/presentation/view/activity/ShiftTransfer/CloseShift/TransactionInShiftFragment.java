/*
 * Lists the shift's transactions in a RecyclerView and shows the total cash. The host must
 * implement OnReceiveDataFromActivity, and onViewCreated asks it for data with position 0.
 * setTransactionInShiftModel replaces the list contents, refreshes the adapter and recomputes the
 * total. Tapping the detail text asks the host to open the in-sale order details.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.adapter.ShiftHonoverFragmentAdapter;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.ShiftHeaderModel;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TransactionInShiftFragment extends BaseFragment{
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvTotalCash)
    TextView tvTotalCash;
    @BindView(R.id.tvTitleTotalInCashBox)
    TextView tvTitleTotalInCashBox;
    @BindView(R.id.rcv_info_transaction)
    RecyclerView rcvInfoTransaction;

    OnReceiveDataFromActivity mListener;
    private ShiftHonoverFragmentAdapter shiftHonoverFragmentAdapter;
    /**
     * Never reassigned: the adapter is built with this list, and setTransactionInShiftModel
     * changes its contents in place.
     */
    private List<Object> mListData = new ArrayList<>();

    public TransactionInShiftFragment() {
        // Required empty public constructor
    }

    public static TransactionInShiftFragment newInstance() {
        return new TransactionInShiftFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnReceiveDataFromActivity) {
            mListener = (OnReceiveDataFromActivity) context;
        } else {
            throw new RuntimeException("must implements");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after onCreateView, so the adapter exists before the host can deliver data.
        mListener.onCallReceiveData(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transaction_in_shift, container, false);
        ButterKnife.bind(this, view);

        // Creates the adapter that setTransactionInShiftModel relies on, so this must run before
        // any data arrives.
        setupLayout();
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickDetailViewOrderInSale();
            }
        });
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Must run after onCreateView; before that the adapter is still null.
     */
    public void setTransactionInShiftModel(List<Object> objects) {
        mListData.clear();
        mListData.addAll(objects);
        shiftHonoverFragmentAdapter.notifyDataSetChanged();
        setUpUi();
    }

    private void setUpUi() {

        // Only ShiftHeaderModel entries count toward the total. Headers of 100 and 250 with other
        // rows between them give 350.
        double totalAmount = 0;
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i) instanceof ShiftHeaderModel) {
                totalAmount += ((ShiftHeaderModel) mListData.get(i)).getAmount();
            }
        }
        tvTotalCash.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(totalAmount));
    }


    private void setupLayout() {

        shiftHonoverFragmentAdapter = new ShiftHonoverFragmentAdapter(getContext(), mListData);
        rcvInfoTransaction.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvInfoTransaction.setAdapter(shiftHonoverFragmentAdapter);
    }

}
