/*
 * Decodes a hex query into two 20-byte fields, stores each back as hex text, and formats both for
 * logs.
 */
package com.gardazo.xpos.entity;

import android.text.TextUtils;

import com.gardazo.xpos.AppLog;
import com.gardazo.xpos.HexUtil2;

public class BtEntity extends BaseEntity {

    private String btAddr;
    private String btName;

    public BtEntity(String query) {
        AppLog.debug("BTEntity" + query);
        decode(query);
    }

    private void decode(String query) {
        // A null or empty query fails here with NullPointerException, so no entity is built with
        // unset fields.
        if (TextUtils.isEmpty(query)) {
            throw new NullPointerException("param is null");
        }
        byte[] bytes = HexUtil2.hexStringToBytes(query);
        // Reads bytes 0–19 and 20–39 of the decoded buffer; a buffer under 40 bytes makes subBytes
        // throw, and bytes past 39 are ignored.
        setBtAddr(HexUtil2.bytesToHexString(subBytes(bytes, 0, 20)));
        setBtName(HexUtil2.bytesToHexString(subBytes(bytes, 20, 20)));
    }

    public String getBtAddr() {
        return btAddr;
    }

    public void setBtAddr(String btAddr) {
        this.btAddr = btAddr;
    }

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    @Override
    public String toString() {
        return lineSeparator + "BTEntity{" + lineSeparator +
                "bt_addr_info='" + btAddr + '\'' + lineSeparator +
                ", bt_name_info='" + btName + '\'' + lineSeparator +
                '}';
    }
}
