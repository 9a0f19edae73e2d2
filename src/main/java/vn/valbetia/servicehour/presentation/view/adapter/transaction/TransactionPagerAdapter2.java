/*
 * Displays a list of transactions in a RecyclerView, mixing four kinds of row chosen by the
 * runtime class of each list entry: period summary, date-section header, single transaction and
 * loading spinner. getItemViewType maps each entry to a type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder picks its branch from the holder's class and casts the
 * entry at that position to the model that branch expects. The isGroup mode chosen at construction
 * decides how headers label their period and how much detail transaction rows show. An optional
 * shift record and click listener, set through the setters, add validity highlighting and row
 * clicks.
 */
package vn.valbetia.servicehour.presentation.view.adapter.transaction;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.transaction.GeneralTransactionModel;
import vn.valbetia.servicehour.data.local.model.group.transaction.TransactionCalculatorModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.data.remote.model.transaction.DataTransactionServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.list_interface.OnTransactionAdapterItemClickListener;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TransactionPagerAdapter2 extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private String TAG = TransactionPagerAdapter2.class.getSimpleName();

    /**
     * Row type codes. getItemViewType returns them and onCreateViewHolder switches on them, so
     * both must change together.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_GENERAL = 2;
    private static final int TYPE_PROGRESS = 3;

    private Context context;
    /**
     * The adapter keeps the caller's list itself, so changes the caller makes to it appear only
     * after a notify call such as the one in setData.
     */
    private List<Object> datas;
    /**
     * May be null. Row click handlers check it at click time, so it can be set after rows are
     * bound.
     */
    private OnTransactionAdapterItemClickListener mOnItemClickListener;

    /**
     * Grouping mode. 0 gives transaction rows full detail (time, note, debt text, click handler)
     * and any other value a compact row. Headers use 2, 3 and 4 for week, month and year labels
     * and anything else for a full date.
     */
    private int isGroup = 0;

    /**
     * When null, validity highlighting is skipped and every transaction row gets a transparent
     * background.
     */
    private ShiftTransferModel shiftTransferModel;

    /**
     * Shared by every branch that prints an amount.
     */
    private DecimalFormat priceFormat;

    public TransactionPagerAdapter2(Context context, List<Object> datas, int isGroup) {
        this.context = context;
        this.datas = datas;
        this.isGroup = isGroup;
        // The currency pattern is passed to GetDataToCommunicate, which returns the formatter
        // actually used, so the printed form depends on that call.
        priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###.# \u20ab");
    }

    //Valid when there is no close date or the close date is after the transaction's update date
    private boolean checkTransactionValid(String closeDate, String updateDate) {
        // closeDate must not be null. An empty string means the shift has no close time, and every
        // transaction then counts as valid.
        if(closeDate.equals("")){
            return true;
        }
        // Both strings are parsed with the same pattern, and the close time must be strictly
        // later. Equal timestamps compare as 0, so the transaction is reported invalid.
        return GetDataToCommunicate.getDateFromString(closeDate, "yyyy-MM-dd HH:mm:ss")
                .compareTo(GetDataToCommunicate.getDateFromString(updateDate, "yyyy-MM-dd HH:mm:ss")) > 0;
    }

    //Mở hộp thoại thông báo
    private void openDialogShowNotify(String notify) {
        // The dialog is built on the adapter's context and is not cancelable, so only the OK
        // button closes it; that button does nothing else.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(notify)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including summary, header and loading entries, not only
        // transactions.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order on the entry's class. A String entry marks the loading row, and
        // anything unmatched, including a null entry, falls through to TYPE_ITEM. The explicit
        // DataTransactionServerModel branch returns the same type as the fallback.
        if (datas.get(position) instanceof TransactionCalculatorModel) {
            return TYPE_GENERAL;
        } else if (datas.get(position) instanceof GeneralTransactionModel) {
            return TYPE_HEADER;
        } else if(datas.get(position) instanceof String){
            return TYPE_PROGRESS;
        } else if (datas.get(position) instanceof DataTransactionServerModel){
            return TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on getItemViewType. Each branch therefore
        // relies on the entry at position being the model its holder type was created for.
        if (holder instanceof SectionTransactionHolder) {
            SectionTransactionHolder vHolder = (SectionTransactionHolder) holder;
            GeneralTransactionModel transactionModel = (GeneralTransactionModel) datas.get(position);
            // Day-of-week and month-year are blanked first because recycled holders keep old text
            // and only the default case fills them again.
            vHolder.tvDateOfMonth.setText("");
            vHolder.tvDateOfWeek.setText("");
            vHolder.tvMonthYear.setText("");
            // The total is set before the switch so the week, month and year cases, which do not
            // touch it, still show it.
            vHolder.tvTotal.setText(priceFormat.format(transactionModel.getTotal()));
            switch (isGroup) {
                default://Ngay LaHang ngay,
                    // Any isGroup value other than 2, 3 or 4, including 0, reaches this default
                    // case, which fills all three date fields.
                    vHolder.tvDateOfMonth.setText(transactionModel.getDate().getDayOfMonth());
                    vHolder.tvDateOfWeek.setText(transactionModel.getDate().getDayOfWeek());
                    vHolder.tvMonthYear.setText(transactionModel.getDate().getMonthAndYear());
                    vHolder.tvTotal.setText(priceFormat.format(transactionModel.getTotal()));
                    break;
                case 2://Tuan LaHang tuan,
                    vHolder.tvDateOfMonth.setText(transactionModel.getDate().getWeekOfYear());
                    break;
                case 3://Thang LaHang thang,
                    vHolder.tvDateOfMonth.setText(transactionModel.getDate().getMonth());
                    break;
                case 4://Nam LaHang nam
                    vHolder.tvDateOfMonth.setText(transactionModel.getDate().getYear());
                    break;
            }



        } else if (holder instanceof SubTransactionHolder) {
            SubTransactionHolder vHolder = (SubTransactionHolder) holder;
            TransactionModel transactionModel = (TransactionModel) datas.get(position);
            // A null entry still gets an item holder from getItemViewType; binding then returns
            // without changing any of its views.
            if (transactionModel == null) {
                return;
            } else if(transactionModel.getSourceType()== 13){
                TransactionCategoryModel categoryModel = WorkWithDb.getInstance().getCategoryName(transactionModel.getCategory());
                // The name comes from the local database lookup when it finds one, otherwise from
                // the model itself, and null becomes an empty string.
                String categoryName = categoryModel == null?
                        (transactionModel.getCategoryName()):categoryModel.getName();
                if (categoryName == null) {
                    categoryName = "";
                }
                vHolder.tvCategory.setText(categoryName);
                vHolder.tvTotal.setText(priceFormat.format(transactionModel.getAmount()));

                vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(transactionModel);
                        }
                    }
                });
                // The note line is made visible for every such row, but its text is set only for
                // types 1 and 2.
                vHolder.tvNote.setVisibility(View.VISIBLE);
                String note = transactionModel.getNote();
                // Type 2 uses the label_transfer_to_wallet text and type 1 uses
                // label_transfer_from_wallet. A note that is not empty is appended in parentheses.
                // Example: asset "A", transfer asset "B" and note "x" give the wallet word, "A",
                // the label, then "B (x)".
                if(transactionModel.getType() == 2){
                    vHolder.tvTotal.setTextColor(Color.parseColor("#F44336"));
                    Picasso.get().load(R.drawable.ic_chi_64px).into(vHolder.ivIconCategory);
                    if(!TextUtils.isEmpty(note)){
                        vHolder.tvNote.setText(context.getResources().getString(R.string.wallet)
                                +" "+ transactionModel.getAssetName()+" "
                                +context.getResources().getString(R.string.label_transfer_to_wallet)+" "
                                + transactionModel.getTransferAssetName()
                                + " (" + note + ")");
                    }else {
                        vHolder.tvNote.setText(context.getResources().getString(R.string.wallet)
                                +" "+ transactionModel.getAssetName()+" "
                                +context.getResources().getString(R.string.label_transfer_to_wallet)+" "
                                + transactionModel.getTransferAssetName());
                    } } else if (transactionModel.getType() == 1) { vHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
                    Picasso.get().load(R.drawable.ic_thu_64px).into(vHolder.ivIconCategory);
                    if(!TextUtils.isEmpty(note)){
                        vHolder.tvNote.setText(context.getResources().getString(R.string.wallet)
                                +" "+ transactionModel.getAssetName()+" "
                                +context.getResources().getString(R.string.label_transfer_from_wallet)+" "
                                + transactionModel.getTransferAssetName()
                                + " (" + note + ")");
                    }else {
                        vHolder.tvNote.setText(context.getResources().getString(R.string.wallet)
                                +" "+ transactionModel.getAssetName()+" "
                                +context.getResources().getString(R.string.label_transfer_from_wallet)+" "
                                + transactionModel.getTransferAssetName());
                    }
                }
            } else {
                // Category 20 uses a fixed string resource, 27 the lookup's locale name, and other
                // categories the lookup's name with the model's own name as fallback. The lookup
                // is made even for 20, where its result is not used.
                TransactionCategoryModel categoryModel = WorkWithDb.getInstance().getCategoryName(transactionModel.getCategory());
                String categoryName = "";
                if (transactionModel.getCategory() == 20L) { // cost of goods sold
                    categoryName = context.getResources().getString(R.string.cost_of_sales);
                } else if (transactionModel.getCategory() == 27L) {
                    categoryName= categoryModel == null?
                            (transactionModel.getCategoryName()):categoryModel.getNameCategoryByLocale();
                }else {
                    categoryName= categoryModel == null?
                            (transactionModel.getCategoryName()):categoryModel.getName();
                    // OpenCloseShiftType
                    if (transactionModel.getCategory() == 23L || transactionModel.getCategory() == 22L) {
                        // For categories 22 and 23, a shift marker of "1" or "2" replaces the name
                        // with the open or close shift string, prefixed by a space. Any other
                        // marker keeps the looked-up name.
                        if ("1".equals(transactionModel.getOpenCloseShiftType())) {
                            categoryName = " " + context.getResources().getString(R.string.open_shift);
                        } else if ("2".equals(transactionModel.getOpenCloseShiftType())) {
                            categoryName = " " + context.getResources().getString(R.string.close_shift);
                        }
                    }
                }


                // Full-detail mode: category with update time, sync icon, note, debt text and
                // click handler.
                if(isGroup == 0){
                    // A server flag of 1 shows the sync-failed icon and puts the time on its own
                    // line. Other values hide the icon and keep the time on the same line. A null
                    // categoryName makes the whole text empty, time included.
                    if(transactionModel.getServerFlags() == 1){
                        vHolder.tvCategory.setText(categoryName == null?"":categoryName+" \n "+ GetDataToCommunicate.formatTime(transactionModel.getUpdate()));
                        vHolder.icSyncFaild.setVisibility(View.VISIBLE);
                    }else {
                        vHolder.tvCategory.setText(categoryName == null?"":categoryName+"  "+ GetDataToCommunicate.formatTime(transactionModel.getUpdate()));
                        vHolder.icSyncFaild.setVisibility(View.GONE);
                    }
                    // The description is built in steps: the base note, an optional prefix naming
                    // who the transaction was with, then suffixes chosen by category below.
                    String description = transactionModel.getNote() == null?"":transactionModel.getNote();
                    if(transactionModel.getWhowithName() != null && !transactionModel.getWhowithName().equals("")){
                        description = MyApp.getActivity().getResources().getString(R.string.with) +" "
                                +transactionModel.getWhowithName()
                                +" "+ description;
                    }

                    Double totalAmount = transactionModel.getAmount();//số tiền nhập
                    Double totalReal = transactionModel.getTotal();// số tiền giao dịch thực
                    Double debtAmount = transactionModel.getAfterAmount(); //Tổng nợ giao dịch này
                    // Category 24 takes the branches further down. Every other category goes
                    // through the debt suffix and shift-balance rules here.
                    if(transactionModel.getCategory() != 24L){
                        // The outstanding-debt suffix is added only when the entered amount and
                        // the actual total differ and both amount and afterAmount are nonzero.
                        // Example: amount 500, total 300 and afterAmount 200 add the debt title
                        // followed by the formatted 200.
                        if(!Objects.equals(totalAmount, totalReal) && totalAmount != 0.0 && debtAmount != 0.0){
                            description = description+" ("+ MyApp.getActivity().getResources().getString(R.string.title_debt_outstanding) +  priceFormat.format(debtAmount) + " )";
                        }
                        // For categories 22 and 23 with both balances present, the description is
                        // replaced, not extended, by the resulting balance: preAssetTotal minus
                        // inputAmount for type 2, plus it otherwise. Example: 1000 and 200 give
                        // 800 for type 2 and 1200 for type 1.
                        if ((transactionModel.getCategory() == 22L || transactionModel.getCategory() == 23L)
                                && transactionModel.getPreAssetTotal() != null && transactionModel.getInputAmount() != null) {
                            description = priceFormat.format(transactionModel.getType() == 2
                                    ? transactionModel.getPreAssetTotal().doubleValue() - transactionModel.getInputAmount().doubleValue()
                                    : transactionModel.getPreAssetTotal().doubleValue() + transactionModel.getInputAmount().doubleValue());
                        }
                        vHolder.tvTotal.setText(priceFormat.format(totalAmount));
                    }else if(totalAmount == 0.0){
                        vHolder.tvTotal.setText(priceFormat.format(totalAmount));
                    }
                    else if(totalReal == 0.0){
                        vHolder.tvTotal.setText(priceFormat.format(totalAmount));
                        description = description+context.getResources().getString(R.string.status_debt_transaction,priceFormat.format(totalAmount));
                    }
                    else {
                        vHolder.tvTotal.setText(priceFormat.format(totalAmount));
                        description = description+context.getResources().getString(R.string.status_debt_transaction,priceFormat.format(totalAmount));
                    }
                    // The text is trimmed for display, but visibility is decided on the untrimmed
                    // description.
                    vHolder.tvNote.setText(description.trim());
                    if (TextUtils.isEmpty(description)){
                        vHolder.tvNote.setVisibility(View.GONE);
                    }else {
                        vHolder.tvNote.setVisibility(View.VISIBLE);
                    }
                    // The listener is set again on each bind, so a recycled holder reports the
                    // model it currently shows.
                    vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(transactionModel);
                            }
                        }
                    });

                } else{
                    // Compact mode shows only category and amount, removes any click handler left
                    // by an earlier bind and hides the note.
                    vHolder.tvCategory.setText(categoryName == null?"":categoryName);
                    vHolder.tvTotal.setText(priceFormat.format(transactionModel.getAmount()));
                    vHolder.itemView.setOnClickListener(null);
                    vHolder.tvNote.setVisibility(View.GONE);
                }
                // Category 2 gets a light blue name and all others black. This runs after either
                // mode, so a recycled holder's colour is always reset.
                if (transactionModel.getCategory() == 2L) {
                    vHolder.tvCategory.setTextColor(context.getResources().getColor(R.color.light_blue_color));
                } else {
                    vHolder.tvCategory.setTextColor(context.getResources().getColor(R.color.black_color));
                }

                // Types 1 and 2 differ in total colour and icon; Picasso loads the drawable into
                // the icon view.
                if (transactionModel.getType() == 1) {
                    vHolder.tvTotal.setTextColor(context.getResources().getColor(R.color.text_total_transaction_blue));
                    Picasso.get().load(R.drawable.ic_thu_64px).into(vHolder.ivIconCategory);
                } else if (transactionModel.getType() == 2) {
                    vHolder.tvTotal.setTextColor(Color.parseColor("#F44336"));
                    Picasso.get().load(R.drawable.ic_chi_64px).into(vHolder.ivIconCategory);
                }
            }

            // The shift validity check covers every transaction row, source type 13 rows included.
            // It skips rows that are themselves shift open or close entries, by category 22 or 23
            // or by marker "1" or "2".
            if(shiftTransferModel != null
                    && transactionModel.getCategory() != 22L
                    && transactionModel.getCategory() != 23L
                    && !"1".equals(transactionModel.getOpenCloseShiftType())
                    && !"2".equals(transactionModel.getOpenCloseShiftType()))
            {
                // A row whose update time is not strictly before the shift close time is tinted
                // with red_color at alpha 128 of 255. It also gets a warning icon that opens a
                // notice dialog. Earlier rows, and every row when the close date is empty, stay
                // transparent.
                if (checkTransactionValid(shiftTransferModel.getClose_local_regdate(), transactionModel.getUpdate())) {
                    vHolder.lnBackground.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    vHolder.lnBackground.getBackground().setAlpha(0);
                    vHolder.imvWarning.setVisibility(View.GONE);
                } else{
                    // setAlpha acts on the background drawable that setBackgroundColor has just
                    // installed, so it must follow that call.
                    vHolder.lnBackground.setBackgroundColor(context.getResources().getColor(R.color.red_color));
                    vHolder.lnBackground.getBackground().setAlpha(128);
                    vHolder.imvWarning.setVisibility(View.VISIBLE);
                    vHolder.imvWarning.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDialogShowNotify(context.getResources().getString(R.string.transaction_not_valid));
                        }
                    });
                }
            } else {
                // Exempt rows and rows bound with no shift record still reset the background and
                // warning, since a recycled holder may carry the tint from an earlier row.
                vHolder.lnBackground.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                vHolder.lnBackground.getBackground().setAlpha(0);
                vHolder.imvWarning.setVisibility(View.GONE);
            }
        } else if (holder instanceof GeneralTransactionViewHolder) {
            GeneralTransactionViewHolder vHolder = (GeneralTransactionViewHolder) holder;

            // If AskForPermission.ask returns false for "24", the beginning-inventory label and
            // value are hidden. This method never sets them visible again.
            if (!AskForPermission.ask(context,"24")) {
                vHolder.tvBeginningInventory.setVisibility(View.GONE);
                vHolder.tvFragmentTransactionPagerBeginningInventoryLabel.setVisibility(View.GONE);
            }

            // Any exception while filling the summary, including a failed cast, is printed, and
            // the row keeps whatever text it already had.
            try {
                TransactionCalculatorModel transactionCalculatorModel = (TransactionCalculatorModel) datas.get(position);
                vHolder.tvTotal.setText(priceFormat.format(transactionCalculatorModel.getTotal()));
                vHolder.tvIncome.setText(priceFormat.format(transactionCalculatorModel.getIncome()));
                vHolder.tvExpense.setText(priceFormat.format(transactionCalculatorModel.getExpense()));
                vHolder.tvBeginningInventory.setText(priceFormat.format(transactionCalculatorModel.getPreAsset()));
                // The adjustment label and value appear only for a nonzero adjustment and are
                // hidden otherwise, so a recycled holder shows no stale figure.
                if(transactionCalculatorModel.getAjustMoney() != 0){
                    vHolder.tvAjustMoneyLable.setVisibility(View.VISIBLE);
                    vHolder.tvAjustMoney.setVisibility(View.VISIBLE);
                    vHolder.tvAjustMoney.setText(priceFormat.format(transactionCalculatorModel.getAjustMoney()));
                }else{
                    vHolder.tvAjustMoneyLable.setVisibility(View.GONE);
                    vHolder.tvAjustMoney.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Any holder not matched above is treated as the loading row, and its bar spins
            // indeterminately.
            BlueProgressHolder vHolder = (BlueProgressHolder) holder;
            vHolder.pbLoading.setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_GENERAL and any unknown code fall to the default case, which inflates the summary
        // layout.
        switch (viewType) {
            case TYPE_HEADER:
                // Layouts are inflated with attachToRoot false because RecyclerView attaches the
                // row itself.
                return new SectionTransactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_transaction_pager_section, parent, false));
            case TYPE_ITEM:
                return new SubTransactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_transaction_pager_sub, parent, false));
            case TYPE_PROGRESS:
                return new BlueProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading,parent,false));
            default:
                return new GeneralTransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_generation_transaction, parent, false));

        }
    }

    public void setData(List<Object> data) {
        // Swaps in the new list reference and redraws every row; no per-item change is computed.
        datas = data;
        this.notifyDataSetChanged();
    }

    /**
     * Date header row. ButterKnife.bind fills the annotated fields from itemView.
     */
    public class SectionTransactionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofmonth) TextView tvDateOfMonth;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_dayofweek) TextView tvDateOfWeek;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_monthyear) TextView tvMonthYear;
        @BindView(R.id.tv_item_fragment_transaction_pager_section_total) TextView tvTotal;

        public SectionTransactionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single transaction row. ivLocal is bound but never set by onBindViewHolder.
     */
    public class SubTransactionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_icon)
        ImageView ivIconCategory;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_category)
        TextView tvCategory;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_note)
        TextView tvNote;
        @BindView(R.id.tv_item_fragment_transaction_pager_sub_total)
        TextView tvTotal;
        @BindView(R.id.iv_item_fragment_transaction_pager_sub_local)
        ImageView ivLocal;
        @BindView(R.id.ic_order_failed)
        ImageView icSyncFaild;
        @BindView(R.id.ln_background)
        LinearLayout lnBackground;
        @BindView(R.id.imv_warning)
        ImageView imvWarning;

        public SubTransactionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Summary row with income, expense, surplus, beginning inventory and adjustment figures.
     */
    class GeneralTransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fragment_transaction_pager_income_generate) TextView tvIncome;
        @BindView(R.id.tv_fragment_transaction_pager_expense_generate) TextView tvExpense;
        @BindView(R.id.tv_fragment_transaction_pager_surplus_generate) TextView tvTotal;
        @BindView(R.id.tv_fragment_transaction_pager_beginning_inventory_generate) TextView tvBeginningInventory;
        @BindView(R.id.tv_fragment_transaction_pager_beginning_inventory_label) TextView tvFragmentTransactionPagerBeginningInventoryLabel;
        @BindView(R.id.tv_ajust_money_fund_value) TextView tvAjustMoney;
        @BindView(R.id.tv_adjust_money_fund) TextView tvAjustMoneyLable;


        public GeneralTransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Loading row, used for String entries.
     */
    class BlueProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pb_item_loading)
        ProgressBar pbLoading;

        public BlueProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only rows bound after this call reflect the new value. Passing null turns the validity
     * highlighting off.
     */
    public void setShiftTransferModel(ShiftTransferModel shiftTransferModel) {
        this.shiftTransferModel = shiftTransferModel;
    }
    /**
     * The listener is read at click time, so it also takes effect for rows already bound.
     */
    public void setmOnItemClickListener(OnTransactionAdapterItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
