/*
 * Defines the printer type codes and helpers that build the selectable printer and paper size
 * lists and find entries in them. The type codes 0 to 24 serve both as PrinterModelNew types and,
 * as decimal strings, as the key passed to WorkWithDb.getListPrinter for saved PrinterModel
 * records. Each lookup helper scans its list linearly and returns the first match. When nothing
 * matches it returns -1, a placeholder model or null, so callers must check the result before
 * using it.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PaperSizeModel;
import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PrinterModelNew;

public class PrinterSettingsUtil {
    /**
     * These numbers become the database key in getPrinters and getCurrentPrinter, so changing one
     * stops existing saved records for that type from matching.
     */
    public static final int TYPE_BIXOLON_LAN_SRP_330=3;
    public static final int TYPE_ZKZ_BLUETOOTH=2;
    public static final int TYPE_BLUETOOTH=1;
    public static final int TYPE_LAN_WIFI_POPULAR=0;
    public static final int TYPE_XPRINTER_USB=4;
    public static final int TYPE_EPSON_TM_LAN=5;
    public static final int TYPE_START_LAN=6;
    public static final int TYPE_START_BLUETOOH=7;
    public static final int TYPE_POPULAR_USB_PRINTER=8;
    public static final int TYPE_WEB=9;
    public static final int TYPE_ANOTHER_DEVICE=10;
    public static final int TYPE_STICKER_XP_350B=11;
    public static final int TYPE_SUNMI_PRINTER=12;
    public static final int TYPE_PRINT_VIA_WINDOWS=13;
    public static final int TYPE_START_USB=14;
    public static final int TYPE_XP_350BM_LAN_STICKER=15;
    public static final int TYPE_START_PRNT_BLUETOOTH=16;
    public static final int TYPE_ZKC_INNER_PRINTER=17;
    public static final int TYPE_XPRINTER_LAN=18;
    public static final int TYPE_GPRINTER_A1=19;
    public static final int TYPE_POSAPP_PRINTER=20;
    public static final int TYPE_EPSON_TM=21;
    public static final int TYPE_START_POS_B06=22;
    public static final int TYPE_SOCKET_PRINT_CLIENT=23;
    public static final int TYPE_PC_WINDOWS_PRINTER =24;



    /**
     * Entries are added in ascending type order, from 0 to 24 with no gaps, so each index equals
     * its type: getCurrentPositionPrinter(list, 5) returns 5 (Epson TM LAN). Some names come from
     * string resources, which is why a Context is needed; the rest are fixed literals.
     */
    public static List<PrinterModelNew>getListPrinter(Context context){
        List<PrinterModelNew> list= new ArrayList<>();
        list.add(new PrinterModelNew(TYPE_LAN_WIFI_POPULAR,context.getResources().getString(R.string.lan_printer_common)));
        list.add(new PrinterModelNew(TYPE_BLUETOOTH,context.getResources().getString(R.string.bluetooth_printer_common)));
        list.add(new PrinterModelNew(TYPE_ZKZ_BLUETOOTH,"ZKC Bluetooth"));
        list.add(new PrinterModelNew(TYPE_BIXOLON_LAN_SRP_330,"Bixolon LAN SRP-330"));
        list.add(new PrinterModelNew(TYPE_XPRINTER_USB,context.getResources().getString(R.string.usb_printer_common)));
        list.add(new PrinterModelNew(TYPE_EPSON_TM_LAN,"Epson TM LAN"));
        list.add(new PrinterModelNew(TYPE_START_LAN,"Star LAN"));
        list.add(new PrinterModelNew(TYPE_START_BLUETOOH,"Star Bluetooth"));
        list.add(new PrinterModelNew(TYPE_POPULAR_USB_PRINTER,context.getResources().getString(R.string.print_usb_popular)));
        list.add(new PrinterModelNew(TYPE_WEB,"Web"));
        list.add(new PrinterModelNew(TYPE_ANOTHER_DEVICE,context.getResources().getString(R.string.print_another_device)));
        list.add(new PrinterModelNew(TYPE_STICKER_XP_350B,context.getResources().getString(R.string.sticker_printer)));
        list.add(new PrinterModelNew(TYPE_SUNMI_PRINTER,"Sunmi Printer"));
        list.add(new PrinterModelNew(TYPE_PRINT_VIA_WINDOWS,context.getResources().getString(R.string.print_through_PC)));
        list.add(new PrinterModelNew(TYPE_START_USB,"Star USB"));
        list.add(new PrinterModelNew(TYPE_XP_350BM_LAN_STICKER,context.getResources().getString(R.string.sticker_printer_lan_wifi)));
        list.add(new PrinterModelNew(TYPE_START_PRNT_BLUETOOTH,"Star PRNT bluetooth"));
        list.add(new PrinterModelNew(TYPE_ZKC_INNER_PRINTER,"ZKC inner printer"));
        list.add(new PrinterModelNew(TYPE_XPRINTER_LAN,"XPrinter (LAN)"));
        list.add(new PrinterModelNew(TYPE_GPRINTER_A1,"GPrinter A1 (USB)"));
        list.add(new PrinterModelNew(TYPE_POSAPP_PRINTER,context.getResources().getString(R.string.print_pc)));
        list.add(new PrinterModelNew(TYPE_EPSON_TM,context.getResources().getString(R.string.epson_tm)));
        list.add(new PrinterModelNew(TYPE_START_POS_B06,context.getResources().getString(R.string.star_pos_b06)));
        list.add(new PrinterModelNew(TYPE_SOCKET_PRINT_CLIENT,context.getResources().getString(R.string.print_local)));
        list.add(new PrinterModelNew(TYPE_PC_WINDOWS_PRINTER,"PC Windows"));
        return list;
    }
    /**
     * The first and the custom entries are both built with 72. If getValue returns that number,
     * getCurrentPaper(list, 72) stops at index 0 and never reaches the custom entry at index 3.
     */
    public static List<PaperSizeModel>getNormalPaperSize(Context context){
        List<PaperSizeModel> list= new ArrayList<>();
        list.add(new PaperSizeModel(1,context.getResources().getString(R.string.paper_size_80),72));
        list.add(new PaperSizeModel(1,context.getResources().getString(R.string.paper_size_57),48));
        list.add(new PaperSizeModel(1,context.getResources().getString(R.string.paper_size_80_bixolon),63));
        list.add(new PaperSizeModel(2,context.getResources().getString(R.string.custome),72));
        return list;
    }
    /**
     * Every sticker entry carries 0 as its number, so these are matched by name with
     * getStickCurrentPaper. Names mix x and X, which that method's case-insensitive compare
     * tolerates.
     */
    public static List<PaperSizeModel>getStickerPaperSize(){
        List<PaperSizeModel> list = new ArrayList<>();
        list.add(new PaperSizeModel(3,"30x50",0));
        list.add(new PaperSizeModel(3,"30x40",0));
        list.add(new PaperSizeModel(3,"25X15",0));
        list.add(new PaperSizeModel(3,"22X76",0));
        return list;
    }
    /**
     * Returns the first index whose value equals size, or -1 for no match or an empty list.
     */
    public static int getCurrentPaper(List<PaperSizeModel> list, int size){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getValue()== size)return i;
        }
        return -1;
    }
    /**
     * compareToIgnoreCase makes "25x15" match "25X15". A null name throws a NullPointerException.
     */
    public static int getStickCurrentPaper(List<PaperSizeModel> list, String name){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getNamePaperSize().compareToIgnoreCase(name) == 0){
                return i;
            }
        }
        return -1;
    }
    /**
     * Returns the first index with this type, or -1. With the list from getListPrinter, a type
     * above 24 gives -1.
     */
    public static int getCurrentPositionPrinter(List<PrinterModelNew> list,int type){
        for(int i=0;i<list.size();i++){
            if(list.get(i).getType() == type)return i;
        }
        return -1;
    }
    /**
     * Returns a placeholder with type -1 and an empty name instead of null, so callers test
     * getType() for -1 rather than null.
     */
    public static PrinterModelNew getPrinterModelNew(List<PrinterModelNew> list, int type){
        for(PrinterModelNew printer:list){
            if(printer.getType() == type) return printer;
        }
        return new PrinterModelNew(-1,"");
    }
    public static List<PrinterModel> getPrinters(int type)
    {
        // The int type is turned into its decimal string, so type 5 queries key "5".
        return  WorkWithDb.getInstance().getListPrinter("" + type);
    }

    /**
     * Returns the first saved record for the type, or null when the query yields null or an empty
     * list.
     */
    public static PrinterModel getCurrentPrinter(int type){
        List<PrinterModel> list = WorkWithDb.getInstance().getListPrinter(type+"");
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }
}
