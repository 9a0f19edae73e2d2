/*
 * Declares an empty class with no fields or methods.
 */
package vn.valbetia.servicehour.task.print;

public class EpsonPrinter {

}
