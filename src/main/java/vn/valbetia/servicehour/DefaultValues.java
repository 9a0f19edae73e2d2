package vn.valbetia.servicehour;

/**
 * Default values
 */
public class DefaultValues {
    /**
     * primitive types default value
     */
    public static final int defaultValue = 0;
}
