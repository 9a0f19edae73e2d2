/*
 * Lists categories as tappable rows and keeps one row highlighted in orange with white text while
 * the rest show white with black text. setValues refills the list in place and, outside landscape,
 * appends two null rows that onBind hides. A click restyles the previously selected row through
 * the RecyclerView's layout manager, highlights the clicked row, stores its position and passes
 * its category to SelectCategoryListener. Rows scrolled out of view pick up the right style from
 * onBind when they are rebound.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_category;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;

public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.ViewHolder> {
    /**
     * Static, so one lock is shared by every adapter instance; it guards getItemCount and
     * setValues.
     */
    private static final Object LOCK = new Object();
    private List<CategoryModel> mValues;
    private final SelectCategoryListener mListener;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int selected_position = 0;

    public SelectCategoryAdapter(RecyclerView recyclerView, Context context, List<CategoryModel> items, SelectCategoryListener listener) {
        // The caller's list is kept, not copied, and setValues later clears and refills that same
        // list.
        mValues = items;
        mListener = listener;
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        synchronized (LOCK) {
            // Returns 0 for an empty list; otherwise the count includes any padding rows.
            return CollectionUtils.isEmpty(mValues) ? 0 : mValues.size();
        }
    }

    public void setValues(List<CategoryModel> values) {
        synchronized (LOCK) {
            // values must not be null, since addAll would throw after the old items are already
            // cleared.
            mValues.clear();
            mValues.addAll(values);
            // in portrait mode, pad the list with two empty (invisible) rows
            if (!mContext.getResources().getBoolean(R.bool.landscape_mode)) {
                // E.g. 5 categories become 7 rows, with the last two null.
                mValues.add(null);
                mValues.add(null);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_category_adapter, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View mView;

        @BindView(R.id.tv_show_order_category_name)
        TextView tvShowOrderCategoryName;
        @BindView(R.id.lnl_item_select_select_category_adapter_backgruond)
        LinearLayout lnlBackground;

        private CategoryModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
            mView.setOnClickListener(this);
        }

        public void onBind(int position) {
            // Null rows are the padding added by setValues.
            mItem = mValues.get(position);
            if (mItem != null) {
                if (selected_position == position) {
                    lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
                    tvShowOrderCategoryName.setTextColor(Color.WHITE);
                } else {
                    lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_while));
                    tvShowOrderCategoryName.setTextColor(Color.BLACK);
                }
                tvShowOrderCategoryName.setText(mItem.getName());
                itemView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the row's space, so the padding still adds room at the end of
                // the list.
                itemView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION, which is -1, for a holder without a
            // position, so such a click is ignored.
            int position = getAdapterPosition();
            if (null != mListener && position >= 0) {
                // restyle the view of the previously selected position
                View viewClickRemove =
                        mRecyclerView.getLayoutManager().findViewByPosition(selected_position);
                // The old row's view is null when it has scrolled out of view; onBind restyles it
                // when it comes back.
                if (viewClickRemove != null) {
                    LinearLayout lnlBG = viewClickRemove.findViewById(R.id.lnl_item_select_select_category_adapter_backgruond);
                    TextView tvCategoryName = viewClickRemove.findViewById(R.id.tv_show_order_category_name);
                    if (lnlBG != null) {
                        // Tapping the selected row again keeps it orange; otherwise the old row
                        // goes back to white.
                        if (selected_position == position) {
                            lnlBG.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
                            tvCategoryName.setTextColor(Color.WHITE);
                        } else {
                            lnlBG.setBackgroundColor(mContext.getResources().getColor(R.color.color_while));
                            tvCategoryName.setTextColor(Color.BLACK);
                        }
                    }
                }
                // highlight the clicked item
                selected_position = position;
                if (selected_position == position) {
                    lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange));
                    tvShowOrderCategoryName.setTextColor(Color.WHITE);
                } else {
                    lnlBackground.setBackgroundColor(mContext.getResources().getColor(R.color.color_while));
                    tvShowOrderCategoryName.setTextColor(Color.BLACK);
                }

                // mItem is the category bound by this holder's last onBind.
                mListener.onCategoryClick(mItem);
            }
        }
    }

    //**********************************************************************************************
    //  LISTENER FROM DATA ADAPTER
    //**********************************************************************************************
    public interface SelectCategoryListener {
        void onCategoryClick(CategoryModel item);
    }
}
