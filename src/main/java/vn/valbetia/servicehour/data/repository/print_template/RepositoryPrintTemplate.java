/*
 * Fetches the shop's print templates from the server in one blocking call, replaces the stored
 * PrintTemplateModel rows with them, then calls saveFile for two CSS files under the CSS file
 * path. One shared instance comes from getInstance. getPrintTemplate builds the request fields
 * from the token, the shop id and a stored flag. Results reach the listener as onGetSuccess after
 * the database and file steps, or as onFailed with the server message, a fixed text or an
 * exception message.
 */
package vn.valbetia.servicehour.data.repository.print_template;

import java.util.HashMap;
import java.util.Map;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrintTemplateModel;
import vn.valbetia.servicehour.data.remote.ApiUtils;
import vn.valbetia.servicehour.data.remote.model.print_template.PrintTemplateDataModel;
import vn.valbetia.servicehour.data.remote.model.print_template.ResultPrintTemplate;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class RepositoryPrintTemplate implements DataSourcePrintTemplate {
    /**
     * Volatile, so a thread that reads a non-null value also sees a fully constructed instance; it
     * is written only inside the synchronized block of getInstance.
     */
    private static volatile RepositoryPrintTemplate sInstance = null;

    private RepositoryPrintTemplate() {
    }

    /**
     * Double-checked locking: the unlocked check returns an existing instance without taking the
     * lock, and the second check inside the lock stops two racing threads from each creating one.
     * The local copy keeps this to one volatile read on the common path.
     */
    public static RepositoryPrintTemplate getInstance() {
        RepositoryPrintTemplate localInstance = sInstance;
        if (localInstance == null) {
            synchronized (RepositoryPrintTemplate.class) {
                localInstance = sInstance;
                if (localInstance == null) {
                    sInstance = localInstance = new RepositoryPrintTemplate();
                }
            }
        }
        return localInstance;
    }

    @Override
    public void getPrintTemplate(OnGetPrintTemplate template) {
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a null token or shop id into the text "null" rather than
        // dropping the field, so the map always carries all three fields.
        map.put("token", "" + GetDataToCommunicate.returnToken(MyApp.getAppContext()));
        map.put("shop_id", "" + GetDataToCommunicate.returnShopId(MyApp.getAppContext()));
        map.put("default_flag", "" + SharedPreferenceManage.getInstance().getInt("PRINT_WEBTEMPLATE_SYSTEM_FLAG"));
        try {
            // execute() runs synchronously and blocks the calling thread until the response
            // arrives, so this method must not run on Android's main thread. Retrofit's body() is
            // null for a non-2xx response, which leads to the "Unknown Failed" branch.
            ResultPrintTemplate result = ApiUtils.getPrintTemplateService().getPrintTemplate(map).execute().body();
            if (result != null) {
                // The status check ignores case, so "SUCCESS" also passes. Any other status leaves
                // the stored templates untouched, because clearing happens only inside this
                // branch.
                if (result.getStatus().equalsIgnoreCase("success")) {
                    //remove all print template
                    WorkWithDb.getInstance().clearData(PrintTemplateModel.class);
                    for (PrintTemplateDataModel printTemplateDataModel : result.getData()) {
                        PrintTemplateModel printTemplateModel = new PrintTemplateModel();
                        printTemplateModel.setShopId(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getShopId()));
                        printTemplateModel.setServerId(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getId()));
                        printTemplateModel.setDevice(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getDevice()));
                        printTemplateModel.setDeviceType(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getDeviceType()));
                        printTemplateModel.setExternalLib(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getExternalLib()));
                        printTemplateModel.setLastUpdate(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getLastUpdate()));
                        printTemplateModel.setPaperSize(GetDataToCommunicate.parseStringToIntDefaultZero(printTemplateDataModel.getPaperSize()));
                        printTemplateModel.setPrintFlag(GetDataToCommunicate.parseStringToIntDefaultZero(printTemplateDataModel.getPrintFlag()));
                        printTemplateModel.setReceiptType(GetDataToCommunicate.parseStringToIntDefaultZero(printTemplateDataModel.getReceiptType()));
                        printTemplateModel.setTemplate(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getTemplate()));
                        printTemplateModel.setDefaultSystemFlag(GetDataToCommunicate.parseStringToIntDefaultZero(printTemplateDataModel.getDefaultSystemFlag()));
                        printTemplateModel.setDefaultFlag(GetDataToCommunicate.parseStringToIntDefaultZero(printTemplateDataModel.getDefaultFlag()));
                        printTemplateModel.setLangcode(GetDataToCommunicate.convertObjectToString(printTemplateDataModel.getLanguage()));

                        //insert to database
                        WorkWithDb.getInstance().insert(printTemplateModel);
                    }
                    // The list size is checked after the loop. With an empty list, clearData has
                    // already emptied the table and nothing was inserted, so no templates remain
                    // locally.
                    if (result.getData().size() > 0) {
                        //download css file
                        GetDataToCommunicate.saveFile("https://cdn.example/backend/static/css/bootstrap.min.css",
                            GetDataToCommunicate.returnCSSFilePath(),
                            "bootstrap.min.css");
                        GetDataToCommunicate.saveFile("https://cdn.example/backend/static/css/print_template_k80.css",
                            GetDataToCommunicate.returnCSSFilePath(),
                            "print_template_k80.css");
                    } else {
                        //no template on server: pass no url for the css files
                        GetDataToCommunicate.saveFile(null, GetDataToCommunicate.returnCSSFilePath(), "bootstrap.min.css");
                        GetDataToCommunicate.saveFile(null, GetDataToCommunicate.returnCSSFilePath(), "print_template_k80.css");
                    }

                    //execute result
                    template.onGetSuccess();

                } else {
                    // Concatenation yields "null" when the server sends no message, so the
                    // listener still gets a non-null string.
                    template.onFailed("" + result.getMessage());
                }
            } else {
                template.onFailed("Unknown Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Handles any exception thrown in the try, including network errors from execute() and
            // a null status or data list. A null exception message is passed on as "null".
            template.onFailed(""+e.getMessage());
        }
    }
}
