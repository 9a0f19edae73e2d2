/*
 * Base RecyclerView adapter that mixes data rows with an optional footer row or a loading row,
 * asking subclasses for the holders and the data count. Row types come from mList and the flags:
 * with the footer shown, the position equal to mList's size is the footer; with load-more shown, a
 * null entry in mList is the loading row. onLoadMore installs a scroll listener that, when
 * scrolling stops near the end, sets isMoreLoading and appends a null placeholder or calls the
 * listener. dismissLoading later removes the last entry and clears the flag.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter for RecyclerView
 */
public abstract class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; onCreateViewHolder maps ITEM and FOOTER to their factories and any other
     * code to the load-more factory.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_LOADMORE = 2;
    private final static int TYPE_ITEM = 3;
    /**
     * Rows shown by the adapter; besides data entries it may hold a trailing null as the loading
     * placeholder, so its size can exceed listSize() by one.
     */
    ArrayList<?> mList;
    boolean isGridView = false;
    boolean isShowHeaderView = false;
    boolean isShowFooterView = false;
    boolean isShowLoadMoreView = false;
    /**
     * For loading more
     */
    private boolean isMoreLoading = false;
    Context context;
    public CustomAdapter(Context context,
                         RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    RecyclerView recyclerView;


    /**
     * Removes the last mList entry, taken as the loading placeholder, only while a load is marked
     * in progress and the list is not empty; otherwise it does nothing.
     */
    public void dismissLoading() {
        if (isMoreLoading && getmList() != null && getmList().size() > 0) {
            isMoreLoading = false;
            getmList().remove(getmList().size() - 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With footer and load-more both on, the count is mList's size with no footer row. With
        // the footer only, one row is added at position mList.size(). E.g. 10 entries give 11 rows
        // with the footer only, and 10 otherwise.
        if (isShowFooterView && isShowLoadMoreView) {
            return (getmList().size());
        } else if (isShowFooterView && !isShowLoadMoreView) {
            return (getmList().size() + 1);
        }
        return getmList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // In load-more mode each position is checked for a null entry, so a placeholder appended
        // to mList renders as the loading row.
        if (isShowLoadMoreView && !isShowFooterView) {
            return getmList().get(position) == null ? TYPE_LOADMORE : TYPE_ITEM;
        } else if (isShowFooterView && !isShowLoadMoreView && position == getmList().size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Get mList RecyclerView
     *
     * @return mList
     */
    public ArrayList<?> getmList() {
        return mList;
    }

    public boolean isMoreLoading() {
        return isMoreLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_ITEM ? createItemViewHolder(parent)
                : viewType == TYPE_FOOTER ? createFooterViewHolder(parent)
                : createLoadMoreViewHolder(parent);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent);

    /**
     * Adds a scroll listener to the RecyclerView given to the constructor; its work runs only when
     * scrolling stops.
     */
    public void onLoadMore(final OnLoadMoreListener onLoadMoreListener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Grid mode skips the check; otherwise the layout manager is cast to
                // LinearLayoutManager, so another manager type makes the cast throw.
                if (!isGridView && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load more once the last visible item is near the end of the list
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemNumber = layoutManager.getItemCount();
                    // The +2 starts loading early: with 20 rows and last visible position 18,
                    // lastItem is 20 and 20 <= 20 passes, so the second-to-last row being visible
                    // is enough.
                    int lastItem = layoutManager.findLastVisibleItemPosition() + 2;

                    if (totalItemNumber <= lastItem) {
                        // A new load starts only when none is in progress, load-more is shown, the
                        // footer is hidden, and both list and listener exist.
                        if (!isMoreLoading && isShowLoadMoreView && getmList() != null && onLoadMoreListener != null && !isShowFooterView) {
                            isMoreLoading = true;

                    // If listSize() is one less than the row count, the placeholder is already in
                    // mList, so the listener is called. If they are equal, a null is appended
                    // first, and a later idle scroll calls the listener through the branch below.
                    if (listSize() == getItemCount() - 1) {
                        onLoadMoreListener.onLoadMore();
                    } else if (listSize() == getItemCount()) {
                        // Append a null placeholder shown as the loading row
                        getmList().add(null);
                        notifyItemInserted(getmList().size() - 1);
                    }
                } else {
                    // While a load is marked, each idle scroll near the end calls the listener
                    // again as long as the placeholder row is present, until dismissLoading clears
                    // the flag.
                    if (isMoreLoading && (listSize() == getItemCount() - 1)) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
                    } else {
                        layoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        }

        );
    }

    public abstract int listSize();


    /**
     * Bind view holder for RecyclerView at position
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position int
     */
    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Grid mode turns off the scroll-based load trigger.
     */
    public void setGridView(boolean gridView) {
        isGridView = gridView;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    OnClickItemListener onClickItemListener;

    /**
     * Each of these setters redraws the whole list, since the row count and types depend on the
     * flags.
     */
    public void setShowFooterView(boolean showFooterView) {
        isShowFooterView = showFooterView;
        notifyDataSetChanged();
    }

    public void setShowHeaderView(boolean showHeaderView) {
        isShowHeaderView = showHeaderView;
        notifyDataSetChanged();
    }

    /**
     * Turning load-more on clears isMoreLoading so a new load can start; turning it off leaves the
     * flag as it is.
     */
    public void setShowLoadMoreView(boolean showLoadMoreView) {
        if (showLoadMoreView) isMoreLoading = false;
        isShowLoadMoreView = showLoadMoreView;
        notifyDataSetChanged();
    }

    /**
     * Replaces the row list without notifying the RecyclerView; setListObjects calls
     * notifyDataSetChanged itself afterwards.
     */
    public void setmList(ArrayList<?> mList) {
        this.mList = mList;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
