/*
 * Shows one promotion without details as a list row: name, optional description, an optional
 * minimum amount, a date range, optional time and weekday conditions, and an apply checkbox. The
 * checkbox listener is set once, in the constructor, and writes into whichever PromotionModel was
 * most recently bound. onBind must therefore store the model before it sets the checkbox state.
 */
package vn.valbetia.servicehour.presentation.view.activity.promotion.viewholder_promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.promotion.PromotionModel;
import vn.valbetia.servicehour.presentation.view.activity.promotion.model.PromotionModelView;
import vn.valbetia.servicehour.task.GenFeatureInProduct;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;

public class PromotionViewHolder extends RecyclerView.ViewHolder implements IPromotionViewHolder {
    private Context mContext;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvConditionValue)
    TextView tvConditionValue;
    @BindView(R.id.viewCondition)
    View viewCondition;
    @BindView(R.id.cbSelectApply)
    CheckBox cbSelectApply;
    @BindView(R.id.tvConditionDate)
    TextView tvConditionDate;
    @BindView(R.id.viewConditionByTime)
    View viewConditionByTime;
    @BindView(R.id.tvConditionTime)
    TextView tvConditionTime;
    @BindView(R.id.tvDayOfWeeks)
    TextView tvDayOfWeeks;

    /**
     * Model of the current binding; the checkbox listener reads it, so it changes on every onBind.
     */
    PromotionModel mPromotionModel;

    OnClickItemPromotionListener mListener;

    public PromotionViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        ButterKnife.bind(this, itemView);
        // This one listener serves every binding of this holder, because it reads mPromotionModel
        // at click time rather than keeping the model of one bind.
        cbSelectApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPromotionModel.setIsApply(b == true ? 1 : 0);
            }
        });
    }

    public static PromotionViewHolder getCallingViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_promotion, parent, false);
        PromotionViewHolder viewHolder = new PromotionViewHolder(itemView, context);
        return viewHolder;
    }

    @Override
    public void onBind(Object obj) {
        PromotionModelView promotionModelView = (PromotionModelView) obj;
        PromotionModel promotionModel = promotionModelView.getPromotionModel();
        // Stored before setChecked at the end of onBind, so the callback fired by setChecked
        // writes into this model and not into the previously bound one.
        this.mPromotionModel = promotionModel;
        tvName.setText(promotionModelView.getPromotionModel().getPromotionName());
        if (TextUtils.isEmpty(promotionModel.getPromotionDesc())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(promotionModel.getPromotionDesc());
        }
        // A condition flag of 1 shows the amount, formatted as currency from the settings; any
        // other value hides the row.
        if (promotionModelView.getPromotionModel().getConditionFlag() == 1) {
            viewCondition.setVisibility(View.VISIBLE);
            tvConditionValue.setText("" + GetDataToCommunicate.getFormatCurrencyBySetting().format(promotionModelView.getPromotionModel().getConditionDtail()));
        } else {
            viewCondition.setVisibility(View.GONE);
        }

        String startDate = StringDateFormat.convertFormatDateBySettingWithoutYear(mContext, promotionModel.getStartDate());
        String endDate = StringDateFormat.convertFormatDateBySettingWithoutYear(mContext, promotionModel.getEndDate());
        // Same date formatting as the detailed row, but joined with " - " instead of " ~ ".
        tvConditionDate.setText(startDate + " - " + endDate);

        if (promotionModel.getIsTime() == 1) {
            viewConditionByTime.setVisibility(View.VISIBLE);
            tvConditionTime.setText(promotionModel.getStartTime() + " - " + promotionModel.getToTime());
        } else {
            viewConditionByTime.setVisibility(View.GONE);
        }
        if (promotionModel.getIsWeekdays() == 1) {
            tvDayOfWeeks.setVisibility(View.VISIBLE);
            tvDayOfWeeks.setText(GenFeatureInProduct.getStrDayOfWeeksByPromotion(promotionModel));
        } else {
            tvDayOfWeeks.setVisibility(View.GONE);
        }

        // The static edit flag on PromotionModelView decides for every row whether the checkbox
        // can be seen.
        if (!PromotionModelView.isIsShowEditList()) {
            cbSelectApply.setVisibility(View.GONE);
        } else {
            cbSelectApply.setVisibility(View.VISIBLE);
        }


        // Setting the checkbox fires the listener, which writes back the isApply value it was just
        // read from, e.g. 1 stays 1.
        cbSelectApply.setChecked(promotionModel.getIsApply() == 1 ? true : false);
    }

    @Override
    public void setOnClickListener(OnClickItemPromotionListener mListener) {
        this.mListener = mListener;

    }


}
