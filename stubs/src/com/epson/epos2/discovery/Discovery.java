// Stand-in for the Epson ePOS2 SDK's com.epson.epos2.discovery.Discovery (a device search, not rebuilt): no Epson
// printer is on this machine's network, so a search runs and finds none.
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

public class Discovery {

    private static DiscoveryListener running;

    /**
     * Starts a search; a second start before stop throws ERR_ILLEGAL.
     */
    public static synchronized void start(Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
        if (running != null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        running = listener;
    }

    public static synchronized void stop() throws Epos2Exception {
        running = null;
    }
}
