/*
 * Lists the orders that belong to one shift, building on ListOrderReportAdapter2, and flags every
 * order whose time is not before the shift's close time. setShiftLocalid must be called with the
 * shift before any row binds, because onBindViewSubpaiReport reads that shift's close time. Each
 * order row shows its code, table name, food count, status, total and a payment icon chosen by
 * wallet. Tapping a row opens DetailReportActivity, and setupEventLoadMore is overridden with an
 * empty body, so calls to it attach nothing in this adapter.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.ReportShiftTransfer.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.remote.model.get_report.ReportOrderModel2;
import vn.valbetia.servicehour.presentation.view.activity.DetailReportActivity;
import vn.valbetia.servicehour.presentation.view.adapter.report.ListOrderReportAdapter2;
import vn.valbetia.servicehour.task.ConvertStatus;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RoundNumber;

public class ListOrderServingAdapter extends ListOrderReportAdapter2 {
    /**
     * Shift whose orders are listed; it stays null until setShiftLocalid is called.
     */
    ShiftTransferModel shiftTransferModel;
    public ListOrderServingAdapter(Context context, List<Object> datas, RecyclerView recyclerView) {
        super(context, datas, recyclerView);

    }

    /**
     * Returns true when the close time is empty (the shift is still open) or when the close time
     * is strictly later than the order time. An order at exactly the close time returns false; for
     * example, a close time of 18:00:00 accepts an order at 17:59:59 but not one at 18:00:00.
     */
    private boolean checkTransactionValid(String closeShiftTime, String transactionTime){
        if (closeShiftTime.equals("")) return true;
        // Both times must be in "yyyy-MM-dd HH:mm:ss" form to be parsed.
        Date dateClose = GetDataToCommunicate.getDateFromString(closeShiftTime,"yyyy-MM-dd HH:mm:ss");

        Date dateTransaction = GetDataToCommunicate.getDateFromString(transactionTime,"yyyy-MM-dd HH:mm:ss");
        if (dateClose.compareTo(dateTransaction)>0){
            return true;
        }else return false;
    }

    /**
     * The dialog can only be closed with OK because cancelable is false; the OK button does
     * nothing beyond closing it.
     */
    private void openDialogShowNotify(String mess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(mess).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        builder.create().show();
    }

    @Override
    protected void setupEventLoadMore(RecyclerView recyclerView) {

    }
    @Override
    protected void onBindViewSubpaiReport(final SubPaidReportHolder holder, int positon) {

        // Assumes that this position holds a ReportOrderModel2; other item types would fail the
        // cast.
        final ReportOrderModel2 reportOrderModel = (ReportOrderModel2) datas.get(positon);

                holder.tvBill.setText(reportOrderModel.getOrderCode());
                holder.containerTablename.setVisibility(View.VISIBLE);
                String nameTable = "";
                // A missing or empty table name shows as an empty string.
                if (reportOrderModel.getTableName() == null || reportOrderModel.getTableName().equals("")) {
                    nameTable = ""; // chưa có tên bàn.
                } else {
                    nameTable = reportOrderModel.getTableName();
                }
                String typeOrder = "";
                int type_order = GetDataToCommunicate.parseStringToInt(reportOrderModel.getOrderType());
                // Order type 2 appends its label to the table name; with no name, the text becomes
                // a space followed by the label.
                if (type_order == 2) {
                    typeOrder = nameTable + " " + context.getResources().getString(R.string.label_print_order_type_2);
                    nameTable = typeOrder;
                }
                holder.tvTableName.setText(nameTable);

                String foodNumString = reportOrderModel.getSumfood();
                // Null or empty totals are treated as "0" before parsing, and the paid total is
                // handled the same way.
                double total = GetDataToCommunicate.parseStringToDouble(reportOrderModel.getTotal() == null || reportOrderModel.getTotal().equals("") ? "0" : reportOrderModel.getTotal());
                double paidTotal = GetDataToCommunicate.parseStringToDouble((reportOrderModel.getPaidTotal() == null || reportOrderModel.getPaidTotal().equals("")) ? "0" : reportOrderModel.getPaidTotal());

                // When RoundNumber.roundNumber returns true for the count, the raw string is
                // replaced with the value rounded to the nearest integer, so 2.6 shows as 3.
                if (RoundNumber.roundNumber(Float.valueOf(reportOrderModel.getSumfood())))
                    foodNumString = String.valueOf(Math.round(Float.valueOf(reportOrderModel.getSumfood())));
                holder.tvNumFoods.setText(context.getResources().getString(R.string.status_food_order_report, foodNumString));
                // Status "4" hides the status label. Status "7" shows the unpaid part, total -
                // paidTotal, so a total of 100 with 60 paid shows 40. Any other status shows its
                // converted name in brackets.
                if (reportOrderModel.getStatus().equals("4")) {
                    holder.tvStatus.setVisibility(View.GONE);
                } else if (reportOrderModel.getStatus().equals("7")) {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText(context.getResources().getString(R.string.status_debt_order_report, priceFormat.format(total - paidTotal)));
                } else {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText(
                            "(" + ConvertStatus.convert(
                                    reportOrderModel.getStatus() == null ?
                                            1 : Integer.parseInt(reportOrderModel.getStatus())
                            ) + ")"
                    );
                }

                // Statuses 4, 5 and 7 color the total dark, statuses 0 to 3, 8 and 9 color it
                // blue, and other statuses leave the current color unchanged.
                if (reportOrderModel.getStatus().equals("4") || reportOrderModel.getStatus().equals("5") || reportOrderModel.getStatus().equals("7")) {
                    holder.tvTotal.setTextColor(Color.parseColor("#212121"));
                } else if (reportOrderModel.getStatus().equals("0") || reportOrderModel.getStatus().equals("1") || reportOrderModel.getStatus().equals("2") || reportOrderModel.getStatus().equals("3") || reportOrderModel.getStatus().equals("8") || reportOrderModel.getStatus().equals("9")) {
                    holder.tvTotal.setTextColor(Color.parseColor("#0D47A1"));
                }
                holder.tvTime.setText(GetDataToCommunicate.formatTime(reportOrderModel.getOrderTime()));

                if (reportOrderModel.getStatus().equals("7")) {
                    holder.tvTotal.setText(priceFormat.format(total));
                } else {
                    holder.tvTotal.setText(priceFormat.format(total));
                }

                // The separator line is hidden when the previous item is a String entry and shown
                // for the first row or after another order.
                if (positon > 0 && datas.get(positon - 1) instanceof String) {
                    holder.vLine.setVisibility(View.GONE);
                } else if (positon == 0 || !(datas.get(positon - 1) instanceof String)) {
                    holder.vLine.setVisibility(View.VISIBLE);
                }
                // Wallets are read from the database on every bind. With more than one wallet, an
                // order on the first wallet gets the cash icon, an order on the second wallet gets
                // the card icon, and any other order gets the cash icon; with one wallet or none,
                // the cash icon is always used.
                List<CardModel> wallets = WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(context));
                if (wallets.size() > 1) {
                    if (reportOrderModel.getAssetId().equals(wallets.get(0).getWallet_id())) {
                        Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(holder.ivIcon);
                    } else if (reportOrderModel.getAssetId().equals(wallets.get(1).getWallet_id())) {
                        Picasso.get().load(R.drawable.ic_card_64px).into(holder.ivIcon);
                    } else {
                        Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(holder.ivIcon);
                    }
                } else
                    Picasso.get().load(R.drawable.ic_stack_of_money_65x50).into(holder.ivIcon); // mặc định luôn có
                // Valid orders get a transparent background and no warning. Invalid orders get the
                // red color at alpha 128, about half opacity, plus a warning icon that opens the
                // explanation dialog.
                if (checkTransactionValid(this.shiftTransferModel.getClose_local_regdate(), reportOrderModel.getOrderTime())){
                    holder.lnGroupContent.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    holder.lnGroupContent.getBackground().setAlpha(0);
                    holder.imvWarning.setVisibility(View.GONE);
                }else {
                    holder.lnGroupContent.setBackgroundColor(context.getResources().getColor(R.color.red_color));
                    holder.lnGroupContent.getBackground().setAlpha(128);
                    holder.imvWarning.setVisibility(View.VISIBLE);
                    holder.imvWarning.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDialogShowNotify(context.getResources().getString(R.string.transaction_not_valid));
                        }
                    });
                }
                // Passes both the order id and the local id so the detail screen can find the
                // order either way.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DetailReportActivity.class);
                        intent.putExtra("orderId", reportOrderModel.getOrderId());
                        intent.putExtra("orderLocalId", reportOrderModel.getLocalId());
                        context.startActivity(intent);
                    }

                });
    }
    /**
     * Despite its name, this method stores the whole shift model; the close time that row binding
     * reads comes from here.
     */
    public void setShiftLocalid(ShiftTransferModel shiftTransferModel) {
        this.shiftTransferModel = shiftTransferModel;
    }
}
