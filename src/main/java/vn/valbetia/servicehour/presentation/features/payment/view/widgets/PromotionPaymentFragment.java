/*
 * Lists the promotions applied to the current payment and lets the user open or remove one. The
 * list is rebuilt from the presenter's applied promotion ids each time a type 1
 * PaymentMessageEvent arrives on the EventBus, and the title shows only while the list is
 * non-empty. Removing an entry clears its apply flag in the local database and asks the presenter
 * to apply promotions again. The host must implement PaymentComponentCallback, and the presenter
 * must be set before the first type 1 event.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.presentation.features.payment.adapter.PromotionDetailAdapter;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentComponentCallback;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class PromotionPaymentFragment extends BaseFragment {
    @BindView(R.id.rv_fragment_promotion_payment)
    RecyclerView rvListPromotion;
    @BindView(R.id.tv_fragment_promotion_payment_title)
    TextView tvTitlePromotion;
    private PaymentComponentCallback mListener;
    private PaymentPresenter mPaymentPresenter;
    PromotionDetailAdapter promotionDetailAdapter;
    /**
     * The same list object is handed to the adapter in setControl, so setData refills it in place
     * rather than replacing it.
     */
    List<PromotionModel> listPromotion;
    public static PromotionPaymentFragment newInstance() {
        PromotionPaymentFragment promotionPaymentFragment = new PromotionPaymentFragment();
        return promotionPaymentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promotion_payment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Registers on the EventBus before checking that the host implements PaymentComponentCallback;
     * otherwise it throws RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        if (context instanceof PaymentComponentCallback) {
            mListener = (PaymentComponentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mListener = null;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setControl();
        setEvent();
    }

    /**
     * Only type 1 events rebuild the list; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent messageEnvent) {
        if (messageEnvent.getType() == 1){
            setData();
        }
    }
    private void setControl() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listPromotion = new ArrayList<>();
        promotionDetailAdapter = new PromotionDetailAdapter(getContext(), listPromotion);
        rvListPromotion.setLayoutManager(layoutManager);
        rvListPromotion.setAdapter(promotionDetailAdapter);
    }
    /**
     * Ids of zero or below are skipped, and each positive id is looked up by its string form; e.g.
     * ids [0, 12, 5] give lookups for "12" and "5", so two promotions are shown in that order.
     */
    private void setData(){
        listPromotion.clear();
        for (long id:mPaymentPresenter.getPaymentFieldTempModel().getPromotionMasterIdsApply()) {
            if (id > 0){
                PromotionModel promotionModel = WorkWithDb.getInstance().getPromotionById(id+"");
                listPromotion.add(promotionModel);
            }
        }

        promotionDetailAdapter.notifyDataSetChanged();
        // The title is shown only when at least one promotion was found.
        if (listPromotion.size() > 0){
            tvTitlePromotion.setVisibility(View.VISIBLE);
        }else {
            tvTitlePromotion.setVisibility(View.GONE);
        }
    }
    private void setEvent() {
        promotionDetailAdapter.setOnItemClickedListener(new PromotionDetailAdapter.OnItemClickedListener() {
            @Override
            public void onItemClick(int position) {
                mListener.onEditPromotion();
            }

            // The entry is not removed from the list here; it disappears only when a later type 1
            // event calls setData again.
            @Override
            public void onItemRemoveClick(int position) {
                // The apply flag is cleared and saved before applyPromotion runs, so the
                // presenter's reapply works from the updated database row.
                listPromotion.get(position).setIsApply(0);
                WorkWithDb.getInstance().update(listPromotion.get(position));
                mPaymentPresenter.applyPromotion();
            }
        });
    }

    public PromotionPaymentFragment setPaymentPresenter(PaymentPresenter paymentPresenter) {
        this.mPaymentPresenter = paymentPresenter;
        return this;
    }

}
