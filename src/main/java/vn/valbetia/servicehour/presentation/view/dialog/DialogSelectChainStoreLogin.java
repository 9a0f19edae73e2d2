/*
 * Shows a dialog that lists the account's chain stores as radio buttons, so the user either picks
 * one store to log in to or backs out by logging out. show() is the entry point: it builds a
 * dialog that cannot be closed by the user, finds its views, then calls setUI() to add one radio
 * button per list entry and setEvent() to wire the handlers, both of which need those views.
 * Checking a button stores its list index in radioButtonSelectedIndex. Pressing login hands the
 * model at that index to the listener. Cancel runs a logout behind a progress dialog and closes
 * both dialogs only when the logout reports success.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.AccountChainStoreModel;
import vn.valbetia.servicehour.presentation.view.activity.LoginActivity;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.Logout;
import vn.valbetia.servicehour.task.ProgressDialog;

public class DialogSelectChainStoreLogin {
    private Context context;
    private Dialog dialog;
    private Button btnLogin, btnCancel;
    private RadioGroup rg_chain_store;
    /**
     * Holds -1 until a radio button is checked. A login click before that calls get(-1), which
     * throws IndexOutOfBoundsException; the handler catches and logs it, so nothing reaches the
     * listener.
     */
    private int radioButtonSelectedIndex = -1;

    private List<AccountChainStoreModel> accountChainStoreModelList;
    private DialogSelectChainStoreListener listener;
    private ProgressDialog dialogProgress;

    public DialogSelectChainStoreLogin(Context context, List<AccountChainStoreModel> accountChainStoreModelList) {
        this.context = context;
        this.accountChainStoreModelList = accountChainStoreModelList;
    }

    /**
     * Shows a loading dialog, clears LoginActivity.isLoggedIn and starts Logout with true. On
     * failure it shows a network toast and cancels only the progress dialog, so the store list
     * stays open for another try. On success it cancels the progress dialog and dismisses the
     * selection dialog, but only when both exist.
     */
    private void logout(Context context) {
        dialogProgress = new ProgressDialog(context, context.getResources().getString(R.string.title_loading));
        dialogProgress.showDialog();
        // The flag is cleared before the logout outcome is known, so it stays false even when
        // onLogOutFailed runs.
        LoginActivity.isLoggedIn = false;
        Logout logout = new Logout(context);
        logout.logOut(true);
        logout.setLogOutChainStoreListener(new Logout.OnLogOutFailedListener() {
            @Override
            public void onLogOutFailed() {
                CustomToast.customToast(context, context.getResources().getString(R.string.message_check_again_network), Toast.LENGTH_SHORT);
                if (dialogProgress != null)
                    dialogProgress.cancelDialog();
            }
        }, new Logout.OnLogOutSuccessListener() {
            @Override
            public void onLogOutSuccess() {
                if (dialog != null && dialogProgress != null) {
                    dialogProgress.cancelDialog();
                    dialog.dismiss();
                }
            }
        });
    }

    private void setEvent() {
        rg_chain_store.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // RadioGroup reports -1 when its check is cleared, and that case leaves the stored
                // index and the login button as they were.
                if (radioButton != null && checkedId > -1) {
                    // The tag is the Integer index set in setUI(), so it points straight back into
                    // accountChainStoreModelList; for example, the third button carries tag 2.
                    radioButtonSelectedIndex = (int) radioButton.getTag();
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_background));
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The index is only valid once a button has been checked; the catch below
                    // covers the -1 start value. Selecting a store does not dismiss this dialog,
                    // so the listener's owner has to call dismiss().
                    AccountChainStoreModel accountChainStoreModel = accountChainStoreModelList.get(radioButtonSelectedIndex);
                    if (accountChainStoreModel != null) {
                        listener.onSelectChainStore(accountChainStoreModel);
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.e("DialogSelectChainStore", e.toString());
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout(context);
            }
        });
    }

    private void setUI() {
        // Buttons are added in list order, so button position, tag and list index all agree. An
        // empty list leaves the group with nothing to check.
        for (int i = 0; i < accountChainStoreModelList.size(); i++) {
            RadioButton rdbtn = new RadioButton(context);
            rdbtn.setText(accountChainStoreModelList.get(i).getShopName());
            rdbtn.setTag(i);
            rdbtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The same dimension is used as top and bottom padding of each 18sp row.
            int paddingScreen = context.getResources().getDimensionPixelOffset(R.dimen.padding_screen);
            rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rdbtn.setPadding(0, paddingScreen, 0, paddingScreen);
            rg_chain_store.addView(rdbtn);
        }
    }

    /**
     * Does nothing if show() has not run yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(DialogSelectChainStoreListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_chain_store_login);
        // Together with the key listener below, which consumes every key by returning true, this
        // blocks the back key and outside touches. The dialog then closes only through dismiss()
        // or a successful logout.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        // These lookups must come before setUI() and setEvent(), because both dereference these
        // fields.
        rg_chain_store = dialog.findViewById(R.id.rg_chain_store);
        btnLogin = dialog.findViewById(R.id.btn_login_chain_store);
        btnCancel = dialog.findViewById(R.id.btn_cancel_chain_store);

        setUI();
        setEvent();
        dialog.show();
    }

    /**
     * Gets the chosen store's model when login is pressed with a valid selection.
     */
    public interface DialogSelectChainStoreListener {
        void onSelectChainStore(AccountChainStoreModel accountChainStoreModel);
    }
}
