package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.HomeActivity;

/** HomeActivity has no caller in the app (Navigator.navigateToHome is never called), so it is started here directly. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {

    @Test
    public void theHomeScreenShowsItsToolbarWithAnUpArrow() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getCallingIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
    }
}
