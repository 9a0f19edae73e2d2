/*
 * Product fragment for the order tutorial. getInstance stores the category id under the
 * ARGUMENT_CATEGORY_ID key in a fresh arguments bundle, and onStart only defers to
 * FragmentShowOrderProduct.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import android.os.Bundle;

import vn.valbetia.servicehour.presentation.view.fragment.FragmentShowOrderProduct;

public class TutorialShowOrderProductFragment extends FragmentShowOrderProduct {
    public static TutorialShowOrderProductFragment getInstance(long categoryId) {
        TutorialShowOrderProductFragment fragment = new TutorialShowOrderProductFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
