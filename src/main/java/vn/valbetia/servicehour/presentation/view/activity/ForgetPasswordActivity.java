/*
 * Lets a user ask the server to send a password to an entered email address, then reports the
 * outcome in an alert. On a success status it deletes every locally stored account and shows the
 * sent-password text, whose ok closes the screen. Any other outcome shows an error and keeps the
 * screen open. onCreate binds the views and sets up the toolbar before addEvents wires the back
 * arrow and the send button.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.AccountModel;
import vn.valbetia.servicehour.data.local.model.ForgetPasswordModel;
import vn.valbetia.servicehour.presentation.server_interface.ForgetPasswordService;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_send_request)
    Button btnSend;
    @BindView(R.id.txt_input_email)
    EditText txtInputEmail;

    public void addEvents() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing with an empty string turns the Editable into a String. Only an empty
                // field is rejected, so input of spaces alone still reaches the server.
                if (!("" + txtInputEmail.getText()).equalsIgnoreCase("")) {
                    ForgetPasswordService forgetPasswordService = new ForgetPasswordService();
                    // sync runs before getCallback, and the call that is enqueued is whatever
                    // getCallback returns after sync.
                    forgetPasswordService.sync("" + txtInputEmail.getText(), "android");
                    forgetPasswordService.getCallback().enqueue(new Callback<ForgetPasswordModel>() {
                        @Override
                        public void onResponse(Call<ForgetPasswordModel> call, Response<ForgetPasswordModel> response) {
                            // A non-2xx response shows the connection error and returns, so body()
                            // is read only for successful responses.
                            if (!response.isSuccessful()) {

                                showMess(getResources().getString(R.string.dialog_error_data_connection_with_server_failed));
                                return;

                            }
                            ForgetPasswordModel forgetPasswordModel = response.body();
                            // The empty-string prefix lets a null status compare as text, so a
                            // null status falls into the else branch. The match ignores case.
                            if (("" + forgetPasswordModel.getStatus()).equalsIgnoreCase("success")) {
                                List<AccountModel> listAccounts = WorkWithDb.getInstance().getAllAccount();
                                // Deletes only when at least one account exists, passing the
                                // fetched list to deleteAllAccount.
                                if (listAccounts.size() > 0)

                                    WorkWithDb.getInstance().deleteAllAccount(listAccounts);
                                showMess(getResources().getString(R.string.message_send_password_to_register_email));
                            } else {
                                // The server's message is shown as is. Its ok closes the screen
                                // only if the message matches the sent-password text.
                                showMess("" + forgetPasswordModel.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ForgetPasswordModel> call, Throwable t) {
                            // Network failures and errors in reading the reply land here with the
                            // same text as a non-successful response.
                            showMess(getResources().getString(R.string.dialog_error_data_connection_with_server_failed));
                        }
                    });

                } else {
                    // Empty input never contacts the server.
                    showMess(getResources().getString(R.string.error_input_email));

                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_forgetpassword);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        addEvents();
    }

    /**
     * Shows mess in an alert. Ok finishes the activity only when mess equals the sent-password
     * text, so the success dialog closes the screen and error dialogs keep it open. Nothing is shown
     * once the screen is closing, as an answer may come after back was pressed.
     */
    public void showMess(final String mess) {
        if (isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.attention));
        builder.setMessage("" + mess);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Success is recognised by comparing against the resource text, ignoring case,
                // rather than by a separate flag.
                if (mess.equalsIgnoreCase(getResources().getString(R.string.message_send_password_to_register_email))) {
                    finish();
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
