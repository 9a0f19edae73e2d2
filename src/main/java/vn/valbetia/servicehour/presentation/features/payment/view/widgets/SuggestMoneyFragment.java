/*
 * Shows a grid of suggested cash amounts for the current payment, and a tap either applies an
 * amount through the PaymentPresenter or opens the wallet currency detail screen. A
 * PaymentMessageEvent of type 1 on the EventBus makes it read the current wallet's denominations
 * and the full total from the presenter's temp model. showSuggestCash then builds amounts from
 * them with getNearestDenomination and generateSuggestCash. The results go into
 * listMoneySuggestion, the same list the adapter displays, and appear after notifyDataSetChanged.
 * setDualScreen and setPaymentPresenter must be called before the view is created and before
 * events arrive, because neither value is checked.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.adapter.MoneySuggestionAdapter;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.view.PaymentMessageEvent;
import vn.valbetia.servicehour.presentation.view.activity.wallets.CurrencyDenominationModel;
import vn.valbetia.servicehour.presentation.view.activity.wallets.DetailtWalletCurrencyActivity;
import vn.valbetia.servicehour.presentation.view.adapter.layout.GridLayoutManagerStaggered;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SuggestMoneyFragment extends BaseFragment {
    /**
     * Used as the log tag for the suggestion trace messages written in generateSuggestCash.
     */
    public static final String TAG = SuggestMoneyFragment.class.getName();
    @BindView(R.id.rv_payment_fragment_list_money_suggestion)
    RecyclerView rvListMoneySuggestion;

    MoneySuggestionAdapter adapterMoneySuggestion;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same instance.
     */
    List<CurrencyDenominationModel> listMoneySuggestion;

    /**
     * Read only in initView to pick the grid span count, so changing it after onCreateView does
     * not change the layout.
     */
    boolean isDualScreen = false;
    /**
     * Used without null checks by the click handler and the event handler, so it must be set
     * through setPaymentPresenter first.
     */
    private PaymentPresenter mPaymentPresenter;

    public static SuggestMoneyFragment newInstance() {
        return new SuggestMoneyFragment();
    }

    /**
     * Returns this so it can be chained after newInstance together with setPaymentPresenter.
     */
    public SuggestMoneyFragment setDualScreen(boolean dual) {
        this.isDualScreen = dual;
        return this;
    }

    public SuggestMoneyFragment setPaymentPresenter(PaymentPresenter presenter) {
        mPaymentPresenter = presenter;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so events are only received while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_suggest_money, container, false);
        // Binding must come first because initView uses the RecyclerView, and initView must run
        // before setEvent because setEvent attaches the listener to the adapter that initView
        // creates.
        ButterKnife.bind(this, view);
        initView();
        setEvent();
        return view;
    }

    private void initView() {
        listMoneySuggestion = new ArrayList<>();

        adapterMoneySuggestion = new MoneySuggestionAdapter(getContext(), listMoneySuggestion);
        int spanCount;
        // Span count follows screen mode and whether the adapter shortens prices: dual and
        // shortened give 5, single and unshortened give 3, and the two mixed cases give 4.
        if (isDualScreen && adapterMoneySuggestion.isShortenPrice())
            spanCount = 5;
        else if (!isDualScreen && !adapterMoneySuggestion.isShortenPrice())
            spanCount = 3;
        else
            spanCount = 4;

        GridLayoutManagerStaggered gridLayoutManager = new GridLayoutManagerStaggered(spanCount);
        rvListMoneySuggestion.setLayoutManager(gridLayoutManager);
        rvListMoneySuggestion.setAdapter(adapterMoneySuggestion);
    }

    private void setEvent() {
        adapterMoneySuggestion.setOnItemClickedListener(new MoneySuggestionAdapter.OnItemClickedListener() {
            @Override
            public void onItemClick(int position) {
                // Real amounts are positive and are applied to the current main wallet; the -1
                // entry appended by showSuggestCash falls to the else branch and opens the wallet
                // currency screen with the wallet serialized as JSON under "role".
                if (listMoneySuggestion.get(position).getDenomination() > 0)
                    mPaymentPresenter.editPaid(mPaymentPresenter.getPaymentFieldTempModel().getWalletMainCurrent(), listMoneySuggestion.get(position).getDenomination());
                else {
                    Intent intentPaid = new Intent(getActivity(), DetailtWalletCurrencyActivity.class);
                    intentPaid.putExtra("role", MyApp.getInstance().getGson().toJson(mPaymentPresenter.getPaymentFieldTempModel().getWalletMainCurrent()));
                    startActivityForResult(intentPaid, 2);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentMessageEvent event) {
        // Only type 1 events trigger a recalculation; other types are ignored here.
        if (event.getType() == 1) {
            loadSuggestCash(mPaymentPresenter.getPaymentFieldTempModel().getWalletMainCurrent().getWallet_id());
        }
    }

    private void loadSuggestCash(String walletId) {
        // Works on a new list so the sort in showSuggestCash does not reorder the list held in the
        // presenter's wallet map.
        List<CurrencyDenominationModel> listSuggestCashFull = new ArrayList<>();
        listSuggestCashFull.addAll(mPaymentPresenter.getPaymentFieldTempModel().getWalletSuggestCash().get(walletId));
        showSuggestCash(listSuggestCashFull, mPaymentPresenter.getPaymentFieldTempModel().getFullTotal());
    }

    protected void showSuggestCash(List<CurrencyDenominationModel> listSuggestCashFull, double total) {
        // Clearing first means a zero or negative total, or an empty denomination list, leaves
        // just the -1 entry added at the end.
        listMoneySuggestion.clear();
        if (total > 0 && listSuggestCashFull != null && listSuggestCashFull.size() > 0) {
            //sắp xếp (tăng - ascending)
            Collections.sort(listSuggestCashFull);
            // The ascending order is required by getNearestDenomination and by the early breaks in
            // generateSuggestCash. When the total is no more than the smallest note, every
            // denomination is a suggestion as it stands and no offset is applied.
            if (total <= listSuggestCashFull.get(0).getDenomination()) {
                listMoneySuggestion.addAll(listSuggestCashFull);
            } else {
                //lấy list nearestDenomination
                CurrencyDenominationModel nearestDenomination = getNearestDenomination(listSuggestCashFull, total);
                // nearestDenomination is the largest note not above total, and
                // totalWithoutRemainder is the largest multiple of it not above total: for total
                // 75000 and notes 10000, 20000, 50000, 100000, 200000 both are 50000.
                if (nearestDenomination != null) {
                    //tính phần dư của total khi chếnh lệch với nearestDenomination nhỏ hơn số lần lớn hơn nhất
                    double remainder = GetDataToCommunicate.remainderDouble(total, nearestDenomination.getDenomination());
                    //tính totalWithoutRemainder
                    double totalWithoutRemainder = nearestDenomination.getDenomination() * (int) (total / nearestDenomination.getDenomination());

                    // First pass with check false stores amounts relative to
                    // totalWithoutRemainder, and the deltamount loop adds that base back later. In
                    // the example, with a remainder of 25000, it adds 30000 (three 10000s), 40000
                    // (two 20000s), 50000 and 150000 (200000 minus the base). 100000 minus the
                    // base gives 50000 again and is added only if contains finds no equal entry.
                    generateSuggestCash(false, listSuggestCashFull, total, remainder, totalWithoutRemainder);
                    // From here the variable is reused as a running sum of whole notes taken out
                    // of the remainder, so the base must be recomputed later as deltamount.
                    totalWithoutRemainder = 0;

                    // Breaks the remainder down, largest fitting note first, until what is left is
                    // zero or below the smallest note; each step adds suggestions for the part
                    // still uncovered. For a remainder of 25000 the step takes one 20000 note, and
                    // if 5000 is left its candidates 30000 and 40000 repeat the first pass.
                    while (remainder > 0 && remainder >= listSuggestCashFull.get(0).getDenomination()) {
                        CurrencyDenominationModel nearestRemainderDenomination = getNearestDenomination(listSuggestCashFull, remainder);
                        if (nearestRemainderDenomination == null)
                            break;

                        // numberBigger is the whole count of that note inside the remainder, for
                        // example 1 for 25000 and 20000, so the running sum grows by 20000.
                        double numberBigger = (int) (remainder / nearestRemainderDenomination.getDenomination());
                        totalWithoutRemainder += (int) numberBigger * nearestRemainderDenomination.getDenomination();
                        double nextRemainder = GetDataToCommunicate.remainderDouble(remainder, nearestRemainderDenomination.getDenomination());

                        // With check true, a note above the current slice ends the scan, and
                        // amounts are offset by the running sum instead of being relative to the
                        // base.
                        generateSuggestCash(true, listSuggestCashFull, remainder, nextRemainder, totalWithoutRemainder);
                        remainder = nextRemainder;
                    }

                    // Adds the base multiple back to every suggestion, turning 30000, 40000, 50000
                    // and 150000 from the example into 80000, 90000, 100000 and 200000. Each entry
                    // here was created inside generateSuggestCash, so this change does not alter
                    // the source denomination models.
                    double deltamount = nearestDenomination.getDenomination() * (int) (total / nearestDenomination.getDenomination());
                    for (int i = 0; i < listMoneySuggestion.size(); i++) {
                        listMoneySuggestion.get(i).setDenomination(listMoneySuggestion.get(i).getDenomination() + deltamount);
                    }
                }
            }
        }
        // Sorted before trimming so the cut drops the largest amounts, keeping up to 8 in
        // landscape and 5 otherwise.
        Collections.sort(listMoneySuggestion);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            while (listMoneySuggestion.size() > 8) {
                listMoneySuggestion.remove(listMoneySuggestion.size() - 1);
            }
        } else {
            while (listMoneySuggestion.size() > 5) {
                listMoneySuggestion.remove(listMoneySuggestion.size() - 1);
            }
        }
        // Appended after sorting and trimming so it stays last; its -1 denomination is what the
        // click handler treats as the request to open the wallet screen.
        CurrencyDenominationModel currencyDenominationDefault = new CurrencyDenominationModel(-1);
        listMoneySuggestion.add(currencyDenominationDefault);
        adapterMoneySuggestion.notifyDataSetChanged();
    }

    /**
     * Returns the largest note not above total from an ascending, non-empty list, or the smallest
     * note when total is below all of them. The loop overwrites position with i + 1 whenever that
     * note fits at least once: for total 75000 and notes 10000, 20000, 50000, 100000 it sets 1,
     * then 2, then leaves 2, returning 50000.
     */
    protected CurrencyDenominationModel getNearestDenomination(List<CurrencyDenominationModel> listSuggestCashFull, double total) {
        int position = 0;
        if (listSuggestCashFull != null && listSuggestCashFull.size() > 0) {
            if (total >= listSuggestCashFull.get(listSuggestCashFull.size() - 1).getDenomination()) {
                return listSuggestCashFull.get(listSuggestCashFull.size() - 1);
            } else if (total < listSuggestCashFull.get(0).getDenomination()) {
                return listSuggestCashFull.get(0);
            } else {
                if (listSuggestCashFull.size() == 1)
                    return listSuggestCashFull.get(0);
                else {
                    for (int i = 0; i < listSuggestCashFull.size() - 1; i++) {
                        double big = (int) (total / listSuggestCashFull.get(i).getDenomination());
                        double small = (int) (total / listSuggestCashFull.get(i + 1).getDenomination());
                        if (big < small) {
                            position = i;
                        } else if (small > 0) {
                            position = i + 1;
                        }
                    }
                }
            }
        }
        return listSuggestCashFull.get(position);
    }

    /**
     * Appends candidate amounts for one slice of the payment: total is the slice, remainder what
     * is left of it after whole notes, and totalWithoutRemainder the offset. With check false
     * (first pass) amounts are relative to the base multiple; with check true (remainder loop)
     * amounts are shifted by the running sum. The breaks rely on the ascending sort.
     */
    protected void generateSuggestCash(boolean check, List<CurrencyDenominationModel> listSuggestCashFull, double total, double remainder, double totalWithoutRemainder) {
        // Exact case: the slice is a whole multiple of its nearest note, so only notes that exceed
        // it or leave something over yield amounts.
        if (remainder == 0) {
            for (int i = 0; i < listSuggestCashFull.size(); i++) {
                //tính bội ngay trên total
                if (listSuggestCashFull.get(i).getDenomination() > total) {
                    CurrencyDenominationModel currencyDenominationModel = new CurrencyDenominationModel();
                    if (check) {
                        break;
                    }
                    currencyDenominationModel.setDenomination(listSuggestCashFull.get(i).getDenomination() - totalWithoutRemainder);
                    AppLog.error(TAG, "2 FALSE: add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                    if (!listMoneySuggestion.contains(currencyDenominationModel))
                        listMoneySuggestion.add(currencyDenominationModel);
                } else {
                    CurrencyDenominationModel currencyDenominationModel = new CurrencyDenominationModel();
                    double reminder = GetDataToCommunicate.remainderDouble(total, listSuggestCashFull.get(i).getDenomination());
                    if (reminder < total) {
                        // count + 1 notes give the smallest multiple of this note above the slice:
                        // slice 90000 with note 20000 gives 5 notes, 100000, stored as 10000 over
                        // the slice.
                        if (reminder > 0) {
                            //tìm tổ hợp vừa nhỏ hơn = total + denomination
                            int count = (int) (total / listSuggestCashFull.get(i).getDenomination()) + 1;
                            double amount = listSuggestCashFull.get(i).getDenomination() * count;
                            if (amount > remainder) {
                                if (check) {
                                    currencyDenominationModel.setDenomination(amount - total + totalWithoutRemainder);
                                    AppLog.error(TAG, "3 TRUE: add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                                } else {
                                    currencyDenominationModel.setDenomination(amount - total);
                                    AppLog.error(TAG, "3 FALSE: add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                                }
                                if (!listMoneySuggestion.contains(currencyDenominationModel))
                                    listMoneySuggestion.add(currencyDenominationModel);
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < listSuggestCashFull.size(); i++) {
                CurrencyDenominationModel currencyDenominationModel = new CurrencyDenominationModel();
                //tính bội ngay trên totalWithoutRemainder
                if (listSuggestCashFull.get(i).getDenomination() > total) {
                    if (check) {
                        break;
                    }
                    currencyDenominationModel.setDenomination(listSuggestCashFull.get(i).getDenomination() - totalWithoutRemainder);
                    AppLog.error(TAG, "4 FALSE: add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                    if (!listMoneySuggestion.contains(currencyDenominationModel))
                        listMoneySuggestion.add(currencyDenominationModel);
                }
                //tính bội ngay trên remainder và proximal total
                else if ((listSuggestCashFull.get(i).getDenomination()) > remainder) {
                    if (check) {
                        currencyDenominationModel.setDenomination(listSuggestCashFull.get(i).getDenomination() + totalWithoutRemainder);
                        AppLog.error(TAG, "6 TRUE: add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                    } else {
                        currencyDenominationModel.setDenomination(listSuggestCashFull.get(i).getDenomination());
                        AppLog.error(TAG, "6 FALSE: add: " + currencyDenominationModel.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                    }

                    if (!listMoneySuggestion.contains(currencyDenominationModel))
                        listMoneySuggestion.add(currencyDenominationModel);
                } else {
                    CurrencyDenominationModel currencyDenominationModel2 = new CurrencyDenominationModel();
                    double reminder = GetDataToCommunicate.remainderDouble(remainder, listSuggestCashFull.get(i).getDenomination());
                    //tính reminder từ remainder
                    if (reminder < remainder) {
                        // For a note that fits into the remainder, the smallest multiple above the
                        // remainder is kept only while it stays below the slice; remainder 25000
                        // with note 10000 gives 30000.
                        if (reminder > 0) {
                            //tìm tổ hợp vừa nhỏ hơn remainder + denomination
                            int count = (int) (remainder / listSuggestCashFull.get(i).getDenomination()) + 1;
                            double amount = listSuggestCashFull.get(i).getDenomination() * count;
                            if (amount > remainder && amount < total) {
                                if (check) {
                                    currencyDenominationModel2.setDenomination(amount + totalWithoutRemainder);
                                    AppLog.error(TAG, "7 TRUE: add: " + currencyDenominationModel2.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                                } else {
                                    currencyDenominationModel2.setDenomination(amount);
                                    AppLog.error(TAG, "7 FALSE: add: " + currencyDenominationModel2.getDenomination() + "_totalWithoutRemainder: " + totalWithoutRemainder + "_total: " + total);
                                }
                                if (!listMoneySuggestion.contains(currencyDenominationModel2))
                                    listMoneySuggestion.add(currencyDenominationModel2);
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
