package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift;

import android.os.Bundle;

import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

/**
 * Cash-count page of the close-shift screen. CloseShiftActivity creates it beside the hand-over
 * and transaction pages but does not put it in its pager; the two parameters are kept as
 * arguments.
 */
public class CheckMoneyFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static CheckMoneyFragment newInstance(String param1, String param2) {
        CheckMoneyFragment fragment = new CheckMoneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
}
