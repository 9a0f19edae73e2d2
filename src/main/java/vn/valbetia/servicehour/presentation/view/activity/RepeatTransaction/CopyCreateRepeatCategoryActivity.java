/*
 * Opens the repeat category editor with a copy of an existing category. The source model travels
 * as JSON in the intent, and prepareContent turns it into a new record for the current shop,
 * account and shift, dated today.
 */
package vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.Calendar;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.presentation.view.activity.CreateRepeatCategoryActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class CopyCreateRepeatCategoryActivity extends CreateRepeatCategoryActivity {

    public static Intent getCallingIntent(Context context, RepeatCategoryModel repeatCategoryModel) {
        Intent intent = new Intent(context, CopyCreateRepeatCategoryActivity.class);
        Gson gson = new Gson();
        String objectJson = gson.toJson(repeatCategoryModel);
        intent.putExtra("object", objectJson);
        return intent;
    }

    @Override
    protected void prepareContent() {
        String json = getIntent().getStringExtra("object");

        // Marks the screen as creating, which matches the ids reset below.
        isCreate = true;

        repeatCategoryModel = new Gson().fromJson(json, RepeatCategoryModel.class);
        // Setting the local and server ids to zero keeps the copy from carrying the identity of
        // its source record.
        repeatCategoryModel.setId(0L);
        repeatCategoryModel.setServerId(0L);
        // Integer.parseInt throws NumberFormatException if the stored shop id is not numeric, and
        // the account id below fails the same way.
        repeatCategoryModel.setShop_id(Integer.parseInt(GetDataToCommunicate.returnShopId(this)));
        //fill account data
        repeatCategoryModel.setAccount_email(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email"));
        repeatCategoryModel.setAccount_id(Integer.parseInt(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id")));
        repeatCategoryModel.setAccount_name(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username"));
        //fill shift data
        String shiftId = GetDataToCommunicate.returnShiftData(this).get(0);
        int shift_id = GetDataToCommunicate.parseStringToIntDefaultZero(shiftId);
        repeatCategoryModel.setShift_id(shift_id);
        //fill regdate
        pickDate = Calendar.getInstance().getTime();
        // The registration date is today's date in year-month-day form, and the update date starts
        // out equal to it.
        repeatCategoryModel.setRegdate(GetDataToCommunicate.convertDate("yyyy-MM-dd", pickDate));
        repeatCategoryModel.setUpdate(repeatCategoryModel.getRegdate());
    }
}
