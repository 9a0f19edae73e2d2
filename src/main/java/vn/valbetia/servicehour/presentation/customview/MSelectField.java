/*
 * A compound row that inflates a title, a content text, an icon and a separator line into this
 * LinearLayout, and reports taps on one inner area through a callback. Every constructor first
 * builds the children in initView. Constructors that receive XML attributes then run setAtribute,
 * which reads title, content, bold flag, icon and line visibility, and content colour. It applies
 * them through the same public setters callers use later. Those setters only work after initView
 * has found the child views.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.StyleableAttrs;

public class MSelectField extends LinearLayout {
    private TextView                 tvTitle;
    private TextView                 tvContent;
    private ImageView   ivIcon;
    private LinearLayout             lnlEventArea;
    private MLineSpace mLineSpace;
    /**
     * Only one listener is held. Setting another replaces it, and setting null stops the
     * callbacks.
     */
    private SelectFieldListener mListener;
    /**
     * These hold the last values read from XML. The setters write straight to the views and do not
     * update them.
     */
    String               title,content;

    public interface SelectFieldListener {
        void onContentClickListener();
    }

    public MSelectField(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false returns the inflated root itself, so its children can
        // be looked up before addView attaches it as this layout's child.
        View          view     = inflater.inflate(R.layout.layout_select_field, this, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_layout_select_field_title);
        tvContent = (TextView) view.findViewById(R.id.tv_layout_select_field_content);
        ivIcon = (ImageView) view.findViewById(R.id.iv_layout_select_field_icon);
        mLineSpace = (MLineSpace) view.findViewById(R.id.line_space);
        lnlEventArea = (LinearLayout) view.findViewById(R.id.lnl_layout_select_field_event_area);
        addView(view);

        setEvent();
    }

    private void setEvent(){
        lnlEventArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, a tap made before setEventListener would crash. With it, the
                // tap is simply ignored.
                if (mListener != null) {
                    mListener.onContentClickListener();
                }
            }
        });
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws NullPointerException when unboxed.
     * The same holds for the two visibility methods below.
     */
    public void isContentBold(Boolean isBold){
        if(isBold){
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        else{
            tvContent.setTypeface(Typeface.DEFAULT);
        }
    }

    public void isShowIcon(Boolean isShow){
        if(isShow){
            ivIcon.setVisibility(VISIBLE);
        }
        else{
            ivIcon.setVisibility(GONE);
        }
    }

    public void isShowLine(Boolean isShow){
        if(isShow){
            mLineSpace.setVisibility(VISIBLE);
        }
        else{
            mLineSpace.setVisibility(GONE);
        }
    }

    public void setAtribute(AttributeSet attrs){
        title = "";
        content = "";
        boolean isBold;
        boolean isShowLine;
        boolean isShowIcon;
        int colorContent;

        // The default style attribute and resource are both 0, so only the XML attributes and the
        // theme supply values. With null attrs, every read falls back to its default.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.Styleable.MSelectField,
                0, 0);
        try {
            // These indices are positions in the StyleableAttrs.Styleable.MSelectField array and
            // must follow that array's order. A missing string comes back null, which TextView
            // shows as empty text.
            title = ta.getString(5);
            content = ta.getString(3);
            isBold = ta.getBoolean(0, false);
            isShowLine = ta.getBoolean(2, true);
            isShowIcon = ta.getBoolean(1, true);
            colorContent = ta.getInteger(4, getContext().getResources().getColor(R.color.gray));
        }
        finally {
            // Recycling in finally returns the array even if a read throws. The values are applied
            // only afterwards, so the array is never touched after recycle.
            ta.recycle();
        }

        setTitle(title);
        setContent(content);
        isContentBold(isBold);
        isShowLine(isShowLine);
        isShowIcon(isShowIcon);
        setContentColor(colorContent);
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    public void setContentColor(int color){
        tvContent.setTextColor(color);
    }

    public void setEventListener(SelectFieldListener listener) {
        mListener = listener;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public MSelectField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        setAtribute(attrs);
    }

    public MSelectField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setAtribute(attrs);
    }

    @SuppressLint("NewApi")
    public MSelectField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        setAtribute(attrs);
    }
}
