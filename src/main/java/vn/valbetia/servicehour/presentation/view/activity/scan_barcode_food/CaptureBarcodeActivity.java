/*
 * Screen that collects products by barcode into an order list, either from the camera through
 * CaptureBarcodeManager or from text typed into a field, and hands the chosen products back when
 * finished. Each barcode is looked up in the local database, and every match is appended to
 * OrderItemScanBarcodeFragment as a quantity-one line. A toggle button switches between camera and
 * text input, and camera input is offered only when the device reports a camera. On complete, the
 * fragment's lines are turned back into ProductModel objects and stored in the static
 * ProductsScanBarcodeModel list before the activity closes with RESULT_OK; an empty list, back or
 * cancel closes with RESULT_CANCELED.
 */
package vn.valbetia.servicehour.presentation.view.activity.scan_barcode_food;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.create_order.order_detail.ordering.OrderingDetailFragment;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.dialog.EditDialog;
import vn.valbetia.servicehour.presentation.view.dialog.NoteDialog;
import vn.valbetia.servicehour.presentation.view.dialog.OrderExtraDialog;
import vn.valbetia.servicehour.task.CustomToast;

public class CaptureBarcodeActivity extends BaseActivity
        implements DecoratedBarcodeView.TorchListener,
        EditDialog.DialogEditButtonClickListener, NoteDialog.OnNoteDialogClickListener, OrderingDetailFragment.OnFragmentInteractionListener, OrderExtraDialog.OnDialogOrderExtraClickListener {

    @BindView(R.id.imgSwitchFlash)
    ImageView imgSwitchFlash;

    @BindView(R.id.edtScanBarcode)
    AutoCompleteTextView edtScanBarcode;
    @BindView(R.id.btn_scanchange)
    Button btnScanchange;


    /**
     * Holds the scanned order lines; initProductByOrderItem reads them back when the user
     * completes.
     */
    private OrderItemScanBarcodeFragment mFragmentOrderFood;

    public static final String EXTRA_PRODUCTS = "products_scan";

    /**
     * Stays null when the device has no camera, so every lifecycle call forwarded to it below
     * checks for null first.
     */
    private CaptureBarcodeManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Tracks the torch state chosen by the flash button; it is flipped before each setTorchOn or
     * setTorchOff call.
     */
    boolean isFlashTurnOn = false;
    /**
     * True for camera scanning, false for the text field; onCreate forces it to false when no
     * camera exists.
     */
    boolean isModeCapture = true;
    ProductsScanBarcodeModel productsScanBarcodeModel;
    boolean hasACamera = false;

    // IMPLEMENT INTERFACE

    @Override
    public void onButtonAllowClickListener(String note, String des, String briefDes) {

    }

    @Override
    public void onButtonAllowNoteClickListener(String note, long idCategory) {

    }


    public static Intent getCallingIntent(Context context) {
        return (new Intent(context, CaptureBarcodeActivity.class));
    }


    /**
     * Check if the device's camera has a Flashlight.
     *
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        setupOrderItemView();
        productsScanBarcodeModel = new ProductsScanBarcodeModel();
        // A stored value of 0 starts in camera mode; any other value starts with the text field.
        isModeCapture = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.DEVICE_DEFAULT_SCAN_BARCODE") == 0;
        int _numberOfCameras = Camera.getNumberOfCameras();
        // Both the system feature and a nonzero camera count are required, so a device that
        // declares the feature but reports no cameras falls back to text input.
        hasACamera = getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA) && _numberOfCameras != 0;
        if (hasACamera) {
            btnScanchange.setVisibility(View.VISIBLE);
            barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
            barcodeScannerView.setTorchListener(this);
            if (hasFlash()) {
                imgSwitchFlash.setVisibility(View.VISIBLE);
                imgSwitchFlash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFlashTurnOn = !isFlashTurnOn;
                        if (isFlashTurnOn)
                            barcodeScannerView.setTorchOn();
                        else
                            barcodeScannerView.setTorchOff();
                    }
                });
            } else {
                imgSwitchFlash.setVisibility(View.GONE);
            }
            // The manager gets its result callback before initializeFromIntent runs, so a decoded
            // result never arrives without a listener.
            capture = new CaptureBarcodeManager(this, barcodeScannerView);
            capture.setOnResultBarcode(new CaptureBarcodeManager.OnResultBarcode() {
                @Override
                public void resultScanOk(String text) {
                    readerProductFromBarcode(text);
                    // Because closeAndFinish is overridden to do nothing, scanning would stop
                    // after one result; resuming the view and calling decode again re-arms it for
                    // the next barcode.
                    barcodeScannerView.resume();
                    capture.decode();
                }
            });

            capture.initializeFromIntent(getIntent(), savedInstanceState);
        } else {
            btnScanchange.setVisibility(View.GONE);
            // Without a camera the toggle is hidden and the mode stays false, which keeps
            // switchOptionScanBarcode away from the null capture.
            isModeCapture = false;
        }
        setupEvent();
        // Runs after the capture manager exists, since camera mode calls capture.decode.
        switchOptionScanBarcode(isModeCapture);
        btnScanchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is only visible when a camera was found, so flipping it never enters
                // camera mode without one.
                isModeCapture = !isModeCapture;
                switchOptionScanBarcode(isModeCapture);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (capture != null)
            capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (capture != null)
            capture.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capture != null)
            capture.onDestroy();
        // Cancels a pending debounced read so it does not run after the activity is destroyed.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capture != null)
            capture.onSaveInstanceState(outState);
    }

    private void setupOrderItemView() {
        mFragmentOrderFood = OrderItemScanBarcodeFragment.newInstance();
        replaceFragment(R.id.fragment, mFragmentOrderFood);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button: RESULT_CANCELED, then a close through the capture
        // manager when one exists.
        onCloseClick();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key event first; the activity's default handling runs only
        // when there is no scanner view or it returns false.
        return (barcodeScannerView != null && barcodeScannerView.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTorchOn() {
        // The icon is set from these torch callbacks rather than in the click handler, so it
        // follows the state the scanner view reports.
        imgSwitchFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_off));
    }

    @Override
    public void onTorchOff() {
        imgSwitchFlash.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));
    }

    @Override
    public void onAllowButtonClickListener(String name, int quantity, Double price, OrderToppingModel toppingList, String note) {

    }

    @Override
    public void onAllowButtonClickListener(String name, long quantity, Double price, OrderToppingModel toppingList) {

    }

    @Override
    public void onNotifyChildProductItemChange(long quantity, int position, long priceOld, String priceTotalOld, String priceNew) {

    }

    @Override
    public void onNotifyComboProductItemChange(long quantity, String price) {

    }

    @Override
    public void onNotifyOrderingItemChange(long quantity) {

    }

    @Override
    public void onNotifyOrderingNoteChange(int position) {

    }

    @Override
    public void onTransferDonateManyItem(List<OrderItemModel> orderItemModels) {

    }

    @Override
    public void onButtonCancelClickListener() {

    }

    @OnClick(R.id.btn_complete)
    public void onCompleteClick() {
        // The selection is passed only through this static list; the setResult calls below carry
        // no data Intent.
        productsScanBarcodeModel = new ProductsScanBarcodeModel(initProductByOrderItem());
        // An empty order is treated as cancel, so RESULT_OK is returned only with at least one
        // product.
        if (ProductsScanBarcodeModel.getProducts() == null || ProductsScanBarcodeModel.getProducts().size() <= 0) {
            onCloseClick();
            return;
        }
        setResult(Activity.RESULT_OK);
        if (capture != null) {
            // close runs the library's closeAndFinish, which the manager otherwise suppresses;
            // without a camera the activity finishes directly.
            capture.close();
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCloseClick() {
        setResult(Activity.RESULT_CANCELED);
        if (capture != null) {
            capture.close();
        } else {
            finish();
        }
    }

    /**
     * Writes each line's quantity, price and note onto that line's own ProductModel object before
     * adding it, so a line of quantity 3 at price 20.0 yields its product with quantity 3 and
     * regular price 20.0; a null or empty list yields an empty result.
     */
    private List<ProductModel> initProductByOrderItem() {
        List<OrderItemModel> orderItemModels = mFragmentOrderFood.getItemsOrdering();
        List<ProductModel> products = new ArrayList<>();
        if (orderItemModels != null && orderItemModels.size() > 0) {
            for (int i = 0; i < orderItemModels.size(); i++) {
                ProductModel productModel = orderItemModels.get(i).getProductModel();
                productModel.setQuantity(orderItemModels.get(i).getQuantity());
                productModel.setRegularPrice(orderItemModels.get(i).getPrice());
                // The line's note is stored in the product's extra field.
                productModel.setExtra(orderItemModels.get(i).getNote());
                products.add(productModel);
            }
        } else {
            products = new ArrayList<>();
        }
        return products;
    }

    // UI
    private void setupEvent() {
        // Hides the soft keyboard whenever the barcode field loses focus.
        edtScanBarcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });
        edtScanBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels the pending read, so only the timer from the last change in
                // a burst survives.
                if (timer != null) timer.cancel();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // read the barcode once typing has paused
                timer = new Timer();
                // Characters arriving 50 ms apart keep restarting this 600 ms wait, so the read
                // fires once, after input stops.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // The timer runs on its own background thread, so the view access is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String textBarCode = edtScanBarcode.getText().toString();
                                if (!TextUtils.isEmpty(textBarCode)) {
                                    // Newlines are removed and surrounding whitespace trimmed, so
                                    // "ABC123\n" is looked up as "ABC123".
                                    String codeBar = textBarCode.toString().replace("\n", "");
                                    readerProductFromBarcode(codeBar.trim());
                                    // Clearing the field fires the watcher again; that new timer
                                    // finds empty text and does nothing.
                                    edtScanBarcode.setText("");
                                }
                            }
                        });
                    }
                }, 600L);
            }
        });
    }

    /**
     * Shared by the text watcher and onDestroy, and replaced on each text change.
     */
    Timer timer;

    /**
     * Called for both camera results and typed input. Every database match is added, so a barcode
     * shared by two products adds two lines, each with quantity 1 and its regular price set to its
     * final price.
     */
    private void readerProductFromBarcode(String barcode) {
        List<ProductModel> productsScanBarcodes = WorkWithDb.getInstance().searchProductBarcode(barcode);
        if (productsScanBarcodes.size() > 0) {
            edtScanBarcode.requestFocus();// focus lai edittext
            edtScanBarcode.setText("");
            for (ProductModel productModel : productsScanBarcodes) {
                productModel.setRegularPrice((float) productModel.getFinalPrice());
                productModel.setQuantity(1.0);
            }
            mFragmentOrderFood.addMoreData(CreateEditOrderUtils.getListProduct(productsScanBarcodes));
        } else {
            // With no match nothing is added and only a toast is shown.
            String mess = getResources().getString(R.string.message_scanbarcode_not_found);
            CustomToast.customToast(mess, getApplicationContext());
        }
    }


    /**
     * Shows either the camera view or the text field: camera mode resumes the view and re-arms
     * decoding, while text mode focuses and clears the field.
     */
    private void switchOptionScanBarcode(boolean isModeCapture) {
        if (isModeCapture) {
            edtScanBarcode.setVisibility(View.GONE);
            if(barcodeScannerView != null){
                barcodeScannerView.setVisibility(View.VISIBLE);
                barcodeScannerView.resume();
            }
            // capture is non-null here because camera mode is only reachable when onCreate found a
            // camera.
            capture.decode();
            btnScanchange.setText(getResources().getString(R.string.title_scan_barcode_by_winson));
        } else {
            if(barcodeScannerView != null) barcodeScannerView.setVisibility(View.GONE);
            edtScanBarcode.setVisibility(View.VISIBLE);
            edtScanBarcode.requestFocus();// focus lai edittext
            edtScanBarcode.setText("");
            btnScanchange.setText(getResources().getString(R.string.title_scan_barcode_by_camera));
        }
    }
}
