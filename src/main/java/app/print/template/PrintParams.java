/*
 * Mutable holder for the settings of one print job: copy count, font size, and text pieces such as
 * title, subtitle, footer, remark, order id, time and date text, customer name, contact and note.
 * Each field has one getter and one setter that store and return the value as given, with no
 * validation, trimming or defaults beyond Java's own. Unlike PrintItem, this class is not
 * Serializable.
 */
package app.print.template;

public class PrintParams {
    /**
     * Defaults to 0. Nothing here keeps it positive.
     */
    private int copies;

    private String title;

    private String subtitle;

    private String footer;

    private String remark;

    private String orderId;

    /**
     * Kept as free text, with no parsing or format check.
     */
    private String timeText;

    private String customerName;

    private String contact;

    private String note;

    /**
     * Free text like timeText, and unrelated to it in this class.
     */
    private String dateText;

    /**
     * A plain int code that defaults to 0. Nothing here limits its range.
     */
    private int fontSize;

    public String getOrderId() {
        return orderId;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getContact() {
        return contact;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getRemark() {
        return remark;
    }

    public String getFooter() {
        return footer;
    }

    public String getDateText() {
        return dateText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getCopies() { return copies; }


    public String getCustomerName() {
        return customerName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNote() {
        return note;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setCopies(int copies) { this.copies = copies; }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }


}
