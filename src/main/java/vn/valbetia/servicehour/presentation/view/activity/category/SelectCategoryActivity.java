/*
 * Lists categories for the user to pick one, returning the chosen category's server id as the
 * activity result, or to create a new category. onCreate starts the spinner and calls load. Then
 * onSuccess calls fill, which leads to onDone attaching the adapter, or onFailed shows the
 * attention text. The floating button opens DialogCategory, whose confirmation creates a progress
 * dialog and calls insert, which ends in onRefresh (reload) or onFailedNetwork. Every terminal
 * callback calls dismiss to stop both progress indicators.
 */
package vn.valbetia.servicehour.presentation.view.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.category.SelectCategoryAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.category.DialogCategory;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ProgressDialog;

public class SelectCategoryActivity extends BaseActivity implements CategoryView{
    private final String TAG = SelectCategoryActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_activity_select_category)
    RecyclerView rvCategory;
    @BindView(R.id.fab_activity_select_category)
    FloatingActionButton fabNew;
    @BindView(R.id.rotate_activity_select_category)
    RotateLoading loading;
    @BindView(R.id.tv_activity_select_category_attention)
    TextView tvAttention;

    private CategoryPresenter categoryPresenter;
    private ProgressDialog progressDialog;
    private Context context;

    /**
     * Null checks are needed because progressDialog exists only after the user confirms the create
     * dialog.
     */
    private void dismiss() {
        if (loading != null)
            loading.stop();
        if (progressDialog != null)
            progressDialog.cancelDialog();
    }

    private void setupView() {
        fabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCategory dialogCategory = new DialogCategory(context);
                dialogCategory.setListener(new DialogCategory.OnDialogCategoryListener() {
                    @Override
                    public void onDoneClickListener(String category, int foodFlag, int inventoryFlag, String des, String id) {
                        // Kept in a field so that dismiss, called from onRefresh or
                        // onFailedNetwork, can cancel it once insert reports back.
                        progressDialog = new ProgressDialog(context, getResources().getString(R.string.dialog_process_create_category));

                        // The description argument des is not forwarded; insert receives only the
                        // name, both flags and id.
                        if (categoryPresenter != null)
                            categoryPresenter.insert(category, foodFlag, inventoryFlag, id);
                    }
                });
                dialogCategory.show(getResources().getString(R.string.create_new_category), 0, "", false, true, "", true);
            }
        });

        // The layout manager is set here, while the adapter arrives later through onDone once
        // loading finishes.
        rvCategory.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        toolbar.setTitle(getResources().getString(R.string.dialog_select_category));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must be set before the presenter is built and before setupView, because both the adapter
        // and the dialog listeners use it.
        context = this;

        categoryPresenter = new CategoryPresenterImpl(context, this);
        // Started before load so the spinner covers the database read; dismiss stops it in onDone
        // or onFailed.
        loading.start();
        categoryPresenter.load();
        tvAttention.setVisibility(View.GONE);

        setupView();

    }

    @Override
    public void onDone(SelectCategoryAdapter adapter) {
        rvCategory.setAdapter(adapter);
        dismiss();
    }

    @Override
    public void onFailed(String error) {
        // The error string is ignored; the layout's fixed attention text is shown instead.
        tvAttention.setVisibility(View.VISIBLE);
        dismiss();
    }

    @Override
    public void onFailedNetwork(String error) {
        tvAttention.setVisibility(View.GONE);
        dismiss();
        // Network and insert failures show their message in a dialog, while a plain empty load
        // only shows the attention text.
        AttentionDialog.show(getSupportFragmentManager(),
                getResources().getString(R.string.dialog_select_category), error);
    }

    @Override
    public void onRefresh() {
        // Reached only after a successful insert. The reload ends in onSuccess, fill and onDone,
        // which swap the new list into the same adapter.
        CustomToast.customToast(getResources().getString(R.string.message_success_add), context);
        dismiss();
        if (categoryPresenter != null)
            categoryPresenter.load();
    }

    @Override
    public void onSelectedListener(CategoryModel model) {
        Intent intent = new Intent();
        // The caller reads this extra key after RESULT_OK; the value is the server id stored when
        // the category was created.
        intent.putExtra("vn.valbetia.servicehour.SELECTED_CATEGORY_ID", model.getCatagoryServerId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccess(List<CategoryModel> categories) {
        tvAttention.setVisibility(View.GONE);
        // The spinner keeps running until fill reaches onDone, which calls dismiss.
        if (categoryPresenter != null)
            categoryPresenter.fill(categories);
    }
}
