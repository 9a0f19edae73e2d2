package vn.valbetia.servicehour.jobs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * For tests on CashBookFixture's server stand-in whose data comes from outside the app (the shop's web admin,
 * its guests' web page): written into the stand-in's data file, which it loads when started again on its port.
 */
final class ServerSeedFixture {

    /** Adds a collection (records keyed by id, as JSON) to the logged-in shop's data on the stand-in. */
    static void seed(String collection, String records) throws Exception {
        JsonObject data = CashBookFixture.serverData();
        data.getAsJsonObject("data").getAsJsonObject(GetDataToCommunicate.returnShopId(null)).add(collection, JsonParser.parseString(records));
        CashBookFixture.server.stop();
        Files.write(CashBookFixture.data.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        CashBookFixture.server = StubServer.start(CashBookFixture.server.port(), CashBookFixture.data);
    }

    /**
     * Retrofit calls back on Android's main thread when it finds Dalvik, as the screens' callbacks need (they show
     * dialogs, animate views); its platform is chosen when the class loads (see ServerJobsFixture).
     */
    static void onAndroidsMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ServerSeedFixture.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
