package vn.valbetia.servicehour.task;

/**
 * Patterns the shop registration form checks with String.matches.
 */
public class ValidateData {

    public static String validEmail() {
        return "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    }

    /** Lower-case letters, digits, "_" and "-" only (no spaces or other characters). */
    public static String valiUser() {
        return "[a-z0-9_-]+";
    }
}
