/*
 * Builds a printable preview of one repeat transaction: a shop header from the local database and
 * preferences, customer details, the billing period, the amounts and optional cost rows, and then
 * tells the host activity the screen is ready. The lifecycle order matters. onCreate reads the
 * JSON argument, and onCreateView binds the views and loads the currency format. onViewCreated
 * then loads the date format before setupUI fills every view. After filling, a post on the scroll
 * view calls the host's onUIActive, and the host is held only between onAttach and onDetach.
 */
package vn.valbetia.servicehour.presentation.view.activity.RepeatTransaction.Print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

/**
 * Print preview of one repeat transaction. The host activity must implement
 * OnPrintRepeatTransactionListener, and ARG_TRANSACTION_JSON must hold the transaction as
 * RepeatTransactionModel JSON.
 */
public class PrintRepeatTransactionFragment extends BaseFragment {

    /**
     * The key strings differ from the constant names, so callers and readers must both use these
     * constants and not literals.
     */
    private static final String ARG_TRANSACTION_JSON = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments; it stays null when no arguments were set.
     */
    private String mTransactionJson;
    private String mParam2;
    /**
     * Host activity, set in onAttach and cleared in onDetach; the posted runnable reads it and
     * skips the call when it is null.
     */
    OnPrintRepeatTransactionListener mListener;
    /**
     * Currency formatter set in onCreateView; setupUI formats every money value with it, so it
     * must be set before setupUI runs.
     */
    DecimalFormat decimalFormat;
    /**
     * Date pattern read from preferences in onViewCreated and used only for the end date of the
     * period.
     */
    private String dateFormat;

    @BindView(R.id.sclPrintRepeatTransaction)
    public ScrollView sclPrintRepeatTransaction;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDateDuration)
    TextView tvDateDuration;
    @BindView(R.id.tvAmountMoney)
    TextView tvAmountMoney;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvFeeShip)
    TextView tvFeeShip;
    @BindView(R.id.tvMethodPayment)
    TextView tvMethodPayment;
    @BindView(R.id.tvTotalCash)
    TextView tvTotalCash;
    @BindView(R.id.rowSurcharge)
    TableRow rowSurcharge;
    @BindView(R.id.rowDiscount)
    TableRow rowDiscount;
    @BindView(R.id.rowFeeShip)
    TableRow rowFeeShip;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvTitleNote)
    TextView tvTitleNote;

    @BindView(R.id.tv_detail_report_print_order_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_detail_report_print_order_logo)
    ImageView imgLogoShop;
    @BindView(R.id.tv_fragment_print_order_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_fragment_print_order_shop_phone)
    TextView tvPhoneShop;
    @BindView(R.id.tv_fragment_print_order_shop_thank)
    TextView tvShopThanks;
    /**
     * Group holding the surcharge, discount and shipping rows; it is hidden when all three are
     * zero.
     */
    @BindView(R.id.tabLayoutGroupTransactionDetail)
    View tabLayoutGroupTransactionDetail;
    @BindView(R.id.tv_date_duration)
    TextView tvDateDurationLabel;

    public PrintRepeatTransactionFragment() {
        // Required empty public constructor
    }

    /**
     * transactionJson is parsed as RepeatTransactionModel JSON in setupUI.
     */
    public static PrintRepeatTransactionFragment newInstance(String transactionJson, String param2) {
        // Arguments go in a Bundle so they survive the system recreating the fragment.
        PrintRepeatTransactionFragment fragment = new PrintRepeatTransactionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRANSACTION_JSON, transactionJson);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupUI(){
        // Precondition: a shop row must exist for the current shop id, since its fields are read
        // directly.
        ShopModel shop = WorkWithDb.getInstance().getShop(GetDataToCommunicate.returnShopId(getActivity()));
        tvShopName.setText(shop.getName());
        Utils.setFontAndSizeShopName(tvShopName, getActivity(), 0);
        tvShopAddress.setText(shop.getShop_address());
        tvPhoneShop.setText(shop.getShop_tel());
        tvShopThanks.setText(SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.SHOP_MODEL","vn.valbetia.servicehour.BILL_PRINT_THANK"));
        // The logo is shown only when the file exists; otherwise GONE removes the image view from
        // the layout so it takes no space.
        File file = new File(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
        if (file.exists()) {
            imgLogoShop.setVisibility(View.VISIBLE);
            Bitmap myBitmap = BitmapFactory.decodeFile(GetDataToCommunicate.returnLogoFilePath() + GetDataToCommunicate.returnLogoFileName());
            imgLogoShop.setImageBitmap(myBitmap);
        } else {
            imgLogoShop.setVisibility(View.GONE);
        }

        RepeatTransactionModel repeatTransaction = new Gson().fromJson(mTransactionJson,RepeatTransactionModel.class);
        // The customer is looked up by server id as a string; when nothing matches, only the name
        // stored on the transaction is shown, and phone and address keep their layout text.
        CustomerModel customerModel = WorkWithDb.getInstance().getCustomerBySvId(repeatTransaction.getWhowith_id() + "");
        if (customerModel != null){
            tvCustomerName.setText(customerModel.getName());
            tvPhoneNumber.setText(customerModel.getNumberPhone());
            tvAddress.setText(customerModel.getAddress());
        }else {
            tvCustomerName.setText(repeatTransaction.getWhowith_name());
        }

        int typeRepeat = repeatTransaction.getFrequent_type();
        Calendar calendar = Calendar.getInstance();

        // The calendar starts at the registration date parsed with yyyy-MM-dd, and the switch
        // below advances it.
        Date regDate = GetDataToCommunicate.convertDate("yyyy-MM-dd",repeatTransaction.getRegdate());
        calendar.setTime(regDate);

        // end of the period shown after the registration date, by repeat type
        switch (typeRepeat) {
            case 0: {
                calendar.add(Calendar.DAY_OF_YEAR,1);
            } break;

            case 1: {
                calendar.add(Calendar.WEEK_OF_YEAR,1);
            } break;

            case 2: {
                calendar.add(Calendar.MONTH,1);
            } break;

            // Type 3 adds three months; Calendar clamps the day, so a registration on the 31st
            // lands on the last day of a shorter target month.
            case 3: {
                calendar.add(Calendar.MONTH,3);
            } break;

            case 4: {
                calendar.add(Calendar.YEAR,1);
            } break;
            // Any other type, including 5, leaves the calendar at the registration date.
            default: {
            }
            break;
        }

        // Type 5 shows a single date under the time label. Every other type shows "start ~ end",
        // with the start formatted by the app setting and the end by dateFormat.
        if (repeatTransaction.getFrequent_type() == 5){
            tvDateDuration.setText(StringDateFormat.formatDateBySetting(repeatTransaction.getRegdate()));
            tvDateDurationLabel.setText(getActivity().getResources().getString(R.string.time));
        }else {
            tvDateDurationLabel.setText(getActivity().getResources().getString(R.string.date_duration));
            tvDateDuration.setText(StringDateFormat.formatDateBySetting(repeatTransaction.getRegdate()) + " ~ " + GetDataToCommunicate.convertDate(dateFormat,calendar.getTime()));
        }
        tvAmountMoney.setText(decimalFormat.format(repeatTransaction.getAmount()));
        tvMethodPayment.setText(repeatTransaction.getAsset_name());
        tvTotalCash.setText(decimalFormat.format(repeatTransaction.getTotal()));

        // Becomes true when any optional cost is non-zero. For example, surcharge 0, discount 5000
        // and fee 0 show only the discount row and keep the cost group visible.
        boolean isVisibilityCost = false;
        // Each cost is compared as a double to exactly 0.0; a zero amount hides its row and leaves
        // its text unset.
        if(repeatTransaction.getSurcharge().doubleValue() == 0.0){
            rowSurcharge.setVisibility(View.GONE);
        }else{
            isVisibilityCost = true;
            rowSurcharge.setVisibility(View.VISIBLE);
            tvSurcharge.setText(decimalFormat.format(repeatTransaction.getSurcharge()));
        }

        if(repeatTransaction.getDiscount().doubleValue() == 0.0){
            rowDiscount.setVisibility(View.GONE);
        }else{
            isVisibilityCost = true;
            rowDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(decimalFormat.format(repeatTransaction.getDiscount()));
        }

        if(repeatTransaction.getFeeShip().doubleValue() == 0.0){
            rowFeeShip.setVisibility(View.GONE);
        }else{
            isVisibilityCost = true;
            rowFeeShip.setVisibility(View.VISIBLE);
            tvFeeShip.setText(decimalFormat.format(repeatTransaction.getFeeShip()));
        }

        // TextUtils.isEmpty counts both null and empty notes as absent, which hides the note and
        // its title.
        if(TextUtils.isEmpty(repeatTransaction.getNote())){
            showHideNote(false);
        }else {
            tvNote.setText(repeatTransaction.getNote());
            showHideNote(true);
        }

        // With all three costs zero, the whole cost group is hidden as well as each row.
        if (!isVisibilityCost){
            tabLayoutGroupTransactionDetail.setVisibility(View.GONE);
        }else {
            tabLayoutGroupTransactionDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the note text and its title in the same visibility state.
     */
    private void showHideNote(boolean isShow){
        if(isShow){
            tvNote.setVisibility(View.VISIBLE);
            tvTitleNote.setVisibility(View.VISIBLE);
        }else{
            tvNote.setVisibility(View.GONE);
            tvTitleNote.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host is checked at attach time, so a host without the listener fails at once and not
        // later when the UI becomes ready.
        if (context instanceof OnPrintRepeatTransactionListener) {
            mListener = (OnPrintRepeatTransactionListener) context;
        } else {
            throw new RuntimeException("must implements listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mTransactionJson stays null, and setupUI has no transaction to parse.
        if (getArguments() != null) {
            mTransactionJson = getArguments().getString(ARG_TRANSACTION_JSON);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_print_repeat_transaction, container, false);
        // Binding must come before setupUI, which writes to the bound fields.
        ButterKnife.bind(this, view);
        decimalFormat = GetDataToCommunicate.getFormatCurrencyBySetting();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferenceManage spf = SharedPreferenceManage.getInstance();
        // The date format must be read before setupUI, which uses it for the end date of the
        // period.
        dateFormat = spf.getString("vn.mobitouch.format.time");
        setupUI();

        // The callback is posted, not called directly, so it runs on the UI thread after
        // onViewCreated returns and the filled views are in place. The listener is copied to a
        // local and null-checked because onDetach may clear it first.
        sclPrintRepeatTransaction.post(new Runnable() {
            @Override
            public void run() {
                OnPrintRepeatTransactionListener listener = mListener;
                if (listener != null) {
                    listener.onUIActive();
                }
            }
        });
    }

    /**
     * Implemented by the host activity; onUIActive is called at most once per view creation, after
     * setupUI has filled the views.
     */
    public interface OnPrintRepeatTransactionListener {
        void onUIActive();
    }
}
