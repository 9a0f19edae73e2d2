/*
 * Lets the user create a new price group or edit an existing one. A group is a name, two rounding
 * values and a list of detail rows, shown in a list view between an inflated header and footer.
 * The calling intent picks the mode: an empty master id means create, and any other value means
 * edit, in which case the stored rows are loaded from the local database. On save, each row is
 * checked in turn, then the form is posted to the create or update service as flat key-value
 * pairs. When the server reports success, the local master and detail records are rewritten from
 * its reply and the screen closes with RESULT_OK.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.remote.model.pricegroup.PriceGroupResultModel;
import vn.valbetia.servicehour.presentation.server_interface.price_group.PriceGroupCreateService;
import vn.valbetia.servicehour.presentation.server_interface.price_group.PriceGroupUpdateService;
import vn.valbetia.servicehour.presentation.view.adapter.PriceItemRoomDetailAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.SettingTimeDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class AddPriceRoomActivity extends BaseActivity {
    public static String TAG = "AddPriceRoomActivity";
    /**
     * Created anew for each request and cancelled from inside the asynchronous reply callbacks,
     * which reach it through this field.
     */
    private ProgressDialog dialogProgress;
    /**
     * Builds the edit-mode intent. Every extra is a string, and the "masterid" put here becomes
     * roomID, which later selects the update path.
     */
    public static Intent getCallingIntent(Context context, PriceGroupMasterModel priceGroupMasterModel) {
        Intent intent = new Intent(context, AddPriceRoomActivity.class);

        // Concatenating with "" turns each value into a string, and a null value becomes the text
        // "null", not an empty string.
        intent.putExtra("roomname", ""+priceGroupMasterModel.getName());
        intent.putExtra("masterid", ""+priceGroupMasterModel.getMaster_id());
        intent.putExtra("minuteround", GetDataToCommunicate.convertObjectToString(priceGroupMasterModel.getMinuteround()));
        intent.putExtra("minute_round_2", ""+priceGroupMasterModel.getMinuteRound2());

        return intent;
    }


    /**
     * Builds the create-mode intent. All four extras are empty strings, so onCreate gets an empty
     * roomID, skips setUpDataDetail, and the save button later calls the create service.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, AddPriceRoomActivity.class);
        intent.putExtra("roomname", "");
        intent.putExtra("masterid", "");
        intent.putExtra("minuteround", "");
        intent.putExtra("minute_round_2", "");

        return intent;
    }
    @BindView(R.id.rv_add_price_room1)
    ListView listview;
    /**
     * Working list of detail rows handed to the adapter. Before a row is added or the form is
     * saved, it is replaced by the adapter's list, so values edited inside the row views are
     * picked up.
     */
    ArrayList<PriceGroupDetailModel> mArray;
    ArrayList<PriceGroupDetailModel> mArrayChange;
    /**
     * Holds the stored rows of the group while the update reply deletes them.
     */
    ArrayList<PriceGroupDetailModel> mArrayOld;
    PriceItemRoomDetailAdapter mAdapter;
    LinearLayout footer_additem, llAdd;
    EditText txtRoomName;
    TextView spnMinuteround, tvMinuteround;
    /**
     * Rounding values kept as strings. They are taken from the intent, replaced by the number
     * picked in SettingTimeDialog, and sent as "minuteround" and "minute_round_2".
     */
    String minuteround = "";
    String minuteRound2;
    String[] arrayTime;
    /**
     * Empty in create mode. Its emptiness decides between create and update at save time, and
     * whether stored rows are reloaded at the end of onCreate.
     */
    String roomID = "";
    String dayofweek="";
    String dayofweek0 ="";
    String dayofweek1 ="";
    String dayofweek2 ="";
    String roomName = "";
    int calculatortype = 1;
    int hoursflg = 0;
    boolean isCheck = false;
    @BindView(R.id.pricegroup_detail_save)
    TextView btnSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imv_activity_add_price_room)
    ImageView imv_activity_add_price_room;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_price_room);
        ButterKnife.bind(this);

        // Both getCallingIntent factories put all four extras, so these reads get back the strings
        // set there.
        Intent intent = getIntent();
        roomName = intent.getExtras().getString("roomname");
        roomID = intent.getExtras().getString("masterid");
        minuteround = intent.getExtras().getString("minuteround");
        minuteRound2 = intent.getExtras().getString("minute_round_2");

        imv_activity_add_price_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle(roomName);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        mArray = new ArrayList<>();
        mArrayOld = new ArrayList<>();
        arrayTime = new String[5];
        arrayTime[0] = "10";
        arrayTime[1] = "20";
        arrayTime[2] = "30";
        arrayTime[3] = "60";
        arrayTime[4] = "720";


        // Loads the stored rows for this group id before the adapter is built, so in edit mode the
        // list starts with them.
        mArray = (ArrayList<PriceGroupDetailModel>) WorkWithDb.getInstance().getPriceGroupDetailByMasterId(roomID);

        // Runs before setAdapter and before the header views are used below. The header supplies
        // txtRoomName, spnMinuteround, tvMinuteround and llAdd, which would still be null if this
        // ran later.
        addHeader();
        addFooter();

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_round_time, arrayTime);
        spinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);

        mAdapter = new PriceItemRoomDetailAdapter(this, R.layout.item_price_room_detail, mArray);

        listview.setAdapter(mAdapter);
        // Removes the reported row from the working list and rebinds the adapter, so the list view
        // redraws without it.
        mAdapter.setListener(new PriceItemRoomDetailAdapter.OnRoleItemClickListener() {
            @Override
            public void onDeleteClick(int postion) {
                mArray.remove(postion);
                mAdapter.changeData(mArray);
                mAdapter.notifyDataSetChanged();

            }
        });

        txtRoomName.setText(""+roomName);
        // The first rounding value is parsed as a number and formatted for display; the second is
        // parsed to an integer before being shown.
        spnMinuteround.setText(GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(GetDataToCommunicate.parseStringToDouble(minuteround)));
        tvMinuteround.setText(""+GetDataToCommunicate.parseStringToIntDefaultZero(minuteRound2));

        // The header and footer add buttons do the same thing: append a blank row, then scroll it
        // into view.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
                autoScrollItem_ListView();

            }
        });
        footer_additem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addItem();
                autoScrollItem_ListView();

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the adapter's current list so that values typed into row views are both
                // validated and sent.
                mArray = (ArrayList<PriceGroupDetailModel>) mAdapter.getListdata();
                boolean isSave = true;

                // For each row, the checks run in order: price present, day of week present, and,
                // when hoursflg is "1", a valid time range. Most failures show one toast and stop
                // the loop. For example, hourfrom "10:00" and hourto "09:30" differ by minus 30
                // minutes, so that row is rejected as an invalid range.
                for (int i = 0; i < mArray.size(); i++) {
                    // This check fails only for an empty string. Concatenation turns a null price
                    // into "null", which counts as entered.
                    if ((""+mArray.get(i).getPrice()).equalsIgnoreCase("")) {
                        isSave = false;
                        CustomToast.customToast(getResources().getString(R.string.message_no_entered_price), AddPriceRoomActivity.this);
                        break;
                    } else if((""+mArray.get(i).getDayofweek()).equalsIgnoreCase("")){
                        isSave = false;
                        CustomToast.customToast(getResources().getString(R.string.message_no_select_day_apply), AddPriceRoomActivity.this);
                        break;
                    } else if (mArray.get(i).getHoursflg().equals("1")){

                        try{
                            Calendar c = Calendar.getInstance();
                            Date now = c.getTime();
                            Calendar calTo = Calendar.getInstance();
                            Date dateFrom = calTo.getTime();
                            // Only the first two parts of each value are used, so "08:15:00" would
                            // be read as 08:15. A value without a colon throws
                            // ArrayIndexOutOfBoundsException and lands in the catch below.
                            String[] separated_timeFrom =mArray.get(i).getHourfrom().split(":");
                            String[] separated_timeTo =mArray.get(i).getHourto().split(":");

                            // Both times are parsed on the same default date, so the difference
                            // compares times of day only. A range such as 22:00 to 02:00 therefore
                            // gives a negative difference.
                            Date time_from = new SimpleDateFormat("HH:mm").parse(""+separated_timeFrom[0]+":"+separated_timeFrom[1]);
                            Date time_to = new SimpleDateFormat("HH:mm").parse(""+separated_timeTo[0]+":"+separated_timeTo[1]);

                            Long gettime = time_to.getTime() - time_from.getTime();

                            // Equal times give zero and are rejected too, so the end time must be
                            // strictly later than the start.
                            if(gettime<=0){
                                isSave = false;
                                CustomToast.customToast(getResources().getString(R.string.message_invalid_time_apply), AddPriceRoomActivity.this);
                                break;
                            }
                        } catch (Exception e){
                            isSave = false;
                            CustomToast.customToast(getResources().getString(R.string.message_no_entered_time_apply), AddPriceRoomActivity.this);
                        }

                    }
                    // Runs for each row that reaches this point; when offline it shows a dialog,
                    // clears isSave and stops the loop.
                    if (!CheckingInternet.checkingInternet(AddPriceRoomActivity.this)) {
                        // Because this check sits inside the loop, an empty row list skips it
                        // entirely and the save goes ahead without it.
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add), getResources().getString(R.string.attention_dialog_title_netword_name));
                        isSave = false;
                        break;

                    }
                }

                // The name check runs after the row loop, so a row toast and this toast can both
                // appear. An empty name blocks the save whatever isSave holds.
                if((""+ txtRoomName.getText()).equalsIgnoreCase("")) {
                    CustomToast.customToast(getResources().getString(R.string.message_no_entered_group_room), AddPriceRoomActivity.this);

                } else {
                    if (isSave) {

                        // An empty roomID sends the rows to the create service; otherwise the
                        // existing id is sent for update. Exceptions thrown while building either
                        // request are caught and only printed.
                        if (roomID.equalsIgnoreCase("")) {
                            try {
                                sendDataToServer(mArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                editDataToServer(mArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }

            }
        });

        // Opens the number dialog seeded with the current text. The chosen number updates both the
        // visible value and the minuteround field that save sends.
        spnMinuteround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingTimeDialog timeDialog = new SettingTimeDialog(AddPriceRoomActivity.this);
                timeDialog.setListener(new SettingTimeDialog.OnNumberClickListener() {
                    @Override
                    public void onDoneClickListener(int number) {
                        spnMinuteround.setText(number + "");
                        minuteround =""+number;
                    }
                });
                timeDialog.show(spnMinuteround.getText().toString());
            }
        });
        // Works like the first rounding picker, but for minuteRound2 and its own text view.
        tvMinuteround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingTimeDialog timeDialog = new SettingTimeDialog(AddPriceRoomActivity.this);
                timeDialog.setListener(new SettingTimeDialog.OnNumberClickListener() {
                    @Override
                    public void onDoneClickListener(int number) {
                        tvMinuteround.setText(""+number);
                        minuteRound2 =""+number;
                    }
                });
                timeDialog.show(tvMinuteround.getText().toString());
            }
        });

        // In edit mode the rows are read from the database again and handed to the adapter.
        if (!roomID.equalsIgnoreCase("")) {

            setUpDataDetail();

        }

    }
    /**
     * List view positions count the header as position 0, so the last data row sits at position
     * mArray.size(). With three rows, position 3 is the third row, and it is scrolled to the top.
     */
    public void autoScrollItem_ListView() {
        if (mArray.size() > 0) {
            int lastElement = mArray.size();
            listview.setSelectionFromTop(lastElement, 0);
        }

    }
    /**
     * Posts the edited group to the update service: the top-level fields plus one "data[i][field]"
     * entry per row, e.g. the first row's price under "data[0][price]". The progress dialog stays
     * up until the asynchronous reply, and each reply branch cancels it.
     */
    private void editDataToServer(final ArrayList<PriceGroupDetailModel> mArray) throws Exception {
        dialogProgress = new ProgressDialog(this, getResources().getString(R.string.dialog_process_Changing));
        dialogProgress.showDialog();

        Long local_id = System.currentTimeMillis() / 1000;

        // The token and shop id come from the login preferences. A missing entry reaches the form
        // as the text "null" because of the string concatenation.
        SharedPreferences myShare = getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
        String account_id = myShare.getString("vn.mobitouch.login.id", null);
        String token = myShare.getString("vn.mobitouch.login.token", null);
        String shop_id = myShare.getString("vn.mobitouch.login.shop_id", null);
        Map<String, String> prepareData = new HashMap<>();
        prepareData.put("token", ""+token);
        prepareData.put("shop_id", ""+shop_id);
        prepareData.put("id", ""+roomID);
        prepareData.put("name", ""+ txtRoomName.getText());
        prepareData.put("minuteround", GetDataToCommunicate.convertObjectToString(minuteround));
        prepareData.put("minute_round_2", GetDataToCommunicate.convertObjectToString(minuteRound2));
        // With a null or empty list, only the top-level fields are sent.
        if (mArray != null) {
            for (int i = 0; i < mArray.size(); i++) {

                prepareData.put("data[" + i + "][local_id]", ""+ mArray.get(i).getLocal_id());
                prepareData.put("data[" + i + "][account_id]", ""+ mArray.get(i).getAccount_id());
                prepareData.put("data[" + i + "][account_name]", "" + mArray.get(i).getAccount_name());
                prepareData.put("data[" + i + "][dayofweek]", "" + mArray.get(i).getDayofweek());
                prepareData.put("data[" + i + "][hoursflg]", "" + mArray.get(i).getHoursflg());
                prepareData.put("data[" + i + "][hourfrom]", "" + mArray.get(i).getHourfrom());
                prepareData.put("data[" + i + "][hourto]", "" + mArray.get(i).getHourto());
                prepareData.put("data[" + i + "][calculatortype]", "" + mArray.get(i).getCalculatortype());
                prepareData.put("data[" + i + "][price]", "" + mArray.get(i).getPrice());
                prepareData.put("data[" + i + "][time_count_day_price]", "" + mArray.get(i).getTimeCountDayPrice());
                prepareData.put("data[" + i + "][distance_time]", "" + mArray.get(i).getDistanceTime());
            }

        }
        PriceGroupUpdateService process = new PriceGroupUpdateService();
        process.run(prepareData);
        Call<PriceGroupResultModel> callback = process.getCallback();


        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers these
        // callbacks on the main thread. That is why they can show dialogs and close the screen
        // directly.
        callback.enqueue(new Callback<PriceGroupResultModel>() {
            @Override
            public void onResponse(Call<PriceGroupResultModel> call, Response<PriceGroupResultModel> response) {
                PriceGroupResultModel result = response.body();
                // A missing body or a non-2xx status is reported with the same network message as
                // a transport failure.
                if (result == null || !response.isSuccessful()) {
                    AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add), getResources().getString(R.string.attention_dialog_title_netword_name));
                    dialogProgress.cancelDialog();
                } else {

                    // Only a status of "success", in any letter case, rewrites local data. Any
                    // other status shows the server's message and keeps the screen open.
                    if ((""+result.getStatus()).equalsIgnoreCase("success")){
                        // The stored master for this id is loaded and overwritten field by field
                        // with the server's values, then written back with an update.
                        PriceGroupMasterModel priceGroupMasterModel = WorkWithDb.getInstance().getPriceGroupMasterID(roomID);
                        priceGroupMasterModel.setMaster_id(result.getData().getId());
                        priceGroupMasterModel.setName(result.getData().getName());
                        priceGroupMasterModel.setInvalid(result.getData().getInvalid());
                        priceGroupMasterModel.setLocal_id(result.getData().getLocal_id());
                        priceGroupMasterModel.setShop_id(result.getData().getShop_id());
                        priceGroupMasterModel.setLastupdate(result.getData().getLastupdate());
                        priceGroupMasterModel.setRegdate(result.getData().getRegdate());
                        priceGroupMasterModel.setMinuteround(result.getData().getMinuteround());
                        priceGroupMasterModel.setMinuteRound2(GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getMinuteRound2()));

                        update_PriceRoomMaster(priceGroupMasterModel);


                        // All stored detail rows of the group are deleted before the reply's rows
                        // are inserted, so the local list ends up holding exactly the rows in the
                        // reply. Reading them first by roomID keeps the new inserts out of the
                        // deletion.
                        mArrayOld = (ArrayList<PriceGroupDetailModel>) WorkWithDb.getInstance().getPriceGroupDetailByMasterId(roomID);
                        for (int i = 0; i < mArrayOld.size(); i++) {
                            PriceGroupDetailModel priceGroupDetailModel = mArrayOld.get(i);
                            delete_PriceRoomDetail(priceGroupDetailModel);
                        }

                        for (int i = 0; i < result.getData().getShopPriceGroupDetail().size(); i++) {
                            PriceGroupDetailModel priceGroupDetailModel = new PriceGroupDetailModel();

                            // The server's id string becomes the numeric local key through
                            // Long.parseLong, which throws NumberFormatException on a non-numeric
                            // id. The same string is also kept as detail_id.
                            priceGroupDetailModel.setId(Long.parseLong(result.getData().getShopPriceGroupDetail().get(i).getId()));
                            priceGroupDetailModel.setPricegroup_masterid(result.getData().getShopPriceGroupDetail().get(i).getPricegroup_masterid());
                            priceGroupDetailModel.setDetail_id(result.getData().getShopPriceGroupDetail().get(i).getId());
                            priceGroupDetailModel.setLocal_id(result.getData().getShopPriceGroupDetail().get(i).getLocal_id());
                            priceGroupDetailModel.setShop_id(result.getData().getShopPriceGroupDetail().get(i).getShop_id());

                            priceGroupDetailModel.setAccount_id(result.getData().getShopPriceGroupDetail().get(i).getAccount_id());
                            priceGroupDetailModel.setAccount_name(result.getData().getShopPriceGroupDetail().get(i).getAccount_name());

                            priceGroupDetailModel.setDayofweek(result.getData().getShopPriceGroupDetail().get(i).getDayofweek());
                            priceGroupDetailModel.setHoursflg(result.getData().getShopPriceGroupDetail().get(i).getHoursflg());
                            priceGroupDetailModel.setHourfrom(result.getData().getShopPriceGroupDetail().get(i).getHourfrom());
                            priceGroupDetailModel.setHourto(result.getData().getShopPriceGroupDetail().get(i).getHourto());
                            priceGroupDetailModel.setCalculatortype(result.getData().getShopPriceGroupDetail().get(i).getCalculatortype());
                            priceGroupDetailModel.setPrice(result.getData().getShopPriceGroupDetail().get(i).getPrice());
                            priceGroupDetailModel.setLastupdate(result.getData().getShopPriceGroupDetail().get(i).getLastupdate());
                            priceGroupDetailModel.setInvalid(result.getData().getShopPriceGroupDetail().get(i).getInvalid());
                            priceGroupDetailModel.setRegdate(result.getData().getShopPriceGroupDetail().get(i).getRegdate());
                            priceGroupDetailModel.setTimeCountDayPrice(result.getData().getShopPriceGroupDetail().get(i).getTimeCountDayPrice());
                            priceGroupDetailModel.setDistanceTime(GetDataToCommunicate.parseStringToLong(result.getData().getShopPriceGroupDetail().get(i).getDistanceTime()));

                            insert_PriceRoomDetail(priceGroupDetailModel);

                        }
                        // Tells the calling screen that the group changed before this one closes.
                        AddPriceRoomActivity.this.setResult(Activity.RESULT_OK);
                        onBackPressed();
                    } else {
                        AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add), ""+result.getMessage());
                    }
                    if(dialogProgress!=null) dialogProgress.cancelDialog();
                    return;
                }
            }

            @Override
            public void onFailure(Call<PriceGroupResultModel> call, Throwable t) {
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add), getResources().getString(R.string.attention_dialog_title_netword_name));
                dialogProgress.cancelDialog();
            }
        });
    }

    private void delete_PriceRoomDetail(PriceGroupDetailModel priceGroupDetailModel) {
        WorkWithDb.getInstance().delete(priceGroupDetailModel);
    }

    /**
     * Posts a new group to the create service with the same per-row "data[i][field]" keys as the
     * update, but with no id. Instead, the current epoch second goes out as the group's local_id.
     */
    private void sendDataToServer(final ArrayList<PriceGroupDetailModel> mArray) throws Exception {

        dialogProgress = new ProgressDialog(this, getResources().getString(R.string.dialog_process_initializing));
        dialogProgress.showDialog();


        // Integer division drops the milliseconds, e.g. 1234567 ms gives 1234.
        Long local_id_master = System.currentTimeMillis() / 1000;

        SharedPreferences myShare = getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE);
        String account_id = myShare.getString("vn.mobitouch.login.id", null);
        String token = myShare.getString("vn.mobitouch.login.token", null);
        String shop_id = myShare.getString("vn.mobitouch.login.shop_id", null);
        Map<String, String> prepareData = new HashMap<>();
        prepareData.put("token", ""+token);
        prepareData.put("shop_id", ""+shop_id);
        prepareData.put("name", ""+ txtRoomName.getText());
        prepareData.put("minuteround", GetDataToCommunicate.convertObjectToString(minuteround));
        prepareData.put("minute_round_2", GetDataToCommunicate.convertObjectToString(minuteRound2));
        prepareData.put("local_id", ""+local_id_master);

        for (int i = 0; i < mArray.size(); i++) {

            prepareData.put("data[" + i + "][local_id]", ""+ mArray.get(i).getLocal_id());
            prepareData.put("data[" + i + "][account_id]", ""+ mArray.get(i).getAccount_id());
            prepareData.put("data[" + i + "][account_name]", "" + mArray.get(i).getAccount_name());
            prepareData.put("data[" + i + "][dayofweek]", "" + mArray.get(i).getDayofweek());

            prepareData.put("data[" + i + "][hoursflg]", "" + mArray.get(i).getHoursflg());
            prepareData.put("data[" + i + "][hourfrom]", "" + mArray.get(i).getHourfrom());
            prepareData.put("data[" + i + "][hourto]", "" + mArray.get(i).getHourto());

            prepareData.put("data[" + i + "][calculatortype]", "" + mArray.get(i).getCalculatortype());
            prepareData.put("data[" + i + "][price]", "" + mArray.get(i).getPrice());
            prepareData.put("data[" + i + "][time_count_day_price]", "" + mArray.get(i).getTimeCountDayPrice());
            prepareData.put("data[" + i + "][distance_time]", "" + mArray.get(i).getDistanceTime());
        }

        PriceGroupCreateService process = new PriceGroupCreateService();
        process.run(prepareData);
        Call<PriceGroupResultModel> callback = process.getCallback();


        callback.enqueue(new Callback<PriceGroupResultModel>() {
            @Override
            public void onResponse(Call<PriceGroupResultModel> call, Response<PriceGroupResultModel> response) {
                PriceGroupResultModel result = response.body();
                // Unlike the update path, an empty or unsuccessful reply shows a toast here rather
                // than a dialog.
                if (result == null || !response.isSuccessful()) {
                    CustomToast.customToast("Upate failed: Json is empty", AddPriceRoomActivity.this);
                    dialogProgress.cancelDialog();
                } else {

                    if ((""+result.getStatus()).equalsIgnoreCase("success")){

                        // A new master record is built from the reply, its numeric key parsed from
                        // the server id, and inserted. The detail rows follow with the same field
                        // mapping the update path uses.
                        PriceGroupMasterModel priceGroupMasterModel = new PriceGroupMasterModel();
                        priceGroupMasterModel.setId(Long.parseLong(result.getData().getId()));
                        priceGroupMasterModel.setMaster_id(result.getData().getId());
                        priceGroupMasterModel.setName(result.getData().getName());
                        priceGroupMasterModel.setInvalid(result.getData().getInvalid());
                        priceGroupMasterModel.setLocal_id(result.getData().getLocal_id());
                        priceGroupMasterModel.setShop_id(result.getData().getShop_id());
                        priceGroupMasterModel.setLastupdate(result.getData().getLastupdate());
                        priceGroupMasterModel.setRegdate(result.getData().getRegdate());
                        priceGroupMasterModel.setMinuteround(result.getData().getMinuteround());
                        priceGroupMasterModel.setMinuteRound2((GetDataToCommunicate.parseStringToIntDefaultZero(result.getData().getMinuteRound2())));

                        insert_PriceRoomMaster(priceGroupMasterModel);

                        for (int i = 0; i < result.getData().getShopPriceGroupDetail().size(); i++) {
                            PriceGroupDetailModel priceGroupDetailModel = new PriceGroupDetailModel();

                            priceGroupDetailModel.setId(Long.parseLong(result.getData().getShopPriceGroupDetail().get(i).getId()));
                            priceGroupDetailModel.setPricegroup_masterid(result.getData().getShopPriceGroupDetail().get(i).getPricegroup_masterid());
                            priceGroupDetailModel.setDetail_id(result.getData().getShopPriceGroupDetail().get(i).getId());
                            priceGroupDetailModel.setLocal_id(result.getData().getShopPriceGroupDetail().get(i).getLocal_id());
                            priceGroupDetailModel.setShop_id(result.getData().getShopPriceGroupDetail().get(i).getShop_id());

                            priceGroupDetailModel.setAccount_id(result.getData().getShopPriceGroupDetail().get(i).getAccount_id());
                            priceGroupDetailModel.setAccount_name(result.getData().getShopPriceGroupDetail().get(i).getAccount_name());

                            priceGroupDetailModel.setDayofweek(result.getData().getShopPriceGroupDetail().get(i).getDayofweek());
                            priceGroupDetailModel.setHoursflg(result.getData().getShopPriceGroupDetail().get(i).getHoursflg());
                            priceGroupDetailModel.setHourfrom(result.getData().getShopPriceGroupDetail().get(i).getHourfrom());
                            priceGroupDetailModel.setHourto(result.getData().getShopPriceGroupDetail().get(i).getHourto());
                            priceGroupDetailModel.setCalculatortype(result.getData().getShopPriceGroupDetail().get(i).getCalculatortype());
                            priceGroupDetailModel.setPrice(result.getData().getShopPriceGroupDetail().get(i).getPrice());
                            priceGroupDetailModel.setLastupdate(result.getData().getShopPriceGroupDetail().get(i).getLastupdate());
                            priceGroupDetailModel.setInvalid(result.getData().getShopPriceGroupDetail().get(i).getInvalid());
                            priceGroupDetailModel.setRegdate(result.getData().getShopPriceGroupDetail().get(i).getRegdate());
                            priceGroupDetailModel.setTimeCountDayPrice(result.getData().getShopPriceGroupDetail().get(i).getTimeCountDayPrice());
                            priceGroupDetailModel.setDistanceTime(GetDataToCommunicate.parseStringToLong(result.getData().getShopPriceGroupDetail().get(i).getDistanceTime()));

                            insert_PriceRoomDetail(priceGroupDetailModel);

                        }
                        AddPriceRoomActivity.this.setResult(Activity.RESULT_OK);
                        onBackPressed();
                    } else {
                        CustomToast.customToast(""+result.getMessage(), AddPriceRoomActivity.this);
                    }

                    // Cancels the dialog after both the success and the server-error branch.
                    dialogProgress.cancelDialog();
                }
            }

            // A transport failure closes the progress dialog and shows a network message.
            @Override
            public void onFailure(Call<PriceGroupResultModel> call, Throwable t) {
                String message = "" + t.getMessage();
                AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add), getResources().getString(R.string.attention_dialog_title_netword_name));
                dialogProgress.cancelDialog();
            }
        });
    }

    /**
     * These helpers pass records straight to the shared WorkWithDb instance; the reply handlers
     * use the insert, update and delete ones.
     */
    private void insert_PriceRoomMaster(PriceGroupMasterModel addpriceroom) {
        WorkWithDb.getInstance().insert(addpriceroom);
    }

    private void insert_PriceRoomDetail(PriceGroupDetailModel addPriceroomdetail) {
        WorkWithDb.getInstance().insert(addPriceroomdetail);
    }

    private void update_PriceRoomMaster(PriceGroupMasterModel priceGroupMasterModel) {
        WorkWithDb.getInstance().update(priceGroupMasterModel);
    }

    private void update_PriceRoomDetail(PriceGroupDetailModel priceGroupDetailModel) {
        WorkWithDb.getInstance().update(priceGroupDetailModel);
    }

    /**
     * Reloads the group's rows from the database and rebinds the adapter. A null result leaves the
     * current list in place.
     */
    private void setUpDataDetail() {
        mArray = (ArrayList<PriceGroupDetailModel>) WorkWithDb.getInstance().getPriceGroupDetailByMasterId(roomID);
        if (mArray != null) {

            mAdapter.changeData(mArray);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Inflates the header with listview as parent for layout params but without attaching it, then
     * adds it as a list header. Its currency label is filled from the app's setting.
     */
    private void addHeader() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.header_view_pricegroup, listview, false);

        spnMinuteround = header.findViewById(R.id.header_pricegroup_spn_time);
        tvMinuteround = header.findViewById(R.id.tv_round_time);
        llAdd = header.findViewById(R.id.header_pricegroup_add);
        txtRoomName = header.findViewById(R.id.header_pricegroup_roomname);
        TextView currency_symbol_default = header.findViewById(R.id.tv_currency_symbol_default);
        currency_symbol_default.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
        listview.addHeaderView(header);
    }

    /**
     * The footer's add button is the second way to append a row, next to the header's button.
     */
    private void addFooter() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View iFooter = inflater.inflate(R.layout.footer_view_pricegroup, listview, false);
        footer_additem = iFooter.findViewById(R.id.footer_add);
        listview.addFooterView(iFooter);
    }


    /**
     * Walks the view tree recursively, visiting each child of every group. Each view that is not
     * an EditText hides the keyboard when touched, and returning false lets the touch continue to
     * its normal handlers.
     */
    public void setupUIKeyboard(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(AddPriceRoomActivity.this);
                    return false;
                }

            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUIKeyboard(innerView);
            }
        }
    }
 /**
  * Hides the soft keyboard using the window token of the view that currently has focus.
  */
 public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Appends a blank row: epoch seconds as local_id, the shop id from the login preferences,
     * calculatortype "1", hoursflg "0", dayofweek ",0" and an empty price. The save check rejects
     * that price until one is typed. Two rows added within the same second get the same local_id.
     */
    private void addItem() {
        Long local_id = System.currentTimeMillis() / 1000;

        SharedPreferences shared = getSharedPreferences("vn.mobitouch.login",MODE_PRIVATE);
        String shopId = shared.getString("vn.mobitouch.login.shop_id", null);
        // Reads the adapter's list first, so rows edited on screen are kept when the new row is
        // added.
        mArray = (ArrayList<PriceGroupDetailModel>) mAdapter.getListdata();
        PriceGroupDetailModel model = new PriceGroupDetailModel();
        model.setLocal_id(local_id+"");
        model.setShop_id(shopId);

        model.setCalculatortype("1");
        model.setHoursflg("0");
        model.setDayofweek(",0");
        model.setPrice("");

        // The user name and id are read through SharedPreferenceManage from the same login
        // preferences file that this method reads the shop id from directly.
        String account_name = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username");
        String account_id = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");

        model.setAccount_name(account_name);
        model.setAccount_id(account_id);


        mArray.add(model);
        mAdapter.changeData(mArray);
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<PriceGroupDetailModel> getmArrayChange() {
        return mArrayChange;
    }


    public void setmArrayChange(ArrayList<PriceGroupDetailModel> mArrayChange) {
        this.mArrayChange = mArrayChange;
    }
    /**
     * Hides the footer add button when the count is below 2 and shows it otherwise: 1 hides it, 2
     * shows it.
     */
    public void showFooter(int data) {
        if (data < 2) {
            footer_additem.setVisibility(View.GONE);
        } else {
            footer_additem.setVisibility(View.VISIBLE);
        }

    }
}
