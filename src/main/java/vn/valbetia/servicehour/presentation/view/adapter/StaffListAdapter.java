/*
 * Shows StaffModel rows in a RecyclerView, highlights one selected row, and deletes a staff member
 * first on the server and then in the local database. Tapping a row saves a shared-preference
 * flag, hands the staff to OnItemStaffListener and moves the highlight. Tapping the remove icon
 * opens a confirm dialog. Confirming checks the connection, shows a progress dialog through an
 * AsyncTask and sends a Retrofit delete request. Only a "success" reply leads to the local delete,
 * after which the row is removed and selected_position is shifted to match. The list is held by
 * reference, so removals change the caller's list, and neither click does anything until a
 * listener is set.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> implements ProgressDialog.DialogButtonClickListener  {
    Context context;
    List<StaffModel> staffs;
    private LayoutInflater layoutInflater;
    ProgressDialog progressDialog;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted once the saved
     * flag is true, and it becomes -1 when the highlighted row is deleted so that no row matches.
     */
    private int selected_position = 0;
    OnItemStaffListener onItemStaffListener;
    FragmentManager fragmentManager;

    /**
     * The list passed in is kept as is, not copied, so later removals in the delete callback also
     * change the caller's list.
     */
    public StaffListAdapter(Context context, List<StaffModel> itemCounters, FragmentManager fragmentManager)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        staffs = itemCounters;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    /**
     * Both refreshAdapter and setStaffs swap in a new list reference and redraw every row;
     * selected_position is left unchanged.
     */
    public void refreshAdapter(List<StaffModel> itemCounters) {
        staffs = itemCounters;
        notifyDataSetChanged();
    }
    public void setOnItemStaffListener(OnItemStaffListener onItemStaffListener) {
        this.onItemStaffListener = onItemStaffListener;
    }
    public void setStaffs(List<StaffModel> staffs) {
        this.staffs = staffs;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StaffModel staff = staffs.get(position);
        // A row is highlighted only when its index equals selected_position and the stored flag is
        // true. Any row click writes the flag as true.
        if (selected_position == position && SharedPreferenceManage.getInstance().getBoolean("vn.valbetia.servicehour.staff.selected")) //nhân viên được chọn và đang được làm việc
        {
            // Đổi màu background
            holder.lnBackground.setBackgroundColor(Color.parseColor("#61bd6d"));
        }
        else
        {
            // Rows are recycled, so the default drawable has to be set again here; otherwise a
            // reused row would keep the highlight colour of an earlier position.
            holder.lnBackground.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.background_item_staff));
        }
        // The position captured here stays fixed until the row is bound again, which is why the
        // delete path later rebinds the rows that follow a removed one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(onItemStaffListener != null)
                {
                    SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.staff.selected", true);
                    onItemStaffListener.onItemClicked(staff);

                    // Cập nhật lại item vừa mới conmt
                    notifyItemChanged(selected_position);
                    // The old row is redrawn before selected_position changes, so it loses the
                    // highlight, and then the new row is redrawn with it. Example: with row 2
                    // selected, tapping row 5 redraws row 2 plain, sets 5 and redraws row 5
                    // highlighted.
                    selected_position = position;
                    // Cập nhật lại item được conmt
                    notifyItemChanged(selected_position);
                }

            }
        });
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nếu có internet thì xoá trên server theo ID trên server trước.
                // Khi xóa trên server thành công thì xoá trên local
                if(onItemStaffListener != null) {
                    // Theme index 0 selects the light dialog style; any other value selects the
                    // default style.
                    final int theme = ThemeManager.getInstance().getCurrentTheme() == 0 ? R.style.SimpleDialogLight : R.style.SimpleDialog;
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(theme)
                    {
                        // The positive button carries the cancel label and only closes the dialog.
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                        }

                        // The negative button carries the allow label, so this override is the one
                        // that starts the deletion.
                        public void onNegativeActionClicked(DialogFragment fragment) {

                            if(CheckingInternet.checkingInternet(context))
                            {
                                // onPreExecute and onPostExecute run on the UI thread.
                                // doInBackground returns true, so onPostExecute goes on to send
                                // the request.
                                new AsyncTask<Void, Void, Boolean>() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        // The dialog is stored in a field so that the Retrofit
                                        // callbacks can close it. Each delete replaces the
                                        // previous one, and this adapter is registered for its
                                        // button.
                                        progressDialog = new ProgressDialog(context, context.getResources().getString(
                                                R.string.connection
                                        ));
                                        progressDialog.showDialogWithButton();
                                        progressDialog.setDialogButtonClickListener(StaffListAdapter.this);
                                    }

                                    @Override
                                    protected Boolean doInBackground(Void... voids) {
                                        return true;
                                    }

                                    @Override
                                    protected void onPostExecute(Boolean aBoolean) {
                                        super.onPostExecute(aBoolean);

                                        if(!aBoolean)
                                        {
                                            if(PackageName.isCheckPackageName(context))
                                            {
                                                AttentionDialog.show(fragmentManager,
                                                        context.getResources().getString(R.string.dialog_delete_staff),
                                                        context.getResources().getString(R.string.attention_dialog_title_netword_name));
                                                progressDialog.cancelDialog();
                                            }

                                        } else {

                                            // The same progress dialog is retitled for the delete
                                            // step rather than replaced.
                                            progressDialog.setTitle(context.getResources().getString(R.string.dialog_process_delete_staff));
                                            // Tiến hành xoá nhân viên
                                            Map<String, String> dataBodySend = new HashMap<>();
                                            // The request carries the token, the staff's
                                            // server-side id and the device id, so the server
                                            // deletes by server id, not by any local key.
                                            dataBodySend.put("token",
                                                    GetDataToCommunicate.returnToken(context));
                                            dataBodySend.put("id_delete",
                                                    staff.getStaffServerId());
                                            dataBodySend.put("device_id", GetDataToCommunicate.returnDeviceId(context));
                                            // Gửi lệnh ở đây
                                            DeleteData deleteData = new DeleteData();
                                            deleteData.runDeleteStaff(dataBodySend);
                                            // enqueue returns at once, and on Android Retrofit
                                            // delivers onResponse and onFailure on the main
                                            // thread, which lets them touch the adapter and the
                                            // dialogs directly.
                                            deleteData.getDeleteCallback().enqueue(
                                                    new Callback<ResultDelete>() {
                                                        @Override
                                                        public void onResponse(Call<ResultDelete> call,
                                                                               Response<ResultDelete> response) {
                                                            // body() is null for a non-2xx reply or an empty
                                                            // body; that case falls to the last else branch.
                                                            ResultDelete resultDelete = response.body();
                                                            if(resultDelete != null)
                                                            {
                                                                // The local row is deleted only after the server
                                                                // reports "success", so the local list never drops a
                                                                // staff member that the server still holds.
                                                                if(resultDelete.getStatus().equals("success"))
                                                                {
                                                                    // A false result leaves the row in place and shows
                                                                    // an error dialog instead.
                                                                    if(WorkWithDb.getInstance()
                                                                            .deleteStaff(staff))
                                                                    {
                                                                        // The index is looked up again rather than taken
                                                                        // from the captured position, because rows may have
                                                                        // moved since binding. If the staff is no longer in
                                                                        // the list, nothing is removed.
                                                                        int index = staffs.indexOf(staff);
                                                                        if (index >= 0) {
                                                                            staffs.remove(index);
                                                                            notifyItemRemoved(index);
                                                                            // Example: with row 4 selected, deleting row 1 moves
                                                                            // the same staff to index 3, so selected_position
                                                                            // becomes 3. Deleting row 4 itself sets -1.
                                                                            if (index < selected_position) selected_position--;
                                                                            else if (index == selected_position) selected_position = -1;
                                                                            // Rebinding the rows from index onward refreshes
                                                                            // the positions captured by their click listeners.
                                                                            notifyItemRangeChanged(index, staffs.size());
                                                                        }
                                                                        // The null checks guard against a callback running
                                                                        // when no progress dialog has been created.
                                                                        if(progressDialog!=null)
                                                                            progressDialog.cancelDialog();
                                                                    } else {
                                                                        if(progressDialog!=null)
                                                                            progressDialog.cancelDialog();
                                                                        AttentionDialog.show(fragmentManager,
                                                                                context.getResources().getString(R.string.dialog_delete_staff),
                                                                                context.getResources().getString(R.string.message_error_process_delete_staff));
                                                                    }
                                                                } else {
                                                                    if(progressDialog!=null)
                                                                        progressDialog.cancelDialog();
                                                                    AttentionDialog.show(fragmentManager,
                                                                            context.getResources().getString(R.string.dialog_delete_staff),
                                                                            context.getResources().getString(R.string.attention_dialog_title_netword_name));
                                                                }
                                                            } else {
                                                                // A null body shows the by-name error message,
                                                                // formatted with the text "NULL OBJECT".
                                                                if(progressDialog!=null) progressDialog.cancelDialog();

                                                                AttentionDialog.show(fragmentManager,
                                                                        context.getResources().getString(R.string.dialog_delete_staff),
                                                                        context.getResources().getString(R.string.message_error_process_delete_staff_by_name,
                                                                                "NULL OBJECT"));
                                                            }


                                                        }

                                                        @Override
                                                        public void onFailure(Call<ResultDelete> call, Throwable t) {
                                                            // onFailure covers transport errors such as a lost
                                                            // connection or a timeout. It logs the message,
                                                            // closes the progress dialog and shows the network
                                                            // attention dialog.
                                                            Log.e("Register", "error: " + t.getMessage());
                                                            if(progressDialog!=null)
                                                                progressDialog.cancelDialog();

                                                            AttentionDialog.show(fragmentManager,
                                                                    context.getResources().getString(R.string.dialog_delete_staff),
                                                                    context.getResources().getString(R.string.attention_dialog_title_netword_name));
                                                        }
                                                    });
                                        }
                                    }
                                }.execute();
                            } else {
                                // Nếu không kết nối được với internet hãy thông báo đến
                                AttentionDialog.show(fragmentManager,
                                        context.getResources().getString(R.string.dialog_delete_staff),
                                        context.getResources().getString(R.string.attention_dialog_title_netword_name));
                                // Without a connection no request is built; the attention dialog
                                // is shown and then the failed check is reported through
                                // GetDataToCommunicate.
                                GetDataToCommunicate.resultCheckingInternetFailed(context);
                            }
                            // The confirm dialog is closed right after the work starts, and the
                            // request and its callbacks carry on without it.
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    // The title is formatted with the staff's username. The builder is configured
                    // after the anonymous subclass is created, so the overridden actions apply to
                    // these buttons.
                    builder.title(context.getResources().getString(R.string.title_delete_staff_by_name,
                            staff.getUsername()))
                            .positiveAction(context.getResources().getString(R.string.button_text_cancel))
                            .negativeAction(context.getResources().getString(R.string.button_text_allow));
                    // DialogFragment.newInstance wraps the configured builder, and the fragment is
                    // shown with a null tag.
                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    fragment.show(fragmentManager, null);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        View view = layoutInflater.inflate(R.layout.item_list_staff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onButtonClickListener() {

    }

    /**
     * ButterKnife.bind fills these fields through StaffListAdapter$ViewHolder_ViewBinding, so each
     * id must exist in item_list_staff with the declared view type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.rcl_item_list_staff)RecyclerView rcl_item_list_staff;
        @BindView(R.id.tv_item_staff_permission)TextView tvPermission;
        @BindView(R.id.ln_staff_selected_background)LinearLayout lnBackground;
        @BindView(R.id.iv_item_staff_remove)ImageView ivRemove;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClicked receives the tapped staff after the selection flag has been saved and before
     * the highlight moves.
     */
    public interface OnItemStaffListener{
        void onItemClicked(StaffModel staffModel);
    }
}
