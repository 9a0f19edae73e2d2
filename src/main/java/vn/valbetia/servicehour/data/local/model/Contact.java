/*
 * Plain holder for a person's name and phone number. It also has a checked flag that starts false
 * and a list position that starts at -1.
 */
package vn.valbetia.servicehour.data.local.model;

public class Contact {
    public void setCheck(Boolean check) {
        isCheck = check;
    }

    private String  peopleName,phoneNumber;
    private Boolean isCheck = false;

    public Boolean getCheck() {
        return isCheck;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Leaves positionInList at its default of -1, which is the value used when no position is
     * given.
     */
    public Contact(String peopleName, String phoneNumber) {
        setPeopleName(peopleName);
        setPhoneNumber(phoneNumber);
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public int getPositionInList() {
        return positionInList;
    }

    private int positionInList = -1;

    /**
     * Sets the name and number directly and the position through its setter. Nothing is checked,
     * so a negative or out-of-range position is kept as given.
     */
    public Contact(String peopleName, String phoneNumber, int positionInList) {
        this.peopleName = peopleName;
        this.phoneNumber = phoneNumber;
        this.setPositionInList(positionInList);
    }
}
