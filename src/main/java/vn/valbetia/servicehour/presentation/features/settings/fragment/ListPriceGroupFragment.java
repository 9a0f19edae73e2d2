/*
 * Lists the price groups stored locally for the logged-in shop, lets the user add, open or delete
 * them, and refreshes them from the server. onViewCreated finds the views, reads the token and
 * shop id from the login preferences, wires the listeners and loads the list. setUpData rereads
 * the local database, and checkUI switches between the list and the empty-state panel. A refresh
 * runs the repository call on a new thread and posts its outcome to the UI handler. A delete calls
 * the server first and removes the local row only when the reply confirms it. Toasts go through
 * the presenter passed to setPresenter.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.views.llm.LinearLayoutManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupDeleteResultModel;
import vn.valbetia.servicehour.data.repository.price_group.DataSourcePriceGroup;
import vn.valbetia.servicehour.data.repository.price_group.RepositoryPriceGroup;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.price_group.PriceGroupDeleteService;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.AddPriceRoomActivity;
import vn.valbetia.servicehour.presentation.view.adapter.PriceItemRoomNameAdapter;

public class ListPriceGroupFragment extends Fragment {

    public static String TAG = "ListPriveGroupActivity";
    LinearLayout containers;
    RecyclerView mListEvent;
    TextView tvNotify;
    PriceItemRoomNameAdapter mAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last vertical scroll delta seen, used to decide whether the add button reappears
     * when scrolling stops.
     */
    private int scrollOffset;
    List<PriceGroupMasterModel> mListPriceGroup;
    FloatingActionButton fl_activity_list_prive_group;
    ImageView add_refresh_room;
    /**
     * Starts as an empty string, but onViewCreated overwrites it from preferences, after which it
     * may be null.
     */
    private String shop_id = "";
    private int page = 1;
    private int count = 0;
    private String token = null;
    private SettingPresenter mPresenter;

    public static ListPriceGroupFragment newInstance() {
        return new ListPriceGroupFragment();
    }

    private void addDataDetail(PriceGroupDetailModel priceGroupDetailModel) {
        WorkWithDb.getInstance().insert(priceGroupDetailModel);
    }

    private void removeAlldataDetail(List<PriceGroupDetailModel> detailModels) {
        WorkWithDb.getInstance().deleteAllGroupDetail(detailModels);
    }

    private void removeAlldataMaster(List<PriceGroupMasterModel> masterModels) {
        WorkWithDb.getInstance().deleteAllGroupMaster(masterModels);
    }

    private void addDataMaster(PriceGroupMasterModel priceGroupMasterModel) {
        WorkWithDb.getInstance().insert(priceGroupMasterModel);
        setUpData(shop_id);
    }

    /**
     * Starts the repository fetch on a new thread. Both outcomes are posted back to the main
     * thread, because views may only be changed there.
     */
    private void getListDataFromServer(String token, String shop_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryPriceGroup.getInstance().getAllPriceGroup(new DataSourcePriceGroup.OnGetAll() {
                    @Override
                    public void onGetSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The screen may have been left while the request ran; a detached
                                // fragment has no resources or presenter screen to update.
                                if (!isAdded()) {
                                    return;
                                }
                                // Reads the shop id field at this moment rather than the argument
                                // given when the fetch started.
                                setUpData(ListPriceGroupFragment.this.shop_id);
                                swipeRefreshLayout.setRefreshing(false);
                                mPresenter.showToastAlert(getResources().getString(R.string.notify_data_has_uploaded));
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the spinner is reset; the list keeps what the database held
                                // before.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Must be called before any toast is needed, because the success, delete and failure paths
     * call mPresenter without a null check.
     */
    public ListPriceGroupFragment setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // This menu appears only because onViewCreated calls setHasOptionsMenu(true).
        menuInflater.inflate(R.menu.menu_pricegroup_master, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_price_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.add_refresh_room) {
            getListDataFromServer(token, shop_id);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mListPriceGroup is non-null only after onViewCreated has run and the last reload
        // returned a list, so an earlier resume does not touch unbound views. Otherwise it rereads
        // the database to pick up groups changed while another screen was in front.
        if (null != mListPriceGroup) {
            setUpData(shop_id);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        containers = (LinearLayout) view.findViewById(R.id.containers_list_event_empty);
        mListEvent = (RecyclerView) view.findViewById(R.id.rv_list_event_discount);
        tvNotify = (TextView) view.findViewById(R.id.tv_notify_empty);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.request_swiperefresh);
        fl_activity_list_prive_group = (FloatingActionButton) view.findViewById(R.id.fl_activity_list_prive_group);
        add_refresh_room = (ImageView) view.findViewById(R.id.add_refresh_room);

        mListPriceGroup = new ArrayList<>();
        mListEvent.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new PriceItemRoomNameAdapter(mListPriceGroup, getContext());
        mListEvent.setAdapter(mAdapter);

        // Login values come from private preferences. token and shop_id become null when not
        // stored and are passed on as they are.
        SharedPreferences prefs = getActivity().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
        prefs.getString("vn.mobitouch.login.id", null);
        token = prefs.getString("vn.mobitouch.login.token", null);
        shop_id = prefs.getString("vn.mobitouch.login.shop_id", null);

        // Tapping the empty-state panel opens the add screen with no group, the same as the
        // floating button.
        containers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddPriceRoomActivity.getCallingIntent(getContext()));
            }
        });
        setEvents();
        // This is the first load. The adapter was created with an empty list and is filled only if
        // the database returns rows.
        setUpData(shop_id);


        mAdapter.setListener(new PriceItemRoomNameAdapter.OnRoleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped group to the same screen the add button opens.
                startActivity(AddPriceRoomActivity.getCallingIntent(getContext(), mListPriceGroup.get(position)));
            }

            @Override
            public void onDeleteClick(final int position) {
                // The group is captured now. The delete request sends its master id as a string,
                // along with the token and shop id.
                final PriceGroupMasterModel deleted = mListPriceGroup.get(position);
                Map<String, String> param = new HashMap<>();
                param.put("token", token);
                param.put("shop_id", shop_id);
                param.put("id", "" + deleted.getMaster_id());
                PriceGroupDeleteService priceGroupDeleteService = new PriceGroupDeleteService();
                priceGroupDeleteService.setCallback(new Callback<PriceGroupDeleteResultModel>() {
                    @Override
                    public void success(PriceGroupDeleteResultModel arg1, Response arg2) {
                        // Prefixing an empty string turns a null message into the text "null", so
                        // the comparison below never throws.
                        String message = "" + arg1.getMessage();
                        // The delete counts as done only if the reply text matches the completion
                        // string resource, ignoring case. Any other reply is dropped without a
                        // message.
                        if (message.equalsIgnoreCase(getResources().getString(R.string.condition_complete_from_server))) {
                            // The row taken at the tap is removed, even if the list has been
                            // reloaded or changed while the request was on its way.
                            WorkWithDb.getInstance().delete(deleted);
                            setUpData(shop_id);
                            mPresenter.showToastAlert(getResources().getString(R.string.message_success_delete));

                        }
                    }

                    @Override
                    public void failure(RetrofitError arg0) {
                        // A network or server error leaves both the local row and the list
                        // unchanged.
                        mPresenter.showToastAlert(getResources().getString(R.string.dialog_error_disconnect));
                    }
                });
                priceGroupDeleteService.run(param);
            }
        });
        // Pulling down and tapping the refresh image both trigger the same fetch, and either
        // callback clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListDataFromServer(token, shop_id);
            }
        });
        add_refresh_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListDataFromServer(token, shop_id);
            }
        });
    }

    /**
     * Decides visibility only from the list given, not from what the adapter currently holds.
     */
    private void checkUI(List<PriceGroupMasterModel> list) {
        if (null == list || list.size() == 0) {
            containers.setVisibility(View.VISIBLE);
            mListEvent.setVisibility(View.GONE);

        } else {
            containers.setVisibility(View.GONE);
            mListEvent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces mListPriceGroup with the rows for the given shop id. The adapter is updated only
     * for a non-empty result. After the last group is deleted it keeps its old rows, but checkUI
     * hides the list and shows the empty panel instead.
     */
    private void setUpData(String store_id) {
        mListPriceGroup = WorkWithDb.getInstance().getAllPriceGroupMasterWithShopID(store_id);
        if (null != mListPriceGroup && mListPriceGroup.size() != 0) {
            mAdapter.changeData(mListPriceGroup);
            mAdapter.notifyDataSetChanged();
        }
        checkUI(mListPriceGroup);
    }

    private void setEvents() {
        fl_activity_list_prive_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddPriceRoomActivity.getCallingIntent(getContext()));
            }
        });
        // Tracks scroll direction so the add button hides during a drag and, at rest, decides
        // whether it comes back.
        mListEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the last delta is kept: positive while scrolling toward the end of the
                // list, negative toward the start.
                scrollOffset = dy;
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Hide the add button while dragging; show it again when scrolling stops at or above the previous position
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    fl_activity_list_prive_group.setVisibility(View.GONE);
                }

                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // For example, a last delta of 12 (moving toward the end) keeps the button
                    // hidden and resets the value to 0, while a last delta of -8 or 0 shows it
                    // again.
                    if (scrollOffset <= 0) {
                        fl_activity_list_prive_group.setVisibility(View.VISIBLE);
                    } else {
                        // After this reset, the next stop with no new scroll shows the button.
                        scrollOffset = 0;
                        fl_activity_list_prive_group.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


}
