/*
 * Builds the settings menu as a vertical list of numbered ConfigItem entries and opens the
 * matching screen when an entry is tapped. The shop-info entry is added only when the permission
 * check for code "54" passes. setupUI runs from onCreateView after ButterKnife has bound
 * mRecyclerView, so the list exists before it is filled. Taps return through onItemClickListener,
 * whose switch keys mirror the ConfigItem numbers. The role entry runs its own permission check
 * and falls back to a dialog from the SettingPresenter given through setPresenter, so setPresenter
 * must be called before that entry is tapped.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.models.ConfigItem;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.features.socket_settings.SocketSettingsActivity;
import vn.valbetia.servicehour.presentation.features.voucher.VoucherActivity;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.ChooseMoneyTypesActivity;
import vn.valbetia.servicehour.presentation.view.activity.RoleActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShopConfigActivity;
import vn.valbetia.servicehour.presentation.view.activity.SuggestionNoteActivity;
import vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer.ExtraPropertyActivity;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.PricePolicyActivity;
import vn.valbetia.servicehour.presentation.view.activity.promotion.list_promotion.ListPromotionActivity;
import vn.valbetia.servicehour.presentation.view.activity.shift.ShiftManagerActivity;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxList.TaxListActivity;
import vn.valbetia.servicehour.presentation.view.activity.wallets.WalletConfigActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ConfigAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.StringAdapter;

/**
 * Acts as the click listener for the ConfigAdapter it creates, so taps arrive in
 * onItemClickListener with a number and the entry's title text.
 */
public class FragmentItem extends BaseFragment implements  StringAdapter.OnItemPrinterClickListener{

    /**
     * Filled by ButterKnife.bind in onCreateView and null before then, so setupUI must not run
     * earlier.
     */
    @BindView(R.id.rv_fragmen_item)RecyclerView mRecyclerView;
    HashMap<Integer,Integer> maps;
    /**
     * Used only to show the no-permission dialog for entry 1, and set through setPresenter.
     */
    private SettingPresenter mPresenter;

    /**
     * Returns a fragment with no arguments; the presenter still has to be attached with
     * setPresenter.
     */
    public static FragmentItem newInstance() {
        FragmentItem fragmentItem = new FragmentItem();
        return fragmentItem;
    }

    private void setupUI() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each ConfigItem pairs a fixed number with its localized title, and these numbers are the
        // keys onItemClickListener switches on, so a new entry needs a case there with the same
        // number.
        List<ConfigItem> strings = new ArrayList<>();
        strings.add(new ConfigItem(0,getResources().getString(R.string.title_setup_tax)));
        strings.add(new ConfigItem(1, getResources().getString(R.string.role)));
        strings.add(new ConfigItem(2, getResources().getString(R.string.title_manage_shift)));
        // Entry 3 is added only when AskForPermission.ask accepts code "54" for the application
        // context; otherwise the list goes from 2 straight to 4.
        if (AskForPermission.ask(getActivity().getApplicationContext(), "54"))
            strings.add(new ConfigItem(3,getResources().getString(R.string.title_setup_info_shop)));
        strings.add(new ConfigItem(4, getResources().getString(R.string.list_money_fund)));
        strings.add(new ConfigItem(5, getResources().getString(R.string.title_money_type)));
        strings.add(new ConfigItem(6, getResources().getString(R.string.promotion_surcharge)));
        strings.add(new ConfigItem(7, getResources().getString(R.string.title_prie_policy)));
        strings.add(new ConfigItem(8, getResources().getString(R.string.extra_property_customer)));
        strings.add(new ConfigItem(9, getResources().getString(R.string.suggestion_note_setting)));
        strings.add(new ConfigItem(10, getResources().getString(R.string.voucher)));

        ConfigAdapter adapter = new ConfigAdapter(getActivity(), strings);
        // Registering this fragment sends each tap to onItemClickListener below.
        adapter.setOnItemPrinterClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }


    public FragmentItem() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        // Binding must come before setupUI, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        setupUI();
        return view;
    }

    @Override
    public void onItemClickListener(int position, String s) {
        switch (position) {
            case 0:
                startActivity(TaxListActivity.getCallingIntent(getContext()));
                break;
            case 1:
                // The role screen's permission is checked at tap time, not when the menu is built;
                // without permission, the presenter shows a report-titled no-permission dialog
                // instead of opening RoleActivity.
                if (AskForPermission.ask(getContext(), "58")) {
                    Intent intent = new Intent(getContext(), RoleActivity.class);
                    // The tapped entry's title text is passed on as the screen title.
                    intent.putExtra("title",s);
                    startActivity(intent);
                }
                else mPresenter.showAtentionDialog(getResources().getString(R.string.report),getResources().getString(R.string.no_permission));
                break;
            case 2:
                Intent intentCaChinh = new Intent(getContext(), ShiftManagerActivity.class);
                startActivity(intentCaChinh);
                break;
            case 3:
                Intent shop_config = new Intent(getContext(), ShopConfigActivity.class);
                // Unlike the role screen, the title here is always the fixed shop-info string, not
                // the tapped text.
                shop_config.putExtra("title",getResources().getString(R.string.title_setup_info_shop));
                // The position value, which is 3 in this case, is sent under the namespaced key
                // together with the title.
                shop_config.putExtra("vn.valbetia.servicehour.view.config.shop.position",position);
                startActivity(shop_config);
                break;
            case 4:
                startActivity(new Intent(getContext(), WalletConfigActivity.class));
                break;
            case 5:
                startActivity(new Intent(getContext(), ChooseMoneyTypesActivity.class));
                break;
            case 6:
                startActivity(ListPromotionActivity.getCallingIntent(getContext()));
                break;
            case 7:
                startActivity(PricePolicyActivity.getCallingIntent(getContext()));
                break;
            case 8:
                startActivity(ExtraPropertyActivity.getCallingIntent(getContext()));
                break;
            case 9:
                startActivity(SuggestionNoteActivity.getCallingIntent(getContext()));
                break;
            case 10:
                startActivity(VoucherActivity.getCallingIntent(getContext()));
                break;
            case 11:
                startActivity(SocketSettingsActivity.getCallingIntent(getContext()));
                break;
        }
    }

    /**
     * Returns this so creation can be chained, e.g.
     * FragmentItem.newInstance().setPresenter(presenter).
     */
    public FragmentItem setPresenter(SettingPresenter settingPresenter) {
        this.mPresenter = settingPresenter;
        return this;
    }
}
