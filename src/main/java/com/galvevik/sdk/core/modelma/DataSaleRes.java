package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: reply to a sale: response code ("00" approved), workflow and transaction ids, card and the issuer script to run on the chip.
 */
public class DataSaleRes {
    private String saleResCode;
    private String wfId;
    private String txid;
    private String amount;
    private String pan;
    private String cardHolderName;
    private String authCode;
    private String scriptField;
    private boolean flagPassPinRequired;

    public String getSaleResCode() {
        return saleResCode;
    }

    public String getWfId() {
        return wfId;
    }

    public String getTxid() {
        return txid;
    }

    public String getAmount() {
        return amount;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getScriptField() {
        return scriptField;
    }

    public boolean isFlagPassPinRequired() {
        return flagPassPinRequired;
    }

    public void setFlagPassPinRequired(boolean flagPassPinRequired) {
        this.flagPassPinRequired = flagPassPinRequired;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }
}
