/*
 * Declares a type with no fields or methods, so its instances carry no state.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer;

public class InfoCloseShiftModel {
}
