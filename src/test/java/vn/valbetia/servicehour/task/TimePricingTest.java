package vn.valbetia.servicehour.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TableGroupPriceObject;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;

/**
 * A timed service's price from its price group, as the order screens work it out (a
 * CalPriceGroupTask over the item's stored start and end) and as the price-group dialog stores it
 * (TimeServiceUtils). 16 December 2026 is a Wednesday, a weekday ("0").
 */
@RunWith(RobolectricTestRunner.class) // the price groups are read from the database
public class TimePricingTest {

    @Before
    public void priceGroups() {
        if (WorkWithDb.getInstance().getPriceGroupMasterID("51") != null) return; // the database outlives a test
        group("51", 0, detail("511", "1", "30000"));                             // 30,000 an hour
        group("52", 15, detail("521", "1", "30000"));                            // the same, in 15-minute blocks
        group("53", 0, detail("531", "1", "30000"), detail("532", "2", "20000")); // an hour rate and a fixed fee
        PriceGroupDetailModel morning = detail("541", "1", "30000");            // 30,000 an hour, 10:00 to 12:00 only
        morning.setHoursflg("1");
        morning.setHourfrom("10:00");
        morning.setHourto("12:00");
        group("54", 0, morning);
    }

    @Test
    public void anHourIsTheHourlyPrice() throws Exception {
        assertEquals(30000, price("51", "2026-12-16 10:00", "2026-12-16 11:00"), 0.001);
    }

    @Test
    public void aPartHourIsChargedByTheMinute() throws Exception {
        assertEquals(10000, price("51", "2026-12-16 10:00", "2026-12-16 10:20"), 0.001);
    }

    @Test
    public void aStartedBlockIsChargedWhole() throws Exception {
        // 20 minutes in 15-minute blocks are two blocks, half an hour
        assertEquals(15000, price("52", "2026-12-16 10:00", "2026-12-16 10:20"), 0.001);
    }

    @Test
    public void acrossMidnightEachDayIsChargedItsPartAndTheFixedFeeOnce() throws Exception {
        OrderItemModel item = item("53", "2026-12-16 23:30", "2026-12-17 00:30");
        assertTrue(TimeServiceUtils.setOrderItemPriceWithoutUpdateEndTime(item, 0));
        // 23:30 to 23:59:59.999 is half an hour less 1 ms, then 00:00 to 00:30, then the fee
        double firstDay = 30000.0 * (1_800_000 - 1) / 3_600_000;
        assertEquals(firstDay + 15000 + 20000, item.getPrice(), 0.01);
        // Wednesday 09:00 to Friday 09:00: the window on Wednesday and on Thursday, two hours each
        assertEquals(120000, price("54", "2026-12-16 09:00", "2026-12-18 09:00"), 0.001);
    }

    private static double price(String group, String from, String to) throws Exception {
        CalPriceGroupTask task = new CalPriceGroupTask(item(group, from, to), false, true);
        assertTrue(task.calculate());
        return task.getTotalPriceGroup();
    }

    private static OrderItemModel item(String group, String from, String to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TableGroupPriceObject timer = new TableGroupPriceObject();
        timer.setTableGroupPriceId(group);
        timer.setTimeStart(format.parse(from).getTime());
        timer.setTimeEnd(format.parse(to).getTime());
        OrderItemModel item = new OrderItemModel();
        item.setProductServerId("88");
        item.setTableGroupPriceObject(new Gson().toJson(timer));
        return item;
    }

    private static void group(String id, int roundMinutes, PriceGroupDetailModel... details) {
        PriceGroupMasterModel master = new PriceGroupMasterModel();
        master.setMaster_id(id);
        master.setMinuteround("0"); // no minimum charge
        master.setMinuteRound2(roundMinutes);
        WorkWithDb.getInstance().insert(master);
        for (PriceGroupDetailModel detail : details) {
            detail.setPricegroup_masterid(id);
            WorkWithDb.getInstance().insert(detail);
        }
    }

    private static PriceGroupDetailModel detail(String id, String type, String price) {
        PriceGroupDetailModel detail = new PriceGroupDetailModel();
        detail.setDetail_id(id);
        detail.setCalculatortype(type);
        detail.setPrice(price);
        detail.setHoursflg("0");
        detail.setDayofweek("0,1,2");
        return detail;
    }
}
