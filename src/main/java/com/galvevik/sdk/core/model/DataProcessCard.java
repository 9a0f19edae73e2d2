package com.galvevik.sdk.core.model;

/**
 * Card data read by the PR02 reader for a card or PIN operation (not a sale): the card data,
 * tracks, KSN and PIN block. A PIN change collects three PIN blocks: the current PIN (counter 1),
 * the new one (2) and its confirmation (3).
 */
public class DataProcessCard {
    private final int typeProcessCard;
    private final String data;
    private final String track1;
    private final String track2;
    private final String ksn;
    private String pinBlock;
    private String newPinBlock;
    private String confirmPinBlock;

    public DataProcessCard(int typeProcessCard, String data, String track1, String track2, String ksn, String pinBlock) {
        this.typeProcessCard = typeProcessCard;
        this.data = data;
        this.track1 = track1;
        this.track2 = track2;
        this.ksn = ksn;
        this.pinBlock = pinBlock;
    }

    public void setPinByCounter(int counter, String pinBlock) {
        if (counter == 1) {
            this.pinBlock = pinBlock;
        } else if (counter == 2) {
            this.newPinBlock = pinBlock;
        } else if (counter == 3) {
            this.confirmPinBlock = pinBlock;
        }
    }

    public int getTypeProcessCard() {
        return typeProcessCard;
    }

    public String getData() {
        return data;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getNewPinBlock() {
        return newPinBlock;
    }

    public String getConfirmPinBlock() {
        return confirmPinBlock;
    }
}
