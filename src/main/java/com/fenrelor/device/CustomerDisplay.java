package com.fenrelor.device;

/**
 * The terminal's customer display. Its implementation is made by the device SDK that SDK loads
 * from the terminal's device package; newInstance throws when that package is not installed.
 */
public abstract class CustomerDisplay {

    public static CustomerDisplay newInstance() throws Throwable {
        return (CustomerDisplay) SDK.getInstance().newInstance(CustomerDisplay.class.getName());
    }

    public abstract void reset() throws Throwable;

    public abstract void clear() throws Throwable;

    public abstract void write(String text) throws Throwable;

    public abstract void close();
}
