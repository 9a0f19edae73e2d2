/*
 * Maps a view taken from the full payment-screen binding to the view of the same field name in
 * whichever binding is active, full or lite, using reflection over the bindings' public fields.
 * The view's field name is found by scanning the full binding's field values with equals. That
 * name is then read from the active binding class, and setText writes through the result. Both
 * bindings and the lite flag are fixed at construction, so a helper serves one screen mode for its
 * lifetime.
 */
package com.galvevik.sdk.screen;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvevik.sdk.databinding.ActivityMposPaymentBinding;
import com.galvevik.sdk.databinding.ActivityMposPaymentLiteBinding;
import com.galvevik.sdk.util.Utils;

import java.lang.reflect.Field;

public class MultiViewHelper {
    private static final String TAG = "MultiViewHelper";
    boolean isLite;
    ActivityMposPaymentBinding binding;
    Field[] allFieldBindig;
    Class<?> bindingClass;

    ActivityMposPaymentLiteBinding bindingLite;
    public MultiViewHelper(boolean isLite, ActivityMposPaymentBinding binding, ActivityMposPaymentLiteBinding bindingL) {
        this.isLite = isLite;
        this.binding = binding;
        this.bindingLite = bindingL;
        // Names are resolved against this class, so in lite mode a field that exists only in the
        // full binding is not found and the lookup yields null.
        bindingClass = isLite ? bindingL.getClass() : binding.getClass();
        allFieldBindig = binding.getClass().getFields();
    }

    private void showAllField() {
        for (Field field : allFieldBindig) {
            String name = field.getName();
            String log = "-->" + name;
        }
    }

    private void showAllFieldTarget(Class<?> target) {
        Field[] allFieldBindig = target.getFields();
        String log = "showAllFieldTarget: --->"+allFieldBindig.length;
        System.out.println(TAG+" "+log);
        for (Field field : allFieldBindig) {
            String name = field.getName();
            String logInit = "1-->" + name;
            System.out.println(TAG+" "+logInit);
        }
    }

    /**
     * Scans the full binding's public fields in order and returns the name of the first whose
     * value on bindingObj equals View. Returns null when nothing matches, or when a field can't be
     * read, because the access error ends the scan early.
     */
    public String getFieldName(Object View, Object bindingObj) {
        for (Field field : allFieldBindig) {
            try {
                if (View.equals(field.get(bindingObj))) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                break;
            }
        }
        return null;
    }

    /**
     * An empty or null name, an unknown field and an unreadable field all give null, so callers
     * must check the result. The cast to T is unchecked and only fails later, at the caller's use.
     */
    public <T> T getViewByName(String name) {
        if(TextUtils.isEmpty(name)){
            return null;
        }
        Field field;
        try {
            field = bindingClass.getDeclaredField(name);
            // Read the field from whichever binding is active
            return (T) field.get(isLite?bindingLite:binding);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Fail silently here
        }
        return null;
    }
    // The field name is resolved on the full binding, then looked up by name on the active binding
    public <T> T getViewByObj(T view) {
        return (T) getViewByName(getFieldName(view,binding));
    }
    public <T> void setText(T view, String text) {
        Object tv = getViewByObj(view);
        // Null means the view had no counterpart in the active binding, so the text is only logged
        // and never shown.
        if (tv == null) {
            Utils.LOGD(TAG, "setText: null object: " + text);
        } else {
            ((TextView) tv).setText(text);
        }
    }
}
