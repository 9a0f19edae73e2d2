/*
 * Renders a printable shift-handover report from a ShiftTransferModel passed in as JSON.
 * onCreateView binds the views and then calls setupUi. setupUi parses the JSON and looks up the
 * shift and wallet in the local database. It fills the fixed summary fields and adds table rows
 * for each other wallet. It then requests the shift's food orders, which fill the RecyclerView
 * asynchronously. The field format and the running insert index positionViewOtherWallet are shared
 * state. setupUi sets both before the row-building helpers use them.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.PrintShiftTransfer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.data.remote.model.get_order_food_by_shift.ShiftItemOrderModel;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.DataSourceShiftTransferLocal;
import vn.valbetia.servicehour.data.repository.shift_transfer_local.RepositoryShiftTransferLocal;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.customview.TextViewPrint;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.CloseShift.model.WalletOtherModel;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class PrintShiftTransferFragment extends BaseFragment {
    /**
     * Bundle key for the JSON string that onCreate reads back into mShiftTransferJson.
     */
    private static final String ARG_SHIFT_TRANSFER_JSON = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Public, so the host can reach the scroll container; setShowMoreInvisible posts work to it.
     */
    @BindView(R.id.sclPrintShiftTransfer)
    public ScrollView sclPrintShiftTransfer;
    @BindView(R.id.tvHeaderShiftNameAndDate)
    TextView tvHeaderShiftNameAndDate;
    @BindView(R.id.tv_current_shift)
    TextView tvCurrentShift;
    @BindView(R.id.tvWalletName)
    TextView tvWalletName;
    @BindView(R.id.tvTimeOpenShift)
    TextView tvTimeOpenShift;
    @BindView(R.id.tvTimeCloseShift)
    TextView tvTimeCloseShift;
    @BindView(R.id.tvNameAccountCloseShift)
    TextView tvNameAccountCloseShift;

    @BindView(R.id.tvNameAccountTransferSign)
    TextView tvNameAccountTransferSign;
    @BindView(R.id.tvNameAccountReceiveTransferSign)
    TextView tvNameAccountReceiveTransferSign;

    @BindView(R.id.tvStartShift)
    TextView tvStartShift;
    @BindView(R.id.tvSaleInShift)
    TextView tvSaleInShift;

    @BindView(R.id.tvEndShift)
    TextView tvEndShift;
    @BindView(R.id.tvInfactInBank)
    TextView tvInfactInBank;
    @BindView(R.id.tvMoneyDifference)
    TextView tvMoneyDifference;
    @BindView(R.id.tvTransferAmount)
    TextView tvTransferAmount;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderNumNotPay)
    TextView tvOrderNumNotPay;

    @BindView(R.id.txt_show_more)
    TextView tvShowMore;
    @BindView(R.id.rl_product_items)
    RecyclerView rcvProductItem;
    @BindView(R.id.rl_group_item_shift)
    RelativeLayout rlProductItem;

    /**
     * Declared as a plain View, so any layout type can hold the note; only its visibility is
     * changed.
     */
    @BindView(R.id.llNote)
    View llNote;
    @BindView(R.id.tvNote)
    TextView tvNote;

    @BindView(R.id.tv_sale_amount)
    TextView tvSaleAmount;
    @BindView(R.id.tv_debt_amount)
    TextView tvDebtAmount;
    /**
     * Container of the debt line. It is shown only when the current wallet's debt is positive.
     */
    @BindView(R.id.tb_debt)
    View viewDebtAmount;

    @BindView(R.id.tv_other_expense)
    TextView tvOtherExpense;

    @BindView(R.id.tv_other_income)
    TextView tvOtherIncome;

    /**
     * Header row for the other-wallet section. It is hidden when there is at most one wallet,
     * because no extra rows are added then.
     */
    @BindView(R.id.row_title_other_wallet)
    TableRow tbRowTitleWallet;

    /**
     * Table that receives the dynamic other-wallet rows at positionViewOtherWallet.
     */
    @BindView(R.id.tb_layout_report)
    TableLayout tableLayout;

    @BindView(R.id.tv_title_other_info)
    TextView tvTitleOtherInfo;
    @BindView(R.id.title_order)
    TextView tvTitleShowMore;

    // Rows for the other wallets are inserted into the table starting at this index
    private int positionViewOtherWallet = 11;
    /**
     * Raw JSON from the arguments; setupUi parses it each time the view is created.
     */
    private String mShiftTransferJson;
    private String mParam2;

    private String mTimeOpenShift;
    private String mTimeCloseShift;
    private String mShiftId;
    private String mShiftLocalId;
    /**
     * Currency formatter taken from settings in setupUi. getTextViewValue uses it, so rows can
     * only be built after setupUi has assigned it.
     */
    DecimalFormat format;

    /**
     * Wallet breakdown parsed from the model's othersWallets JSON; never left null after setupUi.
     */
    private List<WalletOtherModel> listWallets = new ArrayList<>();

    /**
     * shiftTransferJson must be a ShiftTransferModel serialized as JSON, because setupUi parses it with Gson.
     */
    public static PrintShiftTransferFragment newInstance(String shiftTransferJson, String param2) {
        PrintShiftTransferFragment fragment = new PrintShiftTransferFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHIFT_TRANSFER_JSON, shiftTransferJson);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PrintShiftTransferFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without newInstance; the JSON then
        // stays null.
        if (getArguments() != null) {
            mShiftTransferJson = getArguments().getString(ARG_SHIFT_TRANSFER_JSON);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_print_shift_transfer, container, false);
        // Binding must come before setupUi, because setupUi writes straight into the bound view
        // fields.
        ButterKnife.bind(this, v);
        setupUi();
        return v;
    }

    private void setupUi() {
        // A new view starts with a fresh table, so rows are inserted from the first index again.
        positionViewOtherWallet = 11;
        // Expects mShiftTransferJson to hold JSON for a ShiftTransferModel.
        ShiftTransferModel shiftTransferModel = new Gson().fromJson(mShiftTransferJson, ShiftTransferModel.class);

        // The other-wallet data is itself a JSON string inside the model, so it needs a second
        // parse with a TypeToken to get a typed list.
        listWallets = new Gson().fromJson(shiftTransferModel.getOthersWallets(), new TypeToken<List<WalletOtherModel>>() {
        }.getType());

        // Gson returns null for null or empty input, so this keeps the loops and size checks below
        // working.
        if (listWallets == null) listWallets = new ArrayList<>();

        // The shift and wallet may not exist locally. Each is null-checked before use, and the
        // header falls back to the date alone.
        WorkShiftModel workShiftModel = WorkWithDb.getInstance().getShiftById(
                GetDataToCommunicate.convertObjectToString(shiftTransferModel.getShiftid()));
        CardModel cardModel = WorkWithDb.getInstance().getWalletById(
                GetDataToCommunicate.convertObjectToString(shiftTransferModel.getAssetid()));
        
        // Reformats the open timestamp from "yyyy-MM-dd HH:mm:ss" to the day-only "dd/MM/yyyy" for
        // the header.
        String dateFromServer = StringDateFormat.formateDateFromstring
                ("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", shiftTransferModel.getOpen_local_regdate());
        
        if (workShiftModel != null) {
            tvHeaderShiftNameAndDate.setText(workShiftModel.getName() + "  " + dateFromServer);
        } else {
            tvHeaderShiftNameAndDate.setText(dateFromServer);
        }

        // With no matching wallet, both wallet labels keep whatever text the layout gives them.
        if (cardModel != null) {
            tvCurrentShift.setText("I. " + GetDataToCommunicate.convertObjectToString(cardModel.getName()) );
            tvWalletName.setText(cardModel.getName());
        }

        mTimeOpenShift = shiftTransferModel.getOpen_local_regdate();
        mTimeCloseShift = shiftTransferModel.getClose_local_regdate();

        mShiftId = shiftTransferModel.getShiftid() + "";
        mShiftLocalId = shiftTransferModel.getShiftTransferLocalId();

        tvTimeOpenShift.setText(StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", shiftTransferModel.getOpen_local_regdate()));
        tvTimeCloseShift.setText(StringDateFormat.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", shiftTransferModel.getClose_local_regdate()));
        tvNameAccountCloseShift.setText(GetDataToCommunicate.convertObjectToString(shiftTransferModel.getClose_account_name()));
        tvNameAccountTransferSign.setText(GetDataToCommunicate.convertObjectToString(shiftTransferModel.getClose_account_name()));
        tvNameAccountReceiveTransferSign.setText(GetDataToCommunicate.convertObjectToString(shiftTransferModel.getAfter_transfer_account_name()));

        // Must run before any amount is formatted here or in the row helpers.
        format = GetDataToCommunicate.getFormatCurrencyBySetting();

        tvStartShift.setText(format.format(shiftTransferModel.getPre_amount()));
        tvSaleInShift.setText(format.format(shiftTransferModel.getSale_amout()));
        // The end-of-shift balance is the opening amount plus sales. For example, an opening
        // amount of 100 and sales of 250 give 350.
        tvEndShift.setText(format.format(shiftTransferModel.getSale_amout() + shiftTransferModel.getPre_amount()));
        tvInfactInBank.setText(format.format(shiftTransferModel.getInfact_amount()));

        //tinh chenh lech
        tvMoneyDifference.setText(format.format(shiftTransferModel.getSale_amout() + shiftTransferModel.getPre_amount() - shiftTransferModel.getInfact_amount()));

        tvTransferAmount.setText(format.format(shiftTransferModel.getTranfer_amount()));

        //Tổng số đơn hàng đã thanh toán
        tvOrderNum.setText(shiftTransferModel.getAfter_inordernum() + "");
        //Tổng số đơn hàng chưa thanh toán
        tvOrderNumNotPay.setText(shiftTransferModel.getSaleServeNum() + "");

        if (TextUtils.isEmpty(shiftTransferModel.getNote())) {
            llNote.setVisibility(View.GONE);
        } else {
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText(shiftTransferModel.getNote());
        }


        // Toggles the order list, using the label text as the state. Expanding requires a
        // connection check, but collapsing does not.
        tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String show_more = getActivity().getResources().getString(R.string.show_more);
                String hide = getActivity().getResources().getString(R.string.hide);
                // Compares against the localized string, so the toggle depends on the label
                // exactly matching R.string.show_more.
                if (tvShowMore.getText().equals(show_more)) {
                    // On failure, the label and list stay unchanged and only a dialog is shown.
                    if (CheckingInternet.checkingInternet(getActivity())) {
                        tvShowMore.setText(hide);
                        rlProductItem.setVisibility(View.VISIBLE);
                    } else {
                        AttentionDialog.show(
                                getChildFragmentManager(),
                                getResources().getString(R.string.attention),
                                getResources().getString(R.string.need_internet_to_access_this_feature));
                    }
                } else {
                    tvShowMore.setText(show_more);
                    rlProductItem.setVisibility(View.GONE);
                }
            }
        });

        // Finds the entry for the shift's own wallet by comparing string ids. If there is none,
        // the four summary amounts keep their layout text.
        for (int i = 0; i < listWallets.size(); i++) {
            WalletOtherModel otherModel = listWallets.get(i);
            // The asset id is turned into a string with + "" so that it can match the String
            // wallet id.
            if (otherModel.getWalletId().equals(shiftTransferModel.getAssetid() + "")) {
                tvSaleAmount.setText("" + format.format(otherModel.getSaleAmount()));
                tvOtherIncome.setText("" + format.format(otherModel.getIncomeAmount()));
                tvOtherExpense.setText("" + format.format(otherModel.getExpenseAmount()));
                tvDebtAmount.setText("" + format.format(otherModel.getDebtAmount()));

                if (otherModel.getDebtAmount() > 0) {
                    viewDebtAmount.setVisibility(View.VISIBLE);
                } else {
                    viewDebtAmount.setVisibility(View.GONE);
                }
                // Only the first matching entry is used.
                break;
            }
        }

        // More than one entry means there are other wallets to list. Otherwise the section titles
        // switch to the single-wallet strings, and the wallet header row is hidden.
        if (listWallets.size() > 1) {
            setOtherWalletTableRow(listWallets, shiftTransferModel.getAssetid() + "");
        } else {
            tvTitleOtherInfo.setText(getResources().getString(R.string.title_content_difference2));
            tvTitleShowMore.setText(getResources().getString(R.string.title_order_food_in_shift3));
            tbRowTitleWallet.setVisibility(View.GONE);
        }

        // Runs after the table is built. The order list fills in later, through the callback.
        getAllOrderFoodByShift();
    }

    /**
     * Adds, in list order, a bold title row and then its amount rows for every wallet except the
     * current one.
     */
    private void setOtherWalletTableRow(final List<WalletOtherModel> listWallets, String currentWalletId) {
        for (WalletOtherModel walletModel : listWallets) {
            if (!walletModel.getWalletId().equals(currentWalletId)) {
                generateTableTitle(walletModel.getWalletName());
                generateTableContent(walletModel);
            }
        }
    }

    /**
     * Adds one row per non-zero amount, in a fixed order: sale, income, expense, debt. A wallet
     * with sale 0, income 50, expense 0 and debt 20 gets two rows, income then debt. With the
     * title row, that wallet takes three table slots.
     */
    private void generateTableContent(WalletOtherModel walletModel) {
        if (walletModel.getSaleAmount() != 0)
            generateTableContent(getResources().getString(R.string.label_orders_list), walletModel.getSaleAmount());
        if (walletModel.getIncomeAmount() != 0)
            generateTableContent(getResources().getString(R.string.other_income), walletModel.getIncomeAmount());
        if (walletModel.getExpenseAmount() != 0)
            generateTableContent(getResources().getString(R.string.other_expense), walletModel.getExpenseAmount());
        if (walletModel.getDebtAmount() != 0)
            generateTableContent(getResources().getString(R.string.debt), walletModel.getDebtAmount());
    }

    /**
     * Builds a two-cell row: a left-margined label and a right-aligned formatted amount.
     */
    private void generateTableContent(String name, double value) {
        TableRow tableRow = new TableRow(getContext());
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        tableRow.addView(getTextViewName(name));
        tableRow.addView(getTextViewValue(value));
        addViewToTableLayout(tableRow);
    }

    /**
     * A single-cell title row whose cell spans the row width.
     */
    private void generateTableTitle(String title) {
        TableRow tableTitle = new TableRow(getContext());
        tableTitle.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        tableTitle.addView(getTextViewTitle(title));
        addViewToTableLayout(tableTitle);
    }

    /**
     * Inserting at a running index places rows one after another from index 11 onward. The index
     * is reset in setupUi, so each new view starts again at index 11.
     */
    private void addViewToTableLayout(View view) {
        tableLayout.addView(view, positionViewOtherWallet);
        positionViewOtherWallet++;
    }

    /**
     * Sends the local shift id, shop id and token. On success, the callback flattens the grouped
     * orders into one adapter list.
     */
    private void getAllOrderFoodByShift() {
        // A raw Map, so any value type can be put in it.
        Map map = new HashMap<>();
        map.put("shift_local_id", mShiftLocalId);
        map.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        map.put("token", "" + GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        RepositoryShiftTransferLocal.getInstance().getOrderFoodByShift(map, new DataSourceShiftTransferLocal.OnGetOrderFoodListener() {
            @Override
            public void onGetSuccess(List<List<ShiftItemOrderModel>> groupList) {
                rcvProductItem.setLayoutManager(new LinearLayoutManager(getContext()));
                // Flatten the groups; listPosition keeps the start index of each group
                List<Integer> listPosition = new ArrayList<>();
                List<ShiftItemOrderModel> listItem = new ArrayList<>();
                int index = 0;
                // Records each group's start offset before adding its items. Groups of sizes 2, 0
                // and 3 give positions [0, 2, 2] and five items, so an empty group repeats the
                // next group's offset.
                for (int i = 0; i < groupList.size(); i++) {
                    listPosition.add(index);
                    for (int j = 0; j < groupList.get(i).size(); j++) {
                        listItem.add(groupList.get(i).get(j));
                        index++;
                    }
                }
                // The adapter gets the flat list plus the group start offsets, so it can tell
                // where each group begins.
                OrderFoodInShiftAdapter itemShiftAdapter = new OrderFoodInShiftAdapter(getContext(), listItem, listPosition);
                rcvProductItem.setAdapter(itemShiftAdapter);
            }

            // On failure, the list is simply left without an adapter.
            @Override
            public void onFailed(String string) {

            }
        });
    }

    /**
     * Label cell: wrap-content width, left margin from margin_left_row, shared padding, 14sp black
     * text.
     */
    private TextViewPrint getTextViewName(String value) {
        TextViewPrint textViewPrint = new TextViewPrint(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.margin_left_row), 0, 0, 0);
        textViewPrint.setLayoutParams(params);
        int padding = (int) getResources().getDimension(R.dimen.padding_table_row);
        textViewPrint.setPadding(padding, padding, padding, padding);
        textViewPrint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        textViewPrint.setText(value);
        textViewPrint.setTextColor(getResources().getColor(R.color.black_color));
        return textViewPrint;
    }

    /**
     * Amount cell: right-aligned and formatted with the settings-based currency format, with no
     * margin.
     */
    private TextViewPrint getTextViewValue(double value) {
        TextViewPrint textView = new TextViewPrint(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

        int padding = (int) getResources().getDimension(R.dimen.padding_table_row);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.RIGHT);

        textView.setText("" + format.format(value));
        textView.setTextColor(getResources().getColor(R.color.black_color));
        return textView;
    }

    /**
     * Title cell: a match-parent width so it fills the row, with bold 14sp text and a margin_row
     * left margin.
     */
    private TextViewPrint getTextViewTitle(String title) {
        TextViewPrint textViewPrint = new TextViewPrint(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.margin_row), 0, 0, 0);
        textViewPrint.setLayoutParams(params);

        int padding = (int) getResources().getDimension(R.dimen.padding_table_row);
        textViewPrint.setPadding(padding, padding, padding, padding);
        textViewPrint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewPrint.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        textViewPrint.setText(title);
        textViewPrint.setTextColor(getResources().getColor(R.color.black_color));
        return textViewPrint;
    }

    /**
     * Hides the show-more toggle first. The runnable is then posted to the scroll view, so it runs
     * later from the UI message queue rather than right away.
     */
    public void setShowMoreInvisible(Runnable runnable) {
        tvShowMore.setVisibility(View.GONE);
        sclPrintShiftTransfer.post(runnable);
    }

}
