package com.galvevik.sdk.core.model;

/**
 * What the partner app receives as JSON: the result, the card user, and whether the reader needs
 * a configuration update (with the sales left before it is forced).
 */
public class ResultPayWrapper {
    private UserCard userCard;
    private ResultPay result;
    private boolean needUpdateConfig;
    private Integer numberSaleRemain;

    public ResultPayWrapper(ResultPay result) {
        this.result = result;
    }

    public ResultPayWrapper(UserCard userCard, ResultPay result) {
        this.userCard = userCard;
        this.result = result;
    }

    public void setNeedUpdateConfig(boolean needUpdateConfig) {
        this.needUpdateConfig = needUpdateConfig;
    }

    public void setNumberSaleRemain(int numberSaleRemain) {
        this.numberSaleRemain = numberSaleRemain;
    }
}
