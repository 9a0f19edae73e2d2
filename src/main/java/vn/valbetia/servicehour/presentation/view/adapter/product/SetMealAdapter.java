/*
 * Shows a set meal as a RecyclerView whose row kind comes from each entry of objects: a null entry
 * is a spacer, an entry named with the fixed marker is a single product row with reduce and
 * increase buttons, and any other entry is a category row holding a nested product list. One
 * SetMealProductAdapter per position is kept in productAdapters, index-aligned with objects.
 * Nested list changes return through the product listener callbacks into maps, while single-row
 * taps change quantity and selection on the model in place; callers read both back through the
 * getters.
 */
package vn.valbetia.servicehour.presentation.view.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.meal.CategoryConvertModel;
import vn.valbetia.servicehour.presentation.view.adapter.layout.DynamicLinearLayoutManager;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.it.OnSetMealListener;
import vn.valbetia.servicehour.task.it.OnSetMealProductListener;

public class SetMealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnSetMealProductListener {

    private Context context;
    private List<CategoryConvertModel> objects;
    /**
     * Product lists keyed by category server id; the callbacks replace a category's list here, so
     * it holds the current selection.
     */
    private Map<String, List<ProductModel>> maps;
    /**
     * Same length and order as objects, so onBindViewHolder and the callbacks can use one position
     * for both lists.
     */
    private List<SetMealProductAdapter> productAdapters;
    private OnSetMealListener onSetMealListener;
    private final int TYPE_CATEGORY = 0;
    private DecimalFormat decimalFormat;
    private String TAG = SetMealAdapter.class.getSimpleName();
    private final int TYPE_EXIST = 1;
    private final int TYPE_SPACE = 2;

    /**
     * Builds one nested adapter per entry before any row is bound. Because objects.size() is read
     * directly, objects must not be null here.
     */
    public SetMealAdapter(Context context, List<CategoryConvertModel> objects, Map<String, List<ProductModel>> maps) {
        this.context = context;
        this.objects = objects;
        this.maps = maps;
        this.decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
        this.productAdapters = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            CategoryConvertModel category = objects.get(i);
            SetMealProductAdapter adapter = null;
            // A null entry still gets an empty adapter with an empty id, which keeps
            // productAdapters the same length as objects.
            if (objects.get(i) != null) {
                adapter = new SetMealProductAdapter(context, category.getCatagoryServerId(), i, maps.get(category.getCatagoryServerId()));
            } else if (objects.get(i) == null) {
                adapter = new SetMealProductAdapter(context, "", i, new ArrayList<>());
            }
            this.productAdapters.add(adapter);
        }
    }

    @Override
    public void onIncreaseClickListener(int position, String idCategory, List<ProductModel> models) {
        SetMealProductAdapter adapter = productAdapters.get(position);
        if (adapter != null) {
            maps.put(idCategory, models);
        }
    }

    @Override
    public void onReduceClickListener(int position, String idCategory, List<ProductModel> models) {
        SetMealProductAdapter adapter = productAdapters.get(position);
        if (adapter != null) {
            maps.put(idCategory, models);
        }
    }


    public void setOnSetMealListener(OnSetMealListener onSetMealListener) {
        this.onSetMealListener = onSetMealListener;
    }

    @Override
    public int getItemCount() {
        return objects != null ? objects.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        if (objects.get(position) == null) {
            return TYPE_SPACE;
        } else if (objects.get(position) != null && !objects.get(position).getCateName().equals("@$#%^&*")) {
            return TYPE_CATEGORY;
        } else return TYPE_EXIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_CATEGORY:
                holder = new CategoryMealViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.set_meal_category, parent, false));
                break;
            case TYPE_SPACE:
                holder = new SpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_space, parent, false));
                break;
            // The default branch covers TYPE_EXIST, the only type left after category and space.
            default:
                holder = new ExistedMealViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.set_meal_product, parent, false));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryMealViewHolder) {
            CategoryMealViewHolder viewHolder = (CategoryMealViewHolder) holder;
            viewHolder.cbxGroup.setText(objects.get(position).getCateName());
            // A fresh layout manager and the position's own adapter are set on every bind, so a
            // recycled row never keeps the nested list of the category it showed before.
            viewHolder.rvProduct.setLayoutManager(new DynamicLinearLayoutManager(context));
            viewHolder.rvProduct.setAdapter(productAdapters.get(position));
            // Registering this adapter means the nested list's increase and reduce taps update
            // maps.
            productAdapters.get(position).setOnSetMealProductListener(this);
        } else if (holder instanceof SpaceViewHolder) {
            // The spacer row has no data to bind.
            SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;
        } else if (holder instanceof ExistedMealViewHolder) {
            final ExistedMealViewHolder viewHolder = (ExistedMealViewHolder) holder;
            final CategoryConvertModel convert = objects.get(position);
            // Selected rows get enabled controls and the active styling. A selected row with a
            // positive quantity swaps the first label for the include text; at zero the first
            // label stays.
            if (convert.isSelected()) {
                viewHolder.tvName.setText(convert.getName() + "\t (Tùy chọn)");
                viewHolder.tvQuantity.setEnabled(true);
                viewHolder.ivReduce.setEnabled(true);
                viewHolder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_icon_reduce_increase));
                viewHolder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.blue_deep));
                if (convert.getQuantity() > 0) {
                    viewHolder.tvName.setText(convert.getName() + "\t " + context.getResources().getString(R.string.include));
                } else if (convert.getQuantity() == 0) {
                }
            } else if (convert.isSelected() == false) {
                viewHolder.tvName.setText(convert.getName());
                viewHolder.tvQuantity.setEnabled(false);
                viewHolder.ivReduce.setEnabled(false);
                viewHolder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_disable));
                viewHolder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.grey_color));
            }
            // Price is shown through the formatter chosen in the constructor.
            viewHolder.tvPrice.setText(decimalFormat.format(convert.getPrice()));
            // Listeners are reinstalled on each bind and replace the old ones, so they act on the
            // position and model of the current bind.
            viewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity before the tap drives both branches. From 2 the quantity
                    // becomes 1 and the label shows include. From 1 it becomes 0, and the second
                    // check shows the option label. At 0 on a selected row the row is deselected
                    // and greyed, and the local value drops to -1, so neither label branch below
                    // runs and the plain name stays.
                    int quantity = objects.get(position).getQuantity();
                    if (quantity > 0) {
                        convert.setQuantity(quantity - 1);
                        viewHolder.tvName.setText(convert.getName() + "\t (" + context.getResources().getString(R.string.title_include) + ")");
                    } else if (quantity == 0) {
                        if (convert.isSelected()) {
                            convert.setSelected(false);
                            viewHolder.ivReduce.setEnabled(false);
                            viewHolder.tvName.setText(convert.getName());
                            viewHolder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_disable));
                            viewHolder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.grey_color));
                        } else if (convert.isSelected() == false) {
                            viewHolder.ivReduce.setEnabled(false);
                        }
                    }
                    // The local value now equals the new quantity when it was positive, or -1 when
                    // the quantity was already 0.
                    quantity = quantity - 1;
                    if (quantity > 0) {
                        viewHolder.tvName.setText(convert.getName() + "\t (" + context.getResources().getString(R.string.title_include) + ")");
                    } else if (quantity == 0) {
                        viewHolder.tvName.setText(convert.getName() + "\t (" + context.getResources().getString(R.string.title_option) + ")");
                    }
                    // Writes the model back into objects so getObjects reflects the change.
                    objects.set(position, convert);
                    viewHolder.tvQuantity.setText("" + objects.get(position).getQuantity());
                }
            });
            viewHolder.tvQuantity.setText("" + convert.getQuantity());
            viewHolder.ivIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap on an unselected row only selects it and leaves the quantity
                    // unchanged; later taps add one. For example, from unselected at 0, one tap
                    // gives selected at 0 with the option label, and a second tap gives 1 with the
                    // include label.
                    int quantity = objects.get(position).getQuantity();
                    if (convert.isSelected()) {
                        convert.setQuantity(quantity + 1);
                        viewHolder.tvQuantity.setEnabled(true);
                        viewHolder.tvName.setText(convert.getName() + "\t (" + context.getResources().getString(R.string.title_include) + ")");
                    } else if (convert.isSelected() == false) {
                        convert.setSelected(true);
                        viewHolder.tvName.setText(convert.getName() + "\t (" + context.getResources().getString(R.string.title_option) + ")");
                    }
                    // Either branch leaves the row selected, so reduce is enabled and the active
                    // styling is applied.
                    viewHolder.ivReduce.setEnabled(true);
                    objects.set(position, convert);
                    viewHolder.ivReduce.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_icon_reduce_increase));
                    viewHolder.tvQuantity.setBackgroundColor(context.getResources().getColor(R.color.blue_deep));
                    viewHolder.tvQuantity.setText("" + objects.get(position).getQuantity());
                }
            });

        }
    }

    /**
     * Returns the adapter's own list, which the click handlers change in place.
     */
    public List<CategoryConvertModel> getObjects() {
        return objects;
    }

    /**
     * Returns the map that the nested list callbacks write into.
     */
    public Map<String, List<ProductModel>> getMaps() {
        return maps;
    }

    /**
     * Replaces the data and rebuilds productAdapters in the same way as the constructor, so
     * indices stay aligned with the new list. notifyDataSetChanged then rebinds every row against
     * the new adapters.
     */
    public void setCategories(List<CategoryConvertModel> categories, Map<String, List<ProductModel>> mapProduct) {
        this.objects = categories;
        this.maps = mapProduct;
        this.productAdapters = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            CategoryConvertModel category = objects.get(i);
            SetMealProductAdapter adapter = null;
            if (objects.get(i) != null) {
                adapter = new SetMealProductAdapter(context, category.getCatagoryServerId(), i, maps.get(category.getCatagoryServerId()));
            } else if (objects.get(i) == null) {
                adapter = new SetMealProductAdapter(context, "", i, new ArrayList<>());
            }
            this.productAdapters.add(adapter);
        }
        notifyDataSetChanged();
    }

    /**
     * Fields are package-private so ButterKnife.bind in the constructor can fill them from the row
     * view.
     */
    class CategoryMealViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbx_set_meal_category)
        CheckBox cbxGroup;
        @BindView(R.id.rv_set_meal_category)
        RecyclerView rvProduct;

        public CategoryMealViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds the views of a single product row; the binding in the constructor fills all five
     * before onBindViewHolder uses them.
     */
    class ExistedMealViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_set_meal_product_name)
        TextView tvName;
        @BindView(R.id.tv_set_meal_product_price)
        TextView tvPrice;
        @BindView(R.id.tv_set_meal_product_quantity)
        TextView tvQuantity;
        @BindView(R.id.iv_set_meal_product_reduce)
        ImageView ivReduce;
        @BindView(R.id.iv_set_meal_product_increase)
        ImageView ivIncrease;

        public ExistedMealViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has only the spacer view, which onBindViewHolder leaves untouched.
     */
    class SpaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ln_space)
        LinearLayout space;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
