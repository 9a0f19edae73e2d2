/*
 * Runs a split-payment screen with two lists: a horizontal strip of payment methods and a vertical
 * list of wallets already applied to the bill. Both lists are driven by a PaymentPresenter, which
 * must be passed in through setPaymentPresenter before the view is created. onViewCreated loads
 * the method list in the background and builds both adapters. PaymentMessageEvent posts on the
 * EventBus then refresh the lists, and adapter clicks go either to the presenter or to the hosting
 * PaymentComponentCallback. The dual-screen flag hides the debt entry and swaps the on-screen
 * amount keyboard for a focus change on the presenter.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.features.payment.adapter.PayMethodAdapter;
import vn.valbetia.servicehour.presentation.features.payment.adapter.PaymentMethodApplyAdapter;
import vn.valbetia.servicehour.presentation.features.payment.model.InputKeyboardPaymentCurrentModel;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentComponentCallback;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.features.payment.view.input.BottomSheetKeyboard;
import vn.valbetia.servicehour.presentation.features.voucher.AddVoucherActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class MutiWalletPaymentFragment extends BaseFragment {
    public static final String TAG = MutiWalletPaymentFragment.class.getName();
    @BindView(R.id.rv_payment_fragment_list_method)
    RecyclerView rvListPaymentMethod;
    @BindView(R.id.rv_payment_fragment_method_apply)
    RecyclerView rvMethodApply;

    /**
     * Both adapters are created only in initView, so they stay null unless a presenter was set
     * before onViewCreated; getData and onMessageEvent use them without checks.
     */
    PayMethodAdapter adapterPayMethod;
    PaymentMethodApplyAdapter adapterPaymentMethodApply;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PaymentComponentCallback mListener;
    /**
     * Set through setDualScreen before the view is built; it decides whether getData adds the debt
     * entry and whether a focus change opens BottomSheetKeyboard.
     */
    boolean isDualScreen = false;

    /**
     * Takes no arguments; the presenter and the dual-screen flag are supplied afterwards through
     * the chaining setters, e.g. newInstance().setPaymentPresenter(p).setDualScreen(true).
     */
    public static MutiWalletPaymentFragment newInstance() {
        MutiWalletPaymentFragment payAndPrintFragment = new MutiWalletPaymentFragment();
        return payAndPrintFragment;
    }

    private PaymentPresenter mPaymentPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_muti_wallet_payment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Registers on the EventBus first, then requires the host to implement
     * PaymentComponentCallback and throws RuntimeException otherwise.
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

    /**
     * Clearing the CompositeDisposable disposes a getData load still in flight, so its callback
     * cannot touch the adapters after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mListener = null;
        compositeDisposable.clear();

    }

    /**
     * Delivered on the main thread, so the adapters are touched on the UI thread; it reads the
     * presenter's current keyboard model before branching on the event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent messageEnvent) {
        InputKeyboardPaymentCurrentModel inputKeyboardPaymentCurrent = mPaymentPresenter.getInputKeyboardPaymentCurrent();

        if (messageEnvent.getType() == 3) {
            // When the keyboard type is 8, only the wallet whose index equals getPositionWallet is
            // marked selected; e.g. position 2 in a four-item list selects the third card and
            // clears the other three.
            if (inputKeyboardPaymentCurrent.getType() == 8) {
                int i = 0;
                for (CardModel cardModel : adapterPaymentMethodApply.getListMethodApplys()) {
                    if (inputKeyboardPaymentCurrent.getPositionWallet() == i) {
                        cardModel.setSelected(true);
                    } else {
                        cardModel.setSelected(false);
                    }
                    i++;
                }
            } else {
                // For any other keyboard type no applied wallet stays highlighted.
                for (CardModel cardModel : adapterPaymentMethodApply.getListMethodApplys()) {
                    cardModel.setSelected(false);
                }
            }

            adapterPaymentMethodApply.notifyDataSetChanged();
        } else if (messageEnvent.getType() == 1) {
            // The counter is declared before the list is replaced, so it walks the new wallet list
            // from index 0.
            int i = 0;
            // Replaces the applied list with the presenter's current wallets and passes the main
            // wallet's id to the method strip.
            adapterPaymentMethodApply.setDataChange(mPaymentPresenter.getPaymentFieldTempModel().getWalletsCurrent());
            adapterPayMethod.setWalletIdCurrent(mPaymentPresenter.getPaymentFieldTempModel().getWalletMainCurrent().getWallet_id());
            // The loop notifies only the item at getPositionWallet and stops there; the full
            // notifyDataSetChanged after it then redraws every row.
            if (inputKeyboardPaymentCurrent.getType() == 8) {
                for (CardModel cardModel : adapterPaymentMethodApply.getListMethodApplys()) {
                    if (inputKeyboardPaymentCurrent.getPositionWallet() == i) {
                        adapterPaymentMethodApply.notifyItemChanged(i);
                        break;
                    }
                    i++;
                }
                adapterPaymentMethodApply.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The method list is loaded only when a presenter exists and returns a non-null source.
        if (mPaymentPresenter != null && mPaymentPresenter.getAllPaymentMethod() != null) {
            getData();
        }
        // The adapters and their listeners are built only with a presenter, because initView reads
        // its price format.
        if (mPaymentPresenter != null) {
            initView();
            setEvent();
        }
    }

    private void setEvent() {
        adapterPaymentMethodApply.setOnItemClickedListener(new PaymentMethodApplyAdapter.OnItemClickedListener() {
            @Override
            public void onButtonRemoveClick(int position) {
                // The row is removed from the view only when the presenter reports that it removed
                // the method.
                if (mPaymentPresenter.removeMethodPayment(position)) {
                    adapterPaymentMethodApply.notifyItemRemoved(position);
                }
            }

            @Override
            public void onForcusChangeValue(int position) {
                // In single-screen mode the wallet's current pay amount and the return total fill
                // a bottom-sheet keyboard; in dual-screen mode the presenter only moves focus to
                // that wallet.
                if (isDualScreen == false) {
                    BottomSheetKeyboard bottomSheetKeyboard = new BottomSheetKeyboard(1, mPaymentPresenter.getPaymentFieldTempModel().getWalletsCurrent().get(position).getSplitPaymentChildModel().getPay(), mPaymentPresenter.getPaymentFieldTempModel().getReturnTotal(), new BottomSheetKeyboard.OnBottomSheetKeyboardListener() {
                        @Override
                        public void onDoneClick(double money) {
                            // The wallet is looked up again by position when Done is pressed, not
                            // when the sheet opened, so it reads whatever wallet is at that index
                            // at that moment.
                            mPaymentPresenter.editPaid(mPaymentPresenter.getPaymentFieldTempModel().getWalletsCurrent().get(position), money);
                        }

                        @Override
                        public void onPayClick() {
                            mPaymentPresenter.payment();
                        }

                        @Override
                        public void onPrintClick() {
                            mListener.onPrintTempBill();
                        }
                    });
                    bottomSheetKeyboard.show(getChildFragmentManager(), bottomSheetKeyboard.getTag());
                } else {
                    mPaymentPresenter.changeFocusWallet(position);
                }
            }

            @Override
            public void onPayEWalletMethod(int position) {
                // Passes the applied wallet at the clicked position to the presenter's e-wallet
                // payment.
                mPaymentPresenter.payEWallet(mPaymentPresenter.getPaymentFieldTempModel().getWalletsCurrent().get(position));
            }
        });
        adapterPayMethod.setOnItemClickedListener(new PayMethodAdapter.OnItemClickedListener() {
            @Override
            public void onAddClick() {
                mListener.onAddMethodPayment();
            }

            @Override
            public void onDebtClick() {
                mListener.onDebtClick();
            }

            @Override
            public void onItemClick(int position) {
                // The clicked position is not used; the adapter's own current wallet becomes the
                // new main wallet, replacing the presenter's existing main wallet.
                CardModel cardModel = adapterPayMethod.getCurrentWallet();
                mPaymentPresenter.changeCurrentWallet(mPaymentPresenter.getPaymentFieldTempModel().getWalletMainCurrent(), cardModel);
            }

            @Override
            public void onPointClick() {
                mListener.onPointClick();
            }

            @Override
            public void onVoucherClick(CardModel cardModel) {
                // The voucher screen gets the card and the full bill total under the "Total"
                // extra, and its result comes back with request code 1000.
                Intent intent = AddVoucherActivity.getCallingIntent(getContext(), cardModel);
                intent.putExtra("Total", mPaymentPresenter.getPaymentFieldTempModel().getFullTotal());
                startActivityForResult(intent, 1000);
            }
        });

    }

    /**
     * The applied list is vertical and the method strip horizontal; both start with empty lists
     * that getData and onMessageEvent fill later.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapterPaymentMethodApply = new PaymentMethodApplyAdapter(mPaymentPresenter.getPriceFormat(), getContext(), new ArrayList<>());
        rvMethodApply.setLayoutManager(linearLayoutManager);
        rvMethodApply.setAdapter(adapterPaymentMethodApply);
        adapterPayMethod = new PayMethodAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager linearLayoutManagerPayMethod = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvListPaymentMethod.setLayoutManager(linearLayoutManagerPayMethod);
        rvListPaymentMethod.setAdapter(adapterPayMethod);
    }

    /**
     * Loads the methods on the io scheduler and handles them on the main thread, then appends
     * fixed entries in this order: point (only when the preference "Key_Customer_Point" is 1),
     * debt (only when not dual-screen), and add-new last. For example, 3 wallets, with the
     * preference at 1 on a single screen, give 6 items, with add-new at index 5. Errors are only
     * printed.
     */
    public void getData() {
        compositeDisposable.add(mPaymentPresenter.getAllPaymentMethod().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listCardModels -> {
                    if (SharedPreferenceManage.getInstance().getInt("Key_Customer_Point", 0) == 1)
                        listCardModels.add(new CardModel(getResources().getString(R.string.point), 0, 7));
                    if (isDualScreen == false) {
                        listCardModels.add(new CardModel(getResources().getString(R.string.debt), 0, 5));
                    }
                    listCardModels.add(new CardModel(getResources().getString(R.string.action_add_new_item), 0, 6));
                    adapterPayMethod.setItems(listCardModels);
                }, Throwable::printStackTrace));
    }


    /**
     * Returns this so it can be chained after newInstance; it must run before onViewCreated for
     * the lists to be built.
     */
    public MutiWalletPaymentFragment setPaymentPresenter(PaymentPresenter paymentPresenter) {
        mPaymentPresenter = paymentPresenter;
        return this;
    }

    public MutiWalletPaymentFragment setDualScreen(boolean dualScreen) {
        isDualScreen = dualScreen;
        return this;
    }
}
