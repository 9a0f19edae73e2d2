/*
 * Shows a shift's ordered food items as a list split into titled groups, numbers the rows within
 * each group and shows totals on the last row. The constructor does all the arithmetic once: it
 * sums quantities and prices and assigns each position its number inside its group.
 * onBindViewHolder then shows or hides the group header and the totals block for each row, based
 * on showTitle and on whether the row is the last one.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift.ShiftItemOrderModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class OrderFoodInShiftAdapter extends RecyclerView.Adapter<OrderFoodInShiftAdapter.ViewHolder> {
  private LayoutInflater layoutInflater;
  private List<ShiftItemOrderModel> listItem;
  /**
   * Positions whose row opens a new group; such rows show the menu name as a header, and numbering
   * restarts at them.
   */
  private List<Integer> showTitle;
  private Context context;
  /**
   * Maps each position to its 1-based number inside its group.
   */
  private HashMap<Integer, Integer> positionNumber;
  /**
   * Totals are computed only in the constructor, so they describe the list as it was passed in.
   */
  private double totalCount = 0;
  private double totalPrice = 0;

  public OrderFoodInShiftAdapter(Context context, List<ShiftItemOrderModel> listItem, List<Integer> showTitle) {
    this.listItem = listItem;
    this.showTitle = showTitle;
    this.layoutInflater = LayoutInflater.from(context);
    this.positionNumber = new HashMap<>();
    // Example: with showTitle [0, 3] and five items, the loop gives positions 0 to 4 the numbers
    // 1, 2, 3, 1, 2.
    int count = 1;
    for (int i = 0; i < listItem.size(); i++) {
      // totalCount is a double, so fractional quantities such as "2.5" are added as they are.
      totalCount += GetDataToCommunicate.parseStringToDouble(listItem.get(i).getSumNum());
      totalPrice += GetDataToCommunicate.parseStringToDouble(listItem.get(i).getSumPrice());
      // The reset happens before the put, so a title row itself receives number 1.
      if (showTitle.contains(i)) {
        count = 1;
      }

      positionNumber.put(i, count);
      count++;
    }
  }

  @Override
  public int getItemCount() {
    return listItem.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ShiftItemOrderModel item = listItem.get(position);
    // contains on a List is a linear scan for every bound row.
    if (showTitle.contains(position)) {
      holder.tvTitle.setText(item.getMenuName());
      holder.lnGroupTitle.setVisibility(View.VISIBLE);
    } else {
      holder.lnGroupTitle.setVisibility(View.GONE);
    }

    holder.tvItemName.setText(item.getFoodName());
    // Price uses the currency format with symbol, while count below uses the same formatting
    // without a symbol.
    holder.tvPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(GetDataToCommunicate.parseStringToDouble(item.getSumPrice())));
    holder.tvCount.setText("" + GetDataToCommunicate.getFormatCurrencyWithoutSymbol().format(GetDataToCommunicate.parseStringToDouble(item.getSumNum())));
    holder.tvStt.setText("" + String.valueOf(positionNumber.get(position)));

    // Only the last row shows the totals block; other rows hide it, so a recycled view does not
    // carry totals into a middle row. An empty list binds no rows, and no totals appear.
    if (position == listItem.size() - 1) {
      holder.rlTotal.setVisibility(View.VISIBLE);
      holder.tvTotalCount.setText(GetDataToCommunicate.getFormatCurrencyWithoutSymbol().format(totalCount));
      holder.tvTotalPrice.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(totalPrice));
    } else {
      holder.rlTotal.setVisibility(View.GONE);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(layoutInflater.inflate(R.layout.item_order_item_in_shift, parent, false));
  }

  /**
   * Holds one row's views; ButterKnife.bind fills the annotated fields from the inflated item
   * layout.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_title_category)
    TextView tvTitle;
    @BindView(R.id.tvAssetName)
    TextView tvItemName;
    @BindView(R.id.txt_count)
    TextView tvCount;
    @BindView(R.id.txt_stt)
    TextView tvStt;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ln_group_title)
    LinearLayout lnGroupTitle;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
