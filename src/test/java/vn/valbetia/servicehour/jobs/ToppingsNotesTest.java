package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.host.Host;
import vn.valbetia.servicehour.presentation.features.settings.fragment.ToppingNoteFragment;
import vn.valbetia.servicehour.presentation.view.activity.topping.SortToppingAdapter;

/** Toppings and options (Settings): an option without a name is refused; a new option with its price and menu group is kept on the shop's server and listed under the group; two suggested notes are listed, also on reopening. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ToppingsNotesTest {

    @Test
    public void aNewOptionWithItsPriceIsKeptAndListed() throws Exception {
        Host host = SettingsFixture.atSettings();
        host.tap("Toppings and options");
        host.tap("fl_activity_extra_manage");
        assertEquals("Create", ((Button) host.find("btn_create_extra_object")).getText().toString());
        host.tap("btn_create_extra_object");
        assertNotNull(((EditText) host.find("et_extra_object_name")).getError());
        host.type("et_extra_object_name", "Extra egg");
        host.type("et_extra_object_price", "."); // a lone separator is no price: the form stays open
        host.tap("rl_category_name");
        host.tap("Drinks");
        host.tap("btn_create_extra_object");
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        host.type("et_extra_object_price", "5000");
        host.tap("btn_create_extra_object");
        BackOfficeFixture.sees(host, "== SettingsActivityNew", "toast: Success.");
        assertEquals("[  0: Drinks,   1: Extra egg(5,000đ)]", host.pick("rv_extra_objects", null).toString());
        JsonObject options = BackOfficeFixture.onServer("shop_extras");
        assertEquals(options.toString(), 1, options.size());
        JsonObject egg = options.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Extra egg", egg.get("text").getAsString());
        assertEquals(5000, egg.get("price").getAsDouble(), 0.001);
        assertEquals(BackOfficeFixture.onServer("categories").keySet().iterator().next(), egg.get("category_id").getAsString());

        for (String name : new String[]{"Extra rice", "Extra cheese"}) { // a drag from the first row to the third moves the rows between up by one
            host.tap("fl_activity_extra_manage");
            host.type("et_extra_object_name", name);
            host.type("et_extra_object_price", "3000");
            host.tap("rl_category_name");
            host.tap("Drinks");
            host.tap("btn_create_extra_object");
        }
        host.tap("iv_sort");
        SortToppingAdapter sorting = (SortToppingAdapter) ((RecyclerView) host.find("rv_topping")).getAdapter();
        List<ExtraObject> rows = new ArrayList<>(sorting.getData());
        sorting.onItemMove(0, 2);
        assertEquals(Arrays.asList(rows.get(1), rows.get(2), rows.get(0)), sorting.getData());
        host.back();

        // a menu group download that answers after the screen was left only closes its dialog
        ToppingNoteFragment toppings = null;
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ToppingNoteFragment) toppings = (ToppingNoteFragment) f;
        }
        host.back();
        assertFalse(toppings.isAdded());
        toppings.getDataCateFromServer(new HashMap<>());
        host.waitFor(1000);
        assertEquals(host.crashes.toString(), 0, host.crashes.size());
        host.tap("Shop settings");
        host.tap("Suggested notes");
        host.menu("Add");
        host.tap("btnAddSuggest");
        assertEquals("Please enter a suggestion.", SettingsFixture.toast());
        host.type("edtContentSuggestion", "No onions");
        host.tap("btnAddSuggest");
        assertEquals("Added.", SettingsFixture.toast());
        host.type("edtContentSuggestion", "Less spicy");
        host.tap("btnAddSuggest");
        host.back();
        String notes = "#tvContentNoteSuggest \"No onions\"";
        BackOfficeFixture.sees(host, "#tvHeaderNoteSuggest \"Discount\"", notes, "#tvContentNoteSuggest \"Less spicy\"");
        host.back();
        host.tap("Suggested notes");
        BackOfficeFixture.sees(host, notes, "#tvContentNoteSuggest \"Less spicy\"");

        // a tag deleted while offline stays listed, as the server and the cache still hold it
        host.back();
        host.back();
        host.tap("Toppings and options");
        host.menu("Tags");
        for (String tag : new String[]{"Spicy", "Mild"}) {
            host.menu("Add");
            host.type("edt_dialog_fragment_object_menu_name_tag", tag);
            host.tap("btn_dialog_fragment_add_tag_add");
        }
        ConnectivityManager connectivity = host.top().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.tap("ibt_item_tag_note_adapter_remove", 0);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertEquals("[  0: Spicy,   1: Mild]", host.pick("rv_activity_tag_note_list_tag", null).toString());
        assertEquals("[\"Spicy\",\"Mild\"]", SharedPreferenceManage.getInstance().getStringDefault("Key_Data_Tag_Note", ""));

        // a product's note dialog: four quick tag taps (Spicy, All, Mild, All) list the three options once
        host.back();
        host.back();
        host.back();
        host.tap("Orders");
        host.tap("Table 1");
        host.tap("Drinks");
        host.hold("Iced coffee");
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        assertEquals(3, optionsAfterQuickTagTaps(host, io));
        host.tap("btn_dialog_order_extra_cancel"); // and the ordered item's note tab, filtered on a new thread
        host.tap("Iced coffee");
        host.tap("fb_order");
        host.hold("tv_item_create_order_product_name_add");
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> io);
        assertEquals(3, optionsAfterQuickTagTaps(host, io));
    }

    /** Four tag taps (Spicy, All, Mild, All) before the held filters run; then the scheduler hooks are cleared and the options the note dialog lists are counted. */
    private static int optionsAfterQuickTagTaps(Host host, TestScheduler filters) throws Exception {
        for (String tag : new String[]{"Spicy", "All", "Mild", "All"}) host.pick("rv_fragment_order_extra_note_list_tags", tag);
        filters.triggerActions();
        RxJavaPlugins.reset();
        host.settle();
        return ((RecyclerView) host.find("rv_dialog_order_extra")).getAdapter().getItemCount();
    }
}
