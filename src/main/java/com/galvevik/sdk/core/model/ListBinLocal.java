package com.galvevik.sdk.core.model;

import java.util.List;

/**
 * List of domestic card BIN prefixes.
 */
public class ListBinLocal {
    private List<String> listBinLocal;

    public List<String> getListBinLocal() {
        return listBinLocal;
    }
}
