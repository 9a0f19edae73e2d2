/*
 * Shows a form to create or edit one extra item (name, price, category, tags and inventory combo)
 * and saves it either to the server or back to the calling screen. onCreate runs getDatas,
 * setControls, setupUI and setEvent in that order. The intent and stored tags are read first, then
 * adapters are built, then the form is filled, and only then are listeners attached. Saving copies
 * the form into the shared extraObject, uploads newly typed tags, and then, by typeOfTopping,
 * calls transferData or starts a background create or update. Background callbacks post numeric
 * string codes through threadMsg, which the handler turns into dialogs and finish on the main
 * thread.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.Call;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ExtraObject;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.meal.InventoryConvertModel;
import vn.valbetia.servicehour.data.remote.model.discount_surcharge.ResultNoDataModel;
import vn.valbetia.servicehour.data.remote.model.shop.UpdateShopServerModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.tag_note.TagNoteActivityPresenter;
import vn.valbetia.servicehour.presentation.server_interface.GetShopInformation;
import vn.valbetia.servicehour.presentation.server_interface.UpdateShop;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.product.SelectInventoryActivity;
import vn.valbetia.servicehour.presentation.view.adapter.TagSelectedAdapter;
import vn.valbetia.servicehour.presentation.view.dialog.category.SelectCategoryDialog;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Implements the progress dialog's button listener so the dialog shown during a server request can
 * be closed by the user.
 */
public class CreateUpdateExtraActivity extends BaseActivity implements ProgressDialog.DialogButtonClickListener {

    /**
     * Category id stored and sent when the extra has no category; setupUI also treats an incoming
     * id equal to it as none.
     */
    public static final String DEFAULT_NO_CATEGORY_ID = "0";

    @BindView(R.id.et_extra_object_name)
    EditText edtExtraName;
    @BindView(R.id.et_extra_object_price)
    EditText edtExtraPrice;
    @BindView(R.id.actv_activity_create_extra_object_add)
    AutoCompleteTextView atcAddTag;
    @BindView(R.id.btn_activity_create_extra_object_add)
    Button btnAddTag;
    @BindView(R.id.rv_activity_create_extra_object_list_tag)
    RecyclerView rvListTagAdd;
    @BindView(R.id.btn_create_extra_object)
    Button btnCreate;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ibt_activity_create_extra_object_info)
    ImageButton btnInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_category)
    TextView tvCategoryName;

    @BindView(R.id.rl_category_name)
    RelativeLayout rlCategoryName;

    @BindView(R.id.rl_topping_inventory)
    LinearLayout rlToppingInventory;
    @BindView(R.id.tv_activity_create_extra_object_notify_tag_empty)
    TextView tvNotifyTagEmpty;
    @BindView(R.id.tv_spn_select_category)
    TextView tvSpnSelectCategory;
    @BindView(R.id.tv_list_inventory)
    TextView tvListInventory;

    /**
     * The item being edited, either passed in by the caller or created in setupUI, so it is
     * non-null after onCreate and every save step writes into it.
     */
    private ExtraObject extraObject;
    /**
     * Becomes false in setupUI when an item was passed in; it picks between create and update, and
     * between the two result codes in transferData.
     */
    private boolean isCreate = true;
    /**
     * From the HAS_CATEGORY extra; when false, the passed item's own category id is ignored and
     * the item is shown and saved as having none.
     */
    private boolean hasCategory = false;
    /**
     * Category id applied to extraObject on save; seeded from the passed item in setupUI and
     * changed by the category picker.
     */
    private String categoryServerId = DEFAULT_NO_CATEGORY_ID;
    /**
     * From the CATEGORY_VISIBILITY extra; when false, the category label is hidden.
     */
    private Boolean categoryVisibility = true;
    /**
     * Category rows loaded in getDatas, used in the shown code to look up the name for the passed
     * item's category id.
     */
    private List<CategoryModel> categoryModelArrayList;

    /**
     * Suggestions are the saved tags, selection is the tags on this item, and new holds tags typed
     * with the add button that were not among the suggestions; insertTagsNew appends the new ones
     * to the saved list.
     */
    List<String> listTagSuggestion, listTagSelection, listTagNew;
    TagSelectedAdapter tagSelectedAdapter;
    ArrayAdapter<String> tagSuggestionAdapter;
    /**
     * Replaced by each create or update request, and read by the handler and by the dialog button
     * callback.
     */
    private ProgressDialog progressDialog;

    private final int REQUEST_CODE = 20;

    /**
     * From TYPE_OF_TOPPING, default -1: 1 returns the item to the caller, 0 sends it to the
     * server, and any other value does neither on save.
     */
    private int typeOfTopping;
    /**
     * Also passed as the request code when opening the inventory picker.
     */
    private final int RESULT_CODE_FOR_NEW_EXTRA = 1;
    private final int RESULT_CODE_FOR_UPDATE_EXTRA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_extra_object);
        ButterKnife.bind(this);
        // Order matters: getDatas fills listTagSuggestion before setControls wraps it in an
        // adapter, and setupUI needs listTagSelection and tagSelectedAdapter from setControls.
        getDatas();
        setControls();
        setupUI();
        setEvent();
    }

    /**
     * Reads the caller's extras and local data. The starting intent must carry an extras bundle,
     * or getExtras() returns null and the calls on it throw; a missing EXTRA_OBJECT only means
     * create mode.
     */
    private void getDatas() {

        Intent intent = getIntent();
        extraObject = (ExtraObject) intent.getExtras().getSerializable("EXTRA_OBJECT");
        categoryVisibility = intent.getBooleanExtra("CATEGORY_VISIBILITY", true);
        // Bundle.getBoolean gives false when the key is absent, unlike the true default used for
        // CATEGORY_VISIBILITY.
        hasCategory = intent.getExtras().getBoolean("HAS_CATEGORY");
        typeOfTopping = intent.getIntExtra("TYPE_OF_TOPPING", -1);
        categoryModelArrayList = WorkWithDb.getInstance().getAllHaveFlagMenus();
        listTagSuggestion = new ArrayList<>();
        // Saved tags are a single JSON string; an empty value or a parse failure leaves the
        // suggestion list empty rather than stopping the screen.
        String dataSave = SharedPreferenceManage.getInstance().getStringDefault("Key_Data_Tag_Note", "");
        if (!TextUtils.isEmpty(dataSave)) {
            // parse du lieu json.
            try {
                List<String> tagSuggestions = TagNoteActivityPresenter.parseJsonTagToList(dataSave);
                listTagSuggestion.addAll(tagSuggestions);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the toolbar and both tag adapters. The adapters wrap the list objects directly, so
     * later changes to those lists appear once the adapters are notified.
     */
    private void setControls() {

        toolbar.setTitle(getResources().getString(R.string.title_create_extra));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // set adapter suggestion
        tagSuggestionAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, listTagSuggestion);
        // AutoCompleteTextView applies a threshold of at least 1, so filtering starts after one
        // character; the touch listener in setEvent shows the full list with no typing.
        atcAddTag.setThreshold(0);
        atcAddTag.setAdapter(tagSuggestionAdapter);

        // set adapter selection
        listTagSelection = new ArrayList<>();
        tagSelectedAdapter = new TagSelectedAdapter(this, listTagSelection);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvListTagAdd.setLayoutManager(linearLayoutManager);
        rvListTagAdd.setAdapter(tagSelectedAdapter);

        // Starts empty on every screen; only the add button fills it.
        listTagNew = new ArrayList<>();
    }

    // Handles UI steps posted from background callbacks as numeric codes.
    private final Handler handler = new Handler() {
        // Runs on the thread the handler was made on, which here is the main thread because the
        // field is set while the activity is constructed, so background callbacks reach views only
        // through it. Codes: 3 shows the progress dialog, 5 closes it, 4 and 10 show the server
        // error notice, 11 shows the disconnect notice, and 7 reports success and finishes.
        // Anything else, such as the 9 sent after a success, is ignored.
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String msgComposite = bundle.getString("message");
            if (msgComposite != null) {
                try {
                    switch (Integer.parseInt(msgComposite)) {
                        case 3:
                            progressDialog.showDialog();
                            break;
                        case 5:
                            try {
                                progressDialog.cancelDialog();
                            } catch (NullPointerException NPE) {
                                Log.e("ERROR", "NullPointerException: " + NPE);
                            }
                            break;
                        case 4:
                        case 10:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes), getResources().getString(R.string.message_error_create_note_to_server));
                            break;
                        case 11:
                            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes), getResources().getString(R.string.message_error_disconnect));
                            break;
                        case 7:
                            onCreateUpdateSuccess();
                            break;
                        default:
                            break;
                    }
                }catch (NullPointerException NPE) {
                    Log.e("ERROR", "NullPointerException in Handler GetOrderService" + NPE);;
                }
            }
        }
    };

    /**
     * Wraps the code in a Bundle under the key the handler reads and queues it. Messages sent from
     * one thread are handled in order, so 7 then 5 finishes the screen before the progress dialog
     * is closed.
     */
    private void threadMsg(String msg) {
        if (!msg.equals(null) && !msg.equals("")) {
            Message msgObj = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", msg);
            msgObj.setData(bundle);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Fills the form from extraObject when one was passed (edit mode), and otherwise creates an
     * empty item with no category, so later code can use extraObject without a null check.
     */
    private void setupUI() {
        if (extraObject != null) {
            isCreate = false;
            if (!categoryVisibility) {
                tvCategoryName.setVisibility(View.GONE);
            }
            btnCreate.setText(getResources().getString(R.string.update));
            edtExtraName.setText(extraObject.getName());
            // The price is shown by string concatenation of the number, e.g. 12.5 shows as "12.5"
            // and 15000 as "15000.0". A price of 0 is then cleared so the field starts blank, and
            // a blank field saves back as 0.
            edtExtraPrice.setText(extraObject.getPrice() + "");
            if (extraObject.getPrice() == 0) {
                edtExtraPrice.setText("");
            }
            // The combo is a JSON list of inventory entries, shown as text lines by
            // processToppingInvetory.
            if (!TextUtils.isEmpty(extraObject.getCombo())) {
                tvListInventory.setText(processToppingInvetory(extraObject.getCombo()));
            }

            // show category
            categoryServerId = hasCategory ? extraObject.getCategoryId() : DEFAULT_NO_CATEGORY_ID;
            // The label is only filled when visible; in either case categoryServerId is already
            // set for saving.
            if (categoryVisibility) {
                tvCategoryName.setVisibility(View.VISIBLE);

                // load du lieu
                if (extraObject.getCategoryId().equalsIgnoreCase(DEFAULT_NO_CATEGORY_ID) || !hasCategory) {
                    // Chua set category nao.
                    categoryServerId = DEFAULT_NO_CATEGORY_ID;
                    // Writes the no-category id back so the item matches the label, including when
                    // hasCategory was false but the item carried an id.
                    extraObject.setCategoryId(categoryServerId);
                    tvCategoryName.setText(getResources().getString(R.string.title_no_category));

                } else {
                    // If no loaded category matches the id, the label keeps its layout text while
                    // categoryServerId still holds the unmatched id.
                    for (CategoryModel value : categoryModelArrayList) {
                        if (value.getCatagoryServerId().equalsIgnoreCase(extraObject.getCategoryId())) {
                            tvCategoryName.setText(value.getName());
                            break;
                        }
                    }
                }
            }

            // Stored tags are a JSON string; if parsing fails, the selection stays empty while the
            // tag list view is still shown.
            if (!TextUtils.isEmpty(extraObject.getTags())) {
                tvNotifyTagEmpty.setVisibility(View.GONE);
                rvListTagAdd.setVisibility(View.VISIBLE);
                try {
                    List<String> tagValues = TagNoteActivityPresenter.parseJsonTagToList(extraObject.getTags());
                    listTagSelection.addAll(tagValues);
                    tagSelectedAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                tvNotifyTagEmpty.setVisibility(View.VISIBLE);
                rvListTagAdd.setVisibility(View.GONE);
            }

        } else {
            rvListTagAdd.setVisibility(View.GONE);
            tvNotifyTagEmpty.setVisibility(View.VISIBLE);
            if (!categoryVisibility) {
                tvCategoryName.setVisibility(View.GONE);
            }
            // Create mode starts from a blank item whose category id is the no-category marker,
            // matching the initial categoryServerId.
            extraObject = new ExtraObject();
            extraObject.setCategoryId(DEFAULT_NO_CATEGORY_ID);
            tvCategoryName.setText(getResources().getString(R.string.title_no_category));

        }
    }

    /**
     * Attaches all listeners. It must run after setupUI so that extraObject and the lists the
     * listeners use are in place.
     */
    private void setEvent() {

        // Opening the dropdown on every touch shows all suggestions even with an empty field;
        // returning false lets the view still take focus and place the cursor.
        atcAddTag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                atcAddTag.showDropDown();
                return false;
            }
        });

        // The empty-tags notice works as a shortcut to the tag input.
        tvNotifyTagEmpty.setOnClickListener(view -> atcAddTag.requestFocus());

        // Picking a suggestion: the field already holds the chosen text here. Suggestions are
        // already saved tags, so they go only into the selection and never into listTagNew.
        atcAddTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rvListTagAdd.setVisibility(View.VISIBLE);
                tvNotifyTagEmpty.setVisibility(View.GONE);
                if (listTagSelection.contains(atcAddTag.getText().toString())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tag_have_selected), Toast.LENGTH_SHORT).show();
                } else {
                    listTagSelection.add(atcAddTag.getText().toString());
                    tagSelectedAdapter.notifyItemInserted(listTagSelection.size() - 1);
                    atcAddTag.setText("");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A typed tag is rejected when empty, when it equals a saved suggestion (it must be picked
        // from the dropdown instead), or when it is already on this item. Otherwise it joins both
        // the selection and listTagNew so insertTagsNew can store it.
        btnAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(atcAddTag.getText().toString())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tag_name_do_not_empty), Toast.LENGTH_SHORT).show();
                } else if (listTagSuggestion.contains(atcAddTag.getText().toString())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tag_name_already_exists), Toast.LENGTH_SHORT).show();
                } else if (listTagSelection.contains(atcAddTag.getText().toString())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tag_have_selected), Toast.LENGTH_SHORT).show();
                } else {
                    rvListTagAdd.setVisibility(View.VISIBLE);
                    tvNotifyTagEmpty.setVisibility(View.GONE);
                    listTagSelection.add(atcAddTag.getText().toString());
                    listTagNew.add(atcAddTag.getText().toString());
                    tagSelectedAdapter.notifyItemInserted(listTagSelection.size() - 1);
                    atcAddTag.setText("");

                }
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateUpdateExtraActivity.this);
                builder.setMessage(getResources().getString(R.string.info_tag));
                builder.setPositiveButton(getResources().getString(R.string.button_text_allow), null);
                builder.show();
            }
        });

        // Removes by adapter position; a tag typed during this session stays in listTagNew after
        // removal.
        tagSelectedAdapter.setOnTagSelectedAdapterListener(new TagSelectedAdapter.TagSelectedAdapterListener() {
            @Override
            public void onItemRemoveClick(int position) {
                listTagSelection.remove(position);
                tagSelectedAdapter.notifyItemRemoved(position);
                tagSelectedAdapter.notifyItemRangeChanged(position, listTagSelection.size() - 1);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Save: the name is required, and an empty name shows an error and does nothing else.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtExtraName.getText().toString())) {
                    edtExtraName.setError(getResources().getString(R.string.error_empty_extra_name));
                } else {
                    extraObject.setName(edtExtraName.getText().toString());

                    // A blank price saves as 0. A price Double.valueOf cannot parse, such as
                    // "1,5", only moves focus to the field and returns, leaving the item unsaved
                    // without a message.
                    if (TextUtils.isEmpty(edtExtraPrice.getText().toString())) {
                        extraObject.setPrice(Double.valueOf(0));
                        if (categoryServerId != null) {
                            extraObject.setCategoryId(categoryServerId);
                        }
                    } else {
                        try {
                            extraObject.setPrice(Double.valueOf(edtExtraPrice.getText().toString()));
                        } catch (NumberFormatException ex) {
                            edtExtraPrice.requestFocus();
                            return;
                        }
                        if (categoryServerId != null) {
                            extraObject.setCategoryId(categoryServerId);
                        }
                    }

                    // A non-empty selection is stored as a JSON string; if serialising throws or
                    // gives an empty string, any earlier tags stay on the item. An empty selection
                    // sets tags to an empty string.
                    if (listTagSelection.size() > 0) {

                        try {
                            String dataSend = TagNoteActivityPresenter.parseListTagToJson(listTagSelection);
                            if (!TextUtils.isEmpty(dataSend)) {
                                extraObject.setTags(dataSend);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        extraObject.setTags("");
                    }

                    // Runs before the hand-off for any typeOfTopping. Its server call is
                    // asynchronous and neither waits for nor affects the save below.
                    insertTagsNew();

                    // Type 1 returns the data to the caller in both modes, and type 0 goes to the
                    // server as a create or update. Any other type only runs the tag step and
                    // leaves the screen open.
                    if (isCreate) {
                        if (typeOfTopping == 1) {
                            transferData();
                        } else if (typeOfTopping == 0) {
                            createExtraObject(extraObject);
                        }
                    } else {
                        if (typeOfTopping == 1) {
                            transferData();
                        } else if (typeOfTopping == 0) {
                            updateExtraObject(extraObject);
                        }
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given the current id. A chosen category only changes
                // categoryServerId and the label, and it is written to extraObject on save.
                SelectCategoryDialog selectCategoryDialog = new SelectCategoryDialog(CreateUpdateExtraActivity.this);
                selectCategoryDialog.setListener(new SelectCategoryDialog.OnItemCategoryDialogClickListener() {
                    @Override
                    public void onItemCategoryDialogClickListener(CategoryModel categoryModel) {
                        categoryServerId = categoryModel.getCatagoryServerId();
                        tvCategoryName.setText(categoryModel.getName());
                    }
                });
                selectCategoryDialog.show(categoryServerId, true);
            }
        });

        // Opens the inventory picker with the current combo and name; the chosen combo comes back
        // through onActivityResult.
        rlToppingInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CreateUpdateExtraActivity.this, SelectInventoryActivity.class);
                i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY", extraObject.getCombo());
                i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_NAME", extraObject.getName());
                startActivityForResult(i, RESULT_CODE_FOR_NEW_EXTRA);
            }
        });

        // Same action as the row above, so tapping the inventory text also opens the picker.
        tvListInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CreateUpdateExtraActivity.this, SelectInventoryActivity.class);
                i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_INVENTORY", extraObject.getCombo());
                i.putExtra("vn.valbetia.servicehour.SELECTION_SEND_DATA_FOOD_NAME", extraObject.getName());
                startActivityForResult(i, RESULT_CODE_FOR_NEW_EXTRA);
            }
        });
    }

    /**
     * Spinner-style adapter over category rows that highlights the row whose id equals the
     * activity's categoryServerId, which it reads live as an inner class. Rows are inflated from
     * item_shop_type.
     */
    public class CategoryAdapter extends ArrayAdapter<CategoryModel> implements SpinnerAdapter {
        private Context context;
        /**
         * Holds the row last bound by getView or getDropDownView and is overwritten on each call.
         */
        private CategoryModel categoryModel;
        private List<CategoryModel> categoryModelArrayList;
        private int layoutId;

        public CategoryAdapter(Context context, int layoutId, List<CategoryModel> categoryModelArrayList) {
            super(context, R.layout.item_shop_type, categoryModelArrayList);
            this.context = context;
            this.categoryModelArrayList = categoryModelArrayList;
            this.layoutId = layoutId;

        }

        /**
         * Dropdown rows get a white background and left alignment, with accent text for the
         * selected category and black for the others. Both colours are set on each call, so
         * recycled views show the right state.
         */
        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            categoryModel = categoryModelArrayList.get(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_shop_type, parent, false);
            }
            final TextView txtShopName = (TextView) convertView.findViewById(R.id.tv_shop_type);
            txtShopName.setText(categoryModel.getName());
            txtShopName.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.color_while));
            txtShopName.setGravity(Gravity.LEFT);

            // highlight the currently selected category
            if (categoryModel.getCatagoryServerId().equalsIgnoreCase(categoryServerId)) {
                txtShopName.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.colorAccent));
            } else {
                txtShopName.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.black_color));
            }

            return convertView;
        }

        /**
         * The closed view shows accent text on a transparent background. Line count is only known
         * after layout, so the check is posted; in portrait, a name that wraps to more than one
         * line is centred.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            categoryModel = categoryModelArrayList.get(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_shop_type, parent, false);
            }
            final TextView txtShopName = (TextView) convertView.findViewById(R.id.tv_shop_type);
            txtShopName.setTextColor(MyApp.getAppContext().getResources().getColor(R.color.colorAccent));
            txtShopName.setText(categoryModel.getName());
            txtShopName.setBackgroundColor(MyApp.getAppContext().getResources().getColor(R.color.transparent));
            txtShopName.post(new Runnable() {
                @Override
                public void run() {
                    int numberOfLines = txtShopName.getLineCount();
                    if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        if (numberOfLines > 1)
                            txtShopName.setGravity(Gravity.CENTER);
                    }
                }
            });
            return convertView;
        }

        /**
         * Replaces the list used by getCount and getItem; the base ArrayAdapter keeps the list it
         * was built with.
         */
        public void setObjects(List<CategoryModel> objects) {
            this.categoryModelArrayList = objects;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return categoryModelArrayList.size();
        }

        @Override
        public CategoryModel getItem(int position) {
            return categoryModelArrayList.get(position);
        }
    }

    /**
     * Sends the item as extra[...] fields together with the token and shop id. With no connection
     * it only shows a notice; otherwise the progress dialog is shown on the main thread before the
     * request starts in doInBackground.
     */
    private void createExtraObject(ExtraObject extraObject) {

        if (CheckingInternet.checkingInternet(CreateUpdateExtraActivity.this)) {

            Map<String, String> map = new HashMap<>();

            map.put("token", GetDataToCommunicate.returnToken(CreateUpdateExtraActivity.this));

            map.put("extra[text]", extraObject.getName());
            // The price goes as the text of the number, e.g. "0.0" for a blank field.
            map.put("extra[price]", extraObject.getPrice() + "");
            map.put("extra[category_id]", extraObject.getCategoryId());
            map.put("extra[combo]", extraObject.getCombo());
            map.put("shop_id", GetDataToCommunicate.returnShopId(CreateUpdateExtraActivity.this));
            map.put("extra[tags]", extraObject.getTags());

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(CreateUpdateExtraActivity.this, getResources().getString(R.string.dialog_process_add_option));
                    progressDialog.setDialogButtonClickListener(CreateUpdateExtraActivity.this);
                    progressDialog.showDialogWithButton();
                }

                // UpdateShop gets the callback before run is called. The callbacks only post codes
                // through threadMsg, so all view work goes through the handler.
                @Override
                protected Void doInBackground(Void... voids) {
                    final UpdateShop updateShop = new UpdateShop();
                    updateShop.setCallback(new retrofit.Callback<ResultNoDataModel>() {
                        @Override
                        public void failure(RetrofitError error) {

                            // Network or HTTP failure: the error notice is shown, then the
                            // progress dialog is closed.
                            error.printStackTrace();
                            threadMsg("10");
                            threadMsg("5");
                        }

                        @Override
                        public void success(ResultNoDataModel resultNoDataModel, Response response) {
                            Gson gson = new Gson();
                            String output = gson.toJson(resultNoDataModel);
                            // On status "success" the returned data replaces the extra field of
                            // the locally stored shop, keeping the local copy in step with the
                            // server, and the screen then reports success and finishes.
                            if (resultNoDataModel != null) {
                                if (resultNoDataModel.getStatus().equals("success")) {
                                    ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(CreateUpdateExtraActivity.this));
                                    shopModel.setExtra(resultNoDataModel.getData());
                                    WorkWithDb.getInstance().update(shopModel);
                                    threadMsg("7");
                                    threadMsg("5");
                                    threadMsg("9");

                                } else {
                                    // The server answered with another status: its message is
                                    // logged and the generic error notice is shown.
                                    Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                    threadMsg("4");
                                    threadMsg("5");
                                }
                            } else {
                                Log.e("ERROR", "Error null object");
                                threadMsg("4");
                                threadMsg("5");
                            }
                        }
                    });
                    updateShop.run(map);
                    return null;
                }
            }.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes), getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Same flow as createExtraObject, but the item's id is added to the fields and
     * UpdateShop.update is called instead of run, so the server edits the existing extra.
     */
    private void updateExtraObject(ExtraObject extraObject) {
        if (CheckingInternet.checkingInternet(CreateUpdateExtraActivity.this)) {

            Map<String, String> map = new HashMap<>();

            map.put("token", GetDataToCommunicate.returnToken(CreateUpdateExtraActivity.this));

            map.put("extra[text]", extraObject.getName());
            map.put("extra[id]", extraObject.getId());
            map.put("extra[price]", extraObject.getPrice() + "");
            map.put("extra[category_id]", extraObject.getCategoryId());
            map.put("extra[combo]", extraObject.getCombo());
            map.put("shop_id", GetDataToCommunicate.returnShopId(CreateUpdateExtraActivity.this));
            map.put("extra[tags]", extraObject.getTags());

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The progress text differs from create so the user sees that an update is
                    // running.
                    progressDialog = new ProgressDialog(CreateUpdateExtraActivity.this, getResources().getString(R.string.dialog_process_update_option));
                    progressDialog.setDialogButtonClickListener(CreateUpdateExtraActivity.this);
                    progressDialog.showDialogWithButton();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    final UpdateShop updateShop = new UpdateShop();
                    updateShop.setCallback(new retrofit.Callback<ResultNoDataModel>() {
                        @Override
                        public void failure(RetrofitError error) {

                            error.printStackTrace();
                            threadMsg("10");
                            threadMsg("5");
                        }

                        @Override
                        public void success(ResultNoDataModel resultNoDataModel, Response response) {
                            Gson gson = new Gson();
                            String output = gson.toJson(resultNoDataModel);
                            if (resultNoDataModel != null) {
                                if (resultNoDataModel.getStatus().equals("success")) {
                                    ShopModel shopModel = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(CreateUpdateExtraActivity.this));
                                    shopModel.setExtra(resultNoDataModel.getData());
                                    WorkWithDb.getInstance().update(shopModel);
                                    threadMsg("7");
                                    threadMsg("5");
                                    threadMsg("9");

                                } else {
                                    Log.e("ERROR", "Error: " + resultNoDataModel.getMessage());
                                    threadMsg("4");
                                    threadMsg("5");
                                }
                            } else {
                                Log.e("ERROR", "Error null object");
                                threadMsg("4");
                                threadMsg("5");
                            }
                        }
                    });
                    updateShop.update(map);
                    return null;
                }
            }.execute();
        } else {
            AttentionDialog.show(getSupportFragmentManager(), getResources().getString(R.string.title_notes), getString(R.string.attention_dialog_title_network));
        }
    }

    /**
     * Merges tags typed this session into the saved tag list and uploads it. Local storage is
     * rewritten only after a successful response, so a failed upload leaves the saved list
     * unchanged. Nothing happens when no tags were typed, or when the saved list is empty, since
     * merging starts from the stored JSON.
     */
    private void insertTagsNew() {

        if (listTagNew.size() > 0) {
            // update data.
            String dataSave = SharedPreferenceManage.getInstance().getStringDefault("Key_Data_Tag_Note", "");
            if (!TextUtils.isEmpty(dataSave)) {
                // parse du lieu json.
                try {
                    List<String> tagValues = TagNoteActivityPresenter.parseJsonTagToList(dataSave);
                    // Example: saved [a, b] and new [c] give [a, b, c], which is serialised back
                    // to JSON.
                    tagValues.addAll(listTagNew);
                    dataSave = TagNoteActivityPresenter.parseListTagToJson(tagValues);

                    // When offline, a short toast is shown and the new tags are neither uploaded
                    // nor stored.
                    if (CheckingInternet.checkingInternet(this)) {
                        // set map data
                        Map<String, String> map = new HashMap<>();
                        // The shop id here comes from preferences, while the save requests take it
                        // from GetDataToCommunicate.
                        map.put("shop_id", SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                        map.put("token", GetDataToCommunicate.returnToken(CreateUpdateExtraActivity.this));
                        map.put("list_tag_note", dataSave);
                        // request data to server to save
                        GetShopInformation getShopInformation = new GetShopInformation();
                        getShopInformation.runUpdate(map);
                        // dataSave is reassigned above, so the anonymous callback needs this final
                        // copy, which is exactly the list that was sent.
                        final String dataToSend = dataSave;
                        getShopInformation.getUpdateShopServerModelCallback().enqueue(new retrofit2.Callback<UpdateShopServerModel>() {
                            @Override
                            public void onResponse(Call<UpdateShopServerModel> call, retrofit2.Response<UpdateShopServerModel> response) {

                                // Any non-2xx response counts as failure and shows the upload
                                // error toast.
                                if (!response.isSuccessful()) {
                                    // Have error
                                    CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.notify_upload_error), Toast.LENGTH_SHORT);
                                    return;
                                }
                                // save local
                                SharedPreferenceManage.getInstance().putString("Key_Data_Tag_Note", dataToSend);
                                CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.message_success_add), Toast.LENGTH_SHORT);

                            }

                            @Override
                            public void onFailure(Call<UpdateShopServerModel> call, Throwable t) {

                                CustomToast.customToast(getApplicationContext(), getResources().getString(R.string.notify_upload_error), Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        // show dialog no connect network.
                        CustomToast.customToast(getResources().getString(R.string.dialog_no_connect_network), getApplicationContext());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reached through handler code 7; shows a long toast and closes the screen without setting a
     * result.
     */
    private void onCreateUpdateSuccess() {
        CustomToast.customToast(CreateUpdateExtraActivity.this, getResources().getString(R.string.message_success), Toast.LENGTH_LONG);
        finish();
    }

    /**
     * Called by the progress dialog's button. It only closes the dialog, so the request keeps
     * running and its callback may still post codes, including 7, which finishes the screen.
     */
    @Override
    public void onButtonClickListener() {
        try {
            progressDialog.cancelDialog();
        } catch (NullPointerException NPE) {
        }
    }

    /**
     * Neither requestCode nor resultCode is checked: any returned data replaces the combo with its
     * SELECTION_SET_MEAL_INVENTORY string and refreshes the text. A null data keeps the current
     * combo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String toppingInventoryString = data.getStringExtra("vn.valbetia.servicehour.SELECTION_SET_MEAL_INVENTORY");
            extraObject.setCombo(toppingInventoryString);
            tvListInventory.setText(processToppingInvetory(toppingInventoryString));
        }
    }

    /**
     * Parses the combo JSON into inventory entries and joins them one per line as "[quantity]
     * name", with newlines between lines but not after the last. Example: two entries give "[q1]
     * name1\n[q2] name2", and an empty list gives an empty string.
     */
    public String processToppingInvetory(String toppingInventoryString) {

        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<List<InventoryConvertModel>>() {
        }.getType();
        List<InventoryConvertModel> arrayList = gson.fromJson(toppingInventoryString, listType);
        String result = "";

        if (!CollectionUtils.isEmpty(arrayList)) {
            for (int i = 0; i < arrayList.size(); i++) {
                InventoryConvertModel item = arrayList.get(i);
                String mealInvetoryName = "[" + item.getQuantity() + "] " + item.getName();

                if (i < arrayList.size() - 1) {
                    mealInvetoryName += "\n";

                } else if (i == arrayList.size() - 1) {
                    mealInvetoryName += "";
                }

                result += mealInvetoryName;
            }
        }

        return result;
    }

    /**
     * Returns the item to the caller instead of the server: name, id, combo and price as a string
     * (a blank price gives "0.0"). It uses result code 1 in create mode and 2 in edit mode, then
     * closes; tags and category are not put in the intent.
     */
    public void transferData(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("name",extraObject.getName());
        returnIntent.putExtra("id",extraObject.getId());
        returnIntent.putExtra("combo",extraObject.getCombo());
        returnIntent.putExtra("price",extraObject.getPrice().toString());

        if(isCreate){
            setResult(RESULT_CODE_FOR_NEW_EXTRA,returnIntent);
        }else{
            setResult(RESULT_CODE_FOR_UPDATE_EXTRA,returnIntent);
        }
        finish();
    }

}
