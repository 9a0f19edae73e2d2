package vn.valbetia.servicehour.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;
import vn.valbetia.servicehour.presentation.features.voucher.AddVoucherActivity;

/** J23: a stored percentage voucher picked at payment comes back as an amount off the bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class J23VouchersTest {

    @Test
    public void aPickedTenPercentVoucherIsReturnedAsItsAmount() throws Exception {
        SaleJobsFixture f = SaleJobsFixture.loggedInShop();
        long day = 24 * 3600 * 1000L;
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        VoucherDB voucher = new VoucherDB();
        voucher.setId(71);
        voucher.setName("Ten off");
        voucher.setVoucherType(1);
        voucher.setVoucherSubtype(0);
        voucher.setVoucherValue(10);
        voucher.setIsVoucherList(0);
        voucher.setVoucherConditionDetail("50000");
        voucher.setExpiredDateFrom(ymd.format(new Date(System.currentTimeMillis() - day)));
        voucher.setExpiredDateTo(ymd.format(new Date(System.currentTimeMillis() + day)));
        f.db.getVoucherDbDao().create(voucher);

        Intent intent = new Intent(f.app(), AddVoucherActivity.class).putExtra("Total", 100000.0);
        AddVoucherActivity activity = Robolectric.buildActivity(AddVoucherActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.rv_activity_add_voucher_list_voucher_apply);
        assertTrue(SaleJobsFixture.until(() -> SaleJobsFixture.row(list, "Ten off") != null));
        SaleJobsFixture.row(list, "Ten off").findViewById(R.id.ibt_item_voucher_select_up).performClick();
        activity.findViewById(R.id.btn_activity_add_voucher_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray picked = JsonParser.parseString(shadowOf(activity).getResultIntent().getStringExtra("VOUCHER_DATA")).getAsJsonArray();
        assertEquals(1, picked.size());
        assertEquals(10000.0, picked.get(0).getAsJsonObject().get("voucher_price").getAsDouble(), 0.5);
    }
}
