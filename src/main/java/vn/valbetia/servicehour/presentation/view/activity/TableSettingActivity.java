/*
 * Hosts a table setting form. onCreate inflates the layout and binds views through ButterKnife. It
 * then sets the toolbar title and back icon, wires the navigation and save buttons, and finally
 * calls setupView. Back navigation always goes through back(). That method shows an
 * AttentionDialog asking for quit confirmation only while hasElement is true; otherwise it
 * finishes the activity at once.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.ProgressDialog;
import vn.valbetia.servicehour.task.it.ConfirmDialogListener;

public class TableSettingActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_activity_table_setting_add_setting)
    RelativeLayout add_Container;
    @BindView(R.id.edt_activity_table_setting_name)
    EditText edt_Name;
    @BindView(R.id.edt_activity_table_setting_rounding)
    TextView edt_Rounding;
    @BindView(R.id.btn_activity_setting_table_save)
    Button btn_Save;
    @BindView(R.id.rv_activity_new_table_setting)
    RecyclerView recyclerView;
    /**
     * onButtonClickListener closes this dialog; while the field is null, that callback does
     * nothing.
     */
    private ProgressDialog progressDialog;
    Context context;
    /**
     * Chooses the path taken by back(). It starts false, which means finishing directly without a
     * confirmation dialog.
     */
    private boolean hasElement = false;
    /**
     * Runs when the ProgressDialog's button is pressed. The null check keeps a press from failing
     * when no dialog has been assigned.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_setting);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // toolbar and btn_Save are used right after and would be null without it.
        ButterKnife.bind(this);
        toolbar.setTitle(getResources().getString(R.string.title_set_table));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The activity is kept as a Context so back() can hand it to the AttentionDialog
        // constructor.
        context = this;
        // Add event
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        setupView();
    }

    /**
     * When hasElement is true, only the confirm callback finishes the activity, so nothing here
     * closes the screen before the user confirms.
     */
    private void back() {
        if (hasElement) {
            AttentionDialog attentionDialog = new AttentionDialog(context, getSupportFragmentManager());
            attentionDialog.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    TableSettingActivity.this.finish();
                }
            });
            attentionDialog.showConfirm(getResources().getString(R.string.title_quit), getResources().getString(R.string.message_question_quit));
        } else {
            TableSettingActivity.this.finish();
        }
    }

    public void setupView(){
        add_Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    public void onSave(){
    }
}
