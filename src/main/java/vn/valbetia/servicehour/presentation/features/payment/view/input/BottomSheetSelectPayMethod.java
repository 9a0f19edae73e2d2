/*
 * A bottom sheet that shows the shop's wallets and two fixed entries, debt and add new, in a grid
 * and reports which one the user picks. The constructor loads the wallets from the local store and
 * marks the one whose id matches the given wallet id. onViewCreated pins the sheet expanded,
 * appends the fixed entries and builds the grid, then routes each adapter callback to the
 * listener. Every routed choice and the close button dismiss the sheet.
 */
package vn.valbetia.servicehour.presentation.features.payment.view.input;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.presentation.features.payment.adapter.PayMethodAdapter;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class BottomSheetSelectPayMethod extends BottomSheetDialogFragment {
    @BindView(R.id.rv_payment_fragment_payment_method)
    RecyclerView rvPaymentMethod;
    @BindView(R.id.ibt_bottom_sheet_select_pay_method_close)
    ImageButton ibtClose;
    /**
     * Stored wallets come first and the debt and add-new entries are appended after them, so
     * positions passed to onItemClick index into this order.
     */
    private List<CardModel> listWallets;
    PayMethodAdapter adapterPayMethod;

    OnSelectPayMethod mListener;

    public BottomSheetSelectPayMethod() {
    }

    public BottomSheetSelectPayMethod(String idWallet, OnSelectPayMethod listener) {
        mListener = listener;

        listWallets = new ArrayList<>();
        List<CardModel> listWalletsData = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(getActivity()));
        // Only the first wallet with a matching id, compared ignoring case, is marked; a null id
        // matches none.
        for (CardModel item :
                listWalletsData) {
            if (item.getWallet_id().equalsIgnoreCase(idWallet)) {
                item.setSelected(true);
                break;
            }
        }
        listWallets.addAll(listWalletsData);
    }

    private void createDataPaymethod() {
        // Appended once per onViewCreated, so the two fixed entries always follow the stored
        // wallets.
        listWallets.add(new CardModel(getString(R.string.debt), 0, 5));
        listWallets.add(new CardModel(getString(R.string.action_add_new_item), 0, 6));
    }


    /**
     * Same once-only expansion as the keyboard sheet, but with no state callback, so this sheet
     * can still be dragged after opening.
     */
    private void landscape(final View v) {

        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);

                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_scheet_select_pay_method, container);
        // Fills the @BindView fields; setControl and setEvent depend on them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system (rotation, process restore), the sheet has lost its listener and
        // wallets, so it closes instead of offering choices that report nowhere.
        if (mListener == null) {
            dismiss();
            return;
        }

        landscape(view);

        // Must run before setEvent, which attaches its listener to the adapter created here.
        setControl();

        setEvent();
    }

    private void setControl() {
        createDataPaymethod();

        GridLayoutManager gridLayoutManager;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Three columns in landscape, two in portrait, picked once when the view is created.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPaymentMethod.setLayoutManager(gridLayoutManager);

        adapterPayMethod = new PayMethodAdapter(getContext(), listWallets);
        rvPaymentMethod.setAdapter(adapterPayMethod);
    }

    private void setEvent() {
        adapterPayMethod.setOnItemClickedListener(new PayMethodAdapter.OnItemClickedListener() {
            @Override
            public void onItemClick(int position) {
                if (mListener != null) {
                    // The position indexes the same list the adapter was built from, including the
                    // appended fixed entries.
                    mListener.onItemClick(position, listWallets.get(position));
                }
                dismiss();
            }

            // Ignored, and unlike the other choices it leaves the sheet open.
            @Override
            public void onPointClick() {
            }

            @Override
            public void onAddClick() {
                if (mListener != null) {
                    mListener.onAddMethodClick();
                }
                dismiss();

            }

            @Override
            public void onDebtClick() {
                if (mListener != null) {
                    mListener.onDebtClick();
                }
                dismiss();
            }

            @Override
            public void onVoucherClick(CardModel voucherModel) {
                // The chosen voucher is not passed on; the listener is only told that a voucher
                // was picked.
                if (mListener != null) {
                    mListener.onVoucherClick();
                }
                dismiss();
            }
        });

        ibtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Callbacks for the choices made in this sheet; the sheet dismisses itself after each.
     */
    public interface OnSelectPayMethod {
        void onItemClick(int position, CardModel item);

        void onAddMethodClick();

        void onDebtClick();

        void onVoucherClick();
    }


}
