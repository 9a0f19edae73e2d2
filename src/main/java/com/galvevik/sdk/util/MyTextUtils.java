/*
 * Folds accented characters into plain ASCII letters by looking up each one's position in a single
 * concatenated table, and also offers standalone helpers for TextView links, space removal, HTML
 * parsing and Base64 images. The char arrays are joined in order into charact, so a character's
 * index decides which base letter GetAlterChar returns. convertString lowercases its input and
 * passes each character outside a to z through GetAlterChar. The remaining methods share no state
 * with the table.
 */
package com.galvevik.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MyTextUtils {

    /**
     * These array lengths fix the index bands used in GetAlterChar: the 17 entries here are
     * positions 0 to 16, followed by groups of 11, 5, 17, 11, 5 and 2, so resizing or reordering
     * any array shifts every later band.
     */
    private char charA[] = { '\u00e0', '\u00e1', '\u1ea1', '\u1ea3', '\u00e3', '\u00e2', '\u1ea7', '\u1ea5', '\u1ead', '\u1ea9', '\u1eab', '\u0103', '\u1eb1', '\u1eaf','\u1eb7', '\u1eb3', '\u1eb5' };
    private char charE[] = { '\u00ea', '\u1ec1', '\u1ebf', '\u1ec7', '\u1ec3', '\u1ec5','\u00e8', '\u00e9', '\u1eb9', '\u1ebb', '\u1ebd' };
    private char charI[] = { '\u00ec', '\u00ed', '\u1ecb', '\u1ec9', '\u0129' };
    private char charO[] = { '\u00f2', '\u00f3', '\u1ecd', '\u1ecf', '\u00f5', '\u00f4','\u1ed3', '\u1ed1', '\u1ed9', '\u1ed5', '\u1ed7', '\u01a1', '\u1edd', '\u1edb', '\u1ee3', '\u1edf', '\u1ee1' };
    private char charU[] = { '\u00f9', '\u00fa', '\u1ee5', '\u1ee7', '\u0169', '\u01b0', '\u1eeb', '\u1ee9', '\u1ef1', '\u1eed', '\u1eef' };
    private char charY[] = { '\u1ef3', '\u00fd', '\u1ef5', '\u1ef7', '\u1ef9' };
    private char charD[] = { '\u0111',' ' };

    private char charGroups[][] = { charA, charE, charI, charO, charU, charY, charD };

    private String charact = String.valueOf(charA, 0, charA.length) + String.valueOf(charE, 0, charE.length) + String.valueOf(charI,0, charI.length) + String.valueOf(charO, 0, charO.length) + String.valueOf(charU, 0, charU.length)
            + String.valueOf(charY, 0, charY.length) + String.valueOf(charD, 0, charD.length);

    /**
     * Finds ch by a linear scan of charact and maps the index band to a base letter; for example,
     * the first charD entry sits at index 66 and yields 'd'. A character not in the table stops
     * the scan at 68, which is outside 0 to 67, so ch is returned unchanged.
     */
    private char GetAlterChar(char ch) {
        // Spaces are returned at once, without a scan of the table.
        if(ch==' ') return ch;
        int index = 0;
        while (index < charact.length() && charact.charAt(index) != ch)  index++;
        if (index >= 0 && index <= 67) {
            if(index ==66) return 'd';
            if (index >= 0 && index <= 16)return 'a';
            if (index >= 17 && index <= 27)return 'e';
            if (index >= 28 && index <= 32)return 'i';
            if (index >= 33 && index <= 49)return 'o';
            if (index >= 50 && index <= 60)return 'u';
            if (index >= 61 && index <= 65)return 'y';
        }
        return ch;
    }

    /**
     * Lowercasing first lets uppercase letters match through their lowercase entries in the table.
     * String.replace swaps every occurrence of the character at once, so later copies are already
     * plain when the loop reaches them. Digits and punctuation come back unchanged from
     * GetAlterChar, and null input throws.
     */
    public String convertString(String oldString) {
        String newString = oldString.toLowerCase();
        int strLen = newString.length();
        char temp;
        for (int i = 0; i < strLen; i++) {
            temp = newString.charAt(i);
            if (!(temp >= 'a' && temp <= 'z')) {
                temp = GetAlterChar(temp);
                // Only a space input yields ' ', so this check skips a replace that would change
                // nothing; replacing one char with another keeps the length, so strLen stays
                // valid.
                if(temp!=' ') newString = newString.replace(newString.charAt(i), temp);
            }
        }
        return newString;
    }

    /**
     * Attaches clickableSpans[i] over the first occurrence of links[i] in the view's current text.
     * Both arrays are read by the same index, so clickableSpans needs at least as many entries as
     * links, and each link string is expected to occur in the text.
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans still draw
        // but ignore touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Removes every ASCII space but leaves tabs and other whitespace; TextUtils.isEmpty also
     * treats null as empty, so null returns "".
     */
    public static String replaceSpace(@NonNull String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        return text.replaceAll(" ","");
    }

    public static Spanned setTextHtml(String text){
        // API 24 and later use the two-argument fromHtml with legacy mode, while older releases
        // only have the one-argument form, which parses the same way.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N){
            return Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    /**
     * Decodes with flag 0 (Base64.DEFAULT) and returns null for null or empty text. BitmapFactory
     * also returns null when the bytes are not an image, and malformed Base64 throws
     * IllegalArgumentException.
     */
    public Bitmap convertTextBase64ToBitmap(String text){
        if(TextUtils.isEmpty(text)){
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        byte[] decodedByte = Base64.decode(text, 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
