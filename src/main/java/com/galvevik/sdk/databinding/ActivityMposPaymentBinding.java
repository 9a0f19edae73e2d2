/*
 * Wraps one inflated activity_mpos_payment layout in an object whose final fields hold typed
 * references to its child views, so callers reach them without repeated lookups. Callers either
 * use the two inflate methods, which both end in bind, or pass an already inflated tree straight
 * to bind. bind looks up each required id in a fixed order, casts the result to the field's type
 * and hands every reference to the private constructor in one call. If an id is absent, bind stops
 * at that first gap and throws a NullPointerException naming the resource, so a partly filled
 * binding is never returned.
 */
package com.galvevik.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galvevik.sdk.R;

/**
 * Instances cannot change after construction: every field is final and set once by the
 * constructor, and the only way to obtain one is through bind, directly or via inflate. The
 * binding holds no state beyond these view references and changes no view itself.
 */
public final class ActivityMposPaymentBinding implements ViewBinding {
    /**
     * Outer view of the layout, returned by getRoot. bind passes the same object here and as
     * vRoot, so the two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind requires both barriers just like the visible views, so removing either id from the
     * layout makes bind throw.
     */
    @NonNull
    public final Barrier brr1;

    @NonNull
    public final Barrier brr2;

    @NonNull
    public final ImageView icBackLite;

    @NonNull
    public final AppCompatImageView iconStatusConnect;

    @NonNull
    public final AppCompatImageView imvBluetooth;

    @NonNull
    public final ImageView imvReaderInputPin;

    @NonNull
    public final AppCompatTextView insertCardBtnCancel;

    @NonNull
    public final AppCompatImageView insertCardImgAcceptPayment;

    @NonNull
    public final AppCompatTextView insertCardLabelBankPayment;

    @NonNull
    public final AppCompatTextView insertCardLabelGuideSwipeCard;

    @NonNull
    public final AppCompatTextView insertCardLabelGuideSwipeCard1;

    @NonNull
    public final AppCompatTextView insertCardLabelGuideSwipeCard2;

    @NonNull
    public final AppCompatTextView insertCardLabelGuideSwipeCard3;

    /**
     * Held as a plain View. bind applies no cast for this id, so the layout may declare any view
     * type here; only the id's absence makes bind fail.
     */
    @NonNull
    public final View insertCardSpace;

    @NonNull
    public final AppCompatTextView insertCardTvAmountPayTitleAtm;

    @NonNull
    public final AppCompatTextView insertCardTvAmountPayTitleInter;

    @NonNull
    public final AppCompatTextView insertCardTvBillCode;

    @NonNull
    public final AppCompatTextView insertCardTvCurrency;

    @NonNull
    public final AppCompatTextView insertCardTvOpenDevice;

    @NonNull
    public final LinearLayout layoutGuide;

    @NonNull
    public final ProgressBar pgbProcess;

    @NonNull
    public final ProgressBar progressBluetooth;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * This TextSwitcher is separate from tvStage, and bind requires both ids to exist.
     */
    @NonNull
    public final TextSwitcher tsStage;

    @NonNull
    public final AppCompatTextView tvAmountAtm;

    @NonNull
    public final AppCompatTextView tvAmountInter;

    @NonNull
    public final AppCompatTextView tvAmountPay;

    @NonNull
    public final TextView tvDetailProgress;

    @NonNull
    public final AppCompatTextView tvDeviceNameConnect;

    @NonNull
    public final TextView tvGuideCustomerPin;

    @NonNull
    public final TextView tvGuidePin;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final AppCompatTextView tvReconnectReader;

    @NonNull
    public final TextView tvStage;

    @NonNull
    public final AppCompatTextView tvStatusConnect;

    @NonNull
    public final TextView tvTimePin;

    @NonNull
    public final TextView tvTitleTimeRemaining;

    @NonNull
    public final LinearLayout vAnim;

    /**
     * Plain View like insertCardSpace: bind checks only that the id exists, not its type.
     */
    @NonNull
    public final View vBgAmount;

    /**
     * Typed as TextView, so the layout element with this id must be a TextView or a subclass. Any
     * other type makes bind fail with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TextView vBottomCenterHori;

    @NonNull
    public final NestedScrollView vDetailPayment;

    @NonNull
    public final ConstraintLayout vProgress;

    /**
     * Not looked up by id: bind casts the root itself, so this is the same object as rootView and
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout vRoot;

    @NonNull
    public final Toolbar vToolbar;

    /**
     * Private, so bind is the only caller, and it checks nothing because bind has already rejected
     * nulls. The parameter order must match the argument order in bind exactly: many parameters
     * share a type, so a swapped pair would still compile but bind the wrong views.
     */
    private ActivityMposPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier brr1,
            @NonNull Barrier brr2, @NonNull ImageView icBackLite,
            @NonNull AppCompatImageView iconStatusConnect, @NonNull AppCompatImageView imvBluetooth,
            @NonNull ImageView imvReaderInputPin, @NonNull AppCompatTextView insertCardBtnCancel,
            @NonNull AppCompatImageView insertCardImgAcceptPayment,
            @NonNull AppCompatTextView insertCardLabelBankPayment,
            @NonNull AppCompatTextView insertCardLabelGuideSwipeCard,
            @NonNull AppCompatTextView insertCardLabelGuideSwipeCard1,
            @NonNull AppCompatTextView insertCardLabelGuideSwipeCard2,
            @NonNull AppCompatTextView insertCardLabelGuideSwipeCard3, @NonNull View insertCardSpace,
            @NonNull AppCompatTextView insertCardTvAmountPayTitleAtm,
            @NonNull AppCompatTextView insertCardTvAmountPayTitleInter,
            @NonNull AppCompatTextView insertCardTvBillCode,
            @NonNull AppCompatTextView insertCardTvCurrency,
            @NonNull AppCompatTextView insertCardTvOpenDevice, @NonNull LinearLayout layoutGuide,
            @NonNull ProgressBar pgbProcess, @NonNull ProgressBar progressBluetooth,
            @NonNull TextView toolbarTitle, @NonNull TextSwitcher tsStage,
            @NonNull AppCompatTextView tvAmountAtm, @NonNull AppCompatTextView tvAmountInter,
            @NonNull AppCompatTextView tvAmountPay, @NonNull TextView tvDetailProgress,
            @NonNull AppCompatTextView tvDeviceNameConnect, @NonNull TextView tvGuideCustomerPin,
            @NonNull TextView tvGuidePin, @NonNull TextView tvPercent,
            @NonNull AppCompatTextView tvReconnectReader, @NonNull TextView tvStage,
            @NonNull AppCompatTextView tvStatusConnect, @NonNull TextView tvTimePin,
            @NonNull TextView tvTitleTimeRemaining, @NonNull LinearLayout vAnim,
            @NonNull View vBgAmount, @NonNull TextView vBottomCenterHori,
            @NonNull NestedScrollView vDetailPayment, @NonNull ConstraintLayout vProgress,
            @NonNull ConstraintLayout vRoot, @NonNull Toolbar vToolbar) {
        // Plain assignments only. No view is modified and no listener is added, so building a
        // binding has no visible effect on the screen.
        this.rootView = rootView;
        this.brr1 = brr1;
        this.brr2 = brr2;
        this.icBackLite = icBackLite;
        this.iconStatusConnect = iconStatusConnect;
        this.imvBluetooth = imvBluetooth;
        this.imvReaderInputPin = imvReaderInputPin;
        this.insertCardBtnCancel = insertCardBtnCancel;
        this.insertCardImgAcceptPayment = insertCardImgAcceptPayment;
        this.insertCardLabelBankPayment = insertCardLabelBankPayment;
        this.insertCardLabelGuideSwipeCard = insertCardLabelGuideSwipeCard;
        this.insertCardLabelGuideSwipeCard1 = insertCardLabelGuideSwipeCard1;
        this.insertCardLabelGuideSwipeCard2 = insertCardLabelGuideSwipeCard2;
        this.insertCardLabelGuideSwipeCard3 = insertCardLabelGuideSwipeCard3;
        this.insertCardSpace = insertCardSpace;
        this.insertCardTvAmountPayTitleAtm = insertCardTvAmountPayTitleAtm;
        this.insertCardTvAmountPayTitleInter = insertCardTvAmountPayTitleInter;
        this.insertCardTvBillCode = insertCardTvBillCode;
        this.insertCardTvCurrency = insertCardTvCurrency;
        this.insertCardTvOpenDevice = insertCardTvOpenDevice;
        this.layoutGuide = layoutGuide;
        this.pgbProcess = pgbProcess;
        this.progressBluetooth = progressBluetooth;
        this.toolbarTitle = toolbarTitle;
        this.tsStage = tsStage;
        this.tvAmountAtm = tvAmountAtm;
        this.tvAmountInter = tvAmountInter;
        this.tvAmountPay = tvAmountPay;
        this.tvDetailProgress = tvDetailProgress;
        this.tvDeviceNameConnect = tvDeviceNameConnect;
        this.tvGuideCustomerPin = tvGuideCustomerPin;
        this.tvGuidePin = tvGuidePin;
        this.tvPercent = tvPercent;
        this.tvReconnectReader = tvReconnectReader;
        this.tvStage = tvStage;
        this.tvStatusConnect = tvStatusConnect;
        this.tvTimePin = tvTimePin;
        this.tvTitleTimeRemaining = tvTitleTimeRemaining;
        this.vAnim = vAnim;
        this.vBgAmount = vBgAmount;
        this.vBottomCenterHori = vBottomCenterHori;
        this.vDetailPayment = vDetailPayment;
        this.vProgress = vProgress;
        this.vRoot = vRoot;
        this.vToolbar = vToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout, which the cast in bind
        // guarantees.
        return rootView;
    }

    @NonNull
    public static ActivityMposPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so this path never reaches
        // addView. With no parent, the root element's layout_ attributes get no LayoutParams
        // generated for them, and the caller must supply sizing when attaching the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMposPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. Passing
        // parent still lets LayoutParams be generated from it, and inflate then returns the layout
        // root rather than the parent. bind needs the layout root as its argument.
        View root = inflater.inflate(R.layout.activity_mpos_payment, parent, false);
        // Attaching is done by hand after inflation. A null parent with attachToParent true fails
        // here with a NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a lookup fails, the inflated tree is already
        // inside parent when the exception propagates.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout containing every required id, not
     * only one produced by inflate. findViewById searches the root and its descendants, so if an
     * id appears twice, the first match found in that search is taken.
     */
    @NonNull
    public static ActivityMposPaymentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out
        // with its id left in "id" for the error message.
        int id;
        // The labeled block lets each failed check jump to the error path below with a single
        // break, skipping the constructor call. The block otherwise ends in return, so code after
        // it runs only after such a break.
        missingId: {
            // Each step writes the id first and then looks it up, so at a break id names exactly
            // the view that was being checked.
            id = R.id.brr_1;
            // The cast runs before the null check. findViewById returns null for a missing id and
            // casting null succeeds, so an absent view reaches the null check, while a view of the
            // wrong type throws ClassCastException right at the cast.
            Barrier brr1 = (Barrier) rootView.findViewById(id);
            if (brr1 == null) {
                break missingId;
            }

            id = R.id.brr_2;
            Barrier brr2 = (Barrier) rootView.findViewById(id);
            if (brr2 == null) {
                break missingId;
            }

            id = R.id.ic_back_lite;
            ImageView icBackLite = (ImageView) rootView.findViewById(id);
            if (icBackLite == null) {
                break missingId;
            }

            id = R.id.icon_status_connect;
            AppCompatImageView iconStatusConnect = (AppCompatImageView) rootView.findViewById(id);
            if (iconStatusConnect == null) {
                break missingId;
            }

            id = R.id.imv_bluetooth;
            AppCompatImageView imvBluetooth = (AppCompatImageView) rootView.findViewById(id);
            if (imvBluetooth == null) {
                break missingId;
            }

            id = R.id.imv_reader_input_pin;
            ImageView imvReaderInputPin = (ImageView) rootView.findViewById(id);
            if (imvReaderInputPin == null) {
                break missingId;
            }

            id = R.id.insert_card_btn_cancel;
            AppCompatTextView insertCardBtnCancel = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardBtnCancel == null) {
                break missingId;
            }

            id = R.id.insert_card_img_accept_payment;
            AppCompatImageView insertCardImgAcceptPayment = (AppCompatImageView) rootView.findViewById(id);
            if (insertCardImgAcceptPayment == null) {
                break missingId;
            }

            id = R.id.insert_card_label_bank_payment;
            AppCompatTextView insertCardLabelBankPayment = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardLabelBankPayment == null) {
                break missingId;
            }

            id = R.id.insert_card_label_guide_swipe_card;
            AppCompatTextView insertCardLabelGuideSwipeCard = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardLabelGuideSwipeCard == null) {
                break missingId;
            }

            id = R.id.insert_card_label_guide_swipe_card_1;
            AppCompatTextView insertCardLabelGuideSwipeCard1 = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardLabelGuideSwipeCard1 == null) {
                break missingId;
            }

            id = R.id.insert_card_label_guide_swipe_card_2;
            AppCompatTextView insertCardLabelGuideSwipeCard2 = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardLabelGuideSwipeCard2 == null) {
                break missingId;
            }

            id = R.id.insert_card_label_guide_swipe_card_3;
            AppCompatTextView insertCardLabelGuideSwipeCard3 = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardLabelGuideSwipeCard3 == null) {
                break missingId;
            }

            id = R.id.insert_card_space;
            // No cast here, so a view of any type with this id is accepted; only absence is
            // checked.
            View insertCardSpace = rootView.findViewById(id);
            if (insertCardSpace == null) {
                break missingId;
            }

            id = R.id.insert_card_tv_amount_pay_title_atm;
            AppCompatTextView insertCardTvAmountPayTitleAtm = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardTvAmountPayTitleAtm == null) {
                break missingId;
            }

            id = R.id.insert_card_tv_amount_pay_title_inter;
            AppCompatTextView insertCardTvAmountPayTitleInter = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardTvAmountPayTitleInter == null) {
                break missingId;
            }

            id = R.id.insert_card_tv_bill_code;
            AppCompatTextView insertCardTvBillCode = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardTvBillCode == null) {
                break missingId;
            }

            id = R.id.insert_card_tv_currency;
            AppCompatTextView insertCardTvCurrency = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardTvCurrency == null) {
                break missingId;
            }

            id = R.id.insert_card_tv_open_device;
            AppCompatTextView insertCardTvOpenDevice = (AppCompatTextView) rootView.findViewById(id);
            if (insertCardTvOpenDevice == null) {
                break missingId;
            }

            id = R.id.layout_guide;
            LinearLayout layoutGuide = (LinearLayout) rootView.findViewById(id);
            if (layoutGuide == null) {
                break missingId;
            }

            id = R.id.pgb_process;
            ProgressBar pgbProcess = (ProgressBar) rootView.findViewById(id);
            if (pgbProcess == null) {
                break missingId;
            }

            id = R.id.progress_bluetooth;
            ProgressBar progressBluetooth = (ProgressBar) rootView.findViewById(id);
            if (progressBluetooth == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // A TextSwitcher is required by type like the other views, so an element with ts_stage
            // of another view class would fail at this cast.
            id = R.id.ts_stage;
            TextSwitcher tsStage = (TextSwitcher) rootView.findViewById(id);
            if (tsStage == null) {
                break missingId;
            }

            id = R.id.tv_amount_atm;
            AppCompatTextView tvAmountAtm = (AppCompatTextView) rootView.findViewById(id);
            if (tvAmountAtm == null) {
                break missingId;
            }

            id = R.id.tv_amount_inter;
            AppCompatTextView tvAmountInter = (AppCompatTextView) rootView.findViewById(id);
            if (tvAmountInter == null) {
                break missingId;
            }

            id = R.id.tv_amount_pay;
            AppCompatTextView tvAmountPay = (AppCompatTextView) rootView.findViewById(id);
            if (tvAmountPay == null) {
                break missingId;
            }

            id = R.id.tv_detail_progress;
            TextView tvDetailProgress = (TextView) rootView.findViewById(id);
            if (tvDetailProgress == null) {
                break missingId;
            }

            id = R.id.tv_device_name_connect;
            AppCompatTextView tvDeviceNameConnect = (AppCompatTextView) rootView.findViewById(id);
            if (tvDeviceNameConnect == null) {
                break missingId;
            }

            id = R.id.tv_guide_customer_pin;
            TextView tvGuideCustomerPin = (TextView) rootView.findViewById(id);
            if (tvGuideCustomerPin == null) {
                break missingId;
            }

            id = R.id.tv_guide_pin;
            TextView tvGuidePin = (TextView) rootView.findViewById(id);
            if (tvGuidePin == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = (TextView) rootView.findViewById(id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tv_reconnect_reader;
            AppCompatTextView tvReconnectReader = (AppCompatTextView) rootView.findViewById(id);
            if (tvReconnectReader == null) {
                break missingId;
            }

            id = R.id.tv_stage;
            TextView tvStage = (TextView) rootView.findViewById(id);
            if (tvStage == null) {
                break missingId;
            }

            id = R.id.tv_status_connect;
            AppCompatTextView tvStatusConnect = (AppCompatTextView) rootView.findViewById(id);
            if (tvStatusConnect == null) {
                break missingId;
            }

            id = R.id.tv_time_pin;
            TextView tvTimePin = (TextView) rootView.findViewById(id);
            if (tvTimePin == null) {
                break missingId;
            }

            id = R.id.tv_title_time_remaining;
            TextView tvTitleTimeRemaining = (TextView) rootView.findViewById(id);
            if (tvTitleTimeRemaining == null) {
                break missingId;
            }

            id = R.id.v_anim;
            LinearLayout vAnim = (LinearLayout) rootView.findViewById(id);
            if (vAnim == null) {
                break missingId;
            }

            id = R.id.v_bg_amount;
            View vBgAmount = rootView.findViewById(id);
            if (vBgAmount == null) {
                break missingId;
            }

            id = R.id.v_bottom_center_hori;
            TextView vBottomCenterHori = (TextView) rootView.findViewById(id);
            if (vBottomCenterHori == null) {
                break missingId;
            }

            id = R.id.v_detail_payment;
            NestedScrollView vDetailPayment = (NestedScrollView) rootView.findViewById(id);
            if (vDetailPayment == null) {
                break missingId;
            }

            id = R.id.v_progress;
            ConstraintLayout vProgress = (ConstraintLayout) rootView.findViewById(id);
            if (vProgress == null) {
                break missingId;
            }

            // The root becomes vRoot without a lookup or null check, and id is not updated. A root
            // that is not a ConstraintLayout therefore throws ClassCastException here instead of
            // reporting an id.
            ConstraintLayout vRoot = (ConstraintLayout) rootView;

            // The order of checks decides which id is reported when several are absent. For
            // example, if both tv_percent and v_toolbar are missing, the tv_percent check breaks
            // first and only tv_percent is named.
            id = R.id.v_toolbar;
            Toolbar vToolbar = (Toolbar) rootView.findViewById(id);
            if (vToolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is passed twice, once as the root
            // and once as vRoot, and the arguments must follow the constructor's parameter order.
            return new ActivityMposPaymentBinding((ConstraintLayout) rootView, brr1, brr2, icBackLite,
                    iconStatusConnect, imvBluetooth, imvReaderInputPin, insertCardBtnCancel,
                    insertCardImgAcceptPayment, insertCardLabelBankPayment,
                    insertCardLabelGuideSwipeCard, insertCardLabelGuideSwipeCard1,
                    insertCardLabelGuideSwipeCard2, insertCardLabelGuideSwipeCard3,
                    insertCardSpace, insertCardTvAmountPayTitleAtm, insertCardTvAmountPayTitleInter,
                    insertCardTvBillCode, insertCardTvCurrency, insertCardTvOpenDevice, layoutGuide,
                    pgbProcess, progressBluetooth, toolbarTitle, tsStage, tvAmountAtm, tvAmountInter,
                    tvAmountPay, tvDetailProgress, tvDeviceNameConnect, tvGuideCustomerPin,
                    tvGuidePin, tvPercent, tvReconnectReader, tvStage, tvStatusConnect, tvTimePin,
                    tvTitleTimeRemaining, vAnim, vBgAmount, vBottomCenterHori, vDetailPayment,
                    vProgress, vRoot, vToolbar);
        }
        // id still holds the value assigned just before the break, which is the first missing
        // view. getResourceName turns it into a package:type/entry string, for a missing
        // tv_percent one ending in id/tv_percent. If the number were not a known resource, this
        // call would itself throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the NonNull contract of bind and both inflate methods, so callers
        // never receive a binding with an absent field; the message carries the resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
