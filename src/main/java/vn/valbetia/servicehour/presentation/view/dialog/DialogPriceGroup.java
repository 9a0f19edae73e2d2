/*
 * Shows a price-group breakdown for a rented item in one of two dialogs. show() opens an editable
 * surcharge dialog: its OK button parses the typed total and passes it to
 * OnEditPriceGroupListener, and its refresh button calls RefreshPriceListener. showDetail() opens
 * a read-only breakdown whose start and end times can be retimed, if permission is granted,
 * through a date-time picker. Each pick writes the new time into the stored OrderItemModel through
 * TimeServiceUtils, recalculates the lines with CalPriceGroupTask into the lists held by the
 * adapter, and sets isRentalTimeChange. For a pick to be saved on OK, setOrderItemAndOrderIteml
 * must be called before showDetail.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.adapter.PriceGroupAdapter;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;

public class DialogPriceGroup {
    private TextView txtTimeOrderCreate, txtTimeOrderFinish, txtPriceGroupName;
    private Button btnPriceGroupOk, btnPriceGroupRefresh;
    private EditText edtPriceGroup;
    private ListView lvPriceGroup;
    private Context ctx;
    private Dialog dialog;
    private OnEditPriceGroupListener onEditPriceGroupListener;
    private RefreshPriceListener onRefreshPriceListener;
    private PriceGroupAdapter adapter;
    /**
     * Set only by showDetail, these are the same list objects handed to the adapter, so
     * updateListView can refill them in place and the list view follows.
     */
    private ArrayList<PriceGroupDetailModel> listPriceGroupModel;
    private ArrayList<String> listMark;
    private ArrayList<Double> listTotalTemp;


    private OrderItemModel orderItemModel;
    private OrderModel orderModel;
    /**
     * START_TIME and END_TIME are the flag values passed to setTimeChange to choose which end of
     * the rental a pick changes.
     */
    private boolean START_TIME = true;
    private boolean END_TIME = false;
    /**
     * Becomes true after any pick in setTimeChange; showDetail's OK button saves the rental only
     * when it is set.
     */
    private boolean isRentalTimeChange = false;


    public interface OnEditPriceGroupListener {
        /**
         * Receives the total typed by the user, or 0 when parsing it throws.
         */
        void onEditPriceGroupListener(double totalSurcharge);
    }

    public interface RefreshPriceListener{
        void onRefreshPriceListener();
    }

    public DialogPriceGroup(Context ctx) {
        this.ctx = ctx;

    }

    private void setEvent(){
        btnPriceGroupRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshPriceListener.onRefreshPriceListener();
            }
        });
        btnPriceGroupOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // If parsing throws, the catch below reports 0 instead, so the listener gets a
                    // value before the dialog closes.
                    double input = GetDataToCommunicate.parseStringToDouble(edtPriceGroup.getText().toString());
                    onEditPriceGroupListener.onEditPriceGroupListener(input);

                }catch (Exception e){
                    onEditPriceGroupListener.onEditPriceGroupListener(0);

                }
                // Runs after either branch, so OK always closes the dialog.
                dismiss();
            }
        });

    }

    private void setInfo(Date time, String nameRoom, double totalSurcharge){

        // The start shows the time passed in, and the finish shows the device clock at the moment
        // the dialog opens, both as day-month hour:minute, e.g. 05-03 14:07.
        txtTimeOrderCreate.setText(new SimpleDateFormat("dd-MM HH:mm").format(time));
        txtTimeOrderFinish.setText(new SimpleDateFormat("dd-MM HH:mm").format(Calendar.getInstance().getTime()));
        txtPriceGroupName.setText(ctx.getString(R.string.price_room)+" "+nameRoom);
        edtPriceGroup.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(totalSurcharge));

    }

    private void setListView(ArrayList<PriceGroupDetailModel> listPriceGroupModel, ArrayList<String> listMark, ArrayList<Double> listTotalTemp){

        // A new adapter is created on each call and bound to the lists passed in.
        adapter = new PriceGroupAdapter(ctx, listPriceGroupModel, listMark, listTotalTemp);
        lvPriceGroup.setAdapter(adapter);


    }

    public void dismiss() {
        if(dialog != null)
            dialog.dismiss();
    }
    public void setOnEditPriceGroupListener(OnEditPriceGroupListener onEditPriceGroupListener){
        this.onEditPriceGroupListener = onEditPriceGroupListener;
    }
    public void setOnRefreshPriceListener(RefreshPriceListener onRefreshPriceListener){
        this.onRefreshPriceListener = onRefreshPriceListener;
    }

    public void show(Date time, String nameRoom, double totalSurcharge, ArrayList<PriceGroupDetailModel> listPriceGroupModel, ArrayList<String> listMark, ArrayList<Double> listTotalTemp) {
        // Each call builds a fresh Dialog and overwrites the field, so dismiss() only closes the
        // most recent one.
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_surchange_pricegroup);

        txtTimeOrderCreate = (TextView) dialog.findViewById(R.id.txtTimeOrderCreate);
        txtTimeOrderFinish = (TextView) dialog.findViewById(R.id.txtTimeOrderFinish);
        txtPriceGroupName = (TextView) dialog.findViewById(R.id.txtPriceGroupName);
        btnPriceGroupOk = (Button) dialog.findViewById(R.id.btnPriceGroupOk);
        btnPriceGroupRefresh = (Button) dialog.findViewById(R.id.btnPriceGroupRefresh);
        edtPriceGroup = (EditText) dialog.findViewById(R.id.edtPriceGroup);
        lvPriceGroup = (ListView) dialog.findViewById(R.id.lvPriceGroup);

        // The views must be looked up first because setEvent and setInfo work through these
        // fields.
        setEvent();
        setInfo(time, nameRoom, totalSurcharge);
        setListView(listPriceGroupModel, listMark, listTotalTemp);

        dialog.show();

    }

    /**
     * Stores the item and order that showDetail's time pickers edit and that its OK button saves.
     */
    public void setOrderItemAndOrderIteml(OrderItemModel orderItemModel, OrderModel orderModel){
        this.orderItemModel = orderItemModel;
        this.orderModel = orderModel;
    }

    public void showDetail(TableGroupPriceObject groupPriceObject,ArrayList<PriceGroupDetailModel> listPriceGroupModel, ArrayList<String> listMark, ArrayList<Double> listTotalTemp) {
        // Keeps the callers' list references so later recalculations mutate the lists the adapter
        // displays.
        this.listPriceGroupModel = listPriceGroupModel;
        this.listMark = listMark;
        this.listTotalTemp = listTotalTemp;
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This layout has no refresh button, and btnPriceGroupRefresh is not looked up or bound
        // here.
        dialog.setContentView(R.layout.dialog_detail_pricegroup);

        txtTimeOrderCreate = (TextView) dialog.findViewById(R.id.txtTimeOrderCreate);
        txtTimeOrderFinish = (TextView) dialog.findViewById(R.id.txtTimeOrderFinish);
        txtPriceGroupName = (TextView) dialog.findViewById(R.id.txtPriceGroupName);
        btnPriceGroupOk = (Button) dialog.findViewById(R.id.btnPriceGroupOk);
        edtPriceGroup = (EditText) dialog.findViewById(R.id.edtPriceGroup);
        lvPriceGroup = (ListView) dialog.findViewById(R.id.lvPriceGroup);

        btnPriceGroupOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when both models were supplied and at least one time was picked;
                // otherwise OK just closes.
                if(orderItemModel != null && orderModel != null && isRentalTimeChange){
                    updateTimeRental(orderItemModel, orderModel);
                }
                dialog.dismiss();
            }
        });

        if(groupPriceObject != null){
            // Looks up the master record by the object's group id to show its name; if none is
            // found, the name view keeps its layout text.
            PriceGroupMasterModel priceGroupMaster = WorkWithDb.getInstance().getPriceGroupMasterID(groupPriceObject.getTableGroupPriceId());
            if(priceGroupMaster != null)
                txtPriceGroupName.setText(priceGroupMaster.getName()+"");


            // The object's start and end are epoch milliseconds and are formatted the same way as
            // in setInfo.
            txtTimeOrderCreate.setText(new SimpleDateFormat("dd-MM HH:mm").format(new Date(groupPriceObject.getTimeStart())));
            txtTimeOrderFinish.setText(new SimpleDateFormat("dd-MM HH:mm").format(new Date(groupPriceObject.getTimeEnd())));

        }

        txtTimeOrderCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderModel orderModel = null;
                // The permission check receives the item's own order, or null when no item has
                // been set.
                if(orderItemModel != null) orderModel = orderItemModel.getOrder();

                // A refusal shows a toast and opens no picker.
                boolean isOk = AskForPermission.ask("74", orderModel);
                if(isOk)
                    setTimeChange(txtTimeOrderCreate, START_TIME);
                else CustomToast.customToast(ctx.getResources().getString(R.string.no_permision_change_quantity), ctx);
            }
        });

        txtTimeOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderModel orderModel = null;
                if(orderItemModel != null) orderModel = orderItemModel.getOrder();

                boolean isOk = AskForPermission.ask("74", orderModel);
                if(isOk)
                setTimeChange(txtTimeOrderFinish, END_TIME);
                else CustomToast.customToast(ctx.getResources().getString(R.string.no_permision_change_quantity), ctx);
            }
        });

        setListView(this.listPriceGroupModel, this.listMark, this.listTotalTemp);
        dialog.show();

    }

    /**
     * The flag is compared with START_TIME: a match edits the start time, and anything else edits
     * the end time.
     */
    private void setTimeChange(final TextView textView, final boolean TIME){
        DialogUtils.showDateTimePicker(ctx, new DialogUtils.OnDateTimeChange() {
            @Override
            public void onDateTimeChange(long timeInMillis) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeInMillis);
                // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so 9
                // March 07:05 shows as 9-3 7:5, unlike the dd-MM pattern used elsewhere.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                textView.setText(day + "-" + month + " " + hour + ":" + minute);

                if(TIME == START_TIME){
                    TimeServiceUtils.setGroupPriceStartTimeWithParticularTime(orderItemModel, timeInMillis);
                }else {
                    // For an end-time pick, status 1 is set on the item before its end time is
                    // written.
                    TimeServiceUtils.setStatusAndUpdateService(orderItemModel, 1);
                    TimeServiceUtils.setGroupPriceEndTime(orderItemModel, timeInMillis);
                }

                isRentalTimeChange = true;
                updateListView(orderItemModel);
            }
        });
    }

    private void updateListView(OrderItemModel orderItemModel){
        // Recalculates the breakdown from the item as just edited.
        CalPriceGroupTask calPriceGroupTask = new CalPriceGroupTask(orderItemModel, false, true);
        calPriceGroupTask.calculate();
        // Clearing and refilling the same list instances keeps the adapter's references valid, so
        // notifyDataSetChanged is enough to redraw.
        listPriceGroupModel.clear();
        listMark.clear();
        listTotalTemp.clear();

        listPriceGroupModel.addAll(calPriceGroupTask.getListPriceGroupModel());
        listMark.addAll(calPriceGroupTask.getListMark());
        listTotalTemp.addAll(calPriceGroupTask.getListTotalTemp());

        adapter.notifyDataSetChanged();
    }

    private void updateTimeRental(OrderItemModel orderItemModel, OrderModel orderModel){
        // The item's price is reapplied, the item saved and the refresh listener called only when
        // its stored group-price JSON parses to an object.
        Object obj = TimeServiceUtils.getObjectFromJson(orderItemModel.getTableGroupPriceObject());
        if (obj != null) {
            TimeServiceUtils.setOrderItemPriceWithoutUpdateEndTime(orderItemModel, orderItemModel.getPrice());
            WorkWithDb.getInstance().update(orderItemModel);

            if(onRefreshPriceListener != null)
                onRefreshPriceListener.onRefreshPriceListener();
        }
        // Runs whether or not the JSON parsed, recomputing the order from its group-priced items
        // by id and local id.
        TimeServiceUtils.updateOrderAfterCalGroupPriceItems(orderModel.getId(), orderModel.getLocalId());

    }

}
