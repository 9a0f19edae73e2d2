/*
 * Card-number helpers: masking a PAN for display, classifying a card type name as domestic through
 * its position in a fixed name table, and testing a card's leading digits against a BIN prefix
 * list, a JSON list of local BINs, or numeric BIN ranges given either as a delimited string or as
 * a list. The checks share no mutable state and read only the two final lookup arrays. The range
 * checks turn parse errors into a false result instead of throwing.
 */
package com.galvevik.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvevik.sdk.core.model.ListBinLocal;

import java.util.List;

public class CardUtils {
    /**
     * A card's numeric value is its position in this table. Because names repeat, lookup returns
     * the first position: DCI gives 4, DISCOVER 7, VIETINBANK 9, UNION PAY 14 and BANKNET 19.
     */
    final String[] cardType = {"VISA", "MASTERCARD", "AMERICAN EXPRESS", "JCB", "DCI", "DCI", "DCI", "DISCOVER", "DISCOVER","VIETINBANK", "VIETINBANK", "GIFTCARD", "VIETINBANK", "VINASUN", "UNION PAY", "UNION PAY", "UNION PAY", "UNION PAY", "UNION PAY", "BANKNET","BANKNET", "VCB", "VIB", "VNPT"};
    /**
     * Positions in cardType treated as domestic: 9, 10 and 12 are VIETINBANK, 11 GIFTCARD, 13
     * VINASUN, 19 and 20 BANKNET, 21 VCB, 22 VIB and 23 VNPT.
     */
    final int[] DOMESTIC_CARD = {9, 10, 11, 12, 13, 19, 20, 21, 22, 23};

    public static String getMaskedPan(String pan) {
        return getMaskedString(pan, 6, 4);
    }

    /**
     * Replaces every character from index leftCount up to length minus rightCount with '*'. For
     * example, a 16-digit PAN with 6 and 4 becomes "411111******1111". A string no longer than
     * leftCount plus rightCount comes back unchanged, and empty or null input gives "".
     */
    public static String getMaskedString(String str, int leftCount, int rightCount) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char[] mask = str.toCharArray();
        for (int i = leftCount; i < mask.length - rightCount; i++) {
            mask[i] = '*';
        }
        return new String(mask);
    }

    public boolean checkBinExitInList(String cardNo, String cardBinListBlock) {
        return checkBinExitInList(cardNo, cardBinListBlock, Constants.AMOUNT_SPLIT);
    }

    /**
     * Defaults to true, so a card passes when the card number is empty or the parsed list is
     * missing or empty. Only with a non-empty list does the result depend on the card, and then it
     * is true only if the card starts with one of the listed prefixes.
     */
    public boolean checkBinIsBinLocal(String cardNo, String bin_local) {
        Gson gson = new GsonBuilder().create();
        boolean isBinLocal = true;
        ListBinLocal binLocal = gson.fromJson(bin_local, ListBinLocal.class);
        if (!TextUtils.isEmpty(cardNo)&&binLocal != null && binLocal.getListBinLocal()!=null&&binLocal.getListBinLocal().size()>0) {
            isBinLocal=false;
            for (String s : binLocal.getListBinLocal()) {
                if (cardNo.startsWith(s)) {
                    isBinLocal=true;
                    break;
                }
            }
        }
        return isBinLocal;
    }

    public boolean checkBinInRange(String cardNo, String cardBinRangeBlock) {
        return checkBinInRange(cardNo, cardBinRangeBlock, "\\|");
    }

    public boolean checkCardIsDomesticCard(String cardType) {
        return isDomesticCard(getValueOfCard(cardType));
    }

    /**
     * The input is upper-cased before the exact match, so "vib" gives 22. Unknown, empty or null
     * names give -1, which isDomesticCard rejects.
     */
    public int getValueOfCard(String cardType) {
        if (!TextUtils.isEmpty(cardType)) {
            cardType = cardType.toUpperCase();
            for (int i = 0; i < this.cardType.length; i++) {
                if (cardType.equals(this.cardType[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isDomesticCard(int whichCard) {
        for (int i = 0; i < DOMESTIC_CARD.length; i++) {
            if (whichCard == DOMESTIC_CARD[i]) {
                return true;
            }
        }
        return false;
    }

    //Kiểm tra có chứa bin trong danh sách không
    public boolean checkBinExitInList(String cardNo, String cardBinListBlock, String cardBinListBlockSplit) {
        boolean result = false;
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardBinListBlock)) {
            return result;
        }

        // chuẩn hóa blockSplit;
        cardBinListBlockSplit = TextUtils.isEmpty(cardBinListBlockSplit) ? Constants.AMOUNT_SPLIT : cardBinListBlockSplit;
        // String.split takes a regular expression, so a delimiter such as "|" must be passed
        // escaped.
        String[] cardBlockSplits = cardBinListBlock.split(cardBinListBlockSplit);
        //only take the first four digits of the card number
        cardNo = cardNo.length() > 4 ? cardNo.substring(0, 4) : cardNo;

        // kiểm tra từng phần tử trong danh sách xem có kí tự nào bắt đầu là cardNo hay không
        if (cardBlockSplits.length > 0) {
            // The match runs from list entry to card: with the list "411122,520000" and the card
            // 4111222233334444, the card is cut to "4111", and "411122" starts with it, so the
            // result is true. A card of four digits or fewer is compared whole.
            for (String block : cardBlockSplits) {
                if ((block != null) && (block.startsWith(cardNo))) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    // Kiểm tra có nằm trong dải số thẻ không
    public boolean checkBinInRange(String cardNo, String cardBinRangeBlock, String cardBinListBlockSplit) {
        boolean result = false;

        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardBinRangeBlock)) {
            return result;
        }

        // Each element is expected as "from-to". For example, "400000-499999|510000-559999" with
        // the card 5123456789012345 gives the BIN 512345, which falls in the second range.
        String[] cardBlockSplits = cardBinRangeBlock.split(cardBinListBlockSplit);
        if (cardBlockSplits.length > 0) {
            int cardBin;
            try {
                // A card shorter than six characters, or one with non-digits in its first six,
                // throws here and makes the whole check false.
                cardBin = Integer.parseInt(cardNo.substring(0, 6));
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            int cardBinRangeFrom;
            int cardBinRangeTo;
            // A malformed range, such as one without '-' or with non-numeric bounds, is printed
            // and skipped, and the remaining ranges are still tried.
            for (String range : cardBlockSplits) {

                try {
                    // tách dải thẻ thành 2 phần đầu và cuối
                    cardBinRangeFrom = Integer.parseInt(range.substring(0, range.indexOf("-")));
                    cardBinRangeTo = Integer.parseInt(range.substring(range.indexOf("-") + 1));

                    // kiểm tra số thẻ có nằm trong một dải từ đầu đén cuối
                    if ((cardBinRangeFrom <= cardBin) && (cardBin <= cardBinRangeTo)) {
                        result = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public boolean checkBinInRange(String cardNo, List<String> listRangeOriginal) {
        return checkBinInRange(cardNo, listRangeOriginal, "\\|");
    }

    public boolean checkBinInRange(String cardNo, List<String> listRangeOriginal, String cardBlock) {
        boolean result = false;

        if (TextUtils.isEmpty(cardNo) || listRangeOriginal == null || listRangeOriginal.size() <= 0) {
            return result;
        }
        int cardBin;
        int cardBinRangeFrom;
        int cardBinRangeTo;
        String[] arrRangeTemp;
        try {
            cardBin = Integer.parseInt(cardNo.substring(0, 6));
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        for (String range : listRangeOriginal) {
            try {
                // Here each list entry holds both bounds joined by cardBlock, for example
                // "400000|499999" with the default escaped pipe. An entry with fewer than two
                // parts throws, is caught, and is skipped.
                arrRangeTemp = range.split(cardBlock);
                cardBinRangeFrom = Integer.parseInt(arrRangeTemp[0]);
                cardBinRangeTo = Integer.parseInt(arrRangeTemp[1]);

                if ((cardBinRangeFrom <= cardBin) && (cardBin <= cardBinRangeTo)) {
                    result = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
