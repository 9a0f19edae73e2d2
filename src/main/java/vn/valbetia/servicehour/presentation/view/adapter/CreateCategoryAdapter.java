/*
 * Feeds a RecyclerView with category rows whose layout depends on orientation. In portrait each
 * category gets a row and one add-button row follows the last category; in landscape only category
 * rows are shown. One selected index is kept across rows: a tap reports the category to the
 * listener and redraws the old and the new selected row. Callers can move that selection with
 * indexOf and highlightCategory. Taps do nothing until setOnItemClickListener supplies a listener.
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

@SuppressWarnings("ResultOfMethodCallIgnored")
public class CreateCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_PORT = 0;
  private static final int TYPE_LAND = 1;
  private static final int TYPE_BUTTON = 2;
  private List<CategoryModel> categories;
  /**
   * The lock is static, so every adapter instance shares it. Only setCategories takes it.
   */
  private static final Object LOCK = new Object();
  private OnItemClickListener onItemClickListener;
  private LayoutInflater layoutInflater;
  private Context context;
  /**
   * Starts at 0, so the first row is highlighted before any tap. highlightCategory can set it to a
   * negative value, and then no row matches.
   */
  private int selected_position = 0;
  private boolean isLandscape;

  public CreateCategoryAdapter(Context context, List<CategoryModel> categories,
      boolean isLandscape) {
    this.context = context;
    this.categories = categories;
    this.layoutInflater = LayoutInflater.from(context);
    this.isLandscape = isLandscape;
  }

  public void setCategories(List<CategoryModel> categories) {
    synchronized (LOCK) {
      this.categories = categories;
    }
    // Every row is rebound. selected_position is not reset, so the highlight stays on the same
    // index in the new list.
    notifyDataSetChanged();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_PORT:
        return new ViewHolderPort(
            layoutInflater.inflate(R.layout.item_create_category, parent, false));
      case TYPE_BUTTON:
        return new ViewHolderButton(
            layoutInflater.inflate(R.layout.item_add_button, parent, false));
      // TYPE_LAND and any unknown type fall through to a landscape holder built from the same
      // layout as the portrait row.
      default:
        return new ViewHolderLand(
            layoutInflater.inflate(R.layout.item_create_category, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolderPort) {
      final CategoryModel category = categories.get(position);
      // Portrait rows mark the selection with background drawables. Landscape rows use fixed
      // colours instead.
      if (selected_position == position) {
        holder.itemView.setBackgroundDrawable(
            context.getResources().getDrawable(R.drawable.line_white_32dp));
      } else {
        holder.itemView.setBackgroundDrawable(
            context.getResources().getDrawable(R.drawable.backgroud_category_transparent));
      }
      final ViewHolderPort portHolder = (ViewHolderPort) holder;
      portHolder.tvCategoryName.setText(category.getName());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (onItemClickListener != null) {
            onItemClickListener.onCategoryItemClicked(category);
            // The old row is redrawn first so it loses its highlight, then the new one gains it.
            // position is the index captured when this row was bound.
            notifyItemChanged(selected_position);
            selected_position = position;
            notifyItemChanged(selected_position);
          }
        }
      });
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view) {
          if (onItemClickListener != null) {
            onItemClickListener.onCategoryItemLongClickedListener(category, position, portHolder.itemView);
            // Returning true consumes the long press, so the same gesture does not also fire the
            // click listener.
            return true;
          } else
            return false;
        }
      });
    } else if (holder instanceof ViewHolderLand) {
      final CategoryModel category = categories.get(position);
      if (selected_position == position) {
        holder.itemView.setBackgroundColor(Color.parseColor("#FFA938"));
        ((ViewHolderLand) holder).tvCategoryName.setTextColor(Color.parseColor("#FFFFFF"));
      } else {
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((ViewHolderLand) holder).tvCategoryName.setTextColor(
            context.getResources().getColor(R.color.color_tilte_setting));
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
      ((ViewHolderButton) holder).btAddCategory.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the button takes taps in this row. The row view itself gets no listener.
          if (onItemClickListener != null) {
            onItemClickListener.onAddButtonItemClicked();
          }
        }
      });
    }
  }

  /**
   * Rows are matched by server id, ignoring case. For example, with ids ["a","B"], a model with id
   * "b" gives 1. A null model gives 0, the first row, and a model with no match gives -1.
   */
  public int indexOf(CategoryModel categoryModel) {
    if (categoryModel == null) return 0;
    for (int i = 0; i < categories.size(); i++) {
      if (categoryModel.getCatagoryServerId().equalsIgnoreCase(categories.get(i).getCatagoryServerId())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The old row is always redrawn. The new index is stored even when negative, so passing -1 (an
   * indexOf miss, for example) clears every highlight.
   */
  public void highlightCategory(int pos) {
    notifyItemChanged(selected_position);
    selected_position = pos;
    if (pos >= 0) {
      notifyItemChanged(selected_position);
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (!isLandscape) {
      // In portrait, the slot after the last category is the extra one counted by getItemCount.
      // For example, 3 categories give 4 items, and position 3 is the button.
      if (position == categories.size()) {
        return TYPE_BUTTON;
      }
      return TYPE_PORT;
    } else {
      return TYPE_LAND;
    }
  }

  @Override
  public int getItemCount() {
    if (isLandscape) {
      // A null list gives 0 items in both modes, so in portrait no add button is shown either.
      return categories != null ? categories.size() : 0;
    }
    return categories != null ? categories.size() + 1: 0;
  }

  static class ViewHolderPort extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_category_name) TextView tvCategoryName;

    public ViewHolderPort(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ViewHolderLand extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_category_name) TextView tvCategoryName;

    public ViewHolderLand(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ViewHolderButton extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_add) Button btAddCategory;

    public ViewHolderButton(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Receives taps on category rows and the add button, plus long presses on portrait rows together
   * with the row's index and view.
   */
  public interface OnItemClickListener {

    void onCategoryItemClicked(CategoryModel category);

    void onAddButtonItemClicked();

    void onCategoryItemLongClickedListener(CategoryModel category, int pos, View view);
  }
}
