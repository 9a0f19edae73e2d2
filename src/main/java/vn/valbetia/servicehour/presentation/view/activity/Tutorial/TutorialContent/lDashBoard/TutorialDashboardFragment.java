/*
 * Tutorial dashboard fragment. It rebuilds the menu grid with the tutorial adapter so that tiles
 * can start tutorial showcases. When isInit is false, it computes the column count, creates the
 * adapter with this fragment as drag, reorder and click listener, gives it the activity, and
 * attaches a spanning grid layout and a drag-and-drop touch helper. The lifecycle overrides only
 * delegate to super.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.lDashBoard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import vn.valbetia.servicehour.presentation.utils.SimpleItemTouchHelperCallback;
import vn.valbetia.servicehour.presentation.utils.SpanningGridLayoutManager;
import vn.valbetia.servicehour.presentation.view.fragment.DashboardFragment;

public class TutorialDashboardFragment extends DashboardFragment {
    /**
     * Kept so the same instance backs both the RecyclerView and the touch-helper callback.
     */
    private TutorialDashBoardMenuAdapter adapter;
    @Override
    protected void showMenu(boolean isInit) {
        // When isInit is true, nothing is built here.
        if (!isInit) {
            // Must run first, because spanCount is read by both the adapter and the layout manager
            // below.
            calculateNumberColumn(arrayDashboardMenuModel);
            adapter = new TutorialDashBoardMenuAdapter(getActivity(), spanCount, arrayDashboardMenuModel.getDashboardMenuItemModels(), this, this, this);
            // The activity is set before setAdapter so the first binds already have it for the
            // showcase calls.
            adapter.setActivity(getActivity());
            rcvDashboardMenu.setHasFixedSize(true);
            rcvDashboardMenu.setAdapter(adapter);
            SpanningGridLayoutManager manager = new SpanningGridLayoutManager(getActivity(), spanCount);
            rcvDashboardMenu.setLayoutManager(manager);
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
            // Stored in the inherited field rather than a local, so the helper stays reachable
            // from the fragment after this method returns.
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(rcvDashboardMenu);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
