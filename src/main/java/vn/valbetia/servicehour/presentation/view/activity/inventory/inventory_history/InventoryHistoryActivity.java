/*
 * Shows the import/export history as swipeable pages, one per period, with tabs above them.
 * onCreate binds the views, gives the toolbar a back arrow that closes the screen, sets the filter
 * to months and builds the period list on a worker thread. When the 25 dates are ready, the worker
 * posts a message. uiHandler then creates the pager adapter from the dates, selects a page at the
 * newest end and links the tabs.
 */
package vn.valbetia.servicehour.presentation.view.activity.inventory.inventory_history;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryHistoryPagerAdapter;

public class InventoryHistoryActivity extends BaseActivity {

    private final String TAG = InventoryHistoryActivity.class.getSimpleName();

    /**
     * Resolved from the application context, not the activity, when each activity instance is
     * created, before onCreate runs.
     */
    private final String TITLE = MyApp.getAppContext().getResources().getString(R.string.title_import_export_history);

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_layout_activity_inventory_history)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_activity_inventory_history)
    ViewPager mViewPager;
    private InventoryHistoryPagerAdapter mAdapter;
    private List<Date> mListDate;
    public static final int TYPE_MONTH = 3;
    /**
     * Chooses the step for the date list: 0 and 1 step by days, 2 by weeks, 3 by months and 4 by
     * years. onCreate always sets 3.
     */
    private int mTypeFilter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_history);
        // Must run after setContentView and before the toolbar is used, since it fills the
        // annotated fields.
        ButterKnife.bind(this);
        context = this;
        // set actionbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle(TITLE);
        // Set before setupListDate because the worker thread reads it.
        mTypeFilter = TYPE_MONTH;
        setupListDate();
    }

    private void setupListDate() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                mListDate = new ArrayList<>();
                Calendar cl = Calendar.getInstance();
                // Steps back 25 units, then forward one unit per entry, so the list runs oldest
                // first from 24 units ago to now. For months in March of year Y, the first step
                // lands in February of Y-2, the entries run from March of Y-2 to March of Y.
                // Calendar clamps the day of month, so starting on the 31st can leave later
                // entries on an earlier day. A filter value outside 0 to 4 leaves the calendar
                // unchanged and gives 25 equal dates.
                switch (mTypeFilter) {
                    case 0:
                        cl.add(Calendar.DATE, -25);
                        break;
                    case 1:
                        cl.add(Calendar.DATE, -25);
                        break;
                    case 2:
                        cl.add(Calendar.WEEK_OF_YEAR, -25);
                        break;
                    case 3:
                        cl.add(Calendar.MONTH, -25);
                        break;
                    case 4:
                        cl.add(Calendar.YEAR, -25);
                        break;
                }
                for (int i = 0; i < 25; i++) {
                    switch (mTypeFilter) {
                        case 0:
                            cl.add(Calendar.DATE, 1);
                            break;
                        case 1:
                            cl.add(Calendar.DATE, 1);
                            break;
                        case 2:
                            cl.add(Calendar.WEEK_OF_YEAR, 1);
                            break;
                        case 3:
                            cl.add(Calendar.MONTH, 1);
                            break;
                        case 4:
                            cl.add(Calendar.YEAR, 1);
                            break;
                    }
                    mListDate.add(cl.getTime());
                }

                // The worker posts a message instead of touching views, because doInBackground
                // runs off the main thread. uiHandler handles the message on the thread that
                // created the activity.
                Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // The adapter always receives the constant TYPE_MONTH as its type, not
                    // mTypeFilter.
                    mAdapter = new InventoryHistoryPagerAdapter(getSupportFragmentManager(), TYPE_MONTH, mListDate, getApplicationContext());
                    // Keeps one page on each side of the current page alive.
                    mViewPager.setOffscreenPageLimit(1);
                    mViewPager.setAdapter(mAdapter);
                    // Index 24 is the last date, the current period. Filter 1 opens on 23, one
                    // unit earlier.
                    if (mTypeFilter == 1) {
                        mViewPager.setCurrentItem(23, true);
                    } else {
                        mViewPager.setCurrentItem(24, true);
                    }
                    // Called after setAdapter so the tabs are built from the adapter's pages.
                    mTabLayout.setupWithViewPager(mViewPager);
                    break;
            }

            return false;
        }
    });
}
