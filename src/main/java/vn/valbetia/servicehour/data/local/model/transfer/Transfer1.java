/*
 * Plain data holder with public fields and no behaviour; callers read and write the text and
 * integer fields directly.
 */
package vn.valbetia.servicehour.data.local.model.transfer;

public class Transfer1 {

    public String categoryOption;


    public String date;


    public String shiftLocalId;


    public String walletId;


    public int transactionType;

    public int isGroup;

    public int showInPrice;



    public int typeFilter;

}
