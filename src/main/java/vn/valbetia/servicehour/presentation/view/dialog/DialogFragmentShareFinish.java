/*
 * Shows the last screen of the share flow with three actions. One opens a web page in the app's
 * WebViewManager activity, one starts the dashboard, and one reveals a field for a new password.
 * Views are bound in onCreateView() and listeners attached in onViewCreated(), so setEvent() must
 * only run after binding.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.view.activity.DashboardActivity;
import vn.valbetia.servicehour.presentation.view.activity.WebViewManager;

public class DialogFragmentShareFinish extends FullDialogFragment {
    @BindView(R.id.btn_dialog_finish_share_complete)
    Button btnFinish;
    @BindView(R.id.btn_go_invite_manager)
    Button btnPageManager;
    @BindView(R.id.tv_dialog_finish_share_change_password)
    TextView btnChangePassword;
    @BindView(R.id.edt_diglog_share_finish_new_password)
    EditText edtNewPass;
    @BindView(R.id.tv_dialog_share_finish_username)
    TextView tvUserName;
    @BindView(R.id.tv_dialog_share_finish_password)
    TextView tvPassword;

    /**
     * Takes no arguments, so nothing has to be restored when the framework recreates it.
     */
    public static DialogFragmentShareFinish newInstance() {
        DialogFragmentShareFinish fragment = new DialogFragmentShareFinish();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_finish_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEvent();
    }

    public void setEvent(){
        btnPageManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = WebViewManager.getCallingIntent(getContext());
                // The page address travels in the KEY_LINK extra of the intent that WebViewManager
                // builds.
                intent.putExtra(WebViewManager.KEY_LINK, "http://affiliate.example/useraffiliate");
                startActivity(intent);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the dashboard with whatever getCallingIntent() sets; this dialog is not
                // dismissed here.
                Intent intent = DashboardActivity.getCallingIntent(getContext());
                startActivity(intent);
            }
        });
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the password field and hides the link that revealed it, so the link can
                // only be tapped once.
                edtNewPass.setVisibility(View.VISIBLE);
                btnChangePassword.setVisibility(View.GONE);
            }
        });
    }
}
