// Stand-in for the Epson ePOS2 SDK's com.epson.epos2.Epos2Exception (no registry serves it): a failed printer or
// discovery call, with its error status.
package com.epson.epos2;

public class Epos2Exception extends Exception {

    /** Error status: a call was made in a state that does not allow it. */
    public static final int ERR_ILLEGAL = 5;
    /** Error status: the device is still processing. */
    public static final int ERR_PROCESSING = 6;

    private final int errorStatus;

    public Epos2Exception(int errorStatus) {
        super("Epos2Exception: " + errorStatus);
        this.errorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return errorStatus;
    }
}
