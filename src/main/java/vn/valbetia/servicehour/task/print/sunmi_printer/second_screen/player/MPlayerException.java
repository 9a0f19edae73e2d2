package vn.valbetia.servicehour.task.print.sunmi_printer.second_screen.player;

/**
 * Checked exception, so callers of setSource and play must handle or declare it.
 */
public class MPlayerException extends Exception {

    public MPlayerException(String message) {
        super(message);
    }

    /**
     * this constructor involves enabling the nested exception
     *  i.e. passing the root cause exception to capture the full stack trace
     * @param message
     * @param cause
     */
    public MPlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message becomes cause.toString(), or null when cause is null.
     */
    public MPlayerException(Throwable cause) {
        super(cause);
    }
}
