/*
 * Keeps one process-wide login snapshot. putDataCache stores the values and stamps the current
 * time, compareData tells whether a new login matches the stored reader serial, account and
 * encoded PIN, and checkSessionInDay tells whether that stamp falls on today's calendar date.
 * clearCache resets every field, including the stamp, so both checks fail until the next put.
 */
package com.galvevik.sdk.core.model;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * In-memory login cache: the bank and merchant config of the session of the day, for one reader
 * serial and account (with its encoded PIN).
 */
public class DataCache {
    private static DataCache instance;

    private String bankName;
    private String serialNumber;
    private String account;
    private String encodedPin;
    private String merchantConfig;
    private long timeCache;

    public static synchronized DataCache getInstance() {
        // Created lazily under the class lock, so concurrent first calls all get the same
        // instance.
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public void putDataCache(String bankName, String serialNumber, String account, String encodedPin, String merchantConfig) {
        this.bankName = bankName;
        this.serialNumber = serialNumber;
        this.account = account;
        this.encodedPin = encodedPin;
        this.merchantConfig = merchantConfig;
        // This stamp is what checkSessionInDay compares; bankName and merchantConfig are stored
        // for reading back but play no part in compareData.
        this.timeCache = System.currentTimeMillis();
    }

    public boolean compareData(String serialNumber, String account, String encodedPin) {
        // An empty stored account fails the match even when all three arguments are null as well,
        // so a cleared or never-filled cache never matches.
        return !TextUtils.isEmpty(this.account)
                && TextUtils.equals(this.serialNumber, serialNumber)
                && TextUtils.equals(this.account, account)
                && TextUtils.equals(this.encodedPin, encodedPin);
    }

    /** True when the cache was filled today. */
    public boolean checkSessionInDay() {
        if (timeCache <= 0) {
            return false;
        }
        Calendar cached = Calendar.getInstance();
        cached.setTimeInMillis(timeCache);
        Calendar now = Calendar.getInstance();
        // Compares year and day of year in the default time zone rather than elapsed hours: a
        // cache stamped at 23:59 no longer counts at 00:01, while one stamped at 00:01 still
        // counts at 23:59.
        return cached.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && cached.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public void clearCache() {
        bankName = null;
        serialNumber = null;
        account = null;
        encodedPin = null;
        merchantConfig = null;
        timeCache = 0;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMerchantConfig() {
        return merchantConfig;
    }
}
