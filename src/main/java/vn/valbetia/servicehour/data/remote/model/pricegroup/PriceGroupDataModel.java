/*
 * Holds one record decoded by Gson, together with its detail rows read from the
 * "shopPriceGroupDetail" array. Every scalar is kept as a String, so a JSON number such as 15000
 * arrives as "15000" and each caller converts it. Fields are package-private, so code in the same
 * package can bypass the accessors. Getters return the stored references, and setters store what
 * they are given with no checks. The row type is a non-static inner class, so code outside must
 * create rows with outerInstance.new shopPriceGroupDetail().
 */
package vn.valbetia.servicehour.data.remote.model.pricegroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceGroupDataModel {

    /**
     * The Java name keeps the key's underscore, which is why its accessors are getLocal_id and
     * setLocal_id.
     */
    @SerializedName("local_id")
    @Expose
    String local_id;
    @SerializedName("invalid")
    @Expose
    String invalid;
    @SerializedName("shop_id")
    @Expose
    String shop_id;
    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("regdate")
    @Expose
    String regdate;
    /**
     * The Java name differs from the JSON key "minute_round_2". Renaming the field leaves decoding
     * intact, but changing the annotation string breaks it.
     */
    @SerializedName("minute_round_2")
    @Expose
    String minuteRound2;
    /**
     * Bound to "minuteround" with no underscore, a separate key from "minute_round_2" above.
     */
    @SerializedName("minuteround")
    @Expose
    String minuteround;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("lastupdate")
    @Expose
    String lastupdate;
    /**
     * Has no initializer, so it stays null when the key is absent and callers must null-check
     * before iterating. Unlike its siblings, this key is camelCase.
     */
    @SerializedName("shopPriceGroupDetail")
    @Expose
    ArrayList<shopPriceGroupDetail> shopPriceGroupDetail;

    public String getId() {
        return id;
    }

    public String getInvalid() {
        return invalid;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getLocal_id() {
        return local_id;
    }

    public String getMinuteRound2() {
        return minuteRound2;
    }

    public String getMinuteround() {
        return minuteround;
    }

    public String getName() {
        return name;
    }

    public String getRegdate() {
        return regdate;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this object.
     */
    public ArrayList<shopPriceGroupDetail> getShopPriceGroupDetail() {
        return shopPriceGroupDetail;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public void setMinuteRound2(String minuteRound2) {
        this.minuteRound2 = minuteRound2;
    }

    public void setMinuteround(String minuteround) {
        this.minuteround = minuteround;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setShopPriceGroupDetail(ArrayList<shopPriceGroupDetail> shopPriceGroupDetail) {
        this.shopPriceGroupDetail = shopPriceGroupDetail;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Every field is again a String, so values such as hours and prices need parsing by the caller
     * before use.
     */
    public class shopPriceGroupDetail {
        @SerializedName("local_id")
        @Expose
        String local_id;
        @SerializedName("dayofweek")
        @Expose
        String dayofweek;
        @SerializedName("hoursflg")
        @Expose
        String hoursflg;
        @SerializedName("hourfrom")
        @Expose
        String hourfrom;
        @SerializedName("hourto")
        @Expose
        String hourto;
        @SerializedName("calculatortype")
        @Expose
        String calculatortype;
        /**
         * Kept as text. A value such as "15000" must go through Integer.parseInt or
         * Double.parseDouble, and null or non-numeric text makes those calls throw.
         */
        @SerializedName("price")
        @Expose
        String price;
        @SerializedName("account_id")
        @Expose
        String account_id;
        @SerializedName("invalid")
        @Expose
        String invalid;
        @SerializedName("account_name")
        @Expose
        String account_name;
        @SerializedName("shop_id")
        @Expose
        String shop_id;
        @SerializedName("id")
        @Expose
        String id;
        @SerializedName("regdate")
        @Expose
        String regdate;
        @SerializedName("pricegroup_masterid")
        @Expose
        String pricegroup_masterid;
        @SerializedName("lastupdate")
        @Expose
        String lastupdate;
        /**
         * The Java name differs from the JSON key "time_count_day_price"; only the annotation
         * string has to match the server.
         */
        @SerializedName("time_count_day_price")
        @Expose
        String timeCountDayPrice;
        /**
         * Bound to "distance_time", so the same rule applies: the field can be renamed, but the
         * annotation string must stay.
         */
        @SerializedName("distance_time")
        @Expose
        String distanceTime;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getCalculatortype() {
            return calculatortype;
        }

        public String getDayofweek() {
            return dayofweek;
        }

        public String getDistanceTime() {
            return distanceTime;
        }

        public String getHourfrom() {
            return hourfrom;
        }

        public String getHoursflg() {
            return hoursflg;
        }

        public String getHourto() {
            return hourto;
        }

        public String getId() {
            return id;
        }

        public String getInvalid() {
            return invalid;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public String getLocal_id() {
            return local_id;
        }

        public String getPrice() {
            return price;
        }

        public String getPricegroup_masterid() {
            return pricegroup_masterid;
        }

        public String getRegdate() {
            return regdate;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getTimeCountDayPrice() {
            return timeCountDayPrice;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setCalculatortype(String calculatortype) {
            this.calculatortype = calculatortype;
        }

        /**
         * Stores any text with no range check, and Gson writes it back out unchanged.
         */
        public void setDayofweek(String dayofweek) {
            this.dayofweek = dayofweek;
        }

        public void setDistanceTime(String distanceTime) {
            this.distanceTime = distanceTime;
        }

        public void setHourfrom(String hourfrom) {
            this.hourfrom = hourfrom;
        }

        public void setHoursflg(String hoursflg) {
            this.hoursflg = hoursflg;
        }

        public void setHourto(String hourto) {
            this.hourto = hourto;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvalid(String invalid) {
            this.invalid = invalid;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public void setLocal_id(String local_id) {
            this.local_id = local_id;
        }

        /**
         * Stores the text as given, and Gson writes it back as a JSON string, so a price set to
         * "15000" serializes as "15000", not 15000.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public void setPricegroup_masterid(String pricegroup_masterid) {
            this.pricegroup_masterid = pricegroup_masterid;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        /**
         * A plain store; Gson writes the value out under "time_count_day_price".
         */
        public void setTimeCountDayPrice(String timeCountDayPrice) {
            this.timeCountDayPrice = timeCountDayPrice;
        }
    }
}
