/*
 * Shows promotions in a vertical RecyclerView with dividers, backed by PromotionSurchargeAdapter.
 * onCreateView binds the view and builds the adapter over the initially empty mModels list.
 * loadData reads promotions from the local repository inside an AsyncTask and passes any list it
 * gets to the adapter's setmModels in onPostExecute, on the main thread. loadData runs on every
 * onResume and is also called by ListPromotionActivity after a server refresh attempt.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.list_promotion;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.customview.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionSurchargeAdapter;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.task.CustomToast;

public class ListPromotionFragment extends Fragment {
    /**
     * Starts empty so the adapter has a list before the first load; later loads pass new lists to
     * setmModels instead of filling this one.
     */
    List<PromotionModelView> mModels = new ArrayList<>();
    PromotionSurchargeAdapter mAdapter;

    //============event Butterknife============
    @BindView(R.id.rvPromotionSurcharge)
    RecyclerView rvPromotionSurcharge;

    /**
     * Returns a plain new fragment with no arguments bundle.
     */
    public static ListPromotionFragment newIntent() {
        return new ListPromotionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_promotion, container, false);

        ButterKnife.bind(this, view);

        // This must run after bind, because setupRecyclerView uses rvPromotionSurcharge.
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {

        mAdapter = new PromotionSurchargeAdapter(mModels, getActivity());

        rvPromotionSurcharge.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPromotionSurcharge.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvPromotionSurcharge.setAdapter(mAdapter);
    }

    public void loadData() {

        new AsyncTask<Void, Void, Void>() {
            // Set only by onGetSuccess and read in onPostExecute; it stays null if the repository
            // reports a failure or an empty result.
            private List<PromotionModelView> mObjects;

            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryPromotion.getInstance().getAllPromotionFromLocal(new DataSourcePromotion.OnPromotionListener.OnGetPromotionAndSurcharge() {
                    @Override
                    public void onFailed(String error) {
                        CustomToast.customToast(error, getActivity());
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onGetSuccess(List<PromotionModelView> promotionModels) {
                        mObjects = promotionModels;
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mObjects != null)
                    mAdapter.setmModels(mObjects);
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreateView, so mAdapter
        // already exists when onPostExecute uses it.
        loadData();
    }
}
