/*
 * Supplies the notification pager with fragments and tab titles by position: 0 for notifications,
 * 1 for promotions, 2 for activity. getItem and getPageTitle must use the same numbering, and
 * getCount fixes the number of pages at three.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentActivity;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentNotify;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentPromotion;

/**
 * The three pages of the notification dialog: notifications, promotions, activity.
 */
public class AdapterPagerNotification extends FragmentPagerAdapter {
    private final Context context;

    public AdapterPagerNotification(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, but FragmentPagerAdapter keeps pages it has
        // already added and reuses them, so this runs only when a page is first needed.
        switch (position) {
            case 1:
                return new FragmentPromotion();
            case 2:
                return new FragmentActivity();
            // Any position other than 1 or 2 falls back to the notifications page.
            case 0:
            default:
                return new FragmentNotify();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases handled in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 1:
                return context.getString(R.string.tab_notification_promotion);
            case 2:
                return context.getString(R.string.tab_notification_activity);
            case 0:
            default:
                return context.getString(R.string.tab_notification);
        }
    }
}
