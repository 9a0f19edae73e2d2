/*
 * Lets the user reorder the products of one category, or of all categories when the id is 0, by
 * dragging rows, then saves the new order. The activity acts as the view for a presenter: it asks
 * the presenter to load and save. The presenter calls back loading, loadProductSuccess or
 * loadProductError, and startUpdate then updateFinish. Drags start through onStartDrag, which
 * hands the row to an ItemTouchHelper built around the same adapter. Picking another category in
 * the dialog updates mCategoryLocalId, retitles the screen and reloads.
 */
package vn.valbetia.servicehour.presentation.view.activity.product;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.solovyev.android.views.llm.DividerItemDecoration;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.category.helper.ItemTouchHelperCallback;
import vn.valbetia.servicehour.presentation.view.adapter.food.SortFoodAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.WrappingLinearLayoutManager;
import vn.valbetia.servicehour.presentation.view.dialog.DialogPickCategorySortProduct;
import vn.valbetia.servicehour.task.CustomToast;

public class SortProductActivity extends BaseActivity implements SortProductView,SortFoodAdapter.OnStartDragListener {

    @BindView(R.id.iv_toolbar_sort_menu_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_sort_menu_title)
    TextView tvTitle;
    @BindView(R.id.btn_toolbar_sort_menu_sort)
    Button btnSort;
    @BindView(R.id.tv_toolbar_sort_menu_finish)
    TextView tvFinish;
    @BindView(R.id.rv_sort_food)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sort_food)
    TextView errorView;
    @BindView(R.id.pg_sort_food)
    ProgressBar loadingView;
    private SortProductPresenter mPresenter;
    /**
     * 0 stands for all categories; setTitle resets it to 0 when the requested category cannot be
     * found.
     */
    private long mCategoryLocalId = 0;
    private ProgressDialog dialog;
    private SortFoodAdapter mSortFoodAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_food);
        ButterKnife.bind(this);
        // getLong returns 0 when the key is absent, which selects all categories; the intent must
        // still carry an extras bundle.
        mCategoryLocalId = getIntent().getExtras().getLong("categoryLocalId");
        // Runs before the first load because it may reset mCategoryLocalId to 0, and the load
        // below must use that corrected id.
        setTitle();
        mPresenter = new SortProductPresenterImpl(this, this);

        /* setup recyclerview */
        mSortFoodAdapter = new SortFoodAdapter(this);
        mSortFoodAdapter.setDragStartListener(this);
        recyclerView.setLayoutManager(new WrappingLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,null));
        recyclerView.setAdapter(mSortFoodAdapter);
        // The callback is given the adapter, and the helper attached below handles drags on this
        // list.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(mSortFoodAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        setEvent();
        mPresenter.loadProduct(mCategoryLocalId);
    }

    private void setEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter's current list, so the saved order is whatever order the rows
                // have been dragged into.
                mPresenter.saveProductSorted(mSortFoodAdapter.getData());
            }
        });

        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogPickCategorySortProduct(SortProductActivity.this, mCategoryLocalId, new DialogPickCategorySortProduct.OnDialogPickCateogryListener() {
                    @Override
                    public void onDialogPickCategory(Long categoryId) {
                        // Unboxes the picked Long, so the dialog must never pass null.
                        mCategoryLocalId = categoryId;
                        setTitle();
                        mPresenter.loadProduct(mCategoryLocalId);
                    }
                }).show();
            }
        });
    }

    private void setTitle() {
        /* set title */
        if (mCategoryLocalId == 0)
            tvTitle.setText(getResources().getString(R.string.title_all));
        else {
            // Example: for id 7 with no matching category, the lookup falls back to the category
            // whose server id is "1"; if that exists the common title shows, otherwise the all
            // title shows and the id becomes 0.
            CategoryModel categoryModel = WorkWithDb.getInstance().getCategory(mCategoryLocalId);
            if(categoryModel == null)
                categoryModel = WorkWithDb.getInstance().getCateByServerId("1");
            if (categoryModel != null) {
                String name = categoryModel.getName() == null ? "" : categoryModel.getName();
                // Server id "1" always shows the common title instead of its stored name.
                if ("1".equals(categoryModel.getCatagoryServerId())) name = getResources().getString(R.string.title_common);
                tvTitle.setText(name);
            } else {
                tvTitle.setText(getResources().getString(R.string.title_all));
                mCategoryLocalId = 0;
            }
        }
    }


    @Override
    public void loadProductError(String message) {
        // Each of the three view callbacks shows exactly one of the list, the error text and the
        // progress bar.
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadProductSuccess(List<ProductModel> mCategoryData) {
        mSortFoodAdapter.setData(mCategoryData);
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void loading() {
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startUpdate() {
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.dialog_process_updating));
        dialog.show();
    }

    @Override
    public void updateFinish(String mess) {
        // close progress dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        CustomToast.customToast(this, mess, 0);
        // Closes the screen after every save result, whatever message the presenter sends.
        finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the row the adapter reports to the touch helper set up in onCreate, which then
        // moves it.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
