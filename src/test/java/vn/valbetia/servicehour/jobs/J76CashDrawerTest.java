package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.view.activity.HomeActivity;
import vn.valbetia.servicehour.task.print.BitmapToByte;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;

@RunWith(RobolectricTestRunner.class)
public class J76CashDrawerTest {

    @Test
    public void aCashPaymentKicksTheDrawerThroughTheDefaultLanPrinter() throws Exception {
        SettingsJobsFixture f = SettingsJobsFixture.loggedInShop();
        CardModel cash = new CardModel("Cash", 1, 0);
        cash.setWallet_id("w-cash");
        CardModel card = new CardModel("Card", 0, 1);
        card.setWallet_id("w-card");
        f.db.getCardDao().create(cash);
        f.db.getCardDao().create(card);
        assertTrue(CashDrawerUtil.isOpenCashDrawerWhenCashPay("w-cash"));
        assertFalse(CashDrawerUtil.isOpenCashDrawerWhenCashPay("w-card"));

        PrinterModel printer = new PrinterModel();
        printer.setType_connect("0");
        printer.setMac("127.0.0.1");
        try (ServerSocket drawerPrinter = new ServerSocket(9100, 1, InetAddress.getLoopbackAddress())) {
            drawerPrinter.setSoTimeout(5000);
            CashDrawerUtil.openCashDrawerByDefaultPrinter(Robolectric.buildActivity(HomeActivity.class).setup().get(),
                    Collections.singletonList(printer), null);
            try (Socket kick = drawerPrinter.accept()) {
                byte[] sent = new byte[BitmapToByte.FULL_COMMAND_OPEN_DRAWER.length];
                new DataInputStream(kick.getInputStream()).readFully(sent);
                assertArrayEquals(BitmapToByte.FULL_COMMAND_OPEN_DRAWER, sent);
            }
        }
    }

    @Test
    public void withNoPrinterTheCallerIsToldTheDrawerFailed() throws Exception {
        SettingsJobsFixture.loggedInShop();
        AtomicBoolean failed = new AtomicBoolean();
        CashDrawerUtil.openCashDrawerByDefaultPrinter(Robolectric.buildActivity(HomeActivity.class).setup().get(),
                Collections.emptyList(), new CashDrawerUtil.OnCallBackCashDrawer() {
                    @Override public void onSuccess() { }
                    @Override public void onFail() { failed.set(true); }
                });
        assertTrue(failed.get());
    }
}
