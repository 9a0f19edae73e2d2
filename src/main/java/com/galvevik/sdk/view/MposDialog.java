/*
 * A status dialog that shows a title, a description and optional support actions, styled by one of
 * four type codes or by a lite look read from preferences. Its views come from a binding that
 * initView creates once, either on the first setType call or in onCreate. The setters and getters
 * that use the binding therefore only work after one of those calls. Title and type must be set
 * before that first build, because later calls only store the values. Support buttons open an
 * email or a phone call using the hotline and contact email from the SDK customisation, and an
 * optional countdown ticks from a Timer onto a Handler.
 */
package com.galvevik.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvevik.sdk.R;
import com.galvevik.sdk.core.common.UiCustomUtil;
import com.galvevik.sdk.core.model.PrefLibTV;
import com.galvevik.sdk.databinding.DialogMposErrorBinding;
import com.galvevik.sdk.util.MyTextUtils;
import com.galvevik.sdk.util.UtilsSystem;

import java.util.Timer;
import java.util.TimerTask;

public class MposDialog extends Dialog {

    /**
     * Type codes read by initView to pick the header colour, icon and default title; the default
     * type 0 matches none of them.
     */
    public static final int TYPE_DIALOG_INFO = 1;
    public static final int TYPE_DIALOG_SUCCESS = 2;
    public static final int TYPE_DIALOG_WARNING = 3;
    public static final int TYPE_DIALOG_ERROR = 4;
    /**
     * Null until initView runs; every method that touches a view goes through it.
     */
    DialogMposErrorBinding binding;
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds shown by the countdown, decremented once per tick until it goes below zero.
     */
    int timeoutDisableButton = 5;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * dialog, which is where the countdown text is updated.
     */
    Handler handler = new Handler();
    private String desc, title;
    /**
     * Set by the first initView call so the layout is inflated and styled only once.
     */
    private boolean setContentCustom = false;
    private int type = 0;
    private Context context;
    private boolean versionLite = false;
    private String phoneSupport;
    private String emailSupport;

    public MposDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    protected MposDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public MposDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Stops and clears both the Timer and its task, so a repeated call does nothing.
     */
    private void cancelTimeCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void hideViewCountDown() {
        binding.vCountDown.setVisibility(View.GONE);
    }

    /**
     * Builds and styles the content in one pass. The early return makes later calls from setType
     * or onCreate do nothing, so the type and title in effect at the first call decide the look.
     */
    private void initView() {
        if (setContentCustom) {
            return;
        }

        setContentCustom = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lite mode is off when the preference is missing.
        versionLite = PrefLibTV.getInstance(context).get("versionLite", Boolean.class, false);
        binding = DialogMposErrorBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        phoneSupport = UiCustomUtil.getInstance().getSdkCustom().getHotline();
        emailSupport = UiCustomUtil.getInstance().getSdkCustom().getContactEmail();

        // Each support button is hidden when its contact value is empty; otherwise its label
        // embeds the value as HTML text.
        if (TextUtils.isEmpty(phoneSupport)) {
            binding.btnViaPhone.setVisibility(View.GONE);
        } else {
            binding.btnViaPhone.setText(MyTextUtils.setTextHtml(context.getString(R.string.dialog_error_via_contact, phoneSupport)));
        }

        if (TextUtils.isEmpty(emailSupport)) {
            binding.btnViaEmail.setVisibility(View.GONE);
        } else {
            binding.btnViaEmail.setText(MyTextUtils.setTextHtml(context.getString(R.string.dialog_error_via_email, emailSupport)));
        }

        // The spacer between the two support buttons shows only when both are visible; with one or
        // none it is removed.
        binding.vSpaceButtonVia.setVisibility(binding.btnViaPhone.getVisibility() == View.VISIBLE && binding.btnViaEmail.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        binding.btnViaPhone.setOnClickListener(this::onClickView);
        binding.btnViaEmail.setOnClickListener(this::onClickView);

        // Lite mode ignores the type for colours and icon. Only the error type keeps the caller's
        // title; every other type shows the generic notice text. The support row keeps the
        // visibility the layout gives it.
        if (versionLite) {
            binding.bgTop.setBackgroundResource(R.drawable.bg_corner_top_white);
            binding.tvTitleDialogCodeError.setTextColor(Color.BLACK);
            binding.btnClose.setTextColor(ContextCompat.getColor(context, R.color.mp_blue_1));
            binding.btnViaEmail.setTextColor(ContextCompat.getColor(context, R.color.mp_blue_1));
            binding.btnOk.setBackgroundResource(R.drawable.btn_blue_rounded);
            binding.icStatus.setVisibility(View.GONE);
            binding.brBelowError.setVisibility(View.GONE);
            // The description gets the item padding as its start and end margins; the cast expects
            // a FrameLayout parent.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvDesDialogError.getLayoutParams();
            int padding = (int) context.getResources().getDimension(R.dimen.mp_padding_item);
            layoutParams.setMarginStart(padding);
            layoutParams.setMarginEnd(padding);
            binding.tvDesDialogError.setLayoutParams(layoutParams);

            if (type == TYPE_DIALOG_ERROR) {
                binding.tvTitleDialogCodeError.setText(title);
            } else {
                binding.tvTitleDialogCodeError.setText(context.getString(R.string.mp_notice));
            }
        } else {
            // For type 0 or any unknown value no case matches, so the title, header and icon keep
            // their layout defaults.
            switch (type) {
                case TYPE_DIALOG_INFO:
                    binding.tvTitleDialogCodeError.setText(context.getString(R.string.mp_notice));
                    binding.bgTop.setBackgroundResource(R.drawable.bg_corner_top_blue);
                    binding.icStatus.setBackgroundResource(R.drawable.ic_info_white);
                    setVisibleViaPhoneEmail(true);
                    break;

                case TYPE_DIALOG_SUCCESS:
                    binding.tvTitleDialogCodeError.setText(context.getString(R.string.status_successful));
                    binding.bgTop.setBackgroundResource(R.drawable.bg_corner_top_green);
                    binding.icStatus.setBackgroundResource(R.drawable.ic_success_white);
                    // The success type hides the whole support row, unlike the other three types.
                    setVisibleViaPhoneEmail(false);
                    break;

                case TYPE_DIALOG_WARNING:
                    binding.tvTitleDialogCodeError.setText(context.getString(R.string.mp_notice));
                    binding.bgTop.setBackgroundResource(R.drawable.bg_corner_top_orange);
                    binding.icStatus.setBackgroundResource(R.drawable.ic_notice_white);
                    setVisibleViaPhoneEmail(true);
                    break;

                case TYPE_DIALOG_ERROR:
                    binding.tvTitleDialogCodeError.setText(title);
                    binding.bgTop.setBackgroundResource(R.drawable.bg_corner_top_red);
                    binding.icStatus.setBackgroundResource(R.drawable.ic_fail_red);
                    setVisibleViaPhoneEmail(true);
                    break;
            }
        }

        showMerchantInfo();
    }

    /**
     * Builds an error-type dialog whose title includes the code only when it is positive; 0 or -1
     * fall back to the default error title. The title is set before setType because setType runs
     * initView, which reads it. The description is set afterwards because the binding only exists
     * then.
     */
    public static MposDialog newInstance(Context context, int errorCode, String errorDes, String errorAffiliatedURL) {
        MposDialog dialog = new MposDialog(context);
        String titleError = context.getString(R.string.dialog_error_title_default);

        if (errorCode > 0) {
            titleError = context.getString(R.string.mp_dialog_error_title, errorCode);
        }

        dialog.setTitle(titleError);
        dialog.setType(TYPE_DIALOG_ERROR);
        dialog.setDesDialogErrorTop(errorDes);
        return dialog;
    }

    /**
     * Fades out the countdown view and removes it from the layout once the animation ends.
     */
    private void runAnimationFadeOut() {
        Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideViewCountDown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.vCountDown.startAnimation(fadeOut);
    }

    private void showMerchantInfo() {
        // The merchant text is shown only when the stored value is non-empty.
        String info = PrefLibTV.getInstance(context).get("merchant_info", String.class);

        if (TextUtils.isEmpty(info)) {
            binding.tvMerchantInfo.setVisibility(View.GONE);
        } else {
            binding.tvMerchantInfo.setText(info);
        }
    }

    /**
     * Zero is the last step: the text is cleared and the view fades out. Any other value fills the
     * countdown string.
     */
    private void showTimeRemaining(int timeRemaining) {
        if (timeRemaining == 0) {
            runAnimationFadeOut();
            binding.tvCountDown.setText("");
        } else {
            binding.tvCountDown.setText(context.getString(R.string.ALERT_COUNT_DOWN_TIME, String.valueOf(timeRemaining)));
        }
    }

    public Button getBtnOk() {
        return binding.btnOk;
    }

    public TextView getDesDialogError() {
        return binding.tvDesDialogError;
    }

    public TextView getTitleDialogErrorCode() {
        return binding.tvTitleDialogCodeError;
    }

    /**
     * Handles only the two support buttons. The email body carries the user id, the serial number,
     * the dialog title and desc, so desc must be set through setDesc to appear there.
     */
    protected void onClickView(View v) {
        if (v.getId() == R.id.btn_via_email) {
            UtilsSystem.shareViaEmail(
                    context,
                    emailSupport, null,
                    "User: " + PrefLibTV.getUserId(context) + "  SN: " + PrefLibTV.getSerialNumber(context) + "  ErrorCode: " + title + "  Content: " + desc
            );
        } else if (v.getId() == R.id.btn_via_phone) {
            UtilsSystem.callToSupport(phoneSupport, context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the view here only if setType has not already done so.
        initView();
    }

    public void setButtonCloseLabel(String label) {
        binding.btnClose.setText(label);
    }

    public void setDesDialogErrorTop(Spanned value) {
        binding.tvDesDialogError.setText(value);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The cancel button and its spacer are shown or hidden together.
     */
    public void setEnableButtonCancel(boolean enable) {
        if (enable) {
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.vSpaceButton.setVisibility(View.VISIBLE);
        } else {
            binding.btnCancel.setVisibility(View.GONE);
            binding.vSpaceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when enable is true, swapping the single close button for the two-button row;
     * passing false changes nothing.
     */
    public void setEnableTwoButtonBottom(boolean enable) {
        if (enable) {
            binding.btnClose.setVisibility(View.GONE);
            binding.layoutContainTwoButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLabelForButtonCancel(String value) {
        binding.btnCancel.setText(value);
    }

    public void setLabelForButtonOk(String value) {
        binding.btnOk.setText(value);
    }

    public void setOnClickListenerButtonCancel(View.OnClickListener onClickListener) {
        binding.btnCancel.setOnClickListener(onClickListener);
    }

    public void setOnClickListenerButtonOk(View.OnClickListener onClickListener) {
        binding.btnOk.setOnClickListener(onClickListener);
    }

    public void setOnClickListenerDialogClose(View.OnClickListener onClickListener) {
        binding.btnClose.setOnClickListener(onClickListener);
    }

    /**
     * the number of seconds counted down by {@link #startCountDownTime()}
     */
    public void setTimeoutDisableButton(int timeoutDisableButton) {
        this.timeoutDisableButton = timeoutDisableButton;
    }

    /**
     * Overloads the platform's CharSequence setTitle for String arguments and only stores the
     * value. initView puts it in the header for the error type, and onClickView adds it to the
     * email body.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDialogErrorCode(String value) {
        binding.tvTitleDialogCodeError.setText(value);
    }

    /**
     * Triggers the first build, so call it after setTitle. Once the dialog is built, a new type is
     * stored but the styling is not redone.
     */
    public void setType(int type) {
        this.type = type;
        initView();
    }

    public void setVisibleViaPhoneEmail(boolean visible) {
        binding.layoutContainTwoBtnSupport.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ticks start after 300 ms and repeat every second. With the default 5, the text reads 5, 4,
     * 3, 2 and 1; at 0 the view fades out, and the next tick sees -1 and cancels the timer. The
     * decrement happens inside the posted runnable, not on the timer thread.
     */
    public void startCountDownTime() {
        binding.vCountDown.setVisibility(View.VISIBLE);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (timeoutDisableButton < 0) {
                    cancelTimeCountDown();
                } else {
                    handler.post(() -> showTimeRemaining(timeoutDisableButton--));
                }
            }
        };

        timer = new Timer();
        timer.schedule(timerTask, 300, 1000);
    }

    /**
     * Plain-text variant of the Spanned overload; a String argument, such as the one from
     * newInstance, resolves here.
     */
    public void setDesDialogErrorTop(String text) {
        binding.tvDesDialogError.setText(text);
    }
}
