/*
 * Collects a problem report (reason text, a reason type, a contact method and content, and up to
 * six photo paths) and uploads it on a background thread through RepositoryShopInfo. onCreateView
 * binds the views; onViewCreated then wires every listener through setupUI and eventClick. A tap
 * on send uploads with uploadLocalData and a long press uses uploadLocalDataLog. Either way a
 * progress dialog is shown until the repository calls back, and then a toast appears and the
 * presenter closes the screen. Photo paths return through onActivityResult into mResults. The
 * shared `type` index ties the type chooser to the reason type sent. setPresenter must run before
 * a send or a network-error path.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.repository.shop_info.DataSourceShopInfo;
import vn.valbetia.servicehour.data.repository.shop_info.RepositoryShopInfo;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.utils.AskPermissionUtils;
import vn.valbetia.servicehour.presentation.view.adapter.NewReportChoiseSettingsAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.ImagesSelectorActivity;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.ReportModel;
import vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting.ReportSettingAdapter;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Runs as a DialogFragment but inflates its own fragment_report_reason layout instead of building
 * a dialog in onCreateDialog.
 */
public class ReportReasonFragment extends DialogFragment {
    @BindView(R.id.edt_dialog_reason)
    EditText edtReason;
    @BindView(R.id.img_dialog_report)
    RelativeLayout mViewPhoto;
    private ReportSettingAdapter mAdapterUI;
    @BindView(R.id.rcv_img_report_setting)
    RecyclerView rcvReportSetting;
    @BindView(R.id.ll_spiner_report)
    LinearLayout llSpinner;
    @BindView(R.id.tv_rp_settting_type)
    TextView tvSettingType;
    private AlertDialog dialog;
    @BindView(R.id.spn_type_contact)
    Spinner spnTypeContact;
    @BindView(R.id.edt_contact_content)
    EditText edtContactContent;
    @BindView(R.id.menu_report_send)
    Button buttonSend;
    @BindView(R.id.lnl_dialog_report_click)
    LinearLayout lnl_dialog_report_click;
    @BindView(R.id.rlt_dialog_report_1)
    RelativeLayout rlt_dialog_report_1;

    /**
     * Tapping the wrapper layout turns the reason field back into a focusable view, focuses it and
     * asks the input method to show the keyboard for it.
     */
    private void eventClick() {
        lnl_dialog_report_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both focusable flags are set before requestFocus, because requestFocus does
                // nothing on a view that cannot take focus.
                edtReason.setFocusable(true);
                edtReason.setFocusableInTouchMode(true);
                edtReason.requestFocus();
                //Show Softkeyboard when Click
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtReason, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    private ArrayAdapter mAdapter;
    private int orientation;
    /**
     * Upper limit on photos, passed to the image selector as its maximum selection count.
     */
    private int MAX_NUMBER_IMG = 6;
    private String mReasonName = "";
    private String mPhone = "";
    private String mAccount_id = "";
    private String mAccount_name = "";
    private String mReasonType = "";
    private SettingPresenter mPresenter;
    /**
     * Matched in onActivityResult to tell the selector's result apart from other activity results.
     */
    private int REQUESTCODE_CHOOSE_PHOTO = 2804;
    /**
     * Holds the currently selected photo paths; it is passed back to the selector as the initial
     * selection and goes into every ReportModel that is sent.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Index into mStrings of the chosen reason type; starting at 0 makes the first array entry the
     * default. Only the item click in SettingDialog changes it.
     */
    private int type = 0;
    private String[] mStrings;
    public static ReportReasonFragment newInstance() {
        return new ReportReasonFragment();
    }

    /**
     * Runs uploadLocalData on a new thread. Both callbacks post their work to the UI handler so
     * that the toast, the dialog cancel and the presenter calls run on the main thread.
     */
    private void sendFile(final ReportModel reportModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryShopInfo.getInstance().uploadLocalData(reportModel, new DataSourceShopInfo.OnUploadLocalData() {

                    @Override
                    public void onFailed(final String msg) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.showToastAlert(msg);
                                mProgressDialog.cancelDialog();
                                // finishScreen runs on failure as well as success, so the screen
                                // closes either way and the toast is the only sign of which one
                                // happened.
                                mPresenter.finishScreen();
                            }
                        });
                    }

                    @Override
                    public void onUploadSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.showToastAlert(getResources().getString(R.string.message_success_send_info_checking));
                                mProgressDialog.cancelDialog();
                                mPresenter.finishScreen();
                            }
                        });
                    }
                });
            }
        }).start();
    }
    /**
     * Same flow as sendFile, but uploads through uploadLocalDataLog; only the long-press handler
     * calls it.
     */
    private void sendFile2(final ReportModel reportModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryShopInfo.getInstance().uploadLocalDataLog(reportModel, new DataSourceShopInfo.OnUploadLocalData() {
                    @Override
                    public void onFailed(final String msg) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.showToastAlert(msg);
                                mProgressDialog.cancelDialog();
                                mPresenter.finishScreen();
                            }
                        });
                    }

                    @Override
                    public void onUploadSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.showToastAlert(getResources().getString(R.string.message_success_send_info_checking));
                                mProgressDialog.cancelDialog();
                                mPresenter.finishScreen();
                            }
                        });
                    }
                });
            }
        }).start();
    }


    /**
     * Wires the send button, both photo-picker areas and the type chooser, and loads the
     * reason-type strings that those handlers index.
     */
    private void setupUI() {
        buttonSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CheckingInternet.checkingInternet(getContext())) {
                    mReasonName = edtReason.getText().toString();
                    // The phone, id and username are read from the login preferences at each send
                    // rather than cached, so they reflect the current login.
                    mPhone = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.phone");
                    mAccount_id = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
                    mAccount_name = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username");
                    // mStrings is assigned further down in this method, but this line only runs on
                    // a click, which happens after setupUI has finished.
                    mReasonType = mStrings[type];

                    // An empty reason puts an error on the field and sends nothing. Only the exact
                    // empty string is rejected, so text made only of spaces still passes.
                    if (mReasonName.equals("")) {
                        edtReason.setError(getResources().getString(R.string.dialog_report_reason_error));
                    } else {
                        // The dialog is kept in a field so that the upload callbacks can cancel it
                        // later.
                        mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.dialog_connection));
                        mProgressDialog.showDialog();
                        // Builds the report from the type, phone, reason, photos, account id,
                        // account name, the spinner's selected contact method and the contact
                        // text, in that order.
                        sendFile(new ReportModel(mReasonType, mPhone, mReasonName, mResults, mAccount_id, mAccount_name, spnTypeContact.getSelectedItem().toString(), edtContactContent.getText().toString()));
                    }
                } else {
                    // With no connection, an attention dialog is shown and nothing is uploaded.
                    mPresenter.showAtentionDialog(getResources().getString(R.string.report), getResources().getString(R.string.attention_dialog_title_network));

                }

            }

        });
        // Repeats the click handler's checks but sends through sendFile2. Returning true consumes
        // the long press, so the normal click does not also fire.
        buttonSend.setOnLongClickListener(view -> {
            if (CheckingInternet.checkingInternet(getContext())) {
                mReasonName = edtReason.getText().toString();
                mPhone = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.phone");
                mAccount_id = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
                mAccount_name = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username");
                mReasonType = mStrings[type];

                if (mReasonName.equals("")) {
                    edtReason.setError(getResources().getString(R.string.dialog_report_reason_error));
                } else {
                    mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.dialog_connection));
                    mProgressDialog.showDialog();
                    sendFile2(new ReportModel(mReasonType, mPhone, mReasonName, mResults, mAccount_id, mAccount_name, spnTypeContact.getSelectedItem().toString(), edtContactContent.getText().toString()));
                }
            } else {
                mPresenter.showAtentionDialog(getResources().getString(R.string.report), getResources().getString(R.string.attention_dialog_title_network));

            }
            return true;
        });

        // Loads the reason types once; the label starts at the entry for the current `type`, which
        // is 0 on first setup.
        mStrings = getResources().getStringArray(R.array.report_season);
        tvSettingType.setText(mStrings[type]);
        mAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, mStrings);

        rlt_dialog_report_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the image selector with a cap of 6 images, a minimum image size of 70 *
                // 1000 = 70,000 (the unit is set by the selector), the camera option on, and the
                // current selection pre-checked.
                Intent imageSelectorIntent = new Intent(getActivity(), ImagesSelectorActivity.class);
                imageSelectorIntent.putExtra("selector_max_image_number", MAX_NUMBER_IMG);
                imageSelectorIntent.putExtra("selector_min_image_size", 70 * 1000);
                imageSelectorIntent.putExtra("selector_show_camera", true);
                imageSelectorIntent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                startActivityForResult(imageSelectorIntent, REQUESTCODE_CHOOSE_PHOTO);
            }
        });

        // The photo preview area opens the same selector with the same extras as the row above, so
        // either view can change the selection.
        mViewPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent imageSelectorIntent = new Intent(getActivity(), ImagesSelectorActivity.class);
                imageSelectorIntent.putExtra("selector_max_image_number", MAX_NUMBER_IMG);
                imageSelectorIntent.putExtra("selector_min_image_size", 70 * 1000);
                imageSelectorIntent.putExtra("selector_show_camera", true);
                imageSelectorIntent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                startActivityForResult(imageSelectorIntent, REQUESTCODE_CHOOSE_PHOTO);

            }
        });

        llSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current `type` so that the chooser opens with the present choice
                // marked.
                SettingDialog(getActivity(), getResources().getString(R.string.select_setting_report_type), Arrays.asList(mStrings), type);
            }
        });
    }

    //Setting dialog
    public void SettingDialog(Context context, String titleSetting, List<String> listData, int position) {
        // Builds a custom choice dialog with the given title and options, with `position` marked.
        // Picking an item stores its index in `type`, updates the label and closes the dialog; the
        // agree button only closes it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View convertView = inflater.inflate(R.layout.custom_newreport_setting_dialog, null, true);
        ListView lv = (ListView) convertView.findViewById(R.id.lvListItem);
        Button btnAgree = (Button) convertView.findViewById(R.id.btn_agree);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(titleSetting);
        NewReportChoiseSettingsAdapter newReportChoiseSettingsAdapter = new NewReportChoiseSettingsAdapter(context, listData, position);
        newReportChoiseSettingsAdapter.setClickSettingItem(new NewReportChoiseSettingsAdapter.OnItemSettingClicker() {

            @Override
            public void onItemRecylerClick(int position) {
                // The picked position is used directly as an index into mStrings, so listData must
                // be mStrings in the same order, as the llSpinner handler passes it.
                type = position;
                tvSettingType.setText(mStrings[position]);
                dialog.dismiss();
            }
        });
        lv.setAdapter(newReportChoiseSettingsAdapter);
        // Fixes the list height to fit every row before the dialog is shown, so all options appear
        // without the list scrolling inside the dialog.
        setListViewHeightBasedOnItems(lv);
        builder.setView(convertView);
        // show() creates and displays the dialog. It is stored in the `dialog` field so that the
        // item and button handlers can dismiss it; those handlers only fire after this line.
        dialog = builder.show();
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for the photo request is handled; a cancelled selector leaves the
        // previous selection and grid untouched.
        if (requestCode == REQUESTCODE_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The selector's result list replaces mResults, so the returned list becomes the full
            // selection.
            mResults.clear();
            mResults = intent.getStringArrayListExtra("selector_results");

            // A new adapter and a three-column grid are set on each result, so the grid always
            // shows exactly the latest selection.
            mAdapterUI = new ReportSettingAdapter(getActivity(), mResults);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            rcvReportSetting.setLayoutManager(gridLayoutManager);
            rcvReportSetting.setHasFixedSize(true);
            rcvReportSetting.setAdapter(mAdapterUI);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from this view; it must run before
        // onViewCreated, because setupUI and eventClick use those fields.
        View view = inflater.inflate(R.layout.fragment_report_reason, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after binding has filled the view fields.
        setupUI();
        eventClick();
        orientation = getResources().getConfiguration().orientation;
        //call method ask camera permission
        new AskPermissionUtils().askCameraPermission(getActivity());
    }

    //Setting height listview
    public void setListViewHeightBasedOnItems(ListView listView) {
        // Sums the measured height of every row plus one divider between each pair of rows. For
        // example, 3 rows of 48 px with a 1 px divider give 144 + 2 = 146 px. measure(0, 0)
        // measures each row with an unspecified size, so each row reports its natural height.
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the current height is kept.
        if (listAdapter == null) {
            return;
        }


        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount() returns data size
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.setFocusable(false);
    }


    /**
     * Returns this so that it can be chained after newInstance; mPresenter stays null until this
     * is called.
     */
    public ReportReasonFragment setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }
}
