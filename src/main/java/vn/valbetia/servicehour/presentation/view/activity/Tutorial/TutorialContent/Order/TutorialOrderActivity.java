package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import androidx.fragment.app.Fragment;

import vn.valbetia.servicehour.presentation.view.activity.OrderActivity;

/**
 * The sales hub in the order tutorial: the table tab is the tutorial table map, which walks the
 * user through opening an order on a table.
 */
public class TutorialOrderActivity extends OrderActivity {

    @Override
    protected Fragment createTableFragment(boolean callShop) {
        return TutorialOrderListTableFragment.newInstance(callShop);
    }
}
