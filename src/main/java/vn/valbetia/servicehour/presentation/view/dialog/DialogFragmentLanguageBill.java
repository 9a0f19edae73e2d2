/*
 * Offers a choice of bill language when an order's print templates come in more than one language,
 * saves the chosen code to shared preferences and then calls back the caller. Callers create it
 * with newInstance and open it through showDialog, which fills the row list and sets the listener
 * before showing. With zero or one template no dialog appears and the callback runs at once.
 * setControl binds the rows to the adapter only after the list is already filled.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.LanguageBillModel;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.PrintTemplateModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.utils.CollectionUtils;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterLanguageBill;
import vn.valbetia.servicehour.task.print_template_task.PrintTemplateUtil;

public class DialogFragmentLanguageBill extends FullDialogFragment {

  private static final String TAG = DialogFragmentLanguageBill.class.getName();

  /**
   * Language codes matched against each template's code; zh has no case of its own in showDialog.
   */
  public static final String ENGLISH = "en";
  public static final String VIETNAMESE = "vi";
  public static final String JAPAN = "ja";
  public static final String CHINA = "zh";

  @BindView(R.id.rv_layout_dialog_language_bill_list)
  RecyclerView rvLanguageBill;

  AdapterLanguageBill adapterLanguageBill;
  /**
   * Filled by showDialog before show and never cleared, so calling showDialog twice on one
   * instance appends a second set of rows.
   */
  ArrayList<LanguageBillModel> languageBillLists = new ArrayList<>();

  private DialogLanguageListener mListener;

  public static DialogFragmentLanguageBill newInstance() {
    return new DialogFragmentLanguageBill();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_dialog_language_bill, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setControl();
    setEvent();
  }

  public void setControl() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
    rvLanguageBill.setLayoutManager(linearLayoutManager);
    adapterLanguageBill = new AdapterLanguageBill(getContext(), languageBillLists);
    rvLanguageBill.setAdapter(adapterLanguageBill);
  }

  public void setEvent() {
    adapterLanguageBill.setOnItemClickedListener(new AdapterLanguageBill.OnItemClickedListener() {
      @Override
      public void onItemClick(int position) {
        // Stores the chosen row's code, for example ja, under a fixed preference key, then
        // notifies the listener before closing.
        SharedPreferenceManage.getInstance().putString("KEY_LANGUAGE_BILL_SAVE",languageBillLists.get(position).getId());
        mListener.onSelectLanguage();
        dismiss();
      }
    });
  }

  public void showDialog(FragmentManager fm, DialogLanguageListener listener,OrderModel order){
    mListener = listener;

    List<PrintTemplateModel> listTemplateMutiLanguage =
        PrintTemplateUtil.getListTemplateMutiLanguage(0, order);
    // Example: a single en template leaves nothing to choose, so the listener fires and the
    // fragment is never shown.
    if(CollectionUtils.isEmpty(listTemplateMutiLanguage) || listTemplateMutiLanguage.size() <= 1){
      listener.onSelectLanguage();
    }else {
      for (PrintTemplateModel template : listTemplateMutiLanguage) {
        LanguageBillModel language;
        switch (template.getLangcode()){
          case ENGLISH:
            language = new LanguageBillModel(template.getLangcode(), R.string.language_en, R.drawable.ic_english);
            break;
          case VIETNAMESE:
            language = new LanguageBillModel(template.getLangcode(), R.string.language_vi, R.drawable.ic_vietnam);
            break;
          case JAPAN:
            language = new LanguageBillModel(template.getLangcode(), R.string.language_ja, R.drawable.ic_japan);
            break;
          // Any other code, zh included, keeps its own code but gets the Vietnamese label and
          // flag.
          default:
            language = new LanguageBillModel(template.getLangcode(), R.string.language_vi, R.drawable.ic_vietnam);
        }
        languageBillLists.add(language);
      }
      // Shown only after every template has been turned into a row.
      show(fm, TAG);
    }
  }

  public interface DialogLanguageListener{
    void onSelectLanguage();
  }
}
