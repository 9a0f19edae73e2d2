/*
 * Holds the money-rounding settings, which Gson serializes under the listed JSON keys. Setting the
 * round value also derives the split as half of it, unless the type is ROUND_ADVANCE, so the type
 * has to be set before the value.
 */
package vn.valbetia.servicehour.presentation.view.activity.order_setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundMoneyModel {

    public static final int ROUND_ADVANCE = 2;
    public static final int ROUND_UP = 0;
    public static final int ROUND_DOWN = 1;

    @SerializedName("isRoundMoney")
    @Expose
    private boolean isRoundMoney = false;

    @SerializedName("roundSplit")
    @Expose
    private double roundSplit = 0;

    @SerializedName("roundValue")
    @Expose
    private double roundValue = 0;

    /**
     * Stored under the JSON key roundAdvance even though it holds any of the three type constants;
     * it defaults to ROUND_UP.
     */
    @SerializedName("roundAdvance")
    @Expose
    private int roundType = ROUND_UP;

    public boolean isRoundMoney() {
        return isRoundMoney;
    }

    public void setRoundMoney(boolean roundMoney) {
        isRoundMoney = roundMoney;
    }

    public double getRoundSplit() {
        return roundSplit;
    }

    public void setRoundSplit(double roundSplit) {
        this.roundSplit = roundSplit;
    }

    public int getRoundType() {
        return roundType;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }

    public double getRoundValue() {
        return roundValue;
    }

    public void setRoundValue(double roundValue) {
        this.roundValue = roundValue;
        // Example: a roundValue of 1000 with ROUND_UP or ROUND_DOWN gives a roundSplit of 500;
        // with ROUND_ADVANCE the split keeps whatever value it had before.
        if (roundType != ROUND_ADVANCE) {
            this.roundSplit = this.roundValue / 2f;
        }
    }
}
