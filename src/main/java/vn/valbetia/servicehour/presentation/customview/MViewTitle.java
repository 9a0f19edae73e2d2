/*
 * Builds a title bar by inflating layout_title_view into this LinearLayout. It shows text from the
 * first attribute of the MViewTitle set and forwards clicks on the close button to a
 * ViewTitleListener. Every constructor takes attributes and runs initView, which finds tvTitle and
 * so must finish before setTitle works. The listener can be set any time after construction,
 * because the click handler reads it when the click happens.
 */
package vn.valbetia.servicehour.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.StyleableAttrs;

public class MViewTitle extends LinearLayout {
  private ViewTitleListener mListener;
  private TextView tvTitle;
  private ImageButton ibtClose;

  /**
   * Holds only the title read from XML; setTitle changes the shown text but not this field.
   */
  private String title = "";

  public interface ViewTitleListener {
    void onButtonCloseClickListener();
  }

  public MViewTitle(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(attrs);
  }

  private void setEvent() {
    ibtClose.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // With no listener set, a click does nothing.
        if (mListener != null) {
          mListener.onButtonCloseClickListener();
        }

      }
    });
  }


  public void initView(AttributeSet attrs) {
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // attachToRoot is false, so the inflated root is returned here and added as a single child by
    // addView below.
    View v = li.inflate(R.layout.layout_title_view, this, false);
    tvTitle = (TextView) v.findViewById(R.id.tv_layout_title_view_title);
    ibtClose = (ImageButton) v.findViewById(R.id.ibt_layout_title_view_button_close);
    addView(v);

    TypedArray a = getContext().getTheme().obtainStyledAttributes(
        attrs, StyleableAttrs.Styleable.MViewTitle, 0, 0);

    try {
      // If the attribute is absent, getString gives null and the TextView shows empty text.
      title = a.getString(0);
    } finally {
      a.recycle();
    }
    tvTitle.setText(title);
    // The click handler is wired last, after ibtClose has been found above.
    setEvent();
  }

  public void setEventListener(ViewTitleListener listener) {
    mListener = listener;
  }

  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  public MViewTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(attrs);
  }

  @SuppressLint("NewApi")
  public MViewTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(attrs);
  }
}
