/*
 * Carries a delivery order's details between screens: the order items, the delivery date, the
 * customer contact data, the shipping fee, the delivering staff member and a note. It is a plain
 * mutable holder. Most strings start as "" and the date starts at the moment the object is
 * created.
 */
package vn.valbetia.servicehour.presentation.model.transfer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.OrderItemModel;

public class TransferDeliverOrder {

    /**
     * Starts as an empty list, so a new object has no items rather than null.
     */
    List<OrderItemModel> orderItems = new ArrayList<>();
    /**
     * Defaults to the time of construction in the default time zone and locale, not to the time of
     * delivery.
     */
    Calendar dateDeliver = Calendar.getInstance();
    String customerName = "";
    String phoneNumber = "";
    String address = "";
    double feeShip = 0.0;
    /**
     * staffIdDeliver, staffNameDeliver and customerId start as null, unlike the other strings,
     * which start as "".
     */
    String staffIdDeliver;
    String staffNameDeliver;
    String note = "";
    String customerId;

    public String getAddress() {
        return address;
    }

    public String getCustomerId() {
        // Can return null, because customerId has no default and the setter stores null as given.
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Calendar getDateDeliver() {
        return dateDeliver;
    }

    public double getFeeShip() {
        return feeShip;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<OrderItemModel> getOrderItems() {
        return orderItems;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStaffIdDeliver() {
        // Unlike getStaffNameDeliver, this returns null when no id was set.
        return staffIdDeliver;
    }

    public String getStaffNameDeliver() {
        // Turns a null name into "", so callers can use it directly as display text.
        return (staffNameDeliver != null) ? staffNameDeliver : "";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDateDeliver(Calendar dateDeliver) {
        // Stores the caller's Calendar itself, so later changes to that Calendar show up here.
        this.dateDeliver = dateDeliver;
    }

    public void setFeeShip(double feeShip) {
        this.feeShip = feeShip;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderItems(List<OrderItemModel> orderItems) {
        // Stores the list reference as given. Passing null makes getOrderItems return null instead
        // of an empty list.
        this.orderItems = orderItems;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStaffIdDeliver(String staffIdDeliver) {
        this.staffIdDeliver = staffIdDeliver;
    }

    public void setStaffNameDeliver(String staffNameDeliver) {
        this.staffNameDeliver = staffNameDeliver;
    }
}
