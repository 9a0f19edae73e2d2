/*
 * Runs the inventory tutorial on the main inventory screen. On resume, the ADD_INVENTORY step
 * highlights the toolbar's add button after one second. The SHOW_INVENTORY_ITEM step waits for
 * layout and then one more second. It then reads the today list through TutorialInventoryAdapterV3
 * and highlights the row named TutorialActivity.currentInventory together with a toolbar child.
 * setupPager makes that adapter available by using TutorialPagerInventoryTodayFragment. Adding
 * inventory opens TutorialCreateNewInventory, and tutorialNext makes toolbar navigation return to
 * the tutorial dashboard.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Inventory;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialInventory;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.lDashBoard.TutorialDashBoardActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryMainActivity;
import vn.valbetia.servicehour.presentation.view.adapter.viewpager.ReportPagerAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryMonthFragment;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryWeekFragment;
import vn.valbetia.servicehour.presentation.view.fragment.inventory.PagerInventoryYesterdayFragment;

public class TutorialInventoryMain extends InventoryMainActivity implements TutorialInterface.interuptShowCaseView {

    /**
     * Kept as a field rather than a loop local because the inner posted Runnable reads it later;
     * the loop breaks on a match, so it still holds the matched position when that Runnable runs.
     */
    private int index;

    @Override
    protected void onResume() {
        super.onResume();

        if (TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.ADD_INVENTORY) {
            // The one-second delay runs the lookup later than onResume; the add button is searched
            // inside the toolbar's child at position 2.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final View addNewInventory = toolbar.getChildAt(2)
                            .findViewById(R.id.add_new_inventory);

                    TutorialInventory.presentShowcaseSequence(TutorialInventoryMain.this,
                            new View[]{addNewInventory}, null);

                }
            }, 1000);

        }
        if (TutorialInventory.getCurrentStep() == TutorialInventory.STEP_TUTORIAL.SHOW_INVENTORY_ITEM) {
            ((RelativeLayout) findViewById(R.id.rl_view_group_inventory)).post(new Runnable() {
                @Override
                public void run() {
                    final RecyclerView recyclerView = (RecyclerView)
                            findViewById(R.id.rv_fragment_pager_inventory_transaction);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean hasInventory = false;
                            try {
                                // The cast relies on setupPager having installed
                                // TutorialPagerInventoryTodayFragment, whose list uses
                                // TutorialInventoryAdapterV3.
                                TutorialInventoryAdapterV3 adapter = (TutorialInventoryAdapterV3) recyclerView.getAdapter();
                                final List<Object> objects = adapter.getListObject();
                                if (objects.size() > 0) {
                                    // An empty name means no inventory was saved in this tutorial
                                    // run, so the search is skipped and the fallback below runs.
                                    if (!TutorialActivity.currentInventory.equals("")) {
                                        for (index = 0; index < objects.size(); index++) {
                                            // Each entry is cast to InventoryListModelV2 and
                                            // compared by exact name; only the first match is
                                            // used.
                                            if (((InventoryListModelV2) objects.get(index)).getName().equals(TutorialActivity.currentInventory)) {
                                                hasInventory = true;
                                                // Scrolls one position past the match, e.g. a match
                                                // at 3 scrolls to 4, while the holder lookup below
                                                // still uses 3.
                                                recyclerView.scrollToPosition(index + 1);
                                                // Posted so the scroll has been laid out before the
                                                // holder is looked up; if the row is still not
                                                // bound, holder is null and a null view is passed as
                                                // the first step.
                                                recyclerView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                                                        View viewHolder = holder != null ? holder.itemView : null;
                                                        final View addNewInventory = toolbar.getChildAt(1);

                                                        TutorialInventory.presentShowcaseSequence(TutorialInventoryMain.this,
                                                                new View[]{viewHolder, addNewInventory}, TutorialInventoryMain.this);
                                                    }
                                                });
                                                break;
                                            }
                                        }
                                    }
                                }
                                // With an empty list, an empty name or no match, the same two-step
                                // sequence runs with a null first view, so the toolbar step still
                                // appears.
                                if (!hasInventory) {
                                    View viewHolder = null;
                                    final View addNewInventory = toolbar.getChildAt(1);
                                    TutorialInventory.presentShowcaseSequence(TutorialInventoryMain.this,
                                            new View[]{viewHolder, addNewInventory}, TutorialInventoryMain.this);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                }
            });
        }

    }

    @Override
    protected void setupPager() {
        // When isExistsFragmentData is true, the existing fragments are reused. Otherwise new ones
        // are built, with today's fragment as the tutorial subclass.
        listFragment = new ArrayList<>();
        if (!isExistsFragmentData) {
            todayFragment = TutorialPagerInventoryTodayFragment.newInstance();
            yesterdayFragment = PagerInventoryYesterdayFragment.newInstance();
            weekFragment = PagerInventoryWeekFragment.newInstance(this);
            monthFragment = PagerInventoryMonthFragment.newInstance();
            todayFragment.setOnScrolledRecyclerViewTransactionListener(this);
            yesterdayFragment.setOnScrolledRecyclerViewTransactionListener(this);
            weekFragment.setOnScrolledRecyclerViewTransactionListener(this);
            monthFragment.setOnScrolledRecyclerViewTransactionListener(this);
        }

        listFragment.add(todayFragment);
        listFragment.add(yesterdayFragment);
        listFragment.add(weekFragment);
        listFragment.add(monthFragment);

        // An existing adapter gets the new list instead of being replaced.
        if (pagerAdapter != null) {
            pagerAdapter.setFragments(listFragment);
        } else {
            pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), listFragment);
        }
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(INDEX_PAGER);
    }

    @Override
    protected void startAddInventory() {
        // Type 0, id 0 and empty temporary food name and unit, unlike the select-inventory
        // tutorial, which passes type 2 and the dish's name and unit.
        Intent intent = new Intent(this, TutorialCreateNewInventory.class);
        intent.putExtra("vn.valbetia.servicehour.inventory.TYPE_INVENTORY", 0);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVETORY_ID", 0);
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_NAME", "");
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_TEMP_FOOD_UNIT", "");
        startActivity(intent);
    }

    @Override
    public void tutorialNext() {
        // Only installs the listener; the dashboard opens when the user next presses the toolbar
        // navigation button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                startActivity(new Intent(TutorialInventoryMain.this, TutorialDashBoardActivity.class));
            }
        });
    }
}
