package vn.valbetia.servicehour.presentation.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
