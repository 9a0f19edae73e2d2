package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialActivity;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.lDashBoard.TutorialDashBoardActivity;

@RunWith(RobolectricTestRunner.class)
public class J70TutorialsTest {

    @Test
    public void choosingATutorialAndEnteringItStartsTheGuidedDashboard() throws Exception {
        SettingsJobsFixture.loggedInShop();
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_tutorial);
        String second = activity.getResources().getStringArray(R.array.list_tutorial)[1];

        SettingsJobsFixture.tapText(list, second);
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.btn_enter_turoail).performClick();
        SettingsJobsFixture.idle();

        assertEquals(TutorialDashBoardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
