/*
 * Static helpers around the round print queue: they count queued bills, look for a stored printer
 * with status 1, save and clear bill bitmap files, and show or hide a snackbar that leads to the
 * queue screen. The one static snackbar field is shared by showSnackbar and closeSnackbar. Both
 * are synchronized on the class, and a tap on the bar closes it before the queue screen is opened.
 */
package vn.valbetia.servicehour.task.round_printer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.DatabaseHelper;
import vn.valbetia.servicehour.data.local.Interactor.PrinterUseCase;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.queue_print.ViewQueuePrintActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.round_printer.model.PrintListQueueModel;
import vn.valbetia.servicehour.task.round_printer.print_queue.PrintRoundQueue;

public class PrintRoundQueueUtils {
    /**
     * Holds only the most recently shown bar, because showSnackbar overwrites it; closeSnackbar
     * can therefore dismiss only that latest one.
     */
    private static Snackbar snackbar;

    public static synchronized void closeSnackbar(){
        if (snackbar != null){
            if (snackbar.isShown()){
                snackbar.dismiss();
            }
        }
    }

    public static boolean deleteFile ( String path ) {
        boolean deleted = false ;
        try {
            // A null or empty path returns false before any File is built, and any Throwable from
            // exists or delete is swallowed, leaving the result false.
            if (TextUtils.isEmpty(path)){
                return false;
            }
            final File file = new File ( path );
            if ( file. exists ()) {
                deleted = file. delete ();
            }
        }
        catch ( Throwable e ) {

        }
        return deleted ;
    }

    public static int getNumberOfBillPrintInQueue(){
        int numberOrder = 0;

        PrintListQueueModel printListQueueModel;
        printListQueueModel = PrintRoundQueue.getPrintQueueData(MyApp.getAppContext());
        if (printListQueueModel != null){
            if (printListQueueModel.getPrintQueueModels() != null){
                // Sums the queue sizes of every non-null entry; for example, queues of size 2,
                // null and 3 give 5, and a missing model or array gives 0.
                for (int i=0,len=printListQueueModel.getPrintQueueModels().length;i<len;i++){
                    if (printListQueueModel.getPrintQueueModels()[i] != null) {
                        if (printListQueueModel.getPrintQueueModels()[i].getQueue() != null){
                            numberOrder = numberOrder + printListQueueModel.getPrintQueueModels()[i].getQueue().size();
                        }
                    }
                }
            }
        }
        return numberOrder;
    }

    public static boolean isAnyPrinterAvailable(boolean andFeature){
        boolean isPrinterAvail = false;
        // The helper taken here is released in the finally block, so the reference is returned
        // even when the query throws SQLException, which leaves the result false.
        DatabaseHelper databaseHelper = OpenHelperManager.getHelper(MyApp.getAppContext(), DatabaseHelper.class);
        try {
            List<PrinterModel> printerModels = PrinterUseCase.getAll(databaseHelper.getPrinterDao());
            if (printerModels != null && printerModels.size() > 0){
                for (PrinterModel printerModel : printerModels){
                    // With andFeature set, printers of type "0" are skipped, and the loop stops at
                    // the first remaining printer whose status is 1.
                    if (andFeature && printerModel.getType().equalsIgnoreCase("0")){
                        continue;
                    }

                    if (printerModel.getStatus() == 1){
                        isPrinterAvail = true;
                        break;
                    }
                }
            }
        } catch (SQLException e) {
        } finally {
            OpenHelperManager.releaseHelper();
        }
        return isPrinterAvail;
    }


    public static boolean recycleBitmapFolder(){
        boolean sucess = true;
        // Returns true when the print_bitmap folder does not exist; otherwise it returns the
        // result of the recursive delete.
        File billBitmapDir = new File(GetDataToCommunicate.returnLogoFilePath() + "/print_bitmap");
        if (billBitmapDir.exists()){
            sucess = GetDataToCommunicate.deleteRecursive(billBitmapDir);
        }
        return sucess;
    }

    /**
     * Tạo một file hình ảnh
     *
     * @param bm
     * @param context
     */
    public static synchronized String saveImageBill(Bitmap bm, Context context, String filename) {
        // On success it returns the full path directory/filename.png, and on any failure an empty
        // string, so callers can test the result for emptiness.
        String fileSaveName = "";
        File directory = new File(GetDataToCommunicate.returnImagePrintPath(context));
        // The result of mkdirs is not checked; if the directory still cannot be created, the
        // FileOutputStream throws FileNotFoundException and the path is reset to empty.
        if (!directory.exists())
            directory.mkdirs();

        FileOutputStream outputPhoto = null;
        try {
            fileSaveName = directory + "/" + filename + ".png";
            outputPhoto = new FileOutputStream(fileSaveName);
            bm.compress(Bitmap.CompressFormat.PNG, 100, outputPhoto);
        }
        catch (FileNotFoundException e) {
            AppLog.error("hello 1", ""+e.getMessage());
            e.printStackTrace();
            fileSaveName = "";
        }
        catch (Exception e){
            AppLog.error("hello 2", ""+e.getMessage());
            fileSaveName = "";
        }
        finally {
            // Flush and close run in finally whether or not compress succeeded; a failure while
            // closing also clears the returned path, since the PNG may not be fully written.
            try{
                if (outputPhoto != null) {
                    outputPhoto.flush();
                    outputPhoto.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                AppLog.error("hello 3", ""+e.getMessage());
                fileSaveName = "";
            }
        }
        return fileSaveName;
    }

    public static synchronized void showSnackbar(){

        // With no current activity nothing is shown, and the snackbar field keeps its previous
        // value.
        if (MyApp.getActivity() == null){
            return;
        }

        String textSnackbar  = MyApp.getActivity().getResources().getString(R.string.title_error_print_queue);

        // LENGTH_INDEFINITE keeps the bar visible until closeSnackbar or a tap dismisses it.
        snackbar = Snackbar.make(MyApp.getActivity().getWindow().getDecorView().getRootView(), textSnackbar, Snackbar.LENGTH_INDEFINITE);

        View sbView = snackbar.getView();
        sbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is checked again because the tap can come long after the bar was
                // shown.
                if (MyApp.getActivity() != null) {
                    closeSnackbar();
                    MyApp.getActivity().startActivity(ViewQueuePrintActivity.getCallingIntent(MyApp.getActivity()));
                }
            }
        });

        sbView.setPadding(5, 0, 5, 0);
        sbView.setBackgroundColor(Color.parseColor("#9e9e9e"));

        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setBackgroundColor(Color.parseColor("#9e9e9e"));
        textView.setTextColor(Color.parseColor("#fafafa"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(18);


        // Both branches place the bar at the top centre with an 80-pixel top margin; which
        // LayoutParams type applies depends on the parent the Snackbar attached to.
        ViewGroup.LayoutParams viewGroupParams = sbView.getLayoutParams();
        if (viewGroupParams instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) viewGroupParams).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            ((CoordinatorLayout.LayoutParams) viewGroupParams).setMargins(0, 80, 0, 0);
        }else {
            ((FrameLayout.LayoutParams) viewGroupParams).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            ((FrameLayout.LayoutParams) viewGroupParams).setMargins(0, 80, 0, 0);
        }

        snackbar.show();
    }
}
