package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.presentation.receiver.PeriodicTransactionReceiver;
import vn.valbetia.servicehour.service.PeriodicTransactionService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/** The daily alarm's receiver starts the service, which writes the transactions that fell due. */
@RunWith(RobolectricTestRunner.class)
public class J46PeriodicTransactionTest {
    private RepeatCategoryModel rent;

    @Before
    public void setUp() throws Exception {
        CashBookFixture.loggedIn();
        rent = new RepeatCategoryModel();
        rent.setLocal_id(900L);
        rent.setShop_id(42);
        rent.setType(2);
        rent.setCategoryName("Rent");
        rent.setAmount(1000.0);
        rent.setTotal(1000.0);
        rent.setAsset_id(51);
        rent.setRepeat(0);
        rent.setUpdate(day(-2));
        WorkWithDb.getInstance().insert(rent);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return GetDataToCommunicate.convertDate("yyyy-MM-dd", c.getTime());
    }

    private void alarm() {
        Application app = RuntimeEnvironment.getApplication();
        new PeriodicTransactionReceiver().onReceive(app, new Intent("vn.valbetia.servicehour.ACTION_PERIODIC"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PeriodicTransactionService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PeriodicTransactionService.class, started).create().startCommand(0, 1);
        CashBookFixture.idle();
    }

    @Test
    public void aDailyCategoryDueTwoDaysAgoGetsOneTransactionPerMissedDayAndMovesToTomorrow() {
        alarm();
        assertEquals(3, WorkWithDb.getInstance().getListRepeatTransactionByCategoryLocalId(900L).size());
        assertEquals(day(1), WorkWithDb.getInstance().getAllRepeatCategory().get(0).getUpdate());
    }

    @Test
    public void aSecondAlarmOnTheSameDayCreatesNothingMore() {
        alarm();
        alarm();
        assertEquals(3, WorkWithDb.getInstance().getListRepeatTransactionByCategoryLocalId(900L).size());
    }
}
