/*
 * Shows the stored RepeatCategoryModel records in an expandable list, with one group for each
 * repeat value from 0 to 4 that has at least one record. getData clears and refills the shared
 * header list and map from WorkWithDb. onCreateView builds the adapter over them. onViewCreated,
 * onResume and the broadcast receiver each reload the data, hand it to the adapter and expand
 * every group. onViewCreated also starts PeriodicTransactionService and registers for its
 * "PeriodicServiceSuccess" broadcast, which onDestroy unregisters. Item clicks go to the listener
 * passed to newInstance, and the floating button opens CreateRepeatCategoryActivity.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateRepeatCategoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.RepeatCategoryAdapter;
import vn.valbetia.servicehour.service.PeriodicTransactionService;

public class RepeatCategoryFragment extends Fragment{
    private final String TAG = RepeatCategoryFragment.class.getSimpleName();
    @BindView(R.id.elv_frg_repeat_category)
    ExpandableListView elvCategory;
    @BindView(R.id.fab_frg_repeat_category_new)
    FloatingActionButton fabNew;
    @BindView(R.id.tv_frg_repeat_category_error)
    TextView tvError;
    @BindView(R.id.progressView)
    ProgressView progressView;

    private RepeatCategoryAdapter mAdapter;
    /**
     * Group labels in ascending repeat order; getData clears and refills this list and mMaps in
     * place instead of replacing them.
     */
    private List<String> mListHeader;
    private Map<String,List<RepeatCategoryModel>> mMaps;
    /**
     * Labels from R.array.lst_repeat_category; the label at position i names the records whose
     * repeat value is i, so getData reads positions 0 to 4.
     */
    private ArrayList<String> repeatList;

    private OnRepeatCategoryFragmentListener mListener;

    public interface OnRepeatCategoryFragmentListener {
        void onItemListViewClick(RepeatCategoryModel model);
    }

    /**
     * The listener is kept only in the field, so clicks reach it only on this instance.
     */
    public static RepeatCategoryFragment newInstance(OnRepeatCategoryFragmentListener listener){
        RepeatCategoryFragment fragment = new RepeatCategoryFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repeat_category, container, false);
        ButterKnife.bind(this, view);
        // The labels must be loaded before getData, which looks them up by repeat value.
        repeatList = new ArrayList<>();
        repeatList.addAll(Arrays.asList(getResources().getStringArray(R.array.lst_repeat_category)));
        getData();
        // The error text shows only when none of the five repeat values returned any records.
        if(mListHeader == null || mListHeader.size() == 0)
            tvError.setVisibility(View.VISIBLE);
        else
            tvError.setVisibility(View.GONE);
        mAdapter = new RepeatCategoryAdapter(getContext(), mListHeader,mMaps);
        // Forwards the clicked record to the fragment's listener if one was supplied.
        mAdapter.setListener(new RepeatCategoryAdapter.OnRepeatCategoryAdapterListener() {
            @Override
            public void onItemClick(RepeatCategoryModel repeatCategoryModel) {
                if(mListener != null){
                    mListener.onItemListViewClick(repeatCategoryModel);
                }
            }
        });
        elvCategory.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @OnClick(R.id.fab_frg_repeat_category_new)
    void onFabNewClick(){
        Intent intent = new Intent(getContext(), CreateRepeatCategoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        mAdapter.setData(mListHeader,mMaps);
        // Expands each group so every record shows without tapping its header.
        for(int i=0; i<mListHeader.size(); i++)
            elvCategory.expandGroup(i);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.onStart();
        getData();
        if(mListHeader == null || mListHeader.size() == 0)
            tvError.setVisibility(View.VISIBLE);
        else
            tvError.setVisibility(View.GONE);
        mAdapter.setData(mListHeader,mMaps);
        for(int i=0; i<mListHeader.size(); i++)
            elvCategory.expandGroup(i);

        Intent intentService = new Intent(getContext(), PeriodicTransactionService.class);
        // Starts the service each time the view is created; its success broadcast triggers a
        // reload through broadcastReceiver.
        getActivity().startService(intentService);
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("PeriodicServiceSuccess"));
    }

    /**
     * Reloads the lists when the service reports success, so newly processed records appear.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
            mAdapter.setData(mListHeader, mMaps);
            for (int i = 0; i < mListHeader.size(); i++)
                elvCategory.expandGroup(i);
        }
    };

    private void getData(){
        // The indicator is started and stopped around a load that runs synchronously within this
        // call.
        progressView.start();
        if(mListHeader == null) mListHeader = new ArrayList<>();
        else mListHeader.clear();
        if(mMaps == null) mMaps = new HashMap<>();
        else mMaps.clear();
        // Example: if only repeat values 0 and 3 return records, the headers become
        // [repeatList[0], repeatList[3]] and the map holds just those two keys; empty or null
        // results get no group.
        for(int i=0; i<5; i++){
            List<RepeatCategoryModel> lst = WorkWithDb.getInstance().getRepeatCategoryByRepeat(i);
            if(lst != null && lst.size()>0){
                mListHeader.add(repeatList.get(i));
                mMaps.put(repeatList.get(i), lst);
            }
        }
        progressView.stop();
    }
}
