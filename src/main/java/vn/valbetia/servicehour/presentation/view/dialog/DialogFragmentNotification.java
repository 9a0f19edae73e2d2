/*
 * Shows three notification pages in a view pager with a linked tab row and a close button, opening
 * on the page index passed to newInstance. Each tab has a plain icon and a highlighted one.
 * currentView records which tab is highlighted, and the tab listener returns the previous tab to
 * its plain icon before highlighting the new one. setView must run before onViewCreated touches
 * the tabs, since it creates them from the pager adapter, and the code expects that adapter to
 * supply at least three pages.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterPagerNotification;

public class DialogFragmentNotification extends FullDialogFragment {

    @BindView(R.id.btn_close_notification)
    ImageButton btnClose;
    @BindView(R.id.view_notify)
    ViewPager viewPager;
    @BindView(R.id.tab_layout_notification)
    TabLayout tabAction;

    /**
     * Index of the highlighted tab, 0 to 2; newInstance sets it as a plain field, not as a
     * fragment argument.
     */
    private int currentView = 0;

    public static DialogFragmentNotification newInstance(int position) {
        DialogFragmentNotification dialogFragment = new DialogFragmentNotification();
        dialogFragment.currentView = position;
        return dialogFragment;
    }

    public void changeColor(int position) {
        // Restores the plain icon of one tab; positions other than 0, 1 and 2 do nothing.
        switch (position) {
            case 0:
                tabAction.getTabAt(0).setIcon(R.drawable.ic_notifications_none);
                break;
            case 1:
                tabAction.getTabAt(1).setIcon(R.drawable.ic_promotion_none);
                break;
            case 2:
                tabAction.getTabAt(2).setIcon(R.drawable.ic_activity_none);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setEvent();
        setView();
        // The switch below sets the highlighted icon directly, so the opening tab is marked
        // whether or not the selection listener fires for this page change.
        viewPager.setCurrentItem(currentView);
        switch (currentView) {
            case 0:
                tabAction.getTabAt(0).setIcon(R.drawable.ic_notification);
                break;
            case 1:
                tabAction.getTabAt(1).setIcon(R.drawable.ic_notification_promotion);
                break;
            case 2:
                tabAction.getTabAt(2).setIcon(R.drawable.ic_notification_activity);
                break;
        }
    }

    public void setEvent() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setView() {
        AdapterPagerNotification adapterPagerNotification = new AdapterPagerNotification(getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapterPagerNotification);
        tabAction.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabAction));
        // This call rebuilds the tabs from the adapter, which is why the icons are set only after
        // it.
        tabAction.setTabsFromPagerAdapter(adapterPagerNotification);
        //LAYOUT ICON TABLAYOUT
        tabAction.getTabAt(0).setIcon(R.drawable.ic_notifications_none);
        tabAction.getTabAt(1).setIcon(R.drawable.ic_promotion_none);
        tabAction.getTabAt(2).setIcon(R.drawable.ic_activity_none);
        tabAction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: while on tab 0 the user picks tab 2, so changeColor(0) returns tab 0 to
                // its plain icon, tab 2 gets its highlighted icon, and currentView becomes 2.
                switch (tab.getPosition()) {
                    case 0:
                        changeColor(currentView);
                        tab.setIcon(R.drawable.ic_notification);
                        currentView = 0;
                        break;
                    case 1:
                        changeColor(currentView);
                        tab.setIcon(R.drawable.ic_notification_promotion);
                        currentView = 1;
                        break;
                    case 2:
                        changeColor(currentView);
                        tab.setIcon(R.drawable.ic_notification_activity);
                        currentView = 2;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting a tab also moves the pager to the matching page.
        tabAction.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

}
