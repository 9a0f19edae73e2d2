/*
 * Screen for creating or editing a service product: it collects a name, unit, category and price
 * group, sets every other product field to zero or empty, and passes the product to
 * AddTimeServicePresenter to add or update it. The launching intent sets the mode, and in update
 * mode the product is loaded by id and its values are shown. While the screen is started it
 * listens on EventBus2 for codes 1 and 2. A main-looper handler turns those codes into a presenter
 * reload or into opening the price-group editor from the open price-policy dialog. The presenter
 * reports back through onLoading, onLoaded and onDone.
 */
package vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.Add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.PriceGroupMasterModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.event.EventBus2;
import vn.valbetia.servicehour.event.EventListener;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.AddPriceRoomActivity;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ServiceProduct.dialog_choose_price_policy.DialogSelectPricePolicy;
import vn.valbetia.servicehour.presentation.view.dialog.category.SelectCategoryDialog;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class AddTimeServiceActivity extends BaseActivity implements AddTimeServiceContact.View {

    private static final String EXTRA_PRODUCT_ID = "product_model_id";
    /**
     * Static so the static EventHandler can reach the price-policy dialog currently shown. It is
     * set on each price-policy click and reset to null in onCreate and onDestroy, so one screen
     * instance does not act on another's dialog.
     */
    private static DialogSelectPricePolicy dialogSelectPricePolicy;
    private static final int HANDLER_BASE_MESSAGE = 0;
    private static final int HANDLER_MESSAGE_NEW_GROUP_PRICE = 1;
    private static final int HANDLER_MESSAGE_GROUP_PRICE_CLICKED = 2;
    private ProgressDialogCustom progressDialogCustom;
    /**
     * Chosen category server id and price group master id, held as strings. An empty or null value
     * fails isValidInput, so saving is refused until a choice is made.
     */
    String mCategoryServerId;
    String mPricePolicyId;
    @BindView(R.id.edt_name)
    EditText mNameEdit;
    @BindView(R.id.edt_unit)
    EditText mUnitEdit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_save)
    Button mSaveButton;
    @BindView(R.id.tv_create_new_product_category)
    TextView mCategoryText;
    @BindView(R.id.tv_price_policy)
    TextView mPricePolicyText;
    @BindView(R.id.relativeLayout11)
    RelativeLayout mPricePolicyTextRelative;
    @BindView(R.id.relativeLayout10)
    RelativeLayout mCategoryTextRelative;
    private AddTimeServicePresenter mPresenter;
    private ProductModel mProduct;
    private static final String EXTRA_ACTION = "EXTRA_ACTION";
    private static final int TYPE_UPDATE = 0;
    private static final int TYPE_CREATE = 1;

    /**
     * Overwritten in onCreate from EXTRA_ACTION, which also defaults to create when the extra is
     * absent.
     */
    private int mType = TYPE_CREATE;

    /**
     * With null, the screen opens in create mode and carries no product id. With a service, only
     * its id and update mode are passed, and onCreate reloads the product through the presenter.
     */
    public static Intent getCallingIntent(Context context, ProductModel service) {
        Intent intent = new Intent(context, AddTimeServiceActivity.class);
        if (service != null) {
            intent.putExtra(EXTRA_PRODUCT_ID, service.getId());
            intent.putExtra(EXTRA_ACTION, TYPE_UPDATE);
        } else {
            intent.putExtra(EXTRA_ACTION, TYPE_CREATE);
        }
        return intent;
    }

    /**
     * Saving needs all five values non-empty, including the price policy label as well as its id.
     */
    private boolean isValidInput() {
        return !TextUtils.isEmpty(mCategoryServerId)
                && !TextUtils.isEmpty(mPricePolicyId)
                && !TextUtils.isEmpty(mNameEdit.getText().toString())
                && !TextUtils.isEmpty(mUnitEdit.getText().toString())
                && !TextUtils.isEmpty(mPricePolicyText.getText().toString());
    }

    /**
     * Fills the form from an existing product and checks its stored ids against the local
     * database. For example, a category server id of 12 becomes "12". If no local category or
     * price group matches, the id is cleared to "" so isValidInput blocks saving until the user
     * picks again, and that label is left unchanged.
     */
    private void onBindView(ProductModel product) {
        mNameEdit.setText(GetDataToCommunicate.convertObjectToString(product.getName()));
        mUnitEdit.setText(GetDataToCommunicate.convertObjectToString(product.getUnitId()));
        mCategoryServerId = product.getCategoryServerId() + "";
        CategoryModel categoryModel = WorkWithDb.getInstance().getCateByServerId(mCategoryServerId);
        if (categoryModel != null) {
            mCategoryText.setText(categoryModel.getName());
        } else {
            mCategoryServerId = "";
        }
        mPricePolicyId = product.getGroupPriceId();
        PriceGroupMasterModel priceGroupMasterModel = WorkWithDb.getInstance().getPriceGroupMasterID(mPricePolicyId);

        if (priceGroupMasterModel != null) {
            mPricePolicyText.setText("" + priceGroupMasterModel.getName());
        } else {
            mPricePolicyId = "";
        }

    }

    private EventListener mEventListener;
    private EventHandler mHandler;

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished screen reachable.
     * Because it runs on the main looper, handleMessage runs on the UI thread whichever thread
     * posts.
     */
    private static final class EventHandler extends Handler {

        private final WeakReference<AddTimeServiceActivity> mRef;

        public EventHandler(AddTimeServiceActivity ref) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddTimeServiceActivity ref = mRef.get();
            // The activity has already been collected, so the message is dropped.
            if (ref == null) return;
            switch (msg.what) {
                case HANDLER_MESSAGE_NEW_GROUP_PRICE:
                    ref.mPresenter.start();
                    break;
                case HANDLER_MESSAGE_GROUP_PRICE_CLICKED:

                    // The editor opens only while the price-policy dialog is attached. Without the
                    // isAdded check, startActivityForResult would be called on a fragment that is
                    // not attached.
                    if (dialogSelectPricePolicy != null && dialogSelectPricePolicy.isAdded()) {
                        Intent intent = AddPriceRoomActivity.getCallingIntent(ref, (PriceGroupMasterModel) msg.obj);
                        // Starting from the fragment sends the result to the dialog's own
                        // onActivityResult under ADD_GROUP_PRICE_REQUEST, not to this activity.
                        dialogSelectPricePolicy.startActivityForResult(intent, DialogSelectPricePolicy.ADD_GROUP_PRICE_REQUEST);
                    }
                    break;
                case HANDLER_BASE_MESSAGE:
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Keeps only the handler, not the activity, because it stays registered on the process-wide
     * bus. It forwards codes 1 and 2 as handler messages, and any other code is ignored.
     */
    private static class AddTimeServiceEventListener implements EventListener {
        private final EventHandler mHandler;

        @Override
        public void onEvent(int code, Object... data) {
            if (mHandler == null) {
                return;
            }
            // event 1: a price group was clicked, event 2: price groups were updated
            switch (code) {
                case 1:
                    // The clicked group travels in message.obj and is cast back in handleMessage.
                    notifyGroupPriceClicked((PriceGroupMasterModel) data[0]);
                    break;
                case 2:
                    notifyHasUpdateGroupPrice();
                    break;
            }
        }

        private void notifyGroupPriceClicked(PriceGroupMasterModel priceGroup) {
            Message message = mHandler.obtainMessage(HANDLER_MESSAGE_GROUP_PRICE_CLICKED);
            message.obj = priceGroup;
            message.sendToTarget();
        }

        private void notifyHasUpdateGroupPrice() {
            mHandler.sendEmptyMessage(HANDLER_MESSAGE_NEW_GROUP_PRICE);
        }

        private AddTimeServiceEventListener(EventHandler handler) {
            this.mHandler = handler;
        }
    }

    /**
     * Creates a fresh listener on each onStart and registers it for both codes. This relies on
     * mHandler already being set in onCreate.
     */
    private void registerListener() {
        mEventListener = new AddTimeServiceEventListener(mHandler);
        EventBus2.getInstance().addListener(2, mEventListener);
        EventBus2.getInstance().addListener(1, mEventListener);
    }

    /**
     * Wires the save button and the two picker rows. Menu saves in onOptionsItemSelected repeat
     * the same save steps.
     */
    private void setEvent() {
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidInput()) {
                    // Only the name, unit, price group and category come from the form. Food type
                    // is fixed at 4, and prices, stock, codes and extra fields are reset to zero
                    // or empty on every save, update included.
                    mProduct.setFoodType(4);
                    mProduct.setName(mNameEdit.getText().toString());
                    mProduct.setGroupPriceId(mPricePolicyId);
                    mProduct.setUnitId(mUnitEdit.getText().toString());
                    mProduct.setParent_id(0L);
                    // The string id from the form or picker is converted back to the product's
                    // numeric category id.
                    mProduct.setCategoryServerId(GetDataToCommunicate.parseStringToLong(mCategoryServerId));
                    mProduct.setInPrice(0f);
                    mProduct.setTakeoutPrice(0f);
                    mProduct.setDefaultPrice(0f);
                    mProduct.setQuantityStorage(0);
                    mProduct.setExtra_name("");
                    mProduct.setChild_count(0);
                    mProduct.setCombo("");
                    mProduct.setPrice_extra("");
                    mProduct.setMemo_1("");
                    mProduct.setSellPrice(0.0);
                    mProduct.setMemberPrice(0.0);
                    mProduct.setVipPrice(0.0);
                    mProduct.setProductCode("");
                    mProduct.setBarCode("");
                    // Only the create path looks up and attaches the CategoryModel for the chosen
                    // server id. The update path sends the product with just the new id.
                    if (mType == TYPE_CREATE) {
                        CategoryModel categoryModel = WorkWithDb.getInstance().getCateByServerId(mCategoryServerId);
                        mProduct.setCategory(categoryModel);
                        mPresenter.addService(mProduct);
                    } else if (mType == TYPE_UPDATE) {
                        mPresenter.updateService(mProduct);
                    }
                } else {
                    CustomToast.customToast(getString(R.string.empty_information_or_invalid_value), AddTimeServiceActivity.this);
                }
            }
        });

        mCategoryTextRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCategoryDialog selectCategoryDialog = new SelectCategoryDialog(AddTimeServiceActivity.this);
                selectCategoryDialog.setListener(new SelectCategoryDialog.OnItemCategoryDialogClickListener() {
                    @Override
                    public void onItemCategoryDialogClickListener(CategoryModel category) {
                        // A category pick replaces both the id checked by isValidInput and the
                        // label shown.
                        mCategoryServerId = category.getCatagoryServerId();
                        mCategoryText.setText("" + category.getName());
                    }
                });
                // The current selection is passed to the dialog each time it is shown.
                selectCategoryDialog.show(mCategoryServerId);
            }
        });

        mPricePolicyTextRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is made on each click and stored statically, so the handler's
                // group-click path can start the editor from it.
                dialogSelectPricePolicy = DialogSelectPricePolicy.newInstance();
                dialogSelectPricePolicy.setOnChoosePaymentMethodListener(new DialogSelectPricePolicy.OnChoosePaymentMethodListener() {
                    @Override
                    public void onChoosePayemntMethod(PriceGroupMasterModel priceGroupMaster) {
                        // The price group's master id becomes mPricePolicyId, matching what
                        // onBindView looks up with getPriceGroupMasterID.
                        mPricePolicyId = priceGroupMaster.getMaster_id();
                        mPricePolicyText.setText(priceGroupMaster.getName());
                    }
                });
                dialogSelectPricePolicy.showDialog(getSupportFragmentManager(), mPricePolicyId);

            }
        });
    }

    /**
     * Removes the same listener instance from both codes it was added under, then drops it so the
     * next onStart registers a new one.
     */
    private void unregisterListener() {
        EventBus2.getInstance().removeListener(2, mEventListener);
        EventBus2.getInstance().removeListener(1, mEventListener);
        mEventListener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_time_service);
        ButterKnife.bind(this);
        // Clears any dialog left by an earlier instance of this screen.
        dialogSelectPricePolicy = null;
        // Must be created before onStart, because registerListener hands this handler to the new
        // listener.
        mHandler = new EventHandler(this);

        progressDialogCustom = new ProgressDialogCustom(this);


        mPresenter = new AddTimeServicePresenter(this);
        mPresenter.attachView(this);

        // Mode and product source are read separately. Update mode with a product id loads that
        // product; otherwise a new empty ProductModel is used.
        mType = getIntent().getIntExtra(EXTRA_ACTION, TYPE_CREATE);
        if (getIntent().hasExtra(EXTRA_PRODUCT_ID)) {
            mProduct = mPresenter.getService(getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0L));
            setupToolbar(mToolbar, R.string.dialog_add_new_customer, "" + mProduct.getName());
        } else {
            mProduct = new ProductModel();
            setupToolbar(mToolbar, R.string.dialog_add_new_customer);
        }
        setEvent();
        // In update mode the fields are filled from mProduct once, so edits survive a restart.
        if (mType == TYPE_UPDATE) onBindView(mProduct);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_demo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Detaching the view and then removing every pending handler message stops queued events
        // from reaching the screen after it is destroyed.
        mPresenter.detachView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        dialogSelectPricePolicy = null;
        super.onDestroy();
    }

    @Override
    public void onDone() {
        finish();
    }

    @Override
    public void onLoaded(ProductModel data, String message) {
        CustomToast.customToast(message, this);
        progressDialogCustom.dismiss();
    }

    @Override
    public void onLoading() {
        progressDialogCustom.show();
    }

    @Override
    public void setPresenter(AddTimeServiceContact.Presenter presenter) {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The menu save item uses the same id as the save button and runs the same
        // validate-and-save steps. The call then falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.btn_save:
                if (isValidInput()) {
                    mProduct.setFoodType(4);
                    mProduct.setName(mNameEdit.getText().toString());
                    mProduct.setGroupPriceId(mPricePolicyId);
                    mProduct.setUnitId(mUnitEdit.getText().toString());
                    mProduct.setParent_id(0L);
                    mProduct.setCategoryServerId(GetDataToCommunicate.parseStringToLong(mCategoryServerId));
                    mProduct.setInPrice(0f);
                    mProduct.setTakeoutPrice(0f);
                    mProduct.setDefaultPrice(0f);
                    mProduct.setQuantityStorage(0);
                    mProduct.setExtra_name("");
                    mProduct.setChild_count(0);
                    mProduct.setCombo("");
                    mProduct.setPrice_extra("");
                    mProduct.setMemo_1("");
                    mProduct.setSellPrice(0.0);
                    mProduct.setMemberPrice(0.0);
                    mProduct.setVipPrice(0.0);
                    mProduct.setProductCode("");
                    mProduct.setBarCode("");
                    if (mType == TYPE_CREATE) {
                        CategoryModel categoryModel = WorkWithDb.getInstance().getCateByServerId(mCategoryServerId);
                        mProduct.setCategory(categoryModel);
                        mPresenter.addService(mProduct);
                    } else if (mType == TYPE_UPDATE) {
                        mPresenter.updateService(mProduct);
                    }
                } else {
                    CustomToast.customToast(getString(R.string.empty_information_or_invalid_value), this);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Events are handled only between onStart and onStop, so codes posted while the screen is
        // stopped are missed.
        registerListener();
    }

    @Override
    protected void onStop() {
        unregisterListener();
        super.onStop();
    }
}
