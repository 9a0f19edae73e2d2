/*
 * Builds a fragment that inflates the fragment_deliver layout and binds its views with
 * ButterKnife, and whose factory puts the given section type into the argument bundle under the
 * key "type".
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;

public class DetailMenuFragment extends BaseFragment {

    /**
     * The section type goes into the fragment's arguments rather than a field, so it is kept when
     * the system re-creates the fragment.
     */
    public static DetailMenuFragment newInstance(int type_section) {
        DetailMenuFragment fragment = new DetailMenuFragment();
        Bundle args = new Bundle();
        args.putInt("type", type_section);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
