/*
 * Sets a static bold flag shared by TextViewPrint and AutoFitTextViewPrint from the stored printer
 * records matching a name. The flag is true only when the first record's connect type, paper size
 * and status all equal fixed values. Any other case, including an empty or null list, clears it.
 */
package vn.valbetia.servicehour.presentation.customview;

import java.util.List;

import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;

public class SettingTextPrintUtil {
  /**
   * Check whether the active printer is a Sunmi 57 printer
   * to set bold for specific texts
   */
  public static void checkSunmiPrinter57(String printerName) {
    // Only the first record is examined when several share the name.
    List<PrinterModel> listPrinter = WorkWithDb.getInstance().getListPrinter(printerName);
    if (listPrinter != null && listPrinter.size() > 0) {
      if (listPrinter.get(0).getType_connect().equals("12")
          && listPrinter.get(0).getPaperSize().equals("48")) {
        if (listPrinter.get(0).getStatus() == 1) {
          setIsSunmiPrinter57(true);
        } else {
          setIsSunmiPrinter57(false);
        }
      } else {
        setIsSunmiPrinter57(false);
      }
    } else {
      setIsSunmiPrinter57(false);
    }
  }

  public static void setIsSunmiPrinter57(boolean value) {
    // TextViewPrint reads the flag only when constructed, so views that already exist keep their
    // typeface.
    TextViewPrint.setIsSunmiPrinter57(value);
    AutoFitTextViewPrint.setIsSunmiPrinter57(value);
  }
}
