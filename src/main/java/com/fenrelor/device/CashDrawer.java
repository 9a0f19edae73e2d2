package com.fenrelor.device;

/**
 * The terminal's cash drawer. Its implementation is made by the device SDK that SDK loads from the
 * terminal's device package; newInstance throws when that package is not installed.
 */
public abstract class CashDrawer {

    public static CashDrawer newInstance() throws Throwable {
        return (CashDrawer) SDK.getInstance().newInstance(CashDrawer.class.getName());
    }

    public abstract boolean isOpened() throws Throwable;

    /** Kicks the drawer connected on pin 2 with a pulse of the given milliseconds. */
    public abstract void kickOutPin2(int millis) throws Throwable;
}
