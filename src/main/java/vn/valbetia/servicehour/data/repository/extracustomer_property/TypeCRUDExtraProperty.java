/*
 * Codes that RepositoryExtraProperty.CRUD switches on to pick delete, update or insert.
 */
package vn.valbetia.servicehour.data.repository.extracustomer_property;

public class TypeCRUDExtraProperty {
    public static final int DELETE = 0, UPDATE = 1, INSERT = 2;
}
