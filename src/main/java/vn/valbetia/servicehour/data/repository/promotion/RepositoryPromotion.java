/*
 * Keeps a local copy of the shop's promotions and surcharges and answers questions about them
 * through listener callbacks. getAllPromotionFromServer downloads the list using the shop id and
 * token, wipes the two local tables and refills them through WorkWithDb, and the read methods then
 * work only from those local rows. isInTimePromotionOrSurcharge decides whether a row is active
 * now by date range, weekday and time of day, and the listing, presence and price methods all pass
 * rows through it. The price method walks every active row and lets later matches overwrite
 * earlier ones in one result model, then reports through a single callback which of promotion and
 * surcharge it found.
 */
package vn.valbetia.servicehour.data.repository.promotion;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CustomerModel;
import vn.valbetia.servicehour.data.local.model.card_rank.CardRank;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionExtraCondition;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDataModel;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDetailDataModel;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionResultModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryPromotion implements DataSourcePromotion {
    /**
     * Created lazily by getInstance and kept for the life of the process; the private constructor
     * stops callers from creating other instances.
     */
    private static  RepositoryPromotion INSTANCE;

    /**
     * Set when a customer-group type 1 promotion has been applied; while it is true, default type
     * 1 promotions visited later are skipped. Only getInstance clears it, so it carries over
     * between price calculations made on the same reference.
     */
    private boolean haveGiftForCustomer = false;
    private boolean haveGiftAmountBuy = false;

    private RepositoryPromotion() {

    }

    /**
     * Synchronized so that two threads cannot both see a null INSTANCE and each build an object.
     * Every call, not only the first, resets haveGiftForCustomer, so a caller that fetches the
     * instance before each calculation starts without a leftover customer-gift flag.
     */
    public synchronized static RepositoryPromotion getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RepositoryPromotion();
            INSTANCE.haveGiftForCustomer = false;
        }
        INSTANCE.haveGiftForCustomer = false;
        return INSTANCE;
    }

    /**
     * The request is enqueued and the method returns at once; the outcome arrives later through
     * one of onGetFromServerSuccess or onFailed.
     */
    @Override
    public void getAllPromotionFromServer(final OnPromotionListener.OnGetPromotionFromServer listener) {
        // These are the form fields the promotion endpoint expects, and both are read through
        // GetDataToCommunicate using the application context.
        Map<String, String> getDataHashMap = new HashMap<>();
        getDataHashMap.put("shop_id", GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        getDataHashMap.put("token", GetDataToCommunicate.returnToken(MyApp.getAppContext()));

        ApiUtils.getPromotionService().getAllPromotion(getDataHashMap)
                .enqueue(new Callback<PromotionResultModel>() {
                    @Override
                    public void onResponse(Call<PromotionResultModel> call, Response<PromotionResultModel> response) {
                        // A non-2xx HTTP status reports the same generic failure text as a network
                        // error, so callers cannot tell the two apart.
                        if (response.isSuccessful()) {
                            PromotionResultModel result = response.body();
                            if (result != null) {
                                // A 2xx body can still carry a non-success status; only the word
                                // success, in any letter case, counts.
                                if (result.getStatus().equalsIgnoreCase("success")) {
                                    List<PromotionDataModel> datas = result.getData();
                                    // Both tables are cleared before the inserts, so the local set
                                    // fully replaces the old one instead of merging with it, and
                                    // rows removed on the server disappear locally. Clearing after
                                    // inserting would wipe the new rows as well.
                                    WorkWithDb.getInstance().clearData(PromotionModel.class);
                                    WorkWithDb.getInstance().clearData(PromotionDetailModel.class);
                                    for (PromotionDataModel data : datas) {
                                        // Each promotion is inserted before its details, and each
                                        // detail is built from the parent that was already
                                        // converted so it can copy the parent's name and sub type
                                        // 2 fields.
                                        PromotionModel promotionModel = convertPromotionServerToLocal(data);
                                        WorkWithDb.getInstance().insert(promotionModel);
                                        for (PromotionDetailDataModel dataDetail : data.getPromotionDetail()) {
                                            PromotionDetailModel detailModel = convertPromotionDetailServerToLocal(dataDetail, promotionModel);
                                            WorkWithDb.getInstance().insert(detailModel);
                                        }
                                    }
                                    listener.onGetFromServerSuccess();
                                } else {
                                    // Concatenating with an empty string turns a null message into
                                    // the text null instead of passing null to the listener.
                                    listener.onFailed("" + result.getMessage());
                                }
                            } else {
                                listener.onFailed("connect to server failed");
                            }
                        } else {
                            listener.onFailed("connect to server failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<PromotionResultModel> call, Throwable t) {
                        // Retrofit calls this for network errors and for exceptions while making
                        // the request or handling the response; the cause is only printed and the
                        // listener gets the same fixed text.
                        t.printStackTrace();
                        listener.onFailed("connect to server failed");
                    }
                });
    }

    /**
     * Lists every stored promotion whatever its date or time, for screens that show the full set.
     */
    @Override
    public void getAllPromotionFromLocal(OnPromotionListener.OnGetPromotionAndSurcharge surcharge) {
        // This static flag on PromotionModelView is set false here and true in the active-only
        // listing; every view model shares it, so whichever listing ran last decides its value.
        PromotionModelView.setIsShowEditList(false);
        List<PromotionModel> datas = WorkWithDb.getInstance().getAllPromotion();
        List<PromotionModelView> promotionModelViews = new ArrayList<>();
        for (PromotionModel promotionModel: datas){
            // Details are looked up by the promotion's server id.
            List<PromotionDetailModel> models = WorkWithDb.getInstance().getPromotionDetailByPromotionSvId(promotionModel.getServerId());
            PromotionModelView modelView = new PromotionModelView();
            modelView.setPromotionModel(promotionModel);
            modelView.setPromotionDetailModels(models);
            promotionModelViews.add(modelView);
        }
        // An empty result goes to onEmpty and never to onGetSuccess with an empty list.
        if (promotionModelViews.size() <= 0){
            surcharge.onEmpty();
        } else {
            // Sorted by PromotionModelView's natural ordering before being handed out.
            Collections.sort(promotionModelViews);
            surcharge.onGetSuccess(promotionModelViews);
        }
    }

    /**
     * Same as getAllPromotionFromLocal, except that rows failing isInTimePromotionOrSurcharge are
     * dropped and the view flag is set to true.
     */
    @Override
    public void getAllPromotionActiveLocal(OnPromotionListener.OnGetPromotionAndSurcharge surcharge) {
        PromotionModelView.setIsShowEditList(true);
        List<PromotionModel> datas = WorkWithDb.getInstance().getAllPromotion();
        List<PromotionModelView> promotionModelViews = new ArrayList<>();
        for (PromotionModel promotionModel: datas){
            // The filter runs before details are loaded, so inactive promotions cost no detail
            // query.
            if (isInTimePromotionOrSurcharge(promotionModel)) {
                List<PromotionDetailModel> models = WorkWithDb.getInstance().getPromotionDetailByPromotionSvId(promotionModel.getServerId());
                PromotionModelView modelView = new PromotionModelView();
                modelView.setPromotionModel(promotionModel);
                modelView.setPromotionDetailModels(models);
                promotionModelViews.add(modelView);
            }
        }
        if (promotionModelViews.size() <= 0){
            surcharge.onEmpty();
        } else {
            Collections.sort(promotionModelViews);
            surcharge.onGetSuccess(promotionModelViews);
        }
    }

    /**
     * Computes the promotion and surcharge for one order with the given total and customer. When
     * customerServerId is empty, every customer-targeted rule is skipped. countOrder is used only
     * by type 5 rules, where the order being placed counts as countOrder + 1. Rows are visited in
     * database order and each match overwrites the value, percent flag and id in the shared model,
     * so the last matching row of each kind wins.
     */
    @Override
    public void getPercentOrMoneyInOrderPromotionAndSurcharge(double priceOrderThisCustomer, String customerServerId, int countOrder ,
                                                              OnPromotionListener.OnGetValuePromotionOrSurcharge listener) {
        List<PromotionModel> datas = WorkWithDb.getInstance().getAllPromotion();
        // The dispatch at the end treats -1 in this model as nothing found, so the checks depend
        // on that being its starting value.
        ResultPromotionOrderModel model = new ResultPromotionOrderModel();
        // These hold the ids of the last promotion and the last surcharge applied, with 0 meaning
        // none; only these two ids, not every match, end up in the result list.
        long idPromotionMaster = 0;
        long idSurchargeMaster = 0;
        for(PromotionModel data: datas){
            if (isInTimePromotionOrSurcharge(data)){// Kiem tra ngay va gio uu dai
                if (data.getIsApply() == 1) { // Nếu được phép áp dụng
                    // Target type 2 with a rank list is a card-rank discount; target type 2 with
                    // an empty list falls through to the general branch below.
                    if (data.getTargetType() == 2 && !TextUtils.isEmpty(data.getTargetDetailType())){// áp dụng cho khách hạng thẻ nào đó ?
                        if (!TextUtils.isEmpty(customerServerId)){
                            CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(customerServerId);
                            if (customer != null && !TextUtils.isEmpty(customer.getMember_card_type())) {
                                // The target detail holds rank ids separated by semicolons, for
                                // example 1;3;4, and the customer's card type is compared with
                                // each one ignoring case.
                                String [] arrRankId = data.getTargetDetailType().split(";");
                                if (arrRankId != null && arrRankId.length > 0){
                                    // check xem hạng thẻ của khách có nằm trong danh sách id hạng thẻ vừa tách chuỗi không
                                    for (String rankId : arrRankId){
                                        if (customer.getMember_card_type().compareToIgnoreCase(rankId) == 0){
                                            // Lấy hạng điểm theo id rank
                                            CardRank cardRank = WorkWithDb.getInstance().getCardRankById(Integer.parseInt(rankId));
                                            if (cardRank != null){
                                                // The rank's minimum order value is cut to an int
                                                // before the comparison, so a minimum of 150.75 is
                                                // met by an order total of 150.5. Each continue in
                                                // this block moves on to the next rank id, not to
                                                // the next promotion.
                                                if (priceOrderThisCustomer < cardRank.getOrderMinValue().intValue()){ // ko đạt đơn hàng min để áp dụng
                                                    continue;
                                                }
                                                // A rank is never applied when the customer has no
                                                // start or expiry date for it.
                                                if (!TextUtils.isEmpty(customer.getRank_card_start_date())
                                                        && !TextUtils.isEmpty(customer.getRank_card_expire_date())){
                                                    // còn hạn sử dụng hay không ?
                                                    Date currentDate = new Date();
                                                    Date dateStart, dateEnd;
                                                    try {
                                                        // Customer rank dates use a full date-time pattern,
                                                        // unlike the date-only pattern in
                                                        // isInTimePromotionOrSurcharge; a string in another
                                                        // format fails to parse and the rank is skipped.
                                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        dateStart = simpleDateFormat.parse(customer.getRank_card_start_date());
                                                        dateEnd = simpleDateFormat.parse(customer.getRank_card_expire_date());
                                                        // Both bounds are inclusive, so a card that starts
                                                        // or expires at exactly the current millisecond
                                                        // still qualifies.
                                                        if (currentDate.getTime() < dateStart.getTime()){// chưa bắt đầu sử dụng được
                                                            continue;
                                                        }
                                                        if (currentDate.getTime() > dateEnd.getTime()){ // quá hạn sử dụng
                                                            continue;
                                                        }

                                                    } catch (Exception ex){
                                                        // ko tính được
                                                        continue;
                                                    }
                                                } else { // không có thời hạn thẻ => không áp dụng
                                                    continue;
                                                }
                                                // Rank discount type 1 is a fixed amount and any
                                                // other type is a percentage; only the card rank's
                                                // discount is used here, not the promotion row's own
                                                // value.
                                                if (cardRank.getDiscountType() == 1) {
                                                    model.setValuePromotion(cardRank.getDiscountValue());
                                                    model.setPercentPromotion(false);
                                                } else {
                                                    model.setValuePromotion(cardRank.getDiscountValue());
                                                    model.setPercentPromotion(true);
                                                }
                                                // The promotion row's server id is recorded, not the
                                                // card rank id.
                                                model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                                idPromotionMaster = model.getIdPromotionMaster();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else { // nếu không phải là ưu đãi theo hạng thẻ
                        // Check có được chơi khuyến mãi hay không ?
                        if (priceOrderThisCustomer >= data.getConditionDtail() && data.getConditionFlag() == 1
                                || data.getConditionFlag() != 1){
                            // co duoc khuyen mai
                            if (data.getPromotionType() == 1){ // <=> Ưu đãi (Dạng thêm đồ tặng thêm => mặc địn 0 là %)
                                // This is reached only when the minimum-order check above passes.
                                // With condition flag 1 the total must be at least the condition
                                // detail, so a total of 150000 against a minimum of 200000 skips
                                // the row; any other flag applies with no minimum. A type 1 row
                                // with target type 3 applies only to a customer whose group id
                                // equals the target detail.
                                if (data.getTargetType() == 3 && !TextUtils.isEmpty(data.getTargetDetailType())){
                                    if (!TextUtils.isEmpty(customerServerId)){
                                        // có định danh khách hàng thì mới trả về ưu đãi cho khách hàng đồ tặng
                                        CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(customerServerId);
                                        // A customer without a group id never gets group-targeted
                                        // rows.
                                        if (customer != null && !TextUtils.isEmpty(customer.getCustomerGroupId())){
                                            // vì data.getTargetDetailType() lưu gốc là id của customerGrupId,
                                            // nên sl customerLocal cũng lưu là id customerGrupId để convert lại được
                                            if (customer.getCustomerGroupId().compareToIgnoreCase(data.getTargetDetailType()) == 0){
                                                // Promotion sub type 0 means a percentage and any
                                                // other value means a fixed amount; every type below
                                                // uses the same rule.
                                                model.setValuePromotion(data.getPromotionValue());
                                                model.setPercentPromotion(data.getPromotionSubType() == 0 ? true : false);
                                                model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                                idPromotionMaster = model.getIdPromotionMaster();
                                                // Records that a customer-group promotion won, so
                                                // default type 1 rows visited after this one are
                                                // skipped.
                                                haveGiftForCustomer = true;
                                            }
                                        }
                                    }
                                } else { // Ngược lại => ưu đãi mặc định theo đơn hàng
                                    // This only blocks defaults visited after the group match; a
                                    // default visited earlier is already in the model and is
                                    // overwritten when the group row is reached.
                                    if (haveGiftForCustomer){
                                        // đã có ưu đãi cho nhóm khách hàng => bỏ qua ưu đãi mặc định
                                        continue;
                                    }
                                    // A default type 1 promotion applies to every order that
                                    // passed the minimum check, whether or not a customer is
                                    // identified.
                                    model.setValuePromotion(data.getPromotionValue());
                                    model.setPercentPromotion(data.getPromotionSubType() == 0 ? true : false);
                                    model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                    idPromotionMaster = model.getIdPromotionMaster();
                                }
                            } else if (data.getPromotionType() == 3){ // <=> Phụ thu
                                // Type 3 rows are surcharges and fill the surcharge fields,
                                // leaving any promotion value found so far unchanged.
                                if (data.getTargetType() == 3 && !TextUtils.isEmpty(data.getTargetDetailType())){
                                    if (!TextUtils.isEmpty(customerServerId)){
                                        // có định danh khách hàng thì mới trả về phụ thu cho khách hàng
                                        CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(customerServerId);
                                        if (customer != null && !TextUtils.isEmpty(customer.getCustomerGroupId())){
                                            // vì data.getTargetDetailType() lưu gốc là id của customerGrupId,
                                            // nên sl customerLocal cũng lưu là id customerGrupId để convert lại được
                                            if (customer.getCustomerGroupId().compareToIgnoreCase(data.getTargetDetailType()) == 0){
                                                model.setValueSurcharge(data.getPromotionValue());
                                                model.setPercentSurcharge(data.getPromotionSubType() == 0 ? true : false);
                                                // The shared id field now holds the surcharge id, so
                                                // the model's single id no longer names the
                                                // promotion; the separate idPromotionMaster and
                                                // idSurchargeMaster locals keep both.
                                                model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                                idSurchargeMaster = model.getIdPromotionMaster();
                                            }
                                        }
                                    }
                                } else { // Mặc định tính phụ trội cho mọi khách hàng
                                    // A type 3 row without a group target charges every order that
                                    // passed the minimum check.
                                    model.setValueSurcharge(data.getPromotionValue());
                                    model.setPercentSurcharge(data.getPromotionSubType() == 0 ? true : false);
                                    model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                    idSurchargeMaster = model.getIdPromotionMaster();
                                }
                            }
                            // Type 5 rows depend on how many orders the customer has placed and
                            // need an identified customer. This check is separate from the type 1
                            // and type 3 branches above, which a type 5 row never enters.
                            if (data.getPromotionType() == 5 && !TextUtils.isEmpty(customerServerId)) {
                                // The order being placed counts, so a customer with 2 earlier
                                // orders is on order 3.
                                int tempCountOrder = countOrder + 1;
                                boolean willApplyForMilkCaset = true;
                                // The customer is fetched even when there is no group target; a
                                // null customer is allowed here and leaves the count taken from
                                // countOrder.
                                CustomerModel customer = WorkWithDb.getInstance().getCustomerBySvId(customerServerId);
                                // With a group target, a missing customer, an empty group id or a
                                // different group disables the row.
                                if (data.getTargetType() == 3 && !TextUtils.isEmpty(data.getTargetDetailType())){ // target type
                                    if (customer == null || TextUtils.isEmpty(customer.getCustomerGroupId())) {
                                        willApplyForMilkCaset = false;
                                    } else if (customer.getCustomerGroupId().compareToIgnoreCase(data.getTargetDetailType()) != 0){
                                        willApplyForMilkCaset = false;
                                    }
                                }
                                // Nếu thỏa mãn target type => ok => kiểm tra các điều kiện còn lại
                                if (willApplyForMilkCaset){
                                    // trường hợp theo đơn hàng
                                    if (customer != null) {
                                        // Takes whichever count is larger, the caller's or the
                                        // stored customer order count, and adds one: countOrder 2
                                        // with a stored count of 4 gives 5.
                                        if (customer.getCustomerOrderCount() + 1 > countOrder + 1){
                                            tempCountOrder = customer.getCustomerOrderCount() + 1;
                                        }
                                    }

                                    // Holds a JSON array of tier objects, each with an order_count
                                    // and a discount_value, both read as strings.
                                    String extraCondition = data.getPromotionExtraCondition();
                                    boolean isCalUseDefaultPromotion = false;
                                    if (!TextUtils.isEmpty(extraCondition)){ // tính theo trường hợp đặc biệt
                                        Type listPromotionConditionType = new TypeToken<List<PromotionExtraCondition>>(){}.getType();
                                        List<PromotionExtraCondition> conditionList = null;
                                        try {
                                            // Malformed JSON is caught and treated as an empty
                                            // list, which falls back to the default value below.
                                            conditionList = new Gson().fromJson(extraCondition, listPromotionConditionType);

                                        } catch (Exception ex) {
                                            conditionList = new ArrayList<>();
                                            ex.printStackTrace();

                                        }
                                        if (!CollectionUtils.isEmpty(conditionList)) {
                                            // co it nhat 1 phan tu
                                            // kiem tra 1 vong lap, khong khop phan tu nao => chạy mặc định
                                            isCalUseDefaultPromotion = true;
                                            // Tiers are tried in array order and the first match
                                            // wins; later tiers are not checked even if they also
                                            // match.
                                            for (PromotionExtraCondition extraCondNode : conditionList) {
                                                boolean checkPromotion = checkPromotion(GetDataToCommunicate.parseStringToInt(extraCondNode.getOrder_count()),
                                                        tempCountOrder,
                                                        data.getPromotionSubType2Option());
                                                if (checkPromotion) {
                                                    // A matching tier replaces the value with its own
                                                    // discount value, while the percent flag still comes
                                                    // from the row's sub type.
                                                    model.setValuePromotion(GetDataToCommunicate.parseStringToDouble(extraCondNode.getDiscount_value()));
                                                    model.setPercentPromotion(data.getPromotionSubType() == 0 ? true : false);
                                                    model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                                    idPromotionMaster = model.getIdPromotionMaster();
                                                    // Cleared so that the default value does not
                                                    // overwrite the tier value.
                                                    isCalUseDefaultPromotion = false;
                                                    break;
                                                }
                                            }
                                        } else { // ko có trường hợp đặc biệt => chạy mặc định
                                            isCalUseDefaultPromotion = true;
                                        }
                                    } else { // tính theo trường hợp mặc định
                                        isCalUseDefaultPromotion = true;
                                    }
                                    // The default applies when there is no extra condition, when
                                    // it parses to an empty list, or when no tier matches. For
                                    // example, tiers at orders 3 and 5 with exact matching leave
                                    // order 4 on the default value.
                                    if (isCalUseDefaultPromotion) {
                                        model.setValuePromotion(data.getPromotionValue());
                                        model.setPercentPromotion(data.getPromotionSubType() == 0 ? true : false);
                                        model.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(data.getServerId()));
                                        idPromotionMaster = model.getIdPromotionMaster();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Only the ids of rows that actually applied are added, promotion first and then
        // surcharge.
        if (idPromotionMaster != 0){
            model.getListIdPromotionMaster().add(idPromotionMaster);
        }
        if (idSurchargeMaster != 0){
            model.getListIdPromotionMaster().add(idSurchargeMaster);
        }
        // Exactly one callback fires: neither value, both, promotion only, or surcharge only.
        if (model.getValuePromotion() == -1 && model.getValueSurcharge() == -1){
            listener.onNotExistsPromotionAndSurcharge();
        } else if (model.getValuePromotion() != -1 && model.getValueSurcharge() != -1){
            listener.onGet(model);
        } else if (model.getValuePromotion() != -1){
            listener.onGetValuePromotion(model);
        } else if (model.getValueSurcharge() != -1){
            listener.onGetValueSurcharge(model);
        }
    }

    /**
     * Copies a downloaded promotion into a local row, turning the server values into ints, doubles
     * and strings through GetDataToCommunicate; the registration and update stamps are left empty.
     */
    private PromotionModel convertPromotionServerToLocal(PromotionDataModel dataServer){
        PromotionModel localModel = new PromotionModel();

        localModel.setServerId(GetDataToCommunicate.convertObjectToString(dataServer.getId()));
        localModel.setShopId(GetDataToCommunicate.convertObjectToString(dataServer.getShopId()));
        localModel.setPromotionType(GetDataToCommunicate.parseStringToInt(dataServer.getPromotionType()));
        localModel.setPromotionSubType(GetDataToCommunicate.parseStringToInt(dataServer.getPromotionSubtype()));
        localModel.setPromotionValue(GetDataToCommunicate.parseStringToDouble(dataServer.getPromotionValue()));
        localModel.setPromotionCode(GetDataToCommunicate.convertObjectToString(dataServer.getPromotionCode()));
        localModel.setPromotionName(GetDataToCommunicate.convertObjectToString(dataServer.getPromotionName()));
        localModel.setPromotionDesc(GetDataToCommunicate.convertObjectToString(dataServer.getPromotionDesc()));
        localModel.setPromotionImage(GetDataToCommunicate.convertObjectToString(dataServer.getPromotionImage()));
        localModel.setTargetType(GetDataToCommunicate.parseStringToInt(dataServer.getTargetType()));
        localModel.setTargetDetailType(GetDataToCommunicate.convertObjectToString(dataServer.getTargetDetailtype()));
        localModel.setStartDate(GetDataToCommunicate.convertObjectToString(dataServer.getStartDate()));
        localModel.setEndDate(GetDataToCommunicate.convertObjectToString(dataServer.getEndDate()));
        // isWeekdays and the two sub type 2 fields use the zero-default parser, unlike the other
        // int fields.
        localModel.setIsWeekdays(GetDataToCommunicate.parseStringToIntDefaultZero(dataServer.getIsWeekdays()));
        localModel.setIsTime(GetDataToCommunicate.parseStringToInt(dataServer.getIsTime()));
        localModel.setStartTime(GetDataToCommunicate.convertObjectToString(dataServer.getStartTime()));
        localModel.setToTime(GetDataToCommunicate.convertObjectToString(dataServer.getToTime()));
        localModel.setConditionFlag(GetDataToCommunicate.parseStringToInt(dataServer.getConditionFlag()));
        localModel.setConditionDtail(GetDataToCommunicate.parseStringToDouble(dataServer.getConditionDetail()));
        localModel.setRegdate("");
        localModel.setLastUpdate("");
        // The extra condition JSON is stored as text and parsed only when a type 5 price is
        // computed.
        localModel.setPromotionExtraCondition(GetDataToCommunicate.convertObjectToString(dataServer.getPromotionExtraCondition()));
        // Weekdays is kept as the comma-separated day indexes that isInTimePromotionOrSurcharge
        // reads.
        localModel.setWeekdays(GetDataToCommunicate.convertObjectToString(dataServer.getWeekdays()));
        localModel.setPromotionSubType2(GetDataToCommunicate.parseStringToIntDefaultZero(dataServer.getPromotionSubType2()));
        localModel.setPromotionSubType2Option(GetDataToCommunicate.parseStringToIntDefaultZero(dataServer.getPromotionSubType2Option()));

        return localModel;
    }

    /**
     * Builds a local detail row from a downloaded detail. The parent is passed in only so that its
     * name and sub type 2 settings can be copied onto the row; the detail's own promotion id comes
     * from the server detail.
     */
    private PromotionDetailModel convertPromotionDetailServerToLocal(PromotionDetailDataModel detailDataServer,
                                                                     PromotionModel promotionModel){
        PromotionDetailModel localModel = new PromotionDetailModel();

        localModel.setServerId(GetDataToCommunicate.convertObjectToString(detailDataServer.getId()));
        localModel.setRomotionId(GetDataToCommunicate.parseStringToLong(detailDataServer.getPromotionId()));
        localModel.setFoodId(GetDataToCommunicate.parseStringToLong(detailDataServer.getFoodId()));
        localModel.setFoodName(GetDataToCommunicate.convertObjectToString(detailDataServer.getFoodName()));
        localModel.setAmount(GetDataToCommunicate.parseStringToDouble(detailDataServer.getAmount()));
        localModel.setDiscountType(GetDataToCommunicate.parseStringToInt(detailDataServer.getDiscountType()));
        localModel.setDiscountValue(GetDataToCommunicate.parseStringToDouble(detailDataServer.getDiscountValue()));
        localModel.setChangePrice(GetDataToCommunicate.parseStringToDouble(detailDataServer.getChangePrice()));
        localModel.setFood2Id(GetDataToCommunicate.parseStringToLong(detailDataServer.getFood2Id()));
        localModel.setFood2Name(GetDataToCommunicate.convertObjectToString(detailDataServer.getFood2Name()));
        localModel.setAmount2(GetDataToCommunicate.parseStringToDouble(detailDataServer.getAmount2()));
        localModel.setAmountUsed(GetDataToCommunicate.parseStringToDouble(detailDataServer.getAmountUsed()));

        // The category and all flags use the zero-default parser.
        localModel.setIsCategory(GetDataToCommunicate.parseStringToIntDefaultZero(detailDataServer.getIsCategory()));
        localModel.setIsCategory2(GetDataToCommunicate.parseStringToIntDefaultZero(detailDataServer.getIsCategory2()));
        localModel.setIsAll(GetDataToCommunicate.parseStringToIntDefaultZero(detailDataServer.getIsAll()));
        localModel.setIsAll2(GetDataToCommunicate.parseStringToIntDefaultZero(detailDataServer.getIsAll2()));

        localModel.setRegdate("");
        localModel.setLastUpdate("");

        localModel.setPromotionName(GetDataToCommunicate.convertObjectToString(promotionModel.getPromotionName()));
        localModel.setPromotionSubType2(promotionModel.getPromotionSubType2());
        localModel.setPromotionSubType2Option(promotionModel.getPromotionSubType2Option());

        return localModel;
    }

    /**
     * Reports whether active promotions, active surcharges, both or neither exist, without
     * computing amounts. Types 3 and 4 count as surcharges and every other type as a promotion.
     * Apply flags, targets and minimums are not checked, so a row counted here may still not apply
     * to a given order.
     */
    @Override
    public void hasPromotionOrSurcharge(OnPromotionListener.OnCheckHasPromotionOrSurcharge surcharge) {
        boolean isHasPromotion = false;
        boolean isHasSurcharge = false;
        List<PromotionModel> datas = WorkWithDb.getInstance().getAllPromotion();
        for(PromotionModel data: datas){
            if (isInTimePromotionOrSurcharge(data)){
                if (data.getPromotionType() == 3 || data.getPromotionType() == 4){// phụ thu
                    isHasSurcharge = true;
                } else {
                    isHasPromotion = true;
                }
            }
        }
        // Both flags are gathered over all rows before choosing, so one callback fires per call.
        if (isHasSurcharge && isHasPromotion){
            surcharge.hasPromotionAndSurcharge();
        } else {
            if (isHasSurcharge){
                surcharge.hasSurcharge();
            } else if (isHasPromotion){
                surcharge.hasPromotion();
            } else {
                surcharge.hasNotPromotionAndSurcharge();
            }
        }
    }

    /**
     * Static so it can be called without the singleton. Returns true only if today lies between
     * the row's start and end dates inclusive, today's weekday is allowed, and the current time is
     * inside the time window; each of the last two checks is skipped when its flag is not 1.
     */
    public static boolean isInTimePromotionOrSurcharge(PromotionModel promotion){
        boolean isInTime = false;
        Calendar currentCalendar = Calendar.getInstance();
        Calendar startDateCalendar = Calendar.getInstance();
        Calendar endDateCalendar = Calendar.getInstance();
        // Today is built as a date-only string and parsed back, so the calendar sits at midnight
        // like the values parsed from the row's start and end dates; comparing at day level means
        // the end date itself still counts.
        String currentDate = currentCalendar.get(Calendar.YEAR) + "-" + (currentCalendar.get(Calendar.MONTH) + 1) + "-"
                + currentCalendar.get(Calendar.DATE);
        // Start and end dates must be in year-month-day form; the parser also accepts the unpadded
        // month and day built above.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDateCalendar.setTime(simpleDateFormat.parse(promotion.getStartDate()));
            endDateCalendar.setTime(simpleDateFormat.parse(promotion.getEndDate()));
            currentCalendar.setTime(simpleDateFormat.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (currentCalendar.compareTo(startDateCalendar) >= 0 && currentCalendar.compareTo(endDateCalendar) <= 0) { // cho phép tính vì chưa cần tính thời gian
            boolean canWeekDays = false;
            boolean canTime = false;
            if (promotion.getIsWeekdays() == 1) {
                String weekDays = promotion.getWeekdays();
                // Weekdays is a comma-separated list of day indexes from 0 for Monday to 6 for
                // Sunday.
                String arrDays[] = weekDays.split(",");
                // Calendar numbers the days from Sunday 1 to Saturday 7; the mapping below
                // converts them to the stored scheme, so Wednesday, 4, becomes 2 and Sunday
                // becomes 6.
                int dayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == 1){// neu là ngay chu nhat
                    dayOfWeek = 6;
                } else {
                    dayOfWeek = dayOfWeek - 2; // ngày thứ 2 là 2 - 2 = 0 // ngay thu 7 la 7 - 2 = 5
                }
                // The loop keeps going after a match, and one match is enough to allow the day.
                for (int ii = 0; ii < arrDays.length; ii++){
                    if (dayOfWeek == GetDataToCommunicate.parseStringToInt(arrDays[ii])){
                        canWeekDays = true;
                    }
                }
            } else {
                canWeekDays = true;
            }

            if (promotion.getIsTime() == 1){
                Calendar startTimeCalendar = Calendar.getInstance();
                Calendar endTimeCalendar = Calendar.getInstance();
                String stratTime = promotion.getStartTime();
                String toTime = promotion.getToTime();
                // Times are hour:minute strings such as 08:30; a value with seconds or without a
                // colon splits into a length other than 2, which leaves canTime false and the row
                // inactive.
                String[] stratTimeArr = stratTime.split(":");
                String[] toTimeArr = toTime.split(":");
                if (stratTimeArr.length == 2 && toTimeArr.length == 2){
                    // The window is built on today's date with the row's hour and minute; seconds
                    // and milliseconds keep the values they had when the calendar was created.
                    startTimeCalendar.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToInt(stratTimeArr[0]));
                    startTimeCalendar.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToInt(stratTimeArr[1]));
                    endTimeCalendar.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToInt(toTimeArr[0]));
                    endTimeCalendar.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToInt(toTimeArr[1]));
                    Calendar currentTimeCalendar = Calendar.getInstance();
                    // currentCalendar was moved to midnight above, so it is reset to now before
                    // the time comparison.
                    currentCalendar.setTime(currentTimeCalendar.getTime());
                    // Both ends are inclusive and the window lies within a single day, so the
                    // start must be earlier than the end for any time to match; a window from
                    // 22:00 to 02:00 matches nothing.
                    if (currentCalendar.compareTo(startTimeCalendar) >= 0 &&
                            currentCalendar.compareTo(endTimeCalendar) <= 0) {
                        canTime = true;
                    }
                }
            } else {
                canTime = true;
            }

            if (canTime && canWeekDays){
                isInTime = true;
            }
        }
        return isInTime;
    }

    /**
     * Decides whether a type 5 tier applies to order number countOrder. With option 1 the tier
     * repeats, so a threshold of 3 matches orders 3, 6, 9 and so on. Otherwise, or when the
     * remainder is not zero, only the exact order matches, so a threshold of 3 matches order 3
     * alone. A threshold of 0 with option 1 throws ArithmeticException from the integer remainder.
     */
    private boolean checkPromotion(int orderCountInPromotion, int countOrder, int promotionSubType2Option) {
        if (promotionSubType2Option == 1 && (countOrder % orderCountInPromotion == 0)){ // find mod of count
            return true;
        } else if (countOrder == orderCountInPromotion) {
            return true;
        }
        return false;
    }
}
