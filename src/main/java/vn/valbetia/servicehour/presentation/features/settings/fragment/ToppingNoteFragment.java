/*
 * Hosts the list of extra (topping and note) items and the controls around it. On its first view
 * creation it adds a ListExtraObjectFragment to the activity and listens to it through Update,
 * which shows or hides the add button. The add button opens CreateUpdateExtraActivity. The refresh
 * menu item runs PingTask, which shows the progress dialog and hands off to getDataCateFromServer.
 * That method downloads categories on a worker thread, then posts back to the UI thread to close
 * the dialog and refresh shop info. The static helpers turn a JSON object of extras into a sorted
 * ExtraObject list. setPresenter must be called before the menu or download callbacks run, since
 * mPresenter is used without a null check.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.features.tag_note.TagNoteActivity;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.CreateUpdateExtraActivity;
import vn.valbetia.servicehour.presentation.view.fragment.ListExtraObjectFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetClassName;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.RefreshShopInfo;

/**
 * Acts as the progress dialog's button listener (through PingTask) and as the nested list's
 * callback, so the list can switch the add button on and off.
 */
public class ToppingNoteFragment extends Fragment implements ProgressDialog.DialogButtonClickListener, ListExtraObjectFragment.OnCallbackReceived {
    private static final String TAG = ToppingNoteFragment.class.getSimpleName();

    /**
     * Looked up in onViewCreated before setEvents attaches its click handler; Update changes its
     * visibility later.
     */
    FloatingActionButton fl_activity_extra_manage;

    /**
     * Created in onViewCreated. PingTask shows it, and it is closed either by its own button or by
     * the UI post at the end of getDataCateFromServer.
     */
    protected ProgressDialog progressDialog;


    private SettingPresenter mPresenter;
    private Long categoryLocalId = 0L;
    private int rotationCode;
    private RefreshShopInfo refreshShopInfo;


    /**
     * Expects a JSON object keyed by extra id, each value an object whose keys "text", "food_id",
     * "price", "sort", "category_id", "combo" and "tags" fill the ExtraObject. Other keys are
     * ignored. On a parse error the items built so far are returned without sorting.
     */
    public static ArrayList<ExtraObject> convertOldExtraObjectFormat(final Context context, String jsonText) {
        ArrayList<ExtraObject> itemsList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            // Each top-level key becomes one ExtraObject whose id is that key, so
            // {"7":{"text":"Ice","price":"5000"}} gives id "7", name "Ice", price 5000.0 and
            // category "0".
            for (int i = 0; i < jsonObject.length(); i++) {
                ExtraObject extra = new ExtraObject();
                extra.setId(jsonObject.names().getString(i).toString());
                // Default category for entries with no "category_id" key; the loop below
                // overwrites it when the key is present.
                extra.setCategoryId("0");
                // The value is rebuilt from its string form, so a value that is not itself a JSON
                // object throws here and parsing stops at this entry.
                JSONObject childJsonObject = new JSONObject(jsonObject.get(jsonObject.names().getString(i)).toString());
                // Child keys are matched by exact name in whatever order names() returns them; a
                // key that appears in no branch changes nothing.
                for (int j = 0; j < childJsonObject.length(); j++) {
                    if (childJsonObject.names().getString(j).equals("text")) {
                        extra.setName(childJsonObject.get(childJsonObject.names().getString(j)).toString());
                    } else if (childJsonObject.names().getString(j).equals("food_id")) {
                        extra.setFood_id(childJsonObject.get(childJsonObject.names().getString(j)).toString());
                    } else if (childJsonObject.names().getString(j).equals("price")) {
                        String priceKey = childJsonObject.names().getString(j);
                        // An empty-string or JSON null price becomes 0. Any other value is parsed
                        // from its string form, so "15000" gives 15000.0.
                        double price = !childJsonObject.get(priceKey.toString()).equals("")&& !childJsonObject.isNull(priceKey)
                                ? Double.parseDouble(childJsonObject.get(priceKey.toString()).toString())
                                : 0;
                        extra.setPrice(price);
                    } else if (childJsonObject.names().getString(j).equals("sort")) {
                        extra.setSort(GetDataToCommunicate.parseStringToInt(childJsonObject.get(childJsonObject.names().getString(j)).toString()));
                    } else if (childJsonObject.names().getString(j).equals("category_id")) {
                        extra.setCategoryId(childJsonObject.get(childJsonObject.names().getString(j)).toString());
                    } else if (childJsonObject.names().getString(j).equals("combo")) {
                        extra.setCombo(childJsonObject.get(childJsonObject.names().getString(j)).toString());
                    } else if (childJsonObject.names().getString(j).equals("tags")) {
                        extra.setTags(childJsonObject.get(childJsonObject.names().getString(j)).toString());
                    }
                }
                itemsList.add(extra);
            }
            // Ordering comes from ExtraObject's own compareTo, since Collections.sort uses the
            // natural order of its elements.
            Collections.sort(itemsList);

        } catch (Exception ex) {

        }
        return itemsList;
    }

    /**
     * Null or empty text gives an empty list without parsing; any other text is handed to
     * convertOldExtraObjectFormat unchanged.
     */
    public static ArrayList<ExtraObject> getExtraObjectFromJsonObject(Context context, String jsonText) {
        ArrayList<ExtraObject> itemList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(jsonText)) {
                itemList = convertOldExtraObjectFormat(context, jsonText);
            }
        } catch (JsonSyntaxException ex) {
            String s = ex.toString();
        }
        return itemList;
    }

    /**
     * Returns a bare instance; the caller still has to chain setPresenter before the fragment is
     * used.
     */
    public static ToppingNoteFragment newInstance() {
        return new ToppingNoteFragment();
    }

    /**
     * The list fragment is added only on a fresh start. After recreation the fragment manager
     * restores the existing one, and adding another would put a second list in the same container.
     */
    private void setupFragments(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            ListExtraObjectFragment fragment = ListExtraObjectFragment.newInstance();
            // Registers this fragment so the list can call Update and toggle the add button.
            fragment.setmCallback(this);

            ((BaseActivity) getActivity()).addFragment(R.id.fl_create_product1, fragment);
        }
    }

    /**
     * Position 2 shows the add button; 1 and every other value hide it.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void Update(int numPosition) {
        if (numPosition == 1) {
            fl_activity_extra_manage.setVisibility(View.GONE);
        } else if (numPosition == 2) {
            fl_activity_extra_manage.setVisibility(View.VISIBLE);
        } else {
            fl_activity_extra_manage.setVisibility(View.GONE);
        }
    }

    public void getDataCateFromServer(Map<String, String> map) {

        // The category download runs on a new plain thread. All view and dialog work is posted to
        // the UI handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                RepositoryProduct.getInstance().getAllCategory(new DataSourceProduct.OnCategoryListener.OnGetAll() {

                    @Override
                    public void onGetSuccess() {

                    }

                    @Override
                    public void onFailed(String response) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The screen may have been left while the download ran; a
                                // detached fragment has no resources to read.
                                if (!isAdded()) {
                                    return;
                                }
                                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_group_menu),
                                        response);
                            }
                        });
                    }

                });
                // This post is queued as soon as getAllCategory returns, whether or not
                // onGetSuccess or onFailed has fired yet. It closes the progress dialog and, while
                // the screen is still shown, starts the shop info refresh.
                AndroidUtilities.getsUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        // The screen may have been left while the download ran; a detached
                        // fragment has no context to refresh the shop info with.
                        if (!isAdded()) {
                            return;
                        }
                        refreshShopInfo = new RefreshShopInfo(getContext());
                        refreshShopInfo.setOnButtonDialogRefreshShopInfoClickListener(new RefreshShopInfo.OnButtonDialogRefreshShopInfoClickListener() {
                            @Override
                            public void onButtonRefreshShopInfoClickedListener() {
                                reload();
                            }
                        });
                        refreshShopInfo.refresh();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs when the progress dialog's button is tapped, because PingTask.onPreExecute registers
     * this fragment as that dialog's listener.
     */
    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException e) {
            String messageError = getResources().getString(R.string.error_null_pointer_exception)
                    + "disable Cancel button in \n"
                    + " (" + GetClassName.getClassName(getContext()) + "): " + e;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_extra_object_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topping_note, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refresh needs a connection; without one an attention dialog is shown and no download starts.
     * The tag item opens TagNoteActivity and then still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.extra_object_refresh) {
            if (CheckingInternet.checkingInternet(getContext())) {
                new PingTask().execute();

            } else {
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_menu),
                        getResources().getString(R.string.attention_dialog_title_netword_name));
            }

            // Returning true marks the refresh item as handled, so it is not passed on to other
            // handlers.
            return true;
        }else if (item.getItemId() == R.id.mn_activity_extra_object_menu_tag) {
            startActivity(TagNoteActivity.getCallingIntent(getContext()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list is refreshed on every return to the screen, so changes made in
     * CreateUpdateExtraActivity or TagNoteActivity show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /**
     * The preference flag is only read here, never cleared, and onResume runs after onStart and
     * reloads again anyway.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.reload.food", false)) {
            reload();
        }
    }

    /**
     * Order matters: the add button must be looked up before setEvents uses it, and progressDialog
     * must exist before the refresh menu item can run PingTask.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

        fl_activity_extra_manage = view.findViewById(R.id.fl_activity_extra_manage);

        progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_connection_network));
        setupFragments(savedInstanceState);
        setEvents();
    }

    /**
     * Finds the list through the activity's fragment manager at the same container id
     * setupFragments used. If nothing has been added there yet, the call does nothing.
     */
    public void reload() {
        ListExtraObjectFragment listExtraObjectFragment = (ListExtraObjectFragment) getActivity()
                .getSupportFragmentManager().findFragmentById(R.id.fl_create_product1);
        if (listExtraObjectFragment != null) {


            listExtraObjectFragment.refresh();
        }
    }

    /**
     * The add button always starts the editor with a null EXTRA_OBJECT and TYPE_OF_TOPPING 0.
     */
    public void setEvents() {
        fl_activity_extra_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CreateUpdateExtraActivity.class);
                // The cast picks the putExtra(String, Serializable) overload, because a bare null
                // would match several overloads and not compile.
                intent.putExtra("EXTRA_OBJECT", (Serializable) null);
                intent.putExtra("TYPE_OF_TOPPING", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns this so it can be chained onto newInstance().
     */
    public ToppingNoteFragment setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, around doInBackground on a background
     * thread. The success branch changes the dialog title and starts the category download.
     */
    private class PingTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The listener is attached right after the dialog is shown, so its button closes the
            // dialog through onButtonClickListener.
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(ToppingNoteFragment.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean isReachable = true;
            return isReachable;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);

            if (success) {
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                Map<String, String> map = new HashMap<>();
                // Token and shop id are read from local storage at click time and passed to
                // getDataCateFromServer.
                map.put("token", GetDataToCommunicate.returnToken(getContext()));
                map.put("shop_id", SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                getDataCateFromServer(map);
            } else {
                if (PackageName.isCheckPackageName(getContext())) {

                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_error),
                            getResources().getString(R.string.attention_dialog_title_netword_name));
                    progressDialog.cancelDialog();
                }

            }
        }
    }
}
