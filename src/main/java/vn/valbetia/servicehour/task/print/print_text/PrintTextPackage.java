package vn.valbetia.servicehour.task.print.print_text;

import java.io.Serializable;

public class PrintTextPackage implements Serializable {
    // Biến quy định in bếp hay in Bill
    private boolean printKitchenMode;

    // Biến quy định in lớn chữ hay in nhỏ chữ lại được
    private boolean isPrintTextLarge;

    // Biến quy định chữ xử lý có hỗ trợ unicode hay không
    private boolean isPrintUnicode;

    // Chỉ tiêu thuế đối với các bill khách hàng
    private String tax;

    // phần nội dung hồi tố lại hóa đơn
    private boolean isPrintReturn;

    // tác dụng của thẻ này để chỉ ra tiêu đề in bếp là tiêu đề tự tạo (custom)
    private String titlePrintKitchen;

    // Hàm khởi tạo mặc định
    public PrintTextPackage(){
        setPrintKitchenMode(false);
        setPrintUnicode(false);
        setPrintTextLarge(false);
        setPrintReturn(false);
    }


    public String getTax() {
        return tax;
    }

    public String getTitlePrintKitchen() {
        return titlePrintKitchen;
    }

    public boolean isPrintKitchenMode() {
        return printKitchenMode;
    }

    public boolean isPrintReturn() {
        return isPrintReturn;
    }

    public boolean isPrintTextLarge() {
        return isPrintTextLarge;
    }

    public boolean isPrintUnicode() {
        return isPrintUnicode;
    }

    public void setPrintKitchenMode(boolean printKitchenMode) {
        this.printKitchenMode = printKitchenMode;
    }

    public void setPrintReturn(boolean printReturn) {
        isPrintReturn = printReturn;
    }

    public void setPrintTextLarge(boolean printTextLarge) {
        isPrintTextLarge = printTextLarge;
    }

    public void setPrintUnicode(boolean printUnicode) {
        isPrintUnicode = printUnicode;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTitlePrintKitchen(String titlePrintKitchen) {
        this.titlePrintKitchen = titlePrintKitchen;
    }
}
