/*
 * Keeps the in-memory tag list for the tag-note screen and syncs it with the server and the local
 * cache. Add, edit and remove first change listDataTagCurrent, serialise the whole list to a JSON
 * array and pass it to actionUploadServer. Only a successful upload writes that JSON to the
 * "Key_Data_Tag_Note" cache; otherwise the list is rebuilt from the cache. refreshData instead
 * downloads the shop information and replaces both cache and list with its tag string. Results
 * reach the screen through the view interface, which redraws rows and shows toasts.
 */
package vn.valbetia.servicehour.presentation.features.tag_note;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultShopInfor;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.dialog.AddTagDialogFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class TagNoteActivityPresenter implements TagNoteActivityContract.TagNoteActivityContractPresenter{
    // Kind of change being uploaded, decides the view update after success
    private static final int CODE_ADD = 1;
    private static final int CODE_EDIT = 2;
    private static final int CODE_DELETE = 3;

    private Context mContext;
    private FragmentManager fragmentManager;
    private TagNoteActivityContract.TagNoteActivityView mView;
    /**
     * Add, edit, remove, refresh and restore all change this list in place (add, set, remove,
     * clear) instead of replacing the object the activity was given.
     */
    private List<String> listDataTagCurrent;

    public TagNoteActivityPresenter(Context context, FragmentManager fragmentManager,
                                    TagNoteActivityContract.TagNoteActivityView view) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.mView = view;
        listDataTagCurrent = new ArrayList<>();
    }

    /**
     * A null result, as Gson gives for an empty string, and any parse error both become an empty
     * mutable list, so callers can addAll without null checks; for example ["vip","late"] gives
     * [vip, late].
     */
    public static List<String> parseJsonTagToList(String json){
        try {
            Type type = new TypeToken<List<String>>() {}.getType();
            List<String> list = GsonUtils.getParser().fromJson(json, type);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e){
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Uses a fresh Gson, so [vip, late] becomes ["vip","late"] and an empty list becomes []; an
     * empty result would be replaced by a single space.
     */
    public static String parseListTagToJson(List<String> listTag) {
        String jsonString = new Gson().toJson(listTag);
        if (TextUtils.isEmpty(jsonString)) jsonString = " ";
        return jsonString;
    }

    /**
     * Sends the complete serialised list, not a change. Callers have already changed the in-memory
     * list before this runs. Without network, or when the upload fails, a toast is shown and the
     * list goes back to the cached one, so it matches the rows and the cache again.
     */
    private void actionUploadServer(String listTag, int position, int code){
        // Loading is shown only when a request is actually sent, so the offline branch has no
        // spinner to stop.
        if (CheckingInternet.checkingInternet(mContext)) {
            mView.showLoading();
            Map<String, String> mapData = new HashMap<>();
            mapData.put("token", GetDataToCommunicate.returnToken(mContext));
            mapData.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
            mapData.put("list_tag_note", listTag);
            GetShopInformation getShopInformation = new GetShopInformation();
            getShopInformation.runUpdate(mapData);
            getShopInformation.getUpdateShopServerModelCallback()
                    .enqueue(new Callback<UpdateShopServerModel>() {
                        @Override
                        public void onResponse(Call<UpdateShopServerModel> call, Response<UpdateShopServerModel> response) {
                            if (response.isSuccessful()){
                                // Writing the cache only after success is what lets
                                // restoreListFromCache roll back a failed change.
                                SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note", listTag);
                                // Add redraws the whole list because its position argument is 0,
                                // edit rebinds one row, and the else branch handles CODE_DELETE,
                                // or any other code, as a removal at position.
                                if (code == CODE_ADD) {
                                    mView.showToastAlert(mContext.getResources()
                                            .getString(R.string.message_success_add));
                                    mView.updateListDataChange();
                                } else if (code == CODE_EDIT) {
                                    mView.showToastAlert(mContext.getResources()
                                            .getString(R.string.notify_upload_succeed));
                                    mView.notifyDataChangeAt(position);
                                } else {
                                    mView.showToastAlert(mContext.getResources()
                                            .getString(R.string.message_success_delete));
                                    mView.notifyDataRemove(position);
                                }

                            } else {
                                mView.showToastAlert(mContext.getResources()
                                        .getString(R.string.notify_upload_error));
                                restoreListFromCache();
                            }
                            mView.stopLoading();
                        }

                        @Override
                        public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {
                            mView.showToastAlert(mContext.getResources()
                                    .getString(R.string.notify_upload_error));
                            // A network failure rolls back the same way as an unsuccessful HTTP
                            // status.
                            restoreListFromCache();
                            mView.stopLoading();
                        }
                    });
        } else {
            mView.showToastAlert(mContext.getResources()
                    .getString(R.string.message_connect_network_to_update));
            restoreListFromCache();
        }

    }

    // The cache holds the last list the server accepted, which is the list before the change.
    private void restoreListFromCache() {
        // Clear and addAll keep the same list object; an empty cache string gives zero tags
        // because parseJsonTagToList maps Gson's null to an empty list.
        listDataTagCurrent.clear();
        listDataTagCurrent.addAll(parseJsonTagToList(SharedPreferenceManage.getInstance()
                .getStringDefault("Key_Data_Tag_Note", "")));
        mView.updateListDataChange();
    }

    public List<String> getListDataTagCurrent() {
        return listDataTagCurrent;
    }

    @Override
    public void refreshData() {
        // Unlike the upload path, an offline or failed refresh leaves both the list and the cache
        // as they were.
        if (CheckingInternet.checkingInternet(mContext)) {
            mView.showLoading();
            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));
            mapData.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
            ApiUtils.getShopService().onGetShopInformation(mapData)
                    .enqueue(new Callback<ResultShopInfor>() {
                        @Override
                        public void onResponse(Call<ResultShopInfor> call, Response<ResultShopInfor> response) {
                            // Loading stops before the response is examined, so the spinner clears
                            // whichever branch follows.
                            mView.stopLoading();
                            if (response.isSuccessful()) {
                                // Any successful response clears the list. An empty server string
                                // also empties the cache, leaving zero tags; a non-empty one is
                                // cached first and then parsed back from the cache, so list and
                                // cache hold the same data.
                                listDataTagCurrent.clear();
                                if (!TextUtils.isEmpty(response.body().getData().getListTagNote())){
                                    SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note",
                                            response.body().getData().getListTagNote());
                                    try {
                                        listDataTagCurrent.addAll(parseJsonTagToList(SharedPreferenceManage.getInstance()
                                                .getStringDefault("Key_Data_Tag_Note", "")));
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                } else {
                                    SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note", "");
                                }
                                mView.showToastAlert(mContext.getResources().getString(R.string.message_success_updated));
                                mView.updateListDataChange();
                            } else {
                                mView.showToastAlert(mContext.getResources()
                                        .getString(R.string.message_error_update_1));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultShopInfor> call, Throwable t) {
                            mView.stopLoading();
                            mView.showToastAlert(mContext.getResources()
                                    .getString(R.string.message_error_update_1));
                        }
                    });
        } else {
            mView.showToastAlert(mContext.getResources()
                    .getString(R.string.message_connect_network_to_update));
        }
    }

    @Override
    public void removeTag(int position) {
        try {
            listDataTagCurrent.remove(position);
            String jsonString = parseListTagToJson(listDataTagCurrent);
            actionUploadServer(jsonString, position, CODE_DELETE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListDataTagCurrent(List<String> listDataTagCurrent) {
        this.listDataTagCurrent = listDataTagCurrent;
    }

    @Override
    public void showDialogAddTag() {
        // The dialog gets the current list and empty starting text; only onButtonAddClick acts,
        // appending the tag and uploading with position 0, which CODE_ADD does not use.
        AddTagDialogFragment addTagDialogFragment = new AddTagDialogFragment(true,
                listDataTagCurrent, "");
        addTagDialogFragment.setAddTagDialogFragmentListener(new AddTagDialogFragment.AddTagDialogFragmentListener() {
            @Override
            public void onButtonAddClick(String tag) {
                try {
                    listDataTagCurrent.add(tag);
                    String jsonString = parseListTagToJson(listDataTagCurrent);
                    actionUploadServer(jsonString, 0, CODE_ADD);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonEditClick(String tag) {

            }
        });
        addTagDialogFragment.show(fragmentManager, "");
    }

    @Override
    public void showDialogEditTag(final int position) {
        // get(position) runs outside any try, so the position must be valid when the dialog opens;
        // the captured final position makes the edit overwrite the row that was tapped.
        AddTagDialogFragment addTagDialogFragment = new AddTagDialogFragment(false,
                listDataTagCurrent, listDataTagCurrent.get(position));
        addTagDialogFragment.setAddTagDialogFragmentListener(new AddTagDialogFragment.AddTagDialogFragmentListener() {
            @Override
            public void onButtonEditClick(String tag) {
                try {
                    listDataTagCurrent.set(position, tag);
                    String jsonString = parseListTagToJson(listDataTagCurrent);
                    actionUploadServer(jsonString, position, CODE_EDIT);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onButtonAddClick(String tag) {

            }
        });
        addTagDialogFragment.show(fragmentManager, "");
    }
}
