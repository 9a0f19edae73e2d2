/*
 * Shows this year's inventory list for a selected category in one pager page, loading it from the
 * inventory service one page of 50 at a time and copying each received item into the local
 * database. ini resets the list and page counter and builds a new adapter, and executeUpdateV2
 * sends the request. Its callback appends the results, keeps one trailing null after the newest
 * items, and sets isLastPage when an empty page arrives. The fields page, isLoading, isLastPage
 * and objects are shared by the scroll listener and the callbacks. Loads start from onStart or
 * setUserVisibleHint when the host pager is at index 4, and also from a swipe refresh, a category
 * pick or scrolling near the end.
 */
package vn.valbetia.servicehour.presentation.view.fragment.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryListModelV2;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryModel;
import vn.valbetia.servicehour.data.local.model.inventory.server.ResultInventoryV2;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryDetailActivity;
import vn.valbetia.servicehour.presentation.view.activity.inventory.InventoryMainActivity;
import vn.valbetia.servicehour.presentation.view.adapter.inventory.InventoryAdapterV2;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.db.inventory.InsertInventory;
import vn.valbetia.servicehour.task.it.PagerInventoryFragmentListener;

public class PagerInventoryYearFragment extends APageInventoryFragment {
  private static final String TAG = PagerInventoryYearFragment.class.getSimpleName();

  @BindView(R.id.tv_fragment_pager_inventory_name)
  TextView tvName;
  @BindView(R.id.tv_fragment_pager_inventory_total_in)
  TextView tvTotalIn;
  @BindView(R.id.tv_fragment_pager_inventory_total_out)
  TextView tvTotalOut;
  @BindView(R.id.tv_fragment_pager_inventory_total_balance)
  TextView tvTotalBalance;
  @BindView(R.id.swipe_activity_inventory_today)
  SwipeRefreshLayout swipe;
  @BindView(R.id.pv_fragment_pager)
  ProgressView pvLoading;

  /**
   * Holds the host activity when it implements the listener and stays null otherwise, in which
   * case a swipe refresh does not reload.
   */
  private PagerInventoryFragmentListener listener;
  /**
   * Rows given to the adapter: server items in arrival order, plus one trailing null after each
   * non-empty page until the next page or an empty page removes it.
   */
  private List<Object> objects;
  private InventoryAdapterV2 adapterV2;

  /**
   * Next page number to request. ini sets it to 1, and it advances only when a page comes back
   * non-empty.
   */
  private int page;
  /**
   * isLoading blocks overlapping scroll-triggered requests. isLastPage is set when a page comes
   * back empty and stops scroll loading until ini runs again.
   */
  private boolean isLoading = false, isLastPage;

  /**
   * A scroll triggers the next request once the last visible position is within visibleThreshold
   * of the item count. Example: with 51 rows (50 items and the trailing null), the next load
   * starts when position 50 is visible, since 51 <= 50 + 1.
   */
  private int totalItemCount, lastVisibleItem, visibleThreshold = 1;
  private boolean isFirstTime = true;
  private Boolean isStarted = false, isVisible = false;
  /**
   * Counts onStart calls so that only the first start can trigger a load. Later loads come from
   * setUserVisibleHint.
   */
  private int countStart = 1;

  public PagerInventoryYearFragment() {}

  public static PagerInventoryYearFragment newInstance() {
    return new PagerInventoryYearFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pager_inventory, container, false);
    ButterKnife.bind(this, view);
    swipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));

    // setup layout
    setEvent();
    setupTitle();
    setupRecyclerView();

    return view;
  }

  private void setupRecyclerView() {
    rvInventoryTransaction.setLayoutManager(new LinearLayoutManager(getContext()));
    rvInventoryTransaction.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isLastPage) {
          return;
        }
        // Both values are recomputed on every scroll event, and the cast relies on the layout
        // manager set just above.
        totalItemCount = ((LinearLayoutManager) rvInventoryTransaction.getLayoutManager()).getItemCount();
        lastVisibleItem = ((LinearLayoutManager) rvInventoryTransaction.getLayoutManager()).findLastVisibleItemPosition();
        // isLoading is set before the request, so further scroll events wait until the callback or
        // the offline branch clears it.
        if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
          isLoading = true;
          executeUpdateV2();
        }
      }
    });
  }

  private void setupTitle() {
    tvName.setText(getResources().getString(R.string.activity_create_new_inventory_name));
    tvTotalIn.setText(getResources().getString(R.string.input));
    tvTotalOut.setText(getResources().getString(R.string.export));
    tvTotalBalance.setText(getResources().getString(R.string.inventory));
  }

  private void setEvent() {
    this.setOnClickCategoriesListener(new OnClickCategoriesListener() {
      @Override
      public void onClickItemCategory(CategoryModel categoryModel) {
        // A category pick replaces the filter sent as stock_cateid and reloads from page 1.
        categoryFilter = categoryModel;
        ini();
      }
    });
    swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // With no connection, the refresh spinner is stopped here, because no request will stop
        // it.
        if (CheckingInternet.checkingInternet(getActivity())) {
          if (listener != null) {
            ini();
          }
        } else {
          swipe.setRefreshing(false);
          AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
        }
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof PagerInventoryFragmentListener) {
      listener = (PagerInventoryFragmentListener) context;
    }
  }

  /**
   * Starts a fresh first page: a new list, page 1 and scroll loading enabled again, followed by a
   * new request and a new adapter.
   */
  private void ini() {
    objects = new ArrayList<>();
    page = 1;
    isLastPage = false;
    setupListAdapter();
  }

  private void setupListAdapter() {
    // The request is started first. Its response callback appends to objects and notifies
    // adapterV2, and both are assigned before this method returns.
    executeUpdateV2();
    // setup adapter
    adapterV2 = new InventoryAdapterV2(getActivity(), objects);
    // open the detail screen of the clicked item
    adapterV2.setListener(new InventoryAdapterV2.OnInventoryCLickListener() {
      @Override
      public void onClick(InventoryListModelV2 data) {
        Intent intent = new Intent(getActivity(), InventoryDetailActivity.class);
        // A missing or empty id maps to 0, as when saving. Any other id must be a numeric string.
        intent.putExtra("inventory_id", (data.getId() != null && !data.getId().equals("")) ? Long.parseLong(data.getId()) : 0L);
        // typeFilter 4 is the same value sent as the type parameter in the server request.
        intent.putExtra("typeFilter", 4);
        intent.putExtra("display_to_primary_unit", data.getDisplay_to_primary_unit());
        intent.putExtra("vn.valbetia.servicehour.inventory.INVENTORY_SELECTION_SEND_TITLE", data.getName());
        startActivity(intent);
      }
    });
    rvInventoryTransaction.setAdapter(adapterV2);
  }

  /**
   * Requests one page of this year's inventory. Without a connection it only clears isLoading,
   * stops the refresh spinner and shows a network dialog, so a later scroll or refresh can retry.
   */
  private void executeUpdateV2() {
    if (CheckingInternet.checkingInternet(MyApp.getAppContext())) {
      new AsyncTask<Void, Void, Void>() {
        Map<String, String> params = new HashMap<>();

        @Override
        protected void onPreExecute() {
          super.onPreExecute();
          // The progress view is shown only for the first page, because later pages only extend
          // the list.
          if (page == 1) pvLoading.start();

          params.put("token", GetDataToCommunicate.returnToken(getActivity()));
          params.put("shop_id", GetDataToCommunicate.returnShopId(getActivity()));
          params.put("type", "4");
          // The current year in yyyy form selects the period.
          params.put("data", GetDataToCommunicate.convertDate("yyyy", Calendar.getInstance().getTime()));
          params.put("page", page + "");
          params.put("limit", "50");
          // categoryFilter must be set before any load, because its server id is read here.
          params.put("stock_cateid", categoryFilter.getCatagoryServerId());
        }

        @Override
        protected Void doInBackground(Void... voids) {
          // enqueue returns at once, so this background step only starts the call, and all result
          // handling happens in the callbacks.
          ApiUtils.getInventoryService().onGetV2(params).enqueue(new Callback<ResultInventoryV2>() {
            // Shared failure path: it allows loading again and stops both indicators. The dialog
            // is skipped once the fragment is detached, because it needs the fragment manager and
            // resources.
            private void uiError() {
              isLoading = false;
              pvLoading.stop();
              swipe.setRefreshing(false);
              if (isAdded()) {
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_netword_name));
              }
            }

            @Override
            public void onFailure(Call<ResultInventoryV2> call, Throwable t) {
              uiError();
            }

            @Override
            public void onResponse(Call<ResultInventoryV2> call, Response<ResultInventoryV2> response) {
              // A non-2xx response and a body whose status is not success both end in uiError.
              if (!response.isSuccessful()) {
                uiError();
                return;
              }
              if (response.body().getStatus().equals("success")) {
                pvLoading.stop();
                swipe.setRefreshing(false);

                // Only the list in the first subdata entry is read, and an empty list marks the
                // end of paging.
                if (response.body().getData().getSubdata().get(0).getData().size() > 0) {
                  page++;
                  for (InventoryListModelV2 mData : response.body().getData().getSubdata().get(0).getData()) {
                    // Each item is looked up locally by its id, with a missing or empty id mapping
                    // to 0. It is then inserted if absent or updated with the same values: null
                    // text becomes empty, empty numeric strings become 0, and the current time is
                    // stored.
                    InventoryModel checking = WorkWithDb.getInstance().getInventory((mData.getId() != null && !mData.getId().equals("")) ? Long.parseLong(mData.getId()) : 0);
                    if (checking == null) {
                      InsertInventory.insert(
                          getActivity(),
                          (mData.getName() == null) ? "" : mData.getName(),
                          (mData.getTotal_balance() != null && !mData.getTotal_balance().equals("")) ? mData.getTotal_balance() : "0",
                          (mData.getMinimum_stockalert() != null && !mData.getMinimum_stockalert().equals("")) ? mData.getMinimum_stockalert() : "0",
                          (mData.getPrimary_unit() == null) ? "" : mData.getPrimary_unit(),
                          (mData.getDisplay_unit() == null) ? "" : mData.getDisplay_unit(),
                          (mData.getDisplay_to_primary_unit() != null && !mData.getDisplay_to_primary_unit().equals("")) ? mData.getDisplay_to_primary_unit() : "0",
                          GetDataToCommunicate.convertObjectToString(mData.getStockCatename()),
                          GetDataToCommunicate.convertObjectToString(mData.getSupplierName()),
                          (mData.getId() != null && !mData.getId().equals("")) ? Long.parseLong(mData.getId()) : 0,
                          new Date().getTime(),
                          GetDataToCommunicate.parseStringToLong(mData.getStockCateid()),
                          GetDataToCommunicate.parseStringToInt(mData.getSupplierId()),
                          0, GetDataToCommunicate.convertObjectToString(mData.getCode()), "",
                          (mData.getPrice() != null && !mData.getPrice().equals("")) ? Double.valueOf(mData.getPrice()) : 0.,
                          GetDataToCommunicate.parseStringToDouble(mData.getAvgprice())
                      );
                    } else {
                      InsertInventory.update(
                          getActivity(),
                          (mData.getName() == null) ? "" : mData.getName(),
                          (mData.getTotal_balance() != null && !mData.getTotal_balance().equals("")) ? mData.getTotal_balance() : "0",
                          (mData.getMinimum_stockalert() != null && !mData.getMinimum_stockalert().equals("")) ? mData.getMinimum_stockalert() : "0",
                          (mData.getPrimary_unit() == null) ? "" : mData.getPrimary_unit(),
                          (mData.getDisplay_unit() == null) ? "" : mData.getDisplay_unit(),
                          (mData.getDisplay_to_primary_unit() != null && !mData.getDisplay_to_primary_unit().equals("")) ? mData.getDisplay_to_primary_unit() : "0",
                          GetDataToCommunicate.convertObjectToString(mData.getStockCatename()),
                          GetDataToCommunicate.convertObjectToString(mData.getSupplierName()),
                          (mData.getId() != null && !mData.getId().equals("")) ? Long.parseLong(mData.getId()) : 0,
                          new Date().getTime(),
                          GetDataToCommunicate.parseStringToLong(mData.getStockCateid()),
                          GetDataToCommunicate.parseStringToInt(mData.getSupplierId()),
                          0, GetDataToCommunicate.convertObjectToString(mData.getCode()), "",
                          (mData.getPrice() != null && !mData.getPrice().equals("")) ? Double.valueOf(mData.getPrice()) : 0., GetDataToCommunicate.parseStringToDouble(mData.getAvgprice())
                      );
                    }
                  }
                  // page was just advanced, so a value above 2 means an earlier page already added
                  // a trailing null, which is dropped before appending. Example: the first page
                  // moves page from 1 to 2 and removes nothing, and the second moves it to 3 and
                  // removes one null.
                  if (page > 2) {
                    objects.remove(objects.size() - 1);
                  }
                  objects.addAll(response.body().getData().getSubdata().get(0).getData());
                  // One trailing null is kept after the newest items while more pages may follow.
                  objects.add(null);
                  adapterV2.notifyDataSetChanged();
                } else {
                  // A page value of 2 or more means a non-empty page left a trailing null to
                  // remove. An empty first page leaves the list as it is.
                  if (page >= 2) {
                    objects.remove(objects.size() - 1);
                    adapterV2.notifyDataSetChanged();
                  }
                  isLastPage = true;
                }

                isLoading = false;
              } else {
                uiError();
              }
            }
          });
          return null;
        }
      }.execute();
    } else {
      isLoading = false;
      swipe.setRefreshing(false);
      AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.update_string), getResources().getString(R.string.attention_dialog_title_network));
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    isStarted = true;
    // Loads only on the first start while visible, and only when the host pager is at index 4 and
    // the views are bound, which a non-null pvLoading shows.
    if (isVisible && isStarted) {
      if (countStart == 1) {
        // The current activity from MyApp must be an InventoryMainActivity, or this cast throws.
        InventoryMainActivity activity = (InventoryMainActivity) MyApp.getActivity();
        if (activity.INDEX_PAGER == 4 && pvLoading != null) {
          ini();
          countStart = 1;
        }
      }
    }
    // countStart grows on every start, so from the second start on the block above is skipped.
    // Example: the first start sees 1 and leaves 2, and the next sees 2 and leaves 3.
    countStart++;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isVisible = isVisibleToUser;
    // Each time the page becomes visible after a start, the list reloads from page 1, under the
    // same pager index and bound-view checks as in onStart.
    if (isStarted && isVisible) {
      InventoryMainActivity activity = (InventoryMainActivity) MyApp.getActivity();
      if (activity.INDEX_PAGER == 4 && pvLoading != null) {
        ini();
      }
    }
  }
}
