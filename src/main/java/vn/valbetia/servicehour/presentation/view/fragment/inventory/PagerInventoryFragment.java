/*
 * A page that shows a header row of name, in, out and balance labels above a transaction list.
 * onCreateView binds the views, sets the header texts from string resources according to mType,
 * and then prepares mListInventory through setupRecyclerView and getData. newInstance sets no
 * arguments, and the class attaches no adapter to the list.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class PagerInventoryFragment extends BaseFragment {

    /**
     * Chooses the label set in setupTitle; with no arguments from newInstance it starts at 0.
     */
    private int mType;
    /**
     * Created on the first getData call and cleared on later ones, so the same list object is
     * reused.
     */
    List<Object> mListInventory;

    @BindView(R.id.tv_fragment_pager_inventory_name)
    TextView tvName;

    @BindView(R.id.tv_fragment_pager_inventory_total_in)
    TextView tvTotalIn;

    @BindView(R.id.tv_fragment_pager_inventory_total_out)
    TextView tvTotalOut;

    @BindView(R.id.tv_fragment_pager_inventory_total_balance)
    TextView tvTotalBalance;

    @BindView(R.id.rv_fragment_pager_inventory_transaction)
    RecyclerView rvInventoryTransaction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_inventory, container, false);
        ButterKnife.bind(this, view);
        // setupTitle writes to bound TextViews, so it must run after ButterKnife.bind.
        setupTitle();
        setupRecyclerView();
        return view;
    }

    private void setupTitle() {
        // Values 0 to 4 each set the same four strings; any other value leaves the texts from the
        // layout.
        switch (mType) {
            case 0:
                tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
                tvTotalIn.setText(getResources().getString(R.string.input));
                tvTotalOut.setText(getResources().getString(R.string.export));
                tvTotalBalance.setText(getResources().getString(R.string.inventory));
                break;
            case 1:
                tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
                tvTotalIn.setText(getResources().getString(R.string.input));
                tvTotalOut.setText(getResources().getString(R.string.export));
                tvTotalBalance.setText(getResources().getString(R.string.inventory));
                break;
            case 2:
                tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
                tvTotalIn.setText(getResources().getString(R.string.input));
                tvTotalOut.setText(getResources().getString(R.string.export));
                tvTotalBalance.setText(getResources().getString(R.string.inventory));
                break;
            case 3:
                tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
                tvTotalIn.setText(getResources().getString(R.string.input));
                tvTotalOut.setText(getResources().getString(R.string.export));
                tvTotalBalance.setText(getResources().getString(R.string.inventory));
                break;
            case 4:
                tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
                tvTotalIn.setText(getResources().getString(R.string.input));
                tvTotalOut.setText(getResources().getString(R.string.export));
                tvTotalBalance.setText(getResources().getString(R.string.inventory));
                break;
        }
    }

    public static PagerInventoryFragment newInstance() {
        PagerInventoryFragment instance = new PagerInventoryFragment();
        return instance;
    }

    private void setupRecyclerView() {
        // Preparing the list is all the setup done here; no adapter or layout manager is set.
        getData();
    }

    private void getData() {
        // On the first call the list is null and is created; later calls empty it.
        if(mListInventory == null) mListInventory = new ArrayList<>();
        else mListInventory.clear();
    }


}
