/*
 * Shows a tabbed ViewPager of transaction pages with one page per period: 50 consecutive days,
 * weeks, months or years around now, chosen by typeFilter. setupListDate builds the date list on a
 * background thread. Back on the main thread it creates the adapter, links the tabs and selects
 * page 24, so the current period is shown and its page loads through generateData. Changing the
 * filter, or an OK result from the create-transaction screen, clears the list and rebuilds
 * everything. Static helpers format dates and week numbers for display.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.CreateNewTransactionActivity;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.TransactionsViewPagerAdapter;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public class TransactionsFragment extends BaseFragment {

  /**
   * Request code used to recognise the create screen's result in onActivityResult.
   */
  private static final int REQUEST_CREATE_NEW_TRANSACTION = 1915;

  private final String TAG = TransactionsFragment.class.getSimpleName();

  public static String getDateStringMMyyyy(Date d) {
    // Each call builds a new formatter in the default locale. A null date gives an empty string;
    // the same holds for the two helpers below.
    SimpleDateFormat formatter = new SimpleDateFormat("MM/yyyy");
    return d != null ? formatter.format(d) : "";
  }

  public static String getDateStringddMMyyyy(Date d) {
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
    return d != null ? formatter.format(d) : "";
  }

  public static String getDateStringyyyyMMdd(Date d) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    return d != null ? formatter.format(d) : "";
  }

  public static String getStringWeekOfYear(Calendar currentCalendar, Calendar calendar) {
    // The UK locale makes weeks start on Monday with UK week numbering, whatever the device locale
    // is. The year suffix is added only when calendar's year differs from currentCalendar's.
    Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.UK);
    mCalendar.setTime(calendar.getTime());
    String res = mCalendar.get(Calendar.WEEK_OF_YEAR) + "";
    if (currentCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
      res += " năm " + calendar.get(Calendar.YEAR);
    }
    return res;
  }

  public static TransactionsFragment newInstance(int typeFilter) {
    TransactionsFragment fragment = new TransactionsFragment();
    // The period type is 0 day, 1 week, 2 month or 3 year, as read by setupListDate.
    fragment.typeFilter = typeFilter;
    return fragment;
  }


  @BindView(R.id.tab_layout_fragment__transactions) TabLayout tabLayout;
  @BindView(R.id.viewpager_fragment_transactions) ViewPager viewPager;
  private OnTransactionsFragmentListener listener;
  private TransactionsViewPagerAdapter adapter;
  private List<Date> listDate;
  private int typeFilter;

  private void setupListDate() {
    AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        listDate = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        switch (typeFilter) {
          case 0:
            // The calendar starts 25 periods back. The loop adds one period before each add, so
            // the 50 dates run from 24 periods back to 25 ahead, and index 24 is the current
            // period. Any other typeFilter adds nothing, which gives 50 identical dates.
            calendar.add(Calendar.DAY_OF_MONTH, -25);
            break;
          case 1:
            calendar.add(Calendar.WEEK_OF_YEAR, -25);
            break;
          case 2:
            calendar.add(Calendar.MONTH, -25);
            break;
          case 3:
            calendar.add(Calendar.YEAR, -25);
            break;
        }

        for (int i = 0; i < 50; i++) {
          switch (typeFilter) {
            case 0:
              calendar.add(Calendar.DAY_OF_MONTH, 1);
              break;
            case 1:
              calendar.add(Calendar.WEEK_OF_YEAR, 1);
              break;
            case 2:
              calendar.add(Calendar.MONTH, 1);
              break;
            case 3:
              calendar.add(Calendar.YEAR, 1);
              break;
          }
          listDate.add(calendar.getTime());
        }

        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread once the list is built. A new adapter is created on every run.
        adapter = new TransactionsViewPagerAdapter(getChildFragmentManager(), typeFilter, "0", listDate);

        final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            viewPager.getCurrentItem();
            // Only the page that becomes selected is told to load its data, so pages fill on
            // demand. The lookup returns null if that page is not registered yet.
            TransactionPagerFragment transactionPagerFragment = (TransactionPagerFragment) adapter.getRegisteredFragment(position);
            if (transactionPagerFragment != null) transactionPagerFragment.generateData();

          }

          @Override
          public void onPageScrollStateChanged(int state) {

          }
        };

        adapter.addOnCompleteInstantiateItem(new TransactionsViewPagerAdapter.InstantiateItemCompleteListener() {
          @Override
          public void onFinishLoadFirstTime() {
            // When the adapter first finishes instantiating pages, the current period's page is
            // loaded by hand. The selection below can happen before that page exists.
            pagerListener.onPageSelected(24);
          }
        });
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(pagerListener);

        // Guard for the size check. It holds whenever the list has its full 50 entries.
        if (listDate.size() > 24) {
          viewPager.setCurrentItem(24, true);
        }
        // Keeps one page on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(1);
      }
    };
    asyncTask.execute();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupListDate();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result from the create screen rebuilds the pages; any other result leaves them as
    // they are.
    if (requestCode == REQUEST_CREATE_NEW_TRANSACTION && resultCode == Activity.RESULT_OK) {
      listDate.clear();
      setupListDate();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  public void onChangeTypeFilter(int typeFilter) {
    // The same filter returns early, so the pager is not rebuilt and reset to the current period.
    if (this.typeFilter == typeFilter) {
      return;
    }
    this.typeFilter = typeFilter;
    listDate.clear();
    setupListDate();
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_transactions, container, false);
    // Fills the @BindView fields and wires the click handler. The returned unbinder is not kept.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.floating_button_fragment_transactions_create)
  void onFloatingActionButtonCreateClick(){
    // Started for a result so that onActivityResult can rebuild the pages after a transaction is
    // created.
    startActivityForResult(new Intent(getActivity(), CreateNewTransactionActivity.class), REQUEST_CREATE_NEW_TRANSACTION);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  public void setListener(OnTransactionsFragmentListener listener) {
    this.listener = listener;
  }

  public interface OnTransactionsFragmentListener {
  }
}
