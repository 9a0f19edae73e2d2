package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.ChatWebViewActivity;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class J72ChatSupportTest {

    @Test
    public void theDrawersChatRowOpensTheChatScreen() throws Exception {
        SettingsJobsFixture.loggedInShop();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        SettingsJobsFixture.idle();
        shadowOf(activity).clearNextStartedActivities();

        RecyclerView drawer = activity.findViewById(R.id.rv_dashboard_navigation);
        drawer.scrollToPosition(drawer.getAdapter().getItemCount() - 1);
        SettingsJobsFixture.idle();
        SettingsJobsFixture.tapText(drawer, activity.getString(R.string.chat_support));

        assertEquals(ChatWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(ChatWebViewActivity.class, ChatWebViewActivity.getCallingIntent(activity)).setup();
    }
}
