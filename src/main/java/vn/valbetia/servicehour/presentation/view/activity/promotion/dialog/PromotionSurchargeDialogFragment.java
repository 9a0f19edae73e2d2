/*
 * Shows the promotions and surcharges that are active locally in a list dialog and, when Allow is
 * tapped, turns them into priced products for the caller. newInstance puts the title in the
 * arguments and onCreate reads it back. onCreateDialog binds the views, builds the adapter and
 * wires the buttons, then onStart loads rows off the main thread into that adapter. The caller
 * must register an OnListenerPromotion through setListener before Allow is tapped, since the
 * handler calls the listener directly.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.repository.promotion.DataSourcePromotion;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.customview.DividerItemDecoration;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionSurchargeAdapter;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PromotionSurchargeDialogFragment extends DialogFragment {

    private static final String AGR_TITLE = "title";

    private String title;

    @BindView(R.id.rvPromotionSurcharge)
    RecyclerView rvPromotionSurcharge;
    @BindView(R.id.btnAllow)
    Button btnAllow;
    @BindView(R.id.btnDismiss)
    Button btnDismiss;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Never assigned in this class, so the adapter is created with null and shows no rows until
     * loadData calls setmModels.
     */
    List<PromotionModelView> mModels;

    OnListenerPromotion mListener;

    PromotionSurchargeAdapter mAdapter;

    @SuppressLint("ValidFragment")
    public PromotionSurchargeDialogFragment() {
    }

    /**
     * Runs getAllPromotionActiveLocal in doInBackground and applies the result in onPostExecute on
     * the main thread. The list reaches the adapter only if onGetSuccess has stored it by the time
     * doInBackground returns; empty or failed results leave the current rows as they are.
     */
    private void loadData() {
        new AsyncTask<Void, Void, Void>() {

            List<PromotionModelView> mObjects;

            @Override
            protected Void doInBackground(Void... voids) {
                RepositoryPromotion.getInstance().getAllPromotionActiveLocal(new DataSourcePromotion.OnPromotionListener.OnGetPromotionAndSurcharge() {
                    @Override
                    public void onGetSuccess(List<PromotionModelView> models) {
                        mObjects = models;
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mObjects != null) {
                    mAdapter.setmModels(mObjects);
                }

            }
        }.execute();
    }

    /**
     * The title travels in the arguments bundle rather than a field, so it is still available when
     * the system recreates the fragment through the no-argument constructor.
     */
    public static PromotionSurchargeDialogFragment newInstance(String title) {
        PromotionSurchargeDialogFragment fragment = new PromotionSurchargeDialogFragment();
        Bundle args = new Bundle();
        args.putString(AGR_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    private void setEvent() {
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductModel> productModels = new ArrayList<>();
                List<PromotionModelView> models = mAdapter.getModels();
                for (PromotionModelView model : models) {
                    long idPromotionMaster = GetDataToCommunicate.parseStringToLong(model.getPromotionModel().getServerId());
                    PromotionModel promotionModel = model.getPromotionModel();
                    long typeInt = promotionModel.getPromotionType();

                    // Types 1, 3 and 5 are only saved back with update and add no products. Every
                    // other type turns each detail with a positive quantity into a product. Type 2
                    // is also saved and reported through onChangeSelectPromotion, once for each
                    // such promotion.
                    if(typeInt != 1 && typeInt!= 3 && typeInt!= 5){
                        if(typeInt == 2){
                            WorkWithDb.getInstance().update(promotionModel);
                            mListener.onChangeSelectPromotion();
                        }
                        for (PromotionDetailModel detailModel : model.getPromotionDetailModels()) {
                            if (detailModel.getQuantity() > 0) {
                                ProductModel productModel = WorkWithDb.getInstance().getProduct("" + detailModel.getFoodId());
                                // The product is loaded by the detail's food id and its price
                                // fields are set by type. Type 0 sets the regular price to 0 and
                                // type 4 uses the selected price. Type 2 stores getDiscountValue
                                // divided by 100 as the discount percent when the discount type is
                                // 0, and otherwise uses the selected price. Any other type keeps
                                // the stored prices.
                                if (typeInt == 0) {
                                    productModel.setRegularPrice(0);
                                } else if (typeInt == 4) {
                                    productModel.setRegularPrice((float) productModel.getPriceSelected());
                                } else if (typeInt == 2) {
                                    if (detailModel.getDiscountType() == 0) {
                                        productModel.setDiscountPercent(detailModel.getDiscountValue() / 100);
                                    } else {
                                        productModel.setRegularPrice((float) productModel.getPriceSelected());
                                    }
                                }
                                // Each product carries the chosen quantity, plus the detail's and
                                // the promotion's server ids parsed to long.
                                productModel.setQuantity(detailModel.getQuantity());
                                productModel.setPromotiondetail_id(GetDataToCommunicate.parseStringToLong(detailModel.getServerId()));
                                productModel.setIdPromotionMaster(idPromotionMaster);
                                productModels.add(productModel);
                            }
                        }
                    }else{
                        WorkWithDb.getInstance().update(promotionModel);
                    }
                }
                // The list goes to the listener even when it is empty, and then the dialog closes.
                mListener.onGetListProductPromotion(productModels);
                dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because rvPromotionSurcharge is null before that.
     */
    private void setupRecyclerView() {
        mAdapter = new PromotionSurchargeAdapter(mModels, getActivity());
        rvPromotionSurcharge.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPromotionSurcharge.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvPromotionSurcharge.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(AGR_TITLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_promotion, null, true);
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        setupRecyclerView();
        setEvent();
        builder.setView(view);
        return builder.create();
    }

    /**
     * Reloading on every start refreshes the list each time the dialog returns to the foreground.
     * loadData relies on onCreateDialog having already built mAdapter by this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    public void setListener(OnListenerPromotion pListener) {
        mListener = pListener;
    }

    public interface OnListenerPromotion {
        void onGetListProductPromotion(List<ProductModel> products);

        void onChangeSelectPromotion();
    }
}
