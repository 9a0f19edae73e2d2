/*
 * Unit tests of the order's money code, run under Robolectric so the app's database and
 * SharedPreferences work. Each test stores rows or saves a setting, then calls one calculator
 * directly. The calculators are the promotion and surcharge totals of order M-1, the payment
 * presenter behind a proxy view that records toasts, the tax base, the order total with rounding,
 * line repricing with a topping, the currency format, and a parcel round trip.
 */
package vn.valbetia.servicehour.task;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatCategoryModel;
import vn.valbetia.servicehour.data.local.model.group.repeat.RepeatTransactionModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.local.model.tax.ListTaxModel;
import vn.valbetia.servicehour.data.local.model.tax.TaxModel;
import vn.valbetia.servicehour.data.local.model.transaction.TransactionModel;
import vn.valbetia.servicehour.presentation.features.payment.contract.PaymentContract;
import vn.valbetia.servicehour.presentation.features.payment.model.PaymentFiledTempModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentPresenter;
import vn.valbetia.servicehour.presentation.features.payment.presenter.PaymentRepository;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.view.activity.create_order.utils.CreateEditOrderUtils;
import vn.valbetia.servicehour.presentation.view.activity.order_setting.RoundMoneyModel;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.ToppingModelList;
import vn.valbetia.servicehour.task.currency.CurrencyFormat;
import vn.valbetia.servicehour.task.surcharge_promotion.CalculatePromotionAndSurcharge;
import vn.valbetia.servicehour.task.work_with_db_advance.ProcessOrderUtils;

/**
 * The order's money: a promotion's percent against the order total, the payment keyboard's limits,
 * the payment screen's tax base, the order total with the shop's rounding, the currency format, and a
 * periodic transaction's parcel.
 */
@RunWith(RobolectricTestRunner.class) // database and settings
public class MoneyRulesTest {

    @Test
    public void aPercentDiscountIsTakenFromTheOrderTotalAndAFixedSurchargeKeptAsMoney() {
        // Both items belong to order M-1: 2 × 50,000 + 1 × 100,000.
        item("M-1-1", 2, 50000);
        item("M-1-2", 1, 100000); // 200,000 in all
        promotion("71", 1, 0, 10);  // discount, percent
        promotion("72", 3, 1, 5000); // surcharge, money
        OrderModel order = new OrderModel();
        order.setLocalId("M-1");
        // The order carries only its local id, M-1, which ties it to the stored items and
        // promotions.
        CalculatePromotionAndSurcharge money = new CalculatePromotionAndSurcharge(order);
        assertEquals(200000, money.getTotal(), 0.001);
        assertEquals(10, money.getDiscountPercent(), 0.001);
        // 10 % of 200,000 is 20,000.
        assertEquals(20000, money.getDiscountPrice(), 0.001);
        // The surcharge is fixed money, so its percent stays 0 and its price is the 5,000 value.
        assertEquals(0, money.getSurchargePercent(), 0.001);
        assertEquals(5000, money.getSurchargePrice(), 0.001);
        // The applied promotions come back as their server ids, as longs.
        assertEquals(Arrays.asList(71L, 72L), money.getPromotionMasterIdApply());
    }

    @Test
    public void theKeyboardRefusesADiscountOver100PercentOrOverTheBill() {
        List<String> toasts = new ArrayList<>();
        // A dynamic proxy stands in for the view: every call returns null, and only toastMsg
        // records its text.
        PaymentContract.View screen = (PaymentContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("toastMsg")) toasts.add((String) args[0]);
                    return null;
                });
        PaymentPresenter payment = new PaymentPresenter(RuntimeEnvironment.getApplication(), screen);
        // This 200,000 is the bill that a money discount is checked against.
        payment.getPaymentFieldTempModel().setNormalTotal(200000);
        payment.changeFocus(2); // discount in percent
        // 150 is over 100 %, so it is refused with the toast "Invalid (150)".
        payment.actionInputKeyboard(150, "150");
        payment.changeFocus(1); // discount in money
        // 250,000 is over the 200,000 bill, so it is refused too.
        payment.actionInputKeyboard(250000, "250000");
        assertEquals(Arrays.asList("Invalid (150)", "Invalid (250000)"), toasts);
        // Both refusals leave the discount at 0 percent and 0 price.
        assertEquals(0, payment.getPaymentFieldTempModel().getDiscount().getPercent(), 0);
        assertEquals(0, payment.getPaymentFieldTempModel().getDiscount().getPrice(), 0);
    }

    @Test
    public void taxIsTakenOnTheTotalWithSurchargeLessDiscount() {
        PaymentFiledTempModel bill = new PaymentFiledTempModel();
        bill.setNormalTotal(200000);
        // PricePercentModel takes the price first, then the percent, as the two lines' comments
        // show.
        bill.setSurcharge(new PricePercentModel(0, 10));   // 10 % of 200,000
        bill.setDiscount(new PricePercentModel(15000, 0)); // a fixed 15,000
        // 200,000 + 20,000 surcharge − 15,000 discount = 205,000.
        assertEquals(205000, PaymentRepository.getTotalForTax(bill), 0.001);
        PricePercentModel tax = new PricePercentModel();
        // callByPercent sets the price to 8 % of 205,000, which is 16,400.
        tax.callByPercent(8, PaymentRepository.getTotalForTax(bill));
        assertEquals(16400, tax.getPrice(), 0.001);
        SharedPreferenceManage.getInstance().putBoolean("Key_Other_Tax_Calculations", true); // surcharge left out
        // Leaving the surcharge out gives 200,000 − 15,000 = 185,000.
        assertEquals(185000, PaymentRepository.getTotalForTax(bill), 0.001);
        // a shop's 0 % tax, applied by default, prints as 0 on the bill, not NaN
        ListTaxModel zero = new ListTaxModel();
        zero.getTaxModelList().add(new TaxModel("VAT", 0, 1));
        // The tax list goes in as JSON; element 0 of the result is the printed amount line, "0"
        // followed by a newline.
        assertEquals("0\n", TaxConfigUtils.parseToJsonTaxApplyViewPrint(new Gson().toJson(zero), 0, 0,
                new java.text.DecimalFormat("#,###"), RuntimeEnvironment.getApplication())[0].toString());
    }

    @Test
    public void theOrderTotalAddsEveryPartThenRoundsAsTheShopSays() {
        OrderModel order = new OrderModel();
        order.setDiscount_price(20000);
        order.setSurcharge_price(5000);
        order.setTax_price(16400);
        order.setShipping_price(15000);
        // 200,000 − 20,000 + 5,000 + 16,400 + 15,000 = 216,400.
        assertEquals(216400, ProcessOrderUtils.getOrderTotalFinalByNormalTotal(200000, order), 0.001); // no rounding set
        rounding(RoundMoneyModel.ROUND_UP, 0);
        // Rounding up to the 1,000 step gives 217,000.
        assertEquals(217000, ProcessOrderUtils.getOrderTotalFinalByNormalTotal(200000, order), 0.001);
        // Past this point, roundMoney uses the saved setting without an order.
        rounding(RoundMoneyModel.ROUND_ADVANCE, 500); // up from 500, down below it
        // The remainder 450 is under the 500 split, so 123,450 drops to 123,000; a remainder of
        // 500 reaches the split, so 123,500 goes up to 124,000.
        assertEquals(123000, ProcessOrderUtils.roundMoney(123450), 0.001);
        assertEquals(124000, ProcessOrderUtils.roundMoney(123500), 0.001);
    }

    @Test
    public void aLineWithAToppingKeepsTheToppingOnTopWhenRepriced() {
        ProductModel milkTea = new ProductModel();
        milkTea.setName("Milk tea");
        milkTea.setProductServerId("901");
        milkTea.setRegularPrice(30000);
        // The product is stored under server id 901, so the repricing can find it through the
        // line's product id.
        WorkWithDb.getInstance().insert(milkTea);
        ToppingModel pearls = new ToppingModel();
        pearls.setName("Pearls");
        pearls.setPrice(10000.0);
        pearls.setQuantity(1);
        ToppingModelList toppings = new ToppingModelList();
        toppings.setToppings(new ArrayList<>(Collections.singletonList(pearls)));
        OrderToppingModel extra = new OrderToppingModel();
        extra.setToppingWithPrice(toppings);
        OrderItemModel line = new OrderItemModel();
        line.setProductServerId("901");
        line.setPrice(40000);
        // The topping (10,000 × 1) is stored in the line's extra as JSON from the app's own Gson
        // parser.
        line.setExtra(GsonUtils.getParser().toJson(extra));

        // The line is repriced from the product's 30,000 plus its topping's 10,000, so the 40,000
        // is kept.
        CreateEditOrderUtils.refreshPolicyPriceOrdering(Collections.singletonList(line), RuntimeEnvironment.getApplication());
        assertEquals("30,000 + 10,000 topping", 40000, line.getPrice(), 0.5);
    }

    @Test
    public void pricesShowInDongUnlessTheShopChoseAnotherCurrency() {
        // By default the price is shown in dong: dot grouping, a no-break space, then the ₫ sign.
        assertEquals("15.000\u00a0\u20ab", CurrencyFormat.priceFormat(RuntimeEnvironment.getApplication(), 15000.0));
        // All three settings together make the price use the chosen symbol and locale, so 12.5
        // becomes "$12.50".
        SharedPreferenceManage.getInstance().putBoolean("vn.valbetia.servicehour.currency.MODIFY_CURRENCY", true);
        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_SYMBOL", "USD");
        SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.currency.MODIFY_CURRENCY_LOCALE", "en_US");
        assertEquals("$12.50", CurrencyFormat.priceFormat(RuntimeEnvironment.getApplication(), 12.5));
    }

    @Test
    public void aTransactionMadeFromARepeatEntryCanBeParceled() {
        TransactionModel made = new TransactionModel(new RepeatTransactionModel(new RepeatCategoryModel()));
        Parcel parcel = Parcel.obtain(); // as an intent carries it to the transaction screen
        made.writeToParcel(parcel, 0);
        // Rewinding the parcel makes createFromParcel read from the first written field.
        parcel.setDataPosition(0);
        assertEquals(0, TransactionModel.CREATOR.createFromParcel(parcel).getTransactionBalance(), 0.001);
    }

    private static void rounding(int type, double split) {
        // The model is saved as JSON under "round_money_setting", the key that ProcessOrderUtils
        // reads.
        RoundMoneyModel round = new RoundMoneyModel(); // as the order settings save it
        round.setRoundMoney(true);
        round.setRoundType(type);
        round.setRoundValue(1000);
        // The split point is set only for ROUND_ADVANCE, and every rounding type uses a 1,000
        // step.
        if (type == RoundMoneyModel.ROUND_ADVANCE) round.setRoundSplit(split);
        SharedPreferenceManage.getInstance().putString("round_money_setting", new Gson().toJson(round));
    }

    /**
     * Stores one item under order M-1 with the given quantity and unit price.
     */
    private static void item(String id, float quantity, float price) {
        OrderItemModel item = new OrderItemModel();
        item.setLocalId(id);
        item.setOrderLocalId("M-1");
        item.setQuantity(quantity);
        item.setPrice(price);
        WorkWithDb.getInstance().insert(item);
    }

    private static void promotion(String id, int type, int subType, double value) {
        PromotionModel promotion = new PromotionModel();
        promotion.setServerId(id);
        promotion.setPromotionType(type);
        promotion.setPromotionSubType(subType);
        promotion.setPromotionValue(value);
        // The promotion is marked as applied, with a date range wide enough to be current when the
        // test runs.
        promotion.setIsApply(1);
        promotion.setStartDate("2000-01-01");
        promotion.setEndDate("2100-12-31");
        WorkWithDb.getInstance().insert(promotion);
    }
}
