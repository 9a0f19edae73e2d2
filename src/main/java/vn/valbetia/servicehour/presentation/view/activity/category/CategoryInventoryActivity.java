/*
 * Screen that lists inventory categories and lets the user create new ones or pull to refresh them
 * from the server. All loading, refreshing, inserting, deleting and updating is handed to
 * CategoryInventoryPresenter, and the activity gets the results back through the
 * CategoryInventoryView callbacks. A loaded list is passed back to presenter.list, and whatever
 * adapter arrives in onDone is attached to the RecyclerView. Most successful changes call load
 * again, so the list is rebuilt after each one, and dismiss stops the busy indicators that were
 * started.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.category.DialogCategory;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CategoryInventoryActivity extends BaseActivity
        implements CategoryInventoryView {
    private final String TAG = CategoryInventoryActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_activity_category_inventory)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_activity_category_inventory)
    RecyclerView rvCategory;
    @BindView(R.id.fab_activity_category_inventory)
    FloatingActionButton fab;
    @BindView(R.id.rotate_activity_category_inventory)
    RotateLoading loading;

    /**
     * Created only when the user confirms the create-category dialog, so it stays null until then.
     */
    private ProgressDialog progressDialog;
    /**
     * Set to this activity in onCreate before the presenter and listeners use it.
     */
    private Context context;

    private CategoryInventoryPresenter presenter;

    /**
     * Stops all three busy indicators. Each one is null-checked because progressDialog exists only
     * after a create, and the bound views become null once the bindings are cleared.
     */
    private void dismiss() {
        if (loading != null)
            loading.stop();
        if (swipe != null)
            swipe.setRefreshing(false);
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }

    private void setupView() {
        rvCategory.setLayoutManager(new LinearLayoutManager(context));
        // The floating button opens the category dialog in create mode.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCategory dialog = new DialogCategory(context);
                dialog.setListener(new DialogCategory.OnDialogCategoryListener() {
                    @Override
                    public void onDoneClickListener(String name, int displayType, int isHidden,
                                                    String category_name_update, String category_parent_id_update) {
                        // The progress dialog's button calls dismiss, so the user can close the
                        // busy indicators while the insert is still running.
                        progressDialog = new ProgressDialog(context, getResources()
                                .getString(R.string.dialog_process_create_category));

                        progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                            @Override
                            public void onButtonClickListener() {
                                dismiss();
                            }
                        });
                        progressDialog.showDialogWithButton();
                        // Only the name, display type and hidden flag are passed on; the two
                        // update parameters are not used when creating.
                        if (presenter != null)
                            presenter.insert(name, displayType, isHidden);
                    }
                });
                dialog.show(getResources().getString(R.string.create_new_category), 0
                        , "", false, true,  "", true);
            }
        });
        swipe.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a connection no refresh is sent, and the swipe spinner is stopped here
                // because no callback will stop it.
                if (CheckingInternet.checkingInternet(context)) {
                    // The presenter is used here without a null check, unlike in the callbacks,
                    // because onCreate creates it before setupView registers this listener.
                    presenter.refresh();
                    loading.start();
                } else {
                    swipe.setRefreshing(false);
                    AttentionDialog.show(getSupportFragmentManager()
                            , getResources().getString(R.string.dialog_connect_network)
                            , (context.getResources().getString(R.string.attention_dialog_title_network)));
                }
            }
        });
    }

    /**
     * Shows the presenter's connection message and stops every indicator.
     */
    @Override
    public void onConnectionError(String message) {
        AttentionDialog.show(getSupportFragmentManager(), (getResources()
                .getString(R.string.title_group_inventory)), message);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required views cannot be found.
        setContentView(R.layout.activity_category_inventory);
        ButterKnife.bind(this);
        context = this;

        // The presenter receives this activity as both the context and the view, so its callbacks
        // come back to the methods below.
        presenter = new CategoryInventoryPresenterImpl(context, this
                , getSupportFragmentManager());

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar has no toolbar to return.
        getSupportActionBar().setTitle(getResources().getString(R.string.title_group_inventory));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first load runs before the listeners are set; the rotating indicator keeps spinning
        // until onDone or another callback calls dismiss.
        presenter.load();
        loading.start();

        setupView();
    }

    @Override
    public void onDelete(CategoryModel categoryModel) {
        if (presenter != null)
            presenter.delete(categoryModel);
    }

    /**
     * Stops the indicators, then reloads so the deleted category disappears, and shows the message
     * only when a presenter exists.
     */
    @Override
    public void onDeleteDone(String message) {
        dismiss();
        if (presenter != null) {
            presenter.load();
            CustomToast.customToast(message, context);
        }
    }

    /**
     * The list is reloaded even when the delete fails; this callback does not call dismiss itself.
     */
    @Override
    public void onDeleteFailed(String message) {
        if (presenter != null) {
            presenter.load();
        }
        AttentionDialog.show(getSupportFragmentManager(), (getResources()
                .getString(R.string.title_group_inventory)), message);
    }

    /**
     * A null adapter leaves the current list in place, but the indicators are still stopped.
     */
    @Override
    public void onDone(SelectCategoryAdapter adapter) {
        if (adapter != null)
            rvCategory.setAdapter(adapter);
        dismiss();
    }

    /**
     * After a successful insert the list is reloaded before the progress dialog is closed.
     */
    @Override
    public void onInsert(String message) {
        if (presenter != null) {
            presenter.load();
            CustomToast.customToast(message, context);
        }
        dismiss();
    }

    @Override
    public void onInsertFailed(String message) {
        AttentionDialog.show(getSupportFragmentManager(), (getResources()
                .getString(R.string.title_group_inventory)), message);
        dismiss();
    }

    /**
     * The loaded models go back to the presenter, which later hands an adapter to onDone.
     */
    @Override
    public void onLoadDone(List<CategoryModel> categoryModelList) {
        presenter.list(categoryModelList);
    }

    @Override
    public void onLoadFailed(String message) {
        // An empty list is passed along so the screen shows no categories after a load error.
        presenter.list(new ArrayList<CategoryModel>());
        AttentionDialog.show(getSupportFragmentManager(), (getResources()
                .getString(R.string.title_group_inventory)), message);
        dismiss();
    }

    /**
     * A finished server refresh is followed by a load to show the refreshed categories.
     */
    @Override
    public void onRefreshDone() {
        if (presenter != null)
            presenter.load();
    }

    /**
     * The list is loaded anyway, so the data already held is still shown beside the error dialog.
     */
    @Override
    public void onRefreshFailed(String message) {
        if (presenter != null)
            presenter.load();
        AttentionDialog.show(getSupportFragmentManager(), (getResources()
                .getString(R.string.title_group_inventory)), message);
    }

    /**
     * Shows a fixed success message and reloads; the updated model passed in is not read here.
     */
    @Override
    public void onUpdate(CategoryModel categoryModel) {
        if (presenter != null) {
            CustomToast.customToast(getResources().getString(R.string.message_success_updated)
                    , context);
            presenter.load();
        }
    }

    @Override
    public void onUpdateFailed(String message) {
        AttentionDialog.show(getSupportFragmentManager(), (getResources()
                .getString(R.string.title_group_inventory)), message);
        dismiss();
    }

}
