/*
 * Shows the shop's extras as one list of category headers, each followed by its extras, built from
 * the JSON stored on the local shop record, and lets the user open, sort or delete them.
 * onCreateView binds views and stores the fragment manager and activity in static fields, then
 * onActivityCreated calls initialize, which builds the list and attaches a new adapter. A delete
 * runs a server request in an AsyncTask whose callback sends string codes through threadMsg to the
 * handler, which shows dialogs or toasts and calls refresh on success. Scroll gestures go to an
 * optional OnCallbackReceived as codes 1 to 3.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ToppingNoteFragment;
import vn.valbetia.servicehour.presentation.server_interface.UpdateShop;
import vn.valbetia.servicehour.presentation.view.activity.CreateUpdateExtraActivity;
import vn.valbetia.servicehour.presentation.view.activity.topping.SortToppingActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ListExtraObjectAdapter;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 *
 * Lists the shop's extra objects grouped by category
 *
 */
public class ListExtraObjectFragment extends BaseFragment implements ListExtraObjectAdapter.OnItemClickListener, ProgressDialog.DialogButtonClickListener {
    private static final String TAG = ListExtraObjectFragment.class.getSimpleName();

    private static final String ARGUMENT_KEY_CATEGORY_ID = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_ID";
    private static final String ARGUMENT_KEY_CATEGORY_NAME = "vn.valbetia.servicehour.ARGUMENT_CATEGORY_NAME";

    private LinearLayoutManager linearLayoutManager;
    /**
     * These static fields are shared by every instance of the fragment and keep whatever value any
     * instance wrote last.
     */
    private static FragmentManager fragmentManager;
    private static int scrollDy;
    private static androidx.fragment.app.FragmentActivity activity;

    /**
     * Categories from the database with a synthetic "0" no-category entry at index 0; filled only
     * when the shop has extras, and read by hasCategory.
     */
    private List<CategoryModel> categories;
    private List<Object> listCategoryAndExtra;
    /**
     * Extras parsed from the shop JSON; each extra is removed once it matches a category, so
     * afterwards the list holds only extras whose category id matched none.
     */
    private ArrayList<ExtraObject> extraObjectModelArrayList;

    private static ProgressDialog progressDialog;

    @BindView(R.id.rv_extra_objects)
    RecyclerView rvExtraObjects;

    private ListExtraObjectAdapter adapter;

    @BindView(R.id.containers_list_event_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_notify_empty)
    TextView tvNotify;

    private OnCallbackReceived mCallback;
    /**
     * Last code sent to mCallback: 1 while dragging, 2 on idle after a last step of zero or
     * towards the start, 3 on idle after a step towards the end.
     */
    private int data = 0;

    public interface OnCallbackReceived {
        void Update(int data);
    }

    /********************************************************
     *
     * Handler
     *
     ********************************************************/
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message carries a numeric code as a string under "message", as threadMsg puts
            // it there; a message without that key is ignored.
            String messageFromServer = msg.getData().getString("message");
            if (messageFromServer != null) {
                try {
                    // Codes: 3 shows progress, 4 and 10 show the note error dialog, 5 dismisses
                    // progress, 7 toasts success and rebuilds the list, 11 shows a disconnect
                    // notice; any other code, such as the 9 sent after a delete, hits default.
                    switch (Integer.parseInt(messageFromServer)) {
                        case 3:
                            progressDialog.showDialog();
                            break;
                        case 4:
                            AttentionDialog.show(getFragmentManager(), getActivity().getResources().getString(R.string.title_notes), getActivity().getResources().getString(R.string.message_error_create_note_to_server));
                            break;
                        case 5:
                            // dismiss progress
                            try {
                                // progressDialog is static and is assigned only in the delete
                                // task's onPreExecute, so it can still be null when this code
                                // arrives.
                                progressDialog.cancelDialog();
                            } catch (NullPointerException re) {
                                Log.e("ERROR", "NullPointerException: " + re);
                            }
                            break;
                        // server ok
                        case 7:
                            CustomToast.customToast(getActivity().getResources().getString(R.string.message_success), getActivity());
                            // The success callback updates the shop record before sending 7, so
                            // the rebuilt list no longer contains the deleted extra.
                            refresh();
                            break;
                        case 10:
                            AttentionDialog.show(getFragmentManager(), getActivity().getResources().getString(R.string.title_notes), getActivity().getResources().getString(R.string.message_error_create_note_to_server));
                            break;
                        case 11:
                            AttentionDialog.show(getFragmentManager(), getActivity().getResources().getString(R.string.title_notes)
                                    , getActivity().getResources().getString(R.string.message_error_disconnect));
                            break;

                        default:
                            break;
                    }
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + e);
                }
            }
        }
    };

    public static ListExtraObjectFragment newInstance() {
        return new ListExtraObjectFragment();
    }

    private void setupUI() {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvExtraObjects.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds the adapter list and sets which of the list and the empty view is visible. With
     * non-empty extra JSON it walks the categories in order, adds each header once with its
     * extras, then places the extras that matched no category. Empty JSON shows rlEmpty and
     * returns an empty list; with no shop record the list is also empty and visibility is left
     * unchanged.
     */
    private List<Object> initDataCategoryAndExtra() {
        List<Object> tempList = new ArrayList<>();
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(getActivity()));

        if (shop != null) {
            String extraObjectString = shop.getExtra();
            if (extraObjectString != null && !shop.getExtra().equals("")) {
                rlEmpty.setVisibility(View.GONE);
                rvExtraObjects.setVisibility(View.VISIBLE);

                categories = WorkWithDb.getInstance().getAllHaveFlagMenus();

                // The synthetic category with server id "0" goes first, so extras whose category
                // id is "0" are grouped under the no-category title at the top.
                CategoryModel categoryView = new CategoryModel();
                categoryView.setTimeModified(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                categoryView.setCatagoryServerId("0");
                categoryView.setName(getActivity().getResources().getString(R.string.title_no_category));
                categories.add(0, categoryView);

                extraObjectModelArrayList = ToppingNoteFragment.getExtraObjectFromJsonObject(getActivity(), shop.getExtra());
                // Extras are appended in list order, so sorting here fixes their order within each
                // category.
                Collections.sort(extraObjectModelArrayList);

                boolean flag = false;

                List<ExtraObject> tempObject = new ArrayList<>();
                for (CategoryModel category : categories) {
                    tempObject.clear();
                    for (int j = 0; j < extraObjectModelArrayList.size(); j++) {
                        ExtraObject extra = extraObjectModelArrayList.get(j);

                        if (extra.getCategoryId().equalsIgnoreCase(category.getCatagoryServerId())) {

                            if (!tempList.contains(category)) {
                                tempList.add(category);
                            }

                            tempObject.add(extra);
                            // Removing the match and stepping j back keeps the next extra, which
                            // has shifted into slot j, from being skipped; with [a(A), b(A)], a is
                            // removed at j=0, j drops to -1, the loop raises it to 0 and b is
                            // found.
                            extraObjectModelArrayList.remove(j);
                            j--;
                        }
                    }

                    if (tempObject.size() > 0) {
                        for (ExtraObject menuExtra : tempObject) {
                            tempList.add(menuExtra);
                        }
                    }
                }

                // Extras without a known category go before the first real category
                if (extraObjectModelArrayList.size() > 0) {
                    // Example: categories [0, A] with extras e1(A), e2(X), e3(0) give [cat0, e3,
                    // catA, e1] and leave e2 over; the scan skips cat0, stops at catA (i=2) and
                    // inserts e2 there, giving [cat0, e3, e2, catA, e1].
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i) instanceof CategoryModel) {
                            if (!((CategoryModel) tempList.get(i)).getCatagoryServerId().equalsIgnoreCase("0")) {
                                for (int j = 0; j < extraObjectModelArrayList.size(); j++) {
                                    tempList.add(i, extraObjectModelArrayList.get(j));
                                    // i moves past each inserted extra, so the next leftover goes
                                    // after the one before it and their sorted order is kept.
                                    i++;
                                }

                                flag = true;

                                break;
                            }
                        }
                    }
                    // flag stays false when tempList holds no category other than "0", for example
                    // when every matched extra is in no-category or none matched; the leftover
                    // extras are then appended at the end.
                    if (!flag) {
                        for (ExtraObject menuExtra : extraObjectModelArrayList) {
                            tempList.add(menuExtra);
                        }
                    }
                }
            } else {
                rvExtraObjects.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);

                // An empty click listener makes the empty view clickable, so it consumes taps
                // instead of letting them reach views beneath it.
                rlEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        return tempList;

    }

    /**
     * Reads the static activity that onCreateView sets, so it must run after the view exists; each
     * call builds a new list and adapter instead of updating the old ones.
     */
    public void initialize() {
        /*******************************
         * Create data
         *******************************/
        listCategoryAndExtra = initDataCategoryAndExtra();
        adapter = new ListExtraObjectAdapter(activity, listCategoryAndExtra);
        adapter.setOnClickListener(this);
        rvExtraObjects.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onCategorySortClick(CategoryModel category) {
        Intent intent = new Intent(getActivity(), SortToppingActivity.class);
        intent.putExtra("CategoryServerId", category.getCatagoryServerId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(ExtraObject extraModel) {
        showDialogCreateUpdateExtra(extraModel);
    }

    /**
     * When offline, only a network notice is shown. Otherwise a confirm dialog opens whose
     * positive button reads "no" and only closes it, while the negative button reads "yes" and
     * starts the delete.
     */
    @Override
    public void onChildDeleteClick(final ExtraObject extraObject) {
        if(CheckingInternet.checkingInternet(getActivity())) {
            boolean darkMode = ThemeManager.getInstance().getCurrentTheme() == 0;
            SimpleDialog.Builder builder = new SimpleDialog.Builder(darkMode ? R.style.SimpleDialogLight : R.style.SimpleDialog) {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    super.onPositiveActionClicked(fragment);
                }

                @Override
                public void onNegativeActionClicked(DialogFragment fragment) {
                    final Map params = new HashMap<>();
                    params.put("token", GetDataToCommunicate.returnToken(getActivity()));
                    params.put("id", extraObject.getId());
                    params.put("category_id", extraObject.getCategoryId());
                    params.put("shop_id", GetDataToCommunicate.returnShopId(getActivity()));

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                            // This runs on the UI thread before the request; the dialog's button
                            // calls onButtonClickListener, which only closes the dialog and leaves
                            // the request running.
                            progressDialog = new ProgressDialog(getActivity(), getActivity().getResources().getString(R.string.dialog_process_delete_option));
                            progressDialog.setDialogButtonClickListener(ListExtraObjectFragment.this);
                            progressDialog.showDialogWithButton();
                        }

                        @Override
                        protected Void doInBackground(Void... params1) {
                            // Results reach the UI only as codes passed to threadMsg, which posts
                            // them to the handler's thread.
                            UpdateShop updateShop = new UpdateShop();
                            updateShop.setCallback(new Callback<ResultNoDataModel>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    error.printStackTrace();
                                    // Connection problem
                                    threadMsg("10");
                                    threadMsg("5");
                                }

                                @Override
                                public void success(ResultNoDataModel resultNoDataModel, Response response) {

                                    new Gson().toJson(resultNoDataModel);
                                    if (resultNoDataModel != null) {
                                        // Only a status of exactly "success" counts; the returned
                                        // data replaces the shop's stored extra JSON, so the local
                                        // record matches before code 7 rebuilds the list.
                                        if (resultNoDataModel.getStatus().equals("success")) {
                                            ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(getActivity()));
                                            shop.setExtra(resultNoDataModel.getData());
                                            WorkWithDb.getInstance().update(shop);

                                            threadMsg("7");
                                            threadMsg("5");
                                            threadMsg("9");
                                        } else {
                                            // Any other status, or a null body, sends error 4 and
                                            // then 5 to close the progress dialog.
                                            Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                            threadMsg("4");
                                            threadMsg("5");
                                        }
                                    } else {
                                        Log.e("ERROR", "Error null object");
                                        threadMsg("4");
                                        threadMsg("5");
                                    }
                                }
                            });
                            updateShop.delete(params);

                            return null;
                        }
                    }.execute();

                    super.onNegativeActionClicked(fragment);
                }
            };

            // The title shows the extra's category; an empty or "0" id, or an id with no local
            // category (the null lookup throws and is caught), gets the no-category title.
            String categoryName = "";
            if (TextUtils.isEmpty(extraObject.getCategoryId()) || extraObject.getCategoryId().equalsIgnoreCase("0")) {
                categoryName = getResources().getString(R.string.title_no_category);
            } else {
                try {
                    categoryName = WorkWithDb.getInstance().getCateByServerId(extraObject.getCategoryId()).getName();

                } catch (NullPointerException npe) {
                    categoryName = getResources().getString(R.string.title_no_category);
                }
            }

            // The message is empty and the question is in the title, for example the delete label
            // followed by "Name" (Category).
            builder.message("")
                    .title(getResources().getString(R.string.dialog_delete) + " \"" + extraObject.getName() + "\" (" + categoryName + ")")
                    .positiveAction(getResources().getString(R.string.no))
                    .negativeAction(getResources().getString(R.string.yes));
            DialogFragment fragment = DialogFragment.newInstance(builder);
            fragment.show(getFragmentManager(), null);
        } else {
            AttentionDialog.show(getFragmentManager(), getActivity().getResources().getString(R.string.title_notes), getActivity().getString(R.string.attention_dialog_title_network));
        }
    }

    /*********************************************************
     *
     * Dialog add Extra
     *
     *********************************************************/
    private void showDialogCreateUpdateExtra(ExtraObject extra) {
        // Opens the edit screen with the extra itself, topping type 0, and a flag telling whether
        // its category id matches a loaded category.
        Intent intent = new Intent(getActivity(), CreateUpdateExtraActivity.class);
        intent.putExtra("EXTRA_OBJECT", extra);
        intent.putExtra("TYPE_OF_TOPPING", 0);
        if (hasCategory(extra.getCategoryId())) {
            intent.putExtra("HAS_CATEGORY", true);
        } else {
            intent.putExtra("HAS_CATEGORY", false);
        }
        startActivity(intent);
    }

    private boolean hasCategory(String categoryId) {
        // The scan ignores case, and because categories contains the "0" entry, an extra with
        // category id "0" counts as having a category.
        for (CategoryModel cat : categories) {
            if (cat.getCatagoryServerId().equalsIgnoreCase(categoryId)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_extra_object, container, false);
        ButterKnife.bind(this, view);

        fragmentManager = getFragmentManager();
        activity = getActivity();

        setupUI();
        setEventScroll();
        return view;
    }

    /********************************************************
     *
     * Thread for handler
     *
     ********************************************************/
    private void threadMsg(String msg) {
        // Wraps a non-empty code in a Bundle under "message" and posts it to the handler, so codes
        // sent from any thread are handled in order on its looper thread.
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", msg);
            msgObj.setData(b);
            handler.sendMessage(msgObj);
        }
    }

    private void setEventScroll() {
        rvExtraObjects.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollDy = dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mCallback == null)
                    return;

                // Example: a drag reports 1; when it settles, a last step of dy=12 reports 3 and
                // resets scrollDy to 0, while a last step of dy=-5 or 0 reports 2 and leaves
                // scrollDy as it is.
                if (recyclerView.SCROLL_STATE_DRAGGING == newState) {
                    data = 1;
                    mCallback.Update(data);
                }
                if (recyclerView.SCROLL_STATE_IDLE == newState) {
                    if (scrollDy <= 0) {
                        data = 2;
                        mCallback.Update(data);
                    }else{
                        scrollDy = 0;
                        data = 3;
                        mCallback.Update(data);
                    }
                }
            }
        });
    }

    @Override
    public void onButtonClickListener() {
        // The progress dialog's button calls this; the null check covers the case where no delete
        // has created the static dialog yet.
        if (progressDialog != null) progressDialog.cancelDialog();
    }

    public interface OnDateIniSelectedListener {
        void onDateIniSelected(int ini);
    }

    /**
     * Rebuilds the list and adapter from the current shop record; the handler calls this after a
     * successful delete.
     */
    public void refresh ( ) {
        initialize();
    }

    /**
     * If no callback is set, scroll state changes are ignored, but onScrolled still records
     * scrollDy.
     */
    public void setmCallback (OnCallbackReceived listener) {
        this.mCallback = listener;
    }
}
