/*
 * Shows the shop's categories in a RecyclerView, lets the user add a category or rename one, and
 * tells the host activity which category is selected. On activity creation, initialize loads
 * categories from the local database in an order chosen by a stored sort setting, drops child
 * entries and selects the first entry. Adding goes through createNewCategory. Offline, it writes
 * only to the local DAO. Online, it posts to the server and, when the reply reports success,
 * stores the row with the server-assigned id and ordering. Renaming runs UpdateTask to show a
 * progress dialog, then updateCategoryName sends the change and updates the local row;
 * refreshAdapter reloads the list and re-highlights the selection after each change.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.view.adapter.CreateCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewCategoryDialog;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Acts as the callback target for the adapter, the add dialog, the edit dialog and the progress
 * dialog, so every user action on this screen arrives as one of the overridden methods below.
 */
public class CreateCategoryFragment extends BaseFragment implements CreateCategoryAdapter.OnItemClickListener,ProgressDialog.DialogButtonClickListener, AddNewCategoryDialog.OnItemClickListener, EditDialog.DialogEditButtonClickListener {
    /**
     * Assigned by CreateCategoryFragment_ViewBinding from R.id.rv_categories and set back to null
     * when the binding is released, so it is only usable while the view exists.
     */
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    private int data = 0;
    EditText etCategoryName;
    Button btnAddCategory;
    CategoryModel categoryModel = new CategoryModel();
    /**
     * The list handed to the adapter; initialize and refreshAdapter replace it with a fresh query
     * result instead of editing it in place.
     */
    private List<CategoryModel> categories;
    private LinearLayoutManager layoutManager;
    private CategoryListListener categoryListListener;
    private CreateCategoryAdapter createCategoryAdapter;
    /**
     * Matched by getId against list entries to find the row to highlight; it stays null until
     * initialize finds at least one category or the user clicks one.
     */
    private CategoryModel selectedCategory;
    /**
     * Kept in fields because UpdateTask takes no parameters; onButtonAllowClickListener writes
     * them and UpdateTask.onPostExecute reads them.
     */
    private String newName, svId;
    /**
     * Created in UpdateTask.onPreExecute and cancelled by the update callbacks or by its own
     * button; null before the first rename.
     */
    private ProgressDialog progressDialog;
    private EditDialog editDialog;
    OnCallBackReceived mCallback;
    /**
     * Does nothing when the host activity does not implement CategoryListListener. Otherwise it
     * forwards the current selection, which can be null after updateSelectedCategory empties it.
     */
    private void onSelectedCategoryChangeListener() {
        if (categoryListListener != null) {
            categoryListListener.onCategoryClicked(selectedCategory);
        }
    }

    /**
     * Children are gathered into a separate list first and removed in one call, because removing
     * them while the for-each loop runs over the same list would throw
     * ConcurrentModificationException.
     */
    private void removeCategoryChild() {
        List<CategoryModel> list = new ArrayList<CategoryModel>();
        for (CategoryModel categoryModel : categories) {
            if (categoryModel.isChild()) {
                list.add(categoryModel);
            }
        }
        categories.removeAll(list);
    }

    private void setupUI(View v) {
        // isLandscape comes from BaseFragment; landscape gets a vertical LinearLayoutManager and
        // portrait gets HorizontalLayoutManager.
        if (isLandscape) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            layoutManager = new HorizontalLayoutManager(getActivity());
        }
        rvCategories.setLayoutManager(layoutManager);
    }

    public void initialize() {
        // The stored sort_menu int defaults to 1 when absent, so getAllHaveFlagMenus is used
        // unless the setting holds another value.
        boolean isSortMenu = SharedPreferenceManage.getInstance().getInt(
                "vn.valbetia.servicehour.config.sort_menu", 1) == 1 ? true : false;
        if (isSortMenu) {
            categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        } else {
            categories = WorkWithDb.getInstance().getAllByFlagMenu();
        }
        // Only fills an empty selection, so a second initialize keeps the user's choice. This runs
        // before removeCategoryChild, so the default is the first entry of the unfiltered query
        // result.
        if (selectedCategory==null && categories.size()>0) {
            selectedCategory = categories.get(0);
            onSelectedCategoryChangeListener();
        }
         removeCategoryChild();
        // A new adapter is built on every call; refreshAdapter reuses it through setCategories, so
        // initialize must run before any refreshAdapter call.
        createCategoryAdapter = new CreateCategoryAdapter(getActivity(), categories, isLandscape);
        createCategoryAdapter.setOnItemClickListener(this);
        rvCategories.setAdapter(createCategoryAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after the view hierarchy exists, because initialize sets the adapter on
        // rvCategories.
        initialize();
    }

    // add new category to db and update adapter
    private void createNewCategory(String categoryName, int menu_flag, int manage_flags, String cateParentId) {
        // The same timestamp string goes into the local row and the server's last_update
        // parameter, so both record the same modification time.
        String time_modify = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setName(categoryName);
        categoryModel.setTimeModified(time_modify);
        // The session token is read through SharedPreferenceManage with a preferences name and
        // key, and sent as the top-level "token" parameter.
        String token = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token");
        try {
            // When offline, the category is saved locally only, with no server id. The user is
            // still warned.
            if (!CheckingInternet.checkingInternet(getActivity())) {
                categoryModel.setMenu_flag(menu_flag);
                categoryModel.setManage_flag(manage_flags);
                categoryModel.setCateParentId(cateParentId);
                CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), categoryModel);
                // The list reloads before the warning dialog appears, so the locally saved
                // category is already visible behind it.
                refreshAdapter();
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            } else {
                // Form fields use the "category[...]" naming. parent_id is always "0" and the
                // local parent id travels separately as category_parent_local_id. The flags are
                // sent as decimal strings, so menu_flag 1 becomes "1".
                Map<String, String> queryParams = new HashMap<>();
                queryParams.put("category[menu_name]", categoryName);
                queryParams.put("category[shop_id]", GetDataToCommunicate.returnShopId(getActivity()));
                queryParams.put("category[menu_desc]", "");
                queryParams.put("category[parent_id]", "0");
                queryParams.put("category[status]", "");
                queryParams.put("category[menu_flag]", "" + menu_flag);
                queryParams.put("category[manage_flag]", "" + manage_flags);
                queryParams.put("category[orderIndexMenus]", "0");
                queryParams.put("token", token);
                queryParams.put("category[last_update]", time_modify);
                queryParams.put("menu_small_thumbnail", "");
                queryParams.put("category_parent_local_id", GetDataToCommunicate.convertObjectToString(cateParentId));
                SendToServer sendToServer = new SendToServer();
                // run prepares the call and getCallbackCategory returns it. enqueue is
                // asynchronous, so the callbacks below fire after createNewCategory has returned.
                sendToServer.run(queryParams, 0);
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        // A transport failure only shows a dialog; in this case nothing is written
                        // to the local database.
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory resultCategory = response.body();
                        if (resultCategory != null) {
                            // Status must equal "success" exactly; any other status shows an
                            // attention dialog and saves nothing.
                            if (resultCategory.getStatus().equals("success")) {
                                // The row is rebuilt in the callback from the captured arguments,
                                // plus the server's menu id, order index and sort name. It is
                                // stored through WorkWithDb, whereas the offline path uses
                                // CategoryUseCase.
                                CategoryModel categoryModel = new CategoryModel();
                                categoryModel.setName(categoryName);
                                categoryModel.setTimeModified(time_modify);
                                categoryModel.setName(categoryName);
                                categoryModel.setTimeModified(time_modify);
                                categoryModel.setMenu_flag(menu_flag);
                                categoryModel.setManage_flag(manage_flags);
                                categoryModel.setCateParentId(cateParentId);
                                categoryModel.setCatagoryServerId(resultCategory.getData().getMenuId());
                                categoryModel.setOrderIndexMenus(resultCategory.getData().getOrder_index_menus());
                                categoryModel.setName_sort_menus(resultCategory.getData().getName_sort_menus());
                                WorkWithDb.getInstance().create(categoryModel);
                                refreshAdapter();
                                CustomToast.customToast(getResources().getString(R.string.message_success_create_new_group),
                                        getActivity());
                            } else {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_create_new_group),
                                        getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                            }
                        } else {
                            // A null body, which Retrofit returns for non-2xx responses or an
                            // empty reply, gets a separate create-group error message.
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_create_new_group),
                                    getResources().getString(R.string.message_error_create_new_group));
                        }
                    }
                });
            }
            // Runs synchronously right after the branch, so in the online path it executes before
            // the enqueued response is handled.
            CategoryUseCase.getListNullSvId(getDatabaseHelper().getCategoryDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddButtonClicked(String categoryName, int menu_flag, int manage_flag, String cateParentId) {
        createNewCategory(categoryName, menu_flag, manage_flag, cateParentId);
    }

    @Override
    public void onAddButtonItemClicked() {
        AddNewCategoryDialog dialog = new AddNewCategoryDialog(getActivity(), true);
        // Registering this fragment as the listener is what routes the dialog's add button to
        // onAddButtonClicked.
        dialog.setOnItemClickListener(this);
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements CategoryListListener; otherwise
        // selection changes are not reported.
        if (context instanceof CategoryListListener) {
            categoryListListener = (CategoryListListener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnCallBackReceived, otherwise this cast throws
        // ClassCastException during attach.
        mCallback = (OnCallBackReceived) activity;
    }

    @Override
    public void onCategoryItemClicked(CategoryModel category) {
        // An adapter click replaces the selection and immediately reports it to the host.
        selectedCategory = category;
        onSelectedCategoryChangeListener();
    }

    @Override
    public void onCategoryItemLongClickedListener(CategoryModel category, int position, final View v) {
    }

    @Override
    public void onButtonAllowClickListener(String newName, String oldName, String svId) {
    /*
        Update Category name
     */
        this.newName = newName;
        this.svId = svId;
        // Connectivity is checked before anything changes; offline, the name stays as it was and
        // only a warning is shown.
        if (CheckingInternet.checkingInternet(getActivity())) {
            // UpdateTask runs only to show the progress dialog first; the network call itself
            // starts from its onPostExecute on the main thread.
            UpdateTask updateTask = new UpdateTask();
            updateTask.execute();
            if (editDialog != null) {
                editDialog.dismiss();
            }
        } else {
            AttentionDialog.show(
                    getFragmentManager()
                    , getResources().getString(R.string.dialog_update),
                    getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    @Override
    public void onButtonCancelClickListener() {
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }

    /**
     * doInBackground returns true, so onPostExecute goes straight to retitling the progress dialog
     * and calling updateCategoryName with the stored svId and newName.
     */
    private class UpdateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity(), getResources().getString(R.string.dialog_process_checking_connection));
            progressDialog.showDialogWithButton();
            // With this fragment registered, the dialog's button calls onButtonClickListener,
            // which cancels the dialog.
            progressDialog.setDialogButtonClickListener(CreateCategoryFragment.this);
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            return true;
        }
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (!aBoolean) {
                if (PackageName.isCheckPackageName(getActivity())) {
                    AttentionDialog.show(getFragmentManager(),
                            getResources().getString(R.string.dialog_update),
                            getActivity().getResources()
                                    .getString(R.string.attention_dialog_title_netword_name));
                    progressDialog.cancelDialog();
                }
            } else {
                // The same dialog is retitled instead of replaced; the updateCategoryName
                // callbacks cancel it when the request finishes.
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                updateCategoryName(svId, newName);
            }
        }
    }

    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException e) {
        }
    }

    /**
     * id is the category's server id; it is sent as category_id and then passed to
     * WorkWithDb.updateCategory. orderIndexMenus and category_parent_local_id are fixed at "0".
     */
    private void updateCategoryName(final String id, final String categoryName) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("token", GetDataToCommunicate.returnToken(getActivity()));
        queryParams.put("category_id", id);
        queryParams.put("category_new_name", categoryName);
        queryParams.put("orderIndexMenus", "0");
        queryParams.put("category_parent_local_id", "0");
        UpdateData updateData = new UpdateData();
        updateData.runUpdateCategory(queryParams);

        // Every branch of both callbacks cancels the progress dialog, when there is one, before
        // showing any message, so no path leaves it open.
        updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
            @Override
            public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.cancelDialog();
                }
                AttentionDialog.show(getFragmentManager(),
                        getResources().getString(R.string.dialog_update),
                        getActivity().getResources().getString(
                                R.string.attention_dialog_title_netword_name));
            }

            @Override
            public void onResponse(Call<ResultUpdateDatas> call,
                                   Response<ResultUpdateDatas> response) {
                ResultUpdateDatas resultUpdateDatas = response.body();
                if (resultUpdateDatas != null) {
                    if (resultUpdateDatas.getStatus().equals("success")) {
                        // The local row changes only after the server reports success. If
                        // updateCategory returns false, the server already holds the new name and
                        // a message specific to the local save is shown.
                        if (WorkWithDb.getInstance().updateCategory(categoryName,
                                GetDataToCommunicate.returnNow(), id)) {
                            refreshAdapter();
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }

                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            AttentionDialog
                                    .show(getFragmentManager(),
                                            getResources().getString(
                                                    R.string.dialog_update),
                                            getResources().getString(
                                                    R.string.message_error_update_category_when_add_local));
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        AttentionDialog
                                .show(getFragmentManager(),
                                        getResources()
                                                .getString(
                                                        R.string.dialog_update),
                                        getActivity()
                                                .getResources()
                                                .getString(
                                                        R.string.attention_dialog_title_netword_name));
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    // A null body shows the update-by-code error message formatted with the
                    // literal "NULL OBJECT" as its argument.
                    AttentionDialog
                            .show(getFragmentManager(),
                                    getResources()
                                            .getString(R.string.dialog_update),
                                    getResources()
                                            .getString(
                                                    R.string.message_error_process_update_by_code,
                                                    "NULL OBJECT"));

                }
            }
        });
    }

    /**
     * Reloads with the same sort rule as initialize but does not strip child entries. It needs
     * createCategoryAdapter to be set, meaning initialize has already run.
     */
    public void refreshAdapter() {
        boolean isSortMenu = SharedPreferenceManage.getInstance().getInt(
                "vn.valbetia.servicehour.config.sort_menu", 1) == 1 ? true : false;
        if (isSortMenu) {
            categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        } else {
            categories = WorkWithDb.getInstance().getAllByFlagMenu();
        }
        if (categories != null && selectedCategory != null) {
            if (categories.size() > 0) {
                // The first entry whose id equals the selection's id is highlighted; for example,
                // a selected id found at index 2 calls highlightCategory(2).
                for (int i = 0; i < categories.size(); i++) {
                    if (selectedCategory.getId() == categories.get(i).getId()) {
                        createCategoryAdapter.highlightCategory(i);
                        break;
                    }
                }
            }
        }
        createCategoryAdapter.setCategories(categories);
    }

    /**
     * isClear true clears the highlight with index -1. false re-highlights the selected category
     * and needs selectedCategory to be non-null when the adapter exists.
     */
    public void showSearchResultOrNot(boolean isClear) {
        if (createCategoryAdapter != null) {
            if (!isClear) {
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

    /**
     * Implemented by the host activity; it receives every selection change, including null when
     * updateSelectedCategory finds an empty list.
     */
    public interface CategoryListListener {
        void onCategoryClicked(CategoryModel category);
    }

    /**
     * The host activity must implement this, because onAttach(Activity) casts to it without
     * checking.
     */
    public interface OnCallBackReceived {
        void Update1(int phone);
    }

    // add new category and select it
    private void createNewCategory(String categoryName, String cateParentId) {
        String time_modify = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setName(categoryName);
        categoryModel.setTimeModified(time_modify);
        // The token is read straight from the platform SharedPreferences file. It is null when the
        // key is absent, and HashMap accepts that as a value.
        String token = getActivity().getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).
                getString("vn.mobitouch.login.token", null);
        try {
            if (!CheckingInternet.checkingInternet(getActivity())) {
                CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), categoryModel);
                refreshAdapter();
                // Selects the last entry of the reloaded list and notifies the host.
                updateSelectedCategory(false, null);
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            } else {
                Map<String, String> queryParams = new HashMap<>();
                queryParams.put("category[menu_name]", categoryName);
                queryParams.put("category[shop_id]", GetDataToCommunicate.returnShopId(getActivity()));
                queryParams.put("category[menu_desc]", "");
                queryParams.put("category[parent_id]", "0");
                queryParams.put("category[status]", "");
                queryParams.put("category[orderIndexMenus]", "0");
                // The parent local id goes inside the category[...] brackets here, whereas the
                // other overload sends it as a top-level field.
                queryParams.put("category[category_parent_local_id]", GetDataToCommunicate.convertObjectToString(cateParentId));
                queryParams.put("category[last_update]", time_modify);
                queryParams.put("token", token);
                queryParams.put("menu_small_thumbnail", "");
                SendToServer sendToServer = new SendToServer();
                sendToServer.run(queryParams, 0);
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_add),
                                getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory resultCategory = response.body();
                        // A null body or a non-success status is ignored here with no message,
                        // unlike the other overload.
                        if (resultCategory != null) {
                            if (resultCategory.getStatus().equals("success")
                                    ) {
                                // The callback runs outside the outer try block, so a SQLException
                                // from create must be caught here.
                                try {
                                    CategoryModel categoryModel = new CategoryModel();
                                    categoryModel.setName(categoryName);
                                    categoryModel.setMenu_flag(1);
                                    categoryModel.setTimeModified(time_modify);
                                    categoryModel.setCatagoryServerId(resultCategory.getData().getMenuId());
                                    categoryModel.setOrderIndexMenus(resultCategory.getData().getOrder_index_menus());
                                    categoryModel.setName_sort_menus(resultCategory.getData().getName_sort_menus());
                                    categoryModel.setCateParentId(cateParentId);
                                    CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), categoryModel);
                                    refreshAdapter();
                                    updateSelectedCategory(false, null);

                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //Update selected category (id)
    private void updateSelectedCategory(boolean isDelete, CategoryModel category) {
        // On delete, the selection moves only when the deleted category was the selected one: to
        // the first remaining entry, or to null when the list is empty. Both selectedCategory and
        // category must be non-null on this path.
        if (isDelete) {
            if (selectedCategory.getId() == category.getId()) {
                if (categories.size() > 0) {
                    selectedCategory = categories.get(0);
                } else {
                    selectedCategory = null;
                }
            }
        } else {
            // Requires a non-empty list, because an empty one makes this get(-1) and throws
            // IndexOutOfBoundsException.
            selectedCategory = categories.get(categories.size() - 1);
        }
        // The host is notified on every call, even when the delete branch leaves the selection
        // unchanged.
        onSelectedCategoryChangeListener();
    }
}
