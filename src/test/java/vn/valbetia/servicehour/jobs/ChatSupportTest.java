/*
 * Opens the drawer's Chat support entry, checks that the web view screen loads the support chat
 * page, then that its navigation button returns to the Dashboard.
 */
package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ChatSupportTest {

    @Test
    public void theDrawersChatSupportOpensTheShopsSupportChatPage() throws Exception {
        Host host = AppFixture.atDashboard();
        host.tap("navigation");
        host.tap("Chat support");

        assertEquals("ChatWebViewActivity", host.top().getClass().getSimpleName());
        // Robolectric's WebView shadow records the last URL passed to it, so the page load is
        // checked without any network.
        assertEquals("https://m.me/servicehour", shadowOf((WebView) host.top().findViewById(R.id.webview_all)).getLastLoadedUrl());
        host.tap("navigation");
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
    }
}
