/*
 * Adds an APN row to the telephony carriers content provider for the SIM's current operator, and
 * can mark a row as the preferred APN. addApn builds the row from the operator code, inserts it,
 * then queries the returned URI to read back the new row's _id. That id is what setPreferredApn
 * expects, so a caller normally chains the two calls. The only state shared between the methods is
 * the Context given to the constructor.
 */
package app.device2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class ApnManager {
    public static final Uri carriersUri = Uri.parse("content://telephony/carriers");
    public static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    private Context context;

    public ApnManager(Context value) {
        this.context = value;
    }

    public int addApn(String name, String apn, String user, String password) {
        String operator = getSimOperator2();
        // MCC needs at least three digits
        if (operator == null || operator.length() < 3) {
            // -1 is also the result when the insert fails, so a caller cannot tell a missing
            // operator from a failed insert.
            return -1;
        }
        int id = -1;
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("apn", apn);
        values.put("type", "default");
        values.put("numeric", operator);
        // The operator code is split positionally, e.g. "31026" gives mcc "310" and mnc "26"; a
        // code of exactly three digits yields an empty mnc.
        values.put("mcc", operator.substring(0, 3));
        values.put("mnc", operator.substring(3, operator.length()));
        values.put("proxy", "");
        values.put("port", "");
        values.put("mmsproxy", "");
        values.put("mmsport", "");
        values.put("user", user);
        values.put("server", "");
        values.put("password", password);
        values.put("mmsc", "");
        Cursor c = null;
        // A null insert URI leaves id at -1 and c at null, so only the close check below runs.
        Uri insertUri = resolver.insert(carriersUri, values);
        if (insertUri != null) {
            c = resolver.query(insertUri, null, null, null, null);
            int index = c.getColumnIndex("_id");
            c.moveToFirst();
            id = c.getInt(index);
        }
        if (c != null) {
            c.close();
        }
        return id;
    }

    private String getSimOperator2() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimOperator();
    }

    public void setPreferredApn(int id) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("apn_id", id);
        // The update has no selection, and its row count is ignored, so this method gives no sign
        // of whether the preference was stored.
        resolver.update(preferApnUri, values, null, null);
    }

}
