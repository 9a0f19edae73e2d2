/*
 * Shows income categories as an expandable list in the same way as ExpenseCategoryFragment,
 * keeping only top-level categories of TYPE_INCOME as headers. It uses that class's listener
 * interface and type constants. The list is rebuilt from WorkWithDb on view creation and on every
 * onResume, and each group or child tap goes to the listener, which must be set before the first
 * tap.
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

public class IncomeCategoryFragment extends Fragment {
  /**
   * Log tag
   */
  private static final String TAG = IncomeCategoryFragment.class.getSimpleName();

  @BindView(R.id.elv_fragment_income_category) ExpandableListView elvCategory;

  /**
   * Tự động mở rộng danh sách tất cả các nhóm danh mục cha
   */
  private boolean expandAll;

  /**
   * Khởi tạo fragment lấy danh sách nhóm danh mục thu
   *
   * @return {@link IncomeCategoryFragment}
   */
  public static IncomeCategoryFragment newInstance(boolean expandAll) {
    IncomeCategoryFragment fragment = new IncomeCategoryFragment();
    // expandAll is kept only in the field, so a fragment recreated by the system starts with false
    // and does not expand the groups.
    fragment.expandAll = expandAll;
    return fragment;
  }

  /**
   * Đối tượng xử lý sự kiện chọn loại (Thu - Chi)
   */
  private ExpenseCategoryFragment.OnExpandableCategoryListener listener;

  /**
   * Mảng danh sách nhóm thu (Nhóm thu hiển thị trước nhóm thu con)
   */
  private List<TransactionCategoryModel> listHeader;

  /**
   * Danh sách nhóm thu con
   */
  private Map<TransactionCategoryModel, List<TransactionCategoryModel>> maps;

  /**
   * Đối tượng xử lý dữ liệu hiển thị.
   */

  private ExpandableListAdapter adapter;

  /**
   * Fresh collections on each call; the adapter receives them through setData in onResume.
   * Example: parents A (type 1) and B (type 2) give listHeader [A] and a map holding only A,
   * paired with the categories under A's server id.
   */
  private void setMapsData() {
    listHeader = new ArrayList<>();
    maps = new HashMap<>();

    List<TransactionCategoryModel> parentCategory = WorkWithDb.getInstance().getCategoriesByParentId(0);
    // A null result from the lookup leaves listHeader empty, so the loop below does nothing and
    // the list shows no groups.
    if (parentCategory != null) {
      for (TransactionCategoryModel category : parentCategory) {
        if (category.getType() == ExpenseCategoryFragment.TYPE_INCOME) {
          listHeader.add(category);
        }
      }
    }

    for (int i = 0; i < listHeader.size(); i++) {
      // The server id is cast to int for the child lookup. Every header gets a map entry, even one
      // with no subcategories.
      List<TransactionCategoryModel> childCategory = WorkWithDb.getInstance().getCategoriesByParentId((int) listHeader.get(i).getServer_id());
      maps.put(listHeader.get(i), childCategory);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_income_category, container, false);
    ButterKnife.bind(this, view);

    setMapsData();

    adapter = new ExpandableListAdapter(getContext(), listHeader, maps, expandAll);
    elvCategory.setAdapter(adapter);
    // Returning false lets ExpandableListView still expand or collapse the group after the
    // listener is told.
    elvCategory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        listener.onItemClick(listHeader.get(groupPosition));
        return false;
      }
    });

    elvCategory.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        // The child list is taken from the map through the header at groupPosition, so the map and
        // listHeader must come from the same setMapsData call.
        listener.onItemClick(maps.get(listHeader.get(groupPosition)).get(childPosition));
        return false;
      }
    });
    return view;
  }

  /**
   * Opens the category editor in create mode for a new income category, with categoryId 0 and type
   * TYPE_INCOME.
   */
  @OnClick(R.id.floating_button_fragment_income_category_new) void onNewCategoryClick() {
    Intent intent = new Intent(getContext(), CreateTransactionCategoryActivity.class);
    intent.putExtra("isCreate", true);
    intent.putExtra("categoryId", 0L);
    intent.putExtra("type_category", ExpenseCategoryFragment.TYPE_INCOME);
    startActivity(intent);
  }

  /**
   * Also runs after the first onCreateView, so on first display the categories are read twice.
   * Later calls show categories saved in the editor.
   */
  @Override public void onResume() {
    super.onResume();
    setMapsData();
    adapter.setData(listHeader, maps);
  }

  /**
   * Thiết lập sự kiện cho {@link ExpenseCategoryFragment.OnExpandableCategoryListener}
   *
   * @param listener {@link ExpenseCategoryFragment.OnExpandableCategoryListener}
   */
  public void setExpandableCategoryListener(ExpenseCategoryFragment.OnExpandableCategoryListener listener) {
    this.listener = listener;
  }
}
