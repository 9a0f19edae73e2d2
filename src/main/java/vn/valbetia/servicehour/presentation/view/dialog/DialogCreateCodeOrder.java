/*
 * Lets the logged-in staff member set an order passcode and sends it to the server with the stored
 * profile. The constructor builds the dialog, binds its views and handlers, and loads the staff
 * record whose id is stored under the login preferences. Complete checks the network and validates
 * the code through TaskOrderPassCode. It then copies email, phone, address and full name from
 * preferences into fields and starts UpdateTask. UpdateTask posts these with the session token. On
 * a success status it updates the local staff record, closes the dialog, shows a toast and
 * notifies the listener.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.remote.model.update.ResultUpdateDatas;
import vn.valbetia.servicehour.presentation.server_interface.UpdateData;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.TaskOrderPassCode;

public class DialogCreateCodeOrder {
	
	private Context mContext;
    private Dialog mDialog;
    private TextView txtTitle;
    private EditText edtCode;
    private Button btnComplete;
    private ImageView imgDismiss;
    /**
     * This is optional and set through setmListener; when it is null, a successful save still
     * closes the dialog but tells no one.
     */
    OnDialogCreateCodeOrderListener mListener;
    /**
     * These fields carry data from the complete handler to UpdateTask. They are filled just before
     * execute and read both when the request is built and in its success callback.
     */
    private String email = "";
    private String phone = "";
    private String address = "";
    private String fullname = "";
    private String userNameAccountLogin = "";
    private String orderPass = "";
    /**
     * The record is loaded once, when the dialog is built. If no record matches the stored id, it
     * is null, and success skips the local update.
     */
    StaffModel accountModel;
	
	public DialogCreateCodeOrder(Context context){
		this.mContext = context;
		this.mDialog = new Dialog(mContext);
        this.mDialog.setCancelable(true);
        this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mDialog.setContentView(R.layout.dialog_create_code_order);
        this.mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The keyboard opens as soon as the dialog appears, so the user can type the code at once.
        this.mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
        
        txtTitle = (TextView) mDialog.findViewById(R.id.txt_title);
        edtCode = (EditText) mDialog.findViewById(R.id.edt_input_code);
        btnComplete = (Button) mDialog.findViewById(R.id.btn_complete);
        imgDismiss = (ImageView) mDialog.findViewById(R.id.img_dismiss);
        
        String selectedAccount = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login",
				"vn.mobitouch.login.id");
		accountModel = WorkWithDb.getInstance().getStaffBySvId(selectedAccount);
        
        imgDismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
        
        btnComplete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// When there is no connection, only the network toast is shown and the code is
					// not validated.
					if (CheckingInternet.checkingInternet(mContext)) {
						userNameAccountLogin = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username");
						fullname = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
				        // The result is mapped as follows: -1 means the code already exists, and 0
				        // means the length is wrong. Any other value passes unless the text is
				        // empty, which also gets the length error.
				        int check = TaskOrderPassCode.checkValidPassCode(edtCode.getText().toString(), userNameAccountLogin, fullname);
				        
				        if (check == -1) {
				            edtCode.setError(mContext.getResources().getString(R.string.error_passcode_exists));
				        } else if (check == 0) {
				            edtCode.setError(mContext.getResources().getString(R.string.error_passcode_length));
				        } else if (edtCode.getText().toString().equals("")) {
				            edtCode.setError(mContext.getResources().getString(R.string.error_passcode_length));
				        } else { 	
				        	// The full name is also read before validation; the other profile fields
				        	// are read from preferences only after the passcode
				        	// passes validation. They are sent to the server together with the new
				        	// passcode.
				        	email = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.email");
				        	phone = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.phone");
				        	address = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.address");
				        	fullname = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
				        	orderPass = edtCode.getText().toString();
				        	// The request is only started here. The dialog closes and the success
				        	// toast shows once the server reports success.
				        	new UpdateTask().execute();           
				        }
					} else {
						CustomToast.customToast(mContext,  mContext.getResources().getString(R.string.attention_dialog_title_netword_name), Toast.LENGTH_SHORT);
					}
			}
		});
        
	}
	
	 /**
	  * The call is built and enqueued in onPreExecute on the UI thread, and Retrofit runs it
	  * asynchronously. doInBackground returns null, so the task's own result carries nothing.
	  */
	 private class UpdateTask extends AsyncTask<Void, Void, Boolean> {
	        @Override
	        protected void onPreExecute() {
	            Map<String, String> data = new HashMap<>();
	            data.put("token", GetDataToCommunicate.returnToken(mContext));
	            data.put("phone", phone);
	            data.put("address", address);
	            data.put("email", email);
	            data.put("full_name", fullname);
	            data.put("orderpass", orderPass);
	
	            UpdateData updateData = new UpdateData();
	            updateData.runUpdateStaff(data);
	            // The call enqueued here comes from getDatasCallback, after runUpdateStaff has
	            // been given the map.
	            updateData.getDatasCallback().enqueue(new Callback<ResultUpdateDatas>() {
	                @Override
	                public void onResponse(Call<ResultUpdateDatas> call, Response<ResultUpdateDatas> response) {
	                    // A null body or any status other than "success" does nothing: the dialog
	                    // stays open and no message is shown.
	                    if (response.body() != null && "success".equals(response.body().getStatus())) {
	                        if (accountModel != null) {
	                            // The local record is given the same values that were sent, so the
	                            // database matches the server after a success.
	                            accountModel.setOrderpass(orderPass);
	                            accountModel.setPhone(phone);
	                            accountModel.setAddress(address);
	                            accountModel.setEmail(email);
	                            accountModel.setFullname(fullname);
	                            WorkWithDb.getInstance().updateStaff(accountModel);
	                        }
	                        mDialog.dismiss();
	                        CustomToast.customToast(mContext.getResources().getString(R.string.message_success_updated), mContext);
	                        if (mListener != null) {
	                            mListener.onCreateOrderpassSuccess();
	                        }
	                    }
	                }
	
	                @Override
	                public void onFailure(Call<ResultUpdateDatas> call, Throwable t) {
	                    // After a transport failure the dialog stays open with the code still
	                    // entered, so the user can press complete again.
	                    CustomToast.customToast(mContext, mContext.getResources().getString(R.string.attention_dialog_title_netword_name), Toast.LENGTH_SHORT);
	
	                }
	            });
	            
	        }
	
	        @Override
	        protected Boolean doInBackground(Void... params) {
	            return null;
	        }
	 }
	
	/**
	 * This only displays the dialog built in the constructor, so views and handlers are not
	 * rebuilt on repeated calls.
	 */
	public void Show(){
		mDialog.show();
	}
	
	public void setmListener(OnDialogCreateCodeOrderListener listener) {
		this.mListener = listener;
	}
	
	public interface OnDialogCreateCodeOrderListener {
		public void onCreateOrderpassSuccess();
	}
}
