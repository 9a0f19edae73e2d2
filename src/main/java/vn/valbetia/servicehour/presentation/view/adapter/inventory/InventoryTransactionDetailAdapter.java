/*
 * Shows a mixed, paginated list of inventory transaction data in a RecyclerView and picks each
 * row's layout from the runtime class of its element: a preview summary, a date header, a single
 * transaction, or a loading spinner for anything else. getItemViewType and onCreateViewHolder
 * share the view-type constants, and onBindViewHolder dispatches on the holder class to fill each
 * row. A scroll listener registered in the constructor asks for more data near the end of the
 * list, then stays quiet until setObjects installs a new list. Taps on transaction rows go to the
 * listener set with setListener.
 */
package vn.valbetia.servicehour.presentation.view.adapter.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.inventory.InventoryTransactionPreview;
import vn.valbetia.servicehour.data.local.model.inventory.server.transaction.get.GetInventoryTransactionModel;
import vn.valbetia.servicehour.presentation.view.list_interface.OnLoadMoreListener;
import vn.valbetia.servicehour.presentation.view.list_interface.OnTransactionAdapterItemClickListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.convert.ConvertInventoryTransactionSubType;
import vn.valbetia.servicehour.task.convert.CustomDate;
import vn.valbetia.servicehour.task.it.ItemClickListener;

public class InventoryTransactionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = InventoryTransactionDetailAdapter.class.getSimpleName();
    /**
     * Number of rows from the end at which loading more begins: with 30 items, a request fires
     * once the last visible position reaches 20, since 30 <= 20 + 10.
     */
    private int visibleThreshold = 10;
    /**
     * The scroll listener writes these on every scroll event, and only that listener reads them.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load-more request is made and cleared only by setObjects, so onLoadMore fires at
     * most once between two calls to setObjects.
     */
    private boolean isLoading;
    /**
     * Receives taps on transaction rows along with the transaction's master id; while it is null,
     * taps do nothing.
     */
    private ItemClickListener listener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnTransactionAdapterItemClickListener mOnItemClickListener;
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than the first three gets the loading layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_GENERAL = 2;
    private static final int TYPE_PROGRESS = 4;
    private Context context;
    /**
     * Keeps the caller's own list reference; element classes decide the row types, and a null list
     * counts as zero rows.
     */
    private List<Object> objects;
    private RecyclerView rv;

    /**
     * Obtained once when the adapter is created and reused for every quantity and amount it shows.
     */
    DecimalFormat decimalFormat = GetDataToCommunicate.getFormatNumberInventory();

    public InventoryTransactionDetailAdapter(Context context, List<Object> objects, RecyclerView rv) {
        this.context = context;
        this.objects = objects;
        this.rv = rv;

        // The RecyclerView must already have its layout manager set: a manager of another type
        // fails this cast, and a null one fails later in onScrolled.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

        // Request more data once the last visible item comes within visibleThreshold of the end
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Both values are read again on every onScrolled call whatever dy is, so scrolling
                // upward can also pass the check.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no load-more listener is registered, so the check
                    // stays closed until setObjects runs.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row type is ever requested for it.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The element's runtime class picks the row type; an element matching none of the three
        // classes, including a null entry, becomes a loading row.
        if (objects.get(position) instanceof InventoryTransactionPreview) {
            return TYPE_GENERAL;
        } else if (objects.get(position) instanceof CustomDate) {
            return TYPE_HEADER;
        } else if (objects.get(position) instanceof GetInventoryTransactionModel) {
            return TYPE_ITEM;
        } else {
            return TYPE_PROGRESS;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder class rather than the view type, so it depends on
        // onCreateViewHolder pairing each type with its holder.
        if (viewHolder instanceof GeneralTransactionViewHolder) {
            GeneralTransactionViewHolder generalTransactionViewHolder = (GeneralTransactionViewHolder) viewHolder;
            // Any failure while filling the summary row, such as an element of another class at
            // this position, is printed and leaves the row partly filled.
            try {
                final InventoryTransactionPreview inventoryTransactionGeneral = (InventoryTransactionPreview) objects.get(position);
                // Labels and visibilities are set on every bind so the row shows import, export,
                // balance and pre-stock while the total, title and both dividers stay hidden.
                generalTransactionViewHolder.tvImportLabel.setText(context.getResources().getString(R.string.input));
                generalTransactionViewHolder.tvExportLabel.setText(context.getResources().getString(R.string.export));
                generalTransactionViewHolder.tvTotal.setVisibility(View.GONE);
                generalTransactionViewHolder.viewLine.setVisibility(View.GONE);
                generalTransactionViewHolder.tvTitle.setVisibility(View.GONE);
                generalTransactionViewHolder.line.setVisibility(View.GONE);
                generalTransactionViewHolder.tvBalanceLabel.setVisibility(View.VISIBLE);
                generalTransactionViewHolder.tvPreStockLabel.setVisibility(View.VISIBLE);
                generalTransactionViewHolder.tvBalance.setVisibility(View.VISIBLE);
                generalTransactionViewHolder.tvPreStock.setVisibility(View.VISIBLE);
                generalTransactionViewHolder.tvPreStock.setVisibility(View.VISIBLE);

                try {
                    // Import and export sit in their own try, so a failure while formatting them
                    // still lets balance and pre-stock be filled below.
                    generalTransactionViewHolder.tvImport.setText(decimalFormat.format(inventoryTransactionGeneral.getImport_price()) + " " + inventoryTransactionGeneral.getUnit());
                    generalTransactionViewHolder.tvExport.setText(decimalFormat.format(inventoryTransactionGeneral.getExport_price()) + " " + inventoryTransactionGeneral.getUnit());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every amount has the preview's unit appended after a space; for example a
                // balance of 12 with unit kg becomes the formatted 12 followed by " kg".
                generalTransactionViewHolder.tvBalance.setText(decimalFormat.format(inventoryTransactionGeneral.getBalance()) + " " + inventoryTransactionGeneral.getUnit());
                generalTransactionViewHolder.tvPreStock.setText(decimalFormat.format(inventoryTransactionGeneral.getPre_stock_take()) + " " + inventoryTransactionGeneral.getUnit());


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewHolder instanceof SectionTransactionHolder) {
            SectionTransactionHolder sectionTransactionHolder = (SectionTransactionHolder) viewHolder;
            // Unlike the other branches, this one has no try, so a wrong element class here throws
            // out of the bind.
            CustomDate customDate = (CustomDate) objects.get(position);
            sectionTransactionHolder.tvDateOfMonth.setText(customDate.getDayOfMonth());
            sectionTransactionHolder.tvDateOfWeek.setText(customDate.getDayOfWeek());
            sectionTransactionHolder.tvMonthYear.setText(customDate.getMonthAndYear());
            sectionTransactionHolder.tvTotal.setVisibility(View.GONE);

        } else if (viewHolder instanceof SubTransactionHolder) {
            SubTransactionHolder subTransactionHolder = (SubTransactionHolder) viewHolder;
            try {
                final GetInventoryTransactionModel transaction = (GetInventoryTransactionModel) objects.get(position);
                if (transaction != null) {
                    double quantity = 0;
                    // Numeric fields arrive as strings, and null or empty becomes 0. A non-numeric
                    // string throws NumberFormatException, and the outer catch then clears this
                    // row's texts and click listener.
                    if (transaction.getQuantity() != null && !transaction.getQuantity().equals("")) {
                        quantity = Double.parseDouble(transaction.getQuantity());
                    }

                    // subType and type default to 0 when blank; they choose the label text, which
                    // quantity is totalled, and the color and icon below.
                    int subType = 0;
                    if (transaction.getSubType() != null && !transaction.getSubType().equals("")) {
                        subType = Integer.parseInt(transaction.getSubType());
                    }

                    int type = 0;
                    if (transaction.getType() != null && !transaction.getType().equals("")) {
                        type = Integer.parseInt(transaction.getType());
                    }

                    String primaryUnit = "";
                    if (transaction.getPrimaryUnit() != null) {
                        primaryUnit = transaction.getPrimaryUnit();
                    }

                    String unitName = "";
                    if (transaction.getUnitName() != null) {
                        unitName = transaction.getUnitName();
                    }

                    double price = 0;
                    if (transaction.getPrice() != null && !transaction.getPrice().equals("")) {
                        price = Double.parseDouble(transaction.getPrice());
                    }

                    // Defaults to 1 so that a blank conversion leaves the quantity unchanged when
                    // it is divided to get the total.
                    double primaryUnitConvert = 1;
                    if (transaction.getPrimaryUnitConvert() != null && !transaction.getPrimaryUnitConvert().equals("")) {
                        primaryUnitConvert = Double.parseDouble(transaction.getPrimaryUnitConvert());
                    }
                    double stocktakeQuantity = 0;
                    if (transaction.getStocktakeQuanity() != null && !transaction.getStocktakeQuanity().equals("")) {
                        stocktakeQuantity = Double.parseDouble(transaction.getStocktakeQuanity());
                    }

                    // The category line joins the label for this subtype and type with the time
                    // formatted from getRegdateLocal.
                    subTransactionHolder.tvCategory.setText(ConvertInventoryTransactionSubType.convertToName(subType, type, context) + " " + GetDataToCommunicate.formatTime(transaction.getRegdateLocal()));
                    // Shows the raw quantity in the primary unit and the price in the currency
                    // format from settings: quantity "24", unit "pcs" and price "5000" give a
                    // leading space, the formatted 24, "pcs", and the currency-formatted 5000 in
                    // parentheses.
                    subTransactionHolder.tvNote.setText(" " + decimalFormat.format(quantity) + " " + primaryUnit + " (" + GetDataToCommunicate.getFormatCurrencyBySetting().format(price) + ")");
                    // Subtype 20 totals the stocktake quantity instead of the moved quantity.
                    // Either one is divided by primaryUnitConvert to express it in unitName, so 24
                    // with a conversion of 12 shows 2 in that unit. A conversion of "0" yields
                    // Infinity or NaN from the double division, not an exception.
                    if (subType == 20) {
                        subTransactionHolder.tvTotal.setText(decimalFormat.format((stocktakeQuantity / primaryUnitConvert)) + " " + unitName);
                    } else {
                        subTransactionHolder.tvTotal.setText(decimalFormat.format((quantity / primaryUnitConvert)) + " " + unitName);
                    }
                    // Type 1 is drawn blue with the import icon; every other type, including a
                    // blank one parsed as 0, is drawn red with the export icon.
                    if (type == 1) {
                        subTransactionHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
                        Picasso.get().load(R.drawable.ic_import).into(subTransactionHolder.ivIconCategory);
                    } else if (type == 2) {
                        subTransactionHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.red_color));
                        Picasso.get().load(R.drawable.ic_export).into(subTransactionHolder.ivIconCategory);
                    } else {
                        subTransactionHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.red_color));
                        Picasso.get().load(R.drawable.ic_export).into(subTransactionHolder.ivIconCategory);
                    }
                    subTransactionHolder.ivLocal.setVisibility(View.GONE);

                    // The listener is replaced on every bind because holders are recycled. It
                    // reads the listener field at tap time, so a listener set after binding still
                    // receives taps.
                    subTransactionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClickListener(transaction.getTransactionMasterid(), transaction);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // On a parse or formatting failure, the row's texts are blanked and its click
                // listener removed, so a recycled holder does not keep showing or opening the
                // previous transaction.
                e.printStackTrace();
                subTransactionHolder.tvCategory.setText("");
                subTransactionHolder.tvNote.setText("");
                subTransactionHolder.tvTotal.setText("");
                subTransactionHolder.itemView.setOnClickListener(null);
            }
        } else {
            // Every holder not matched above is cast to the loading holder; this holds as long as
            // onCreateViewHolder is the only source of holders.
            BlueProgressHolder blueProgressHolder = (BlueProgressHolder) viewHolder;
            blueProgressHolder.pbLoading.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each case inflates its layout with the parent for layout params but without attaching
        // it, because RecyclerView attaches the row itself.
        switch (viewType) {
            case TYPE_HEADER:
                holder = new SectionTransactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_transaction_pager_section, parent, false));
                break;
            case TYPE_ITEM:
                holder = new SubTransactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_transaction_pager_sub, parent, false));
                break;
            case TYPE_GENERAL:
                holder = new GeneralTransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_generation_inventory, parent, false));
                break;
            // TYPE_PROGRESS and any unknown type share this branch.
            default:
                holder = new BlueProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                break;
        }

        return holder;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replacing the list is the only place isLoading is cleared, which re-enables load-more
     * requests; notifyDataSetChanged then rebinds every visible row.
     */
    public void setObjects(List<Object> objects) {
        this.objects = objects;
        isLoading = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTransactionAdapterItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Called by the scroll listener as the end of the list approaches; without a listener,
     * scrolling still sets isLoading.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Row for one transaction; ButterKnife.bind fills its fields through the matching binding
     * class when the holder is built.
     */
    class SubTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_fragment_transaction_pager_sub_local)
        ImageView ivLocal;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_icon)
        ImageView ivIconCategory;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_category)
        TextView tvCategory;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_note)
        TextView tvNote;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_total)
        TextView tvTotal;

        public SubTransactionHolder(View itemView) {
            super(itemView);
            // Throws IllegalStateException if the inflated layout lacks any of the five bound ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Date header row; only its three date texts receive content.
     */
    class SectionTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofmonth)
        TextView tvDateOfMonth;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofweek)
        TextView tvDateOfWeek;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_monthyear)
        TextView tvMonthYear;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_total)
        TextView tvTotal;

        public SectionTransactionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Summary row holder; the adapter fills some of its twelve views and hides others on each
     * bind.
     */
    class GeneralTransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fragment_transaction_pager_income_generate)
        TextView tvImport;
        @BindView(R.id.tv_fragment_transaction_pager_expense_generate)
        TextView tvExport;
        @BindView(R.id.tv_fragment_transaction_pager_surplus_generate)
        TextView tvTotal;
        @BindView(R.id.tv_fragment_transaction_pager_income_label)
        TextView tvImportLabel;
        @BindView(R.id.tv_fragment_transaction_pager_expense_label)
        TextView tvExportLabel;
        @BindView(R.id.v_fragment_transaction_pager_line_2_generate)
        View viewLine;
        @BindView(R.id.tv_fragment_transaction_pager_income_generate_title)
        TextView tvTitle;
        @BindView(R.id.tv_fragment_transaction_pager_balance_label)
        TextView tvBalanceLabel;
        @BindView(R.id.tv_fragment_transaction_pager_balance)
        TextView tvBalance;
        @BindView(R.id.tv_fragment_transaction_pager_pre_stock_label)
        TextView tvPreStockLabel;
        @BindView(R.id.tv_fragment_transaction_pager_pre_stock)
        TextView tvPreStock;
        @BindView(R.id.v_fragment_transaction_pager_line_1)
        View line;

        public GeneralTransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Loading row shown for elements of any unrecognised class; its bar is set indeterminate on
     * every bind.
     */
    class BlueProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public BlueProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
