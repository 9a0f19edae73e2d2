/*
 * Lets the user edit note suggestions grouped by category. Suggestions are read as category JSON
 * from shared preferences and flattened into display rows for the RecyclerView: header rows, which
 * the code marks with type 1, each followed by its note rows. Add and remove actions edit these
 * rows in place and set the needSave and needUpdataOnServer flags. On leaving, onBackPressed
 * rebuilds the nested category list from the rows, writes its JSON to preferences if needSave is
 * set, and posts it with the shop's name and description if needUpdataOnServer is set. Refresh
 * replaces the rows with the server's hint notes, and upload posts the current rows at once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategorySuggestion;
import vn.valbetia.servicehour.data.local.model.ItemListSuggestion;
import vn.valbetia.servicehour.data.local.model.ItemSuggestion;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterNoteSuggestion;
import vn.valbetia.servicehour.presentation.view.fragment.BottomDialogAddNote;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class SuggestionNoteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list_suggestion)
    RecyclerView rvListSuggestion;

    /**
     * The adapter wraps this same listSuggestion instance, so every change to the list must be
     * followed by a notify call before the RecyclerView redraws.
     */
    AdapterNoteSuggestion adapterNoteSuggestion;
    /**
     * Order matters: each header row is followed directly by its notes, and getPositionCategory,
     * convertDataOnList and the remove handler all rely on that layout.
     */
    ArrayList<ItemListSuggestion> listSuggestion;
    /**
     * Holds the JSON last read from or written to preferences. onBackPressed uploads this value,
     * and every handler that sets needUpdataOnServer also sets needSave, so the upload sends rows
     * that were just serialized.
     */
    private String jsonData;
    /**
     * resultRefresh carries the refresh outcome to onPostExecute. needUpdataOnServer marks edits
     * not yet sent and is cleared only by a successful upload response. needSave marks rows to
     * write to preferences on leaving and is not reset anywhere in this class.
     */
    Boolean resultRefresh = false,needUpdataOnServer = false,needSave = false;

    /**
     * Returns an intent with no extras; the screen loads all of its data from preferences.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SuggestionNoteActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_note);
        ButterKnife.bind(this);

        // setControl has to run before importData, because importData adds to the list and
        // notifies the adapter that setControl creates.
        initToolbar();
        setControl();
        importData();
        setEvent();
    }

    private void importData() {
        // load saved suggestions from shared preferences
        jsonData = SharedPreferenceManage.getInstance().getString("SHARED_HINT_NOTE");
        // A null or empty string leaves the list empty. A string that fails to parse also adds no
        // rows, because parseJsonToListObject then returns an empty list.
        if (!TextUtils.isEmpty(jsonData)) {
            ArrayList<CategorySuggestion> list = parseJsonToListObject(jsonData);
            listSuggestion.addAll(convertData(list));
            adapterNoteSuggestion.notifyDataSetChanged();
        }
        adapterNoteSuggestion.notifyDataSetChanged();
    }

    /**
     * Parses a JSON array of categories with the shared parser. A null result (Gson returns null
     * for null input) or any exception gives an empty list, so callers never get null.
     */
    public static ArrayList<CategorySuggestion> parseJsonToListObject(String json){
        try {
            ArrayList<CategorySuggestion> listSuggestion = GsonUtils.getParser().fromJson(json,
                    new TypeToken<ArrayList<CategorySuggestion>>(){}.getType());
            if (listSuggestion == null) listSuggestion = new ArrayList<>();
            return listSuggestion;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void setControl() {
        listSuggestion = new ArrayList<>();
        adapterNoteSuggestion = new AdapterNoteSuggestion(SuggestionNoteActivity.this, listSuggestion);
        // Vertical and not reversed, so rows appear in list order with each header above its
        // notes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SuggestionNoteActivity.this, OrientationHelper.VERTICAL, false);
        rvListSuggestion.setLayoutManager(linearLayoutManager);
        rvListSuggestion.setAdapter(adapterNoteSuggestion);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_action_sugesstion_note, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns true at the end for every id, including ids not handled here.
        switch (item.getItemId()) {
            case R.id.add_note:
                // Here the dialog lets the user choose the category. The listener is attached
                // after show and receives the category id, the category name and the note text.
                final BottomDialogAddNote dialog = new BottomDialogAddNote();
                dialog.show(getSupportFragmentManager(), dialog.getTag());
                dialog.setOnClickedListener(new BottomDialogAddNote.OnClickedListener() {
                    @Override
                    public void onClick(int idCategory, String contentCategory, String contentNote) {
                        needUpdataOnServer = true;
                        needSave = true;
                        int position = getPositionCategory(idCategory);
                        // An unknown category id appends a header and a note at the end. For
                        // example, with 5 rows the new rows land at 5 and 6, and
                        // notifyItemRangeInserted(5, 2) covers them.
                        if (position == -1) {
                            listSuggestion.add(new ItemListSuggestion(1, idCategory, contentCategory));
                            listSuggestion.add(new ItemListSuggestion(contentNote));
                            adapterNoteSuggestion.notifyItemRangeInserted(listSuggestion.size() - 2, 2);
                        } else {
                            // For a known category the note goes right after its header, so the
                            // newest note is listed first. For example, a header at 3 puts the new
                            // note at 4.
                            listSuggestion.add(position + 1, new ItemListSuggestion(contentNote));
                            adapterNoteSuggestion.notifyItemInserted(position + 1);
                            adapterNoteSuggestion.notifyItemRangeChanged(position, listSuggestion.size() - 1);
                        }
                    }
                });
                break;

            case R.id.refresh:
                new AsyncTask<Boolean, Void, Boolean>() {

                    @Override
                    protected Boolean doInBackground(Boolean... params) {

                        // The request carries the token and the shop id stored in preferences,
                        // which is the same id that updataServer sends.
                        Map<String, String> map = new HashMap<>();
                        map.put("token", GetDataToCommunicate.returnToken());
                        map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.shop_id"));

                        RepositoryShopInfo.getInstance().getShopInfo2(map, new DataSourceShopInfo.OnGetShopInfo() {
                            @Override
                            public void onSuccess(ResultShopInfor result) {

                                // On success the server's hint-notes JSON replaces all rows. The
                                // adapter is not notified in this callback; that is left to
                                // onPostExecute.
                                ArrayList<CategorySuggestion> list = parseJsonToListObject(result.getData().getHintNotes());
                                listSuggestion.clear();
                                listSuggestion.addAll(convertData(list));
                                resultRefresh = true;
                            }

                            @Override
                            public void onFail() {
                                resultRefresh = false;
                            }
                        });
                        // This return value is not read; onPostExecute decides from the
                        // resultRefresh field.
                        return false;
                    }

                    @Override
                    protected void onPostExecute(Boolean aBoolean) {
                        super.onPostExecute(aBoolean);
                        if (resultRefresh) {
                            adapterNoteSuggestion.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(), "Succeeded!", Toast.LENGTH_SHORT).show();
                            // Refresh is the only action that sets needSave without
                            // needUpdataOnServer, so reloaded rows are saved locally on leaving
                            // but are not uploaded.
                            needSave = true;
                        } else {
                            Toast.makeText(getApplicationContext(), "Failure!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;

            case R.id.menu_upload:
                // Upload serializes the current rows directly, whatever needSave holds, and does
                // not write to preferences.
                updataServer(parseObjectToJson(convertDataOnList(listSuggestion)));
                break;

            case android.R.id.home:
                // The toolbar Up arrow goes through the same check as the hardware back key.
                actionAlert();
                break;
        }

        return true;
    }

    /**
     * If there are unsent changes and no connection, the user is asked first. Continue leaves
     * anyway: onBackPressed still saves locally, and updataServer then shows its no-connection
     * toast. In every other case the screen is left directly.
     */
    public void actionAlert() {
        if (needUpdataOnServer) {
            if (!CheckingInternet.checkingInternet(this)) {
                AlertDialog.Builder alertErrorConnect = new AlertDialog.Builder(this);
                alertErrorConnect.setTitle(getString(R.string.title_dialog_alert_not_internet))
                        .setMessage(getString(R.string.message_dialog_alert_not_internet));
                alertErrorConnect.setPositiveButton(getString(R.string.text_button_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                alertErrorConnect.setNegativeButton(getString(R.string.text_button_cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only marks the builder cancelable. The button click closes the
                        // dialog and the user stays on the screen.
                        alertErrorConnect.setCancelable(true);
                    }
                });
                alertErrorConnect.show();
            }else {
                onBackPressed();
            }
        }else {//neu shop ko co thay doi gi ca.
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed so that it always goes through actionAlert. Key repeats while back is
        // held are ignored, and returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                actionAlert();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flattens categories into display rows: a type-1 header with the category id and name, then
     * one row per note, in order. For example, category A with notes a1 and a2 plus category B
     * with note b1 gives 5 rows: A, a1, a2, B, b1.
     */
    public ArrayList<ItemListSuggestion> convertData(ArrayList<CategorySuggestion> listSuggestion) {
        ArrayList<ItemListSuggestion> list = new ArrayList<>();
        for (int i = 0; i < listSuggestion.size(); i++) {
            list.add(new ItemListSuggestion(1, listSuggestion.get(i).getIdCategory(), listSuggestion
                    .get(i)
                    .getCategoryName()));
            for (int j = 0; j < listSuggestion.get(i).getListItem().size(); j++) {
                list.add(new ItemListSuggestion(listSuggestion.get(i).getListItem().get(j).getSuggestionContent()));
            }
        }
        return list;
    }

    /**
     * Rebuilds categories from the rows, which must start with a header, as convertData produces.
     * Each header after the first closes the previous category with its collected notes. The last
     * category is added when the final row is a note. For example, rows A, a1, B, b1, b2 give
     * A[a1] and B[b1, b2].
     */
    public ArrayList<CategorySuggestion> convertDataOnList(ArrayList<ItemListSuggestion> listSuggestion) {
        ArrayList<CategorySuggestion> list = new ArrayList<>();
        // check stays true until the first header is seen; that first header opens a category
        // without closing one.
        Boolean check = true;
        CategorySuggestion category = null;
        ArrayList<ItemSuggestion> listItemNote = null;

        for (int i = 0; i < listSuggestion.size(); i++) {
            ItemListSuggestion item = listSuggestion.get(i);
            if (item.getType() != 0) {//item type category
                if (!check) {//not check category
                    category.setListItem(listItemNote);
                    list.add(category);
                    category = new CategorySuggestion(item.getIdCategory(), item.getContentSuggest());
                    listItemNote = new ArrayList<>();
                } else {//check category
                    category = new CategorySuggestion(item.getIdCategory(), item.getContentSuggest());
                    check = false;
                    listItemNote = new ArrayList<>();

                }
            } else {//item type note
                listItemNote.add(new ItemSuggestion(item.getContentSuggest()));
                if (i == listSuggestion.size() - 1) {
                    category.setListItem(listItemNote);
                    list.add(category);
                }
            }
        }
        return list;
    }

    /**
     * Returns the index of the first header whose category id matches, or -1 if none does. Only
     * type-1 rows are compared, so note rows never match.
     */
    public int getPositionCategory(int idCategory) {
        int position = -1;
        for (int i = 0; i < listSuggestion.size(); i++) {
            if (listSuggestion.get(i).getType() == 1) {
                if (listSuggestion.get(i).getIdCategory() == idCategory) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public void initToolbar() {
        // Enabling the Up arrow is what routes android.R.id.home to onOptionsItemSelected and so
        // to actionAlert.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_setting_suggestion_note));
    }

    @Override
    public void onBackPressed() {
        // save changed data in shared preferences
        if (needSave) {
            // The rows are converted back to nested categories before storing, so the saved JSON
            // has the same shape that importData parses.
            jsonData = parseObjectToJson(convertDataOnList(listSuggestion));
            SharedPreferenceManage.getInstance().putString("SHARED_HINT_NOTE", jsonData);
        }
        if (needUpdataOnServer) {
            // The upload starts as the activity finishes; its callback shows toasts through this
            // activity.
            updataServer(jsonData);
        }
        super.onBackPressed();
    }

    public String parseObjectToJson(ArrayList<CategorySuggestion> listSuggestion){
        // Uses a plain Gson rather than the GsonUtils parser that reads this JSON back.
        Gson gson = new Gson();
        String jsonSuggestion = gson.toJson(listSuggestion);
        return jsonSuggestion;
    }

    public void setEvent() {
        adapterNoteSuggestion.setOnItemClickedListener(new AdapterNoteSuggestion.OnItemClickedListener() {
            @Override
            public void onItemClick(int typeClick, final int position) {
                if (typeClick == AdapterNoteSuggestion.TYPE_BUTTON_REMOVE) {
                    // removing the only note of a category also removes the category header
                    if (listSuggestion.get(position - 1).getType() == 1
                            && (listSuggestion.size() - 1 == position || listSuggestion.get(position + 1).getType() == 1)) {
                        // The note is removed first, then the header at position - 1; the reverse
                        // order would shift the note down to position - 1. For example, with rows
                        // A, a1, B and a1 at 1, remove(1) then remove(0) leaves B.
                        listSuggestion.remove(position);
                        listSuggestion.remove(position - 1);
                        adapterNoteSuggestion.notifyDataSetChanged();
                        needUpdataOnServer = true;
                        needSave = true;
                    } else {
                        // The category still has other notes, so only this row goes and the header
                        // stays.
                        listSuggestion.remove(position);
                        adapterNoteSuggestion.notifyItemRemoved(position);
                        adapterNoteSuggestion.notifyItemRangeChanged(position, listSuggestion.size() - 1);
                        needUpdataOnServer = true;
                        needSave = true;
                    }
                } else if (AdapterNoteSuggestion.TYPE_BUTTON_ADD == typeClick) {
                    BottomDialogAddNote dialog = new BottomDialogAddNote();
                    // The dialog is preset with the category id of the tapped row.
                    dialog.setPositionCategory(listSuggestion.get(position).getIdCategory());
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                    dialog.setOnClickedListener(new BottomDialogAddNote.OnClickedListener() {
                        @Override
                        public void onClick(int idCategory, String contentCategory, String contentNote) {
                            needUpdataOnServer = true;
                            needSave = true;
                            // Same insertion rules as the toolbar add action; this local position
                            // shadows the tapped row's position parameter.
                            int position = getPositionCategory(idCategory);
                            if (position == -1) {
                                listSuggestion.add(new ItemListSuggestion(1, idCategory, contentCategory));
                                listSuggestion.add(new ItemListSuggestion(contentNote));
                                adapterNoteSuggestion.notifyItemRangeInserted(listSuggestion.size() - 2, 2);
                            } else {
                                listSuggestion.add(position + 1, new ItemListSuggestion(contentNote));
                                adapterNoteSuggestion.notifyItemInserted(position + 1);
                                adapterNoteSuggestion.notifyItemRangeChanged(position, listSuggestion.size() - 1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the shop id, the token, the shop's locally stored name and description, and the given
     * hint-notes JSON. Without a connection it only shows a toast and leaves needUpdataOnServer
     * unchanged.
     */
    public void updataServer(String jsonData) {
        if (CheckingInternet.checkingInternet(SuggestionNoteActivity.this)) {
            Map<String, String> post = new HashMap<>();
            // The shop record is read from the local database by the stored shop id, so the upload
            // resends the current name and description along with the notes.
            ShopModel shop = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                    "vn.mobitouch.login.shop_id"));
            post.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
                    "vn.mobitouch.login.shop_id"));
            post.put("token", GetDataToCommunicate.returnToken(SuggestionNoteActivity.this));
            post.put("shop_name", shop.getName());
            post.put("shop_description", shop.getShop_description());
            post.put("hint_notes", jsonData);
            GetShopInformation getShopInformation = new GetShopInformation();
            getShopInformation.runUpdate(post);
            getShopInformation.getUpdateShopServerModelCallback().enqueue(new Callback<UpdateShopServerModel>() {
                @Override
                public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                    // Network or conversion failures show the upload-error toast and keep
                    // needUpdataOnServer set.
                    CustomToast.customToast(getString(R.string.notify_upload_error), SuggestionNoteActivity.this);
                }

                @Override
                public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                    // A response outside the 2xx range shows nothing and keeps needUpdataOnServer
                    // set; only a successful response clears it.
                    if (!response.isSuccessful()) return;
                    CustomToast.customToast(getString(R.string.notify_upload_succeed), SuggestionNoteActivity.this);
                    needUpdataOnServer = false;
                }
            });
        } else {
            CustomToast.customToast(getString(R.string.notify_no_internet_to_upload),this);
        }
    }
}
