/*
 * Converts bitmaps to and from Base64 text for storage or transfer.
 */
package vn.valbetia.servicehour.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class EncodeDecode {

    public static Bitmap decodeBase64(String input) {

        // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, and bytes
        // that are not an image make decodeByteArray return null.
        byte[] decodedBytes = Base64.decode(input, 0);

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quanlity) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap.compress(compressFormat, quanlity, byteArrayOutputStream);

        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // DEFAULT wraps the output with line breaks, which decodeBase64 accepts.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);

    }
}
