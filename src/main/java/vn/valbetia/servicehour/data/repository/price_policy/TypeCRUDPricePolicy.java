/*
 * Integer codes that select which operation RepositoryPricePolicy.CRUD performs.
 */
package vn.valbetia.servicehour.data.repository.price_policy;

public class TypeCRUDPricePolicy {
    public static final int DELETE = 0;
    public static final int UPDATE = 1;
    public static final int INSERT = 2;
}
