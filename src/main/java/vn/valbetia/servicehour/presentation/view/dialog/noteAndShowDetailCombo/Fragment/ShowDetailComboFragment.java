/*
 * Shows the products of a combo as a list inside a fragment, reusing a set-meal layout with its
 * toolbar hidden. The host first passes the combo JSON, the product id list and the quantity list
 * through setDataForShowDetail. onCreateView then binds the views, and setupUI builds a
 * DetailComboAdapter from those lists and fills the combo list through ComboUtils.setComboList.
 * The data is read only once, when the view is created.
 */
package vn.valbetia.servicehour.presentation.view.dialog.noteAndShowDetailCombo.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;
import vn.valbetia.servicehour.presentation.view.dialog.selectCombo.ComboAdapter;

public class ShowDetailComboFragment extends Fragment {
    @BindView(R.id.rv_activity_set_meal)
    RecyclerView rcvCombo;
    private List<ComboModel> comboModelList;
    String jsonCombo;
    private List<String> productItemComboIdList;
    private List<Integer> productItemComboQuantity;
    private ComboAdapter comboAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private void setupUI() {
        comboModelList = new ArrayList<>();
        // The id and quantity lists are the ones stored by setDataForShowDetail; if that method
        // was never called, they are null here.
        comboAdapter = new DetailComboAdapter(getContext(), comboModelList,
                productItemComboIdList, productItemComboQuantity);
        rcvCombo.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCombo.setAdapter(comboAdapter);

        // The adapter and ComboUtils.setComboList get the same comboModelList instance, and
        // notifyDataSetChanged afterwards makes the RecyclerView redraw after that call.
        ComboUtils.setComboList(comboModelList, productItemComboIdList, jsonCombo);
        comboAdapter.notifyDataSetChanged();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_set_meal, container, false);
        ButterKnife.bind(this, view);
        // The reused layout has its own toolbar; hiding it leaves only the combo list in the
        // fragment.
        toolbar.setVisibility(View.GONE);
        setupUI();
        return view;
    }

    /**
     * Must be called before the fragment's view is created, because setupUI reads these three
     * fields only from onCreateView; a later call does not change a list already on screen.
     */
    public void setDataForShowDetail(String json, List<String> listItemCombo, List<Integer> listCountItem) {
        this.productItemComboQuantity = listCountItem;
        this.jsonCombo = json;
        this.productItemComboIdList = listItemCombo;

    }
}
