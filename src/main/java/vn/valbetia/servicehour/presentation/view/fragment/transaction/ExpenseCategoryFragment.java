/*
 * Shows expense categories as an expandable list of top-level categories with their subcategories,
 * and reports the tapped group or child to the listener given to setExpandableCategoryListener.
 * setMapsData reads categories with parent id 0 from WorkWithDb, keeps those of TYPE_EXPENSE as
 * headers, and maps each header to the categories stored under its server id. It runs on view
 * creation and again in every onResume, so categories made through the create button appear on
 * return. The listener must be set before the first tap, and onResume relies on the adapter built
 * in onCreateView.
 */
package vn.valbetia.servicehour.presentation.view.fragment.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateTransactionCategoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.transaction.ExpandableListAdapter;

public class ExpenseCategoryFragment extends Fragment {
  /**
   * Kiểu thu
   */
  public static final int TYPE_INCOME = 1;

  /**
   * Kiểu chi
   */
  public static final int TYPE_EXPENSE = 2;

  /**
   * Log tag
   */
  private static final String TAG = ExpenseCategoryFragment.class.getSimpleName();

  @BindView(R.id.elv_fragment_expense_category) ExpandableListView elvCategory;

  /**
   * Passed to the adapter at creation. It is kept only in this field, not in the arguments, so a
   * fragment recreated by the system starts with false.
   */
  private boolean expandAll;

  /**
   * IncomeCategoryFragment uses the same interface. onItemClick receives either a top-level
   * category or a subcategory, with no flag saying which.
   */
  public interface OnExpandableCategoryListener {
    void onItemClick(TransactionCategoryModel category);
  }

  /**
   * Khoi tao fragment nhom chi
   *
   * @return {@link ExpenseCategoryFragment}
   */
  public static ExpenseCategoryFragment newInstance(boolean expandAll) {
    ExpenseCategoryFragment fragment = new ExpenseCategoryFragment();
    fragment.expandAll = expandAll;
    return fragment;
  }

  /**
   * Đối tượng xử lý sự kiện chọn loại (Thu - Chi)
   */
  private OnExpandableCategoryListener listener;

  /**
   * Mảng danh sách nhóm chi (Nhóm chi hiển thị trước nhóm chi con)
   */
  private List<TransactionCategoryModel> listHeader;

  /**
   * Danh sách nhóm chi con
   */
  private Map<TransactionCategoryModel, List<TransactionCategoryModel>> maps;

  /**
   * Đối tượng xử lý dữ liệu hiển thị.
   */

  private ExpandableListAdapter adapter;

  /**
   * Builds new collections on each call instead of clearing the old ones, and the adapter receives
   * them through setData. Example: parents A (type 2) and B (type 1) give listHeader [A] and a map
   * holding only A, paired with the categories whose parent id equals A's server id.
   */
  private void setMapsData() {
    listHeader = new ArrayList<>();
    maps = new HashMap<>();

    List<TransactionCategoryModel> parentCategory = WorkWithDb.getInstance().getCategoriesByParentId(0);
    for (TransactionCategoryModel category : parentCategory) {
      if (category.getType() == TYPE_EXPENSE) {
        listHeader.add(category);
      }
    }

    for (int i = 0; i < listHeader.size(); i++) {
      // The server id is cast to int for the lookup, so subcategories are matched against that int
      // value. Each header gets an entry even when its list of subcategories is empty.
      List<TransactionCategoryModel> childCategory = WorkWithDb.getInstance().getCategoriesByParentId((int) listHeader.get(i).getServer_id());
      maps.put(listHeader.get(i), childCategory);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_expense_category, container, false);
    ButterKnife.bind(this, view);

    setMapsData();

    adapter = new ExpandableListAdapter(getContext(), listHeader, maps, expandAll);
    elvCategory.setAdapter(adapter);
    // Returning false leaves the tap to ExpandableListView, so a group click both notifies the
    // listener and toggles the group open or closed.
    elvCategory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        listener.onItemClick(listHeader.get(groupPosition));
        return false;
      }
    });

    elvCategory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        // The child is found through the header at groupPosition, so positions must follow the
        // same listHeader order the adapter was given.
        listener.onItemClick(maps.get(listHeader.get(groupPosition)).get(childPosition));
        return false;
      }
    });
    return view;
  }

  /**
   * Opens the category editor in create mode for a new expense category, with categoryId 0 and
   * type TYPE_EXPENSE.
   */
  @OnClick(R.id.floating_button_fragment_expense_category_new) void onNewCategoryClick() {
    Intent intent = new Intent(getContext(), CreateTransactionCategoryActivity.class);
    intent.putExtra("isCreate", true);
    intent.putExtra("categoryId", 0L);
    intent.putExtra("type_category", TYPE_EXPENSE);
    startActivity(intent);
  }

  /**
   * onResume also runs right after the first onCreateView, so the data is read twice on first
   * display. Later calls pick up categories saved in the editor.
   */
  @Override public void onResume() {
    super.onResume();
    //  Cập nhập lại dữ liệu cho Adapter
    setMapsData();
    adapter.setData(listHeader, maps);
  }

  /**
   * Thiết lập sự kiện cho {@link OnExpandableCategoryListener}
   *
   * @param listener {@link OnExpandableCategoryListener}
   */
  public void setExpandableCategoryListener(OnExpandableCategoryListener listener) {
    this.listener = listener;
  }
}
