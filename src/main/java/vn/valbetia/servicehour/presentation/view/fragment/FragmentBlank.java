/*
 * Shows a loading screen with a progress spinner and a text label. The no-argument factory starts
 * the spinner when the view is created. The text factory instead suppresses the spinner and shows
 * the given text. dismiss and setText act on the bound views only after onCreateView has run;
 * before that they only log.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;

public class FragmentBlank extends BaseFragment {
  private String TAG = FragmentBlank.class.getSimpleName();
  @BindView(R.id.pv_fragment_blank)
  ProgressView pv;

  /**
   * True only for instances made by newInstance(String), which keeps onCreateView from starting
   * the spinner.
   */
  private boolean stopPv = false;
  @BindView(R.id.tv_fragment_black_loading)
  TextView tvLoading;

  public static FragmentBlank newInstance() {
    FragmentBlank fr = new FragmentBlank();
    return fr;
  }

  /**
   * Stops the spinner if the view has been bound; otherwise the call only logs.
   */
  public void dismiss() {
    if (pv != null) {
      Log.wtf(TAG, "pv != null");
      pv.stop();
    } else {
      Log.wtf(TAG, "pv == null");
    }
  }
/**
 * Text held for onCreateView. An empty value leaves the layout's own label in place.
 */
private String text="";
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_blank, container, false);
    ButterKnife.bind(this, v);
    if (!stopPv) {
      pv.start();
    }
    if (!text.equals("")){
      tvLoading.setText(text);
    }
    return v;
  }

  /**
   * Updates the label only while the view exists. Before onCreateView the text is logged as
   * missing and not kept, so it will not appear later.
   */
  public void setText(String text) {
    if (tvLoading != null) {
      tvLoading.setText(text);
    } else {
      Log.wtf(TAG, "tvLoading null");
    }
  }

  public static FragmentBlank newInstance(String text) {
    FragmentBlank fr = new FragmentBlank();
    // The spinner is not started for this variant, so the text is shown without animation.
    fr.stopPv = true;
    fr.text = text;
    return fr;
  }
}
