/*
 * Shows the shop's menu categories as an expandable two-level list read from the local database,
 * and lets the user add, edit or delete categories and refresh menu data from the server. Each
 * change goes to the server first through a Retrofit call, and the local database is changed only
 * on a "success" status, after which the list is rebuilt. The refresh runs as a chain: categories
 * through the product repository, then every product (replacing all local products), then units
 * (replacing all local units). A ProgressDialog held in one field is shared by all of these flows,
 * and each branch that ends a flow cancels it. The intent extra read in getData decides whether
 * the add button, child rows and one ignored category appear.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
import vn.valbetia.servicehour.data.local.Interactor.ProductUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.UnitModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultProducts;
import vn.valbetia.servicehour.data.remote.model.send_server.ResultCategory;
import vn.valbetia.servicehour.data.remote.model.unit.ResultGetUnit;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.data.repository.product.DataSourceProduct;
import vn.valbetia.servicehour.data.repository.product.RepositoryProduct;
import vn.valbetia.servicehour.presentation.features.settings.dialog.SelectCategoryParentDialog;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.presentation.server_interface.GetListData;
import vn.valbetia.servicehour.presentation.server_interface.GetUnit;
import vn.valbetia.servicehour.presentation.server_interface.SendToServer;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.MenuCategory.CategoryMenuAdapter;
import vn.valbetia.servicehour.presentation.view.activity.category.SortCategoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.ListAdvanceAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.AddNewCategoryDialog;
import vn.valbetia.servicehour.presentation.view.dialog.CategoryDialog;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.presentation.view.dialog.category.DialogCategory;
import vn.valbetia.servicehour.task.AskDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ConvertIntegerToBoolean;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Acts as the listener for the list adapter and for every dialog it opens, so dialog results come
 * back into the callbacks below rather than through return values.
 */
public class CategoryConfigFragment extends Fragment implements
        ListAdvanceAdapter.OnCategoryClickListener, AskDialog.OnAskDialogListener, AddNewCategoryDialog.OnItemClickListener,
        ProgressDialog.DialogButtonClickListener, CategoryDialog.OnDialogCategoryClickListener, EditDialog.DialogEditButtonClickListener,
        DialogCategory.OnDialogCategoryListener {

    /**
     * The three screen-mode codes chain from one another: REQUEST_CODE_GET_PARENT_CATEGORY is 1,
     * SHOW_CATEGORY_PARENT is 1 + 1 = 2, and SELECT_CATEGORY is 2 + 1 = 3. They are compared
     * against the int extra read in getData.
     */
    private static int REQUEST_CODE_GET_PARENT_CATEGORY = 1;
    private static int SHOW_CATEGORY_PARENT = REQUEST_CODE_GET_PARENT_CATEGORY + 1;
    /**
     * In SELECT_CATEGORY mode the add button is hidden in onViewCreated, and the scroll listener
     * returns early so it never shows it again.
     */
    public static final int SELECT_CATEGORY = SHOW_CATEGORY_PARENT + 1;

    /**
     * Intent extra keys. Only EXTRA_ID_IGNORE and EXTRA_ACTIVITY_USING_IN_CASE are read in this
     * class.
     */
    public static final String EXTRA_PARENT_ID = "extra_parent_id";
    public static final String EXTRA_ID_IGNORE = "extra_id_ignore";
    public static final String EXTRA_ACTIVITY_USING_IN_CASE = "extra_activity_using_in_case";

    /**
     * Set through setPresenter and used for toasts and attention dialogs. The fragment expects it
     * to be set before any callback that calls it runs.
     */
    private SettingPresenter mPresenter;

    ExpandableListView rvCategory;
    FloatingActionButton floatingActionButton;
    ListAdvanceAdapter listAdvanceAdapter;
    /**
     * The adapter actually bound to rvCategory. It receives the parent list and the
     * parent-to-children map from setupUI.
     */
    private CategoryMenuAdapter adapter2;
    /**
     * Shared by the create, update, delete and refresh flows. A new flow overwrites it, so a later
     * cancelDialog acts on whichever dialog was made last.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the category chosen for deletion between onRemoveItemCategoryClickListener and
     * onAcceptClickListener, which passes it to deleteDataCategory.
     */
    private CategoryModel categoryModel;
    private EditDialog editDialog;

    /**
     * Kept in a field so the parent picker's callback in onShowDialogEdit can push the chosen
     * parent back into the open edit dialog.
     */
    private DialogCategory dialogCategory;

    /**
     * newName and categorySvId are written by the edit callbacks before updateCategoryName runs.
     * Its success handler looks up the local row by categorySvId, which both callers set to the
     * same id they pass as catId.
     */
    private String title = "";
    private String newName = "";
    private String categorySvId = "";

    /**
     * The first visible index and visible count from the previous onScroll call. The scroll
     * listener compares against them to tell the scroll direction.
     */
    int mLastFirstVisibleItem;
    int mLastVisibleItemCount;

    /**
     * Starts at -1, which matches none of the mode codes. getData overwrites it with the intent
     * extra, defaulting to -1 when the extra is absent.
     */
    private int activity_using_in_case = -1;
    /**
     * The server id of a category that setupUI leaves out of the parent list. getStringExtra can
     * return null here, and String.equals(null) is false, so then nothing is excluded.
     */
    private String ignoreId = "";

    /**
     * Returns a bare instance. The caller must still chain setPresenter, because mPresenter is
     * otherwise null.
     */
    public static CategoryConfigFragment newInstance() {
        return new CategoryConfigFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_config, container, false);
        // Binds any ButterKnife-annotated members to the inflated view. The list and button fields
        // are found by setControls instead.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Result of the edit dialog. The name and id go into fields for the success handler. The
     * update request is sent only when a connection check passes; otherwise an attention dialog is
     * shown and nothing changes.
     */
    @Override
    public void onDoneClickListener(String newName, int food_flag, int inventory_flag, String categorySvId, String cateParentId) {
        this.newName = newName;
        this.categorySvId = categorySvId;
        if (CheckingInternet.checkingInternet(getContext())) {
            progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_checking_connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(this);
            progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
            updateCategoryName(this.categorySvId, this.newName, food_flag, inventory_flag, cateParentId);
        } else {
            mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update), getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    /**
     * Order matters here. getData must read the mode before the button visibility check, and
     * setControls must create adapter2 and find rvCategory before setEvents attaches listeners and
     * refreshAdapter fills the list.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onCreateOptionsMenu run so the sort, add and update items appear in the toolbar.
        setHasOptionsMenu(true);
        getData();
        setControls();
        setEvents();
        if (activity_using_in_case == SELECT_CATEGORY) {
            floatingActionButton.setVisibility(View.GONE);
        }
        refreshAdapter();
    }

    /**
     * Fluent setter so creation can be chained as newInstance().setPresenter(p).
     */
    public CategoryConfigFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }

    /**
     * Reads the host activity's launch intent, so the mode and ignored id are fixed by whoever
     * started the activity, not by fragment arguments.
     */
    private void getData() {
        activity_using_in_case = getActivity().getIntent().getIntExtra(EXTRA_ACTIVITY_USING_IN_CASE, -1);
        ignoreId = getActivity().getIntent().getStringExtra(EXTRA_ID_IGNORE);
    }

    private void setControls() {
        // Both views are looked up through the host activity's view tree, not through the view
        // returned by onCreateView.
        rvCategory = getActivity().findViewById(R.id.rv_categories);
        floatingActionButton = getActivity().findViewById(R.id.floating_button_fragment_expense_category_new);
        listAdvanceAdapter = new ListAdvanceAdapter(getContext(), 1);
        // The constructor flag 1 is passed unchanged into the adapter. Clicks and remove, edit and
        // extra actions from its rows arrive in this fragment's listener methods.
        adapter2 = new CategoryMenuAdapter(getContext(), 1);
        adapter2.setOnCategoryClickListener(this);
        rvCategory.setAdapter(adapter2);
    }

    private void setEvents() {
        // Hides the add button while the list scrolls toward later rows and shows it when
        // scrolling back. For example, going from first visible 5 to 3 shows it, and going from 3
        // to 5 hides it.
        rvCategory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (activity_using_in_case == SELECT_CATEGORY) {
                    return;
                }
                // Direction is read from the first visible index. Only when that is unchanged does
                // a change in visible count decide, and either a larger or a smaller count shows
                // the button.
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
                else if (mLastFirstVisibleItem < firstVisibleItem) {
                    floatingActionButton.setVisibility(View.GONE);
                }
                else if (mLastVisibleItemCount < visibleItemCount) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
                else if (mLastVisibleItemCount > visibleItemCount) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
                // Stored after every call that passes the mode check, so the next event compares
                // against this one.
                mLastFirstVisibleItem = firstVisibleItem;
                mLastVisibleItemCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // Opens an empty add dialog (flag false). Its result returns through onAddButtonClicked,
        // because this fragment is set as its item listener.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewCategoryDialog addNewCategoryDialog = new AddNewCategoryDialog(getContext(), false);
                addNewCategoryDialog.setOnItemClickListener(CategoryConfigFragment.this);
                // When the add dialog asks for a parent, a SelectCategoryParentDialog is opened
                // with the current parent id. The chosen id is resolved to a local CategoryModel,
                // and its name and server id are written back into the same add dialog.
                addNewCategoryDialog.setOnDialogCategoryListener2(new DialogCategory.OnDialogCategoryListener2() {
                    @Override
                    public void onGetCategoryParent(String cateParentId) {
                        SelectCategoryParentDialog selectCategoryParentDialog = SelectCategoryParentDialog.newInstance(cateParentId);
                        selectCategoryParentDialog.setmListener(new SelectCategoryParentDialog.SelectCategoryParentListener() {
                            @Override
                            public void onCategorySelect(String categoryId) {
                                // An empty selection shows an error toast and leaves the picker
                                // open. A non-empty id whose row is missing locally closes the
                                // picker without changing the dialog.
                                if (!TextUtils.isEmpty(categoryId)) {
                                    CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(categoryId);
                                    selectCategoryParentDialog.dismiss();
                                    if (categoryModel != null) {
                                        addNewCategoryDialog.showParent(categoryModel.getName(), categoryModel.getCatagoryServerId());
                                    }
                                } else {
                                    mPresenter.showToastAlert(getResources().getString(R.string.occur_error));
                                }
                            }
                        });
                        selectCategoryParentDialog.show(getChildFragmentManager(), "");
                    }
                });
                addNewCategoryDialog.show();
            }
        });
    }

    /**
     * Rebuilds the whole list from the database: parents flagged for the menu, minus the ignored
     * id and any child rows, each mapped to its children. Every group is then expanded.
     */
    private void setupUI() {

        List<CategoryModel> allParents = WorkWithDb.getInstance().getAllHaveFlagMenu();

        Map<CategoryModel, List<CategoryModel>> listChild = new HashMap();
        for (int i = 0; i < allParents.size(); i++) {

            // Removing inside the index loop needs i-- so that no row is skipped. For example,
            // with [ignored, B], i=0 removes the first, i becomes -1, the loop's i++ brings it
            // back to 0, and B is then processed at index 0.
            if (allParents.get(i).getCatagoryServerId().equals(ignoreId) || allParents.get(i).isChild()) {
                allParents.remove(i);
                i--;
            } else {
                List<CategoryModel> listChilde = new ArrayList<>();
                // In SHOW_CATEGORY_PARENT mode each parent maps to an empty list, so only
                // top-level categories are shown.
                if (activity_using_in_case != SHOW_CATEGORY_PARENT) {
                    listChilde = WorkWithDb.getInstance().getCategoryByParentId(allParents.get(i).getCatagoryServerId());
                }
                listChild.put(allParents.get(i), listChilde);
            }
        }
        // The parent list and the map must agree. Every parent still in allParents after the loop
        // has an entry in listChild, because removed rows never reach the put.
        adapter2.setData(allParents, listChild);
        // Groups start expanded. Indices follow allParents, so they match the group positions
        // given to the adapter.
        for (int i = 0; i < allParents.size(); i++) {
            rvCategory.expandGroup(i);
        }
        // The adapter reports a group index and a flag. When the flag is true the group is
        // collapsed, otherwise it is expanded.
        adapter2.setOnItemClickListener(new CategoryMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, boolean b) {
                if (b) {
                    rvCategory.collapseGroup(i);
                } else {
                    rvCategory.expandGroup(i);
                }
            }
        });
    }

    /**
     * Any exception from setupUI is only printed, so a failed read leaves the list as it was. It
     * is called after every successful local change and on resume.
     */
    public void refreshAdapter() {
        try {
            setupUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows whose server id is "1" open no editor. Other rows open the edit dialog with the
     * adapter's child flag passed through.
     */
    @Override
    public void onItemCategoryClickListener(CategoryModel categoryModel, boolean isChild) {
        if (!categoryModel.getCatagoryServerId().equals("1")) {
            onShowDialogEdit(categoryModel, isChild);
        }
    }

    /**
     * The same server id "1" is also excluded from deletion. The model is stored before the
     * confirmation is shown, because the accept callback carries no argument and reads this field.
     */
    @Override
    public void onRemoveItemCategoryClickListener(CategoryModel categoryModel) {
        if (!categoryModel.getCatagoryServerId().equals("1")) {
            this.categoryModel = categoryModel;
            AskDialog askDialog = new AskDialog(getContext(), getActivity().getSupportFragmentManager());
            askDialog.setOnAskDialogListener(this);
            askDialog.showAsk(getResources().getString(R.string.dialog_delete) + " \"" + categoryModel.getName() + "\"?");
        }
    }

    /**
     * Passes the negation of the model's own isChild to the edit dialog, unlike the row click,
     * which passes the adapter's flag unchanged.
     */
    @Override
    public void onEditOptionClickListener(CategoryModel categoryModel) {
        onShowDialogEdit(categoryModel, !categoryModel.isChild());
    }

    /**
     * Opens the extra-options screen for this category. The local id is used here, not the server
     * id used by the network calls.
     */
    @Override
    public void onExtraOptionClickListener(CategoryModel categoryModel) {
        ((BaseActivity) getActivity()).navigator.navigateToAddExtra(getContext(), categoryModel.getName(), categoryModel.getId(), 0);
    }

    /**
     * Reuses the customer menu layout and hides its add item, leaving the sort and update items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (activity_using_in_case == SHOW_CATEGORY_PARENT || activity_using_in_case == SELECT_CATEGORY) {
            super.onCreateOptionsMenu(menu, inflater);
        }
        inflater.inflate(R.menu.menu_customer, menu);
        menu.findItem(R.id.add_new_customer).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sorting consumes the event and opens the sort screen. The add and update branches fall
     * through to the super call, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.customer_go_sorting) {
            Intent sortingIntent = new Intent(getContext(), SortCategoryActivity.class);
            sortingIntent.putExtra("SORT_FROM", true);
            startActivity(sortingIntent);
            return true;
        }

        // This path opens the add dialog with flag true and no parent-picker listener, unlike the
        // floating button.
        if (item.getItemId() == R.id.add_new_customer) {
            AddNewCategoryDialog addNewCategoryDialog = new AddNewCategoryDialog(getContext(), true);
            addNewCategoryDialog.setOnItemClickListener(this);
            addNewCategoryDialog.show();
        } else if (item.getItemId() == R.id.customer_update) {
            // The server refresh starts only when a connection check passes. Otherwise an
            // attention dialog reports the missing network.
            if (!CheckingInternet.checkingInternet(getContext())) {
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_refresh), getActivity().getString(R.string.attention_dialog_title_netword_name));
            } else {
                // An AsyncTask runs onPreExecute and onPostExecute on the main thread, so the
                // progress dialog is shown and the refresh started from the UI thread.
                // doInBackground returns true, so onPostExecute takes the update branch.
                new AsyncTask<Void, Void, Boolean>() {

                    // Show Progress dialog
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_checking_connection));
                        progressDialog.showDialogWithButton();
                        progressDialog.setDialogButtonClickListener(CategoryConfigFragment.this);
                    }

                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean isAvailable) {
                        super.onPostExecute(isAvailable);

                        if (!isAvailable) {
                            if (PackageName.isCheckPackageName(getContext())) {
                                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_error),
                                        getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                                progressDialog.cancelDialog();
                            }
                        } else {
                            progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
                            // The refresh request needs the login token and the shop id stored in
                            // shared preferences. The same map is passed on to the product
                            // request.
                            Map<String, String> map = new HashMap<>();
                            map.put("token", GetDataToCommunicate.returnToken(getContext()));
                            map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                            getDataCateFromServer(map);

                        }
                    }
                }.execute();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh DialogCategory each time. The isTrue flag is passed through as the last
     * argument of show. Menu and manage flags are stored as ints and converted to booleans for the
     * dialog's checkboxes.
     */
    private void onShowDialogEdit(CategoryModel categoryModel, boolean isTrue) {
        dialogCategory = new DialogCategory(getContext());
        dialogCategory.setListener(this);
        // Same parent-picker round trip as the add dialog, but the chosen parent is written into
        // the edit dialog held in the dialogCategory field.
        dialogCategory.setListener2(new DialogCategory.OnDialogCategoryListener2() {
            @Override
            public void onGetCategoryParent(String cateParentId) {
                SelectCategoryParentDialog selectCategoryParentDialog = SelectCategoryParentDialog.newInstance(cateParentId);
                selectCategoryParentDialog.setmListener(new SelectCategoryParentDialog.SelectCategoryParentListener() {
                    @Override
                    public void onCategorySelect(String categoryId) {
                        if (!TextUtils.isEmpty(categoryId)) {
                            CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(categoryId);
                            selectCategoryParentDialog.dismiss();
                            if (categoryModel != null) {
                                dialogCategory.showParent(categoryModel.getName(), categoryModel.getCatagoryServerId());
                            }
                        } else {
                            mPresenter.showToastAlert(getResources().getString(R.string.occur_error));
                        }
                    }
                });
                selectCategoryParentDialog.show(getChildFragmentManager(), "");
            }
        });
        // The argument 1 is passed as the dialog's mode. The server id goes with it, so the result
        // callback can name the category to update.
        dialogCategory.show(getResources().getString(R.string.dialog_update_info), 1, categoryModel.getName(),
                ConvertIntegerToBoolean.convert(categoryModel.getMenu_flag()),
                ConvertIntegerToBoolean.convert(categoryModel.getManage_flag()),
                categoryModel.getCatagoryServerId(),
                isTrue);
        // For a child row the current parent is loaded by its stored parent id and shown, so the
        // dialog opens with that parent preselected.
        if (categoryModel.isChild()) {
            CategoryModel parent = WorkWithDb.getInstance().getCategory(categoryModel.getCateParentId());
            dialogCategory.showParent(parent.getName(), categoryModel.getCateParentId());
        }
    }

    /**
     * Guards against null because editDialog is never assigned in this class.
     */
    private void dismissEditDialog() {
        if (editDialog != null) editDialog.dismiss();
    }

    /**
     * Result of the add dialog. A NullPointerException while building or showing the progress
     * dialog is only printed, and creation still goes ahead.
     */
    @Override
    public void onAddButtonClicked(String name, int food_flag, int inventory_flag, String cateParentId) {
        try {
            progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_add_group));
            progressDialog.setDialogButtonClickListener(this);
            progressDialog.showDialogWithButton();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        createNewCategory(name, food_flag, inventory_flag, cateParentId);
    }

    /**
     * Runs after the user confirms deletion. It shows a progress dialog, then sends the delete for
     * the category stored by onRemoveItemCategoryClickListener.
     */
    @Override
    public void onAcceptClickListener() {
        // delete data
        new AsyncTask<Void, Void, Boolean>() {

            // Show Progress dialog
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_checking_connection));
                progressDialog.showDialogWithButton();
                progressDialog.setDialogButtonClickListener(CategoryConfigFragment.this);
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                return true;
            }

            @Override
            protected void onPostExecute(Boolean isAvailable) {
                super.onPostExecute(isAvailable);

                if (!isAvailable) {
                    if (PackageName.isCheckPackageName(getContext())) {
                        AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().
                                        getString(R.string.dialog_delete),
                                getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                        progressDialog.cancelDialog();
                    }
                } else {
                    progressDialog.setTitle(getResources().getString(R.string.dialog_process_delete));
                    // Uses the categoryModel field, so that field must not be replaced between the
                    // confirmation and this call.
                    deleteDataCategory(categoryModel);
                }
            }
        }.execute();
    }

    /**
     * editDialog stays null in this class, so this cancel does nothing.
     */
    @Override
    public void onButtonCancelClickListener() {
        dismissEditDialog();
    }

    /**
     * The progress dialog's own button cancels it. Network calls already enqueued still run, and
     * their handlers cancel it again.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) progressDialog.cancelDialog();
    }

    /**
     * Rename result from the edit dialog. It goes through the four-argument update, which sends 0
     * for both flags and null for the parent, and on success writes those values to the local row
     * as well.
     */
    @Override
    public void onButtonAllowClickListener(String newName, String path, String categorySvId) {
        this.newName = newName;
        this.categorySvId = categorySvId;
        dismissEditDialog();

        if (CheckingInternet.checkingInternet(getContext())) {
            progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.dialog_process_checking_connection));
            progressDialog.showDialogWithButton();
            progressDialog.setDialogButtonClickListener(this);
            progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating));
            updateCategoryName(this.categorySvId, this.newName, 0, 0);
        } else {
            AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.dialog_update),
                    getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
        }
    }

    /**
     * Creates the category on the server first and inserts it locally only on a "success" status.
     * The server-assigned menu id, order index and sort name become the local row's values.
     */
    private void createNewCategory(final String categoryName, final int food_flag, final int inventory_flag, String cateParentId) {

        // The timestamp is taken once, with the pattern yyyy-MM-dd HH:mm:ss. The same string is
        // sent as last_update and stored as the local modified time.
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        final String token = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.token");
        try {
            if (!CheckingInternet.checkingInternet(getContext())) {
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_create_new_group), getActivity().getString(R.string.attention_dialog_title_netword_name));
                if (progressDialog != null)
                    progressDialog.cancelDialog();
            } else {

                // Form fields use the category[...] bracket names. parent_id is always "0", while
                // the chosen parent goes in category_parent_local_id.
                Map<String, String> params = new HashMap<>();
                params.put("category[menu_name]", categoryName);
                params.put("category[shop_id]", GetDataToCommunicate.returnShopId(getContext()));
                params.put("category[menu_desc]", "");
                params.put("category[parent_id]", "0");
                params.put("category[status]", "");
                params.put("category[menu_flag]", food_flag + "");
                params.put("category[manage_flag]", inventory_flag + "");
                params.put("category[orderIndexMenus]", "0");
                params.put("token", token);
                params.put("category[last_update]", time);
                params.put("menu_small_thumbnail", "");
                params.put("category[category_parent_local_id]", GetDataToCommunicate.convertObjectToString(cateParentId));

                SendToServer sendToServer = new SendToServer();
                sendToServer.run(params, 0);
                // Asynchronous. The method returns before the response, and every branch of the
                // callback cancels the progress dialog if one exists.
                sendToServer.getCallbackCategory().enqueue(new Callback<ResultCategory>() {
                    @Override
                    public void onResponse(Call<ResultCategory> call, final Response<ResultCategory> response) {

                        final ResultCategory result = response.body();

                        // A null body (for example a non-2xx response) and a non-success status
                        // both show an attention dialog, and nothing is written locally in either
                        // case.
                        if (result != null) {
                            if (result.getStatus().equals("success")) {

                                //save to local DB
                                CategoryModel model = new CategoryModel();
                                model.setName(categoryName);
                                model.setTimeModified(time);
                                model.setName(categoryName);
                                model.setTimeModified(time);
                                model.setMenu_flag(food_flag);
                                model.setManage_flag(inventory_flag);
                                // The server id comes only from the response. A local row created
                                // without it could not be matched by later updates, which look
                                // categories up by server id.
                                model.setCatagoryServerId(result.getData().getMenuId());
                                model.setOrderIndexMenus(result.getData().getOrder_index_menus());
                                model.setName_sort_menus(result.getData().getName_sort_menus());
                                model.setCateParentId(cateParentId);
                                WorkWithDb.getInstance().create(model);

                                // The list is rebuilt before the dialog closes, so the new
                                // category is visible when the toast appears.
                                refreshAdapter();

                                if (progressDialog != null)
                                    progressDialog.cancelDialog();
                                mPresenter.showToastAlert(getResources().getString(R.string.message_success_create_new_group));

                            } else {
                                if (progressDialog != null)
                                    progressDialog.cancelDialog();

                                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_create_new_group),
                                        getResources().getString(R.string.attention_dialog_title_netword_name));
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.cancelDialog();
                            mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_create_new_group), getResources().getString(R.string.message_error_create_new_group));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultCategory> call, Throwable t) {
                        t.printStackTrace();
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                        mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_create_new_group), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload that sends a null parent, which the success handler then stores on the
     * local row.
     */
    private void updateCategoryName(final String catId, final String newName, final int food_flag, final int inventory_flag) {
        updateCategoryName(catId, newName, food_flag, inventory_flag, null);
    }

    /**
     * Sends the new name, flags and parent for one category. On a "success" status the same fields
     * are copied onto the local row found by server id, the row is saved, and the list is
     * refreshed.
     */
    private void updateCategoryName(final String catId, final String newName, final int food_flag, final int inventory_flag, String cateParentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", GetDataToCommunicate.returnToken(getContext()));
        params.put("category_id", catId);
        params.put("category_new_name", newName);
        params.put("orderIndexMenus", "0");
        params.put("menu_flag", "" + food_flag);
        params.put("manage_flag", "" + inventory_flag);
        // Only the parent field uses the bracketed category[...] name. The other keys are sent
        // flat.
        params.put("category[category_parent_local_id]", GetDataToCommunicate.convertObjectToString(cateParentId));

        UpdateData updateData = new UpdateData();
        updateData.runUpdateCategory(params);

        // Four outcomes end the flow: local update, success with no local row, non-success status,
        // and null body or failure. Each cancels the progress dialog and, except for the local
        // update, shows an attention dialog.
        updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
            @Override
            public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
                ResultUpdateDatas resultUpdateDatas = response.body();
                if (resultUpdateDatas != null) {
                    if (resultUpdateDatas.getStatus().equals("success")) {

                        // Looks the row up through the categorySvId field, not the catId
                        // parameter. Both callers set the field to the same value just before
                        // calling.
                        CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(categorySvId);

                        if (categoryModel != null) {
                            categoryModel.setName(newName);
                            categoryModel.setMenu_flag(food_flag);
                            categoryModel.setManage_flag(inventory_flag);
                            categoryModel.setCateParentId(cateParentId);
                            WorkWithDb.getInstance().update(categoryModel);

                            if (progressDialog != null)
                                progressDialog.cancelDialog();

                            refreshAdapter();

                        } else {
                            if (progressDialog != null)
                                progressDialog.cancelDialog();

                            // The server accepted the change but no local row has this server id,
                            // so the user is told the local copy could not be updated.
                            AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getResources().getString(R.string.message_error_update_category_when_add_local));
                        }

                    } else {
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                        AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.dialog_update), getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                    }

                } else {
                    if (progressDialog != null)
                        progressDialog.cancelDialog();
                    AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().
                            getString(R.string.dialog_update), getResources().getString(R.string.message_error_update_category) + ": " + "NULL OBJECT");
                }

            }

            @Override
            public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.cancelDialog();
                AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.dialog_update),
                        getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
            }
        });
    }

    /**
     * Deletes on the server by server id, then on "success" deletes the same model through the
     * activity's category DAO and rebuilds the list.
     */
    private void deleteDataCategory(final CategoryModel model) {

        //setParams in order to send to server
        Map<String, String> map = new HashMap<>();
        map.put("token", GetDataToCommunicate.returnToken(getContext()));
        map.put("category_id", model.getCatagoryServerId());

        DeleteData deleteData = new DeleteData();
        deleteData.runDeleteCategory(map);
        // The NullPointerException catches below only log. Any one that occurs after the local
        // delete skips the rest of that block.
        deleteData.getDeleteCallback().enqueue(new Callback<ResultDelete>() {
            @Override
            public void onResponse(Call<ResultDelete> call, Response<ResultDelete> response) {

                ResultDelete resultDelete = response.body();

                if (resultDelete != null) {
                    if (resultDelete.getStatus().equals("success")) {

                        try {
                            // This deletes the row that was passed in as model.
                            CategoryUseCase.delete(((BaseActivity) getActivity()).getDatabaseHelper().getCategoryDao(), model);
                            // The list is refreshed before the dialog is cancelled. The success
                            // toast is shown only when neither step throws.
                            refreshAdapter();

                            // Dialog
                            progressDialog.cancelDialog();
                            mPresenter.showToastAlert(getResources().getString(R.string.message_success_delete));
                        } catch (NullPointerException e) {
                            Log.e("ERROR", "NullPointerException when dismissing dialog: " + e);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            progressDialog.cancelDialog();
                        } catch (NullPointerException e) {
                            Log.e("ERROR", "NullPointerException when dismissing dialog: " + e);
                        }
                        mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_delete), getResources().getString(R.string.attention_dialog_title_netword_name));
                    }
                } else {
                    try {
                        progressDialog.cancelDialog();
                    } catch (NullPointerException e) {
                        Log.e("ERROR", "NullPointerException when dismissing dialog: " + e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDelete> call, Throwable t) {
                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_delete), getResources().getString(R.string.attention_dialog_title_netword_name));
                try {
                    progressDialog.cancelDialog();
                } catch (NullPointerException e) {
                    Log.e("ERROR", "NullPointerException when deleting cate on server: " + e);
                }
            }
        });
    }

    /**
     * First step of the refresh chain. On a worker thread it asks the product repository for all
     * categories, then posts to the main thread to close the progress dialog and start the product
     * download with the same params.
     */
    public void getDataCateFromServer(final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The success callback does nothing. A failure shows the repository's error text
                // in an attention dialog, posted to the UI thread because this callback may run
                // off it.
                RepositoryProduct.getInstance().getAllCategory(new DataSourceProduct.OnCategoryListener.OnGetAll() {
                    @Override
                    public void onGetSuccess() {

                    }

                    @Override
                    public void onFailed(String error) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AttentionDialog.show(getActivity().getSupportFragmentManager(),
                                        getResources().getString(R.string.dialog_update_menu),
                                        error);
                            }
                        });
                    }
                });
                // The post is made as soon as getAllCategory returns on this thread, not from
                // onGetSuccess, so the product step also runs after a category failure.
                AndroidUtilities.getsUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null)
                            progressDialog.cancelDialog();
                        getDataProductFromServer(params);
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads every product and, when the response holds at least one group, replaces the whole
     * local product table on a worker thread. It then moves on to getUnits.
     */
    public void getDataProductFromServer(final Map<String, String> params) {
        GetListData getListData = new GetListData();
        getListData.runGetProduct(params);
        getListData.getProductsCallback().enqueue(new Callback<ResultProducts>() {
            @Override
            public void onResponse(Call<ResultProducts> call, final Response<ResultProducts> response) {

                final ResultProducts resultProducts = response.body();
                if (resultProducts != null) {

                    if (resultProducts.getStatus().equals("success")) {

                        // An empty data list deletes nothing locally. It closes the dialog and
                        // shows the server's message instead.
                        if (resultProducts.getData().size() != 0) {
                            // Database writes run on a new thread. UI work from here goes back
                            // through runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (int i = 0; i < resultProducts.getData().size(); i++) {
                                            resultProducts.getData().get(i).getListFood().size();
                                        }

                                        ProductUseCase.getAll(((BaseActivity) getActivity()).getDatabaseHelper().getProductDao());

                                        try {
                                            // Every existing local product is deleted one by one
                                            // before the reinsert. A SQLException here is only
                                            // printed, and the inserts still run.
                                            List<ProductModel> modelList = ProductUseCase.getAll(((BaseActivity) getActivity()).getDatabaseHelper().getProductDao());
                                            for (int i = 0; i < modelList.size(); i++) {
                                                ProductUseCase.delete(((BaseActivity) getActivity()).getDatabaseHelper().getProductDao(), modelList.get(i));
                                            }

                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }

                                        // The response is grouped. Each outer entry holds a
                                        // listFood, and every food in it becomes one local
                                        // ProductModel.
                                        for (int i = 0; i < resultProducts.getData().size(); i++) {
                                            for (int j = 0; j < resultProducts.getData().get(i).getListFood().size(); j++) {
                                                ProductServer productServer = resultProducts.getData().get(i).getListFood().get(j);
                                                String productSvId = productServer.getFoodId();
                                                String productCategoryId = productServer.getFoodCategory();

                                                //create product model
                                                ProductModel productModel = new ProductModel();
                                                productModel.setProductServerId(productSvId);
                                                productModel.setInventoryReferId(GetDataToCommunicate.parseStringToLong(productServer.getInventoryReferid()));
                                                productModel.setCurrentPrice(GetDataToCommunicate.parseStringToIntDefaultZero(productServer.getIsCurrentPrice()));
                                                // Numeric strings follow one rule: null or ""
                                                // becomes 0, otherwise the string is parsed. For
                                                // example "" gives 0 and "1" gives 1. A non-numeric
                                                // string throws NumberFormatException, which the
                                                // outer catch turns into an attention dialog.
                                                productModel.setFlagFavorite((productServer.getFoodTopFlg() == null || productServer.getFoodTopFlg().equals("")) ? 0 : Integer.parseInt(productServer.getFoodTopFlg()));
                                                productModel.setName(productServer.getFoodName() == null ? "" : productServer.getFoodName());
                                                productModel.setRegularPrice((productServer.getFoodPrice() == null || productServer.getFoodPrice().equals("")) ? 0 : Float.parseFloat(productServer.getFoodPrice()));
                                                productModel.setInPrice(GetDataToCommunicate.parseStringToFloat(productServer.getInPrice()));
                                                productModel.setDefaultPrice(0);
                                                productModel.setExtra(productServer.getExtra());
                                                productModel.setTakeoutPrice(GetDataToCommunicate.parseStringToFloat(productServer.getPrice2()));
                                                productModel.setQuantityStorage(0);
                                                // The six place fields map onto kitchen_1 to
                                                // kitchen_6 with the same null-or-empty-means-0
                                                // rule, so a blank place2 stores 0.
                                                productModel.setKitchen_1((productServer.getPlace1() == null  || productServer.getPlace1().equals("")) ? 0: Integer.parseInt(productServer.getPlace1()));
                                                productModel.setKitchen_2((productServer.getPlace2() == null  || productServer.getPlace2().equals("")) ? 0: Integer.parseInt(productServer.getPlace2()));
                                                productModel.setKitchen_3((productServer.getPlace3() == null  || productServer.getPlace3().equals("")) ? 0: Integer.parseInt(productServer.getPlace3()));
                                                productModel.setKitchen_4((productServer.getPlace4() == null  || productServer.getPlace4().equals("")) ? 0: Integer.parseInt(productServer.getPlace4()));
                                                productModel.setKitchen_5((productServer.getPlace5() == null  || productServer.getPlace5().equals("")) ? 0: Integer.parseInt(productServer.getPlace5()));
                                                productModel.setKitchen_6((productServer.getPlace6() == null  || productServer.getPlace6().equals("")) ? 0: Integer.parseInt(productServer.getPlace6()));
                                                productModel.setTimeModified(GetDataToCommunicate.returnNow());
                                                productModel.setFoodType((productServer.getFoodType() == null || productServer.getFoodType().equals("")) ? 0 : Integer.parseInt(productServer.getFoodType()));
                                                productModel.setRealChange(0);
                                                productModel.setParent_id((productServer.getParentId() == null || productServer.getParentId().equals("")) ? 0: Long.parseLong(productServer.getParentId()));
                                                // memo_2 gets the current epoch milliseconds as a
                                                // string. memo_1 gets the server type, or "0" when
                                                // it is missing.
                                                productModel.setMemo_2(new Date().getTime() + "");
                                                productModel.setMemo_1((productServer.getType() == null || productServer.getType().equals("")) ? "0" : productServer.getType());
                                                productModel.setChild_count((productServer.getChildCount() == null || productServer.getChildCount().equals("")) ? 0 : Integer.parseInt(productServer.getChildCount()));
                                                productModel.setExtra_name(productServer.getExtraName() == null ? "" : productServer.getExtraName());
                                                productModel.setCombo(productServer.getCombo() == null ? "" : productServer.getCombo());
                                                productModel.setOrderIndexFood((productServer.getOrder_index_food() == null || productServer.getOrder_index_food().equals("")) ? 0 : Integer.parseInt(productServer.getOrder_index_food()));
                                                productModel.setNameSortFood(productServer.getName_sort_food() == null ? "" : productServer.getName_sort_food());

                                                // Products are linked to a local category only if
                                                // one already exists with this server id. Otherwise
                                                // the product is stored without a category or
                                                // category server id.
                                                CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(productCategoryId);

                                                if (categoryModel != null) {
                                                    productModel.setCategory(categoryModel);
                                                    // Long.parseLong is reached only after getCategory
                                                    // found a row, so the id is expected to be numeric.
                                                    productModel.setCategoryServerId(Long.parseLong(productCategoryId));
                                                }

                                                // price2 is stored twice: as the float takeout price
                                                // above and as the double sell price here.
                                                productModel.setSellPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice2()));
                                                productModel.setMemberPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice3()));
                                                productModel.setVipPrice(GetDataToCommunicate.parseStringToDouble(productServer.getPrice4()));
                                                productModel.setProductCode(GetDataToCommunicate.convertObjectToString(productServer.getFoodCode()));
                                                productModel.setBarCode(GetDataToCommunicate.convertObjectToString(productServer.getBarCode()));
                                                // A null unit id and an empty one are both stored as
                                                // "".
                                                String unitId = "";
                                                if (productServer.getUnitId() != null && !productServer.getUnitId().equals("")) {
                                                    unitId = productServer.getUnitId();
                                                }
                                                productModel.setUnitId(unitId);
                                                productModel.setPricePolicy(GetDataToCommunicate.convertObjectToString(productServer.getPricePolicy()));
                                                productModel.setGroupPriceId(GetDataToCommunicate.convertObjectToString(productServer.getTablegroupPriceId()));
                                                productModel.setFoodTax(GetDataToCommunicate.parseStringToDouble(productServer.getFoodTax()));
                                                productModel.setProductState(productServer.getStatus());
                                                ProductUseCase.create(((BaseActivity) getActivity()).getDatabaseHelper().getProductDao(), productModel);
                                            }
                                        }
                                        // Reached only after every product is inserted. Any
                                        // exception before this skips the unit download.
                                        getUnits();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.cancelDialog();
                                            }
                                        });
                                    } catch (Exception e) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.cancelDialog();
                                                AttentionDialog.show(getActivity().getSupportFragmentManager(),
                                                        getResources().getString(R.string.dialog_update_menu),
                                                        getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));

                                            }
                                        });
                                        e.printStackTrace();
                                    }

                                }
                            }).start();
                        } else {
                            if (progressDialog != null)
                                progressDialog.cancelDialog();

                            AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.dialog_update_food) + ": ", resultProducts.getMessage());

                        }
                    } else {
                        // A non-success status cancels the dialog without a null check and shows
                        // the server message.
                        progressDialog.cancelDialog();
                        AttentionDialog.show(getActivity().getSupportFragmentManager(), getResources().getString(R.string.dialog_update_food) + ": ", resultProducts.getMessage());
                    }
                } else {
                    progressDialog.cancelDialog();
                }
            }

            @Override
            public void onFailure(Call<ResultProducts> call, Throwable t) {
                progressDialog.cancelDialog();
                AttentionDialog.show(getActivity().getSupportFragmentManager(),
                        getResources().getString(R.string.dialog_update_menu),
                        getActivity().getResources().getString(R.string.attention_dialog_title_netword_name));
                t.printStackTrace();
            }
        });
    }

    /**
     * Last step of the refresh. It replaces the local unit table with the server's list, then
     * rebuilds the category list and closes the progress dialog.
     */
    private void getUnits() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<>();
                params.put("token", GetDataToCommunicate.returnToken(getContext()));
                GetUnit getUnit = new GetUnit();
                getUnit.run(params);
                // enqueue returns at once, so doInBackground ends before the response. The
                // callback does the work, and onPostExecute has nothing to wait for.
                getUnit.getCallbackUnit().enqueue(new Callback<ResultGetUnit>() {
                    @Override
                    public void onResponse(Call<ResultGetUnit> call, Response<ResultGetUnit> response) {
                        ResultGetUnit resultUnit = response.body();
                        if (resultUnit != null) {
                            if (resultUnit.getStatus().equals("success")) {
                                // The table is cleared only after a "success" status, so a failed
                                // request leaves the old units. The progress dialog is cancelled
                                // only on this path.
                                WorkWithDb.getInstance().clearData(UnitModel.class);
                                for (int i = 0; i < resultUnit.getData().size(); i++) {
                                    UnitModel unitModel = new UnitModel();
                                    unitModel.setName(resultUnit.getData().get(i).getUnit());
                                    // Each unit id is parsed as an int. A non-numeric id throws
                                    // here, after the table has been cleared.
                                    unitModel.setUnitId(Integer.parseInt(resultUnit.getData().get(i).getId()));
                                    WorkWithDb.getInstance().insert(unitModel);
                                }
                                // The adapter refresh touches views, so it is posted to the main
                                // thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshAdapter();
                                        progressDialog.cancelDialog();
                                    }
                                });
                            } else {
                                Log.e("ERROR", "Error when getting list unit: " + resultUnit.getMessage());
                            }
                        } else {
                            Log.e("ERROR", "Error when getting list unit: " + "Null object");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetUnit> call, Throwable t) {
                        Log.e("ERROR", "Error when getting list unit: " + t.getMessage());
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Reloads the list from the database each time the fragment resumes, so changes written while
     * another screen was on top show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
    }
}
