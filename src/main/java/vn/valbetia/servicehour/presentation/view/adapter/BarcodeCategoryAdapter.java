/*
 * Shows a list of CategoryModel items in a RecyclerView, in one of two layouts chosen once when
 * the adapter is built. In portrait, each category becomes a ViewHolderPort row, followed by one
 * extra ViewHolderButton add row at the end. In landscape, each category is a ViewHolderLand row.
 * The row at selected_position is drawn highlighted. A tap reports the category to the
 * OnItemClickListener and moves the highlight by rebinding the old and new rows.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class BarcodeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  /**
   * View type codes that getItemViewType returns and onCreateViewHolder switches on.
   */
  private static final int TYPE_PORT = 0;
  private static final int TYPE_LAND = 1;
  private static final int TYPE_BUTTON = 2;
  private Context context;
  private LayoutInflater layoutInflater;
  private List<CategoryModel> categories;
  /**
   * Stays fixed for the adapter's lifetime and decides both the item count and the view type of
   * each position.
   */
  private boolean isLandscape = false;

  public BarcodeCategoryAdapter(Context context, List<CategoryModel> categories,
      boolean isLandscape) {
    this.context = context;
    this.categories = categories;
    layoutInflater = LayoutInflater.from(context);
    this.isLandscape = isLandscape;
  }


  @Override
  public int getItemCount() {
    // Portrait mode shows an extra "add" button after the categories
    return isLandscape ? (categories != null ? categories.size() : 0)
        : (categories != null ? categories.size() + 1 : 0);
  }


  @Override
  public int getItemViewType(int position) {
    // With 3 categories in portrait the count is 4. Positions 0 to 2 are categories, and position
    // 3, which equals categories.size(), is the add button.
    if (!isLandscape) {
      if (position == categories.size()) {
        return TYPE_BUTTON;
      } else {
        return TYPE_PORT;

      }
    } else {
      return TYPE_LAND;
    }

  }

  /**
   * Index of the highlighted row. It starts at 0, so the first category is highlighted before any
   * tap, and setCategories does not reset it.
   */
  private int selected_position = 0;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof ViewHolderPort) {
      final CategoryModel category = categories.get(position);

      if (selected_position == position) {
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item_selected));

      } else {
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_item));
      }

      ((ViewHolderPort) holder).tvCategoryName.setText(category.getName());


      // The old row is notified before selected_position changes and the new row after, so both
      // rows are rebound: the old one with the plain look and the new one with the highlight. When
      // no listener is set, a tap does nothing, not even move the highlight.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onItemClickListener != null) {
            onItemClickListener.onCategoryItemClicked(category);
            notifyItemChanged(selected_position);
            selected_position = position;
            notifyItemChanged(selected_position);
          }
        }
      });
    } else if (holder instanceof ViewHolderLand) {
      final CategoryModel category = categories.get(position);

      if (selected_position == position) {
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of its previous position.
        holder.itemView.setBackgroundColor(Color.parseColor("#43A047"));
        ((ViewHolderLand) holder).tvCategoryName.setTextColor(Color.parseColor("#FFFFFF"));
      } else {
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((ViewHolderLand) holder).tvCategoryName.setTextColor(Color.parseColor("#757575"));
      }
      ((ViewHolderLand) holder).tvCategoryName.setText(category.getName());

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onItemClickListener != null) {
            onItemClickListener.onCategoryItemClicked(category);
            notifyItemChanged(selected_position);
            selected_position = position;
            notifyItemChanged(selected_position);
          }
        }
      });
    } else {
      ViewHolderButton viewHolderButton = (ViewHolderButton) holder;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Portrait and landscape category rows inflate the same item_create_category layout. They
    // differ only in how onBindViewHolder styles them.
    switch (viewType) {
      case TYPE_PORT:
        return new ViewHolderPort(layoutInflater.inflate(R.layout.item_create_category, parent, false));
      case TYPE_BUTTON:
        return new ViewHolderButton(layoutInflater.inflate(R.layout.item_add_button, parent, false));
      case TYPE_LAND:
        return new ViewHolderLand(layoutInflater.inflate(R.layout.item_create_category, parent, false));
    }
    // Any unknown view type falls back to a landscape category row.
    return new ViewHolderLand(layoutInflater.inflate(R.layout.item_create_category, parent, false));

  }


  static class ViewHolderPort extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;

    public ViewHolderPort(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ViewHolderLand extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;


    public ViewHolderLand(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  static class ViewHolderButton extends RecyclerView.ViewHolder {
    @BindView(R.id.btn_add)
    Button btAddCategory;


    public ViewHolderButton(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Replaces the list and redraws every row. The item count and the position of the add button
   * follow the new size.
   */
  public void setCategories(List<CategoryModel> categories) {
    this.categories = categories;
    notifyDataSetChanged();
  }

  private OnItemClickListener onItemClickListener;
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Receives the CategoryModel of the tapped category row.
   */
  public interface OnItemClickListener {
    void onCategoryItemClicked(CategoryModel category);
  }


}
