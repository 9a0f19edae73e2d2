/*
 * Category fragment for the order tutorial; its onStart only defers to FragmentShowOrderCategory.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import vn.valbetia.servicehour.presentation.view.fragment.FragmentShowOrderCategory;

public class TutorialShowOrderCategoryFragment extends FragmentShowOrderCategory {

    @Override
    public void onStart() {
        super.onStart();
    }
}
