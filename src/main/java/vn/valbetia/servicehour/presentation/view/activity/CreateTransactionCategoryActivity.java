/*
 * Creates, shows, edits and soft-deletes a transaction category. Each change is sent to a remote
 * service first and copied into the local database only after the server answers with status
 * success. onCreate reads the launch extras to choose create mode or view mode, loads the stored
 * category in view mode, wires the type radio group and the parent picker, and then calls setupUI
 * to set which controls are shown and enabled. Save runs the create or update task, and delete
 * runs the delete task after a confirmation dialog. The tasks share the fields name, typeCategory,
 * parentId, categoryId and categoryModel, which the UI handlers fill before a task starts, and
 * each task closes the screen when it succeeds.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.TransactionCategoryModel;
import vn.valbetia.servicehour.data.remote.model.get_server.ResultTransactionCategoryServer;
import vn.valbetia.servicehour.data.remote.model.transaction.TransactionCategoryServerModel;
import vn.valbetia.servicehour.presentation.server_interface.transaction.TransactionCategoryService;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

public class CreateTransactionCategoryActivity extends BaseActivity {
    private final String TAG = CreateTransactionCategoryActivity.class.getSimpleName();
    /**
     * ButterKnife fills these view fields from the layout when ButterKnife.bind runs in onCreate,
     * so they can only be used after that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_act_create_trans_category_name)
    EditText edtName;
    @BindView(R.id.radio_act_create_trans_category_income)
    RadioButton rbIncome;
    @BindView(R.id.radio_act_create_trans_category_expense)
    RadioButton rbExpense;
    @BindView(R.id.edt_act_create_trans_category_parent)
    EditText edtParent;
    @BindView(R.id.iv_act_create_trans_category_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_act_create_trans_category_edit)
    ImageView ivEdit;
    @BindView(R.id.cv_act_create_trans_category_save)
    CardView cvSave;
    @BindView(R.id.ll_act_create_trans_category_parent)
    LinearLayout llParent;
    @BindView(R.id.radiogroup_act_create_trans_category_type)
    RadioGroup rgType;
    /**
     * True when the screen adds a new category. False when it shows an existing one, and then save
     * runs the update task instead of create.
     */
    private boolean isCreate;
    /**
     * Set by onEditClick and cleared by onBackPressed while editing. It lets the parent picker
     * open in view mode and decides whether back leaves the screen or only ends editing.
     */
    private boolean isEditing;
    /**
     * Trimmed category name, copied from the name field in each task's onPreExecute on the main
     * thread. doInBackground then sends it, and onPostExecute puts it into the result toast.
     */
    private String name;
    /**
     * Category type sent to the server: the radio listener sets 1 for the income button and 2 for
     * expense.
     */
    private int typeCategory;
    /**
     * Server id of the chosen parent, with 0 meaning a top-level category. It also decides the
     * level that create and update send.
     */
    private long parentId;
    /**
     * Id from the launch extras. It loads categoryModel in view mode and is sent as category_id in
     * update and delete requests.
     */
    private long categoryId;
    private String parentName;
    /**
     * Shared by whichever task is running: each onPreExecute replaces it and onPostExecute closes
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Stored category shown in view mode; create mode leaves it null. The update and delete tasks
     * change this same object and then write it back with WorkWithDb.update.
     */
    private TransactionCategoryModel categoryModel;

    /*
    / While internet connected, thi funciton will be running:
    / - Create category request
    / - Add category into db too
     */
    private void runCreateService() {
        // With no connection, no request is made and only an attention dialog explains the
        // failure.
        if (CheckingInternet.checkingInternet(this)) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    name = edtName.getText().toString().trim();
                    // The dialog's button only closes the dialog; the task keeps running, and
                    // onPostExecute still shows its toast and may finish the activity.
                    progressDialog = new ProgressDialog(CreateTransactionCategoryActivity.this, getResources().getString(R.string.dialog_process_creating));
                    progressDialog.showDialogWithButton();
                    progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                        @Override
                        public void onButtonClickListener() {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        }
                    });
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Stays false unless the server reports success and returns data that is then
                    // stored locally; any exception also yields false.
                    boolean result = false;
                    Map<String, String> request = new HashMap<>();
                    request.put("token", GetDataToCommunicate.returnToken(CreateTransactionCategoryActivity.this));
                    request.put("category_name", name + "");
                    request.put("parent_id", parentId + "");
                    request.put("type", typeCategory + "");
                    request.put("shop_id", GetDataToCommunicate.returnShopId(CreateTransactionCategoryActivity.this));
                    // The level follows from the parent. parentId 0 sends level 0, while a chosen
                    // parent such as 42 sends parent_id 42 and level 1.
                    request.put("level", parentId == 0 ? "0" : "1");
                    TransactionCategoryService service = new TransactionCategoryService();
                    service.runCreate(request);
                    try {
                        // The call set up by runCreate is executed synchronously here, which works
                        // because doInBackground runs on a worker thread rather than the main
                        // thread.
                        ResultTransactionCategoryServer resultServer = service.getCallback().execute().body();
                        // A null body, or any status other than success, leaves the result false,
                        // so nothing is written to the database.
                        if (resultServer != null && resultServer.getStatus().equals("success")) {
                            TransactionCategoryServerModel categoryServer = resultServer.getData();
                            if (categoryServer != null) {
                                // The local row is built from the server's reply rather than from
                                // the form, so the stored id, type, parent, level and date are the
                                // values the server returned.
                                TransactionCategoryModel transactionCategoryModel = new TransactionCategoryModel(
                                        Long.parseLong(categoryServer.getId()), GetDataToCommunicate.convertObjectToString(categoryServer.getName()),
                                        GetDataToCommunicate.parseStringToIntDefaultZero(categoryServer.getType()),
                                        GetDataToCommunicate.parseStringToIntDefaultZero(categoryServer.getSub_type()),
                                        GetDataToCommunicate.parseStringToLong(categoryServer.getParentid()).longValue(),
                                        GetDataToCommunicate.parseStringToIntDefaultZero(categoryServer.getLevel()),
                                        GetDataToCommunicate.convertObjectToString(categoryServer.getRegdate()),
                                        0, GetDataToCommunicate.parseStringToIntDefaultZero(categoryServer.getShop_id()), 0);
                                // The insert happens only after the server confirmed the create,
                                // so a failed request leaves the local database unchanged.
                                WorkWithDb.getInstance().insert(transactionCategoryModel);
                                result = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    } finally {
                        // Returning from finally hands back the value computed above; a caught
                        // exception arrives here with result set to false.
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    // On failure the screen stays open with its input so the user can retry; on
                    // success the toast names the category and the activity closes.
                    if (!aBoolean) {
                        CustomToast.customToast(getResources().getString(R.string.message_error_add_take_pay_group, name), CreateTransactionCategoryActivity.this);
                    } else {
                        CustomToast.customToast(getResources().getString(R.string.message_success_add_take_pay_group, name), CreateTransactionCategoryActivity.this);
                        finish();
                    }
                }
            }.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_add_take_pay_group), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /*
    / While internet connected, this function will run:
    / - Delete category service request
    / - Change invalid category in DB
     */
    private void runDeleteService() {
        if (CheckingInternet.checkingInternet(this)) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    name = edtName.getText().toString().trim();
                    progressDialog = new ProgressDialog(CreateTransactionCategoryActivity.this, getResources().getString(R.string.dialog_process_delete));
                    progressDialog.showDialogWithButton();
                    progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                        @Override
                        public void onButtonClickListener() {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        }
                    });
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    boolean result = false;
                    Map<String, String> request = new HashMap<>();
                    request.put("token", GetDataToCommunicate.returnToken(CreateTransactionCategoryActivity.this));
                    request.put("category_id", categoryId + "");
                    request.put("category_name", name + "");
                    request.put("parent_id", parentId + "");
                    request.put("type", typeCategory + "");
                    // Delete is sent as an update with invalid set to 1, so the server keeps the
                    // category and marks it invalid.
                    request.put("invalid", "1");
                    request.put("shop_id", GetDataToCommunicate.returnShopId(CreateTransactionCategoryActivity.this));
                    TransactionCategoryService service = new TransactionCategoryService();
                    service.runUpdate(request);
                    try {
                        ResultTransactionCategoryServer resultTransactionCategoryServer = service.getCallback().execute().body();
                        if (resultTransactionCategoryServer != null && resultTransactionCategoryServer.getStatus().equals("success")) {
                            TransactionCategoryServerModel categoryServer = resultTransactionCategoryServer.getData();
                            if (categoryServer != null) {
                                // The local copy gets the same soft delete: categoryModel is
                                // flagged invalid and updated rather than removed from the
                                // database.
                                categoryModel.setInvalid(1);
                                WorkWithDb.getInstance().update(categoryModel);
                                result = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    } finally {
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    if (!aBoolean) {
                        CustomToast.customToast(getResources().getString(R.string.message_error_delete_take_pay_group, name), CreateTransactionCategoryActivity.this);
                    } else {
                        CustomToast.customToast(getResources().getString(R.string.message_success_delete_take_pay_group, name), CreateTransactionCategoryActivity.this);
                        finish();
                    }
                }
            }.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_delete_take_pay), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /*
    / While internet connected, this function will run:
    / - Update category request service
    / - Update category in DB
     */
    private void runUpdateService() {
        if (CheckingInternet.checkingInternet(this)) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    name = edtName.getText().toString().trim();
                    progressDialog = new ProgressDialog(CreateTransactionCategoryActivity.this, getResources().getString(R.string.dialog_process_updating));
                    progressDialog.showDialogWithButton();
                    progressDialog.setDialogButtonClickListener(new ProgressDialog.DialogButtonClickListener() {
                        @Override
                        public void onButtonClickListener() {
                            if (progressDialog != null) {
                                progressDialog.cancelDialog();
                            }
                        }
                    });
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    boolean result = false;
                    Map<String, String> request = new HashMap<>();
                    request.put("token", GetDataToCommunicate.returnToken(CreateTransactionCategoryActivity.this));
                    request.put("category_id", categoryId + "");
                    request.put("category_name", name + "");
                    request.put("parent_id", parentId + "");
                    request.put("type", typeCategory + "");
                    request.put("level", parentId == 0 ? "0" : "1");
                    // invalid 0 keeps the category active while the edited name, parent, level and
                    // type from the form are sent.
                    request.put("invalid", "0");
                    request.put("shop_id", GetDataToCommunicate.returnShopId(CreateTransactionCategoryActivity.this));
                    TransactionCategoryService service = new TransactionCategoryService();
                    service.runUpdate(request);
                    try {
                        ResultTransactionCategoryServer resultTransactionCategoryServer = service.getCallback().execute().body();
                        if (resultTransactionCategoryServer != null && resultTransactionCategoryServer.getStatus().equals("success")) {
                            TransactionCategoryServerModel categoryServer = resultTransactionCategoryServer.getData();
                            if (categoryServer != null) {
                                // The local object takes level, name, parent and type from the
                                // server reply before it is saved. A value that Integer.parseInt
                                // or Long.parseLong cannot read throws, lands in the catch and is
                                // reported as a failure.
                                categoryModel.setLevel(Integer.parseInt(categoryServer.getLevel()));
                                categoryModel.setName(categoryServer.getName());
                                categoryModel.setParent_id(Long.parseLong(categoryServer.getParentid()));
                                categoryModel.setType(Integer.parseInt(categoryServer.getType()));
                                WorkWithDb.getInstance().update(categoryModel);
                                result = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    } finally {
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    if (progressDialog != null) {
                        progressDialog.cancelDialog();
                    }
                    if (!aBoolean) {
                        CustomToast.customToast(getResources().getString(R.string.message_error_update_take_pay_group_1, name), CreateTransactionCategoryActivity.this);
                    } else {
                        CustomToast.customToast(getResources().getString(R.string.message_success_update_take_pay, name), CreateTransactionCategoryActivity.this);
                        finish();
                    }
                }
            }.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.dialog_update_take_pay_group), getResources().getString(R.string.attention_dialog_title_network));
        }
    }

    /*
    / Setup some view component while user in this screen
     */
    private void setupUI() {
        // Create mode hides edit and delete, lets the name and type be edited, and checks the
        // button matching typeCategory. If that changes the checked button, the radio listener
        // also clears any parent.
        if (isCreate) {
            ivEdit.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            edtName.setEnabled(true);
            rgType.setEnabled(true);
            cvSave.setVisibility(View.VISIBLE);
            if (typeCategory == 1) {
                rgType.check(R.id.radio_act_create_trans_category_income);
            } else {
                rgType.check(R.id.radio_act_create_trans_category_expense);
            }
        } else {
            // Only a category with a non-zero shop id gets the edit and delete icons; shop id 0
            // hides both, so that category stays read-only.
            if (categoryModel.getShop_id() != 0) {
                ivDelete.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
            } else if (categoryModel.getShop_id() == 0) {
                ivEdit.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
            edtName.setEnabled(false);
            // The stored type replaces the launch value. The opposite radio button is disabled so
            // the type cannot be switched until editing starts.
            typeCategory = categoryModel.getType();
            if (typeCategory == 1) {
                rbExpense.setEnabled(false);
                rgType.check(R.id.radio_act_create_trans_category_income);
            } else {
                rbIncome.setEnabled(false);
                rgType.check(R.id.radio_act_create_trans_category_expense);
            }
            cvSave.setVisibility(View.GONE);
            if (categoryModel != null) {
                edtName.setText(categoryModel.getName());
                // The radio check above may have cleared parentId through the listener, so the
                // parent is set after it. Parent id 0 gives an empty field; otherwise the parent
                // row is looked up and its server id and name are used. If the lookup returns
                // null, the earlier parentId and parentName stay.
                if (categoryModel.getParent_id() == 0) {
                    parentId = 0;
                    parentName = "";
                } else {
                    TransactionCategoryModel transactionCategoryModel = WorkWithDb.getInstance().getCategoryName(categoryModel.getParent_id());
                    if (transactionCategoryModel != null) {
                        parentId = transactionCategoryModel.getServer_id();
                        parentName = transactionCategoryModel.getName();
                    }
                }
                edtParent.setText(parentName);
            }
        }
    }

    @OnClick(R.id.iv_act_create_trans_category_delete)
    void onDeleteClick() {
        // Theme 0 gives result 1 and so the light dialog style; any other theme gives the default
        // SimpleDialog style.
        int result = ThemeManager.getInstance().getCurrentTheme() == 0 ? 1 : 0;
        @StyleRes int theme = result == 0 ? R.style.SimpleDialog : R.style.SimpleDialogLight;
        Dialog.Builder builder = null;
        // The negative action is labelled allow and is the one that runs the delete. The positive
        // action is labelled cancel and only dismisses the dialog.
        builder = new SimpleDialog.Builder(theme) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                runDeleteService();
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }
        };

        ((SimpleDialog.Builder) builder).title(getResources().getString(R.string.message_question_delete))
                .positiveAction(getResources().getString(R.string.button_text_cancel))
                .negativeAction(getResources().getString(R.string.button_text_allow));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.iv_act_create_trans_category_edit)
    void onEditClick() {
        // Turns the read-only view into an editable form: name and both type buttons are enabled,
        // isEditing lets the parent picker open, and the save card replaces the edit and delete
        // icons.
        isEditing = true;
        ivEdit.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        edtName.setEnabled(true);
        rbExpense.setEnabled(true);
        rbIncome.setEnabled(true);
        llParent.setEnabled(true);
        cvSave.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cv_act_create_trans_category_save)
    void onSaveClick() {
        // A blank or whitespace-only name puts an error on the field and stops; otherwise isCreate
        // chooses between the create and update tasks.
        if (edtName.getText().toString().trim().equals("")) {
            edtName.setError(getResources().getString(R.string.error_input_group_name));
            edtName.requestFocus();
        } else {
            if (isCreate) {
                runCreateService();
            } else {
                runUpdateService();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1478 is the request code used when the parent picker is opened from the parent field.
        // Any other result, or a cancelled pick, changes nothing.
        if (requestCode == 1478 && resultCode == RESULT_OK) {
            // Get data from choose category activity
            typeCategory = data.getExtras().getInt("category_type");
            // The returned type is applied to the radio group first, because a change of checked
            // button fires the listener that clears the parent. For example, the picker returns
            // type 2 while income is checked: expense gets checked, typeCategory becomes 2 and the
            // parent is cleared, then the lines below store the picked parent.
            if (typeCategory == 1) {
                rgType.check(R.id.radio_act_create_trans_category_income);
            } else {
                rgType.check(R.id.radio_act_create_trans_category_expense);
            }
            parentId = data.getExtras().getLong("category_id");
            parentName = data.getExtras().getString("category_name");
            // A missing category name shows as an empty field instead of null.
            this.edtParent.setText(parentName == null ? "" : parentName);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back cancels the edit instead of leaving. setupUI refills the name, type
        // and parent from the in-memory categoryModel, which drops unsaved changes, and it hides
        // the icons again when the shop id is 0.
        if (isEditing) {
            ivEdit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            cvSave.setVisibility(View.GONE);
            isEditing = false;
            setupUI();
        } else if (!isEditing) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_transaction_category);
        ButterKnife.bind(this);
        // Without extras the screen starts in create mode with the expense type. With extras, a
        // missing isCreate reads as false, and a missing or zero type_category becomes 1, income.
        if (getIntent().getExtras() != null) {
            isCreate = getIntent().getExtras().getBoolean("isCreate");
            categoryId = getIntent().getExtras().getLong("categoryId");
            typeCategory = getIntent().getExtras().getInt("type_category");
            if (typeCategory == 0) typeCategory = 1;
        } else {
            isCreate = true;
            typeCategory = 2;
        }
        isEditing = false;
        //Setup toolbar
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (isCreate) {
            setTitle(getResources().getString(R.string.title_create_take_pay));
        } else {
            setTitle(getResources().getString(R.string.title_view_take_pay));
            // Only view mode loads the stored category; create mode leaves categoryModel null, and
            // setupUI's create branch does not read it.
            categoryModel = WorkWithDb.getInstance().getCategoryName(categoryId);
        }
        // Setup data init
        name = "";
        parentId = 0;
        parentName = "";
        // Setup on event when radiogroup changed checking
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any type change clears the chosen parent. The picker is opened with the current
                // type, so a parent picked under one type is dropped when the type switches.
                if (checkedId == R.id.radio_act_create_trans_category_income) {
                    typeCategory = 1;
                } else if (checkedId == R.id.radio_act_create_trans_category_expense) {
                    typeCategory = 2;
                }
                parentId = 0;
                parentName = "";
                edtParent.setText(parentName);
            }
        });
        // Handle layout for edit text edt parent
        edtParent.setKeyListener(null);
        edtParent.setFocusable(false);
        edtParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only in create mode or while editing; taps in plain view mode
                // are ignored.
                if (isCreate || isEditing) {
                    // Open activity to show category parent
                    Intent in = new Intent(CreateTransactionCategoryActivity.this, ChooseCategoryTransactionActivity.class);
                    in.putExtra("expand_all", false);
                    in.putExtra("type", typeCategory);
                    // The picker is told not to expand all and to list the current type. Its
                    // result comes back to onActivityResult under request code 1478.
                    startActivityForResult(in, 1478);
                }
            }
        });
        // Runs last, after the listener and defaults are in place, so its radio check and parent
        // lookup work on fields that are already set.
        setupUI();
    }
}
