/*
 * Shows categories as checkable rows and records the checked ones by server id in the
 * extraCategories list. Each row's onBind sets the name and makes a tap anywhere on the row toggle
 * the checkbox. It then sets the checked state from whether the list holds the id, and only after
 * that attaches a listener that adds or removes the id as the user toggles. The list is the
 * caller's object, mutated in place, unless it was null; then the first check creates a new list
 * that the caller's reference does not see.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;

public class ExtraCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryModel> categoryModels;
    /**
     * Server ids of the selected categories. It may be null, and row listeners mutate it in place.
     */
    private ArrayList<String> extraCategories;

    public ExtraCategoryAdapter(Context context, List<CategoryModel> categoryModels, ArrayList<String> extraCategories) {
        this.context = context;
        this.categoryModels = categoryModels;
        this.extraCategories = extraCategories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored and every row uses the same layout.
        View parentView = LayoutInflater.from(context).inflate(R.layout.item_create_extra_category, parent, false);

        return new ParentViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ParentViewHolder.
        ParentViewHolder holderP = (ParentViewHolder) holder;
        CategoryModel categoryModel = categoryModels.get(position);
        holderP.onBind(categoryModel);
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ln_extra_category_parent)
        LinearLayout lnCategoryParent;

        @BindView(R.id.tv_extra_category_name)
        TextView tvCategoryName;

        @BindView(R.id.acb_extra_category)
        CheckBox acbCategory;

        public ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(final CategoryModel model) {
            tvCategoryName.setText(model.getName());
            lnCategoryParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick toggles the box and fires its change listener, so a row tap
                    // goes through the same add/remove path as a tap on the box itself.
                    acbCategory.performClick();
                }
            });

            // The old listener is detached before setChecked. Otherwise, on a recycled row, it
            // would fire for the previous model and add or remove that model's id instead.
            acbCategory.setOnCheckedChangeListener(null);

            // The check state comes from the shared list, not from the model, so rows scrolled
            // back into view keep the user's choices.
            if (extraCategories != null && extraCategories.contains(model.getCatagoryServerId())) {
                acbCategory.setChecked(true);
            } else {
                acbCategory.setChecked(false);
            }

            acbCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (extraCategories == null) {
                            // The list is created lazily on the first check when none was
                            // supplied.
                            extraCategories = new ArrayList<>();
                        }
                        // Ids are appended. contains in onBind then finds the id on later binds of
                        // this category.
                        extraCategories.add(model.getCatagoryServerId());
                        buttonView.setChecked(true);
                    } else {
                        if (extraCategories != null) {
                            try {
                                // remove(Object) drops the first equal id and does nothing if the
                                // id is absent.
                                extraCategories.remove(model.getCatagoryServerId());
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        buttonView.setChecked(false);
                    }
                }
            });
        }
    }
}
