/*
 * Abstract base type with no members, declared for bill capture classes.
 */
package vn.valbetia.servicehour.task.print.capture_print_background;

public abstract class ACaptureBill {

}
