package vn.valbetia.servicehour.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.presentation.view.fragment.transaction.TransactionUtils;
import vn.valbetia.servicehour.task.convert.CustomDate;

/**
 * The business day and the shop's dates: the start hour set in the app options (FIRST_TIME_OF_DAY)
 * decides which day a transaction counts for, the date format chosen for the shop shows dates, and
 * text that does not parse is handled as each method's comment says.
 */
@RunWith(RobolectricTestRunner.class) // the settings live in SharedPreferences
public class BusinessDayTest {

    private static Date at(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
    }

    @Test
    public void theStartHourIsTheBoundaryOfTheBusinessDay() throws Exception {
        SharedPreferenceManage.getInstance().putString("vn.mobitouch.setting.FIRST_TIME_OF_DAY", "06:00:00");
        // half past five still belongs to the day before, half past six to the day itself
        assertEquals("2026-12-15 23:30:00", TransactionUtils.getBussinesDateGroup(at("2026-12-16 05:30:00")));
        assertEquals("2026-12-16 00:30:00", TransactionUtils.getBussinesDateGroup(at("2026-12-16 06:30:00")));
        assertEquals(at("2026-12-16 00:00:00").getTime(), TransactionUtils.getBussinesDate("2026-12-16 06:00:00"));
    }

    @Test
    public void datesShowInTheShopsFormat() throws Exception {
        Date date = at("2026-12-16 10:05:00");
        assertEquals("16-12-2026", StringDateFormat.formatDateBySetting(date)); // nothing chosen yet
        SharedPreferenceManage.getInstance().add("vn.mobitouch.format.time", "MM/dd/yyyy");
        assertEquals("12/16/2026", StringDateFormat.formatDateBySetting(date));
        assertEquals("12/16/2026  10:05:00", StringDateFormat.formatDateTimeBySetting(date));
        // the same day of another year is shown by its weekday, not as today
        Calendar past = Calendar.getInstance();
        int today = past.get(Calendar.DAY_OF_YEAR);
        past.add(Calendar.YEAR, -4);
        past.set(Calendar.DAY_OF_YEAR, today);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(past.getTime());
        assertNotEquals("Today", new CustomDate(day, RuntimeEnvironment.getApplication()).getDayOfWeek());
        past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_YEAR, -1);
        day = new SimpleDateFormat("yyyy-MM-dd").format(past.getTime());
        assertEquals("Yesterday", new CustomDate(day, RuntimeEnvironment.getApplication()).getDayOfWeek());
    }

    @Test
    public void textThatDoesNotParseGivesEmptyTextOrNow() {
        assertEquals("16-12", StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM", "2026-12-16 10:05:00"));
        assertEquals("", StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd-MM", "16/12/2026"));
        long before = System.currentTimeMillis();
        long read = StringDateFormat.convertToCalendarStandardFormat("16/12/2026").getTimeInMillis();
        assertTrue(read >= before && read <= System.currentTimeMillis());
    }

    @Test
    public void theShopsOwnShiftWinsOverSharedOnesAndNoShiftGivesBlanks() {
        WorkShiftModel shared = shift("0", "142", "All day", "00:00:00", "23:59:59");
        WorkShiftModel own = shift("7", "21", "Day", "00:00:00", "23:59:59");
        assertEquals(Arrays.asList("21", "Day"), HoursComparison.compare(Arrays.asList(shared, own)));
        String inAnHour = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() + 3_600_000));
        assertEquals(Arrays.asList("", ""), HoursComparison.compare(Arrays.asList(shift("7", "21", "Day", inAnHour, inAnHour))));
        // a shift through midnight, from two minutes after this time of day round to one minute after it, holds now
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
        String from = clock.format(new Date(System.currentTimeMillis() + 120_000));
        String to = clock.format(new Date(System.currentTimeMillis() + 60_000));
        assertEquals(Arrays.asList("22", "Night"), HoursComparison.compare(Arrays.asList(shift("7", "22", "Night", from, to))));
    }

    private static WorkShiftModel shift(String shop, String id, String name, String from, String to) {
        WorkShiftModel shift = new WorkShiftModel();
        shift.setShopServerId(shop);
        shift.setWorkShiftId(id);
        shift.setName(name);
        shift.setFromTime(from);
        shift.setToTime(to);
        return shift;
    }
}
