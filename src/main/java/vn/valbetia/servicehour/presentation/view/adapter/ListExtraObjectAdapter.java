/*
 * Shows a flat, mixed list in a RecyclerView where CategoryModel entries become header rows and
 * all other entries become child rows. getItemViewType decides the row kind from the entry's
 * class, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entry to
 * that holder's bindView. A child row shows either an ExtraObject or a ProductModel. Header and
 * ExtraObject taps go to the listener set by setOnClickListener, and ProductModel taps go to the
 * one set by setOnClickServiceListener. Both listeners are optional.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class ListExtraObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds category and child entries in display order. Each index maps directly to one adapter
     * position.
     */
    private List<Object> data;
    private Context context;
    private OnItemClickListener listener;
    /**
     * View type ids. onCreateViewHolder treats every id other than TYPE_GROUP as a child row.
     */
    private static int TYPE_GROUP = 1;
    private static int TYPE_ITEM = 2;
    private OnItemClickListener mListener;
    private OnItemClickServiceListener onServiceListener;
    /**
     * Read once when the adapter is created, so a later change to the currency setting shows only
     * in a new adapter.
     */
    private DecimalFormat decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
    /**
     * Static, so one lock is shared by all instances of this adapter.
     */
    private static final Object LOCK = new Object();

    /**
     * Swaps the list without notifying, so the RecyclerView keeps its old rows until a notify call
     * or setData runs.
     */
    public void changeData(List<Object> data){
        this.data = data;
    }

    public ListExtraObjectAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a CategoryModel, null included, is reported as a child row.
        if (data.get(position) instanceof CategoryModel) {
            return TYPE_GROUP;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = data.get(position);
        // The holder type was chosen from the same entry's class in getItemViewType, so the cast
        // to CategoryModel matches the header case.
        if (holder instanceof MainViewHolder) {
            ((MainViewHolder) holder).bindView((CategoryModel) object);
        } else if (holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).bindView(object);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            View v = LayoutInflater.from(context).inflate(R.layout.category_extra_object_item, parent, false);
            return new MainViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.child_extra_object_item, parent, false);
            return new SubViewHolder(v);
        }

    }

    /**
     * Only the field assignment runs under the lock. notifyDataSetChanged is called after the lock
     * is released.
     */
    public void setData(List<Object> group) throws SQLException {
        synchronized (LOCK){
            this.data = group;
        }
        notifyDataSetChanged();
    }

    /**
     * Used by header sort taps and ExtraObject child taps.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Used only by ProductModel child rows.
     */
    public void setOnClickServiceListener(OnItemClickServiceListener listener) {
        this.onServiceListener = listener;
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onCategorySortClick(CategoryModel group);

        void onChildClick(ExtraObject child);

        void onChildDeleteClick(ExtraObject child);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_sort)
        ImageView ivSort;

        public MainViewHolder(View mView) {
            super(mView);

            ButterKnife.bind(this, mView);
        }

        /**
         * Sets the category name and reports sort-icon taps with this category.
         */
        public void bindView(CategoryModel group) {

            tvName.setText(group.getName());
            ivSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCategorySortClick(group);
                    }
                }
            });
        }

    }

    public class SubViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.rl_sub_item)
        RelativeLayout rlSubItem;

        @BindView(R.id.iv_child_extra_object_item_tag_icon)
        ImageView ivIconTag;

        public SubViewHolder(View mView) {
            super(mView);

            ButterKnife.bind(this, mView);
        }

        /**
         * Any entry that is not an ExtraObject is cast to ProductModel, so an entry of any other
         * type throws ClassCastException here.
         */
        public void bindView(Object object) {
            if (object instanceof ExtraObject) {
                bindView((ExtraObject) object);
            } else {
                bindView((ProductModel) object);
            }

        }

        public void bindView(ExtraObject child) {
            tvName.setText(child.getName());
            // The price is appended in blue only when it is present and above zero. For example, a
            // null or 0 price leaves just the name, while a positive price adds the formatted
            // value in parentheses.
            if (child.getPrice() != null && (child.getPrice() != null && child.getPrice() > 0)) {
                String price = "<font color='blue'>(" + decimalFormat.format(child.getPrice()) + ")</font>";
                tvName.append(HtmlCompat.fromHtml(price, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            // The tag icon shows only when the tags string is non-null and non-empty.
            if (!TextUtils.isEmpty(child.getTags())) {
                ivIconTag.setVisibility(View.VISIBLE);
            } else {
                ivIconTag.setVisibility(View.GONE);
            }

            // Each bind replaces the listeners left by the row's previous entry, so a recycled row
            // reports its current child.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildDeleteClick(child);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClick(child);
                    }
                }
            });
        }


        public void bindView(ProductModel product) {
            String name = product.getName();
            // Adds the price group name in blue parentheses after the product name when there is
            // one. Html.fromHtml folds the embedded newline into plain whitespace.
            if(!TextUtils.isEmpty(product.getPriceGroupName())) {
                name += "<font color='blue'>\n(" + product.getPriceGroupName() + ")</font>";
            }
            // The flags overload of Html.fromHtml exists only from Android N onward, so older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvName.setText(Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                tvName.setText(Html.fromHtml(name), TextView.BufferType.SPANNABLE);
            }
            // Product rows always hide the tag icon. This also resets the icon when the row was
            // last used for a tagged ExtraObject.
            ivIconTag.setVisibility(View.GONE);

            // Product taps go to onServiceListener and never to listener.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onServiceListener != null) {
                        onServiceListener.onRemoveService(product);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onServiceListener != null) {
                        onServiceListener.onItemClick(product);
                    }
                }
            });
        }
    }

    public interface OnItemClickServiceListener {
        void onRemoveService(ProductModel productModel);

        void onItemClick(ProductModel productModel);
    }
}
