/*
 * Keeps the pricing state of a time-based service on an order item and turns it into prices and
 * display text. That state lives on the item as a JSON string holding a group-price id, a status,
 * and start and end times. Each mutator parses that JSON with Gson, changes one field and writes
 * the re-serialized JSON back onto the item. Only calGroupPriceOrderItemAndUpdate and
 * setStatusAndUpdateService also save the item through WorkWithDb. The price methods run a
 * CalPriceGroupTask, and the listener passed to it maps the computed total through
 * PromotionPriceUtils and records the end time.
 */
package vn.valbetia.servicehour.task.price_group_policy;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.util.Calendar;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.transfer.Transfer2;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.utils.DateUtil;
import vn.valbetia.servicehour.presentation.view.activity.promotion.PromotionPriceUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TimeServiceUtils {
    private static final String TAG = "TimeServiceUtils";

    /**
     * Returns false at once when the item carries no usable group-price id; otherwise returns
     * whatever task.calculate() reports. A price is written only from onCalDone, and onNotCal
     * leaves the item as it is.
     */
    public static boolean calGroupPriceOrderItemAndUpdate(OrderItemModel itemModel) {
        if (!isGroupPriceObjectForService(itemModel.getTableGroupPriceObject()))
            return false;

        CalPriceGroupTask task = new CalPriceGroupTask(itemModel, true);

        task.setOnCalPriceGroupListener(new OnCalPriceGroupListener() {
            @Override
            public void onCalDone(double totalAmount, long endTime) {
                Transfer2 trans = PromotionPriceUtils.getPrice(itemModel.getProductServerId(), totalAmount);
                itemModel.setPrice((float) trans.getPrice());
                itemModel.setNote(trans.getExtraNote());
                // The version code rises by one each time a computed price is written here, before
                // the save below.
                itemModel.setVersionCode(itemModel.getVersionCode() + 1);

                // The end time is written into the JSON before updateModified, so the saved row
                // carries the price, note and end time together.
                setGroupPriceEndTime(itemModel, endTime);
                WorkWithDb.getInstance().updateModified(itemModel);
            }

            @Override
            public void onNotCal() {

            }
        });

        return task.calculate();
    }

    /**
     * Works like calGroupPriceOrderItemAndUpdate but neither raises the version code nor saves the
     * item; the caller must persist it. For example, with JSON whose id is "0", relationWithGroup
     * stays false, the price becomes (float) oldPrice and the method returns false.
     */
    public static boolean setOrderItemPrice(OrderItemModel itemModel, double oldPrice) {
        boolean relationWithGroup = isGroupPriceObjectForService(itemModel.getTableGroupPriceObject());
        final CalPriceGroupTask task;

        if (relationWithGroup) {
            task = new CalPriceGroupTask(itemModel, true);
            task.setOnCalPriceGroupListener(new OnCalPriceGroupListener() {
                @Override
                public void onCalDone(double totalAmount, long endTime) {
                    Transfer2 trans = PromotionPriceUtils.getPrice(itemModel.getProductServerId(), totalAmount);
                    itemModel.setPrice((float) trans.getPrice());
                    itemModel.setNote(trans.getExtraNote());

                    setGroupPriceEndTime(itemModel, endTime);
                }

                @Override
                public void onNotCal() {

                }
            });

            // The flag is replaced by the calculation result, so a service item whose calculation
            // returns false also falls back to oldPrice below.
            relationWithGroup = task.calculate();
        }

        if (!relationWithGroup) {
            itemModel.setPrice((float) oldPrice);
        }

        return relationWithGroup;
    }

    /**
     * Differs from setOrderItemPrice only in how the task is set up: the no-argument constructor
     * followed by initForEditTime. The listener and the oldPrice fallback are the same, and
     * nothing is saved.
     */
    public static boolean setOrderItemPriceWithoutUpdateEndTime(final OrderItemModel itemModel, double oldPrice) {
        AppLog.error(TAG, "setOrderItemPrice " + itemModel.getTableGroupPriceObject());
        boolean relationWithGroup = isGroupPriceObjectForService(itemModel.getTableGroupPriceObject());
        final CalPriceGroupTask task;

        if (relationWithGroup) {
            task = new CalPriceGroupTask();
            task.initForEditTime(itemModel);
            task.setOnCalPriceGroupListener(new OnCalPriceGroupListener() {
                @Override
                public void onCalDone(double totalAmount, long endTime) {
                    Transfer2 trans = PromotionPriceUtils.getPrice(itemModel.getProductServerId(), totalAmount);
                    itemModel.setPrice((float) trans.getPrice());
                    itemModel.setNote(trans.getExtraNote());

                    setGroupPriceEndTime(itemModel, endTime);
                }

                @Override
                public void onNotCal() {

                }
            });

            relationWithGroup = task.calculate();
        }

        if (!relationWithGroup) {
            itemModel.setPrice((float) oldPrice);
        }

        return relationWithGroup;
    }

    /* cập nhật trạng thái order item vào database */
    public static boolean setStatusAndUpdateService(OrderItemModel itemModel, int status) {
        // The version code is raised and the item saved only when setStatusService reports a real
        // change. A null item, a non-service item or an unchanged status all return false without
        // touching the database.
        if (itemModel == null) {
            return false;
        }

        if (setStatusService(itemModel, status)) {
            itemModel.setVersionCode(itemModel.getVersionCode() + 1);
            return WorkWithDb.getInstance().updateModified(itemModel);
        }

        return false;
    }


    /* ............... các phương thức này ko update OrderItem vào trong dataBse ....................*/
    public static boolean setStatusService(OrderItemModel itemModel, int status) {
        if (!isGroupPriceObjectForService(itemModel.getTableGroupPriceObject()))
            return false;

        TableGroupPriceObject obj = getObjectFromJson(itemModel.getTableGroupPriceObject());

        if (obj == null) {
            return false;
        }

        // Writing only on a real change lets setStatusAndUpdateService skip a needless save when
        // the status is already set.
        if (obj.getStatus() != status) {
            obj.setStatus(status);
            itemModel.setTableGroupPriceObject(new Gson().toJson(obj));
            return true;
        }
        return false;
    }

    /**
     * Stamps the current time as the start and resets the status to 0, while
     * setGroupPriceStartTimeWithParticularTime keeps whatever status is stored.
     */
    public static void setGroupPriceStartTime(OrderItemModel itemModel) {
        AppLog.error(TAG, "setGroupPriceStartTime " + itemModel.getTableGroupPriceObject());
        if (!isGroupPriceObjectForService(itemModel.getTableGroupPriceObject()))
            return;

        TableGroupPriceObject obj = getObjectFromJson(itemModel.getTableGroupPriceObject());

        if (obj == null) {
            return;
        }

        obj.setTimeStart(Calendar.getInstance().getTimeInMillis());
        obj.setStatus(0);
        itemModel.setTableGroupPriceObject(new Gson().toJson(obj));
    }

    public static void setGroupPriceStartTimeWithParticularTime(OrderItemModel itemModel, long time) {
        AppLog.error(TAG, "setGroupPriceStartTime " + itemModel.getTableGroupPriceObject());
        if (!isGroupPriceObjectForService(itemModel.getTableGroupPriceObject()))
            return;

        TableGroupPriceObject obj = getObjectFromJson(itemModel.getTableGroupPriceObject());

        if (obj == null) {
            return;
        }

        obj.setTimeStart(time);
        itemModel.setTableGroupPriceObject(new Gson().toJson(obj));
    }

    /**
     * Does nothing when the item is not a group-price service, so callers can invoke it for any
     * item.
     */
    public static void setGroupPriceEndTime(OrderItemModel itemModel, long endTime) {
        if (!isGroupPriceObjectForService(itemModel.getTableGroupPriceObject()))
            return;

        TableGroupPriceObject obj = getObjectFromJson(itemModel.getTableGroupPriceObject());

        if (obj == null) {
            return;
        }

        obj.setTimeEnd(endTime);
        itemModel.setTableGroupPriceObject(new Gson().toJson(obj));
    }

    /**
     * Null, empty and "0" all mean "no group price". For example, "12" gives true and "0" gives
     * false.
     */
    private static boolean hasGroupPriceId(String groupPriceId) {
        return groupPriceId != null && groupPriceId.length() > 0 && !groupPriceId.equalsIgnoreCase("0");
    }


    /* ......... các phương thức utilities ..........*/
    public static void updateOrderAfterCalGroupPriceItems(long orderId, String orderLocalId) {
        // Recalculates nothing; it looks up the order by server id or local id and passes it to
        // sendOrderToServer.
        GetDataToCommunicate.sendOrderToServer(WorkWithDb.getInstance().getOrderByIdOrLocalId(
                orderId, orderLocalId
        ));
    }

    /**
     * Builds the initial JSON with status 0 and the product's group id, and no times set.
     * Otherwise it returns an empty string, which getObjectFromJson maps to null, so such an item
     * is never treated as a service.
     */
    public static String createToGroupPriceJsonFromProduct(ProductModel product) {
        AppLog.error(TAG, "createToGroupPriceJsonFromProduct " + (product != null ? product.getGroupPriceId() : null));
        if (product != null && hasGroupPriceId(product.getGroupPriceId())) {
            TableGroupPriceObject object = new TableGroupPriceObject();
            object.setStatus(0);
            object.setTableGroupPriceId(product.getGroupPriceId());

            return new Gson().toJson(object);
        }

        return "";
    }

    public static boolean isGroupPriceObjectForService(String jsonSource) {
        TableGroupPriceObject tablePriceObject = getObjectFromJson(jsonSource);

        return tablePriceObject != null && hasGroupPriceId(tablePriceObject.getTableGroupPriceId());
    }

    /**
     * Null or empty input yields null, and any Gson parse exception is caught and also yields
     * null. Malformed JSON is therefore handled the same as having no group price.
     */
    public static TableGroupPriceObject getObjectFromJson(String tableServiceJsonInfo) {
        try {
            if (TextUtils.isEmpty(tableServiceJsonInfo)) {
                return null;
            }

            Gson gson = new Gson();
            return gson.fromJson(tableServiceJsonInfo, TableGroupPriceObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Produces the product name and a line break, followed by "(start~duration)", where the
     * duration text comes from DateUtil.getTimeAgo. An empty name drops the first line, and a null
     * obj leaves only the name.
     */
    public static String getServiceNameWithTimeByGroupPriceObject(OrderItemModel orderItemModel
            , TableGroupPriceObject obj) {
        StringBuilder str = new StringBuilder("");
        if (!TextUtils.isEmpty(orderItemModel.getProductName())) {
            str.append(orderItemModel.getProductName() + "\n");
        }

        if (obj != null) {
            Calendar calTimeStart = Calendar.getInstance();
            Calendar calTimeEnd = Calendar.getInstance();

            calTimeStart.setTimeInMillis(obj.getTimeStart());
            calTimeEnd.setTimeInMillis(obj.getTimeEnd());

            // The time-only format is used only when start and end fall on the same calendar day.
            if (calTimeEnd.get(Calendar.YEAR) == calTimeStart.get(Calendar.YEAR)
                    && calTimeEnd.get(Calendar.DAY_OF_YEAR) == calTimeStart.get(Calendar.DAY_OF_YEAR)) {
                // The short time style follows the device's default locale; the other branch adds
                // the short date to the start time.
                str.append("(" + DateFormat.getTimeInstance(DateFormat.SHORT).format(calTimeStart.getTime()) + "~" + DateUtil.getTimeAgo(calTimeStart.getTime(), calTimeEnd.getTime()) + ")");
            } else {
                str.append("(" + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(calTimeStart.getTime()) + "~" + DateUtil.getTimeAgo(calTimeStart.getTime(), calTimeEnd.getTime()) + ")");
            }
        }

        return str.toString();
    }

    /**
     * Returns only the getTimeAgo text between start and end. Both branches append the same text,
     * so the day-of-month comparison does not change the output. A null obj gives an empty string.
     */
    public static String getTimeUse(OrderItemModel orderItemModel
            , TableGroupPriceObject obj) {
        StringBuilder str = new StringBuilder("");
        if (obj != null) {
            Calendar calTimeStart = Calendar.getInstance();
            Calendar calTimeEnd = Calendar.getInstance();

            calTimeStart.setTimeInMillis(obj.getTimeStart());
            calTimeEnd.setTimeInMillis(obj.getTimeEnd());

            if (calTimeEnd.get(Calendar.DAY_OF_MONTH) == calTimeStart.get(Calendar.DAY_OF_MONTH)) {
                DateFormat.getTimeInstance(DateFormat.SHORT);
                str.append(DateUtil.getTimeAgo(calTimeStart.getTime(), calTimeEnd.getTime()));
            } else {
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
                str.append(DateUtil.getTimeAgo(calTimeStart.getTime(), calTimeEnd.getTime()));
            }
        }

        return str.toString();
    }


    /**
     * Parses the item's own JSON first; when parsing fails, obj is null and only the product name
     * is returned.
     */
    public static String getServiceNameWithTime(OrderItemModel orderItemModel) {
        return "" + getServiceNameWithTimeByGroupPriceObject(
                orderItemModel, getObjectFromJson(orderItemModel.getTableGroupPriceObject())
        );
    }

    /**
     * Same layout as getServiceNameWithTimeByGroupPriceObject but shows only the start time, with
     * no duration. The date is added when start and end fall on different calendar days.
     */
    public static String getTimeServiceWithTimeIn(OrderItemModel orderItemModel
            , TableGroupPriceObject obj) {
        StringBuilder str = new StringBuilder("");
        if (!TextUtils.isEmpty(orderItemModel.getProductName())) {
            str.append(orderItemModel.getProductName() + "\n");
        }

        if (obj != null) {
            Calendar calTimeStart = Calendar.getInstance();
            Calendar calTimeEnd = Calendar.getInstance();

            calTimeStart.setTimeInMillis(obj.getTimeStart());
            calTimeEnd.setTimeInMillis(obj.getTimeEnd());

            if (calTimeEnd.get(Calendar.YEAR) == calTimeStart.get(Calendar.YEAR)
                    && calTimeEnd.get(Calendar.DAY_OF_YEAR) == calTimeStart.get(Calendar.DAY_OF_YEAR)) {
                str.append("(" + DateFormat.getTimeInstance(DateFormat.SHORT).format(calTimeStart.getTime()) + ")");
            } else {
                str.append("(" + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(calTimeStart.getTime()) + ")");
            }
        }

        return str.toString();
    }
}
