/*
 * Pairs the printer settings fragment's view with its presenter. The view side exposes display
 * callbacks the presenter drives: loading state, button visibility, printer and paper selection,
 * device info, preview image and list panels. The presenter side exposes the user actions the view
 * forwards: the on/off switch, paper and printer changes, scanning, IP entry, testing, saving,
 * service start and stop, and USB setup.
 */
package vn.valbetia.servicehour.presentation.view.activity.printer_settings;

import android.graphics.Bitmap;

import java.util.List;

import vn.valbetia.servicehour.presentation.view.activity.printer_settings.model.PaperSizeModel;

public class PrinterSettingsContract {

    public interface PrinterSettingsFragmentView {
        void showDialogMessage(String title, String mess);
        void showToastAlert(String message);
        void changeStateButtonSave(int check);
        void notifyDataPaperSize();
        void showLoading();
        void hideLoading();
        void changeSwithControl(boolean check);
        void setNamePrinter(String name);
        /**
         * Takes a list index, which pairs with PrinterSettingsUtil.getCurrentPositionPrinter; that
         * helper yields -1 when a type is not in the list.
         */
        void selectPrinter(int position);
        void showButtonScan(boolean isShow);
        void showButtonEnterIp(boolean isShow);
        void showButtonConfigAdvance(boolean isShow);
        void showButtonSettupUsb(boolean isShow);
        void showContentSettings();
        void hideContentSettings();
        /**
         * Receives the same element type that PrinterSettingsUtil.getNormalPaperSize and
         * getStickerPaperSize build.
         */
        void changeDataPaperSize(List<PaperSizeModel> listPaperSize);
        /**
         * Takes a list index, which pairs with getCurrentPaper or getStickCurrentPaper; both
         * return -1 when nothing matches.
         */
        void selectPaperSize(int position);
        void setBitmapToViewImage(Bitmap bitmap);
        void hideAllListAndImage();
        void setStickToView();
        void hideToShowStick();
        void hideToShowList();
        void hideToShowImage();
        /**
         * Port is passed as a String, so numeric formatting is left to the caller.
         */
        void showInfoDeviceSelect(String name,String address,String port);
        void showButtonSocketSetting(boolean isShow);
    }

    /**
     * Methods here are called by the view in response to user input.
     */
    public interface PrinterSettingsFragmentPresenter {
        void changeControl(boolean isCheck,int type);
        void changePaperSize(int value);
        void changePrinter(int value,int type);
        void scanDevice();
        void actionClose();
        void actionTest();
        void showConfigAdvance();
        void showDialogEnterIp();
        void actionSave();
        void actionStopService();
        void actionStartService();
        void selectWindowDevicePrint();
        void setupUsb();
        void getDataSave();
    }
}
