/*
 * Shows a promotion message in a dialog. newInstance packs the title, content, date and image into
 * the arguments bundle. Once the view exists, getData reads them back, setView fills or hides the
 * widgets, and setEvents wires the close, accept and cancel buttons. setView reads the accept
 * button label and the cancel-button flag only once, so setTextButtonOk and hideButtonCancel take
 * effect only when called before the view is created.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.BaseDialogFragmentNew;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class PromotionDialogFragment extends BaseDialogFragmentNew {

    /**
     * getData fills these from the arguments, and each becomes an empty string when its key is
     * absent.
     */
    String title, content, date, image;

    OnPromotionListener onPromotionListener;

    @BindView(R.id.mvt_dialog_fragment_promotion_title)
    MViewTitle mViewTitle;

    @BindView(R.id.tv_dialog_fragment_promotion_date)
    TextView tvDate;

    @BindView(R.id.tv_dialog_fragment_promotion_content)
    TextView tvContent;

    @BindView(R.id.iv_dialog_fragment_promotion_image)
    ImageView ivImage;

    @BindView(R.id.btn_dialog_fragment_promotion_cancel)
    Button btnCancel;

    @BindView(R.id.btn_dialog_fragment_promotion_accept)
    Button btnOk;
    /**
     * An empty value keeps the label from the layout, because setView applies it only when it is
     * non-empty.
     */
    private String titleButtonOk = "";

    private boolean isHideButtonCancel = false;

    /**
     * Needs an arguments bundle, such as the one newInstance sets, and these keys must match the
     * ones written there.
     */
    private void getData() {
        title = getArguments().getString("Title", "");
        content = getArguments().getString("Content", "");
        date = getArguments().getString("Date", "");
        image = getArguments().getString("Image", "");
    }


    /**
     * The values go through the arguments bundle rather than fields, so the framework keeps them
     * with the fragment when it is recreated.
     */
    public static PromotionDialogFragment newInstance(String title, String content, String date, String image) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Content", content);
        bundle.putString("Date", date);
        bundle.putString("Image", image);
        PromotionDialogFragment promotionDialogFragment = new PromotionDialogFragment();
        promotionDialogFragment.setArguments(bundle);
        return promotionDialogFragment;
    }

    private void setEvents() {
        mViewTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's callback runs before the dialog is dismissed, and with no
                // listener set the click does nothing.
                if (onPromotionListener != null) {
                    onPromotionListener.onAcceptClick();
                    getDialog().dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }

    private void setView() {
        // A null or empty title falls back to a fixed default title string.
        if (!TextUtils.isEmpty(title)) {
            mViewTitle.setTitle(title);
        } else {
            mViewTitle.setTitle("Thông báo");
        }
        tvContent.setText(content);
        if (!TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.VISIBLE);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        // With no date, the date view is hidden rather than left showing empty text.
        if (!TextUtils.isEmpty(date)) {
            tvDate.setText(date);
        } else {
            tvDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleButtonOk)) {
            btnOk.setText(titleButtonOk);
        }

        // This only ever hides the button, so by default the cancel button keeps the visibility
        // the layout gives it.
        if (isHideButtonCancel)
            btnCancel.setVisibility(View.GONE);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_promotion, container, false);
        // Binding must happen here, because onViewCreated calls setView and setEvents, which use
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: setView reads the fields getData fills, and setEvents needs the bound
        // views.
        getData();
        setView();
        setEvents();
    }

    public void setOnPromotionListener(OnPromotionListener onPromotionListener) {
        this.onPromotionListener = onPromotionListener;
    }


    /**
     * Has an effect only before the view is created, since a later call does not update the shown
     * button.
     */
    public void setTextButtonOk(String titleButtonOk) {
        this.titleButtonOk = titleButtonOk;
    }

    public void hideButtonCancel() {
        isHideButtonCancel = true;
    }

    public interface OnPromotionListener {
        void onAcceptClick();
    }
}
