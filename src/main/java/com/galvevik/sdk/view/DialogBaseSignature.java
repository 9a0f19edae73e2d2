/*
 * Base class for the signature dialogs. Subclasses find the views and the signature pad, set
 * isSigned from touches and call attemptSendSignature. That method turns the drawn pad into a
 * Base64 PNG and hands it to the registered callback. The setters only store values:
 * initViewCustomStyle reads the info colours and sdkCustom, and processImageSign reads the
 * signature size. For that reason they take effect only if they are set before the subclass builds
 * its views or the user taps continue.
 */
package com.galvevik.sdk.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.control.MposIntegrationHelper;
import com.galvevik.sdk.core.model.DataPay;
import com.galvevik.sdk.core.model.MposCustom;
import com.galvevik.sdk.util.DevicesUtil;
import com.galvevik.sdk.util.Utils;

import java.io.ByteArrayOutputStream;

public class DialogBaseSignature extends DialogFragment {
    String tag = "DialogBaseSignature";
    protected TextView tvAmount, tvHolderName, tvAppLabelPan;
    protected View vInfo, vRoot;
    /**
     * Colour fields hold resource ids, and 0 means unset; initViewCustomStyle applies an INFO
     * colour only when it is greater than 0.
     */
    private int TITLE_BG_COLOR = 0;
    private int TITLE_TEXT_COLOR = 0;
    private int INFO_BG_COLOR = 0;
    private int INFO_TEXT_COLOR = 0;
    private int CONTINUE_BG_ICON = 0;
    /**
     * Target output size of the signature image, read only on P20L devices and only when it lies
     * within 140..400.
     */
    private int SIGNATURE_WIDTH = 0;
    private int SIGNATURE_HEIGHT = 0;
    /**
     * Set by the subclasses' touch listener and cleared by their Clear button;
     * attemptSendSignature sends an image only while it is true.
     */
    public boolean isSigned;
    protected MposCustom sdkCustom;
    Dialog dialog;
    String applicationLabel;
    String amountPay;
    String pan;
    String holderName;
    String moreInfo;
    Context context;
   protected SignatureView signature;

   /**
    * sendSignature receives the Base64 image and the code passed to processImageSign; appendLog
    * receives progress and error text.
    */
   public  interface ItfHandlerActionSignature{
        void sendSignature(String base64, int code);
        void appendLog(String s);
    }
    DataPay dataPay;
    ItfHandlerActionSignature callback;

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setCallback(ItfHandlerActionSignature callback) {
        this.callback = callback;
    }

    public DialogBaseSignature() {
    }


    /**
     * Does nothing when no callback is set.
     */
    void appendLog(String s) {
        if (callback !=null){
            callback.appendLog(s);
        }
    }

    /**
     * Draws the pad into a bitmap at its current laid-out size, scales it, PNG-compresses it and
     * Base64-encodes it. Any exception is logged, and the callback still receives the initial
     * empty string, so a receiver has to handle an empty image.
     */
    private void processImageSign(int winPrint) {
        appendLog("- Process Image signature");
        String encodedImage = "";
        try {
            Utils.LOGI(tag, "size img:w=" + signature.getWidth() + " h=" + signature.getHeight());
            // createBitmap throws when the pad's width or height is 0, for example before layout;
            // the catch below handles that case.
            Bitmap bitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            signature.draw(canvas);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap resized;
            Utils.LOGI(tag, "before resize:w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());
            if (DevicesUtil.isP20L()){
                // P20L: use the configured size when it lies in 140..400, otherwise 140
                int customWidth = (SIGNATURE_WIDTH >= 140 && SIGNATURE_WIDTH <= 400) ? SIGNATURE_WIDTH : 140;
                int customHeight = (SIGNATURE_HEIGHT >= 140 && SIGNATURE_HEIGHT <= 400) ? SIGNATURE_HEIGHT : 140;
                // Example: unset sizes of 0 give 140x140, and a width of 300 with a height of 500
                // gives 300x140.
                resized = Bitmap.createScaledBitmap(bitmap, customWidth, customHeight, true);
            }else {
                // All other devices get 220x220 no matter what size is configured.
                resized = Bitmap.createScaledBitmap(bitmap, 220, 220, true);
            }
            // PNG is lossless, so Android's compressor ignores the quality argument (70 or 100)
            // for this format.
            resized.compress(Bitmap.CompressFormat.PNG, DevicesUtil.isP20L()?70:100, byteArrayOutputStream);
            Utils.LOGI(tag, "after resize:w=" + resized.getWidth() + " h=" + resized.getHeight());
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Utils.LOGI(tag, "size byte image:" + byteArray.length);
            // NO_WRAP keeps the output on one line with no newline characters.
            encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            Utils.LOGI(tag, "size encodedImage:" + encodedImage.length());
        } catch (Exception e) {
            appendLog(" **error signature:" + e.getMessage());
            e.printStackTrace();
        }
        // Runs after a failure as well, with whatever encodedImage holds at that point.
        if (callback !=null){
            callback.sendSignature(encodedImage, winPrint);
        }

    }
    /**
     * Always sends with code 1; without a signature it only shows a toast asking the user to sign,
     * and nothing is sent.
     */
    void attemptSendSignature() {
        if (isSigned) {
            processImageSign(1);
        } else {
            Toast.makeText(context, getString(R.string.PAYMENT_SIGN_INSTRUCTION_2), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Needs vInfo, tvAmount, tvAppLabelPan, tvHolderName and vRoot to be found first; getColor
     * resolves the stored resource ids into colour values.
     */
    public void initViewCustomStyle() {
        if (INFO_BG_COLOR > 0) {
            vInfo.setBackgroundColor(getResources().getColor(INFO_BG_COLOR));
        }
        if (INFO_TEXT_COLOR > 0) {
            tvAmount.setTextColor(getResources().getColor(INFO_TEXT_COLOR));
            tvAppLabelPan.setTextColor(getResources().getColor(INFO_TEXT_COLOR));
            tvHolderName.setTextColor(getResources().getColor(INFO_TEXT_COLOR));
        }
        if (sdkCustom!=null){
            MposIntegrationHelper helper = new MposIntegrationHelper();
            helper.changeBackgroundColor(vRoot,sdkCustom);
            helper.setStatusBarColorIfPossible(dialog,sdkCustom);
        }
    }
    public void setSdkCustom(MposCustom sdkCustom) {
        this.sdkCustom = sdkCustom;
    }
    public void setTITLE_BG_COLOR(int TITLE_BG_COLOR) {
        this.TITLE_BG_COLOR = TITLE_BG_COLOR;
    }

    public void setTITLE_TEXT_COLOR(int TITLE_TEXT_COLOR) {
        this.TITLE_TEXT_COLOR = TITLE_TEXT_COLOR;
    }

    public void setINFO_BG_COLOR(int INFO_BG_COLOR) {
        this.INFO_BG_COLOR = INFO_BG_COLOR;
    }

    public void setINFO_TEXT_COLOR(int INFO_TEXT_COLOR) {
        this.INFO_TEXT_COLOR = INFO_TEXT_COLOR;
    }

    public void setCONTINUE_BG_ICON(int CONTINUE_BG_ICON) {
        this.CONTINUE_BG_ICON = CONTINUE_BG_ICON;
    }

    public void setSIGNATURE_WIDTH(int SIGNATURE_WIDTH) {
        this.SIGNATURE_WIDTH = SIGNATURE_WIDTH;
    }

    public void setSIGNATURE_HEIGHT(int SIGNATURE_HEIGHT) {
        this.SIGNATURE_HEIGHT = SIGNATURE_HEIGHT;
    }
}
