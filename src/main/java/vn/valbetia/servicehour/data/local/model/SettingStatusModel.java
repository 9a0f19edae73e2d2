/*
 * Maps an order-stage status, with its name, colour, group, default flag and validity, to the
 * ORMLite "setting_status" table. getModelForAll builds an extra, non-stored entry with status id
 * -1 and a localized title, so that lists can offer an all-statuses choice.
 */
package vn.valbetia.servicehour.data.local.model;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import vn.valbetia.servicehour.R;

@DatabaseTable(tableName = "setting_status")
public class SettingStatusModel {
    /**
     * getModelForAll uses this value as staus_id, not as the row id, to mark the all-statuses
     * entry.
     */
    public static final int SETTING_STATUS_ALL_ID = -1;

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private long staus_id;

    @DatabaseField
    String shop_id;

    @DatabaseField
    String order_stage_name;

    @DatabaseField
    String stage_color;

    @DatabaseField
    int group_id = 0;


    @DatabaseField
    String regdate;
    @DatabaseField
    String invalid;

    @DatabaseField
    int default_status;

    /**
     * ORMLite uses this constructor, which gives the strings empty defaults. shop_id is the
     * exception and stays null until it is set.
     */
    public SettingStatusModel() {
        staus_id = 0;
        order_stage_name = "";
        stage_color = "";
        regdate = "";
        invalid = "";
        default_status = 0;
        group_id = 0;
    }

    /**
     * This constructor does not set group_id or default_status. They keep 0, from the field
     * initializer and the int default.
     */
    public SettingStatusModel(long id, long staus_id, String shop_id, String order_stage_name, String stage_color, String regdate, String invalid) {
        this.id = id;
        this.staus_id = staus_id;
        this.shop_id = shop_id;
        this.order_stage_name = order_stage_name;
        this.stage_color = stage_color;
        this.regdate = regdate;
        this.invalid = invalid;

    }

    /**
     * The entry returned here has id 0, staus_id -1, an empty shop_id and the title_all string as
     * its name. Because the three-argument constructor is used, stage_color, regdate and invalid
     * are null rather than empty.
     */
    public static SettingStatusModel getModelForAll(Context context) {
        return new SettingStatusModel(SETTING_STATUS_ALL_ID, "", context.getResources().getString(R.string.title_all));
    }

    /**
     * The no-argument defaults are skipped here, so every string not passed in stays null.
     */
    public SettingStatusModel(long staus_id, String shop_id, String order_stage_name) {
        this.staus_id = staus_id;
        this.shop_id = shop_id;
        this.order_stage_name = order_stage_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStaus_id() {
        return staus_id;
    }

    public void setStaus_id(long staus_id) {
        this.staus_id = staus_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getOrder_stage_name() {
        return order_stage_name;
    }

    public void setOrder_stage_name(String order_stage_name) {
        this.order_stage_name = order_stage_name;
    }

    public String getStage_color() {
        return stage_color;
    }

    public void setStage_color(String stage_color) {
        this.stage_color = stage_color;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getInvalid() {
        return invalid;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public int getDefault_status() {
        return default_status;
    }

    public void setDefault_status(int default_status) {
        this.default_status = default_status;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
