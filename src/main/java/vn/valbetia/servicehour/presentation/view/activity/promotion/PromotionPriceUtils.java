/*
 * Works out promotion-adjusted prices and decides which gift ("donate") promotion details apply to
 * an order line, reading promotions and their details from the local database through WorkWithDb.
 * The price methods follow one path: look up the product's promotion detail, load its parent
 * promotion by getRomotionId, ask RepositoryPromotion whether it is in its active time, then
 * branch on promotion type. Type 0 with sub type 2 equal to 0 zeroes the price, type 4 adds to it
 * and type 2 subtracts from it. getListDonateProduct gathers the details that
 * getCurrentDonatePromotions and isHasDonateProduct then filter, both using
 * isItemHasDonatePromotion as the shared match rule.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionDetailModel;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.data.local.model.transfer.Transfer2;
import vn.valbetia.servicehour.data.repository.promotion.RepositoryPromotion;
import vn.valbetia.servicehour.presentation.model.ProductPricePack;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class PromotionPriceUtils {

    /**
     * Keeps every detail the shared rule accepts, plus any category-level detail for the product's
     * category whatever the quantity. For example, quantity 1 against an amount of 3 fails the
     * shared rule, but a detail with isCategory 1 and this product's category id is still kept by
     * the second branch.
     */
    public static List<PromotionDetailModel> getCurrentDonatePromotions(OrderItemModel item, ProductModel product, List<PromotionDetailModel> list) {
        List<PromotionDetailModel> result = new ArrayList<>();
        for (PromotionDetailModel detailModel : list) {
            if (isItemHasDonatePromotion(detailModel, product, item)) {
                result.add(detailModel);
            } else if (detailModel.getFoodId() == product.getCategoryServerId() && detailModel.getIsCategory() == 1) {
                result.add(detailModel);
            }
        }
        return result;
    }

    /**
     * Promotions outside their time window contribute no details, so the result is empty when none
     * qualify.
     */
    public static List<PromotionDetailModel> getListDonateProduct() {
        List<PromotionDetailModel> list = new ArrayList<>();
        List<PromotionModel> models = WorkWithDb.getInstance().getAllPromotionDonateProduct();
        for (PromotionModel model : models) {
            if (RepositoryPromotion.isInTimePromotionOrSurcharge(model)) {
                list.addAll(WorkWithDb.getInstance().getPromotionDetailByPromotionSvId(model.getServerId()));
            }
        }
        return list;
    }


    /**
     * Thiết lập giá cho sản phẩm
     * Nếu sản phẩm có khuyến mãi theo giá thì thực hiện thiết lập
     */
    public static double getPrice(Context context, ProductModel product, double price) {
        if (context == null || product == null)
            return price;
        boolean isValid;
        PromotionDetailModel detailModel = WorkWithDb.getInstance().getPromotionDetailByProductId(product.getProductServerId());
        if (detailModel != null) {
            PromotionModel model = WorkWithDb.getInstance().getPromotionById("" + detailModel.getRomotionId());
            if (model != null) {
                if (RepositoryPromotion.getInstance().isInTimePromotionOrSurcharge(model)) {
                    isValid = true;
                    if (model.getPromotionType() == 0
                            && model.getPromotionSubType2() == 0) {                               //KM theo gia
                        price = 0;
                    } else if (model.getPromotionType() == 4) {//Phụ thu theo mon
                        price = price + detailModel.getChangePrice();
                    } else if (model.getPromotionType() == 2) {//KM theo mon
                        price = price - detailModel.getChangePrice();
                    } else {
                        isValid = false;
                    }
                    // Only the three handled types tag the product, with the detail id and the
                    // promotion's server id parsed to long, so callers see this side effect only
                    // when the price was changed.
                    if (isValid) {
                        product.setPromotiondetail_id(detailModel.getId());
                        product.setIdPromotionMaster(GetDataToCommunicate.parseStringToLong(model.getServerId()));
                    }
                }
            }
        }
        return price;
    }

    /**
     * Uses the same lookup and time check as getPrice, but stores the flat change price in the
     * pack instead: as surcharge for type 4 or as discount for type 2. Any other type, a missing
     * detail or an inactive promotion leaves the pack untouched.
     */
    public static void getProductPricePack(ProductPricePack productPricePack, ProductModel product) {
        if (product == null || productPricePack == null)
            return;
        PromotionDetailModel detailModel = WorkWithDb.getInstance().getPromotionDetailByProductId(product.getProductServerId());
        if (detailModel != null) {
            PromotionModel model = WorkWithDb.getInstance().getPromotionById("" + detailModel.getRomotionId());
            if (model != null) {
                if (RepositoryPromotion.getInstance().isInTimePromotionOrSurcharge(model)) {
                    if (model.getPromotionType() == 4) {//Phụ thu theo mon
                        productPricePack.setSurcharge(detailModel.getChangePrice());
                    } else if (model.getPromotionType() == 2) {//KM theo mon
                        productPricePack.setDiscount(detailModel.getChangePrice());
                    }
                }
            }
        }
    }

    /**
     * The stored name is used only when a promotion with this id exists, looked up without the
     * apply flag, and its type equals promotionTypeInt. Otherwise the caller's title is returned.
     */
    public static String getTitlePromotion(long id, int promotionTypeInt, String title) {
        PromotionModel promotionModel = WorkWithDb.getInstance().getPromotionByIdWithoutApplyFlag("" + id);
        if (promotionModel == null || promotionModel.getPromotionType() != promotionTypeInt)
            return title;
        return promotionModel.getPromotionName();
    }

    /**
     * True only when the product's detail has sub type 2 of 0 and its parent promotion exists and
     * is in time. A null context gives false, while product is read directly, so it must be
     * non-null.
     */
    public static boolean hasPromotionByProductNotIncludeDonate(Context context, ProductModel product) {
        if (context == null) {
            return false;
        }
        PromotionDetailModel promotionDetail = WorkWithDb.getInstance().getPromotionDetailByProductId(product.getProductServerId());
        if (promotionDetail != null && promotionDetail.getPromotionSubType2() == 0) {
            PromotionModel promotionModel = WorkWithDb.getInstance().getPromotionById("" + promotionDetail.getRomotionId());
            if (promotionModel != null) {
                if (RepositoryPromotion.getInstance().isInTimePromotionOrSurcharge(promotionModel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops at the first detail that passes the shared rule; a null or empty list gives false.
     */
    public static boolean isHasDonateProduct(OrderItemModel item, ProductModel product, List<PromotionDetailModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (PromotionDetailModel detailModel : list) {
            if (isItemHasDonatePromotion(detailModel, product, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are three ways to match. The detail names this product's server id (compared as text),
     * is not category-level, and the quantity reaches its amount; or the detail names this
     * product's category, is category-level, and the quantity reaches its amount; or the detail
     * has isAll set, which matches any product at any quantity.
     */
    private static boolean isItemHasDonatePromotion(PromotionDetailModel detailModel, ProductModel product, OrderItemModel item) {
        String productServerId = product.getProductServerId();
        long categorySvId = product.getCategoryServerId();
        if (("" + detailModel.getFoodId()).equals(productServerId) && detailModel.getIsCategory() != 1 && item.getQuantity() >= detailModel.getAmount()) {  //SP mua it nhat bao nhieu tang bao nhieu
            return true;
        } else if (detailModel.getFoodId() == categorySvId && detailModel.getIsCategory() == 1 && item.getQuantity() >= detailModel.getAmount()) {  //DMSP mua it nhat bao nhieu tang bao nhieu
            return true;
        } else if (detailModel.getIsAll() == 1) {  //Tang tat ca sp nhieu nhat bao nhieu gia tri hoa don
            return true;
        }
        return false;
    }

    /**
     * A percent-based variant keyed by product server id, where the change is price times
     * getDiscountValue divided by 100. Price 200 with a value of 10 gives 20, making 220 with a
     * formatted " + 20" note for type 4, and 180 with a formatted "20" note for type 2. Other
     * types outside the zero-price case keep the price but still get the plain note. A null or
     * empty id returns the price with no note.
     */
    public static Transfer2 getPrice(String id, double price) {
        Transfer2 object = new Transfer2();
        if (id != null && !id.equals("")) {
            PromotionDetailModel detailModel = WorkWithDb.getInstance().getPromotionDetailByProductId(id);
            if (detailModel != null) {
                PromotionModel model = WorkWithDb.getInstance().getPromotionById("" + detailModel.getRomotionId());
                if (model != null) {
                    if (RepositoryPromotion.getInstance().isInTimePromotionOrSurcharge(model)) {
                        if (model.getPromotionType() == 0
                                && model.getPromotionSubType2() == 0) {                               //KM theo gia
                            price = 0;
                        } else {
                            double value = (price * detailModel.getDiscountValue()) / 100;
                            if (model.getPromotionType() == 4) {
                                price = price + value;
                                object.setExtraNote(" + " + GetDataToCommunicate.getFormatCurrencyBySetting().format(value));
                            } else {
                                if (model.getPromotionType() == 2) {
                                    price = price - value;
                                }
                                object.setExtraNote(GetDataToCommunicate.getFormatCurrencyBySetting().format(value));
                            }
                        }
                    }
                }
            }
        }
        object.setPrice(price);
        return object;
    }

}
