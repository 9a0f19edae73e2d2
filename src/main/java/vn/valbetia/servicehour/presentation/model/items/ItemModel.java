/*
 * Declares an empty class with no fields or methods.
 */
package vn.valbetia.servicehour.presentation.model.items;

public class ItemModel {
}
