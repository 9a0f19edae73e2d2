/*
 * Declares four date-range selectors: current day, previous day, current week and current month.
 */
package vn.valbetia.servicehour.task.generate;

public enum Query {
    TYPE_DATE_NOW, TYPE_DATE_YESTERDAY, TYPE_THIS_WEEK, TYPE_THIS_MONTH
}
