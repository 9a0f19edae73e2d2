package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.ChooseFormatTimeActivity;
import vn.valbetia.servicehour.task.StringDateFormat;

@RunWith(RobolectricTestRunner.class)
public class J61ShopInfoOptionsTest {

    @Test
    public void choosingADateFormatStoresItAndDatesFollowIt() throws Exception {
        SettingsJobsFixture.loggedInShop();
        assertEquals("31-12-2024", StringDateFormat.formatDateBySetting("2024-12-31"));
        ChooseFormatTimeActivity activity = Robolectric.buildActivity(ChooseFormatTimeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_format_time);
        View row = SettingsJobsFixture.withText(list, "2024/12/31");
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));

        assertEquals("2024/12/31", StringDateFormat.formatDateBySetting("2024-12-31"));
        assertTrue(activity.isFinishing());
    }
}
