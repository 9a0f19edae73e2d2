/*
 * Shows a popup that cannot be cancelled and warns that the shop's account is expiring. Its text
 * includes a link that fetches renewal instructions in the user's language and shows them in a
 * second alert. The constructor builds the dialog, binds its views and fills in the warning text,
 * and show() attaches the listeners just before displaying it. The popup has two panels: the
 * expiry warning comes first, and the report and update buttons switch to a result or note panel.
 * The report path refreshes shop info, reloads the shop from the local database and compares its
 * expiry date with the one given at construction. The update path lets the user send a renewal
 * note to the server.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.ShopModel;
import vn.valbetia.servicehour.data.local.model.ViewRenewAccountModel;
import vn.valbetia.servicehour.presentation.server_interface.CallRequestUpdateExpriceDateShopService;
import vn.valbetia.servicehour.presentation.server_interface.ViewRenewAccountService;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.RefreshShopInfo;

public class DialogNoticeExpirationDate {
    private Resources res;
    Context context;
    /**
     * Expiry date as known when the dialog was built; the report button compares the refreshed
     * date against it, ignoring case, to decide whether the account was extended.
     */
    private String finalStrDateUseOld;
    private ShopModel shopModel;
    /**
     * The two panels of the popup: llExpriceDate holds the first warning and llNotExtended the
     * result or note view; each handler that touches them shows one and hides the other.
     */
    private LinearLayout llNotExtended, llExpriceDate;
    private Button btnUpdate, btnSendReport;
    private TextView txtMessage_exprice, txtTitleResult;
    private TextView txtMessage, txtTitle;
    private Button btnReport;
    private EditText txtNote;
    private Dialog dialog;
    private ImageView imgClose, imgClose_not_extendeb;
    /**
     * Days left before expiry; a positive value is printed in the warning, and zero or less
     * selects the expired message instead.
     */
    private long dayUse;

    /**
     * Runs initDialog, setControl and setData in that order, because views can be looked up only
     * after the content view is set and setData writes into those views; the listeners wait for
     * show().
     */
    public DialogNoticeExpirationDate(Context context, String finalStrDateUseOld, ShopModel shopModel, long daysUse) {
        this.shopModel = shopModel;
        this.context = context;
        this.finalStrDateUseOld = finalStrDateUseOld;
        res = context.getResources();
        this.dayUse = daysUse;

        initDialog();
        setControl();
        setData();
    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_check_deadline_account);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither a touch outside nor back can cancel the popup, so it closes only through its
        // close icons or the send button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        // This later call replaces the soft-input mode set a few lines above, so the keyboard
        // starts hidden even when the note field is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setControl() {
        btnUpdate = dialog.findViewById(R.id.btnUpdate);
        btnSendReport = dialog.findViewById(R.id.btn_send_request);
        llNotExtended = dialog.findViewById(R.id.layout_not_extended);
        llExpriceDate = dialog.findViewById(R.id.layout_exprice_date);
        txtMessage = dialog.findViewById(R.id.txt_message);
        txtTitleResult = dialog.findViewById(R.id.txt_title_result);
        txtNote = dialog.findViewById(R.id.txt_input_note);
        txtTitle = dialog.findViewById(R.id.txt_title);
        txtMessage_exprice = dialog.findViewById(R.id.txtMessage_exprice);
        imgClose = dialog.findViewById(R.id.img_dismiss);
        imgClose_not_extendeb = dialog.findViewById(R.id.img_dismiss_not_extended);
        btnReport = dialog.findViewById(R.id.btnReport);
    }

    private void setData() {
        txtTitle.setText(res.getString(R.string.dialog_shop_exprice_date_title));
        String daysUse;
        // Example: with dayUse 3 the warning string is formatted with "<font color='blue'>3 " plus
        // the day word and "</font>", which Html.fromHtml renders in blue further down.
        if (dayUse > 0) {
            daysUse = String.format(res.getString(R.string.dialog_shop_exprice_date_warning), "<font color='blue'>" + dayUse + " " + context.getResources().getString(R.string.day) + "</font>");
        } else {
            // Zero or negative days use the expired message; the trailing space keeps it apart
            // from the link text appended after it.
            daysUse = String.format(res.getString(R.string.dialog_shop_exprice_date_day0)) + " ";
        }

        String strTitleRenew = res.getString(R.string.dialog_shop_exprice_date_title_renew_your_account_now);
        SpannableStringBuilder spanTxtWhatsSorcery = new SpannableStringBuilder(strTitleRenew);
        String strTitleSee = res.getString(R.string.dialog_shop_exprice_date_title_see_how_to_renew);
        // The link text is the renew title, a space and the see-how text, and only the see-how
        // part becomes clickable.
        spanTxtWhatsSorcery.append(" " + strTitleSee);

        ClickableSpan clickableSpanWhatsSorcery = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each tap sends a new request; the alert is built only in success, and on failure
                // nothing is shown.
                ViewRenewAccountService viewRenewAccountService = new ViewRenewAccountService();
                viewRenewAccountService.setCallback(new Callback<ViewRenewAccountModel>() {
                    @Override
                    public void success(ViewRenewAccountModel o, Response response) {
                        String title = "";
                        String content = "";
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);

                        // The stored language code picks which localized block of the response
                        // gives the title and content; a code not listed uses the default block.
                        String lang = SharedPreferenceManage.getInstance().getString("vn.mobitouch.setting.LANGUAGE_CODE");
                        switch (lang){
                            case "vi":
                                if(o.getVi() != null){
                                    title += "" + o.getVi().getTitle();
                                    content += "" + o.getVi().getContent();
                                }
                                break;
                            case "en":
                                if(o.getEn() != null){
                                    title += "" + o.getEn().getTitle();
                                    content += "" + o.getEn().getContent();
                                }
                                break;
                            case "ja":
                                if(o.getJa() != null){
                                    title += "" + o.getJa().getTitle();
                                    content += "" + o.getJa().getContent();
                                }
                                break;
                            case "zh":
                                if(o.getZh() != null){
                                    title += "" + o.getZh().getTitle();
                                    content += "" + o.getZh().getContent();
                                }
                                break;
                            case "zh-rCN":
                                if(o.getZhrCN() != null){
                                    title += "" + o.getZhrCN().getTitle();
                                    content += "" + o.getZhrCN().getContent();
                                }
                                break;
                            default:
                                if(o.getDef() != null){
                                    title += "" + o.getDef().getTitle();
                                    content += "" + o.getDef().getContent();
                                }
                                break;
                        }

                        // Fall back to the default text when the localized one is missing
                        if((TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) && o.getDef() != null){
                            title = "" + o.getDef().getTitle();
                            content = "" + o.getDef().getContent();
                        }

                        builder.setTitle(title);
                        builder.setMessage(content);
                        builder.setPositiveButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Here dialog is the alert's own interface, so only the
                                // instructions alert closes and the expiry popup beneath stays
                                // open.
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                viewRenewAccountService.sync(0);
            }
        };

        // The span runs from the total length minus the see-how length up to the end; for example
        // a 20-character title, a space and a 10-character see-how text give the range 21 to 31.
        spanTxtWhatsSorcery.setSpan(clickableSpanWhatsSorcery, spanTxtWhatsSorcery.length() - strTitleSee.length(), spanTxtWhatsSorcery.length(), 0);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The rendered warning is set first and the link text appended after it, so the link sits
        // at the end of the message.
        txtMessage.setText(Html.fromHtml(daysUse), TextView.BufferType.SPANNABLE);
        txtMessage.append(spanTxtWhatsSorcery);
    }

    @SuppressLint("SetTextI18n")
    private void setEvent() {
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes shop info; only a result equal to "success", ignoring case, changes
                // the popup, and any other result leaves it as it is.
                RefreshShopInfo info = new RefreshShopInfo(context);
                info.setOnButtonDialogRefreshShopInfoClickListener(new RefreshShopInfo.OnButtonDialogRefreshShopInfoClickListener() {
                    @Override
                    public void onButtonRefreshShopInfoClickedListener() {
                    }
                });
                info.refresh();
                info.setOnMessageResult(new RefreshShopInfo.OnMessageResult() {
                    @Override
                    public void onMessageResult(String result) {
                        if (result.equalsIgnoreCase("success")) {
                            String shopId = SharedPreferenceManage.getInstance().getStringReturnNull("vn.mobitouch.login", "vn.mobitouch.login.shop_id");
                            // With no stored shop id the popup stays unchanged.
                            if (shopId != null) {
                                ShopModel table = WorkWithDb.getInstance().getShop(shopId);
                                String newDateExprice = table.getShop_expire_date();
                                // A changed expiry date means the renewal went through, so the
                                // success title and the new date are shown; an unchanged date
                                // shows the fail title and the contact text stored in preferences.
                                if (!finalStrDateUseOld.equalsIgnoreCase(newDateExprice)) {
                                    llExpriceDate.setVisibility(View.GONE);
                                    llNotExtended.setVisibility(View.VISIBLE);

                                    // Both outcomes hide the note field and the send button,
                                    // leaving only the result message.
                                    txtNote.setVisibility(View.GONE);
                                    txtMessage_exprice.setVisibility(View.VISIBLE);
                                    btnSendReport.setVisibility(View.GONE);
                                    txtTitleResult.setText(res.getString(R.string.dialog_shop_exprice_date_title_result_success));
                                    txtMessage_exprice.setText(res.getString(R.string.dialog_shop_exprice_date_message_success) + " " + newDateExprice);
                                } else {
                                    txtTitleResult.setText(res.getString(R.string.dialog_shop_exprice_date_title_result_fail));
                                    llExpriceDate.setVisibility(View.GONE);
                                    llNotExtended.setVisibility(View.VISIBLE);
                                    txtNote.setVisibility(View.GONE);
                                    txtMessage_exprice.setVisibility(View.VISIBLE);
                                    btnSendReport.setVisibility(View.GONE);
                                    txtMessage_exprice.setText(res.getString(R.string.dialog_shop_exprice_date_message_report) + " " + SharedPreferenceManage.getInstance().getString("vn.valbetia.servicehour.expire.contact"));
                                }
                            }
                        }
                    }
                });
            }
        });

        imgClose_not_extendeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After dismissing, the panels go back to their first state so the popup starts
                // from the expiry warning if it is shown again.
                dialog.dismiss();
                llExpriceDate.setVisibility(View.VISIBLE);
                llNotExtended.setVisibility(View.GONE);
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                llExpriceDate.setVisibility(View.GONE);
                llNotExtended.setVisibility(View.VISIBLE);

                // Switches to note mode: the note is prefilled with the shop name followed by the
                // renewed text, and the send button replaces the result message.
                txtNote.setVisibility(View.VISIBLE);
                txtTitleResult.setText(res.getString(R.string.dialog_shop_exprice_date_title_result_note));
                txtNote.setText(shopModel.getName() + " " + res.getString(R.string.has_renewed));
                txtMessage_exprice.setVisibility(View.GONE);
                btnSendReport.setVisibility(View.VISIBLE);
            }
        });

        btnSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the token, the shop id and the note text; both callbacks are empty, so the
                // user is not told the outcome.
                String token = GetDataToCommunicate.returnToken(context);
                String textNote = "" + txtNote.getText();

                CallRequestUpdateExpriceDateShopService callRequestUpdateExpriceDateShopService = new CallRequestUpdateExpriceDateShopService();
                callRequestUpdateExpriceDateShopService.setCallback(new Callback<String>() {
                    @Override
                    public void success(String aVoid, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                callRequestUpdateExpriceDateShopService.sync(token, shopModel.getShopId(), textNote);

                // The popup closes as soon as the request starts, without waiting for a response.
                dialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // Listeners are attached here, right before the dialog appears, rather than in the
        // constructor.
        setEvent();
        dialog.show();
    }
}
