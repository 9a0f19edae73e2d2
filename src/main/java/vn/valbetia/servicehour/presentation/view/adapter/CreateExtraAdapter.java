/*
 * Lists food extras as rows showing a name and a price. A tap on a row goes to the listener. The
 * remove icon opens a confirmation dialog. Confirming starts an AsyncTask that shows the shared
 * progress dialog, then calls deleteExtra. deleteExtra asks the server to delete the extra and, on
 * success, deletes it locally and removes the row. The progressDialog field is replaced on each
 * confirmation, and onButtonClickListener cancels whichever dialog it holds at that moment.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ExtraModel;
import vn.valbetia.servicehour.data.remote.model.delete.ResultDelete;
import vn.valbetia.servicehour.presentation.server_interface.DeleteData;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class CreateExtraAdapter extends RecyclerView.Adapter<CreateExtraAdapter.ViewHolder>
    implements ProgressDialog.DialogButtonClickListener {

  private static final String TAG = "CreateExtraAdapter";
  private List<ExtraModel> extras;
  Context context;
  private LayoutInflater layoutInflater;
  private OnItemClickListener onItemClickListener;
  private DecimalFormat priceFormat;
  /**
   * Hosts the confirmation dialog and every attention dialog that reports a delete error.
   */
  FragmentManager fragmentManager;
  /**
   * One dialog is shared by all rows and each delete replaces it. Every outcome of deleteExtra
   * cancels the dialog that was current when that delete started, as does its own button.
   */
  ProgressDialog progressDialog;

  public CreateExtraAdapter(Context context, List<ExtraModel> extras,
      FragmentManager fragmentManager) {
    this.extras = extras;
    this.context = context;
    this.layoutInflater = LayoutInflater.from(context);
    // The formatter is fetched once here and reused for every price row.
    this.priceFormat = GetDataToCommunicate.getFormatCurrencyBySetting("#,###đ");
    this.fragmentManager = fragmentManager;
  }

  public void setExtras(List<ExtraModel> extras) {
    // No notify call is made here, so the screen reflects the new list only after the caller
    // notifies the adapter.
    this.extras = extras;
  }

  @NonNull @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(layoutInflater.inflate(R.layout.item_create_extra, parent, false));
  }

  /**
   * The row is removed only when the server reports success and the local delete returns true.
   */
  final void deleteExtra(ExtraModel model, Context context, int pos) {
    Map<String, String> params = new HashMap<>();
    params.put("token", GetDataToCommunicate.returnToken(context));
    // Concatenating with an empty string turns the id into its string form for the form parameter.
    params.put("food_extra_id", model.getExtraServerId()+ "");
    final ProgressDialog dialog = progressDialog;
    DeleteData deleteExtra = new DeleteData();
    deleteExtra.runDeleteExtra(params);
    Call<ResultDelete> callback = deleteExtra.getDeleteCallback();
    // The request runs asynchronously. Retrofit on Android delivers these callbacks on the main
    // thread, which lets them touch the adapter and the dialogs.
    callback.enqueue(new Callback<ResultDelete>() {
      @Override
      public void onResponse(@NonNull Call<ResultDelete> call,
          @NonNull Response<ResultDelete> response) {
        ResultDelete resultDelete = response.body();
        if (resultDelete != null) {
          // The status must equal "success" exactly, with case counted. Any other value takes the
          // error branch and shows the server's message.
          if(resultDelete.getStatus().equals("success")){
            if (WorkWithDb.getInstance().deleteExtra(model)) {
              // After removal the later rows shift up by one, so they are rebound from the model's
              // current index onward.
              int index = extras.indexOf(model);
              // The row is found again by equals on the model rather than by the tapped position.
              // If the model is no longer in the list, nothing is removed, but the dialog is still
              // cancelled.
              if (index >= 0) {
                extras.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index,extras.size());
              }
              if (dialog != null){
                dialog.cancelDialog();
              }
            } else { if (dialog != null) {
              dialog.cancelDialog();
            }
              AttentionDialog.show(fragmentManager,
                  CreateExtraAdapter.this.context.getResources().getString(R.string.dialog_delete),
                  CreateExtraAdapter.this.context.getResources().getString(R.string.delete_failed));
            }
          }else {
            AttentionDialog.show(CreateExtraAdapter.this.fragmentManager,
                CreateExtraAdapter.this.context.getResources().getString(R.string.dialog_delete),
                CreateExtraAdapter.this.context.getResources().getString(R.string.message_error_process_delete_extra_1) + resultDelete.getMessage());
            if (dialog != null){
              dialog.cancelDialog();
            }
          }
        } else {
          // A response with no parsable body lands here, as Retrofit does for non-2xx replies.
          AttentionDialog.show(CreateExtraAdapter.this.fragmentManager, CreateExtraAdapter.this.context.getResources()
              .getString(R.string.dialog_delete), CreateExtraAdapter.this.context.getResources().getString(R.string.message_error_process_delete_extra));
          if (dialog != null){
            dialog.cancelDialog();
          }
        }
      }

      // Network or conversion errors end here, with the throwable's message appended to the
      // notice.
      @Override public void onFailure(@NonNull Call<ResultDelete> call, @NonNull Throwable t) {
        AttentionDialog.show(CreateExtraAdapter.this.fragmentManager,
            CreateExtraAdapter.this.context.getResources().getString(R.string.dialog_delete),
            CreateExtraAdapter.this.context.getResources().getString(R.string.message_error_process_delete_extra_1) + t.getMessage());
        if (dialog != null){
          dialog.cancelDialog();
        }
            Log.e("ERROR","Error when deleting extra: " + t.getCause());
      }
    });
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // The model is captured per bind, so both listeners act on the extra shown at bind time.
    final ExtraModel extra = extras.get(position);
    holder.tvExtraName.setText(extra.getName());
    holder.tvExtraPrice.setText("+"+ priceFormat.format(extra.getRegularPrice()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (onItemClickListener != null) {
          onItemClickListener.onExtraItemClicked(extra);
        }
      }
    });
    holder.ivRemove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          int theme;
        // The dialog style is the opposite of the app theme. For example, current theme 0 gives
        // theme 1, which picks SimpleDialogLight.
        if(ThemeManager.getInstance().getCurrentTheme()==0){theme = 1;}else {theme = 0;}
        SimpleDialog.Builder builder = new SimpleDialog.Builder(theme==0? R.style.SimpleDialog: R.style.SimpleDialogLight){
          // The labels are swapped in this dialog: the negative action shows the allow text and
          // triggers the delete, while the positive action shows the cancel text.
          @Override public void onNegativeActionClicked(DialogFragment fragment) {
            new AsyncTask<Void, Void, Boolean>() {
              @Override protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before the background step. It replaces the
                // shared dialog and registers this adapter for the dialog's button.
                progressDialog = new ProgressDialog(context,
                    context.getResources().getString(R.string.connection));
                progressDialog.showDialogWithButton();
                progressDialog.setDialogButtonClickListener(CreateExtraAdapter.this);
              }

              @Override
              protected Boolean doInBackground(Void... voids) {
                // The result is always true, so onPostExecute goes on to change the title and call
                // deleteExtra.
                return true;
              }

              @Override protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                    if (!aBoolean){
                      if (PackageName.isCheckPackageName(context)){
                        AttentionDialog.show(fragmentManager,
                            context.getResources().getString(R.string.dialog_error),
                            context.getResources().getString(R.string.attention_dialog_title));
                          progressDialog.cancelDialog();
                      }
                    }else {
                      progressDialog.setTitle(context.getResources().getString(R.string.dialog_process_delete));
                      // deleteExtra copies progressDialog now, so this dialog is the one it will
                      // cancel.
                      deleteExtra(extra,context,position);
                    }
              }
            }.execute();
            super.onNegativeActionClicked(fragment);
          }
          @Override public void onPositiveActionClicked(DialogFragment fragment) {
            // Choosing the cancel-labelled action only runs the default handling; nothing is
            // deleted.
            super.onPositiveActionClicked(fragment);
          }
        };
        builder
                .title(context.getResources().getString(R.string.title_delete) + extra.getName() + "\"")
                .positiveAction(context.getResources().getString(R.string.button_text_cancel))
                .negativeAction(context.getResources().getString(R.string.button_text_allow));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(fragmentManager, null);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list shows as empty rather than failing.
    return extras != null ? extras.size() : 0;
  }

  @Override
  public void onButtonClickListener() {
    // Cancels only the most recently created dialog, because each confirmation replaces the field.
    if (progressDialog!=null){
      progressDialog.cancelDialog();
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_extra_name) TextView tvExtraName;
    @BindView(R.id.tv_extra_price) TextView tvExtraPrice;
    @BindView(R.id.iv_remove_extra) ImageView ivRemove;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onExtraItemClicked(ExtraModel extra);
  }
}
