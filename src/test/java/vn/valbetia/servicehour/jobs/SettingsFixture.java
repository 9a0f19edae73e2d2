package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import vn.valbetia.servicehour.host.Host;

/**
 * Steps the settings, sync, notification and device job tests share, each a person's taps and typing on
 * the running app (AppFixture).
 */
final class SettingsFixture {

    /** From the start, as AppFixture.atDashboard, but the new shop is registered without the sample menu. */
    static Host atDashboardWithoutSampleMenu() throws Exception {
        Host host = AppFixture.launched();
        host.tap("English");
        host.tap("btn_complete");
        AppFixture.register(host, false);
        return host;
    }

    /** The registered shop's id on the stand-in (its only shop). */
    static String shopId() throws Exception {
        return AppFixture.serverData().getAsJsonObject("shops").keySet().iterator().next();
    }

    /** The shop's own data on the stand-in (its collections: roles, customers, foods...). */
    static JsonObject shopData() throws Exception {
        return AppFixture.serverData().getAsJsonObject("data").getAsJsonObject(shopId());
    }

    /** The only record of one of the shop's collections on the stand-in. */
    static JsonObject only(String collection) throws Exception {
        JsonObject records = shopData().getAsJsonObject(collection);
        assertEquals(collection + ": " + records, 1, records.size());
        return records.entrySet().iterator().next().getValue().getAsJsonObject();
    }

    /** Whether the top window shows that text in a view. */
    static boolean shows(Host host, String text) {
        return String.join("\n", host.screen()).contains("\"" + text + "\"");
    }

    /** The last toast the app showed. */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Lets the app run (its timers, services and server calls) until done holds, for up to 20 s. */
    static boolean until(Host host, Check done) throws Exception {
        for (int i = 0; i < 40 && !done.holds(); i++) host.waitFor(500);
        return done.holds();
    }

    /**
     * The shop pays for time: only the test's own call into the stand-in gives it. The app learns it as it does,
     * when the person syncs by hand from the Dashboard's drawer (the shop information data set); back at the
     * Dashboard.
     */
    static Host paidShop() throws Exception {
        Host host = AppFixture.atDashboard();
        AppFixture.server.grantPaidTimeInTest(shopId(), "2099-12-31 23:59:59");
        host.tap("navigation");
        host.tap("Sync data");
        host.tap("btnSync");
        assertEquals("DashboardActivity", host.top().getClass().getSimpleName());
        return host;
    }

    /** A paid shop's Settings, from the Dashboard's tile. */
    static Host atSettings() throws Exception {
        Host host = paidShop();
        host.tap("Settings");
        assertEquals("SettingsActivityNew", host.top().getClass().getSimpleName());
        return host;
    }

    /** From the Dashboard's drawer: the Default printer switched on as the LAN printer at ip (LanPrinter's); back at the Dashboard. */
    static void lanDefaultPrinter(Host host, String ip) throws Exception {
        lanPrinter(host, "Default printer", ip);
    }

    /** From the Dashboard's drawer: a printer row (Default printer, Preparation printer...) switched on as the LAN printer at ip, printing pictures (the default); back at the Dashboard. */
    static void lanPrinter(Host host, String row, String ip) throws Exception {
        host.tap("navigation");
        host.tap("Printer setup");
        host.tap(row);
        host.tap("sw_fragment_printer_settings_control");
        host.tap("btn_fragment_printer_settings_enter_ip");
        host.type("edtInputIp", ip);
        host.tap("btnOkInputIp");
        while (!host.top().getClass().getSimpleName().equals("DashboardActivity")) host.back();
    }

    /**
     * A LAN printer on this machine at the raw printing port (9100) that the app's LAN printing uses, on the first
     * loopback address (127.0.0.x) where the port is free, so another program holding 127.0.0.1:9100 is no matter.
     * The printer's IP to set is {@code ip}. It keeps what it was sent.
     */
    static final class LanPrinter implements AutoCloseable {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        final String ip;
        private final ServerSocket port;

        LanPrinter() throws Exception {
            ServerSocket bound = null;
            for (int x = 1; bound == null; x++) {
                try {
                    bound = new ServerSocket(9100, 5, InetAddress.getByName("127.0.0." + x));
                } catch (BindException busy) {
                    if (x == 254) throw busy;
                }
            }
            ip = bound.getInetAddress().getHostAddress();
            port = bound;
            Thread printing = new Thread(() -> {
                while (!port.isClosed()) {
                    try (Socket job = port.accept()) {
                        job.getInputStream().transferTo(received);
                    } catch (IOException closed) {
                        // the next job, or the printer switched off
                    }
                }
            }, "lan-printer");
            printing.setDaemon(true);
            printing.start();
        }

        /** The dot rows of the pictures received (ESC * 33 bands, 24 rows a band, 3 bytes a column): true is a black dot. */
        List<boolean[]> dots() {
            byte[] b = received.toByteArray();
            List<boolean[]> rows = new ArrayList<>();
            for (int i = 0; i + 4 < b.length; i++) {
                if (b[i] != 0x1b || b[i + 1] != '*' || b[i + 2] != 33) continue;
                int width = (b[i + 3] & 255) | (b[i + 4] & 255) << 8;
                boolean[][] band = new boolean[24][width];
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < 24; y++) band[y][x] = (b[i + 5 + x * 3 + y / 8] >> (7 - y % 8) & 1) == 1;
                }
                rows.addAll(Arrays.asList(band));
                i += 4 + width * 3;
            }
            return rows;
        }

        /** The printed lines (runs of dot rows) with dots both in the paper's first quarter and between from and to (parts of its width). */
        int linesAcross(double from, double to) {
            int lines = 0;
            boolean left = false, between = false;
            for (boolean[] row : dots()) {
                int first = 0;
                while (first < row.length && !row[first]) first++;
                if (first == row.length) {
                    if (left && between) lines++;
                    left = between = false;
                } else {
                    left |= first < row.length / 4;
                    for (int x = (int) (row.length * from); x < row.length * to; x++) between |= row[x];
                }
            }
            return lines + (left && between ? 1 : 0);
        }

        @Override
        public void close() throws IOException {
            port.close();
        }
    }
}
