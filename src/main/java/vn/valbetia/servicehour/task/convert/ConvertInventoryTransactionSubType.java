/*
 * Turns an inventory transaction's stage and sub-type into a localized label read from string
 * resources.
 */
package vn.valbetia.servicehour.task.convert;

import android.content.Context;

import vn.valbetia.servicehour.R;

public class ConvertInventoryTransactionSubType {
    public static String convertToName(int stage, int subType, Context context){
        // Sub-types 3, 4 and 5 have labels of their own that take precedence, whatever the stage
        // is.
        if (subType==3){
            return context.getResources().getString(R.string.cancel_import);
        }else if (subType==4){
            return context.getResources().getString(R.string.cancel_export);
        }else if (subType==5){
            return context.getResources().getString(R.string.return_inventory);
        }else {
            String[] result = context.getResources().getStringArray(R.array.inventory_transaction_sub_type);
            // Stages 1 to 10 map to array index stage minus 1, and stage 20 maps to index 10, so
            // the array needs at least 11 entries. For example, stage 7 returns the seventh entry;
            // stage 0 or an unlisted stage returns an empty string.
            switch (stage) {
                case 1:
                    return result[0];
                case 2:
                    return result[1];
                case 3:
                    return result[2];
                case 4:
                    return result[3];
                case 5:
                    return result[4];
                case 6:
                    return result[5];
                case 7:
                    return result[6];
                case 8:
                    return result[7];
                case 9:
                    return result[8];
                case 10:
                    return result[9];
                case 20:
                    return result[10];
                case 0:
                default:
                    return "";
            }
        }
    }
}
