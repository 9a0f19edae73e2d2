package vn.valbetia.servicehour.data.repository.interior_shop;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import retrofit2.Response;

import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.PromotionInteriorShop;
import vn.valbetia.servicehour.data.local.model.ResultInteriorShop;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.get_server.ProductServer;
import vn.valbetia.servicehour.data.remote.model.promotion.PromotionDataModel;
import vn.valbetia.servicehour.presentation.view.activity.GenerateDateAndCheckSum;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Lazy singleton that loads products and promotions for the interior shop.
 */
public class InteriorShopRepository {
    private static InteriorShopRepository INSTANCE;
    private List<PromotionDataModel> listPromotion;

    private InteriorShopRepository() {
    }

    public static synchronized InteriorShopRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InteriorShopRepository();
        }
        return INSTANCE;
    }

    /**
     * A promotion applies only if three checks all pass: the date range, the weekday list and the
     * time-of-day window. Weekday and time checks are skipped when their flags are not "1".
     */
    public static boolean isInTimePromotionOrSurcharge(PromotionDataModel promotion) {
        // check ngay hien tai co nam giua ngay bat dau khuyen mai va ngay ket thuc khuyen mai (Doc tren server co dinh dang yyyy-MM-dd)
        boolean inTimePromotion = false, inWeekPromotion = false, inTimeDayPromotion = false;
        Calendar nowDateObj = Calendar.getInstance();
        Calendar beginDateObj = Calendar.getInstance();
        Calendar endDateObj = Calendar.getInstance();
        // Month is zero-based in Calendar, hence the +1. Parsing this text back strips the time of
        // day, so the date comparison below is day-only and inclusive at both ends.
        String nowDate = nowDateObj.get(Calendar.YEAR) + "-" + (nowDateObj.get(Calendar.MONTH) + 1) + "-" + nowDateObj.get(Calendar.DAY_OF_MONTH);
        // tao format tim kiem chuoi ngay thang theo dinh dang  yyyy-MM-dd
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Tao calendar cho Ngay bat dau
            beginDateObj.setTime(format1.parse(promotion.getStartDate()));
            // Tao calendar cho Ngay ket thuc
            endDateObj.setTime(format1.parse(promotion.getEndDate()));
            // Tao calendar cho ngay hom nay
            nowDateObj.setTime(format1.parse(nowDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // thuc hien compare ngay hien tai co nam giua 2 ngay bat dau , ket thuc ko?
        if (nowDateObj.compareTo(beginDateObj) >= 0 && nowDateObj.compareTo(endDateObj) <= 0) {
            // ngay hien tai nam trong khoang thoi gian khuyen mai
            inTimePromotion = true;
        }
        if (!inTimePromotion) {
            return false;
        }
        // kiem tra promotion nay chi ap dung vao vi`ng cua tuan hoac thoi gian trong ngay
        boolean isWeekdays = promotion.getIsWeekdays().equals("1"), isTime = promotion.getIsTime().equals("1");
        // neu co kiem tra vi' tuan
        if (isWeekdays) {
            // Thuc hien check ngay hien tai co nằm trong vi' tuan? 2 = "2,3,4,5,6,7,cn"
            String[] listDaysWeek = promotion.getWeekdays().split(",");
            // tref server la 2,3,4,..cn
            int today = nowDateObj.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs Sunday=1 to Saturday=7. After this mapping Monday is 0 and Sunday
            // is 6, e.g. Wednesday 4 becomes 2.
            if (today == 1) {
                // convert cn thanh 6
                today = 6;
            } else {
                // convert lai truoc day ban server -2 de khớp vs index
                // now la 0,1,2,3,..6 => loai cn
                today = today - 2;
            }
            // check Thu hien tai co trong list mang cua tuan khong?
            for (int i = 0; i < listDaysWeek.length; i++) {
                // ngay hien tai nam trong vi' tuần
                if (today == GetDataToCommunicate.parseStringToInt(listDaysWeek[i])) {
                    inWeekPromotion = true;
                }
            }
        } else {
            // No weekday restriction means every day qualifies.
            inWeekPromotion = true;
        }
        // neu co ap dung thi gian cua` ngay
        if (isTime) {
            // check xem now Time Promotion co nam giua` ss startTime vs toTime trong ngay?
            Calendar startTimeObj = Calendar.getInstance();
            Calendar toTimeObj = Calendar.getInstance();
            // format gio' phut ex: 18:30
            String formatStart[] = promotion.getStartTime().split(":");
            String formatEnd[] = promotion.getToTime().split(":");
            // Values that do not split into exactly hour and minute leave inTimeDayPromotion
            // false, so the promotion is rejected.
            if(formatStart.length == 2 && formatEnd.length == 2) {// cho on dinh
                startTimeObj.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToInt(formatStart[0]));
                startTimeObj.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToInt(formatStart[1]));
                toTimeObj.set(Calendar.HOUR_OF_DAY, GetDataToCommunicate.parseStringToInt(formatEnd[0]));
                toTimeObj.set(Calendar.MINUTE, GetDataToCommunicate.parseStringToInt(formatEnd[1]));
                // Both bounds sit on today's date and the check is inclusive. A match therefore
                // needs the start to be no later than the end, e.g. 08:00 to 18:30.
                nowDateObj.setTime(Calendar.getInstance().getTime());
                if (nowDateObj.compareTo(startTimeObj) >= 0 && nowDateObj.compareTo(toTimeObj) <= 0) {
                    inTimeDayPromotion = true;
                }
            }

        } else {
            // No time restriction means the whole day qualifies.
            inTimeDayPromotion = true;
        }
        return inTimeDayPromotion && inWeekPromotion;
    }

    /**
     * Only complete sets earn souvenirs, and the int cast drops the remainder. Example: quantity
     * 7, set size 3, 2 souvenirs per set gives 2 sets, so 4.
     */
    public float calculateSouvenirQuantity(ProductModel productPromotion, double quantity) {
        int i = (int) (quantity / productPromotion.getProductQuantity());
        double j = (double) i * productPromotion.getSouvenirQuantity();
        return (float) j;
    }

    // Get Products
    public Observable<LinkedHashMap<String, ProductModel>> getListProductsInteriorShop() {
        final Map<String, String> mParam = new HashMap<>();
        final GenerateDateAndCheckSum dateAndCheckSum = new GenerateDateAndCheckSum();
        mParam.put("send_date", dateAndCheckSum.getDate());
        mParam.put("checksum", dateAndCheckSum.getCheckSum());

        // send_date and checksum are generated fresh for each call.
        return ApiUtils.getListProducts().GetCategoryInteriorShop(mParam)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<Response<ResultInteriorShop>, LinkedHashMap<String, ProductModel>>() {
                    @Override
                    public LinkedHashMap<String, ProductModel> apply(Response<ResultInteriorShop> response) throws Exception {
                        // LinkedHashMap keeps the server's order and is keyed by server id. A
                        // repeated id replaces the earlier product but keeps its first position.
                        LinkedHashMap<String, ProductModel> listProduct = new LinkedHashMap<>();
                        if (response.isSuccessful() && response.body() != null) {
                            for(ProductServer data : response.body().getData()){
                                final ProductModel model = new ProductModel();
                                model.setProductServerId(data.getFoodId());
                                model.setName(data.getFoodName() == null ? "" : data.getFoodName());
                                // Missing text fields become "" and missing numbers become 0, so
                                // the model never holds null for these.
                                model.setUnitId(data.getUnitId() == null || data.getUnitId().equals("") ? "" : data.getUnitId());
                                // A food type or price that is not numeric throws here.
                                // onErrorReturn then yields an empty map for the whole list.
                                model.setFoodType(data.getFoodType() == null || data.getFoodType().equals("") ? 0 : Integer.parseInt(data.getFoodType()));
                                // The literal text "null" is treated the same as no thumbnail.
                                if (!TextUtils.isEmpty(data.getFoodThumbnail()) && !data.getFoodThumbnail().equalsIgnoreCase("null")) {
                                    model.setImage(data.getFoodThumbnail());
                                }
                                model.setRegularPrice(data.getFoodPrice() == null || data.getFoodPrice().equals("") ? 0 : Float.parseFloat(data.getFoodPrice()));
                                listProduct.put(model.getProductServerId(), model);
                            }
                        }
                        return listProduct;
                    }
                }).onErrorReturn(new Function<Throwable, LinkedHashMap<String, ProductModel>>() {
                    @Override
                    public LinkedHashMap<String, ProductModel> apply(Throwable throwable) throws Exception {
                        // Any error gives an empty map, so subscribers never see onError from this
                        // stream.
                        return new LinkedHashMap<>();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    // Get promotion
    public Observable<PromotionInteriorShop> getPromotionFromServer() {
        final Map<String, String> mParam = new HashMap<>();
        final GenerateDateAndCheckSum dateAndCheckSum = new GenerateDateAndCheckSum();
        mParam.put("send_date", dateAndCheckSum.getDate());
        mParam.put("checksum", dateAndCheckSum.getCheckSum());
        return ApiUtils.getPromotionInteriorShop().getInteriorShopPromotion(mParam)
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<PromotionInteriorShop>, PromotionInteriorShop>() {
                    @Override
                    public PromotionInteriorShop apply(Response<PromotionInteriorShop> response) throws Exception {
                        // An unsuccessful or empty response gives a new empty object instead of
                        // null.
                        PromotionInteriorShop object = new PromotionInteriorShop();
                        if (response.isSuccessful() && response.body() != null) {
                            object = response.body();
                        }
                        return object;
                    }
                }).onErrorReturn(new Function<Throwable, PromotionInteriorShop>() {
                    @Override
                    public PromotionInteriorShop apply(Throwable throwable) throws Exception {
                        // Errors give an empty object as well, so callers cannot tell a failure
                        // from having no promotions.
                        return new PromotionInteriorShop();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

}
