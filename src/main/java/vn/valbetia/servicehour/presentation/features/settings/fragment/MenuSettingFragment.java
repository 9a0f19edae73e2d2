/*
 * Builds the settings menu as a list of SettingItem entries, each with a title from the
 * lst_title_setting array, a fixed id and an icon, shown in a RecyclerView through
 * GeneralSettingAdapter. Sync, mailbox, options, account info and log out are always added. The
 * other items are added only when AskForPermission.ask grants their permission, so list positions
 * and ids can differ. A click is mapped from its position to that item's id and passed to the
 * presenter. On tablets the adapter also marks a selected item, read from the arguments.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.content.Context;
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
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.features.settings.models.SettingItem;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.adapter.GeneralSettingAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class MenuSettingFragment extends BaseFragment implements GeneralSettingAdapter.OnItemSettingClickListener {
    /**
     * Argument key for the item marked as selected on tablets; read in setAdapterRecycleView with
     * a default of 0.
     */
    public static final String KEY_ITEM_MENU_SELECT = "KEY_ITEM_MENU_SELECT";
    @BindView(R.id.rv_general_setting)
    RecyclerView recyclerView;
    protected GeneralSettingAdapter generalSettingAdapter;
    protected List<SettingItem> listSettings;
    protected SettingPresenter mPresenter;

    private void initialize() {
        // Needs at least 17 titles, because index 16 is read. Titles and ids do not line up one to
        // one: mailbox uses title 15 with id 1, and log out uses title 16 with id 15.
        String[] arrString = getActivity().getResources().getStringArray(R.array.lst_title_setting);
        SettingItem syncData = new SettingItem(arrString[0]
                , 0, R.drawable.ic_sync_gray);
        listSettings.add(syncData);

        SettingItem mailBox = new SettingItem(arrString[15], 1
                , R.drawable.ic_mail_box);
        listSettings.add(mailBox);

        // Items are added in a fixed order. A denied permission drops its item and shifts every
        // later one up; for example, without SHOP_SETTING the group table item sits at position 2
        // with id 3.
        if (AskForPermission.ask(getActivity(), AskForPermission.SHOP_SETTING)) {
            SettingItem pushDataSetting = new SettingItem(arrString[1], 2
                    , R.drawable.ic_setting_shop);
            listSettings.add(pushDataSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.OTHER_MANAGEMENT)) {
            SettingItem groupTableSettingItem = new SettingItem(arrString[2]
                    , 3, R.drawable.ic_group_room);
            listSettings.add(groupTableSettingItem);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.OTHER_MANAGEMENT)) {
            SettingItem productGroupSetting = new SettingItem(arrString[3]
                    , 4, R.drawable.ic_group_product);
            listSettings.add(productGroupSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.OTHER_MANAGEMENT)) {
            SettingItem productSetting = new SettingItem(arrString[4]
                    , 5, R.drawable.ic_product_service);
            listSettings.add(productSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.OTHER_MANAGEMENT)) {
            SettingItem timeProductSetting = new SettingItem(arrString[5]
                    , 6, R.drawable.ic_service_time);
            listSettings.add(timeProductSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.OTHER_MANAGEMENT)) {
            SettingItem tableSettingItem = new SettingItem(arrString[6]
                    , 7, R.drawable.ic_model_room);
            listSettings.add(tableSettingItem);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.OTHER_MANAGEMENT)) {
            SettingItem toppingSetting = new SettingItem(arrString[7]
                    , 8, R.drawable.ic_topping);
            listSettings.add(toppingSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.STAFF_MANAGEMENT)) {
            SettingItem staffManageSetting = new SettingItem(arrString[8]
                    , 9
                    , R.drawable.ic_manager_employee);
            listSettings.add(staffManageSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.CUSTOMER_MANAGEMENT)) {
            SettingItem customerManageSetting = new SettingItem(arrString[9]
                    , 10
                    , R.drawable.ic_customer_black_24px_1);
            listSettings.add(customerManageSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.SUPPLIER_MANAGEMENT)) {
            SettingItem supplierManageSetting = new SettingItem(arrString[10]
                    , 11
                    , R.drawable.ic_supplier);
            listSettings.add(supplierManageSetting);
        }
        if (AskForPermission.ask(getActivity(), AskForPermission.PERMISSION_CHANGE_PRINT_OPTION)) {
            SettingItem printerManageSetting = new SettingItem(arrString[11]
                    , 12
                    , R.drawable.ic_setting_printer);
            listSettings.add(printerManageSetting);
        }

        SettingItem optionSetting = new SettingItem(arrString[12]
                , 13, R.drawable.ic_option);
        listSettings.add(optionSetting);

        SettingItem inforSetting = new SettingItem(arrString[13]
                , 14, R.drawable.ic_infor_account);
        listSettings.add(inforSetting);

        SettingItem logOut = new SettingItem(arrString[16]
                , 15, R.drawable.ic_logout_black_24dp_1);
        listSettings.add(logOut);

        // The adapter is created only after the list is complete, so it receives every item.
        setAdapterRecycleView();
    }

    public static MenuSettingFragment newInstance() {
        return new MenuSettingFragment();
    }

    private void setControls() {
        // Must run before initialize, which appends to this list.
        listSettings = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        recyclerView = view.findViewById(R.id.rv_general_setting);

        // Stores the landscape_mode boolean resource in the inherited isLandscape field.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);
        return view;
    }

    @Override
    public void onItemClicked(int position) {
        if (mPresenter != null) {
            // The adapter reports a list position. Looking it up in listSettings gives the item's
            // id, which stays the same whatever items were dropped. Nothing happens while no
            // presenter is set.
            mPresenter.setViewBySettingSelect(listSettings.get(position).getIdSetting());
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setControls creates the list and the layout manager that initialize then fills and hands
        // to the adapter.
        setControls();
        initialize();
    }

    protected void setAdapterRecycleView() {
        generalSettingAdapter = new GeneralSettingAdapter(getActivity(), listSettings);
        // The selection is set only when a presenter exists at this point and reports a tablet.
        // The no-argument newInstance leaves the arguments null, so item 0 is selected.
        if (mPresenter != null && mPresenter.isTablet) {
            if (getArguments() != null) {
                generalSettingAdapter.setCurrentItemSelect
                        (getArguments().getInt(KEY_ITEM_MENU_SELECT, 0));
            } else {
                generalSettingAdapter.setCurrentItemSelect(0);
            }
        }
        // Clicks are routed back to onItemClicked through a method reference.
        generalSettingAdapter.setOnItemSettingClickListener(this::onItemClicked);
        recyclerView.setAdapter(generalSettingAdapter);
    }

    public static MenuSettingFragment newInstance(int currentItemSelect) {
        Bundle args = new Bundle();
        // Saves currentItemSelect under KEY_ITEM_MENU_SELECT for setAdapterRecycleView to read on
        // tablets.
        args.putInt(KEY_ITEM_MENU_SELECT, currentItemSelect);
        MenuSettingFragment fragment = new MenuSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this for chaining. If the presenter is set after the view is created, the tablet
     * selection is skipped, and clicks are ignored until it is set.
     */
    public MenuSettingFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }
}
