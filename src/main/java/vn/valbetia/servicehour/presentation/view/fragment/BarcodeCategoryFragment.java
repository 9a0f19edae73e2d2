/*
 * Shows the shop's categories in a RecyclerView, reports the selected one to the host activity,
 * and creates or renames categories. The list comes from WorkWithDb.getAllHaveFlagMenus.
 * refreshAdapter reloads it after each local change, and updateSelectedCategory then reads the
 * reloaded list to choose a new selection. When CheckingInternet reports no network, creation
 * saves straight to the local database. Otherwise it posts a form through SendToServer and stores
 * the category with the returned server id on success. Renaming starts from the edit dialog
 * callback, which stores the new name and server id in fields that UpdateTask and
 * updateCategoryName read later, while a ProgressDialog stays open until the server answers.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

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
import vn.valbetia.servicehour.presentation.view.adapter.PrintBarcodeCategoryAdapter;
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
 * Fragment display list category of shop, allow user add new or update name category.
 */
public class BarcodeCategoryFragment extends BaseFragment
        implements PrintBarcodeCategoryAdapter.OnItemClickListener, ProgressDialog.DialogButtonClickListener, AddNewCategoryDialog.OnItemClickListener, EditDialog.DialogEditButtonClickListener {

    /**
     * Category last reported to CategoryListListener. BaseFragment retains the instance, so this
     * survives rotation and initialize picks the first category only while it is still null.
     */
    private CategoryModel selectedCategory;

    private PrintBarcodeCategoryAdapter createCategoryAdapter;
    /**
     * Reassigned by every refreshAdapter call; updateSelectedCategory indexes into whichever list
     * was loaded last.
     */
    private List<CategoryModel> categories;
    private LinearLayoutManager layoutManager;
    /**
     * Host activity, set in onAttach only when it implements CategoryListListener; while it is
     * null, selection changes are not reported to anyone.
     */
    private CategoryListListener categoryListListener;


    CategoryModel categoryModel = new CategoryModel();
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;

    Button btnAddCategory;
    private ProgressDialog progressDialog;//dialog process call api
    private EditDialog editDialog;
    /**
     * Written by onButtonAllowClickListener and read in UpdateTask.onPostExecute, so it must be
     * set before the task is executed.
     */
    private String svId;//	 category id server
    EditText etCategoryName;
    private String newName;//name after edit field



    /**
     * Loads the flagged categories, selects the first one if nothing is selected yet and notifies
     * the host, then attaches a new adapter. It runs from onActivityCreated, after onCreateView
     * has bound rvCategories and given it a layout manager. With an empty list nothing is
     * selected, but the adapter is still attached.
     */
    public void initialize() {
        categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        if (selectedCategory == null && categories.size() > 0) {
            selectedCategory = categories.get(0);
            onSelectedCategoryChangeListener();
        }

        createCategoryAdapter = new PrintBarcodeCategoryAdapter(getActivity(), categories, isLandscape);
        createCategoryAdapter.setOnItemClickListener(this);
        rvCategories.setAdapter(createCategoryAdapter);

    }
    /**
     * Reloads from WorkWithDb and hands the new list to the existing adapter; initialize must have
     * run first, because the adapter is created there.
     */
    public void refreshAdapter(){
        categories = WorkWithDb.getInstance().getAllHaveFlagMenus();
        createCategoryAdapter.setCategories(categories);
    }

    /**
     * Forwards selectedCategory to the host; it can be null after a removal leaves the list empty.
     */
    private void onSelectedCategoryChangeListener() {
        if (categoryListListener != null) {
            categoryListListener.onCategoryClicked(selectedCategory);
        }
    }



    @Override
    public void onAttach(Context context) {
        // The super call stores the host in BaseFragment.mActivity before the listener check.
        super.onAttach(context);
        if (context instanceof CategoryListListener){
            categoryListListener = (CategoryListListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_barcode_category, container, false);
        ButterKnife.bind(this, view);
        // Read again here, not only in BaseFragment.onCreate, because a retained fragment skips
        // onCreate on rotation while onCreateView runs for every new view, so the flag follows the
        // current configuration.
        isLandscape = getResources().getBoolean(R.bool.landscape_mode);

        // Must follow ButterKnife.bind, since setupUI sets the layout manager on the bound
        // rvCategories.
        setupUI(view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    public interface CategoryListListener {
        void onCategoryClicked(CategoryModel category);
    }

    private void setupUI(View view) {
        // Landscape uses a vertical list; portrait uses HorizontalLayoutManager.
        if (isLandscape)
            layoutManager = new LinearLayoutManager(getActivity());
        else
            layoutManager = new HorizontalLayoutManager(getActivity());
        rvCategories.setLayoutManager(layoutManager);
    }

    @Override
    public void onCategoryItemClicked(CategoryModel category) {
        // Replaces the selection and always notifies the host, even when the same item is tapped
        // again.
        selectedCategory = category;
        onSelectedCategoryChangeListener();
    }

    /**
     * Button of the progress dialog shown while updating, closes the dialog.
     */
    @Override
    public void onButtonClickListener()
    {
        try {
            /**
             * to cancel dialog loading
             */
            progressDialog.cancelDialog();

        } catch (NullPointerException e) {
            /*
             * progress dialog not created yet
             */
        }
    }

    /**
     * updates the selected category from the list when the old category removes or adds a new category.
     * @param isRemoval True if a category was removed, false if one was added.
     * @param oldCategory the removed category.
     */
    private void updateSelectedCategory(boolean isRemoval, CategoryModel oldCategory) {
        // On removal the selection changes only when the removed category has the same id as the
        // selected one. It then falls back to the first remaining category, or to null when the
        // list is empty. Callers must reload categories first so the removed item is no longer in
        // it.
        if (isRemoval) {
            if (selectedCategory.getId() == oldCategory.getId()) {
                if (categories.size() > 0) {
                    selectedCategory = categories.get(0);
                } else {
                    selectedCategory = null;
                }
            }
        } else {
            // On addition the new category is taken to be the last element of the reloaded list;
            // with three categories after the add, index 2 becomes selected. This needs a
            // non-empty list.
            selectedCategory = categories.get(categories.size() - 1);
        }

        // Notifies the host in every case, including when a removal left the selection unchanged.
        onSelectedCategoryChangeListener();
    }


    @Override
    public void onAddButtonClicked(String categoryName, int menuFlag, int manageFlag, String parentId) {
        // Callback from AddNewCategoryDialog; the dialog's values are passed straight through.
        createNewCategory(categoryName, menuFlag, manageFlag, parentId);
    }
    /**
     * create a new category on the server, or only locally when there is no network
     */
    private void createNewCategory(String name, final int menu_flag, final int manage_flag, String parentId) {
        // One timestamp in yyyy-MM-dd HH:mm:ss form is stored locally as the modified time and
        // sent to the server as last_update.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        //create a variable to store new groups
        final CategoryModel category = new CategoryModel();
        category.setName(name);
        category.setTimeModified(time);
        //lấy token từ các sharepreferences
        String token = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token");

        // An SQLException from the local writes in either branch is caught and only printed. When
        // the local create throws, refreshAdapter and the dialog after it are skipped.
        try {
            //check network availability
            if (!CheckingInternet.checkingInternet(getActivity())) {
                //create new directory in local and update layout
                category.setMenu_flag(menu_flag);
                category.setManage_flag(manage_flag);
                category.setCateParentId(parentId);
                // Offline, the category is saved through the DAO without a server id, the list is
                // refreshed, and then the network attention dialog is shown.
                CategoryUseCase.create(this.getDatabaseHelper().getCategoryDao(), category);
                refreshAdapter();
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            } else {
                //create params
                Map<String, String> stringStringMap = new HashMap<>();
                // parent_id is always sent as "0"; the local parent id goes in
                // category_parent_local_id after GetDataToCommunicate.convertObjectToString.
                stringStringMap.put("category[menu_name]", name);
                stringStringMap.put("category[shop_id]", GetDataToCommunicate.returnShopId(getActivity()));
                stringStringMap.put("category[menu_desc]", "");
                stringStringMap.put("category[parent_id]", "0");
                stringStringMap.put("category[status]", "");
                // Flags are sent as decimal strings, so menu_flag 1 becomes "1".
                stringStringMap.put("category[menu_flag]", menu_flag + "");
                stringStringMap.put("category[manage_flag]", manage_flag + "");
                stringStringMap.put("category[orderIndexMenus]", "0");
                stringStringMap.put("token", token);
                stringStringMap.put("category[last_update]", time);
                stringStringMap.put("menu_small_thumbnail", "");
                stringStringMap.put("category[category_parent_local_id]", GetDataToCommunicate.convertObjectToString(parentId));

                //send name group to server for create
                SendToServer sendToServer = new SendToServer();
                // The call obtained after run is enqueued asynchronously. On Android, Retrofit
                // delivers these callbacks on the main thread, and the UI updates inside them
                // depend on that.
                sendToServer.run(stringStringMap, 0);
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory resultCategory = response.body();
                        // A null body, as Retrofit gives for a non-2xx response, shows the
                        // create-group error. A body whose status is not "success" shows the
                        // network attention dialog.
                        if (resultCategory != null) {
                            if (resultCategory.getStatus().equals("success")) {
                                /*
                                 * as long as you can upload data
                                 * create a new directory object to bind the data received from the server later to save to the local database for tracking
                                 */
                                CategoryModel category = new CategoryModel();
                                category.setName(name);
                                category.setTimeModified(time);
                                category.setName(name);
                                category.setTimeModified(time);
                                category.setMenu_flag(menu_flag);
                                category.setManage_flag(manage_flag);
                                category.setCateParentId(parentId);
                                //set server id
                                category.setCatagoryServerId(resultCategory.getData().getMenuId());
                                category.setOrderIndexMenus(resultCategory.getData().getOrder_index_menus());
                                category.setName_sort_menus(resultCategory.getData().getName_sort_menus());
                                // - - create record new group
                                WorkWithDb.getInstance().create(category);
                                refreshAdapter();
                                CustomToast.customToast(getResources().getString(R.string.message_success_create_new_group), getActivity());
                            } else {
                                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_create_new_group), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                            }
                        } else {
                            //if objec get from server is null, stop process update and create box to fix error
                            AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_create_new_group), getResources().getString(R.string.message_error_create_new_group));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        // Transport failures such as a lost connection or a timeout end here and
                        // only show the attention dialog; nothing is saved locally.
                        AttentionDialog.show
                                (getFragmentManager(), getResources().getString(R.string.dialog_add), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                });
            }
            // Runs as soon as either branch has started. In the online branch the server has not
            // answered yet, so a category created in the callback is not in the database at this
            // point.
            CategoryUseCase.getListNullSvId(this.getDatabaseHelper().getCategoryDao());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * create a new menu category without parent, then select it
     */
    private void createNewCategory(String name) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        final CategoryModel category = new CategoryModel();
        category.setName(name);
        category.setTimeModified(time);
        // Token read directly from the vn.mobitouch.login preferences in private mode (0); when it
        // is absent, null is put into the form map.
        String token = getActivity().getSharedPreferences("vn.mobitouch.login", 0).getString("vn.mobitouch.login.token", null);

        try {
            //check network availability
            if (!CheckingInternet.checkingInternet(getActivity())) {
                //create new category in local and update layout
                CategoryUseCase.create(this.getDatabaseHelper().getCategoryDao(), category);
                refreshAdapter();
                // After the local save, the new category is selected as the last item of the
                // reloaded list.
                updateSelectedCategory(false, null);
                AttentionDialog.show(getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            } else {
                //create params
                Map<String, String> stringStringMap = new HashMap<>();
                // Unlike the other overload, this sends no menu_flag or manage_flag fields and
                // fixes the parent local id to "0".
                stringStringMap.put("category[menu_name]", name);
                stringStringMap.put("category[shop_id]", GetDataToCommunicate.returnShopId(getActivity()));
                stringStringMap.put("category[menu_desc]", "");
                stringStringMap.put("category[parent_id]", "0");
                stringStringMap.put("category[status]", "");
                stringStringMap.put("category[orderIndexMenus]", "0");
                stringStringMap.put("token", token);
                stringStringMap.put("category[last_update]", time);
                stringStringMap.put("menu_small_thumbnail", "");
                stringStringMap.put("category[category_parent_local_id]", "0");

                SendToServer sendToServer = new SendToServer();
                sendToServer.run(stringStringMap, 0);
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onResponse(Call<ResultCategory> call, Response<ResultCategory> response) {
                        ResultCategory resultCategory = response.body();
                        // Only a non-null body with status "success" is handled; any other
                        // response shows nothing.
                        if (resultCategory != null && resultCategory.getStatus().equals("success")) {
                            try {
                                //save the category created on the server to the local database
                                CategoryModel newCategory = new CategoryModel();
                                newCategory.setName(name);
                                // menu_flag is fixed to 1 here. After the save, the selection
                                // moves to the last category of the reloaded list.
                                newCategory.setMenu_flag(1);
                                newCategory.setTimeModified(time);
                                newCategory.setCatagoryServerId(resultCategory.getData().getMenuId());
                                newCategory.setOrderIndexMenus(resultCategory.getData().getOrder_index_menus());
                                newCategory.setName_sort_menus(resultCategory.getData().getName_sort_menus());
                                CategoryUseCase.create(getDatabaseHelper().getCategoryDao(), newCategory);
                                refreshAdapter();
                                updateSelectedCategory(false, null);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        AttentionDialog.show
                                (getFragmentManager(), getResources().getString(R.string.dialog_add), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Confirm callback of the edit dialog. The values are stored in fields first because
     * UpdateTask reads svId and newName later in onPostExecute. Without a network no task starts,
     * and the edit dialog stays open behind the attention dialog.
     */
    @Override
    public void onButtonAllowClickListener(String newName, String oldName, String svId) {
        //get the value after editing
        this.newName = newName;
        this.svId = svId;
        UpdateTask updateTask;
        if (CheckingInternet.checkingInternet(getActivity())) {
            //start the task that calls the api to rename the category
            updateTask = new UpdateTask();
            updateTask.execute();
            if (editDialog != null) {
                editDialog.dismiss();
            }
        } else {
            AttentionDialog.show
                    (getFragmentManager(),
                            getResources().getString(R.string.dialog_update),
                            getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }
    @Override
    public void onButtonCancelClickListener()
    {
        //cancel dialog rename
        if (editDialog != null) {
            editDialog.dismiss();
        }
    }
    /**
     * Call to server to edit the name of category
     *
     * @param category_id server
     * @param newName     new category name
     */
    private void updateCategoryName(String category_id, final String newName) {
        // category_id is the server id from the edit dialog; updateCategory uses the same id to
        // find the local row.
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(getActivity()));
        map.put("category_id", category_id);
        map.put("category_new_name", newName);
        map.put("orderIndexMenus", "0");
        map.put("category[category_parent_local_id]", "0");
        UpdateData updateData = new UpdateData();
        updateData.runUpdateCategory(map);
        updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
            @Override
            public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
                // Every outcome closes progressDialog when it exists, so the dialog opened in
                // UpdateTask.onPreExecute does not stay up after the server answers or the call
                // fails.
                ResultUpdateDatas object = response.body();

                if (object != null){
                    //if success, update the name in the local database
                    if (object.getStatus().equals("success")) {
                        // On success the local name and modified time
                        // (GetDataToCommunicate.returnNow) are written. A false result means the
                        // local row was not updated, and this is reported with its own error
                        // message.
                        boolean isSuccess = WorkWithDb.getInstance().updateCategory(newName, GetDataToCommunicate.returnNow(), category_id);
                        if (isSuccess){
                            refreshAdapter();
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                            AttentionDialog.show(getFragmentManager(),
                                    getResources().getString(R.string.dialog_update),
                                    getResources().getString(R.string.message_error_update_category_when_add_local));
                        }

                    } else {
                        if (progressDialog != null) {
                            progressDialog.cancelDialog();
                        }
                        AttentionDialog.show
                                (getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    // A null body is reported with the code text "NULL OBJECT" filled into the
                    // error message.
                    AttentionDialog.show
                            (getFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_process_update_by_code, "NULL OBJECT"));
                }
            }

            @Override
            public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.cancelDialog();
                }
                AttentionDialog.show
                        (getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        });
    }

    /**
     * Class processing on background
     */
    private class UpdateTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Runs on the main thread before the background step. It opens a progress dialog whose
         * button calls back to onButtonClickListener, so the user can close it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity(), getResources().getString(R.string.dialog_process_checking_connection));//create new progresdialog
            progressDialog.showDialogWithButton();

            progressDialog.setDialogButtonClickListener(BarcodeCategoryFragment.this);
        }

        /**
         * Does no work and returns true, so onPostExecute goes on to the rename.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        /**
         * after calling the server which is the progressdialog will change the title describing what you are doing
         * @param internet
         */
        @Override
        protected void onPostExecute(Boolean internet) {
            super.onPostExecute(internet);
            if (!internet) {
                if (PackageName.isCheckPackageName(getActivity())){
                    AttentionDialog.show
                            (getFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    progressDialog.cancelDialog();
                }
            } else {
                // On the main thread, the dialog title switches to the updating text and the
                // request is sent with the fields set by onButtonAllowClickListener.
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                updateCategoryName(svId, newName);
            }
        }
    }
}
