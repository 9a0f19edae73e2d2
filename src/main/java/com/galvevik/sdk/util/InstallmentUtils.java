package com.galvevik.sdk.util;

import android.text.TextUtils;

import com.galvevik.sdk.core.common.MyGson;
import com.galvevik.sdk.core.model.BankInstallment;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * Installment helpers: reads the banks' BIN lists saved as "installmentInfo".
 */
public class InstallmentUtils {

    /**
     * Maps each 6-digit BIN to its bank, from a JSON array of banks (bankName, binList). Empty or
     * unreadable data gives an empty map.
     */
    public HashMap<String, BankInstallment> parseHashMapBinList(String json) {
        HashMap<String, BankInstallment> result = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            List<BankInstallment> banks = MyGson.getGson().fromJson(json, new TypeToken<List<BankInstallment>>() {}.getType());
            if (banks == null) {
                return result;
            }
            for (BankInstallment bank : banks) {
                if (bank == null || bank.binList == null) {
                    continue;
                }
                for (String bin : bank.binList) {
                    if (bin != null && bin.length() >= 6) {
                        result.put(bin.substring(0, 6), bank);
                    }
                }
            }
        } catch (RuntimeException e) {
            Utils.LOGE("InstallmentUtils", "parseHashMapBinList: " + e.getMessage());
        }
        return result;
    }
}
