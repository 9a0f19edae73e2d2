/*
 * Supplies the payment screen with data and builds order and print payloads from that screen's
 * state. Most methods wrap one lookup in an RxJava Observable.create that emits a single value and
 * completes, or passes any exception to onError. The other static helpers run synchronously on an
 * OrderModel and the screen's two holders. PaymentFieldSyncModel carries the current order and its
 * items. PaymentFiledTempModel carries the payment choices being edited: wallets, surcharge,
 * discount, tax and totals. getOrderLocal writes the loaded order and items back into
 * PaymentFieldSyncModel, and getCurrentWallets, parseOrderModelToPrint and refreshOrderItemPrice
 * read them, so it has to run first.
 */
package vn.valbetia.servicehour.presentation.features.payment.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.DiscountModel;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.SurchargeModel;
import vn.valbetia.servicehour.data.local.model.payment.SplitPaymentChildModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.features.payment.model.PaymentFieldSyncModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PaymentFiledTempModel;
import vn.valbetia.servicehour.presentation.features.payment.model.PricePercentModel;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.utils.GsonUtils;
import vn.valbetia.servicehour.presentation.utils.PriceCalculateUtils;
import vn.valbetia.servicehour.presentation.view.activity.choose_price_product.ChoosePriceUtils;
import vn.valbetia.servicehour.presentation.view.activity.payment.DepositPaymentUtil;
import vn.valbetia.servicehour.presentation.view.activity.tax_config.TaxConfigUtils;
import vn.valbetia.servicehour.presentation.view.activity.wallets.CurrencyDenominationModel;
import vn.valbetia.servicehour.presentation.view.activity.wallets.ListCurrencyDenominationModel;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.price_group_policy.CalPriceGroupTask;
import vn.valbetia.servicehour.task.price_group_policy.TimeServiceUtils;
import vn.valbetia.servicehour.task.print_another_device.PrintBarkitchenReponse;
import vn.valbetia.servicehour.task.surcharge_promotion.CalculatePromotionAndSurcharge;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrder;
import vn.valbetia.servicehour.task.transfer_local_server_data.TransferOrderItem;

/**
 * Holds only static methods and no fields, so each result comes from the database, preferences or
 * the models passed in.
 */
public class PaymentRepository {
    /**
     * Emits a new PaymentFiledTempModel in which only the customer is set, looked up by its server
     * id.
     */
    public static Observable<PaymentFiledTempModel> getCustomer(String customerId) {
        return Observable.create(emitter -> {
            try {
                PaymentFiledTempModel modelTemp = new PaymentFiledTempModel();
                modelTemp.setCustomerCurrent(WorkWithDb.getInstance().getCustomerBySvId(customerId));
                emitter.onNext(modelTemp);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Emits a new PaymentFiledTempModel in which only the surcharge is set, taken from the single
     * active surcharge record.
     */
    public static Observable<PaymentFiledTempModel> getSurcharge() {
        return Observable.create(emitter -> {
            try {
                PaymentFiledTempModel modelTemp = new PaymentFiledTempModel();
                SurchargeModel surchargeActive = WorkWithDb.getInstance().getSurchargeActive();
                // A null surcharge marks that none is active; if it reaches
                // PaymentShowMoreFragmentPresenter.setSurchargeValue, the surcharge row is hidden.
                if (surchargeActive == null) {
                    modelTemp.setSurcharge(null);
                } else {
                    modelTemp.setSurcharge(new PricePercentModel(surchargeActive.getPrice(), surchargeActive.getPercent()));
                }
                emitter.onNext(modelTemp);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * A null result from the database becomes an empty list, so subscribers never have to handle a
     * missing list.
     */
    public static Observable<List<DiscountModel>> getDiscount() {
        return Observable.create(emitter -> {
            try {
                List<DiscountModel> mDiscounts = WorkWithDb.getInstance().getAllDiscount();
                if (mDiscounts == null) {
                    mDiscounts = new ArrayList<>();
                }
                emitter.onNext(mDiscounts);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Builds the list of wallets paying for the order. The main wallet goes at index 0, and
     * completed e-wallet payments from the order's multipaymethod follow it.
     */
    public static Observable<List<CardModel>> getCurrentWallets(PaymentFieldSyncModel paymentFieldSyncModel
            , PaymentFiledTempModel tempModel) {
        return Observable.create(emitter -> {
            try {
                // Needs getOrderCurrent to be non-null, which getOrderLocal provides.
                OrderModel orderModel = paymentFieldSyncModel.getOrderCurrent();
                // The list from getWalletsCurrent is edited in place with set and add, and that
                // same list is what gets emitted.
                List<CardModel> walletsCurrent = tempModel.getWalletsCurrent();
                if (walletsCurrent == null) {
                    walletsCurrent = new ArrayList<>();
                }

                // The numeric method_payment becomes the string key with + "", so 3 looks up
                // wallet "3". mappingOrderChange stores this value from the main wallet's id.
                CardModel walletCurrent = WorkWithDb.getInstance()
                        .getWalletById(orderModel.getMethod_payment() + "");
                // Fallback order for the main wallet: the order's wallet, then the current shift's
                // wallet, then the default wallet, then an empty CardModel.
                if (walletCurrent == null) {
                    String walletId = ShiftUtils.getWalletIdInCurrentShift();
                    walletCurrent = WorkWithDb.getInstance().getWalletById(walletId);
                    if (walletCurrent == null) {
                        walletCurrent = WorkWithDb.getInstance().getDefaultWallet();
                        if (walletCurrent == null) {
                            walletCurrent = new CardModel();
                        }
                    }
                }
                // walletCurrent is non-null here because the fallback chain ends with a new
                // CardModel.
                if (walletCurrent != null) {
                    // If the list already has entries, slot 0 is replaced only when the wallet id
                    // differs from the temp model's main wallet; otherwise the existing entry
                    // keeps its split amount. This comparison needs getWalletMainCurrent and the
                    // wallet's id to be non-null.
                    if (walletsCurrent.size() > 0) {
                        if (!walletCurrent.getWallet_id().equalsIgnoreCase(tempModel.getWalletMainCurrent().getWallet_id())) {
                            // A new SplitPaymentChildModel built from the wallet and the order
                            // replaces whatever split payment slot 0 held before.
                            walletCurrent.setSplitPaymentChildModel(new SplitPaymentChildModel(walletCurrent, orderModel));
                            walletsCurrent.set(0, walletCurrent);
                        }
                    } else {
                        walletCurrent.setSplitPaymentChildModel(new SplitPaymentChildModel(walletCurrent, orderModel));
                        walletsCurrent.add(walletCurrent);
                    }
                }

                // Completed e-wallet payments recorded as JSON on the order are attached again, so
                // they appear next to the main wallet.
                List<SplitPaymentChildModel> paymentChildModels = DepositPaymentUtil.getEWalletPaymentComplete(orderModel.getMultipaymethod());
                for (SplitPaymentChildModel childModel : paymentChildModels) {
                    // A payment whose wallet id no longer matches a stored wallet is skipped.
                    CardModel ewallet = WorkWithDb.getInstance().getWalletById(childModel.getAsset_id());
                    if (ewallet != null) {
                        // the e-wallet is appended once, only when no listed wallet has its transaction
                        boolean isExist = false;
                        for (CardModel mCardModel : walletsCurrent) {
                            // Entries without a split child or without a transaction id never
                            // count as a match. Ids are compared ignoring case.
                            if (mCardModel.getSplitPaymentChildModel() != null && mCardModel.getSplitPaymentChildModel().getTransaction_local_id() != null
                                    && mCardModel.getSplitPaymentChildModel().getTransaction_local_id().equalsIgnoreCase(childModel.getTransaction_local_id())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            // The e-wallet keeps the recorded child as it is, including its paid
                            // amount.
                            ewallet.setSplitPaymentChildModel(childModel);
                            walletsCurrent.add(ewallet);
                        }
                    }
                }
                emitter.onNext(walletsCurrent);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Lists the current shop's wallets. When isCheckWalletCurrently is false, voucher-type wallets
     * are left out.
     */
    public static Observable<List<CardModel>> getAllPaymentMethod(boolean isCheckWalletCurrently) {
        return Observable.create(emitter -> {
            try {
                String shopId = GetDataToCommunicate.returnShopId(MyApp.getAppContext());
                List<CardModel> cardModels = WorkWithDb.getInstance().getAllWallets(shopId);
                if (cardModels == null) {
                    cardModels = new ArrayList<>();
                } else if (!isCheckWalletCurrently) {
                    // The loop runs backwards so that removing index i does not shift elements not
                    // yet visited. For example, with size 3 and vouchers at 1 and 2, it removes 2,
                    // then 1, and keeps 0.
                    for (int i = cardModels.size() - 1; i >= 0; i--) {
                        if (cardModels.get(i).getType() == CardModel.VOUCHER_TYPE) {
                            cardModels.remove(i);
                        }
                    }
                }
                emitter.onNext(cardModels);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public static Observable<Integer> getCurrentPricePolicy() {
        return Observable.create(emitter -> {
            try {
                emitter.onNext(ChoosePriceUtils.getTypePrice());
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Reads the saved currency pattern, using the default written here if none is stored, and
     * turns it into a DecimalFormat with GetDataToCommunicate.getFormatCurrency.
     */
    public static Observable<DecimalFormat> getCurrencyFormatMoney() {
        return Observable.create(emitter -> {
            try {
                String currencyType = SharedPreferenceManage.getInstance().getStringDefault(
                        "vn.mobitouch.setting.formatcurrency",
                        "#,###\u0111");
                DecimalFormat priceFormat = GetDataToCommunicate.getFormatCurrency(currencyType);
                emitter.onNext(priceFormat);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * The shop id comes from the login preferences. If getShop returns null, RxJava 2's create
     * emitter rejects the null value and the subscriber gets an error instead.
     */
    public static Observable<ShopModel> getShop() {
        return Observable.create(emitter -> {
            try {
                ShopModel shopModel = WorkWithDb.getInstance().getShop(SharedPreferenceManage.getInstance()
                        .getString("vn.mobitouch.login", "vn.mobitouch.login.shop_id"));
                emitter.onNext(shopModel);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Loads the order through ExecuteSyncOrderTask using its id, local id and server id. The
     * callback fills in the items, stores the result in the sync model and emits it, and
     * completion is signalled only from executeDone.
     */
    public static Observable<OrderModel> getOrderLocal(PaymentFieldSyncModel paymentFieldSyncModel) {
        return Observable.create(emitter -> {
            try {

                ExecuteSyncOrderTask.executeOrder(paymentFieldSyncModel.getOrderId()
                        , paymentFieldSyncModel.getOrderLocaId()
                        , paymentFieldSyncModel.getOrderServerId(), new ExecuteSyncOrderTask.ExecuteFunction() {
                            @Override
                            public boolean execute(OrderModel orderModel) {
                                // When the task passes no order, it is read from the database by
                                // id, or by local id if that is not blank.
                                if (orderModel == null) {
                                    orderModel = WorkWithDb.getInstance().getOrderByIdOrLocalId(paymentFieldSyncModel.getOrderId()
                                            , !TextUtils.isEmpty(paymentFieldSyncModel.getOrderLocaId()) ? paymentFieldSyncModel.getOrderLocaId() : "");
                                }
                                // Items are looked up by the order's id, local id and server id as
                                // a string.
                                List<OrderItemModel> items = WorkWithDb.getInstance().getOrderItemByOrderId(orderModel.getId(), orderModel.getLocalId(),
                                        GetDataToCommunicate.convertObjectToString(orderModel.getOrderServerId()));
                                if (items != null)
                                    orderModel.setOrderItemTemp(items);
                                else
                                    orderModel.setOrderItemTemp(new ArrayList<>());
                                // An empty or missing result from the database falls back to the
                                // items the sync model already holds, so they are not wiped.
                                if (orderModel.getOrderItemTemp() == null || CollectionUtils.isEmpty(orderModel.getOrderItemTemp())){
                                    orderModel.setOrderItemTemp(paymentFieldSyncModel.getOrderItemsCurrent());
                                }
                                // This shared state is what getCurrentWallets,
                                // parseOrderModelToPrint and refreshOrderItemPrice read
                                // afterwards.
                                paymentFieldSyncModel.setOrderCurrent(orderModel);
                                paymentFieldSyncModel.setOrderItemsCurrent(orderModel.getOrderItemTemp());
                                emitter.onNext(orderModel);
                                return true;
                            }

                            @Override
                            public void executeDone(boolean isSuccess) {
                                // onComplete fires whether isSuccess is true or false, so a failed
                                // sync is not reported as onError.
                                emitter.onComplete();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Maps each wallet id to its cash denominations, parsed from the wallet's
     * currency_denomination JSON and sorted by CurrencyDenominationModel's natural order. Blank or
     * malformed JSON gives an empty list.
     */
    public static Observable<HashMap<String, List<CurrencyDenominationModel>>> loadSuggestCashByWallets() {
        return Observable.create(emitter -> {
            try {
                List<CardModel> models = WorkWithDb.getInstance().getAllWallets();
                // This holder is shared across loop passes; each successful parse replaces it.
                ListCurrencyDenominationModel listCurrencyDenominationModel = new ListCurrencyDenominationModel();
                HashMap<String, List<CurrencyDenominationModel>> currencyHashMap = new HashMap<>();
                for (CardModel mCardModel : models) {
                    List<CurrencyDenominationModel> listCurrency = new ArrayList<>();
                    if (!TextUtils.isEmpty(mCardModel.getCurrency_denomination())) {
                        try {
                            listCurrencyDenominationModel = GsonUtils.getParser().fromJson(mCardModel.getCurrency_denomination(), ListCurrencyDenominationModel.class);
                            // If the JSON parses but holds a null list, sort throws a
                            // NullPointerException. That is not a JsonSyntaxException, so it
                            // reaches the outer catch and the whole emission fails.
                            listCurrency = listCurrencyDenominationModel.getCurrencyDenominationModelList();
                            Collections.sort(listCurrency);
                        } catch (JsonSyntaxException e) {
                            listCurrency = new ArrayList<>();
                            listCurrencyDenominationModel.setCurrencyDenominationModelList(listCurrency);
                            Collections.sort(listCurrency);
                        }
                    } else {
                        listCurrency = new ArrayList<>();
                        listCurrencyDenominationModel.setCurrencyDenominationModelList(listCurrency);
                        Collections.sort(listCurrency);
                    }
                    // If two wallets share an id, the later one overwrites the earlier entry.
                    currencyHashMap.put(mCardModel.getWallet_id(), listCurrency);
                }
                emitter.onNext(currencyHashMap);
                emitter.onComplete();

            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * The CalPriceGroupTask is constructed on subscription, from the order ids and the temp
     * model's normal total. Its constructor's work runs on whatever thread subscribes.
     */
    public static Observable<CalPriceGroupTask> getCallPriceGroup(PaymentFieldSyncModel fieldSyncModel, PaymentFiledTempModel modelTemp) {
        return Observable.create(emitter -> {
            try {
                CalPriceGroupTask task = new CalPriceGroupTask(fieldSyncModel.getOrderId(), modelTemp.getNormalTotal(), fieldSyncModel.getOrderLocaId());
                emitter.onNext(task);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * The CalculatePromotionAndSurcharge constructor runs for the given order on the subscribing
     * thread.
     */
    public static Observable<CalculatePromotionAndSurcharge> getCalculatePromotionAndSurcharge(OrderModel mOrderCurrent) {
        return Observable.create(emitter -> {
            try {
                CalculatePromotionAndSurcharge surcharge = new CalculatePromotionAndSurcharge(mOrderCurrent);
                emitter.onNext(surcharge);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Copies the payment choices onto orderModel, merges split payments into multipaymethod and
     * sets the cash and change text, then returns the same object. Surcharge, discount, tax, the
     * main wallet, the wallet list and each wallet's split child must be non-null.
     */
    public static OrderModel mappingOrderChange(OrderModel orderModel, PaymentFiledTempModel mPaymentFiledTempModel
            , boolean isSetChangeMoney) {
        orderModel.setPaid_mount((float) mPaymentFiledTempModel.getPaid());
        // The main wallet's string id is stored as the numeric payment method, which
        // getCurrentWallets reads back.
        orderModel.setMethod_payment(GetDataToCommunicate.parseStringToIntDefaultZero(mPaymentFiledTempModel.getWalletMainCurrent().getWallet_id()));
        if (mPaymentFiledTempModel.getModelPaymentTransfer() != null) {
            orderModel.setMemo_1(TaxConfigUtils.parseListTaxToJsonApply(mPaymentFiledTempModel.getModelPaymentTransfer().getListTaxModel()));
        }
        // surcharge and surcharge_price both take the fixed price, and the percent is stored
        // separately.
        orderModel.setSurcharge((float) mPaymentFiledTempModel.getSurcharge().getPrice());
        orderModel.setSurcharge_percent((float) mPaymentFiledTempModel.getSurcharge().getPercent());
        orderModel.setSurcharge_price((float) mPaymentFiledTempModel.getSurcharge().getPrice());
        // The temp model's customer id and name are overwritten below when a customer record is
        // loaded.
        orderModel.setCustomer_id(mPaymentFiledTempModel.getCustomerId());
        orderModel.setCustomer_name(mPaymentFiledTempModel.getCustomerName());
        if (mPaymentFiledTempModel.getCustomerCurrent() != null) {
            orderModel.setCustomerOrderCount(mPaymentFiledTempModel.getCustomerCurrent().getCustomerOrderCount());
            orderModel.setCustomer_id(mPaymentFiledTempModel.getCustomerCurrent().getCustomerId());
            orderModel.setCustomer_name(mPaymentFiledTempModel.getCustomerCurrent().getName());
            orderModel.setCustomer_phone_number(mPaymentFiledTempModel.getCustomerCurrent().getNumberPhone());
        }
        orderModel.setDiscount_percent((float) mPaymentFiledTempModel.getDiscount().getPercent());
        orderModel.setDiscount_price((float) mPaymentFiledTempModel.getDiscount().getPrice());
        orderModel.setDiscount_reason(mPaymentFiledTempModel.getDiscount().getReason());
        orderModel.setTax_percent((float) mPaymentFiledTempModel.getTax().getPercent());
        orderModel.setTax_price((float) mPaymentFiledTempModel.getTax().getPrice());
        orderModel.setShipping_price(mPaymentFiledTempModel.getShippingFee());
        // total and grandTotal both take the full total.
        orderModel.setTotal((float) mPaymentFiledTempModel.getFullTotal());
        orderModel.setGrandTotal((float) mPaymentFiledTempModel.getFullTotal());
        orderModel.setTablegroup_price(mPaymentFiledTempModel.getTotalPriceGroupPlus() + "");

        Gson gson = GsonUtils.getParser();
        // Gson returns null for a null or empty string, so the fallback below starts the merge
        // from an empty list.
        List<SplitPaymentChildModel> oldPaymentChildModels = gson.fromJson(orderModel.getMultipaymethod(),
                new TypeToken<List<SplitPaymentChildModel>>() {
                }.getType());
        if (oldPaymentChildModels == null)
            oldPaymentChildModels = new ArrayList<>();

        // Only voucher-type wallets add to paymentTotal, which is later subtracted from the paid
        // amount to get the cash portion.
        double paymentTotal = 0;
        for (CardModel mCardModel : mPaymentFiledTempModel.getWalletsCurrent()) {
            if (mCardModel.getType() == CardModel.VOUCHER_TYPE) {
                paymentTotal += mCardModel.getSplitPaymentChildModel().getPay();
            }
            // checkNew
            boolean isNewAdd = true;
            // A wallet's split child is appended unless an entry with the same
            // transaction_local_id (ignoring case) already exists. A child with a null id is
            // always appended.
            for (SplitPaymentChildModel oldChild : oldPaymentChildModels) {
                if (mCardModel.getSplitPaymentChildModel().getTransaction_local_id() != null
                        && mCardModel.getSplitPaymentChildModel().getTransaction_local_id().equalsIgnoreCase(oldChild.getTransaction_local_id())) {
                    isNewAdd = false;
                    break;
                }
            }
            if (isNewAdd) {
                oldPaymentChildModels.add(mCardModel.getSplitPaymentChildModel());
            }
        }

        orderModel.setMultipaymethod(gson.toJson(oldPaymentChildModels));
        // caculate payment
        double payCash;
        // Cash equals paid minus vouchers, never below zero. For example, paid 150000 with
        // vouchers 50000 gives 100000, and paid 30000 with vouchers 50000 gives 0.
        payCash = mPaymentFiledTempModel.getPaid() - paymentTotal < 0 ? 0 : (mPaymentFiledTempModel.getPaid() - paymentTotal);
        // The cash text is set only when some cash is paid and it differs from the full total. For
        // example, with a full total of 100000 and cash of 100000, the text is empty.
        if (payCash != 0 && (payCash != mPaymentFiledTempModel.getFullTotal()))
            orderModel.setPayMoney(mPaymentFiledTempModel.getPriceFormat().format(payCash));
        else
            orderModel.setPayMoney("");

        // When change is requested but the return total is zero or less, changeMoney keeps
        // whatever value the order already held.
        if (isSetChangeMoney) {
            if (mPaymentFiledTempModel.getReturnTotal() > 0.0)
                orderModel.setChangeMoney(GetDataToCommunicate.formatMoney(MyApp.getAppContext(), mPaymentFiledTempModel.getReturnTotal()));
        } else {
            orderModel.setChangeMoney("");
        }
        return orderModel;
    }

    /**
     * Changes the given order in place to action 5, taking the copy count from preferences. A
     * stored value of 0 or less becomes 1 copy.
     */
    public static PrintBarkitchenReponse parsOrderModelToPrintKitchen(OrderModel orderModel) {
        int numberPaper = SharedPreferenceManage.getInstance().getInt("vn.valbetia.servicehour.config.NUMBER_PAPER_PRINT_KITCHEN", 1);
        orderModel.setAction(5);
        orderModel.setTimesPrint(numberPaper <= 0 ? 1 : numberPaper);
        // A null or empty cashier is normalised to an empty string.
        orderModel.setCashier(!TextUtils.isEmpty(orderModel.getCashier()) ? orderModel.getCashier() : "");
        if (!TextUtils.isEmpty(orderModel.getDeliverymanId())) {
            orderModel.setDeliverymanId(orderModel.getDeliverymanId());
        }

        PrintBarkitchenReponse mPrintBarkitchenReponse = TransferOrder.convertToOrderPrint(orderModel);
        // Needs getOrderItemTemp and the response's food list to be non-null, because neither is
        // created here.
        for (OrderItemModel orderItemModel : orderModel.getOrderItemTemp()) {
            mPrintBarkitchenReponse.getFood().add(TransferOrderItem.convertToFoodPrint(orderItemModel));
        }
        return mPrintBarkitchenReponse;
    }

    /**
     * Works on a clone of the sync model's order, so mappingOrderChange does not change the order
     * the screen holds. A non-empty cashier argument takes priority over the order's own cashier.
     */
    public static PrintBarkitchenReponse parseOrderModelToPrint(PaymentFieldSyncModel fieldSyncModel, PaymentFiledTempModel modelTemp, int action, int timesPrint, boolean isSetChangeMoney, String cashier) {
        OrderModel orderModel = fieldSyncModel.getOrderCurrent().clone();
        OrderModel modelPrint = mappingOrderChange(orderModel, modelTemp, isSetChangeMoney);
        modelPrint.setAction(action);
        modelPrint.setTimesPrint(timesPrint);
        if (!TextUtils.isEmpty(cashier)) {
            modelPrint.setCashier(cashier);
        } else {
            modelPrint.setCashier(!TextUtils.isEmpty(modelPrint.getCashier()) ? modelPrint.getCashier() : "");
        }

        // The deliveryman id is read from the original order, not from the clone.
        if (!TextUtils.isEmpty(fieldSyncModel.getOrderCurrent().getDeliverymanId())) {
            modelPrint.setDeliverymanId(fieldSyncModel.getOrderCurrent().getDeliverymanId());
        }

        PrintBarkitchenReponse mPrintBarkitchenReponse = TransferOrder.convertToOrderPrint(modelPrint);
        // The food list is created if conversion left it null, so the item loop can add to it.
        if (mPrintBarkitchenReponse.getFood() == null)
            mPrintBarkitchenReponse.setFood(new ArrayList<>());
        // Items come from the sync model's current items, not from the clone's orderItemTemp.
        List<OrderItemModel> itemModels = fieldSyncModel.getOrderItemsCurrent();
        for (OrderItemModel itemModel : itemModels) {
            mPrintBarkitchenReponse.getFood().add(TransferOrderItem.convertToFoodPrint(itemModel));
            // For action 0 only, each item with a non-empty itemextra_memo1 has its service status
            // set to 1 through TimeServiceUtils while the payload is being built.
            if (action == 0 && !TextUtils.isEmpty(itemModel.getItemextra_memo1())) {
                TimeServiceUtils.setStatusAndUpdateService(itemModel, 1);
            }
        }
        return mPrintBarkitchenReponse;
    }

    /**
     * Builds a return-bill payload (action 10, one copy) with normal settings enabled. It changes
     * the given order in place and needs its item list and the food list to be non-null.
     */
    public static PrintBarkitchenReponse parseOrderModelToReturnBill(OrderModel orderModel) {
        orderModel.setAction(10);
        orderModel.setTimesPrint(1);
        orderModel.setCashier(orderModel.getCashier());

        PrintBarkitchenReponse mPrintBarkitchenReponse = TransferOrder.convertToOrderPrint(orderModel);
        mPrintBarkitchenReponse.setNormalSetting(true);
        for (OrderItemModel orderItemModel : orderModel.getOrderItemTemp()) {
            mPrintBarkitchenReponse.getFood().add(TransferOrderItem.convertToFoodPrint(orderItemModel));
        }
        return mPrintBarkitchenReponse;
    }

    // reset price order item in order
    public static void refreshOrderItemPrice(OrderModel orderModel, PaymentFieldSyncModel fieldSyncModel) {
        // Re-prices each item under the current price policy and saves it, then recomputes the
        // order total from the database using the sync model's ids. The total is recomputed only
        // after every item is saved, so it includes the new prices.
        List<OrderItemModel> itemCurrent = orderModel.getOrderItemTemp();
        if (itemCurrent != null && itemCurrent.size() > 0) {
            for (OrderItemModel orderItemModelTemp : itemCurrent) {
                orderItemModelTemp.setPrice_policy_id(ChoosePriceUtils.getTypePrice());
                // Items without a group-price service object are priced as PriceCalculateUtils'
                // final price plus the topping total. Service items are recalculated and updated
                // by TimeServiceUtils.
                if (!TimeServiceUtils.isGroupPriceObjectForService(orderItemModelTemp.getTableGroupPriceObject())) {
                    orderItemModelTemp.setPrice((float) PriceCalculateUtils.getFinalPrice(MyApp.getAppContext(), orderItemModelTemp.getProductServerId(), orderItemModelTemp.getPrice())
                            + (float) orderItemModelTemp.getOrderToppingModel().getTotalToppingPrice());
                } else {
                    TimeServiceUtils.calGroupPriceOrderItemAndUpdate(orderItemModelTemp);
                }
                // Each refresh raises versionCode by one before updateModified saves the item.
                orderItemModelTemp.setVersionCode(orderItemModelTemp.getVersionCode() + 1);
                WorkWithDb.getInstance().updateModified(orderItemModelTemp);
            }
        }
        orderModel.setTotal(GetDataToCommunicate.returnOrderTotalFull(fieldSyncModel.getOrderId(), fieldSyncModel.getOrderLocaId()));
    }

    /**
     * Builds an action-9 payload with one copy. It changes the given order in place and needs its
     * item list and the food list to be non-null.
     */
    public static PrintBarkitchenReponse parseOrderModelToPrint(OrderModel orderModel) {
        orderModel.setAction(9);
        orderModel.setTimesPrint(1);
        orderModel.setCashier(orderModel.getCashier());
        if (!TextUtils.isEmpty(orderModel.getDeliverymanId())) {
            orderModel.setDeliverymanId(orderModel.getDeliverymanId());
        }

        PrintBarkitchenReponse mPrintBarkitchenReponse = TransferOrder.convertToOrderPrint(orderModel);
        for (OrderItemModel orderItemModel : orderModel.getOrderItemTemp()) {
            mPrintBarkitchenReponse.getFood().add(TransferOrderItem.convertToFoodPrint(orderItemModel));
        }

        return mPrintBarkitchenReponse;
    }

    /**
     * Serialises the split child of every wallet in list order. An empty wallet list gives an
     * empty string rather than "[]".
     */
    public static String getJsonSplitPayment(PaymentFiledTempModel mPaymentFiledTempModel) {
        List<SplitPaymentChildModel> splitPaymentTempModel = new ArrayList<>();
        for (CardModel cardModel : mPaymentFiledTempModel.getWalletsCurrent()) {
            splitPaymentTempModel.add(cardModel.getSplitPaymentChildModel());
        }
        String jsonSplitPayment = "";
        if (splitPaymentTempModel.size() > 0)
            jsonSplitPayment = GsonUtils.getParser().toJson(splitPaymentTempModel);
        return jsonSplitPayment;
    }

    /**
     * Computes the tax base as normal total + surcharge − discount. A non-zero fixed price takes
     * priority over the percent, and the Key_Other_Tax_Calculations flag leaves the surcharge out.
     * For example, normal 200000, surcharge 10% and discount 5000 give 200000 + 20000 − 5000 =
     * 215000, or 195000 with the flag set.
     */
    public static double getTotalForTax(PaymentFiledTempModel mPaymentFiledTempModel) {
        boolean isOtherTaxCalculations = SharedPreferenceManage.getInstance().getBoolean("Key_Other_Tax_Calculations", false);
        double totalSurchargePrice = isOtherTaxCalculations ? 0 : mPaymentFiledTempModel.getSurcharge().getPrice() != 0.0 ? mPaymentFiledTempModel.getSurcharge().getPrice() : (mPaymentFiledTempModel.getNormalTotal() * mPaymentFiledTempModel.getSurcharge().getPercent() / 100);
        double totalDiscountPrice = mPaymentFiledTempModel.getDiscount().getPrice() != 0.0 ? mPaymentFiledTempModel.getDiscount().getPrice() : (mPaymentFiledTempModel.getNormalTotal() * mPaymentFiledTempModel.getDiscount().getPercent() / 100);
        return mPaymentFiledTempModel.getNormalTotal() + totalSurchargePrice - totalDiscountPrice;
    }
}
