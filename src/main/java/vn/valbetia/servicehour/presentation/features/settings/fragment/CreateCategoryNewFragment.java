/*
 * Shows the shop's top-level categories in a RecyclerView and lets the user select one, add a new
 * one and rename an existing one. onCreateView binds the list and picks a vertical layout in
 * landscape or a horizontal one otherwise. onActivityCreated then runs initialize, which loads
 * categories, picks a default selection, drops child entries and attaches the adapter. Each
 * selection change is passed on to the CategoryListListener. Adding goes from AddNewCategoryDialog
 * to createNewCategory, which writes locally when offline or posts to the server and writes
 * locally on success; renaming goes through UpdateTask to updateCategoryName. Both end in
 * refreshAdapter, which refills the list handed to the adapter in place, so initialize must have
 * run first.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.CategoryUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.adapter.CreateCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewCategoryDialog;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CreateCategoryNewFragment extends BaseFragment implements CreateCategoryAdapter.OnItemClickListener,
        ProgressDialog.DialogButtonClickListener,
        AddNewCategoryDialog.OnItemClickListener,
        EditDialog.DialogEditButtonClickListener {

    /**
     * Filled by CreateCategoryNewFragment_ViewBinding during ButterKnife.bind in onCreateView and
     * set back to null on unbind, so it is usable only between those two calls.
     */
    @BindView(R.id.rv_categories) RecyclerView rvCategories;

    /**
     * Built in initialize; showSearchResultOrNot checks it for null, while refreshAdapter assumes
     * it is already set.
     */
    private CreateCategoryAdapter createCategoryAdapter;
    /**
     * Receives every selection change through onSelectedCategoryChangeListener; while it is null,
     * changes are simply not reported to anyone.
     */
    private CategoryListListener categoryListListener;
    /**
     * Created in initialize and given to the adapter there; refreshAdapter clears and refills this
     * same list rather than replacing it, so the positions it passes to the adapter index into
     * this list.
     */
    private List<CategoryModel> categories;
    /**
     * Matched against list entries by getId, not by reference, so the selection is still found
     * after the list is reloaded from the database.
     */
    private CategoryModel selectedCategory;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned in UpdateTask.onPreExecute and cancelled by the rename callbacks or by its own
     * button; null until the first rename starts.
     */
    private ProgressDialog progressDialog;
    private EditDialog editDialog;
    /**
     * Copied from the edit dialog in onButtonAllowClickListener and read back in
     * UpdateTask.onPostExecute, carrying the rename across the asynchronous task.
     */
    private String newName, svId;
    private SettingPresenter mPresenter;
    private int data = 0;

    public interface CategoryListListener {
        void onCategoryClicked(CategoryModel category);
    }

    /**
     * The arguments Bundle is empty; the presenter and listener are not part of it and have to be
     * supplied through setPresenter and setCategoryListListener after creation.
     */
    public static CreateCategoryNewFragment newInstance() {
        Bundle fragmentArgs = new Bundle();
        CreateCategoryNewFragment fragment = new CreateCategoryNewFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_category, container, false);
        // Binding has to come before setupUI, which sets the layout manager on rvCategories.
        ButterKnife.bind(this, view);
        setupUI(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rvCategories is already bound when initialize attaches the
        // adapter.
        initialize();
    }

    @Override
    public void onCategoryItemLongClickedListener(CategoryModel selectedCategory, int position, View view) {

    }

    @Override
    public void onCategoryItemClicked(CategoryModel selectedCategory) {
        // A click replaces the selection and forwards it to the listener straight away.
        this.selectedCategory = selectedCategory;
        onSelectedCategoryChangeListener();
    }

    /**
     * Reloads categories with the same rule as initialize: sort config 1, also the default when
     * the key is unset, reads getAllHaveFlagMenus, and any other value reads getAllByFlagMenu.
     * After child entries are removed, it re-highlights the selected category at its position in
     * the filtered list, then tells the adapter the whole data set changed. It must not run before
     * initialize, since categories and createCategoryAdapter are created there.
     */
    public void refreshAdapter() {
        categories.clear();
        int configSortMenu = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1);
        boolean isSortManual = (configSortMenu == 1) ? true : false;
        if (isSortManual) {
            categories.addAll(WorkWithDb.getInstance().getAllHaveFlagMenus());
        }else {
            categories.addAll(WorkWithDb.getInstance().getAllByFlagMenu());
        }
        // Children are removed before the search so that index i is the position the adapter
        // shows. Example: loaded [A, A-child, B] with B selected becomes [A, B], and
        // highlightCategory(1) is called. If the selection is not in the list, no highlight call
        // is made.
        removeCategoryChild();
        if (categories != null && categories.size() > 0 && selectedCategory != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (selectedCategory.getId() == categories.get(i).getId()) {
                    createCategoryAdapter.highlightCategory(i);
                    break;
                }
            }
        }
        createCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Passing true clears the highlight by sending -1; passing false restores it on the selected
     * category's position, found the same way as in refreshAdapter. Nothing happens before
     * initialize, or when false is passed and nothing is selected.
     */
    public void showSearchResultOrNot(boolean isShowSearchResult) {
        if (createCategoryAdapter != null) {
            if (!isShowSearchResult) {
                if (selectedCategory == null) return;
                for (int i = 0; i < categories.size(); i++) {
                    if (selectedCategory.getId() == categories.get(i).getId()) {
                        createCategoryAdapter.highlightCategory(i);
                        break;
                    }
                }
            } else {
                createCategoryAdapter.highlightCategory(-1);
            }
        }
    }

    @Override
    public void onAddButtonItemClicked() {
        // The dialog reports back through onAddButtonClicked, because this fragment is registered
        // as its listener.
        AddNewCategoryDialog addNewCategoryDialog = new AddNewCategoryDialog(getActivity(), true);
        addNewCategoryDialog.setOnItemClickListener(this);
        addNewCategoryDialog.show();
    }

    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        }catch (NullPointerException e) {}
    }

    @Override
    public void onButtonAllowClickListener(String newName, String oldName, String svId) {
        this.newName = newName;
        this.svId = svId;
        if (CheckingInternet.checkingInternet(getActivity())) {
            // UpdateTask reads newName and svId from the fields assigned just above, so they must
            // be set before execute.
            new UpdateTask().execute();
            if (editDialog != null) {
                editDialog.dismiss();
            }
        }else {
            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    @Override
    public void onButtonCancelClickListener() {
        if (editDialog != null) editDialog.dismiss();
    }

    @Override
    public void onAddButtonClicked(String nameCategory, int menu_flag, int manage_flag, String cateParentId) {
        // Passes the values chosen in AddNewCategoryDialog through unchanged.
        createNewCategory(nameCategory, menu_flag, manage_flag, cateParentId);
    }

    private void removeCategoryChild() {
        // Children are collected first and removed in one removeAll call; removing them inside the
        // for-each loop would throw ConcurrentModificationException.
        List<CategoryModel> child = new ArrayList<>();
        for (CategoryModel category: categories) {
            if (category.isChild()) {
                child.add(category);
            }
        }
        categories.removeAll(child);
    }

    /**
     * Offline, the name, time, flags and parent are saved locally and a network notice is shown. Online, the
     * local row is stored only after a "success" response, carrying the server's menu id, order
     * index and sort name.
     */
    private void createNewCategory(final String new_name, final int menu_flag, final int manage_flag, final String cateParentId) {
        // The same timestamp, in yyyy-MM-dd HH:mm:ss form, goes on the local row and into
        // category[last_update], so both carry one modification time.
        String time_modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        CategoryModel cat = new CategoryModel();
        cat.setName(new_name);
        cat.setTimeModified(time_modified);
        // Read once before branching; only the online request sends it.
        String token = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token");
        try {
            // Offline path: the row is written without a server id, order index or sort name, then
            // the list is reloaded and the presenter shows the network notice, so setPresenter
            // must have been called first.
            if (!CheckingInternet.checkingInternet(getActivity())) {
                cat.setMenu_flag(menu_flag);
                cat.setManage_flag(manage_flag);
                cat.setCateParentId(cateParentId);
                CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), cat);
                refreshAdapter();
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update), getResources().getString(R.string.attention_dialog_title_netword_name));
            }else {
                // category[parent_id] is always sent as "0"; the chosen parent goes separately as
                // category_parent_local_id through convertObjectToString, and the order index is
                // sent as "0" because the server returns the real one.
                Map<String, String> params = new HashMap<>();
                params.put("category[menu_name]", new_name);
                params.put("category[shop_id]", GetDataToCommunicate.returnShopId(getActivity()));
                params.put("category[menu_desc]", "");
                params.put("category[parent_id]", "0");
                params.put("category[status]", "");
                params.put("category[menu_flag]", String.valueOf(menu_flag));
                params.put("category[manage_flag]", String.valueOf(manage_flag));
                params.put("category[orderIndexMenus]", "0");
                params.put("token", token);
                params.put("category[last_update]", time_modified);
                params.put("menu_small_thumbnail", "");
                params.put("category_parent_local_id", GetDataToCommunicate.convertObjectToString(cateParentId));
                SendToServer sendToServer = new SendToServer();
                // run is given the parameters and type 0 first; the call queued below is then
                // taken from the same SendToServer instance.
                sendToServer.run(params, 0);
                // Retrofit's enqueue returns at once and delivers either callback later on the
                // Android main thread, so the dialog and list updates inside run there.
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        // On a transport failure no local row is written; only the add notice is
                        // shown.
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        // Retrofit returns a null body for responses outside the 2xx range, which
                        // lands in the last else below.
                        ResultCategory result = response.body();
                        if (result != null) {
                            // Any status other than "success" shows the create-group error with
                            // the network title.
                            if (result.getStatus().equals("success")) {
                                // A new model shadows the outer cat. Besides the dialog's values
                                // it records the server's menu id, order index and sort name from
                                // result.getData(), and it is stored through WorkWithDb instead of
                                // CategoryUseCase.
                                CategoryModel cat = new CategoryModel();
                                cat.setName(new_name);
                                cat.setTimeModified(time_modified);
                                cat.setName(new_name);
                                cat.setTimeModified(time_modified);
                                cat.setMenu_flag(menu_flag);
                                cat.setManage_flag(manage_flag);
                                cat.setCateParentId(cateParentId);
                                cat.setCatagoryServerId(result.getData().getMenuId());
                                cat.setOrderIndexMenus(result.getData().getOrder_index_menus());
                                cat.setName_sort_menus(result.getData().getName_sort_menus());
                                WorkWithDb.getInstance().create(cat);
                                // Reloading from the database places the new row in the order the
                                // sort setting gives.
                                refreshAdapter();
                                CustomToast.customToast(getResources().getString(R.string.message_success_create_new_group),getActivity());
                            }else {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_create_new_group), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                            }
                        }else {
                            // A missing body gets its own error message, separate from the
                            // non-success status case.
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_create_new_group), getResources().getString(R.string.message_error_create_new_group));
                        }
                    }
                });
            }

            CategoryUseCase.getListNullSvId(getDatabaseHelper().getCategoryDao());
        } catch (SQLException e) {
            // An SQLException from the offline local create skips the reload and the notice and is
            // only printed.
            e.printStackTrace();
        }
    }

    private void createNewCategory(final String new_name, final String cateParentId) {
        String time_modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        CategoryModel cat = new CategoryModel();
        cat.setName(new_name);
        cat.setTimeModified(time_modified);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
        final String token = sharedPreferences.getString("vn.mobitouch.login.token",null);
        try {
            if (!CheckingInternet.checkingInternet(getActivity())) {
                CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), cat);
                refreshAdapter();
                updateSelectedCategory(false, null);
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update), getResources().getString(R.string.attention_dialog_title_netword_name));
            }else {
                Map<String, String> params = new HashMap<>();
                params.put("category[menu_name]", new_name);
                params.put("category[shop_id]", GetDataToCommunicate.returnShopId(getActivity()));
                params.put("category[menu_desc]", "");
                params.put("category[parent_id]", "0");
                params.put("category[status]", "");
                params.put("category[orderIndexMenus]", "0");
                params.put("category[category_parent_local_id]", GetDataToCommunicate.convertObjectToString(cateParentId));
                params.put("category[last_update]", time_modified);
                params.put("token", token);
                params.put("menu_small_thumbnail", "");
                SendToServer sendToServer = new SendToServer();
                sendToServer.run(params, 0);
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_add), getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory result = response.body();
                        if (result != null && result.getStatus().equals("success")) {
                            try {
                                CategoryModel cat = new CategoryModel();
                                cat.setName(new_name);
                                cat.setMenu_flag(1);
                                cat.setTimeModified(time_modified);
                                cat.setCatagoryServerId(result.getData().getMenuId());
                                cat.setOrderIndexMenus(result.getData().getOrder_index_menus());
                                cat.setName_sort_menus(result.getData().getName_sort_menus());
                                cat.setCateParentId(cateParentId);
                                CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), cat);
                                refreshAdapter();
                                updateSelectedCategory(false, null);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void updateSelectedCategory(boolean isRemovedCategory, CategoryModel removedCategory) {
        if (isRemovedCategory) {
            if (selectedCategory.getId() == removedCategory.getId()) {
                if (categories.size() > 0) {
                    selectedCategory = categories.get(0);
                } else {
                    selectedCategory = null;
                }
            }
        } else {
            selectedCategory = categories.get(categories.size() - 1);
        }
        onSelectedCategoryChangeListener();
    }

    private void setupUI(View view) {
        // isLandscape comes from BaseFragment. Landscape uses a plain LinearLayoutManager, which
        // is vertical by default, and other orientations use HorizontalLayoutManager; the same
        // flag is later passed to the adapter.
        if (isLandscape) {
            layoutManager = new LinearLayoutManager(getActivity());
        }else {
            layoutManager = new HorizontalLayoutManager(getActivity());
        }
        rvCategories.setLayoutManager(layoutManager);
    }

    /**
     * Builds a new list, loads it with the same sort rule as refreshAdapter and attaches a new
     * adapter. A default selection is made only when none exists yet; it is the first loaded
     * entry, taken before child entries are filtered out, and it is reported to the listener at
     * once.
     */
    public void initialize() {
        categories = new ArrayList<>();
        int configSortMenu = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.sort_menu", 1);
        boolean isSortManual = (configSortMenu == 1) ? true : false;
        if (isSortManual) {
            categories.addAll(WorkWithDb.getInstance().getAllHaveFlagMenus());
        }else {
            categories.addAll(WorkWithDb.getInstance().getAllByFlagMenu());
        }
        if (selectedCategory == null && categories.size() > 0) {
            selectedCategory = categories.get(0);
            onSelectedCategoryChangeListener();
        }
        removeCategoryChild();
        createCategoryAdapter = new CreateCategoryAdapter(getActivity(), categories, isLandscape);
        // Registering this fragment routes the adapter's click callbacks back to the handlers
        // above.
        createCategoryAdapter.setOnItemClickListener(this);
        rvCategories.setAdapter(createCategoryAdapter);
    }

    private void onSelectedCategoryChangeListener() {
        // With no listener set, the change is kept only in selectedCategory.
        if (categoryListListener != null) {
            categoryListListener.onCategoryClicked(selectedCategory);
        }
    }

    /**
     * Sequences a rename. onPreExecute runs on the main thread and shows a progress dialog with a
     * button wired to this fragment; doInBackground returns true; onPostExecute changes the dialog
     * title and starts updateCategoryName with the stored svId and newName.
     */
    private class UpdateTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String message = getResources().getString(R.string.dialog_process_checking_connection);
            // Kept in the shared field so the rename callbacks and onButtonClickListener can
            // cancel it later.
            progressDialog = new ProgressDialog(getActivity(), message);
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(CreateCategoryNewFragment.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                updateCategoryName(svId, newName);
            }else {
                if (PackageName.isCheckPackageName(getActivity())) {
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    progressDialog.cancelDialog();
                }
            }
        }
    }

    /**
     * Sends the rename with the token, the server category id and the new name; the order index
     * and parent id are fixed at "0". On a success status the local row with that server id is
     * renamed through WorkWithDb.updateCategory, and its boolean result chooses between reloading
     * the list and an error dialog. Every outcome cancels the progress dialog when one exists.
     */
    private void updateCategoryName(final String svId, final String newName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(getActivity()));
        params.put("category_id", svId);
        params.put("category_new_name", newName);
        params.put("orderIndexMenus", "0");
        params.put("category_parent_local_id", "0");

        UpdateData updateData = new UpdateData();
        updateData.runUpdateCategory(params);
        updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
            @Override
            public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                if (progressDialog != null) progressDialog.cancelDialog();
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }

            @Override
            public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
                ResultUpdateDatas result = response.body();
                if (result != null) {
                    if (result.getStatus().equals("success")) {
                        // The local modification time is taken when the response arrives, not when
                        // the edit was confirmed.
                        String lastUpdate = GetDataToCommunicate.returnNow();
                        if (WorkWithDb.getInstance().updateCategory(newName, lastUpdate, svId)) {
                            refreshAdapter();
                            if (progressDialog != null) progressDialog.cancelDialog();
                        }else {
                            if (progressDialog != null) progressDialog.cancelDialog();
                            // The server accepted the rename but the local update returned false,
                            // so the list is not reloaded.
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_update_category_when_add_local));
                        }

                    }else {
                        if (progressDialog != null) progressDialog.cancelDialog();
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                }else {
                    if (progressDialog != null) progressDialog.cancelDialog();
                    // "NULL OBJECT" fills the format argument of the error string when the body is
                    // missing.
                    AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_process_update_by_code, "NULL OBJECT"));
                }
            }
        });
    }

    /**
     * A later call replaces the earlier listener; passing null stops selection reports.
     */
    public void setCategoryListListener(CategoryListListener mCategoryListListener) {
        this.categoryListListener = mCategoryListListener;
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public CreateCategoryNewFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }
}
