/*
 * Order detail fragment for the tutorial screens. newInstance gives it an empty arguments bundle
 * and onViewCreated only defers to OrderDetailFragment, so it behaves like its parent, while code
 * can still tell it apart by type.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.OrderDetailFragment;

public class TutorialOrderDetail extends OrderDetailFragment {

    public static TutorialOrderDetail newInstance() {
        Bundle args = new Bundle();
        TutorialOrderDetail fragment = new TutorialOrderDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
