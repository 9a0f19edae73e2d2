/*
 * Full-screen dialog with one page for an order line: either the note page (NoteOrderFragment) or
 * the promotion gift page (DonateItemsFragment), chosen by the type stored by newInstance. The
 * caller passes the product, position, old extra text, JSON, order line and group quantity through
 * setters before the view is created. setupUI builds the chosen page with those values and
 * connects its callbacks to the dialog's own listeners. Once a result has been forwarded, the
 * dialog dismisses itself.
 */
package vn.valbetia.servicehour.presentation.view.dialog.note_and_promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;

public class ExtraOrderDialog extends FullDialogFragment {
    @BindView(R.id.tv_dialog_order_extra_title)
    TextView tvTitle;
    @BindView(R.id.btn_dialog_order_extra_cancel)
    ImageView btnCancel;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Argument key selecting which tab is shown: note or donated items.
     */
    public static final String EXTRA_TYPE_SHOW = "EXTRA_TYPE_SHOW";
    /**
     * Any type other than TYPE_DONATE_ITEM, including TYPE_NOTE, shows the note page.
     */
    public static final int TYPE_NOTE = 0;
    public static final int TYPE_DONATE_ITEM = 1;

    /**
     * Fields set through setParams and passed on to the child page in setupUI; they must be set
     * before onCreateView.
     */
    ProductModel product;
    int position;
    String oldExtra;
    String json;
    OrderItemModel orderItemModel;
    OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener;
    OnExtraOrderDialogListener onExtraOrderDialogListener;
    private double quantityGroup = 0;

    /**
     * setupUI reads the type from getArguments, so the dialog has to be created here; otherwise
     * there would be no arguments Bundle.
     */
    static public ExtraOrderDialog newInstance(int type) {
        ExtraOrderDialog fragment = new ExtraOrderDialog();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE_SHOW, type);
        fragment.setArguments(args);
        return fragment;
    }

    public double getQuantityGroup() {
        return quantityGroup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_order_extra, container, false);
        ButterKnife.bind(this, view);
        setupUI();
        return view;
    }

    public void setOnDialogOrderExtraClickListener(OrderExtraDialog.OnDialogOrderExtraClickListener onDialogOrderExtraClickListener) {
        this.onDialogOrderExtraClickListener = onDialogOrderExtraClickListener;
    }

    public void setOnExtraOrderDialogListener(OnExtraOrderDialogListener onExtraOrderDialogListener) {
        this.onExtraOrderDialogListener = onExtraOrderDialogListener;
    }

    public void setParams(ProductModel product, int position, String oldExtra, String json, OrderItemModel orderItemModel) {
        this.product = product;
        this.position = position;
        this.oldExtra = oldExtra;
        this.json = json;
        this.orderItemModel = orderItemModel;
    }

    public void setQuantityGroup(double quantityGroup) {
        this.quantityGroup = quantityGroup;
    }

    public void setupUI() {
        // Keeps the soft keyboard hidden when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The title is the product name, with the extra name added after a space when present.
        // Example: name "Tea" and extra "L" give "Tea L". A null product leaves an empty title.
        try {
            tvTitle.setText("" + product.getName());
            if (!TextUtils.isEmpty(product.getExtra_name())) tvTitle.setText(product.getName() + " " + product.getExtra_name());
        } catch (NullPointerException e) {
            e.printStackTrace();
            tvTitle.setText("");
        }

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });

        ExtraOrderAdapter extraOrderAdapter = new ExtraOrderAdapter(getChildFragmentManager());

        if (getArguments().getInt(EXTRA_TYPE_SHOW) == TYPE_DONATE_ITEM) {
            DonateItemsFragment donateItemsFragment = DonateItemsFragment.newInstance();
            donateItemsFragment.setOrderItemModel(orderItemModel);
            donateItemsFragment.setQuantityGroup(quantityGroup);
            donateItemsFragment.setListener(new DonateItemsFragment.OnDonateItemsFragmentListener() {
                @Override
                public void onDone(List<ProductModel> doneitems) {
                    if (onExtraOrderDialogListener != null) {
                        onExtraOrderDialogListener.onSelectPromotionItems(doneitems);
                        dismiss();
                    }
                }

                @Override
                public void onClose() {
                    dismiss();
                }
            });
            extraOrderAdapter.addFragment(getResources().getString(R.string.promotion), donateItemsFragment);
        } else {
            NoteOrderFragment noteOrderFragment = NoteOrderFragment.newInstance();
            noteOrderFragment.setOnDialogOrderExtraClickListener(new OrderExtraDialog.OnDialogOrderExtraClickListener() {
                @Override
                public void onAllowButtonClickListener(String nameTopping, int toppingId, Double amount, OrderToppingModel modelTopping, String note) {
                    if (onDialogOrderExtraClickListener != null) {
                        onDialogOrderExtraClickListener.onAllowButtonClickListener(nameTopping, toppingId, amount, modelTopping, note);
                        dismiss();
                    }
                }

                @Override
                public void onAllowButtonClickListener(String nameDiTopping, long size_position, Double amount, OrderToppingModel onOrderToppingModel) {
                    if (onDialogOrderExtraClickListener != null) {
                        onDialogOrderExtraClickListener.onAllowButtonClickListener(nameDiTopping, size_position, amount, onOrderToppingModel);
                        dismiss();
                    }
                }
            });
            // When there is no order line, the note page gets id 0.
            noteOrderFragment.setOrderItemId(orderItemModel != null ? orderItemModel.getId() : 0L);
            noteOrderFragment.setParams(product, position, oldExtra, json);
            extraOrderAdapter.addFragment(getResources().getString(R.string.note), noteOrderFragment);
        }

        viewPager.setAdapter(extraOrderAdapter);

        // Each branch above adds one page, so the count here is 1 and the tab strip stays hidden;
        // tabs appear only when more pages are added.
        if (extraOrderAdapter.getCount() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps titles and pages in two parallel lists with the same index, so addFragment must be
     * used for every page, and before setAdapter.
     */
    public class ExtraOrderAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragmentCollection = new ArrayList<>();
        List<String> mTitleCollection = new ArrayList<>();

        public ExtraOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(String title, Fragment fragment) {
            mTitleCollection.add(title);
            mFragmentCollection.add(fragment);
        }

        @Override
        public int getCount() {
            return mFragmentCollection.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentCollection.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleCollection.get(position);
        }
    }

    /**
     * Gets the gift products the user confirmed on the promotion page.
     */
    public interface OnExtraOrderDialogListener {
        void onSelectPromotionItems(List<ProductModel> doneitems);
    }
}
