package vn.valbetia.servicehour.presentation.view.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PaymentDataModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Splits the amount due of a bill into several payments: + and - set how many, each part starts
 * with an equal share (the last takes the rounding rest), an edited part keeps its amount and the
 * others share what remains. Each part is paid on PaymentForSplitBillActivity with its own wallet;
 * when every part is paid the screen returns RESULT_OK to the payment screen.
 * Extras: "paymentData" (PaymentDataModel), "orderID", the order local id.
 */
public class SplitBillActivity extends BaseActivity implements SplitPaymentAdapter.OnItemSplitPaymentListener {
    private static final int REQUEST_PAY_PART = 200;
    private static final int MIN_PARTS = 2;

    Toolbar toolbar;
    TextView tvTotal;
    ImageView ivMinus;
    ImageView ivAdd;
    TextView tvNumberPayment;
    RecyclerView rvPayment;

    private PaymentDataModel paymentDataModel;
    private OrderModel order;
    private final List<SplitPaymentModel> parts = new ArrayList<>();
    private SplitPaymentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_bill);
        ButterKnife.bind(this);
        paymentDataModel = (PaymentDataModel) getIntent().getSerializableExtra("paymentData");
        if (paymentDataModel == null) {
            finish();
            return;
        }
        long orderId = getIntent().getLongExtra("orderID", 0);
        String orderLocalId = getIntent().getStringExtra("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID");
        order = WorkWithDb.getInstance().getOrderByIdOrLocalId(orderId, orderLocalId);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.title_split_bill);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvTotal.setText(GetDataToCommunicate.getFormatCurrencyBySetting().format(getTotalChange()));

        adapter = new SplitPaymentAdapter(this, parts);
        adapter.setListener(this);
        rvPayment.setLayoutManager(new LinearLayoutManager(this));
        rvPayment.setAdapter(adapter);

        ivAdd.setOnClickListener(v -> {
            addPart();
            shareRemaining();
        });
        ivMinus.setOnClickListener(v -> {
            int last = lastUnpaidIndex();
            if (parts.size() > MIN_PARTS && last >= 0) {
                parts.remove(last);
                shareRemaining();
            }
        });
        for (int i = 0; i < MIN_PARTS; i++) addPart();
        shareRemaining();
    }

    private void addPart() {
        CardModel wallet = WorkWithDb.getInstance().getDefaultWallet();
        SplitPaymentChildModel child = order != null && wallet != null ? new SplitPaymentChildModel(wallet, order)
                : wallet != null ? new SplitPaymentChildModel(wallet) : new SplitPaymentChildModel();
        SplitPaymentModel part = new SplitPaymentModel();
        part.setSplitPaymentChildModel(child);
        parts.add(part);
    }

    private int lastUnpaidIndex() {
        for (int i = parts.size() - 1; i >= 0; i--) {
            if (!parts.get(i).isDone()) return i;
        }
        return -1;
    }

    /**
     * The amount due of the whole bill.
     */
    public double getTotalChange() {
        return paymentDataModel.getTotalChange();
    }

    /**
     * What the parts fixed by hand or already paid take.
     */
    public double sumChangedPayment() {
        double sum = 0;
        for (SplitPaymentModel part : parts) {
            if (part.isChanged() || part.isDone()) sum += part.getSplitPaymentChildModel().getPay();
        }
        return sum;
    }

    /**
     * The other parts share what the fixed ones leave, in whole units; the last takes the rest.
     */
    private void shareRemaining() {
        List<SplitPaymentModel> free = new ArrayList<>();
        for (SplitPaymentModel part : parts) {
            if (!part.isChanged() && !part.isDone()) free.add(part);
        }
        double remaining = Math.max(0, getTotalChange() - sumChangedPayment());
        if (!free.isEmpty()) {
            double share = Math.floor(remaining / free.size());
            for (int i = 0; i < free.size(); i++) {
                double pay = i == free.size() - 1 ? remaining - share * (free.size() - 1) : share;
                free.get(i).getSplitPaymentChildModel().setPay(pay);
            }
        }
        tvNumberPayment.setText(String.valueOf(parts.size()));
        adapter.setSplitPaymentModels(parts);
    }

    @Override
    public void onAmountChange(String amount, int position) {
        if (position < 0 || position >= parts.size()) return;
        SplitPaymentModel part = parts.get(position);
        part.setChanged(true);
        part.getSplitPaymentChildModel().setPay(GetDataToCommunicate.parseStringToDouble(amount));
        rvPayment.post(this::shareRemaining);
    }

    @Override
    public void onRefreshPriceClick(SplitPaymentModel model, int position) {
        model.setChanged(false);
        shareRemaining();
    }

    @Override
    public void onRemoveClick(SplitPaymentModel model, int position) {
        if (model.isDone() || parts.size() <= MIN_PARTS) return;
        parts.remove(model);
        shareRemaining();
    }

    @Override
    public void onPaymentClick(SplitPaymentModel model, int position) {
        if (model.isDone() || model.getSplitPaymentChildModel().getPay() <= 0) return;
        Intent intent = PaymentForSplitBillActivity.getCallingIntent(this);
        intent.putExtra("paymentData", paymentDataModel);
        intent.putExtra("splitPaymentModel", model);
        intent.putExtra("position", position);
        intent.putExtra("done", false);
        startActivityForResult(intent, REQUEST_PAY_PART);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAY_PART || resultCode != RESULT_OK || data == null) return;
        int position = data.getIntExtra("position", -1);
        SplitPaymentModel paid = (SplitPaymentModel) data.getSerializableExtra("splitPaymentModel");
        if (paid == null || position < 0 || position >= parts.size()) return;
        paid.setDone(true);
        parts.set(position, paid);
        shareRemaining();
        boolean owing = false;
        for (SplitPaymentModel part : parts) {
            if (!part.isDone() && (part.isChanged() || part.getSplitPaymentChildModel().getPay() > 0)) owing = true;
        }
        if (!owing) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
