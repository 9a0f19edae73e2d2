package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: reply with the IMEAK key block (TR-31).
 */
public class ImeakRes {
    private String imeakTr;

    public String getImeakTr() {
        return imeakTr;
    }
}
