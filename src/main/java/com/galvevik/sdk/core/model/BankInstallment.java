package com.galvevik.sdk.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A bank offering installment payments and the BINs of its cards.
 */
public class BankInstallment implements Serializable {
    public String bankName;
    public List<String> binList;
}
